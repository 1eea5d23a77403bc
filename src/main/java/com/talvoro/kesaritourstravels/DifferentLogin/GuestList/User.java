package com.talvoro.kesaritourstravels.DifferentLogin.GuestList;

import com.google.gson.annotations.SerializedName;

public class User {

    @SerializedName("_id")
    private String id;
    @SerializedName("F_AGE")
    private String fAGE;
    @SerializedName("F_FNAME")
    private String fFNAME;
    @SerializedName("F_FORM")
    private String fFORM;
    @SerializedName("F_GRP")
    private String fGRP;
    @SerializedName("F_LASTRECP")
    private String fLASTRECP;
    @SerializedName("F_MF")
    private String fMF;
    @SerializedName("F_MNAME")
    private String fMNAME;
    @SerializedName("F_PRE")
    private String fPRE;
    @SerializedName("F_ROOMTYP")
    private String fROOMTYP;
    @SerializedName("F_SNAME")
    private String fSNAME;
    /**
     * QrScanner joins this with fFORM as "TCD/FORM" and passes the result on as "DataQR".
     */
    @SerializedName("F_TCD")
    private String fTCD;
    @SerializedName("F_TEL")
    private String fTEL;
    @SerializedName("F_TNO")
    private String fTNO;
    @SerializedName("FULLINRCOS")
    private String fULLINRCOS;
    @SerializedName("FULLINRFLG")
    private String fULLINRFLG;
    @SerializedName("FULLINRPAX")
    private String fULLINRPAX;

    /**
     * @return The id
     */
    public String getId() {
        return id;
    }

    /**
     * @return The fAGE
     */
    public String getfAGE() {
        return fAGE;
    }

    /**
     * @return The fFNAME
     */
    public String getfFNAME() {
        return fFNAME;
    }

    /**
     * @return The fFORM
     */
    public String getfFORM() {
        return fFORM;
    }

    /**
     * @return The fGRP
     */
    public String getfGRP() {
        return fGRP;
    }

    /**
     * @return The fLASTRECP
     */
    public String getfLASTRECP() {
        return fLASTRECP;
    }

    /**
     * @return The fMF
     */
    public String getfMF() {
        return fMF;
    }

    /**
     * @return The fMNAME
     */
    public String getfMNAME() {
        return fMNAME;
    }

    /**
     * @return The fPRE
     */
    public String getfPRE() {
        return fPRE;
    }

    /**
     * @return The fROOMTYP
     */
    public String getfROOMTYP() {
        return fROOMTYP;
    }

    /**
     * @return The fSNAME
     */
    public String getfSNAME() {
        return fSNAME;
    }

    /**
     * @return The fTCD
     */
    public String getfTCD() {
        return fTCD;
    }

    /**
     * @return The fTEL
     */
    public String getfTEL() {
        return fTEL;
    }

    /**
     * @return The fTNO
     */
    public String getfTNO() {
        return fTNO;
    }

    /**
     * @return The fULLINRCOS
     */
    public String getfULLINRCOS() {
        return fULLINRCOS;
    }

    /**
     * @return The fULLINRFLG
     */
    public String getfULLINRFLG() {
        return fULLINRFLG;
    }

    /**
     * @return The fULLINRPAX
     */
    public String getfULLINRPAX() {
        return fULLINRPAX;
    }

    /**
     * @param id The _id
     */
    public void setId(String id) {
        this.id = id;
    }

    /**
     * @param fAGE The F_AGE
     */
    public void setfAGE(String fAGE) {
        this.fAGE = fAGE;
    }

    /**
     * @param fFNAME The F_FNAME
     */
    public void setfFNAME(String fFNAME) {
        this.fFNAME = fFNAME;
    }

    /**
     * @param fFORM The F_FORM
     */
    public void setfFORM(String fFORM) {
        this.fFORM = fFORM;
    }

    /**
     * @param fGRP The F_GRP
     */
    public void setfGRP(String fGRP) {
        this.fGRP = fGRP;
    }

    /**
     * @param fLASTRECP The F_LASTRECP
     */
    public void setfLASTRECP(String fLASTRECP) {
        this.fLASTRECP = fLASTRECP;
    }

    /**
     * @param fMF The F_MF
     */
    public void setfMF(String fMF) {
        this.fMF = fMF;
    }

    /**
     * @param fMNAME The F_MNAME
     */
    public void setfMNAME(String fMNAME) {
        this.fMNAME = fMNAME;
    }

    /**
     * @param fPRE The F_PRE
     */
    public void setfPRE(String fPRE) {
        this.fPRE = fPRE;
    }

    /**
     * @param fROOMTYP The F_ROOMTYP
     */
    public void setfROOMTYP(String fROOMTYP) {
        this.fROOMTYP = fROOMTYP;
    }

    /**
     * @param fSNAME The F_SNAME
     */
    public void setfSNAME(String fSNAME) {
        this.fSNAME = fSNAME;
    }

    /**
     * @param fTCD The F_TCD
     */
    public void setfTCD(String fTCD) {
        this.fTCD = fTCD;
    }

    /**
     * @param fTEL The F_TEL
     */
    public void setfTEL(String fTEL) {
        this.fTEL = fTEL;
    }

    /**
     * @param fTNO The F_TNO
     */
    public void setfTNO(String fTNO) {
        this.fTNO = fTNO;
    }

    /**
     * @param fULLINRCOS The FULLINRCOS
     */
    public void setfULLINRCOS(String fULLINRCOS) {
        this.fULLINRCOS = fULLINRCOS;
    }

    /**
     * @param fULLINRFLG The FULLINRFLG
     */
    public void setfULLINRFLG(String fULLINRFLG) {
        this.fULLINRFLG = fULLINRFLG;
    }

    /**
     * @param fULLINRPAX The FULLINRPAX
     */
    public void setfULLINRPAX(String fULLINRPAX) {
        this.fULLINRPAX = fULLINRPAX;
    }
}
