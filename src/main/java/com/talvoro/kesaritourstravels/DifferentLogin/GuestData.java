/*
 * Holds one guest's login details as plain string fields, each with a getter and setter that only
 * read or assign it; GuestInfo wraps one instance together with a message.
 */
package com.talvoro.kesaritourstravels.DifferentLogin;

public class GuestData{
	/**
	 * The __v and _id fields keep their leading underscores in the accessor names get__v, set__v,
	 * get_id and set_id.
	 */
	private String __v;
	private String otp_object_id;
	/**
	 * Unlike the other fields this one is capitalised; setName assigns it and getName returns it.
	 */
	private String Name;
	private String mobile_no;
	private String user_type;
	private String _id;
	private String otp_number;
	private String email;

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getMobile_no() {
		return mobile_no;
	}

	public String getName() {
		return Name;
	}

	public String getOtp_number() {
		return otp_number;
	}

	public String getOtp_object_id() {
		return otp_object_id;
	}

	public String getUser_type() {
		return user_type;
	}

	public String get__v(){
		return __v;
	}

	public String get_id(){
		return _id;
	}

	public void setMobile_no(String mobile_no) {
		this.mobile_no = mobile_no;
	}

	public void setName(String name) {
		Name = name;
	}

	public void setOtp_number(String otp_number) {
		this.otp_number = otp_number;
	}

	public void setOtp_object_id(String otp_object_id) {
		this.otp_object_id = otp_object_id;
	}

	public void setUser_type(String user_type) {
		this.user_type = user_type;
	}

	public void set__v(String __v) {
		this.__v = __v;
	}

	public void set_id(String _id) {
		this._id = _id;
	}
}
