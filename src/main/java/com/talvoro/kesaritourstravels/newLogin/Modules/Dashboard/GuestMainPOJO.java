/*
 * Gson maps the top-level JSON reply onto this wrapper, whose data array becomes the list of
 * GuestPOJO guest rows.
 */
package com.talvoro.kesaritourstravels.newLogin.Modules.Dashboard;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GuestMainPOJO {

    @SerializedName("data")
    private List<GuestPOJO> data;

    public List<GuestPOJO> getData() {
        return data;
    }

    public void setData(List<GuestPOJO> data) {
        this.data = data;
    }
}
