/*
 * Wraps the "booking_data" array of a response as a list of untyped elements. Gson turns JSON
 * objects in it into maps, arrays into lists and numbers into doubles, since no element type is
 * given.
 */
package com.talvoro.kesaritourstravels.newLogin.BookingDetails;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class BookingDetails{

	@SerializedName("booking_data")
	private List<Object> bookingData;

	public List<Object> getBookingData(){
		return bookingData;
	}

	public void setBookingData(List<Object> bookingData){
		this.bookingData = bookingData;
	}

	@Override
	public String toString(){
		return 
			"BookingDetails{" + 
			"booking_data = '" + bookingData + '\'' + 
			"}";
		}
}
