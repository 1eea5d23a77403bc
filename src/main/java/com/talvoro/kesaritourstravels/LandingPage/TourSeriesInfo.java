package com.talvoro.kesaritourstravels.LandingPage;

/**
 * Declares no fields; Gson creates it whenever tour_series_info is an object.
 */
public class TourSeriesInfo{

	// Carries no data; always throws a NullPointerException
	public String getSeriesName(){
		throw null;
	}


}
