/*
 * Holds the personal_details object of an enquiry record, mapping snake_case keys such as
 * date_of_birth and mobile_no1 to camelCase fields through @SerializedName. All fields are
 * references, so any key the server leaves out reads back as null. Dates and phone numbers stay as
 * raw strings, with no parsing or format check.
 */
package com.talvoro.kesaritourstravels.newLogin.BookingDetails;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PersonalDetails{

	@SerializedName("gender")
	private String gender;

	@SerializedName("date_of_birth")
	private String dateOfBirth;

	@SerializedName("date_of_marriage")
	private String dateOfMarriage;

	@SerializedName("mobile_no1")
	private String mobileNo1;

	/**
	 * This field is declared as List<Object>, so Gson keeps each language entry in its plain JSON
	 * form. A string stays a String, an object becomes a map, and a number becomes a Double.
	 */
	@SerializedName("language")
	private List<Object> language;

	@SerializedName("mobile_no2")
	private String mobileNo2;

	@SerializedName("email")
	private String email;

	@SerializedName("religion")
	private String religion;

	public String getDateOfBirth() {
		return dateOfBirth;
	}

	public String getDateOfMarriage() {
		return dateOfMarriage;
	}

	public String getEmail() {
		return email;
	}

	public String getGender() {
		return gender;
	}

	/**
	 * Returns the stored list itself, so callers that edit it change this object.
	 */
	public List<Object> getLanguage() {
		return language;
	}

	public String getMobileNo1() {
		return mobileNo1;
	}

	public String getMobileNo2() {
		return mobileNo2;
	}

	public String getReligion() {
		return religion;
	}

	public void setDateOfBirth(String dateOfBirth) {
		this.dateOfBirth = dateOfBirth;
	}

	public void setDateOfMarriage(String dateOfMarriage) {
		this.dateOfMarriage = dateOfMarriage;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public void setGender(String gender) {
		this.gender = gender;
	}

	public void setLanguage(List<Object> language) {
		this.language = language;
	}

	public void setMobileNo1(String mobileNo1) {
		this.mobileNo1 = mobileNo1;
	}

	public void setMobileNo2(String mobileNo2) {
		this.mobileNo2 = mobileNo2;
	}

	public void setReligion(String religion) {
		this.religion = religion;
	}

	/**
	 * Fields print in declaration order, each in single quotes, so a missing value shows as
	 * 'null'.
	 */
	@Override
	public String toString(){
		return 
			"PersonalDetails{" + 
			"gender = '" + gender + '\'' + 
			",date_of_birth = '" + dateOfBirth + '\'' + 
			",date_of_marriage = '" + dateOfMarriage + '\'' + 
			",mobile_no1 = '" + mobileNo1 + '\'' + 
			",language = '" + language + '\'' + 
			",mobile_no2 = '" + mobileNo2 + '\'' + 
			",email = '" + email + '\'' + 
			",religion = '" + religion + '\'' + 
			"}";
		}
}
