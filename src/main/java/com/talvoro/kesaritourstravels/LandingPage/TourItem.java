/*
 * Gson model of one tour in TourGroup's tourcodes array, keyed by the server's field names.
 * Prices, discounts and cities stay as strings: TourAdapter parses the cost fields as integers,
 * and LandingPageProductsActivity reads the code, _id, name, TOUR_ID and TM_ZONE when a row is
 * tapped. Fields without getters are filled only by Gson and appear only in toString.
 */
package com.talvoro.kesaritourstravels.LandingPage;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TourItem {

    @SerializedName("TOURNAME")
    private String tourName;

    @SerializedName("images")
    private List<String> images;

    @SerializedName("opd")
    private List<Object> opd;

    /**
     * When non-empty it must be digits only, since TourAdapter uses Integer.parseInt; null or
     * empty shows "Coming Soon".
     */
    @SerializedName("generated_NETCOST")
    private String netCost;

    @SerializedName("F_TYPE")
    private String fType;

    /**
     * Passed on as SubTourCodeCountry when a tour is tapped.
     */
    @SerializedName("TM_ZONE")
    private String tmZone;

    /**
     * Digits only, shown struck through; null or empty hides that text.
     */
    @SerializedName("generated_COST_2DAY")
    private String cost2Day;

    /**
     * When present, TourAdapter leaves this tour's price, thumbnail and badge unset.
     */
    @SerializedName("tour_series_info")
    private TourSeriesInfo tourSeriesInfo;

    @SerializedName("flags")
    private List<Object> flags;

    @SerializedName("total_city")
    private String totalCity;

    /**
     * When present, TourAdapter skips the savings button, plane icon and cities for this tour.
     */
    @SerializedName("TOURMAS0")
    private TourMaster tourMaster;

    /**
     * On a tap, "D" and "I" map to the India and World tour labels; other values pass through
     * unchanged.
     */
    @SerializedName("TOUR_ID")
    private String tourId;

    @SerializedName("F_BRAND")
    private String fBrand;

    @SerializedName("tour_highlights")
    private List<String> tourHighlights;

    @SerializedName("start_country")
    private String startCountry;

    @SerializedName("end_country")
    private String endCountry;

    @SerializedName("_id")
    private String documentId;

    @SerializedName("TOURCODE")
    private String tourCode;

    /**
     * Digits only; shown as the YOU SAVE amount when TOURMAS0 is absent.
     */
    @SerializedName("generated_DISC_2DAY")
    private String disc2Day;

    @SerializedName("visit")
    private String visit;

    /**
     * "-" stands for no city, and the shown text is cleared.
     */
    @SerializedName("start_city")
    private String startCity;

    @SerializedName("total_country")
    private String totalCountry;

    @SerializedName("F_VISIT")
    private String fVisit;

    @SerializedName("end_city")
    private String endCity;

    @SerializedName("TR_DAYS")
    private String trDays;

    @SerializedName("TOTAL_STAY")
    private String totalStay;

    /**
     * The badge shows only for "Yes", ignoring case.
     */
    @SerializedName("bestSeller")
    private String bestSeller;

    /**
     * Must be non-null when TOURMAS0 is absent; "REGULAR" hides the plane icon.
     */
    @SerializedName("journeyCategory")
    private String journeyCategory;

    public String getBestSeller() {
        return bestSeller;
    }

    public String getEndCity() {
        return endCity;
    }

    public String getCost2Day() {
        return cost2Day;
    }

    public String getDisc2Day() {
        return disc2Day;
    }

    public String getNetCost() {
        return netCost;
    }

    public String getDocumentId() {
        return documentId;
    }

    public List<String> getImages() {
       return images;

    }

    public String getJourneyCategory() {
        return journeyCategory;
    }

    public String getStartCity() {
        return startCity;
    }

    public String getTmZone() {
        return tmZone;
    }

    public String getTourId() {
        return tourId;
    }
    public String getTourCode() {
        return tourCode;
    }
    public String getTourName() {
        return tourName;
    }

    public TourMaster getTourMaster() {
        return tourMaster;
    }

    public TourSeriesInfo getTourSeriesInfo() {
        return tourSeriesInfo;
    }


    /**
     * Prints every field except bestSeller and journeyCategory.
     */
    @Override
 	public String toString(){
		return 
			"TourcodesItem{" +
			"tOURNAME = '" + tourName + '\'' + 
			",images = '" + images + '\'' + 
			",opd = '" + opd + '\'' + 
			",generated_NETCOST = '" + netCost + '\'' + 
			",f_TYPE = '" + fType + '\'' + 
			",tM_ZONE = '" + tmZone + '\'' + 
			",generated_COST_2DAY = '" + cost2Day + '\'' + 
			",tour_series_info = '" + tourSeriesInfo + '\'' + 
			",flags = '" + flags + '\'' + 
			",total_city = '" + totalCity + '\'' + 
			",tOURMAS0 = '" + tourMaster + '\'' + 
			",tOUR_ID = '" + tourId + '\'' + 
			",f_BRAND = '" + fBrand + '\'' + 
			",tour_highlights = '" + tourHighlights + '\'' + 
			",start_country = '" + startCountry + '\'' + 
			",end_country = '" + endCountry + '\'' + 
			",_id = '" + documentId + '\'' +
			",tOURCODE = '" + tourCode + '\'' + 
			",generated_DISC_2DAY = '" + disc2Day + '\'' + 
			",visit = '" + visit + '\'' + 
			",start_city = '" + startCity + '\'' + 
			",total_country = '" + totalCountry + '\'' + 
			",f_VISIT = '" + fVisit + '\'' +
			",end_city = '" + endCity + '\'' + 
			",tR_DAYS = '" + trDays + '\'' + 
			",tOTAL_STAY = '" + totalStay + '\'' + 
			"}";
		}
}
