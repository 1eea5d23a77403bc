/*
 * One plain holder used for three shapes of data, each with its own group of fields: tour
 * highlights, catalogue cards with their parallel lists, and the guest F_ fields. The groups never
 * touch each other, so which getters return data depends on which setters the caller used. Several
 * accessors are aliases over one field, so a set through one name changes what the others return.
 */
package com.talvoro.kesaritourstravels.model;

import java.util.ArrayList;

/**
 * One tour as its highlights describe it (dates.HighlightsFragment): name, days, price and
 * currency, zone, hotel, meals, transport and visa notes. Also one card of a catalogue tab: a
 * country, sector or cruise line with its image. The card's name is also the country name it
 * opens, and the image is also the cruise line's logo. A tailor-made card list keeps its
 * countries, images and package ids in three lists of the same order.
 * It also holds one guest of a booked tour (DifferentLogin.GuestList.DocumentCapture) in its
 * F_ fields, named after the reply's keys.
 */
public class CruiseItem {

    /**
     * The highlight fields are all kept as strings, as received, netCost and tourDays included, so
     * no arithmetic is done on them here.
     */
    private String tourId, currency, tourDays, tourName, fType, netCost, tourZone, hotelCategory,
            mealType, specialMeal, toppings, busType, suggestedAirline, visaAlert, visaRequirement,
            uspDetail;

    public String getTourId() {
        return tourId;
    }

    public void setTourId(String tourId) {
        this.tourId = tourId;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public String getTourDays() {
        return tourDays;
    }

    public void setTourDays(String tourDays) {
        this.tourDays = tourDays;
    }

    public String getTourName() {
        return tourName;
    }

    public void setTourName(String tourName) {
        this.tourName = tourName;
    }

    public String getFType() {
        return fType;
    }

    public void setFType(String fType) {
        this.fType = fType;
    }

    /**
     * A string net cost, separate from the card group's int cost; the two are never linked.
     */
    public String getNetCost() {
        return netCost;
    }

    public void setNetCost(String netCost) {
        this.netCost = netCost;
    }

    public String getTourZone() {
        return tourZone;
    }

    public void setTourZone(String tourZone) {
        this.tourZone = tourZone;
    }

    public String getHotelCategory() {
        return hotelCategory;
    }

    public void setHotelCategory(String hotelCategory) {
        this.hotelCategory = hotelCategory;
    }

    public String getMealType() {
        return mealType;
    }

    public void setMealType(String mealType) {
        this.mealType = mealType;
    }

    public String getSpecialMeal() {
        return specialMeal;
    }

    public void setSpecialMeal(String specialMeal) {
        this.specialMeal = specialMeal;
    }

    public String getToppings() {
        return toppings;
    }

    public void setToppings(String toppings) {
        this.toppings = toppings;
    }

    public String getBusType() {
        return busType;
    }

    public void setBusType(String busType) {
        this.busType = busType;
    }

    public String getSuggestedAirline() {
        return suggestedAirline;
    }

    public void setSuggestedAirline(String suggestedAirline) {
        this.suggestedAirline = suggestedAirline;
    }

    public String getVisaAlert() {
        return visaAlert;
    }

    public void setVisaAlert(String visaAlert) {
        this.visaAlert = visaAlert;
    }

    public String getVisaRequirement() {
        return visaRequirement;
    }

    public void setVisaRequirement(String visaRequirement) {
        this.visaRequirement = visaRequirement;
    }

    public void setUspDetail(String uspDetail) {
        this.uspDetail = uspDetail;
    }

    /**
     * Read by both getName and getCountryName; setName is its only writer.
     */
    private String name;
    /**
     * One image field behind two getters and two setters. setImage and setLogo overwrite each
     * other, and getImageUrl and getImagePath return the same string. For example, setImage(a)
     * then setLogo(b) makes both getters return b.
     */
    private String image;
    /**
     * Kept apart from name, so a cruise card can carry both a line name and a card name.
     */
    private String cruiseName;
    private int seriesOption;
    private int departureOptions;
    /**
     * The dates stay as the strings given; nothing here parses them or checks their order.
     */
    private String firstDate;
    private String lastDate;
    /**
     * Written by both setCost and setCost2Day, and the later call wins. For example,
     * setCost(50000) then setCost2Day(42000) leaves 42000.
     */
    private int cost;
    /**
     * The lists are kept as passed, not copied, so changing the caller's list changes this item.
     * Nothing checks that the three lengths agree.
     */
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

    /**
     * getNames and getCountryNameList both return countryList itself.
     */
    public ArrayList<String> getNames() {
        return countryList;
    }

    public ArrayList<String> getCountryNameList() {
        return countryList;
    }

    public void setCountryList(ArrayList<String> countryList) {
        this.countryList = countryList;
    }

    /**
     * Returns imageList itself; entry i is the picture for the country at index i of getNames.
     */
    public ArrayList<String> getImageLinks() {
        return imageList;
    }

    public void setImageList(ArrayList<String> imageList) {
        this.imageList = imageList;
    }

    /**
     * Returns idList, the package ids, matched by index to the country list.
     */
    public ArrayList<String> getCountrySubNameList() {
        return idList;
    }

    public void setIdList(ArrayList<String> idList) {
        this.idList = idList;
    }

    /**
     * The guest group; every field is a string, age included, and null until set.
     */
    private String F_NAME, F_FORM, F_TNO, F_AGE, F_MF, F_MNAME, F_PPNO, F_PRE, F_REM, F_SNAME, F_TCD;

    public String getF_NAME() {
        return F_NAME;
    }

    public void setF_NAME(String F_NAME) {
        this.F_NAME = F_NAME;
    }

    public String getF_FORM() {
        return F_FORM;
    }

    public void setF_FORM(String F_FORM) {
        this.F_FORM = F_FORM;
    }

    public String getF_TNO() {
        return F_TNO;
    }

    public void setF_TNO(String F_TNO) {
        this.F_TNO = F_TNO;
    }

    public String getF_AGE() {
        return F_AGE;
    }

    public void setF_AGE(String F_AGE) {
        this.F_AGE = F_AGE;
    }

    public String getF_MF() {
        return F_MF;
    }

    public void setF_MF(String F_MF) {
        this.F_MF = F_MF;
    }

    public String getF_MNAME() {
        return F_MNAME;
    }

    public void setF_MNAME(String F_MNAME) {
        this.F_MNAME = F_MNAME;
    }

    public String getF_PPNO() {
        return F_PPNO;
    }

    public void setF_PPNO(String F_PPNO) {
        this.F_PPNO = F_PPNO;
    }

    public String getF_PRE() {
        return F_PRE;
    }

    public void setF_PRE(String F_PRE) {
        this.F_PRE = F_PRE;
    }

    public String getF_REM() {
        return F_REM;
    }

    public void setF_REM(String F_REM) {
        this.F_REM = F_REM;
    }

    public String getF_SNAME() {
        return F_SNAME;
    }

    public void setF_SNAME(String F_SNAME) {
        this.F_SNAME = F_SNAME;
    }

    public String getF_TCD() {
        return F_TCD;
    }

    public void setF_TCD(String F_TCD) {
        this.F_TCD = F_TCD;
    }

    /**
     * getFirstName, getLastName and getTourCode are plain aliases for F_NAME, F_SNAME and F_TCD;
     * the middle name F_MNAME has no alias.
     */
    public String getFirstName() {
        return F_NAME;
    }

    public String getLastName() {
        return F_SNAME;
    }

    public String getTourCode() {
        return F_TCD;
    }
}
