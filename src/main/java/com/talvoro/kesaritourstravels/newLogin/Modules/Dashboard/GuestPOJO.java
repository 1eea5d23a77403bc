/*
 * Holds one guest record as Gson reads it, with each field filled from the JSON key in its
 * SerializedName annotation. GuestAdapter reads the name, passport number, mobile and date fields
 * for display. It reads the tour code, form and traveller numbers to build upload paths and
 * pending-document extras; the other fields are only carried and printed.
 */
package com.talvoro.kesaritourstravels.newLogin.Modules.Dashboard;

import com.google.gson.annotations.SerializedName;

public class GuestPOJO {
    /**
     * Gson matches fields by these annotated keys, not by the getter or setter names, so renaming
     * a getter such as getfTNO does not change parsing.
     */
    @SerializedName("F_ADD1")
    private String fADD1;
    @SerializedName("F_ADD2")
    private String fADD2;
    @SerializedName("F_ADD3")
    private String fADD3;
    @SerializedName("F_ADD4")
    private String fADD4;
    /**
     * A missing or null F_AGE leaves the int at 0 rather than null.
     */
    @SerializedName("F_AGE")
    private int fAGE;
    @SerializedName("F_BIRTHDT")
    private String fBIRTHDT;
    @SerializedName("F_BKACODE")
    private String fBKACODE;
    @SerializedName("F_BKDT")
    private String fBKDT;
    @SerializedName("F_BKIDNO")
    private String fBKIDNO;
    @SerializedName("F_FNAME")
    private String fFNAME;
    /**
     * An absent key leaves this at 0, which GuestAdapter would then send as form 0 in the upload
     * path and the FormNo extra.
     */
    @SerializedName("F_FORM")
    private int fFORM;
    @SerializedName("F_MARRDT")
    private String fMARRDT;
    @SerializedName("F_MF")
    private String fMF;
    @SerializedName("F_MNAME")
    private String fMNAME;
    @SerializedName("F_MOBILE")
    private String fMOBILE;
    @SerializedName("F_PIN")
    private String fPIN;
    /**
     * GuestAdapter expects this and F_PPISSDT in the form yyyy-MM-dd'T'HH:mm:ss.SSS'Z' and shows
     * them as dd/MM/yyyy.
     */
    @SerializedName("F_PPEXPDT")
    private String fPPEXPDT;
    @SerializedName("F_PPISSDT")
    private String fPPISSDT;
    /**
     * Shown as stored in the issue place view of each row.
     */
    @SerializedName("F_PPISSPL")
    private String fPPISSPL;
    @SerializedName("F_PPNAME")
    private String fPPNAME;
    /**
     * Shown by GuestAdapter in the passport number view; a null value leaves that view empty.
     */
    @SerializedName("F_PPNO")
    private String fPPNO;
    @SerializedName("F_PRE")
    private String fPRE;
    @SerializedName("F_SNAME")
    private String fSNAME;
    /**
     * Tour code, the first segment after guest_documents in the upload path built by GuestAdapter.
     */
    @SerializedName("F_TCD")
    private String fTCD;
    /**
     * Traveller number, the last upload path segment; it is an int, so a missing key gives 0.
     */
    @SerializedName("F_TNO")
    private int fTNO;
    @SerializedName("_id")
    private String id;
    @SerializedName("TM_DT1")
    private String tMDT1;
    @SerializedName("TM_DT2")
    private String tMDT2;

    public String getFADD1() {
        return fADD1;
    }

    public String getFADD2() {
        return fADD2;
    }

    public String getFADD3() {
        return fADD3;
    }

    public String getFADD4() {
        return fADD4;
    }

    public int getFAGE() {
        return fAGE;
    }

    public String getFBIRTHDT() {
        return fBIRTHDT;
    }

    public String getFBKACODE() {
        return fBKACODE;
    }

    public String getFBKDT() {
        return fBKDT;
    }

    public String getFBKIDNO() {
        return fBKIDNO;
    }

    /**
     * getFFNAME and getFSNAME are joined with a space for the row heading in GuestAdapter.
     */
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

    /**
     * Returned as stored, with no formatting, and shown directly in the mobile number view.
     */
    public String getFMOBILE() {
        return fMOBILE;
    }

    public String getFPIN() {
        return fPIN;
    }

    public String getFPPEXPDT() {
        return fPPEXPDT;
    }

    public String getFPPISSDT() {
        return fPPISSDT;
    }

    public String getFPPISSPL() {
        return fPPISSPL;
    }

    public String getFPPNAME() {
        return fPPNAME;
    }

    public String getFPPNO() {
        return fPPNO;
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

    public String getTMDT1() {
        return tMDT1;
    }

    public String getTMDT2() {
        return tMDT2;
    }

    /**
     * The lowercase f in getfTNO and setfTNO differs from the other accessors; callers must use
     * this exact name.
     */
    public int getfTNO() {
        return fTNO;
    }

    /**
     * Setters only assign; none validates or trims, so values set here reach the adapter exactly
     * as given.
     */
    public void setFADD1(String fADD1) {
        this.fADD1 = fADD1;
    }

    public void setFADD2(String fADD2) {
        this.fADD2 = fADD2;
    }

    public void setFADD3(String fADD3) {
        this.fADD3 = fADD3;
    }

    public void setFADD4(String fADD4) {
        this.fADD4 = fADD4;
    }

    public void setFAGE(int fAGE) {
        this.fAGE = fAGE;
    }

    public void setFBIRTHDT(String fBIRTHDT) {
        this.fBIRTHDT = fBIRTHDT;
    }

    public void setFBKACODE(String fBKACODE) {
        this.fBKACODE = fBKACODE;
    }

    public void setFBKDT(String fBKDT) {
        this.fBKDT = fBKDT;
    }

    public void setFBKIDNO(String fBKIDNO) {
        this.fBKIDNO = fBKIDNO;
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

    public void setFMOBILE(String fMOBILE) {
        this.fMOBILE = fMOBILE;
    }

    public void setFPIN(String fPIN) {
        this.fPIN = fPIN;
    }

    public void setFPPEXPDT(String fPPEXPDT) {
        this.fPPEXPDT = fPPEXPDT;
    }

    public void setFPPISSDT(String fPPISSDT) {
        this.fPPISSDT = fPPISSDT;
    }

    public void setFPPISSPL(String fPPISSPL) {
        this.fPPISSPL = fPPISSPL;
    }

    public void setFPPNAME(String fPPNAME) {
        this.fPPNAME = fPPNAME;
    }

    public void setFPPNO(String fPPNO) {
        this.fPPNO = fPPNO;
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

    public void setTMDT1(String tMDT1) {
        this.tMDT1 = tMDT1;
    }

    public void setTMDT2(String tMDT2) {
        this.tMDT2 = tMDT2;
    }

    public void setfTNO(int fTNO) {
        this.fTNO = fTNO;
    }

    @Override
    public String toString() {
        // Prints fields as name = 'value' pairs in an order unlike the declarations. Ints are
        // quoted too, so form 12 appears as f_FORM = '12', and null Strings print as 'null'.
        return
                "GuestPOJO{" +
                        "f_PPNO = '" + fPPNO + '\'' +
                        ",f_PPISSPL = '" + fPPISSPL + '\'' +
                        ",f_PRE = '" + fPRE + '\'' +
                        ",f_FORM = '" + fFORM + '\'' +
                        ",f_MF = '" + fMF + '\'' +
                        ",f_FNAME = '" + fFNAME + '\'' +
                        ",tM_DT1 = '" + tMDT1 + '\'' +
                        ",f_BKIDNO = '" + fBKIDNO + '\'' +
                        ",tM_DT2 = '" + tMDT2 + '\'' +
                        ",f_MARRDT = '" + fMARRDT + '\'' +
                        ",f_BKACODE = '" + fBKACODE + '\'' +
                        ",f_AGE = '" + fAGE + '\'' +
                        ",f_ADD4 = '" + fADD4 + '\'' +
                        ",f_SNAME = '" + fSNAME + '\'' +
                        ",f_MOBILE = '" + fMOBILE + '\'' +
                        ",f_ADD1 = '" + fADD1 + '\'' +
                        ",f_PPEXPDT = '" + fPPEXPDT + '\'' +
                        ",f_ADD2 = '" + fADD2 + '\'' +
                        ",f_ADD3 = '" + fADD3 + '\'' +
                        ",f_PPISSDT = '" + fPPISSDT + '\'' +
                        ",f_BIRTHDT = '" + fBIRTHDT + '\'' +
                        ",f_MNAME = '" + fMNAME + '\'' +
                        ",f_PPNAME = '" + fPPNAME + '\'' +
                        ",f_TCD = '" + fTCD + '\'' +
                        ",f_PIN = '" + fPIN + '\'' +
                        ",_id = '" + id + '\'' +
                        ",f_BKDT = '" + fBKDT + '\'' +
                        "}";
    }
}
