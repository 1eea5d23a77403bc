/*
 * Pairs a response message with one GuestData record, both exposed through plain getters and
 * setters.
 */
package com.talvoro.kesaritourstravels.DifferentLogin;

public class GuestInfo{
	private GuestData data;
    String message;

	public GuestData getData() {
		return data;
	}

	public String getMessage() {
		return message;
	}

	public void setData(GuestData data) {
		this.data = data;
	}

	public void setMessage(String message) {
		this.message = message;
	}
}
