package com.talvoro.kesaritourstravels.BookingFrom.room;

/**
 * A room type's details in the cost estimate: the price for the chosen travellers.
 */
public class RoomDetails {

    private Room room;
    private long price;

    public Room getRoom() {
        return room;
    }

    public long getPrice() {
        return price;
    }
}
