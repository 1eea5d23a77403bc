package com.talvoro.kesaritourstravels.DifferentLogin.GuestList;

import e.g.c.v.c_2;

/**
 * One guest row. fTCD, fFORM and fTNO make the "/"-joined DataQR path that
 * FormWiseGuestListActivity sends on.
 */
public class GuestListArrayResponse {
    /**
     * Every value, F_AGE included, is held as a String, so the age is never treated as a number
     * here.
     */
    @c_2("F_AGE")
    private String fAGE;
    @c_2("F_FNAME")
    private String fFNAME;
    @c_2("F_FORM")
    private String fFORM;
    @c_2("F_MF")
    private String fMF;
    @c_2("F_MNAME")
    private String fMNAME;
    @c_2("F_PPNO")
    private String fPPNO;
    @c_2("F_PRE")
    private String fPRE;
    @c_2("F_REM")
    private String fREM;
    @c_2("F_SNAME")
    private String fSNAME;
    @c_2("F_TCD")
    private String fTCD;
    @c_2("F_TNO")
    private String fTNO;
    @c_2("_id")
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
