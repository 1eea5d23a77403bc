/*
 * Abstract adapter base whose static selectedIndex, -1 meaning none, is shared by all instances.
 */
package com.talvoro.kesaritourstravels.BookingFrom;

import androidx.recyclerview.widget.RecyclerView;

public abstract class InfantCountAdapter extends RecyclerView.Adapter {
    public static int selectedIndex = -1;
}
