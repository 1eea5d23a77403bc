/*
 * Holds one element of a booking's guestList array, which Gson fills from the upper-case keys
 * named in each @SerializedName. Strings stay null and ints stay 0 when their key is missing, so
 * an age of 0 cannot be told apart from an absent age.
 */
package com.talvoro.kesaritourstravels.newLogin.BookingDetails;

import com.google.gson.annotations.SerializedName;

public class GuestListItem{

	/**
	 * Because F_AGE is an int, it needs a whole JSON number or a quoted one such as "42". A
	 * fractional or non-numeric value makes Gson reject the whole parse.
	 */
	@SerializedName("F_AGE")
	private int fAGE;

	/**
	 * Birth and marriage dates are held as the unparsed strings from the server.
	 */
	@SerializedName("F_BIRTHDT")
	private String fBIRTHDT;

	@SerializedName("F_FNAME")
	private String fFNAME;

	@SerializedName("F_FORM")
	private int fFORM;

	@SerializedName("F_MARRDT")
	private String fMARRDT;

	@SerializedName("F_MF")
	private String fMF;

	@SerializedName("F_MNAME")
	private String fMNAME;

	@SerializedName("F_PRE")
	private String fPRE;

	@SerializedName("F_SNAME")
	private String fSNAME;

	@SerializedName("F_TNO")
	private int fTNO;

	/**
	 * This _id belongs to the guest element itself, not to the booking record that holds the list.
	 */
	@SerializedName("_id")
	private String id;

	public int getFAGE() {
		return fAGE;
	}

	public String getFBIRTHDT() {
		return fBIRTHDT;
	}

	public String getFFNAME() {
		return fFNAME;
	}

	public int getFFORM() {
		return fFORM;
	}

	public String getFMARRDT() {
		return fMARRDT;
	}

	public String getFMF() {
		return fMF;
	}

	public String getFMNAME() {
		return fMNAME;
	}

	public String getFPRE() {
		return fPRE;
	}

	public String getFSNAME() {
		return fSNAME;
	}

	public int getFTNO() {
		return fTNO;
	}

	public String getId() {
		return id;
	}

	public void setFAGE(int fAGE) {
		this.fAGE = fAGE;
	}

	public void setFBIRTHDT(String fBIRTHDT) {
		this.fBIRTHDT = fBIRTHDT;
	}

	public void setFFNAME(String fFNAME) {
		this.fFNAME = fFNAME;
	}

	public void setFFORM(int fFORM) {
		this.fFORM = fFORM;
	}

	public void setFMARRDT(String fMARRDT) {
		this.fMARRDT = fMARRDT;
	}

	public void setFMF(String fMF) {
		this.fMF = fMF;
	}

	public void setFMNAME(String fMNAME) {
		this.fMNAME = fMNAME;
	}

	public void setFPRE(String fPRE) {
		this.fPRE = fPRE;
	}

	public void setFSNAME(String fSNAME) {
		this.fSNAME = fSNAME;
	}

	public void setFTNO(int fTNO) {
		this.fTNO = fTNO;
	}

	public void setId(String id) {
		this.id = id;
	}

	/**
	 * The output order differs from the field order, and every value, ints included, is wrapped in
	 * single quotes.
	 */
	@Override
	public String toString(){
		return 
			"GuestListItem{" + 
			"f_AGE = '" + fAGE + '\'' + 
			",f_FORM = '" + fFORM + '\'' + 
			",f_SNAME = '" + fSNAME + '\'' + 
			",f_MF = '" + fMF + '\'' + 
			",f_FNAME = '" + fFNAME + '\'' + 
			",f_TNO = '" + fTNO + '\'' + 
			",_id = '" + id + '\'' + 
			",f_BIRTHDT = '" + fBIRTHDT + '\'' + 
			",f_PRE = '" + fPRE + '\'' + 
			",f_MARRDT = '" + fMARRDT + '\'' + 
			",f_MNAME = '" + fMNAME + '\'' + 
			"}";
		}
}
