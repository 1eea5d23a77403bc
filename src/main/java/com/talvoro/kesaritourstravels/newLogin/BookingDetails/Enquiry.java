/*
 * Holds one enquiry's details from JSON: follow-up date and time, travel from and to dates,
 * conversation text, passenger counts by kind and a total. EnquiryListRecycler_Adapter reads only
 * the total and the two travel dates; the other fields are only stored and printed.
 */
package com.talvoro.kesaritourstravels.newLogin.BookingDetails;

import com.google.gson.annotations.SerializedName;

public class Enquiry {

	@SerializedName("follow_up_date")
	private String followUpDate;

	/**
	 * Adult, child and infant counts are strings in this model, while total_pax below is an int.
	 */
	@SerializedName("no_of_adults")
	private String noOfAdults;

	@SerializedName("follow_up_time")
	private String followUpTime;

	/**
	 * The adapter parses both travel dates with the pattern yyyy-MM-dd'T'HH:mm:ss.SSS'Z'; a null
	 * date is shown as an empty string passed to that parser.
	 */
	@SerializedName("travel_from_date")
	private String travelFromDate;

	@SerializedName("travel_to_date")
	private String travelToDate;

	@SerializedName("conversation")
	private String conversation;

	@SerializedName("no_of_childs")
	private String noOfChilds;

	@SerializedName("no_of_infants")
	private String noOfInfants;

	/**
	 * A primitive, so an absent key leaves 0 and the row reads "0 pax".
	 */
	@SerializedName("total_pax")
	private int totalPax;

	public String getConversation(){
		return conversation;
	}

	public String getFollowUpDate(){
		return followUpDate;
	}

	public String getFollowUpTime(){
		return followUpTime;
	}

	public String getNoOfAdults(){
		return noOfAdults;
	}

	public String getNoOfChilds(){
		return noOfChilds;
	}

	public String getNoOfInfants(){
		return noOfInfants;
	}

	public int getTotalPax() {
		return totalPax;
	}

	public String getTravelFromDate() {
		return travelFromDate;
	}

	public String getTravelToDate() {
		return travelToDate;
	}

	public void setConversation(String conversation){
		this.conversation = conversation;
	}

	public void setFollowUpDate(String followUpDate){
		this.followUpDate = followUpDate;
	}

	public void setFollowUpTime(String followUpTime){
		this.followUpTime = followUpTime;
	}

	public void setNoOfAdults(String noOfAdults){
		this.noOfAdults = noOfAdults;
	}

	public void setNoOfChilds(String noOfChilds){
		this.noOfChilds = noOfChilds;
	}

	public void setNoOfInfants(String noOfInfants){
		this.noOfInfants = noOfInfants;
	}

	public void setTotalPax(int totalPax) {
		this.totalPax = totalPax;
	}

	public void setTravelFromDate(String travelFromDate) {
		this.travelFromDate = travelFromDate;
	}

	public void setTravelToDate(String travelToDate) {
		this.travelToDate = travelToDate;
	}


	/**
	 * Prints the fields with their JSON key names for logging.
	 */
	@Override
 	public String toString(){
		return 
			"Enquiry{" + 
			"follow_up_date = '" + followUpDate + '\'' + 
			",no_of_adults = '" + noOfAdults + '\'' + 
			",follow_up_time = '" + followUpTime + '\'' + 
			",travel_from_date = '" + travelFromDate + '\'' + 
			",travel_to_date = '" + travelToDate + '\'' + 
			",conversation = '" + conversation + '\'' + 
			",no_of_childs = '" + noOfChilds + '\'' + 
			",no_of_infants = '" + noOfInfants + '\'' + 
			",total_pax = '" + totalPax + '\'' + 
			"}";
		}
}
