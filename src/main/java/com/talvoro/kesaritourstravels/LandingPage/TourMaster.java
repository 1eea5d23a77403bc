package com.talvoro.kesaritourstravels.LandingPage;

import com.google.gson.annotations.SerializedName;

/**
 * Gson model of the TOURMAS0 object of a tour.
 */
public class TourMaster {

	@SerializedName("info")
	private UnusedPlaceholder info;

	@SerializedName("name")
	private String name;

	public UnusedPlaceholder getInfo(){
		return info;
	}

	public String getName(){
		return name;
	}


}
