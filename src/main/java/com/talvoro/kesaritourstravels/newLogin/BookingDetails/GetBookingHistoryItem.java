/*
 * Holds one booking-history record as Gson reads it from JSON. Gson fills each private field by
 * reflection under the key in its @SerializedName, so the Java names never have to match the wire
 * names. The nested bill2000 and tourName objects and the guestList array are built into their own
 * model types in the same pass. A key missing from the JSON leaves its field at the Java default,
 * which is 0 for int and null for everything else, so callers must check the Strings, objects and
 * list for null. The getters and setters read and write the fields directly, with no checks or
 * copying.
 */
package com.talvoro.kesaritourstravels.newLogin.BookingDetails;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetBookingHistoryItem{

	@SerializedName("bill2000")
	private Bill2000 bill2000;

	@SerializedName("F_AADHAR")
	private String fAADHAR;

	/**
	 * F_AGE, F_FORM, F_GRP, F_TNO, TM_DAYS and TM_PAX are int fields, so Gson needs a whole JSON
	 * number or a quoted one such as "30". A value like 30.5 or "abc" makes the whole record fail
	 * to parse, not only this field.
	 */
	@SerializedName("F_AGE")
	private int fAGE;

	/**
	 * Date-like values such as F_BKDT, TM_DT1 and TM_DT2 are kept as the raw strings the server
	 * sends, and nothing here parses them or checks their format.
	 */
	@SerializedName("F_BKDT")
	private String fBKDT;

	@SerializedName("F_EMAIL")
	private String fEMAIL;

	@SerializedName("F_FNAME")
	private String fFNAME;

	@SerializedName("F_FORM")
	private int fFORM;

	@SerializedName("F_GRP")
	private int fGRP;

	@SerializedName("F_MF")
	private String fMF;

	@SerializedName("F_MNAME")
	private String fMNAME;

	@SerializedName("F_MOBILE")
	private String fMOBILE;

	@SerializedName("F_PANNO")
	private String fPANNO;

	@SerializedName("F_PRE")
	private String fPRE;

	@SerializedName("F_SNAME")
	private String fSNAME;

	@SerializedName("F_TCD")
	private String fTCD;

	@SerializedName("F_TEL")
	private String fTEL;

	@SerializedName("F_TNO")
	private int fTNO;

	/**
	 * Each element of the guestList array becomes a GuestListItem. An empty array gives an empty
	 * list, while an absent or null key gives null.
	 */
	@SerializedName("guestList")
	private List<GuestListItem> guestList;

	/**
	 * The JSON key here is _id, which is distinct from the TM_ID key read into tMID below.
	 */
	@SerializedName("_id")
	private String id;

	@SerializedName("TM_DAYS")
	private int tMDAYS;

	@SerializedName("TM_DT1")
	private String tMDT1;

	@SerializedName("TM_DT2")
	private String tMDT2;

	@SerializedName("TM_ID")
	private String tMID;

	@SerializedName("TM_PAX")
	private int tMPAX;

	@SerializedName("TM_SDESC")
	private String tMSDESC;

	/**
	 * TOURNAME and tourName are separate JSON keys because Gson matches names case by case. This
	 * one takes a plain string, and the other takes a nested object read as a TourName.
	 */
	@SerializedName("TOURNAME")
	private String tOURNAME;

	@SerializedName("TOURSERIES")
	private String tOURSERIES;

	@SerializedName("ZONE")
	private String zONE;

	@SerializedName("tourName")
	private TourName tourName;

	public Bill2000 getBill2000() {
		return bill2000;
	}
	public String getFAADHAR() {
		return fAADHAR;
	}

	public int getFAGE() {
		return fAGE;
	}
	public String getFBKDT() {
		return fBKDT;
	}
	public String getFEMAIL() {
		return fEMAIL;
	}
	public String getFFNAME() {
		return fFNAME;
	}
	public int getFFORM() {
		return fFORM;
	}
	public int getFGRP() {
		return fGRP;
	}
	public String getFMF() {
		return fMF;
	}
	public String getFMNAME() {
		return fMNAME;
	}
	public String getFMOBILE() {
		return fMOBILE;
	}
	public String getFPANNO() {
		return fPANNO;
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

	public String getFTEL() {
		return fTEL;
	}

	public int getFTNO() {
		return fTNO;
	}

	/**
	 * Returns the list object itself, so any change made through it also shows up in this item.
	 */
	public List<GuestListItem> getGuestList() {
		return guestList;
	}

	public String getId() {
		return id;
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

	public String getTOURNAME() {
		return tOURNAME;
	}

	public String getTOURSERIES() {
		return tOURSERIES;
	}

	public TourName getTourName() {
		return tourName;
	}

	public String getZONE() {
		return zONE;
	}

	public void setBill2000(Bill2000 bill2000) {
		this.bill2000 = bill2000;
	}

	public void setFAADHAR(String fAADHAR) {
		this.fAADHAR = fAADHAR;
	}

	public void setFAGE(int fAGE) {
		this.fAGE = fAGE;
	}

	public void setFBKDT(String fBKDT) {
		this.fBKDT = fBKDT;
	}

	public void setFEMAIL(String fEMAIL) {
		this.fEMAIL = fEMAIL;
	}

	public void setFFNAME(String fFNAME) {
		this.fFNAME = fFNAME;
	}

	public void setFFORM(int fFORM) {
		this.fFORM = fFORM;
	}

	public void setFGRP(int fGRP) {
		this.fGRP = fGRP;
	}

	public void setFMF(String fMF) {
		this.fMF = fMF;
	}

	public void setFMNAME(String fMNAME) {
		this.fMNAME = fMNAME;
	}

	public void setFMOBILE(String fMOBILE) {
		this.fMOBILE = fMOBILE;
	}

	public void setFPANNO(String fPANNO) {
		this.fPANNO = fPANNO;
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

	public void setFTEL(String fTEL) {
		this.fTEL = fTEL;
	}

	public void setFTNO(int fTNO) {
		this.fTNO = fTNO;
	}

	/**
	 * Stores the given list reference as it is, and null is accepted.
	 */
	public void setGuestList(List<GuestListItem> guestList) {
		this.guestList = guestList;
	}

	public void setId(String id) {
		this.id = id;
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

	public void setTOURNAME(String tOURNAME) {
		this.tOURNAME = tOURNAME;
	}

	public void setTOURSERIES(String tOURSERIES) {
		this.tOURSERIES = tOURSERIES;
	}

	public void setTourName(TourName tourName) {
		this.tourName = tourName;
	}

	public void setZONE(String zONE) {
		this.zONE = zONE;
	}

	/**
	 * Lists the fields in a fixed order that is unrelated to declaration order, and wraps every
	 * value in single quotes, numbers and nested objects included. A missing string therefore
	 * prints as 'null' and an unset int as '0'. The guestList value prints as a bracketed list of
	 * each GuestListItem's own toString.
	 */
	@Override
	public String toString(){
		return 
			"GetBookingHistoryItem{" + 
			"tOURSERIES = '" + tOURSERIES + '\'' + 
			",tM_PAX = '" + tMPAX + '\'' + 
			",tOURNAME = '" + tOURNAME + '\'' + 
			",f_EMAIL = '" + fEMAIL + '\'' + 
			",f_TEL = '" + fTEL + '\'' +
			",zONE = '" + zONE + '\'' +
			",f_GRP = '" + fGRP + '\'' +
			",f_PRE = '" + fPRE + '\'' +
			",f_FORM = '" + fFORM + '\'' +
			",f_MF = '" + fMF + '\'' +
			",f_PANNO = '" + fPANNO + '\'' +
			",tM_DAYS = '" + tMDAYS + '\'' +
			",f_FNAME = '" + fFNAME + '\'' +
			",f_TNO = '" + fTNO + '\'' +
			",tM_DT1 = '" + tMDT1 + '\'' +
			",tM_DT2 = '" + tMDT2 + '\'' +
			",guestList = '" + guestList + '\'' +
			",f_AGE = '" + fAGE + '\'' +
			",f_SNAME = '" + fSNAME + '\'' +
			",f_MOBILE = '" + fMOBILE + '\'' +
			",tM_ID = '" + tMID + '\'' +
			",f_MNAME = '" + fMNAME + '\'' +
			",tM_SDESC = '" + tMSDESC + '\'' +
			",bill2000 = '" + bill2000 + '\'' +
			",f_TCD = '" + fTCD + '\'' +
			",_id = '" + id + '\'' +
			",f_BKDT = '" + fBKDT + '\'' +
			",f_AADHAR = '" + fAADHAR + '\'' +
			"}";
		}
}
