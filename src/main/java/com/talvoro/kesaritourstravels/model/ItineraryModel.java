package com.talvoro.kesaritourstravels.model;

import com.talvoro.kesaritourstravels.NewItineraryLayout.JsonItineraryModel;

/**
 * One itinerary day, cruise cabin, fact sheet, departure or costing row. The values live in
 * JsonItineraryModel's snake_case fields, which Gson writes under the keys DatePojo reads; the
 * names below are the ones the screens use, and where a screen writes a value under one name and
 * its adapter reads it under another, both names reach the same field.
 */
public class ItineraryModel extends JsonItineraryModel {

    private String hotel, twin, triple, single, childWithBed, childWithoutBed, category;

    public String getPlace() {
        return getDestination();
    }

    public void setDayHeader(String dayHeader) {
        setDestination(dayHeader);
    }

    public void setDayNumber(String dayNumber) {
        setDay(dayNumber);
    }

    public void setDayDetail(String dayDetail) {
        setDescription(dayDetail);
    }

    public String getItineraryData() {
        return getDescription();
    }

    public String getCabinName() {
        return getCabin();
    }

    public String getCabinDetail() {
        return getPrice();
    }

    public String getYearOfBuilt() {
        return getYear_of_built();
    }

    public void setYearOfBuilt(String yearOfBuilt) {
        setYear_of_built(yearOfBuilt);
    }

    public String getGrossTonnage() {
        return getGross_tonnage();
    }

    public void setGrossTonnage(String grossTonnage) {
        setGross_tonnage(grossTonnage);
    }

    public String getCruiseSpeed() {
        return getCruise_speed();
    }

    public void setCruiseSpeed(String cruiseSpeed) {
        setCruise_speed(cruiseSpeed);
    }

    public String getNoOfDecks() {
        return getNo_of_decks();
    }

    public void setNoOfDecks(String noOfDecks) {
        setNo_of_decks(noOfDecks);
    }

    public String getPassengerCapacity() {
        return getPassenger_capacity();
    }

    public void setPassengerCapacity(String passengerCapacity) {
        setPassenger_capacity(passengerCapacity);
    }

    public String getNoOfCabins() {
        return getNo_of_cabins();
    }

    public void setNoOfCabins(String noOfCabins) {
        setNo_of_cabins(noOfCabins);
    }

    public String getLengthOfLoop() {
        return getLength_of_loop();
    }

    public void setLengthOfLoop(String lengthOfLoop) {
        setLength_of_loop(lengthOfLoop);
    }

    public String getFullHeader() {
        return getFull_header();
    }

    public void setFullHeader(String fullHeader) {
        setFull_header(fullHeader);
    }

    public void setHeader(String header) {
        setFull_header(header);
    }

    public String getHeader() {
        return getFull_header();
    }

    public String getFullDetails() {
        return getFull_details();
    }

    public void setFullDetails(String fullDetails) {
        setFull_details(fullDetails);
    }

    public void setDetails(String details) {
        setFull_details(details);
    }

    public String getDayNo() {
        return getDay();
    }

    public void setDayNo(String dayNo) {
        setDay(dayNo);
    }

    public String getTourSeries() {
        return getTourseries();
    }

    public String getTourName() {
        return getTourname();
    }

    public String getValidFrom() {
        return getValid_from();
    }

    public void setValidFrom(String validFrom) {
        setValid_from(validFrom);
    }

    public String getFromDate() {
        return getValid_from();
    }

    public String getValidTo() {
        return getValid_to();
    }

    public void setValidTo(String validTo) {
        setValid_to(validTo);
    }

    public String getToDate() {
        return getValid_to();
    }

    public void setCategoryType(String categoryType) {
        setCategory_type(categoryType);
    }

    public String getVisitingRegion() {
        return getVisiting_region();
    }

    public void setVisitingRegion(String visitingRegion) {
        setVisiting_region(visitingRegion);
    }

    public String getNoOfDays() {
        return getNo_of_days();
    }

    public void setNoOfDays(String noOfDays) {
        setNo_of_days(noOfDays);
    }

    public String getHotel() {
        return hotel;
    }

    public void setHotelName(String hotelName) {
        hotel = hotelName;
    }

    public String getTwin() {
        return twin;
    }

    public void setTwinPrice(String twinPrice) {
        twin = twinPrice;
    }

    public String getTriple() {
        return triple;
    }

    public void setTriplePrice(String triplePrice) {
        triple = triplePrice;
    }

    public String getSingle() {
        return single;
    }

    public void setSinglePrice(String singlePrice) {
        single = singlePrice;
    }

    public String getChildWithBed() {
        return childWithBed;
    }

    public void setChildWithBedPrice(String childWithBedPrice) {
        childWithBed = childWithBedPrice;
    }

    public String getChildWithoutBed() {
        return childWithoutBed;
    }

    public void setChildWithoutBedPrice(String childWithoutBedPrice) {
        childWithoutBed = childWithoutBedPrice;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }
}
