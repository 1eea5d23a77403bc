/*
 * Gson target for one guest row from the form-wise guest list response. Each @SerializedName maps
 * an upper-case JSON key to a field. FormWiseGuestListActivity reads fTCD, fFORM and fTNO to build
 * the DataQR path. GuestFormWiseAdapter reads fTNO and the three name parts.
 */
package com.talvoro.kesaritourstravels.DifferentLogin.GuestList;

import com.google.gson.annotations.SerializedName;

public class GuestListArrayResponse {
    /**
     * The annotation string is the JSON key Gson matches. Renaming a Java field keeps the mapping,
     * but editing an annotation string changes which key fills the field.
     */
    @SerializedName("F_AGE")
    private String fAGE;
    @SerializedName("F_FNAME")
    private String fFNAME;
    @SerializedName("F_FORM")
    private String fFORM;
    @SerializedName("F_MF")
    private String fMF;
    @SerializedName("F_MNAME")
    private String fMNAME;
    @SerializedName("F_PPNO")
    private String fPPNO;
    @SerializedName("F_PRE")
    private String fPRE;
    @SerializedName("F_REM")
    private String fREM;
    @SerializedName("F_SNAME")
    private String fSNAME;
    /**
     * F_TCD, F_FORM and F_TNO are joined as "TCD/FORM/TNO" into the DataQR extra when a guest is
     * tapped.
     */
    @SerializedName("F_TCD")
    private String fTCD;
    /**
     * Displayed as the form number on each guest card.
     */
    @SerializedName("F_TNO")
    private String fTNO;
    /**
     * _id is the only key here without the F_ prefix.
     */
    @SerializedName("_id")
    private String id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getfAGE() {
        return fAGE;
    }

    public void setfAGE(String fAGE) {
        this.fAGE = fAGE;
    }

    public String getfFNAME() {
        return fFNAME;
    }

    public void setfFNAME(String fFNAME) {
        this.fFNAME = fFNAME;
    }

    public String getfFORM() {
        return fFORM;
    }

    public void setfFORM(String fFORM) {
        this.fFORM = fFORM;
    }

    public String getfMF() {
        return fMF;
    }

    public void setfMF(String fMF) {
        this.fMF = fMF;
    }

    public String getfMNAME() {
        return fMNAME;
    }

    public void setfMNAME(String fMNAME) {
        this.fMNAME = fMNAME;
    }

    public String getfPPNO() {
        return fPPNO;
    }

    public void setfPPNO(String fPPNO) {
        this.fPPNO = fPPNO;
    }

    public String getfPRE() {
        return fPRE;
    }

    public void setfPRE(String fPRE) {
        this.fPRE = fPRE;
    }

    public String getfREM() {
        return fREM;
    }

    public void setfREM(String fREM) {
        this.fREM = fREM;
    }

    public String getfSNAME() {
        return fSNAME;
    }

    public void setfSNAME(String fSNAME) {
        this.fSNAME = fSNAME;
    }

    public String getfTCD() {
        return fTCD;
    }

    public void setfTCD(String fTCD) {
        this.fTCD = fTCD;
    }

    public String getfTNO() {
        return fTNO;
    }

    public void setfTNO(String fTNO) {
        this.fTNO = fTNO;
    }
}
