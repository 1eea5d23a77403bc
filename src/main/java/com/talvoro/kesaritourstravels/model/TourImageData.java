/*
 * Carries the name, length and price text and the image URL array that a tour or cruise banner
 * shows. Each value is stored and returned as given, with nothing parsed or copied.
 */
package com.talvoro.kesaritourstravels.model;

import org.json.JSONArray;

/**
 * A tour's name, length and price as its banner reply gives them (TourDetail).
 */
public class TourImageData {

    /**
     * Stored as text, so tourDays and netCost need parsing before any arithmetic.
     */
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

    /**
     * A cruise's banner images: the JSON array of URLs its reply gives (CruiseTourDetail).
     */
    private JSONArray images;

    /**
     * Returns the same JSONArray object, so a caller that changes it changes this holder's array
     * too. It is null until setImages runs.
     */
    public JSONArray getImages() {
        return images;
    }

    public void setImages(JSONArray images) {
        this.images = images;
    }
}
