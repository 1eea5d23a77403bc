/*
 * An empty class with no members; RoomDetails holds one as its room.
 */
package com.talvoro.kesaritourstravels.BookingFrom.room;

public class Room {
}
