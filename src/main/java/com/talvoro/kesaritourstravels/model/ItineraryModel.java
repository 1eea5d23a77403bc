package com.talvoro.kesaritourstravels.model;

import java.util.ArrayList;
import java.util.List;

/**
 * Plain holder for one itinerary or cruise entry. Field names follow the snake_case JSON keys read
 * elsewhere, such as valid_from or no_of_days. Every value is kept as the raw string, numeric ones
 * like price included, and callers parse them.
 */
public class ItineraryModel {
    private String id,category_type,description,no_of_days,destination,visiting_region,day,
            title,full_header,full_details,cabin,gross_tonnage,length_of_loop,
            no_of_cabins,no_of_decks,cruise_speed,vessel_name,passenger_capacity,year_of_built,
            crew,cruise_name,price,mealType,tourseries,valid_from,valid_to,tourname;
    /**
     * These lists start as null and stay null until their setter is called, unlike the three
     * nested lists below.
     */
    private List<String> headCorpoString,detailCorpoString,detailString,headString,subDayString,dayString;
    /**
     * Initialised empty, so their getters return a non-null list unless a setter was passed null.
     */
    private ArrayList<ArrayList<String>> headCorpoList=new ArrayList<>();
    private ArrayList<ArrayList<String>> detailCorpoList=new ArrayList<>();
    private ArrayList<ArrayList<String>> dayList=new ArrayList<>();


    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCategory_type() {
        return category_type;
    }

    public void setCategory_type(String category_type) {
        this.category_type = category_type;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * Kept as text, so "5" and "05" differ. Parse it before comparing as a number.
     */
    public String getNo_of_days() {
        return no_of_days;
    }

    public void setNo_of_days(String no_of_days) {
        this.no_of_days = no_of_days;
    }

    public String getDestination() {
        return destination;
    }

    public void setDestination(String destination) {
        this.destination = destination;
    }

    public String getVisiting_region() {
        return visiting_region;
    }

    public void setVisiting_region(String visiting_region) {
        this.visiting_region = visiting_region;
    }

    public String getDay() {
        return day;
    }

    public void setDay(String day) {
        this.day = day;
    }



    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getFull_header() {
        return full_header;
    }

    public void setFull_header(String full_header) {
        this.full_header = full_header;
    }

    public String getFull_details() {
        return full_details;
    }

    public void setFull_details(String full_details) {
        this.full_details = full_details;
    }

    public String getCabin() {
        return cabin;
    }

    public void setCabin(String cabin) {
        this.cabin = cabin;
    }

    public String getGross_tonnage() {
        return gross_tonnage;
    }

    public void setGross_tonnage(String gross_tonnage) {
        this.gross_tonnage = gross_tonnage;
    }

    public String getLength_of_loop() {
        return length_of_loop;
    }

    public void setLength_of_loop(String length_of_loop) {
        this.length_of_loop = length_of_loop;
    }

    public String getNo_of_cabins() {
        return no_of_cabins;
    }

    public void setNo_of_cabins(String no_of_cabins) {
        this.no_of_cabins = no_of_cabins;
    }

    public String getNo_of_decks() {
        return no_of_decks;
    }

    public void setNo_of_decks(String no_of_decks) {
        this.no_of_decks = no_of_decks;
    }

    public String getCruise_speed() {
        return cruise_speed;
    }

    public void setCruise_speed(String cruise_speed) {
        this.cruise_speed = cruise_speed;
    }

    public String getVessel_name() {
        return vessel_name;
    }

    public void setVessel_name(String vessel_name) {
        this.vessel_name = vessel_name;
    }

    public String getPassenger_capacity() {
        return passenger_capacity;
    }

    public void setPassenger_capacity(String passenger_capacity) {
        this.passenger_capacity = passenger_capacity;
    }

    public String getYear_of_built() {
        return year_of_built;
    }

    public void setYear_of_built(String year_of_built) {
        this.year_of_built = year_of_built;
    }

    public String getCrew() {
        return crew;
    }

    public void setCrew(String crew) {
        this.crew = crew;
    }

    public String getCruise_name() {
        return cruise_name;
    }

    public void setCruise_name(String cruise_name) {
        this.cruise_name = cruise_name;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    /**
     * Returns the stored list itself, so changes made by the caller show in this model.
     */
    public ArrayList<ArrayList<String>> getHeadCorpoList() {
        return headCorpoList;
    }

    /**
     * Keeps the caller's list reference without copying, so later changes to that list show here.
     */
    public void setHeadCorpoList(ArrayList<ArrayList<String>> headCorpoList) {
        this.headCorpoList = headCorpoList;
    }


    public ArrayList<ArrayList<String>> getDetailCorpoList() {
        return detailCorpoList;
    }

    public void setDetailCorpoList(ArrayList<ArrayList<String>> detailCorpoList) {
        this.detailCorpoList = detailCorpoList;
    }

    public ArrayList<ArrayList<String>> getDayList() {
        return dayList;
    }

    public void setDayList(ArrayList<ArrayList<String>> dayList) {
        this.dayList = dayList;
    }

    public String getMealType() {
        return mealType;
    }

    public void setMealType(String mealType) {
        this.mealType = mealType;
    }

    /**
     * Null until setHeadCorpoString is called. Every List<String> getter and setter here shares
     * the list reference the same way.
     */
    public List<String> getHeadCorpoString() {
        return headCorpoString;
    }

    public void setHeadCorpoString(List<String> headCorpoString) {
        this.headCorpoString = headCorpoString;
    }

    public List<String> getDetailCorpoString() {
        return detailCorpoString;
    }

    public void setDetailCorpoString(List<String> detailCorpoString) {
        this.detailCorpoString = detailCorpoString;
    }

    public List<String> getDetailString() {
        return detailString;
    }

    public void setDetailString(List<String> detailString) {
        this.detailString = detailString;
    }

    public List<String> getHeadString() {
        return headString;
    }

    public void setHeadString(List<String> headString) {
        this.headString = headString;
    }

    public List<String> getSubDayString() {
        return subDayString;
    }

    public void setSubDayString(List<String> subDayString) {
        this.subDayString = subDayString;
    }

    public List<String> getDayString() {
        return dayString;
    }

    public void setDayString(List<String> dayString) {
        this.dayString = dayString;
    }

    public String getTourseries() {
        return tourseries;
    }

    public void setTourseries(String tourseries) {
        this.tourseries = tourseries;
    }

    public String getValid_from() {
        return valid_from;
    }

    public void setValid_from(String valid_from) {
        this.valid_from = valid_from;
    }

    public String getValid_to() {
        return valid_to;
    }

    public void setValid_to(String valid_to) {
        this.valid_to = valid_to;
    }

    public String getTourname() {
        return tourname;
    }

    public void setTourname(String tourname) {
        this.tourname = tourname;
    }

    /*
     * The names the itinerary screens use for the values above. Gson writes the fields by their
     * snake_case names, so an entry sent on as JSON reads back as a NewItineraryLayout.DatePojo.
     */
    public String getTourSeries() {
        return tourseries;
    }

    /**
     * The itinerary is looked up by the tour code as its series (Itinerary_frag), so the code is
     * the series.
     */
    public String getTourCode() {
        return tourseries;
    }

    public String getTourName() {
        return tourname;
    }

    public void setValidFrom(String validFrom) {
        this.valid_from = validFrom;
    }

    public String getFromDate() {
        return valid_from;
    }

    public void setValidTo(String validTo) {
        this.valid_to = validTo;
    }

    public String getToDate() {
        return valid_to;
    }

    public void setCategoryType(String categoryType) {
        this.category_type = categoryType;
    }

    public String getVisitingRegion() {
        return visiting_region;
    }

    public void setVisitingRegion(String visitingRegion) {
        this.visiting_region = visitingRegion;
    }

    public String getNoOfDays() {
        return no_of_days;
    }

    public void setNoOfDays(String noOfDays) {
        this.no_of_days = noOfDays;
    }

    public String getFullHeader() {
        return full_header;
    }

    public void setFullHeader(String fullHeader) {
        this.full_header = fullHeader;
    }

    public String getHeader() {
        return full_header;
    }

    public String getFullDetails() {
        return full_details;
    }

    public void setFullDetails(String fullDetails) {
        this.full_details = fullDetails;
    }

    public String getDayNo() {
        return day;
    }

    public void setDayNo(String dayNo) {
        this.day = dayNo;
    }

    /*
     * The names the cruise and tailor-made screens use: the tailor-made day's header is its place
     * and its detail the description; a cabin is its name and price.
     */
    public String getPlace() {
        return destination;
    }

    public void setDayHeader(String dayHeader) {
        this.destination = dayHeader;
    }

    public void setDayNumber(String dayNumber) {
        this.day = dayNumber;
    }

    public void setDayDetail(String dayDetail) {
        this.description = dayDetail;
    }

    public String getItineraryData() {
        return description;
    }

    public String getCabinName() {
        return cabin;
    }

    public String getCabinDetail() {
        return price;
    }

    public String getYearOfBuilt() {
        return year_of_built;
    }

    public void setYearOfBuilt(String yearOfBuilt) {
        this.year_of_built = yearOfBuilt;
    }

    public String getGrossTonnage() {
        return gross_tonnage;
    }

    public void setGrossTonnage(String grossTonnage) {
        this.gross_tonnage = grossTonnage;
    }

    public String getCruiseSpeed() {
        return cruise_speed;
    }

    public void setCruiseSpeed(String cruiseSpeed) {
        this.cruise_speed = cruiseSpeed;
    }

    public String getNoOfDecks() {
        return no_of_decks;
    }

    public void setNoOfDecks(String noOfDecks) {
        this.no_of_decks = noOfDecks;
    }

    public String getPassengerCapacity() {
        return passenger_capacity;
    }

    public void setPassengerCapacity(String passengerCapacity) {
        this.passenger_capacity = passengerCapacity;
    }

    public String getNoOfCabins() {
        return no_of_cabins;
    }

    public void setNoOfCabins(String noOfCabins) {
        this.no_of_cabins = noOfCabins;
    }

    public String getLengthOfLoop() {
        return length_of_loop;
    }

    public void setLengthOfLoop(String lengthOfLoop) {
        this.length_of_loop = lengthOfLoop;
    }

    public String getValidFrom() {
        return valid_from;
    }

    public String getValidTo() {
        return valid_to;
    }

    public String getCategory() {
        return category_type;
    }

    public void setCategory(String category) {
        this.category_type = category;
    }

    /*
     * A tailor-made tour's costing row: its hotel and the price per room type.
     */
    private String hotel, twin, triple, single, childWithBed, childWithoutBed;

    public String getHotel() {
        return hotel;
    }

    public void setHotelName(String hotelName) {
        this.hotel = hotelName;
    }

    public String getTwin() {
        return twin;
    }

    public void setTwinPrice(String twinPrice) {
        this.twin = twinPrice;
    }

    public String getTriple() {
        return triple;
    }

    public void setTriplePrice(String triplePrice) {
        this.triple = triplePrice;
    }

    public String getSingle() {
        return single;
    }

    public void setSinglePrice(String singlePrice) {
        this.single = singlePrice;
    }

    public String getChildWithBed() {
        return childWithBed;
    }

    public void setChildWithBedPrice(String childWithBedPrice) {
        this.childWithBed = childWithBedPrice;
    }

    public String getChildWithoutBed() {
        return childWithoutBed;
    }

    public void setChildWithoutBedPrice(String childWithoutBedPrice) {
        this.childWithoutBed = childWithoutBedPrice;
    }
}
