package com.talvoro.kesaritourstravels.model;

/**
 * A tour's name, length and price as its banner reply gives them (TourDetail).
 */
public class TourImageData {

    private String tourName, tourDays, netCost;

    public String getTourName() {
        return tourName;
    }

    public void setTourName(String tourName) {
        this.tourName = tourName;
    }

    public String getTourDays() {
        return tourDays;
    }

    public void setTourDays(String tourDays) {
        this.tourDays = tourDays;
    }

    public String getNetCost() {
        return netCost;
    }

    public void setNetCost(String netCost) {
        this.netCost = netCost;
    }
}
