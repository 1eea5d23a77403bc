/*
 * Gson target for the response: the JSON array "communication" becomes the list the adapter
 * displays.
 */
package com.talvoro.kesaritourstravels.MyTours.communication;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CommunicationResponse {

    @SerializedName("communication")
    private List<CommunicationItem> communications;


    public List<CommunicationItem> getCommunications() {
        return communications;
    }
}
