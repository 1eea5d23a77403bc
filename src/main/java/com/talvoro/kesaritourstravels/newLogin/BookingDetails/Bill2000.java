/*
 * Holds one record that Gson fills from JSON: two float rates, two integer amounts, a code, a
 * name, a print-date string and an id. Each field is bound to the upper-case key in its
 * SerializedName annotation, so renaming a field in Java does not change the JSON it reads; only
 * the annotation does.
 */
package com.talvoro.kesaritourstravels.newLogin.BookingDetails;

import com.google.gson.annotations.SerializedName;

public class Bill2000 {

	/**
	 * The two rates are floats so fractional JSON values such as 2.5 survive parsing, while the
	 * two amounts are ints.
	 */
	@SerializedName("CGST_RATE")
	private float cGSTRATE;

	@SerializedName("F_AMTTOT")
	private int fAMTTOT;

	@SerializedName("F_AMTUSD")
	private int fAMTUSD;

	@SerializedName("F_BKACODE")
	private String fBKACODE;

	@SerializedName("F_NAME")
	private String fNAME;

	@SerializedName("_id")
	private String id;

	@SerializedName("PRT_DATE")
	private String pRTDATE;

	@SerializedName("SGST_RATE")
	private float sGSTRATE;

	public float getCGSTRATE() {
		return cGSTRATE;
	}

	public int getFAMTTOT() {
		return fAMTTOT;
	}

	public int getFAMTUSD() {
		return fAMTUSD;
	}

	public String getFBKACODE() {
		return fBKACODE;
	}

	public String getFNAME() {
		return fNAME;
	}

	public String getId() {
		return id;
	}

	public String getPRTDATE() {
		return pRTDATE;
	}

	public float getSGSTRATE() {
		return sGSTRATE;
	}

	/**
	 * Takes an int although the field is a float, so only whole rates can be set here; Gson writes
	 * the float field directly and never calls this setter.
	 */
	public void setCGSTRATE(int cGSTRATE) {
		this.cGSTRATE = cGSTRATE;
	}

	public void setFAMTTOT(int fAMTTOT) {
		this.fAMTTOT = fAMTTOT;
	}

	public void setFAMTUSD(int fAMTUSD) {
		this.fAMTUSD = fAMTUSD;
	}

	public void setFBKACODE(String fBKACODE) {
		this.fBKACODE = fBKACODE;
	}

	public void setFNAME(String fNAME) {
		this.fNAME = fNAME;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setPRTDATE(String pRTDATE) {
		this.pRTDATE = pRTDATE;
	}

	/**
	 * Same int-to-float widening as setCGSTRATE.
	 */
	public void setSGSTRATE(int sGSTRATE) {
		this.sGSTRATE = sGSTRATE;
	}

	@Override
	public String toString() {
		// Lists the fields in an order unlike their declaration; nested values are quoted as text
		// for logging only.
		return
				"Bill2000{" +
						"cGST_RATE = '" + cGSTRATE + '\'' +
						",pRT_DATE = '" + pRTDATE + '\'' +
						",f_NAME = '" + fNAME + '\'' +
						",f_AMTUSD = '" + fAMTUSD + '\'' +
						",sGST_RATE = '" + sGSTRATE + '\'' +
						",_id = '" + id + '\'' +
						",f_AMTTOT = '" + fAMTTOT + '\'' +
						",f_BKACODE = '" + fBKACODE + '\'' +
						"}";
	}
}
