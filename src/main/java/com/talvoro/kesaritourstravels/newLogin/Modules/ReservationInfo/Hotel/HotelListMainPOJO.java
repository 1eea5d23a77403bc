/*
 * Wraps the hotel list response for Gson: data becomes HotelList objects passed to
 * HotelList_RecyclerViewAdapter, and status is kept as the raw string.
 */
package com.talvoro.kesaritourstravels.newLogin.Modules.ReservationInfo.Hotel;

import java.util.ArrayList;
import java.util.List;

public class HotelListMainPOJO {
    private List<HotelList> data = new ArrayList<>();
    private String status;

    public List<HotelList> getData() {
        return data;
    }

    public void setData(List<HotelList> data) {
        this.data = data;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
