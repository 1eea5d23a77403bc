package com.talvoro.kesaritourstravels.LandingPage;

import com.google.gson.annotations.SerializedName;

/**
 * Gson model of a tour's tour_series_info object.
 */
public class TourSeriesInfo{

	@SerializedName("series_name")
	private String seriesName;

	public String getSeriesName(){
		return seriesName;
	}


}
