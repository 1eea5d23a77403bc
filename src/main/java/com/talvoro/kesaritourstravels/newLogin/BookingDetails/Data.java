/*
 * Maps the response's "getBookingHistory" and "getEnquiryHistory" arrays to typed lists that Gson
 * fills. A key missing from the JSON leaves its list null, so callers must check for null before
 * use.
 */
package com.talvoro.kesaritourstravels.newLogin.BookingDetails;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Data {

	/**
	 * The getGet prefix on the accessors comes from the JSON key itself starting with "get".
	 */
	@SerializedName("getBookingHistory")
	private List<GetBookingHistoryItem> getBookingHistory;

	@SerializedName("getEnquiryHistory")
	private List<GetEnquiryHistoryItem> getEnquiryHistory;

	public List<GetBookingHistoryItem> getGetBookingHistory() {
		return getBookingHistory;
	}

	public List<GetEnquiryHistoryItem> getGetEnquiryHistory() {
		return getEnquiryHistory;
	}

	public void setGetBookingHistory(List<GetBookingHistoryItem> getBookingHistory) {
		this.getBookingHistory = getBookingHistory;
	}

	public void setGetEnquiryHistory(List<GetEnquiryHistoryItem> getEnquiryHistory) {
		this.getEnquiryHistory = getEnquiryHistory;
	}

	@Override
	public String toString() {
		return 
			"Data{" + 
			"getEnquiryHistory = '" + getEnquiryHistory + '\'' + 
			",getBookingHistory = '" + getBookingHistory + '\'' + 
			"}";
		}
}
