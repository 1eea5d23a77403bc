/*
 * Holds one departure option of a tour: its validity window, category, length, region and id.
 * ItineraryDetailsActivity fills a list of these with Gson from the DatesArray JSON string, and
 * DatesItineraryAdapter reads them to build the date strip. No naming annotations are present, so
 * Gson matches JSON keys to the field names exactly as written. The fields are public and also
 * reachable through getters and setters.
 */
package com.talvoro.kesaritourstravels.NewItineraryLayout;

public class DatePojo {

    public boolean isActive;
    public String category_type;
    public int no_of_days;
    public boolean show_web;
    public String tour_series_code;
    public String tourname;
    public String tourseries;
    /**
     * Kept as raw strings. DatesItineraryAdapter parses them with the pattern
     * "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", so values in any other shape will not be reformatted as
     * intended.
     */
    public String valid_from;
    public String valid_to;
    public String visiting_region;
    /**
     * Gson fills this from a JSON key named id. The accessors get_id and set_id read and write
     * this same field.
     */
    public String id;

    public boolean isActive() {
        return isActive;
    }

    public String getCategory_type() {
        return category_type;
    }

    public int getNo_of_days() {
        return no_of_days;
    }

    public boolean isShow_web() {
        return show_web;
    }

    public String getTour_series_code() {
        return tour_series_code;
    }

    public String getTourname() {
        return tourname;
    }

    public String getTourseries() {
        return tourseries;
    }

    public String getValid_from() {
        return valid_from;
    }

    public String getValid_to() {
        return valid_to;
    }

    public String getVisiting_region() {
        return visiting_region;
    }

    public String get_id() {
        return id;
    }

    public void set_id(String _id) {
        this.id = _id;
    }

    public void setActive(boolean active) {
        isActive = active;
    }

    public void setCategory_type(String category_type) {
        this.category_type = category_type;
    }

    public void setNo_of_days(int no_of_days) {
        this.no_of_days = no_of_days;
    }

    public void setShow_web(boolean show_web) {
        this.show_web = show_web;
    }

    public void setTour_series_code(String tour_series_code) {
        this.tour_series_code = tour_series_code;
    }

    public void setTourname(String tourname) {
        this.tourname = tourname;
    }

    public void setTourseries(String tourseries) {
        this.tourseries = tourseries;
    }

    public void setValid_from(String valid_from) {
        this.valid_from = valid_from;
    }

    public void setValid_to(String valid_to) {
        this.valid_to = valid_to;
    }

    public void setVisiting_region(String visiting_region) {
        this.visiting_region = visiting_region;
    }

}
