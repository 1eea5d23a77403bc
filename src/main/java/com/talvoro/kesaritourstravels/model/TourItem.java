package com.talvoro.kesaritourstravels.model;

import java.util.ArrayList;

/**
 * One tour of a result list, filled by SearchFragment and read by SearchResultsAdapter. Where the
 * one sets a value under one name and the other reads it under another, both names use the same
 * field: the journey category is the tour type, the start city the starting point, the end city
 * the ending point, TM_ZONE the tour's section country and the selling points the tour info.
 */
public class TourItem {

    private String id;
    private String tourCode;
    private String tourId;
    private String tourName;
    private String tmZone;
    private String days;
    private String bestSeller;
    private String image;
    private String netCost;
    private String cost2Day;
    private String disc2Day;
    private String startCity;
    private String endCity;
    private String totalCountry;
    private String totalCity;
    private String journeyCategory;
    private String currency;
    private String tourZoneImages;
    private int itineraryCount;
    private String additionalDiscountName;
    private String additionalDiscountAmount;
    private String tourUsp;
    private ArrayList<ArrayList<String>> dayDates;

    public void setId(String id) {
        this.id = id;
    }

    public String getTourCode() {
        return tourCode;
    }

    public void setTourCode(String tourCode) {
        this.tourCode = tourCode;
    }

    public String getTourId() {
        return tourId;
    }

    public void setTourId(String tourId) {
        this.tourId = tourId;
    }

    public String getTourName() {
        return tourName;
    }

    public void setTourName(String tourName) {
        this.tourName = tourName;
    }

    public String getTourCodeCountry() {
        return tmZone;
    }

    public void setTmZone(String tmZone) {
        this.tmZone = tmZone;
    }

    public String getDays() {
        return days;
    }

    public void setDays(String days) {
        this.days = days;
    }

    public String getBestSeller() {
        return bestSeller;
    }

    public void setBestSeller(String bestSeller) {
        this.bestSeller = bestSeller;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getNetCost() {
        return netCost;
    }

    public void setNetCost(String netCost) {
        this.netCost = netCost;
    }

    public String getCost2Day() {
        return cost2Day;
    }

    public void setCost2Day(String cost2Day) {
        this.cost2Day = cost2Day;
    }

    public String getDisc2Day() {
        return disc2Day;
    }

    public void setDisc2Day(String disc2Day) {
        this.disc2Day = disc2Day;
    }

    public String getStartingPoint() {
        return startCity;
    }

    public void setStartCity(String startCity) {
        this.startCity = startCity;
    }

    public String getEndingPoint() {
        return endCity;
    }

    public void setEndCity(String endCity) {
        this.endCity = endCity;
    }

    public String getCountryCount() {
        return totalCountry;
    }

    public void setTotalCountry(String totalCountry) {
        this.totalCountry = totalCountry;
    }

    public String getCityCount() {
        return totalCity;
    }

    public void setTotalCity(String totalCity) {
        this.totalCity = totalCity;
    }

    public String getTourType() {
        return journeyCategory;
    }

    public void setJourneyCategory(String journeyCategory) {
        this.journeyCategory = journeyCategory;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setTourZoneImages(String tourZoneImages) {
        this.tourZoneImages = tourZoneImages;
    }

    public void setItineraryCount(int itineraryCount) {
        this.itineraryCount = itineraryCount;
    }

    public String getAdditionalDiscountName() {
        return additionalDiscountName;
    }

    public void setAdditionalDiscountName(String additionalDiscountName) {
        this.additionalDiscountName = additionalDiscountName;
    }

    public String getAdditionalDiscountAmount() {
        return additionalDiscountAmount;
    }

    public void setAdditionalDiscountAmount(String additionalDiscountAmount) {
        this.additionalDiscountAmount = additionalDiscountAmount;
    }

    public String getTourInfo() {
        return tourUsp;
    }

    public void setTourUsp(String tourUsp) {
        this.tourUsp = tourUsp;
    }

    public void setDayDates(ArrayList<ArrayList<String>> dayDates) {
        this.dayDates = dayDates;
    }
}
