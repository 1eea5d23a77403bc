/*
 * Holds the booking list read from the reply's data key; getData returns it unchanged.
 */
package com.talvoro.kesaritourstravels.newLogin.BookingDetails;

import java.util.List;

/**
 * Reply of the booking history route: the bookings under "data".
 */
public class BookingPOJO {
    private List<DataItem> data;

    public List<DataItem> getData() {
        return data;
    }
}
