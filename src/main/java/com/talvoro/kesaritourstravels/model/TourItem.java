/*
 * Collects the values that a tour listing, departure-date table, price chart or search result
 * needs into one mutable holder of strings and string lists. Many fields can be reached through
 * several names, so writers and readers that use different names meet on the same field, and the
 * last write through any of them wins. Several setters are overloaded on String and List<String>
 * and write different fields. The argument's declared type picks the field at compile time. No
 * method copies, checks or parses anything, and unset values read as null.
 */
package com.talvoro.kesaritourstravels.model;

import java.util.ArrayList;
import java.util.List;

/**
 * One tour as the listings, the dates tab and the price screens fill it. A value that the writers
 * and the readers name differently is one field here, under both names.
 */
public class TourItem {

    /**
     * id has its own getter and setter and no alias. tourCode, tourName and tourId each have
     * TM-style or short aliases below. currencySymbol is written only through setRupeeSymbol and
     * setCurrencySymbols.
     */
    private String id, tourCode, tourName, tourId, tourDays, tourZoneImages, currencySymbol;
    /**
     * generatedNetCost is written by setGeneratedNetCost, setNetCost and setPackageCost and read
     * by getNetCost and getTourCost. generatedCost2Day is read by getCostPerPerson, and
     * generatedDisc2Day by getSaveAmount. cost2Day and disc2Day are single values, separate from
     * the per-departure prices and discounts lists.
     */
    private String generatedNetCost, generatedCost2Day, generatedDisc2Day, cost2Day, disc2Day;
    /**
     * No method in this class writes countries, so getCountries returns whatever was placed here
     * by other means, or null.
     */
    private List<String> countries;

    /*
     * One entry per departure, all in the same order (DatesFragment writes them, DatesAdapter
     * reads them by row).
     */
    private List<String> departureDates, prices, discounts, currencies, regions, finTypes,
            bonanzaCosts, offers, seatStatuses, lmdOffers, days, tourCodes;

    /*
     * One row of a price chart: its title, the prices in rupees and in foreign currency, the
     * discount, and the price before and after it.
     */
    private String title, tourType, priceInr, priceForex, forexCode, forexRate, priceForexInr,
            currDisc, currDiscCurrency, priceWithoutDisc, priceWithDisc, advanceToPay;

    /*
     * Room and joining prices of the tour's slab (TOURSLBD).
     */
    private String roomAdult, roomAdult3, roomChild1, roomChild2, roomChild3, roomSingle,
            roomExtraBed, nriChild3;

    /*
     * A search result (SearchFragment writes it, SearchResultsAdapter reads it): the journey
     * category is its tour type, the start and end cities its starting and ending points, TM_ZONE
     * its section country and the selling points its tour info.
     */
    private String tmZone, bestSeller, image, startCity, endCity, totalCountry, totalCity, currency,
            additionalDiscountName, additionalDiscountAmount, tourUsp;
    private int itineraryCount;
    /**
     * dayDates is written by setDayDates and setDepartureDates and read by getDates. It is a
     * different field from departureDates, the flat list that getDepartureDates returns.
     */
    private ArrayList<ArrayList<String>> dayDates;

    /*
     * A package of a sector's list (SubTourList writes it, its card adapters read it): TM_TCD is its
     * tour code, TM_ID its tour id, TM_DAYS or no_of_days its tour days, the title image its image,
     * the generated net cost or package cost its tour cost, DISC_2DAY its discount, the additional
     * discount its label, a cruise's price its price and its departure dates its day dates.
     */
    private String tmDt1, nights, lastDeal, finalPrice, listPrice, startCountry, endCountry,
            cruiseName, vesselName, highlights, logo, rating, regionName, segment;

    public void setId(String id) {
        this.id = id;
    }

    public String getTourCode() {
        return tourCode;
    }

    public void setTourCode(String tourCode) {
        this.tourCode = tourCode;
    }

    public String getTourName() {
        return tourName;
    }

    public void setTourName(String tourName) {
        this.tourName = tourName;
    }

    public String getTourId() {
        return tourId;
    }

    public void setTourId(String tourId) {
        this.tourId = tourId;
    }

    /**
     * tourDays is shared with setDays(String), setTmDays(String) and setNoOfDays, and getTourDays
     * and getDuration read it. getDays returns the per-departure days list instead.
     */
    public void setTourDays(String tourDays) {
        this.tourDays = tourDays;
    }

    public void setTourZoneImages(String tourZoneImages) {
        this.tourZoneImages = tourZoneImages;
    }

    public String getCurrencySymbol() {
        return currencySymbol;
    }

    public void setGeneratedNetCost(String generatedNetCost) {
        this.generatedNetCost = generatedNetCost;
    }

    public void setGeneratedCost2Day(String generatedCost2Day) {
        this.generatedCost2Day = generatedCost2Day;
    }

    public void setGeneratedDisc2Day(String generatedDisc2Day) {
        this.generatedDisc2Day = generatedDisc2Day;
    }

    /**
     * This String overload writes cost2Day, which getCost2Day reads; setCost2Day(List) writes
     * prices instead. String and List<String> are unrelated types, so setCost2Day(null) does not
     * compile without a cast.
     */
    public void setCost2Day(String cost2Day) {
        this.cost2Day = cost2Day;
    }

    /**
     * The String overload writes disc2Day, which getDisc2Day reads. setDisc2Day(List) writes the
     * discounts list.
     */
    public void setDisc2Day(String disc2Day) {
        this.disc2Day = disc2Day;
    }

    public List<String> getCountries() {
        return countries;
    }

    /** TM_DT1 of each departure. */
    public List<String> getDepartureDates() {
        return departureDates;
    }

    /**
     * The List overload fills departureDates. setTmDt1(String) writes the single tmDt1 value that
     * getTmDt1 reads.
     */
    public void setTmDt1(List<String> departureDates) {
        this.departureDates = departureDates;
    }

    /** COST_2DAY of each departure: its list price. */
    public List<String> getPrices() {
        return prices;
    }

    /**
     * Each list is stored as given, and nothing checks that the lists have equal length. A reader
     * that indexes prices by a departureDates row needs every list to be at least that long.
     */
    public void setCost2Day(List<String> prices) {
        this.prices = prices;
    }

    /** DISC_2DAY of each departure. */
    public List<String> getDiscounts() {
        return discounts;
    }

    public void setDisc2Day(List<String> discounts) {
        this.discounts = discounts;
    }

    public List<String> getCurrencies() {
        return currencies;
    }

    /**
     * setCurrency(List) writes currencies. setCurrency(String) writes the single currency that
     * getCurrency reads.
     */
    public void setCurrency(List<String> currencies) {
        this.currencies = currencies;
    }

    /** TM_HUB of each departure: the region it starts from. */
    public List<String> getRegions() {
        return regions;
    }

    public void setTmHub(List<String> regions) {
        this.regions = regions;
    }

    /** TM_FINCATG of each departure. */
    public List<String> getFinTypes() {
        return finTypes;
    }

    public void setFinCategory(List<String> finTypes) {
        this.finTypes = finTypes;
    }

    public List<String> getBonanzaCosts() {
        return bonanzaCosts;
    }

    /**
     * Stores the list under bonanzaCosts, which getBonanzaCosts returns.
     */
    public void setBonanzaAd(List<String> bonanzaCosts) {
        this.bonanzaCosts = bonanzaCosts;
    }

    /** The additional discount of each departure, as its offer text. */
    public List<String> getOffers() {
        return offers;
    }

    /**
     * The List overload fills offers. setAdditionalDiscount(String) writes
     * additionalDiscountAmount instead.
     */
    public void setAdditionalDiscount(List<String> offers) {
        this.offers = offers;
    }

    public List<String> getSeatStatuses() {
        return seatStatuses;
    }

    /**
     * Stores the list under seatStatuses, which getSeatStatuses returns.
     */
    public void setSeatStatus(List<String> seatStatuses) {
        this.seatStatuses = seatStatuses;
    }

    /** LST_2DEAL of each departure: its last-minute deal. */
    public List<String> getLmdOffers() {
        return lmdOffers;
    }

    /**
     * The List overload fills lmdOffers. setLastDeal(String) writes lastDeal, which
     * getLastMinuteDiscount reads.
     */
    public void setLastDeal(List<String> lmdOffers) {
        this.lmdOffers = lmdOffers;
    }

    public List<String> getDays() {
        return days;
    }

    /**
     * The List overload fills days, which getDays reads. setTmDays(String) writes tourDays.
     */
    public void setTmDays(List<String> days) {
        this.days = days;
    }

    /** TM_TCD of each departure. */
    public List<String> getTourCodes() {
        return tourCodes;
    }

    /**
     * The List overload fills tourCodes. setTmTcd(String) writes the single tourCode.
     */
    public void setTmTcd(List<String> tourCodes) {
        this.tourCodes = tourCodes;
    }

    /**
     * title is shared by getTitle, getType, setType and setTitle, so after setType("Deluxe")
     * getTitle() also returns "Deluxe".
     */
    public String getTitle() {
        return title;
    }

    public String getType() {
        return title;
    }

    public void setType(String type) {
        this.title = type;
    }

    /**
     * tourType is also written by setJourneyCategory, so a search result's journey category comes
     * back here.
     */
    public String getTourType() {
        return tourType;
    }

    public void setTourType(String tourType) {
        this.tourType = tourType;
    }

    /**
     * priceInr is read by getPriceInr, getPrice, getAdultPrice and getCost, and written by
     * setPriceInr and setPrice.
     */
    public String getPriceInr() {
        return priceInr;
    }

    public String getPrice() {
        return priceInr;
    }

    public String getAdultPrice() {
        return priceInr;
    }

    public void setPriceInr(String priceInr) {
        this.priceInr = priceInr;
    }

    public String getPriceForex() {
        return priceForex;
    }

    public void setPriceForex(String priceForex) {
        this.priceForex = priceForex;
    }

    public String getForexCode() {
        return forexCode;
    }

    public void setForexCode(String forexCode) {
        this.forexCode = forexCode;
    }

    public String getForexRate() {
        return forexRate;
    }

    public void setForexRate(String forexRate) {
        this.forexRate = forexRate;
    }

    public String getPriceForexInr() {
        return priceForexInr;
    }

    public void setPriceForexInr(String priceForexInr) {
        this.priceForexInr = priceForexInr;
    }

    /**
     * currDisc is also written by setDiscount2Day. It is separate from disc2Day, so
     * setDiscount2Day("500") changes getDiscount() and getCurrentDiscount() but not getDisc2Day().
     */
    public String getCurrDisc() {
        return currDisc;
    }

    public String getDiscount() {
        return currDisc;
    }

    public String getCurrentDiscount() {
        return currDisc;
    }

    public void setCurrDisc(String currDisc) {
        this.currDisc = currDisc;
    }

    public void setCurrDiscCurrency(String currDiscCurrency) {
        this.currDiscCurrency = currDiscCurrency;
    }

    public String getPriceWithoutDisc() {
        return priceWithoutDisc;
    }

    public void setPriceWithoutDisc(String priceWithoutDisc) {
        this.priceWithoutDisc = priceWithoutDisc;
    }

    /** The price after the discount: the net price, shown as the total. */
    public String getPriceWithDisc() {
        return priceWithDisc;
    }

    /**
     * getTotalPrice and getNetPrice return priceWithDisc, not the generatedNetCost that getNetCost
     * returns.
     */
    public String getTotalPrice() {
        return priceWithDisc;
    }

    public String getNetPrice() {
        return priceWithDisc;
    }

    public void setPriceWithDisc(String priceWithDisc) {
        this.priceWithDisc = priceWithDisc;
    }

    public void setAdvanceToPay(String advanceToPay) {
        this.advanceToPay = advanceToPay;
    }

    public void setRoomAdult(String roomAdult) {
        this.roomAdult = roomAdult;
    }

    public void setRoomAdult3(String roomAdult3) {
        this.roomAdult3 = roomAdult3;
    }

    public void setRoomChild1(String roomChild1) {
        this.roomChild1 = roomChild1;
    }

    public void setRoomChild2(String roomChild2) {
        this.roomChild2 = roomChild2;
    }

    public void setRoomChild3(String roomChild3) {
        this.roomChild3 = roomChild3;
    }

    public void setRoomSingle(String roomSingle) {
        this.roomSingle = roomSingle;
    }

    public void setRoomExtraBed(String roomExtraBed) {
        this.roomExtraBed = roomExtraBed;
    }

    public void setNriChild3(String nriChild3) {
        this.nriChild3 = nriChild3;
    }

    /**
     * tmZone is read by both getTourCodeCountry and getTmZone.
     */
    public String getTourCodeCountry() {
        return tmZone;
    }

    public void setTmZone(String tmZone) {
        this.tmZone = tmZone;
    }

    public String getTourDays() {
        return tourDays;
    }

    /**
     * setDays(String) writes tourDays, not the days list, so getDays() does not return it.
     */
    public void setDays(String days) {
        this.tourDays = days;
    }

    /**
     * getBestSeller and getBestseller both read bestSeller.
     */
    public String getBestSeller() {
        return bestSeller;
    }

    public void setBestSeller(String bestSeller) {
        this.bestSeller = bestSeller;
    }

    /**
     * image is also written by setTitleImage and read by getImageUrl.
     */
    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getNetCost() {
        return generatedNetCost;
    }

    public void setNetCost(String netCost) {
        this.generatedNetCost = netCost;
    }

    public String getCost2Day() {
        return cost2Day;
    }

    public String getDisc2Day() {
        return disc2Day;
    }

    /**
     * startCity is read by getStartingPoint and getStartCity. setStartCountry writes startCountry,
     * which is a separate field.
     */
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

    /**
     * The country and city counts are kept as text, so they must be parsed before any arithmetic.
     */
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

    public void setJourneyCategory(String journeyCategory) {
        this.tourType = journeyCategory;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setItineraryCount(int itineraryCount) {
        this.itineraryCount = itineraryCount;
    }

    /**
     * additionalDiscountName is also read by getLabelTitle.
     */
    public String getAdditionalDiscountName() {
        return additionalDiscountName;
    }

    public void setAdditionalDiscountName(String additionalDiscountName) {
        this.additionalDiscountName = additionalDiscountName;
    }

    /**
     * additionalDiscountAmount is also read by getLabelText and written by
     * setAdditionalDiscount(String).
     */
    public String getAdditionalDiscountAmount() {
        return additionalDiscountAmount;
    }

    public void setAdditionalDiscountAmount(String additionalDiscountAmount) {
        this.additionalDiscountAmount = additionalDiscountAmount;
    }

    /**
     * getTourInfo returns the tourUsp text that setTourUsp stores.
     */
    public String getTourInfo() {
        return tourUsp;
    }

    public void setTourUsp(String tourUsp) {
        this.tourUsp = tourUsp;
    }

    public void setDayDates(ArrayList<ArrayList<String>> dayDates) {
        this.dayDates = dayDates;
    }

    public String getId() {
        return id;
    }

    /**
     * tourCode is read by getTourCode, getTmTcd and getDisplayCode, and written by setTourCode and
     * setTmTcd(String).
     */
    public String getTmTcd() {
        return tourCode;
    }

    public void setTmTcd(String tmTcd) {
        this.tourCode = tmTcd;
    }

    public String getDisplayCode() {
        return tourCode;
    }

    /**
     * tourId is also reached through getTourId and setTourId.
     */
    public String getTmId() {
        return tourId;
    }

    public void setTmId(String tmId) {
        this.tourId = tmId;
    }

    /**
     * getName reads tourName, the same value getTourName returns.
     */
    public String getName() {
        return tourName;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTmZone() {
        return tmZone;
    }

    public String getTmDt1() {
        return tmDt1;
    }

    public void setTmDt1(String tmDt1) {
        this.tmDt1 = tmDt1;
    }

    public String getDuration() {
        return tourDays;
    }

    public void setTmDays(String tmDays) {
        this.tourDays = tmDays;
    }

    public void setNoOfDays(String noOfDays) {
        this.tourDays = noOfDays;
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

    public void setDiscount2Day(String discount2Day) {
        this.currDisc = discount2Day;
    }

    /**
     * getSaveAmount reads generatedDisc2Day, which setGeneratedDisc2Day and
     * setGeneratedDiscount2Day both write.
     */
    public String getSaveAmount() {
        return generatedDisc2Day;
    }

    public void setGeneratedDiscount2Day(String generatedDiscount2Day) {
        this.generatedDisc2Day = generatedDiscount2Day;
    }

    public String getImageUrl() {
        return image;
    }

    public void setTitleImage(String titleImage) {
        this.image = titleImage;
    }

    public String getCostPerPerson() {
        return generatedCost2Day;
    }

    public String getTourCost() {
        return generatedNetCost;
    }

    public void setPackageCost(String packageCost) {
        this.generatedNetCost = packageCost;
    }

    /**
     * getLowestPrice reads finalPrice. listPrice is a separate field.
     */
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

    public void setStartCountry(String startCountry) {
        this.startCountry = startCountry;
    }

    /**
     * endCity is read by getEndingPoint and getEndCity. setEndCountry writes endCountry, which is
     * a separate field.
     */
    public String getEndCity() {
        return endCity;
    }

    public void setEndCountry(String endCountry) {
        this.endCountry = endCountry;
    }

    /**
     * Both symbol setters write currencySymbol. After setRupeeSymbol("₹") and then
     * setCurrencySymbols("$"), getCurrencySymbol() returns "$".
     */
    public void setRupeeSymbol(String rupeeSymbol) {
        this.currencySymbol = rupeeSymbol;
    }

    public void setCurrencySymbols(String currencySymbols) {
        this.currencySymbol = currencySymbols;
    }

    public String getLabelText() {
        return additionalDiscountAmount;
    }

    public void setAdditionalDiscount(String additionalDiscount) {
        this.additionalDiscountAmount = additionalDiscount;
    }

    public String getLabelTitle() {
        return additionalDiscountName;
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

    /**
     * getSubTitle reads vesselName, the same value getVesselName returns.
     */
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

    /**
     * getCost reads priceInr, so setPrice and setPriceInr both change it.
     */
    public String getCost() {
        return priceInr;
    }

    public void setPrice(String price) {
        this.priceInr = price;
    }

    /**
     * getRegion reads regionName, which is unrelated to the regions list that setTmHub fills.
     */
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

    /**
     * Returns the live nested dayDates list written by setDayDates or setDepartureDates.
     */
    public ArrayList<ArrayList<String>> getDates() {
        return dayDates;
    }

    /**
     * This writes dayDates, not the departureDates list that getDepartureDates returns. The nested
     * list set here is read back by getDates, and a later setDayDates overwrites it.
     */
    public void setDepartureDates(ArrayList<ArrayList<String>> departureDates) {
        this.dayDates = departureDates;
    }
}
