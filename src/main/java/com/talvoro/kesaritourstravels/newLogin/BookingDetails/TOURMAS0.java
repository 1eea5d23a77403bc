/*
 * Holds a tour record as Gson reads it. It pairs text fields such as TOURNAME, TOURSERIES and
 * TM_SDESC with integer values under TM_PAX, TM_DAYS, COST_2DAY, DISC_2DAY, LST_2DEAL and
 * tourCost. The int fields default to 0 when their key is missing, and they make the parse fail on
 * fractional or non-numeric JSON values. The string fields default to null.
 */
package com.talvoro.kesaritourstravels.newLogin.BookingDetails;

import com.google.gson.annotations.SerializedName;

public class TOURMAS0{

	@SerializedName("TOURSERIES")
	private String tOURSERIES;

	@SerializedName("TM_PAX")
	private int tMPAX;

	@SerializedName("TOURNAME")
	private String tOURNAME;

	@SerializedName("image")
	private String image;

	@SerializedName("TM_ID")
	private String tMID;

	/**
	 * A value with a fractional part, such as 1999.5, cannot be held by this int field. Gson
	 * throws rather than rounding, so the whole record fails to parse. A quoted whole number such
	 * as "1999" is still accepted.
	 */
	@SerializedName("COST_2DAY")
	private int cOST2DAY;

	@SerializedName("tourCost")
	private int tourCost;

	@SerializedName("TM_SDESC")
	private String tMSDESC;

	@SerializedName("TM_DAYS")
	private int tMDAYS;

	@SerializedName("LST_2DEAL")
	private int lST2DEAL;

	@SerializedName("_id")
	private String id;

	@SerializedName("TM_DT1")
	private String tMDT1;

	@SerializedName("DISC_2DAY")
	private int dISC2DAY;

	@SerializedName("TM_DT2")
	private String tMDT2;

	/**
	 * Unlike the other fields, TM_TCD keeps the wire name as its Java name, which is why its
	 * accessors are named getTM_TCD and setTM_TCD.
	 */
	@SerializedName("TM_TCD")
	private String TM_TCD;

	public int getCOST2DAY() {
		return cOST2DAY;
	}

	public int getDISC2DAY() {
		return dISC2DAY;
	}

	public String getId() {
		return id;
	}

	public String getImage() {
		return image;
	}

	public int getLST2DEAL() {
		return lST2DEAL;
	}

	public int getTMDAYS() {
		return tMDAYS;
	}

	public String getTMDT1() {
		return tMDT1;
	}

	public String getTMDT2() {
		return tMDT2;
	}

	public String getTMID() {
		return tMID;
	}

	public int getTMPAX() {
		return tMPAX;
	}

	public String getTMSDESC() {
		return tMSDESC;
	}

	public String getTM_TCD() {
		return TM_TCD;
	}

	public String getTOURNAME() {
		return tOURNAME;
	}

	public String getTOURSERIES() {
		return tOURSERIES;
	}

	public int getTourCost() {
		return tourCost;
	}

	public void setCOST2DAY(int cOST2DAY) {
		this.cOST2DAY = cOST2DAY;
	}

	public void setDISC2DAY(int dISC2DAY) {
		this.dISC2DAY = dISC2DAY;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setImage(String image) {
		this.image = image;
	}

	public void setLST2DEAL(int lST2DEAL) {
		this.lST2DEAL = lST2DEAL;
	}

	public void setTMDAYS(int tMDAYS) {
		this.tMDAYS = tMDAYS;
	}

	public void setTMDT1(String tMDT1) {
		this.tMDT1 = tMDT1;
	}

	public void setTMDT2(String tMDT2) {
		this.tMDT2 = tMDT2;
	}

	public void setTMID(String tMID) {
		this.tMID = tMID;
	}

	public void setTMPAX(int tMPAX) {
		this.tMPAX = tMPAX;
	}

	public void setTMSDESC(String tMSDESC) {
		this.tMSDESC = tMSDESC;
	}

	/**
	 * The parameter name differs from the field name, so this assignment needs no this prefix to
	 * reach the field.
	 */
	public void setTM_TCD(String tMTCD) {
		TM_TCD = tMTCD;
	}

	public void setTOURNAME(String tOURNAME) {
		this.tOURNAME = tOURNAME;
	}

	public void setTOURSERIES(String tOURSERIES) {
		this.tOURSERIES = tOURSERIES;
	}

	public void setTourCost(int tourCost) {
		this.tourCost = tourCost;
	}

	/**
	 * Prints the values in a fixed order that differs from the declaration order, each wrapped in
	 * single quotes, so an unset int shows as '0' and a missing string as 'null'.
	 */
	@Override
	public String toString(){
		return 
			"TOURMAS0{" + 
			"tOURSERIES = '" + tOURSERIES + '\'' + 
			",tM_PAX = '" + tMPAX + '\'' + 
			",tOURNAME = '" + tOURNAME + '\'' + 
			",image = '" + image + '\'' + 
			",tM_ID = '" + tMID + '\'' + 
			",cOST_2DAY = '" + cOST2DAY + '\'' + 
			",tourCost = '" + tourCost + '\'' + 
			",tM_SDESC = '" + tMSDESC + '\'' + 
			",tM_DAYS = '" + tMDAYS + '\'' + 
			",lST_2DEAL = '" + lST2DEAL + '\'' + 
			",_id = '" + id + '\'' + 
			",tM_DT1 = '" + tMDT1 + '\'' + 
			",dISC_2DAY = '" + dISC2DAY + '\'' + 
			",tM_DT2 = '" + tMDT2 + '\'' + 
			"}";
		}
}
