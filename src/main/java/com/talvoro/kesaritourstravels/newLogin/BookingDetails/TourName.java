/*
 * Holds the nested tourName object of a booking record. With no @SerializedName on its fields,
 * Gson matches the JSON keys image and _id to the field names exactly.
 */
package com.talvoro.kesaritourstravels.newLogin.BookingDetails;

public class TourName{

	String image;
	String _id;

	public String getImage() {
		return image;
	}

	public String get_id() {
		return _id;
	}

	public void setImage(String image) {
		this.image = image;
	}

	public void set_id(String _id) {
		this._id = _id;
	}
}
