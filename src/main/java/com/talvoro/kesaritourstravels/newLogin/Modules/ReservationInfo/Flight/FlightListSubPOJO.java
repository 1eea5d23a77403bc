/*
 * Carries one flight row from the response's data array. Gson fills the fields by their exact
 * names, and FlightList_RecyclerViewAdapter reads them to build each list item.
 */
package com.talvoro.kesaritourstravels.newLogin.Modules.ReservationInfo.Flight;

public class FlightListSubPOJO {
    /**
     * Every field is a String, so times, dates and codes come through as the server sent them and
     * are shown without parsing. A key missing from the JSON leaves its field null.
     */
    private String A_TIME;
    /**
     * FlightList_RecyclerViewAdapter shows its vusa view only when this is neither null nor empty.
     */
    private String DBFNAME;
    private String D_TIME;
    private String FLT_CODE;
    private String FLT_DATE;
    private String KT_SYSLOG;
    private String TM_SDESC;
    private String TM_SEC;
    private String TM_SNM;
    private String TM_SSTATUS;
    private String TM_TCD;
    private String TM_TCD1;
    /**
     * Gson matches each field by its exact name, leading underscore included here, so renaming a
     * field stops it from being filled.
     */
    private String _id;

    /**
     * The getters and setters only pass the field through. Gson sets the fields directly and does
     * not call these methods.
     */
    public String getA_TIME() {
        return A_TIME;
    }

    public void setA_TIME(String a_TIME) {
        A_TIME = a_TIME;
    }

    public String getDBFNAME() {
        return DBFNAME;
    }

    public void setDBFNAME(String DBFNAME) {
        this.DBFNAME = DBFNAME;
    }

    public String getD_TIME() {
        return D_TIME;
    }

    public void setD_TIME(String d_TIME) {
        D_TIME = d_TIME;
    }

    public String getFLT_CODE() {
        return FLT_CODE;
    }

    public void setFLT_CODE(String FLT_CODE) {
        this.FLT_CODE = FLT_CODE;
    }

    public String getFLT_DATE() {
        return FLT_DATE;
    }

    public void setFLT_DATE(String FLT_DATE) {
        this.FLT_DATE = FLT_DATE;
    }

    public String getKT_SYSLOG() {
        return KT_SYSLOG;
    }

    public void setKT_SYSLOG(String KT_SYSLOG) {
        this.KT_SYSLOG = KT_SYSLOG;
    }

    public String getTM_SDESC() {
        return TM_SDESC;
    }

    public void setTM_SDESC(String TM_SDESC) {
        this.TM_SDESC = TM_SDESC;
    }

    public String getTM_SEC() {
        return TM_SEC;
    }

    public void setTM_SEC(String TM_SEC) {
        this.TM_SEC = TM_SEC;
    }

    public String getTM_SNM() {
        return TM_SNM;
    }

    public void setTM_SNM(String TM_SNM) {
        this.TM_SNM = TM_SNM;
    }

    public String getTM_SSTATUS() {
        return TM_SSTATUS;
    }

    public void setTM_SSTATUS(String TM_SSTATUS) {
        this.TM_SSTATUS = TM_SSTATUS;
    }

    public String getTM_TCD() {
        return TM_TCD;
    }

    public void setTM_TCD(String TM_TCD) {
        this.TM_TCD = TM_TCD;
    }

    public String getTM_TCD1() {
        return TM_TCD1;
    }

    public void setTM_TCD1(String TM_TCD1) {
        this.TM_TCD1 = TM_TCD1;
    }

    public String get_id() {
        return _id;
    }

    public void set_id(String _id) {
        this._id = _id;
    }
}
