package com.talvoro.kesaritourstravels.model;

/**
 * One tour as its highlights describe it (dates.HighlightsFragment): name, days, price and
 * currency, zone, hotel, meals, transport and visa notes.
 */
public class CruiseItem {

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
}
