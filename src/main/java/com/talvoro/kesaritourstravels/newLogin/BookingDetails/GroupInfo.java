/*
 * Carries the groupInfo object of an enquiry record as two JSON arrays whose elements Gson leaves
 * untyped. Objects arrive as maps and numbers as Double values. Either list is null when its key
 * is absent.
 */
package com.talvoro.kesaritourstravels.newLogin.BookingDetails;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GroupInfo{

	@SerializedName("groupCategory")
	private List<Object> groupCategory;

	@SerializedName("hotelRoomCategory")
	private List<Object> hotelRoomCategory;

	public List<Object> getGroupCategory() {
		return groupCategory;
	}

	public List<Object> getHotelRoomCategory() {
		return hotelRoomCategory;
	}

	public void setGroupCategory(List<Object> groupCategory) {
		this.groupCategory = groupCategory;
	}

	public void setHotelRoomCategory(List<Object> hotelRoomCategory) {
		this.hotelRoomCategory = hotelRoomCategory;
	}

	@Override
	public String toString(){
		return 
			"GroupInfo{" + 
			"hotelRoomCategory = '" + hotelRoomCategory + '\'' + 
			",groupCategory = '" + groupCategory + '\'' + 
			"}";
		}
}
