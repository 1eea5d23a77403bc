/*
 * Holds a flight list response parsed by Gson in FlightsFragment: the data array becomes
 * FlightListSubPOJO rows, and status is kept as the raw string.
 */
package com.talvoro.kesaritourstravels.newLogin.Modules.ReservationInfo.Flight;

import java.util.ArrayList;
import java.util.List;

public class FlightListMainPOJO {
    private List<FlightListSubPOJO> data = new ArrayList<>();
    private String status;

    public List<FlightListSubPOJO> getData() {
        return data;
    }

    public void setData(List<FlightListSubPOJO> data) {
        this.data = data;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
