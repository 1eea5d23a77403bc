package com.talvoro.kesaritourstravels.model;

import java.util.ArrayList;

/**
 * One tour of a listing, filled by SubTourList's parsers and read by the listing adapters. Where
 * a parser sets a value under one name and an adapter reads it under another, both names use the
 * same field: the tour code is also TM_TCD and the display code, the days are also TM_DAYS, the
 * duration and the number of days, and so on.
 */
public class TourItem {

    private String id;
    private String tourCode;
    private String tourId;
    private String tourName;
    private String title;
    private String tmZone;
    private String tmDt1;
    private String days;
    private String nights;
    private String lastDeal;
    private String bestSeller;
    private String discount;
    private String imageUrl;
    private String cost2Day;
    private String costPerPerson;
    private String tourCost;
    private String finalPrice;
    private String listPrice;
    private String startCity;
    private String startCountry;
    private String endCity;
    private String endCountry;
    private String totalCountry;
    private String totalCity;
    private String journeyCategory;
    private String currency;
    private String currencySymbol;
    private String tourZoneImages;
    private int itineraryCount;
    private String additionalDiscount;
    private String additionalDiscountName;
    private String cruiseName;
    private String vesselName;
    private String highlights;
    private String logo;
    private String rating;
    private String price;
    private String regionName;
    private String segment;
    private ArrayList<ArrayList<String>> departureDates;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTourCode() {
        return tourCode;
    }

    public void setTourCode(String tourCode) {
        this.tourCode = tourCode;
    }

    public String getTmTcd() {
        return tourCode;
    }

    public void setTmTcd(String tmTcd) {
        this.tourCode = tmTcd;
    }

    public String getDisplayCode() {
        return tourCode;
    }

    public String getTourId() {
        return tourId;
    }

    public void setTourId(String tourId) {
        this.tourId = tourId;
    }

    public String getTmId() {
        return tourId;
    }

    public void setTmId(String tmId) {
        this.tourId = tmId;
    }

    public String getTourName() {
        return tourName;
    }

    public void setTourName(String tourName) {
        this.tourName = tourName;
    }

    public String getName() {
        return tourName;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTmZone() {
        return tmZone;
    }

    public void setTmZone(String tmZone) {
        this.tmZone = tmZone;
    }

    public String getTmDt1() {
        return tmDt1;
    }

    public void setTmDt1(String tmDt1) {
        this.tmDt1 = tmDt1;
    }

    public String getDays() {
        return days;
    }

    public String getDuration() {
        return days;
    }

    public void setTmDays(String tmDays) {
        this.days = tmDays;
    }

    public void setTourDays(String tourDays) {
        this.days = tourDays;
    }

    public void setNoOfDays(String noOfDays) {
        this.days = noOfDays;
    }

    public String getNights() {
        return nights;
    }

    public void setNights(String nights) {
        this.nights = nights;
    }

    public String getLastMinuteDiscount() {
        return lastDeal;
    }

    public void setLastDeal(String lastDeal) {
        this.lastDeal = lastDeal;
    }

    public String getBestseller() {
        return bestSeller;
    }

    public void setBestSeller(String bestSeller) {
        this.bestSeller = bestSeller;
    }

    public String getDiscount() {
        return discount;
    }

    public void setDiscount2Day(String discount2Day) {
        this.discount = discount2Day;
    }

    public String getSaveAmount() {
        return discount;
    }

    public void setGeneratedDiscount2Day(String generatedDiscount2Day) {
        this.discount = generatedDiscount2Day;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setTitleImage(String titleImage) {
        this.imageUrl = titleImage;
    }

    public String getCost2Day() {
        return cost2Day;
    }

    public void setCost2Day(String cost2Day) {
        this.cost2Day = cost2Day;
    }

    public String getCostPerPerson() {
        return costPerPerson;
    }

    public void setGeneratedCost2Day(String generatedCost2Day) {
        this.costPerPerson = generatedCost2Day;
    }

    public String getTourCost() {
        return tourCost;
    }

    public void setGeneratedNetCost(String generatedNetCost) {
        this.tourCost = generatedNetCost;
    }

    public void setPackageCost(String packageCost) {
        this.tourCost = packageCost;
    }

    public String getLowestPrice() {
        return finalPrice;
    }

    public void setFinalPrice(String finalPrice) {
        this.finalPrice = finalPrice;
    }

    public void setListPrice(String listPrice) {
        this.listPrice = listPrice;
    }

    public String getStartCity() {
        return startCity;
    }

    public void setStartCity(String startCity) {
        this.startCity = startCity;
    }

    public void setStartCountry(String startCountry) {
        this.startCountry = startCountry;
    }

    public String getEndCity() {
        return endCity;
    }

    public void setEndCity(String endCity) {
        this.endCity = endCity;
    }

    public void setEndCountry(String endCountry) {
        this.endCountry = endCountry;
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

    public String getCurrencySymbol() {
        return currencySymbol;
    }

    public void setRupeeSymbol(String rupeeSymbol) {
        this.currencySymbol = rupeeSymbol;
    }

    public void setCurrencySymbols(String currencySymbols) {
        this.currencySymbol = currencySymbols;
    }

    public void setTourZoneImages(String tourZoneImages) {
        this.tourZoneImages = tourZoneImages;
    }

    public void setItineraryCount(int itineraryCount) {
        this.itineraryCount = itineraryCount;
    }

    public String getLabelText() {
        return additionalDiscount;
    }

    public void setAdditionalDiscount(String additionalDiscount) {
        this.additionalDiscount = additionalDiscount;
    }

    public String getLabelTitle() {
        return additionalDiscountName;
    }

    public void setAdditionalDiscountName(String additionalDiscountName) {
        this.additionalDiscountName = additionalDiscountName;
    }

    public String getCruiseName() {
        return cruiseName;
    }

    public void setCruiseName(String cruiseName) {
        this.cruiseName = cruiseName;
    }

    public String getVesselName() {
        return vesselName;
    }

    public void setVesselName(String vesselName) {
        this.vesselName = vesselName;
    }

    public String getSubTitle() {
        return vesselName;
    }

    public String getHighlight() {
        return highlights;
    }

    public void setHighlights(String highlights) {
        this.highlights = highlights;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getRating() {
        return rating;
    }

    public void setRating(String rating) {
        this.rating = rating;
    }

    public String getCost() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getRegion() {
        return regionName;
    }

    public void setRegionName(String regionName) {
        this.regionName = regionName;
    }

    public String getSegment() {
        return segment;
    }

    public void setSegment(String segment) {
        this.segment = segment;
    }

    public ArrayList<ArrayList<String>> getDates() {
        return departureDates;
    }

    public void setDepartureDates(ArrayList<ArrayList<String>> departureDates) {
        this.departureDates = departureDates;
    }
}
