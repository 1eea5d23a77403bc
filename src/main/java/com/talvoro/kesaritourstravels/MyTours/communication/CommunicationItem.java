/*
 * A read-only holder; a key missing from the reply leaves its field null.
 */
package com.talvoro.kesaritourstravels.MyTours.communication;

/**
 * One guest communication of the "communication" array: who asked, their mobile number and the
 * tour code. Gson fills the fields by their names.
 */
public class CommunicationItem {

    /**
     * No SerializedName renames these fields, so the reply's keys must match the field names
     * exactly.
     */
    private String requestByName;
    private String mobileNo;
    private String tourCode;

    public String getRequestByName() {
        return requestByName;
    }

    public String getMobileNo() {
        return mobileNo;
    }

    public String getTourCode() {
        return tourCode;
    }
}
