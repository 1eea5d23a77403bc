package com.talvoro.kesaritourstravels.BookingFrom.room;

/**
 * Every call to getRoom throws a NullPointerException, because throw null does that; callers never
 * get a Room back.
 */
public class RoomDetails {

    public Room getRoom() {
        throw null;
    }
}
