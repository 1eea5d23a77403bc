package com.talvoro.kesaritourstravels.model;

import java.util.ArrayList;

/**
 * One card of a catalogue tab: a country, sector or cruise line with its image. The name is also
 * the country name the card opens, and the image is also the cruise line's logo. A tailor-made
 * card list keeps its countries, images and package ids in three lists of the same order.
 */
public class CruiseItem {

    private String name;
    private String image;
    private String cruiseName;
    private int seriesOption;
    private int departureOptions;
    private String firstDate;
    private String lastDate;
    private int cost;
    private ArrayList<String> countryList;
    private ArrayList<String> imageList;
    private ArrayList<String> idList;

    public String getName() {
        return name;
    }

    public String getCountryName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImageUrl() {
        return image;
    }

    public String getImagePath() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setLogo(String logo) {
        this.image = logo;
    }

    public String getCruiseName() {
        return cruiseName;
    }

    public void setCruiseName(String cruiseName) {
        this.cruiseName = cruiseName;
    }

    public void setSeriesOption(int seriesOption) {
        this.seriesOption = seriesOption;
    }

    public void setDepartureOptions(int departureOptions) {
        this.departureOptions = departureOptions;
    }

    public void setFirstDate(String firstDate) {
        this.firstDate = firstDate;
    }

    public void setLastDate(String lastDate) {
        this.lastDate = lastDate;
    }

    public void setCost(int cost) {
        this.cost = cost;
    }

    public void setCost2Day(int cost2Day) {
        this.cost = cost2Day;
    }

    public ArrayList<String> getNames() {
        return countryList;
    }

    public ArrayList<String> getCountryNameList() {
        return countryList;
    }

    public void setCountryList(ArrayList<String> countryList) {
        this.countryList = countryList;
    }

    public ArrayList<String> getImageLinks() {
        return imageList;
    }

    public void setImageList(ArrayList<String> imageList) {
        this.imageList = imageList;
    }

    public ArrayList<String> getCountrySubNameList() {
        return idList;
    }

    public void setIdList(ArrayList<String> idList) {
        this.idList = idList;
    }
}
