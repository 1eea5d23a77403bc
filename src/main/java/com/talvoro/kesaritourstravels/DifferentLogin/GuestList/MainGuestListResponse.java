/*
 * Gson target for the guest list. FormWiseGuestListActivity wraps the server's bare array as
 * {"data": [...]} so that it fills this data list, which otherwise starts empty.
 */
package com.talvoro.kesaritourstravels.DifferentLogin.GuestList;

import java.util.ArrayList;
import java.util.List;

public class MainGuestListResponse {

    private List<GuestListArrayResponse> data = new ArrayList<GuestListArrayResponse>();

    /**
     * @return The data
     */
    public List<GuestListArrayResponse> getData() {
        return data;
    }

    /**
     * @param data The data
     */
    public void setData(List<GuestListArrayResponse> data) {
        this.data = data;
    }


}
