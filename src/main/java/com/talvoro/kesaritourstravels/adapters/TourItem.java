/*
 * The constructor fills the fields a row layout shows. The setters fill package data (image, type,
 * dates, options, cost), but only the tour type has a getter. name and title are the same field.
 */
package com.talvoro.kesaritourstravels.adapters;

/**
 * One row of HomeRowAdapter. viewType picks the row layout (0: title only, 1: title, subtitle,
 * details and an action); a package row's name is its title.
 */
public class TourItem {

    /**
     * Public, so it is read and set without accessors; the no-argument constructor leaves it 0,
     * the title-only layout.
     */
    public int viewType;
    public String value;
    private String title;
    private String subTitle;
    private String details;
    private String image;
    private String tourType;
    private String firstDate;
    private String lastDate;
    private int seriesOption;
    private int departureOptions;
    private int cost;

    /**
     * Leaves every reference null and every number 0 until the setters fill them.
     */
    public TourItem() {
    }

    public TourItem(int viewType, String title, String subTitle, String details) {
        this.viewType = viewType;
        this.title = title;
        this.subTitle = subTitle;
        this.details = details;
    }

    public String getTitle() {
        return title;
    }

    public String getName() {
        return title;
    }

    /**
     * Overwrites the title, so a package row shows its name as the heading.
     */
    public void setName(String name) {
        this.title = name;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public String getDetails() {
        return details;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getTourType() {
        return tourType;
    }

    public void setTourType(String tourType) {
        this.tourType = tourType;
    }

    public void setFirstDate(String firstDate) {
        this.firstDate = firstDate;
    }

    public void setLastDate(String lastDate) {
        this.lastDate = lastDate;
    }

    public void setSeriesOption(int seriesOption) {
        this.seriesOption = seriesOption;
    }

    public void setDepartureOptions(int departureOptions) {
        this.departureOptions = departureOptions;
    }

    public void setCost(int cost) {
        this.cost = cost;
    }
}
