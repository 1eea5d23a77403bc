/*
 * Holds one room type read from JSON by Gson: roomType and roomDescription come from the keys
 * F_ROOMTYP and F_ROOMDESC, while details uses its own field name as the key.
 */
package com.talvoro.kesaritourstravels.BookingFrom.room;

import com.google.gson.annotations.SerializedName;

public class RoomType {

    @SerializedName("F_ROOMTYP")
    public String roomType;

    @SerializedName("F_ROOMDESC")
    public String roomDescription;
    public RoomDetails details;

    //region Getters
    public String getRoomDescription() {

        return roomDescription;
    }

    public String getRoomType() {

        return roomType;
    }

    public RoomDetails getDetails() {

        return details;
    }
    //endregion

}
