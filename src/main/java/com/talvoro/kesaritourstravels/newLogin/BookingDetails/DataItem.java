/*
 * Holds one booking row parsed by Gson, with passenger, form, tour-code and booking-date fields
 * and a nested TOURMAS0 object. BookingListRecycler_Adapter reads the tour code, the form number
 * and the nested object; the other fields are only stored and printed.
 */
package com.talvoro.kesaritourstravels.newLogin.BookingDetails;

import com.google.gson.annotations.SerializedName;

public class DataItem {

	@SerializedName("F_AGE")
	private int fAGE;

	@SerializedName("F_BKDT")
	private String fBKDT;

	@SerializedName("F_FNAME")
	private String fFNAME;

	/**
	 * An int in JSON; the adapter sends it on as a String extra.
	 */
	@SerializedName("F_FORM")
	private int fFORM;

	@SerializedName("F_MF")
	private String fMF;

	@SerializedName("F_MNAME")
	private String fMNAME;

	@SerializedName("F_PRE")
	private String fPRE;

	@SerializedName("F_SNAME")
	private String fSNAME;

	/**
	 * The adapter shows this code and takes its first two characters as the series, so it needs at
	 * least two characters.
	 */
	@SerializedName("F_TCD")
	private String fTCD;

	@SerializedName("_id")
	private String id;

	/**
	 * When the JSON has no TOURMAS0 object this stays null and the adapter shows a "-" placeholder
	 * row.
	 */
	@SerializedName("TOURMAS0")
	private TOURMAS0 tOURMAS0;

	public int getFAGE() {
		return fAGE;
	}

	public String getFBKDT() {
		return fBKDT;
	}

	public String getFFNAME() {
		return fFNAME;
	}

	public int getFFORM() {
		return fFORM;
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

	public String getFTCD() {
		return fTCD;
	}

	public String getId() {
		return id;
	}

	public TOURMAS0 getTOURMAS0() {
		return tOURMAS0;
	}

	public void setFAGE(int fAGE) {
		this.fAGE = fAGE;
	}

	public void setFBKDT(String fBKDT) {
		this.fBKDT = fBKDT;
	}

	public void setFFNAME(String fFNAME) {
		this.fFNAME = fFNAME;
	}

	public void setFFORM(int fFORM) {
		this.fFORM = fFORM;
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

	public void setFTCD(String fTCD) {
		this.fTCD = fTCD;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setTOURMAS0(TOURMAS0 tOURMAS0) {
		this.tOURMAS0 = tOURMAS0;
	}

	/**
	 * Nested output includes TOURMAS0's own toString.
	 */
	@Override
	public String toString() {
		return 
			"DataItem{" + 
			"f_AGE = '" + fAGE + '\'' + 
			",f_FORM = '" + fFORM + '\'' + 
			",f_SNAME = '" + fSNAME + '\'' + 
			",f_MF = '" + fMF + '\'' + 
			",f_FNAME = '" + fFNAME + '\'' + 
			",f_TCD = '" + fTCD + '\'' + 
			",_id = '" + id + '\'' + 
			",tOURMAS0 = '" + tOURMAS0 + '\'' + 
			",f_PRE = '" + fPRE + '\'' + 
			",f_MNAME = '" + fMNAME + '\'' + 
			",f_BKDT = '" + fBKDT + '\'' + 
			"}";
		}
}
