/*
 * Declares no fields, so Gson maps no data into TourMaster's info.
 */
package com.talvoro.kesaritourstravels.LandingPage;

public class UnusedPlaceholder {
}
