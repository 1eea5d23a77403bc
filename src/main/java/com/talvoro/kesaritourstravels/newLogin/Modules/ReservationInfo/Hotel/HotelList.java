/*
 * Carries one hotel entry from the hotel list response's data array. Gson fills its fields by
 * their exact names when HotelDetailsFragment parses HotelListMainPOJO, and
 * HotelList_RecyclerViewAdapter receives the list of these objects.
 */
package com.talvoro.kesaritourstravels.newLogin.Modules.ReservationInfo.Hotel;

public class HotelList {
    /**
     * Every field is a String, so values that look numeric or like dates are kept exactly as the
     * server sent them. Any key the JSON leaves out stays null, so readers must handle null for
     * each field.
     */
    private String F_ADD1;
    /**
     * F_ADD1, F_ADD2 and F_ADD3 are three separate fields. Gson fills each only from the key with
     * the same digit, so a response with fewer keys leaves the rest null.
     */
    private String F_ADD2;
    private String F_ADD3;
    private String F_CHKIN;
    private String F_CHKOUT;
    private String F_CONFDT;
    private String F_COUNTRY;
    /**
     * F_EMAIL and F_EMAILTDS are separate keys, and Gson fills each only from its own key.
     */
    private String F_EMAIL;
    private String F_EMAILTDS;
    private String F_FAX;
    private String F_HLPNAME;
    private String F_MOBILE;
    private String F_NAME;
    /**
     * This is kept as a String, not a number. Any arithmetic on it needs parsing first and must
     * cope with null or non-numeric text.
     */
    private String F_NIGHTS;
    private String F_PIN;
    private String F_PLACE;
    private String F_PLACECD;
    private String F_ROOMA;
    /**
     * Gson maps names with underscores as written, so this field reads only the key F_ROOM_PF.
     */
    private String F_ROOM_PF;
    private String F_STATE;
    private String F_SUPCD;
    private String F_SUPPNO;
    private String F_TEL;
    private String F_TRANNO;
    private String F_WEBSITE;
    /**
     * Gson matches each field by its exact name, leading underscore included here, so renaming a
     * field stops it from being filled.
     */
    private String _id;

    /**
     * The getters and setters only pass fields through. Gson writes the fields directly, so code
     * placed in these methods would not run during parsing.
     */
    public String getF_ADD1() {
        return F_ADD1;
    }

    public void setF_ADD1(String F_ADD1) {
        this.F_ADD1 = F_ADD1;
    }

    public String getF_ADD2() {
        return F_ADD2;
    }

    public void setF_ADD2(String F_ADD2) {
        this.F_ADD2 = F_ADD2;
    }

    public String getF_ADD3() {
        return F_ADD3;
    }

    public void setF_ADD3(String F_ADD3) {
        this.F_ADD3 = F_ADD3;
    }

    /**
     * Returns the text as received, or null if the key was absent; no date parsing happens here.
     */
    public String getF_CHKIN() {
        return F_CHKIN;
    }

    public void setF_CHKIN(String F_CHKIN) {
        this.F_CHKIN = F_CHKIN;
    }

    public String getF_CHKOUT() {
        return F_CHKOUT;
    }

    public void setF_CHKOUT(String F_CHKOUT) {
        this.F_CHKOUT = F_CHKOUT;
    }

    public String getF_CONFDT() {
        return F_CONFDT;
    }

    public void setF_CONFDT(String F_CONFDT) {
        this.F_CONFDT = F_CONFDT;
    }

    public String getF_COUNTRY() {
        return F_COUNTRY;
    }

    public void setF_COUNTRY(String F_COUNTRY) {
        this.F_COUNTRY = F_COUNTRY;
    }

    public String getF_EMAIL() {
        return F_EMAIL;
    }

    public void setF_EMAIL(String F_EMAIL) {
        this.F_EMAIL = F_EMAIL;
    }

    public String getF_EMAILTDS() {
        return F_EMAILTDS;
    }

    public void setF_EMAILTDS(String F_EMAILTDS) {
        this.F_EMAILTDS = F_EMAILTDS;
    }

    public String getF_FAX() {
        return F_FAX;
    }

    public void setF_FAX(String F_FAX) {
        this.F_FAX = F_FAX;
    }

    public String getF_HLPNAME() {
        return F_HLPNAME;
    }

    public void setF_HLPNAME(String F_HLPNAME) {
        this.F_HLPNAME = F_HLPNAME;
    }

    public String getF_MOBILE() {
        return F_MOBILE;
    }

    public void setF_MOBILE(String F_MOBILE) {
        this.F_MOBILE = F_MOBILE;
    }

    public String getF_NAME() {
        return F_NAME;
    }

    public void setF_NAME(String F_NAME) {
        this.F_NAME = F_NAME;
    }

    public String getF_NIGHTS() {
        return F_NIGHTS;
    }

    public void setF_NIGHTS(String F_NIGHTS) {
        this.F_NIGHTS = F_NIGHTS;
    }

    public String getF_PIN() {
        return F_PIN;
    }

    public void setF_PIN(String F_PIN) {
        this.F_PIN = F_PIN;
    }

    public String getF_PLACE() {
        return F_PLACE;
    }

    public void setF_PLACE(String F_PLACE) {
        this.F_PLACE = F_PLACE;
    }

    public String getF_PLACECD() {
        return F_PLACECD;
    }

    public void setF_PLACECD(String F_PLACECD) {
        this.F_PLACECD = F_PLACECD;
    }

    public String getF_ROOMA() {
        return F_ROOMA;
    }

    public void setF_ROOMA(String F_ROOMA) {
        this.F_ROOMA = F_ROOMA;
    }

    public String getF_ROOM_PF() {
        return F_ROOM_PF;
    }

    public void setF_ROOM_PF(String F_ROOM_PF) {
        this.F_ROOM_PF = F_ROOM_PF;
    }

    public String getF_STATE() {
        return F_STATE;
    }

    public void setF_STATE(String F_STATE) {
        this.F_STATE = F_STATE;
    }

    public String getF_SUPCD() {
        return F_SUPCD;
    }

    public void setF_SUPCD(String F_SUPCD) {
        this.F_SUPCD = F_SUPCD;
    }

    public String getF_SUPPNO() {
        return F_SUPPNO;
    }

    public void setF_SUPPNO(String F_SUPPNO) {
        this.F_SUPPNO = F_SUPPNO;
    }

    public String getF_TEL() {
        return F_TEL;
    }

    public void setF_TEL(String F_TEL) {
        this.F_TEL = F_TEL;
    }

    public String getF_TRANNO() {
        return F_TRANNO;
    }

    public void setF_TRANNO(String F_TRANNO) {
        this.F_TRANNO = F_TRANNO;
    }

    public String getF_WEBSITE() {
        return F_WEBSITE;
    }

    public void setF_WEBSITE(String F_WEBSITE) {
        this.F_WEBSITE = F_WEBSITE;
    }

    public String get_id() {
        return _id;
    }

    /**
     * The setters neither validate nor copy; passing null simply clears the field.
     */
    public void set_id(String _id) {
        this._id = _id;
    }
}
