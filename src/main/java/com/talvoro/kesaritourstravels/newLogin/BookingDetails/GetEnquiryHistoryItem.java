/*
 * Holds one enquiry-history record as Gson maps it from JSON, mixing snake_case keys like
 * enquiry_date with upper-case ones like KT_BRANCH through @SerializedName. The booking_details,
 * enquiry, groupInfo and personal_details keys are read into nested model objects. The guest_zone,
 * guest_zone_series and travelling_history arrays become lists. Every field here is a reference
 * type, so any absent key leaves its field null, and the getters and setters pass values through
 * unchanged.
 */
package com.talvoro.kesaritourstravels.newLogin.BookingDetails;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetEnquiryHistoryItem{

	@SerializedName("booking_details")
	private BookingDetails bookingDetails;

	@SerializedName("enquiry")
	private Enquiry enquiry;

	@SerializedName("enquiry_date")
	private String enquiryDate;

	@SerializedName("enquiry_hub")
	private String enquiryHub;

	@SerializedName("groupInfo")
	private GroupInfo groupInfo;

	/**
	 * Every element of this List<String> must be a JSON string or a plain value. An element that
	 * is a JSON object or array makes the parse fail.
	 */
	@SerializedName("guest_zone")
	private List<String> guestZone;

	@SerializedName("guest_zone_series")
	private List<String> guestZoneSeries;

	@SerializedName("_id")
	private String id;

	@SerializedName("KT_BRANCH")
	private String kTBRANCH;

	@SerializedName("personal_details")
	private PersonalDetails personalDetails;

	@SerializedName("TOUR_ID")
	private String tOURID;

	@SerializedName("TOURNAME")
	private String tOURNAME;

	/**
	 * With Object as the element type, Gson keeps each element in a generic form. A JSON object
	 * becomes a map and a number becomes a Double, so 2 reads back as 2.0. Strings and booleans
	 * stay String and Boolean.
	 */
	@SerializedName("travelling_history")
	private List<Object> travellingHistory;

	@SerializedName("user_department")
	private String userDepartment;

	public BookingDetails getBookingDetails() {
		return bookingDetails;
	}

	public Enquiry getEnquiry() {
		return enquiry;
	}

	/**
	 * Returns the enquiry date as the server's raw string, with no date format enforced.
	 */
	public String getEnquiryDate() {
		return enquiryDate;
	}

	public String getEnquiryHub() {
		return enquiryHub;
	}

	public GroupInfo getGroupInfo() {
		return groupInfo;
	}

	public List<String> getGuestZone() {
		return guestZone;
	}

	public List<String> getGuestZoneSeries() {
		return guestZoneSeries;
	}

	public String getId() {
		return id;
	}

	public String getKTBRANCH() {
		return kTBRANCH;
	}

	public PersonalDetails getPersonalDetails() {
		return personalDetails;
	}

	public String getTOURID() {
		return tOURID;
	}

	public String getTOURNAME() {
		return tOURNAME;
	}

	/**
	 * Callers must cast each element themselves, because its runtime type depends on the JSON
	 * shape described at the field.
	 */
	public List<Object> getTravellingHistory() {
		return travellingHistory;
	}

	public String getUserDepartment() {
		return userDepartment;
	}

	public void setBookingDetails(BookingDetails bookingDetails) {
		this.bookingDetails = bookingDetails;
	}

	public void setEnquiry(Enquiry enquiry) {
		this.enquiry = enquiry;
	}

	public void setEnquiryDate(String enquiryDate) {
		this.enquiryDate = enquiryDate;
	}

	public void setEnquiryHub(String enquiryHub) {
		this.enquiryHub = enquiryHub;
	}

	public void setGroupInfo(GroupInfo groupInfo) {
		this.groupInfo = groupInfo;
	}

	public void setGuestZone(List<String> guestZone) {
		this.guestZone = guestZone;
	}

	public void setGuestZoneSeries(List<String> guestZoneSeries) {
		this.guestZoneSeries = guestZoneSeries;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setKTBRANCH(String kTBRANCH) {
		this.kTBRANCH = kTBRANCH;
	}

	public void setPersonalDetails(PersonalDetails personalDetails) {
		this.personalDetails = personalDetails;
	}

	public void setTOURID(String tOURID) {
		this.tOURID = tOURID;
	}

	public void setTOURNAME(String tOURNAME) {
		this.tOURNAME = tOURNAME;
	}

	public void setTravellingHistory(List<Object> travellingHistory) {
		this.travellingHistory = travellingHistory;
	}

	public void setUserDepartment(String userDepartment) {
		this.userDepartment = userDepartment;
	}

	/**
	 * Prints the fields in a fixed order with each value in single quotes. Nested objects appear
	 * through their own toString, and null fields appear as 'null'.
	 */
	@Override
	public String toString(){
		return 
			"GetEnquiryHistoryItem{" + 
			"travelling_history = '" + travellingHistory + '\'' + 
			",tOURNAME = '" + tOURNAME + '\'' + 
			",user_department = '" + userDepartment + '\'' + 
			",guest_zone_series = '" + guestZoneSeries + '\'' + 
			",enquiry_date = '" + enquiryDate + '\'' + 
			",kT_BRANCH = '" + kTBRANCH + '\'' + 
			",enquiry = '" + enquiry + '\'' + 
			",_id = '" + id + '\'' + 
			",personal_details = '" + personalDetails + '\'' + 
			",tOUR_ID = '" + tOURID + '\'' + 
			",guest_zone = '" + guestZone + '\'' + 
			",groupInfo = '" + groupInfo + '\'' + 
			",booking_details = '" + bookingDetails + '\'' + 
			",enquiry_hub = '" + enquiryHub + '\'' + 
			"}";
		}
}
