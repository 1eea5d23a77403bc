/*
 * Holds a profile response as seven string fields, each with a getter and setter that only read or
 * assign it.
 */
package com.talvoro.kesaritourstravels.DifferentLogin;

public class ProfileMain{
	/**
	 * Like every other field here this is kept as a string; the class does no parsing or
	 * conversion.
	 */
	private String created_at;
	private String isActive;
	private String message;
	private String mobile;
	private String __v;
	private String _id;
	private String status;

	public String getCreated_at() {
		return created_at;
	}

	public String getIsActive() {
		return isActive;
	}

	public String getMessage() {
		return message;
	}

	public String getMobile() {
		return mobile;
	}

	public String getStatus() {
		return status;
	}

	public String get__v(){
		return __v;
	}

	public String get_id(){
		return _id;
	}

	public void setCreated_at(String created_at) {
		this.created_at = created_at;
	}

	public void setIsActive(String isActive) {
		this.isActive = isActive;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public void set__v(String __v) {
		this.__v = __v;
	}

	public void set_id(String _id) {
		this._id = _id;
	}
}
