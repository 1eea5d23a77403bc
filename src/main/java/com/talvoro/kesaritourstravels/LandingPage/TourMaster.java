package com.talvoro.kesaritourstravels.LandingPage;

/**
 * Declares no fields, so Gson fills nothing from the TOURMAS0 object.
 */
public class TourMaster {

	// Carries no data; always throws a NullPointerException
	public UnusedPlaceholder getInfo(){
		throw null;
	}

	// Carries no data; always throws a NullPointerException
	public String getName(){
		throw null;
	}


}
