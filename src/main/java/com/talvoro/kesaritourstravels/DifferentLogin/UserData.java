/*
 * Holds one record as a flat set of String properties, each with a getter that returns the field
 * unchanged and a setter that overwrites it. No method reads any other field, converts, validates
 * or derives a value. Every property therefore starts as null and afterwards holds exactly what
 * its last setter call passed, null and empty text included. Calls can come in any order, and the
 * only state is the instance's own fields, none of which is synchronised. UserInfo in the same
 * package carries a list of these objects next to a message.
 */
package com.talvoro.kesaritourstravels.DifferentLogin;

/**
 * No constructor is declared, so Java supplies a public no-argument one, and values get in only
 * through the setters or by reflection on the private fields. The class does not override equals
 * or hashCode, so two instances holding identical values are still unequal, and collections
 * compare them by identity.
 */
public class UserData {

    /**
     * The accessors for _id are the last methods in the class. Where a field or its accessors sit
     * makes no difference, since Java lets methods use fields declared anywhere in the class body.
     */
    private String _id;
    /**
     * Nothing here requires DBFKEY or _id to be set, non-empty or unique, and setting one never
     * changes the other.
     */
    private String DBFKEY;
    private String DBFNAME;

    /**
     * F_ADD1 to F_ADD3, and F_ADD4 declared further down, are independent. Nothing joins them, so
     * a caller building one text from them must concatenate the parts and handle null ones itself.
     */
    private String F_ADD1;
    private String F_ADD2;
    private String F_ADD3;

    /**
     * Number-like values such as this one stay Strings, so leading zeros, spaces and separators
     * are kept exactly as given, and non-digit text is accepted without error.
     */
    private String F_PIN;
    private String F_FAX;
    private String F_MOBILE;
    private String F_EMAIL;

    private String F_REM;
    private String F_NATION;

    /**
     * Returns the stored reference. Since String is immutable, a caller holding it cannot alter
     * this object; only a setter changes the field.
     */
    public String getDBFKEY() {
        return DBFKEY;
    }

    public void setDBFKEY(String DBFKEY) {
        this.DBFKEY = DBFKEY;
    }

    public String getDBFNAME() {
        return DBFNAME;
    }

    public void setDBFNAME(String DBFNAME) {
        this.DBFNAME = DBFNAME;
    }

    public String getF_ADD1() {
        return F_ADD1;
    }

    /**
     * The parameter differs from the field only by its lowercase first letter, so the bare
     * assignment reaches the field. Setters whose parameter has the field's exact name need this.
     * instead.
     */
    public void setF_ADD1(String f_ADD1) {
        F_ADD1 = f_ADD1;
    }

    public String getF_ADD2() {
        return F_ADD2;
    }

    public void setF_ADD2(String f_ADD2) {
        F_ADD2 = f_ADD2;
    }

    public String getF_ADD3() {
        return F_ADD3;
    }

    public void setF_ADD3(String f_ADD3) {
        F_ADD3 = f_ADD3;
    }

    public String getF_PIN() {
        return F_PIN;
    }

    public void setF_PIN(String f_PIN) {
        F_PIN = f_PIN;
    }

    public String getF_FAX() {
        return F_FAX;
    }

    public void setF_FAX(String f_FAX) {
        // Here this. is not needed, because the parameter is named f_FAX and does not hide the
        // field.
        this.F_FAX = f_FAX;
    }

    public String getF_MOBILE() {
        return F_MOBILE;
    }

    /**
     * The parameter has the field's exact name and hides it, so this. is required: writing
     * F_MOBILE = F_MOBILE would assign the parameter to itself and leave the field null.
     */
    public void setF_MOBILE(String F_MOBILE) {
        this.F_MOBILE = F_MOBILE;
    }

    public String getF_EMAIL() {
        return F_EMAIL;
    }

    public void setF_EMAIL(String f_EMAIL) {
        F_EMAIL = f_EMAIL;
    }


    /**
     * The fields from here to PP_YN get their accessors further down. Every field in the class has
     * exactly one getter and one setter, and no method uses a field in any other way.
     */
    private String BKACODE_BR;
    private String BNKSTAT_YN;
    private String B_________;
    private String F_AGE;
    /**
     * Like every field, this is never parsed, so sorting or comparing such values orders
     * characters rather than numbers or times: "9" comes after "10".
     */
    private String F_BDT;
    private String F_BGT;
    private String F_BIRTHDT;
    private String F_BKACODE;
    private String F_BKAFORM;
    private String F_BKDT;
    private String F_BKIDNO;
    private String F_BNATION;
    private String F_BPLACE;
    private String F_CUSTGRP;
    private String F_EMRGNAME;
    private String F_EMRGTEL;
    private String F_EMRGMOB;
    private String F_EXCLNTSR;
    /**
     * F_EXPIRY is separate from F_PPEXPDT; setting one does not fill the other.
     */
    private String F_EXPIRY;
    private String F_FLTFOOD;
    private String F_FNAME;
    private String F_FOOD;
    private String F_FORM;
    private String F_GRP;
    private String F_INSURE;
    private String F_MARRDT;
    private String F_MDT;
    private String F_MF;
    private String F_MNAME;
    private String F_NEWTEL;
    private String F_NOPER;
    private String F_PAGER;
    private String F_PANNO;
    private String F_PPADD1;
    private String F_PPADD2;
    private String F_PPADD3;
    private String F_PPBLNKPG;
    private String F_PPEXPDT;
    private String F_PPISSDT;
    private String F_PPISSPL;
    private String F_PPNAME;
    private String F_PPNO;
    private String F_PRE;
    private String F_PROFESS;
    private String F_PRTFLG;
    private String F_RESICITY;
    private String F_ROOMTYP;
    private String F_SHAIL;
    private String F_SNAME;
    private String F_STATUS;
    private String F_STD;
    /**
     * AGE_2DAY, F_AGE, ageOnDeparture and ageOnArrival are each stored, not computed. No field is
     * derived from another, so these can disagree unless the caller keeps them in step.
     */
    private String AGE_2DAY;
    private String F_TCD;
    private String F_TEL;
    private String F_TNO;
    /**
     * F_UPDDT and F_UPDFLG change only through their own setters, so writing any other field
     * leaves them as they were.
     */
    private String F_UPDDT;
    private String F_UPDFLG;
    private String F_VIDET1;
    private String F_VIDET2;
    private String F_VIDET3;
    private String F_VIDET4;
    private String F_VIDET5;
    private String F_VIP;
    private String F_VISEC1;
    private String F_VISEC2;
    private String F_VISEC3;
    private String F_VISEC4;
    private String F_VISEC5;
    private String F_WEBSITE;
    private String F_WORK;
    /**
     * GST_NO and GST_STATE are set separately and never checked against each other.
     */
    private String GST_NO;
    private String GST_STATE;
    private String HISTRECNO;
    private String ITAX_YN;
    private String KT_CUSTNO;
    private String KT_SYSNO;
    private String KT_SYSLOG;
    private String KTPL_IDNO;
    /**
     * Fields whose names end in _YN, like this one, are Strings rather than booleans. Any text,
     * null or empty value is stored as given, so readers must choose which values to treat as
     * true.
     */
    private String PAN_YN;
    private String PHOTO_YN;
    private String PP_YN;

    /**
     * The class never fills created_on itself; like the rest, it stays null until its setter runs.
     */
    private String created_on;
    private String ageOnDeparture;
    private String ageOnArrival;


    /**
     * Returns null until setAgeOnArrival runs; the other age fields are not consulted.
     */
    public String getAgeOnArrival() {
        return ageOnArrival;
    }

    public void setAgeOnArrival(String ageOnArrival) {
        this.ageOnArrival = ageOnArrival;
    }

    public String getAgeOnDeparture() {
        return ageOnDeparture;
    }

    public void setAgeOnDeparture(String ageOnDeparture) {
        this.ageOnDeparture = ageOnDeparture;
    }

    public String getCreated_on() {
        return created_on;
    }

    public void setCreated_on(String created_on) {
        this.created_on = created_on;
    }

    /**
     * ADDRESS___ is separate from F_ADD1 to F_ADD4, and writing one leaves the others unchanged.
     */
    private String ADDRESS___;

    public String getADDRESS___() {
        return ADDRESS___;
    }

    public void setADDRESS___(String ADDRESS___) {
        this.ADDRESS___ = ADDRESS___;
    }

    public String getAGE_2DAY() {
        return AGE_2DAY;
    }

    public void setAGE_2DAY(String AGE_2DAY) {
        this.AGE_2DAY = AGE_2DAY;
    }

    public String getBKACODE_BR() {
        return BKACODE_BR;
    }

    public void setBKACODE_BR(String BKACODE_BR) {
        this.BKACODE_BR = BKACODE_BR;
    }

    public String getBNKSTAT_YN() {
        return BNKSTAT_YN;
    }

    public void setBNKSTAT_YN(String BNKSTAT_YN) {
        this.BNKSTAT_YN = BNKSTAT_YN;
    }

    /**
     * Underscore-padded names such as B_________ are ordinary identifiers. The accessor names
     * repeat them exactly, and the parameter's lowercase first letter lets the bare assignment
     * reach the field.
     */
    public String getB_________() {
        return B_________;
    }

    public void setB_________(String b_________) {
        B_________ = b_________;
    }

    /**
     * EMERG_____ is independent of F_EMRGNAME, F_EMRGTEL and F_EMRGMOB; none of them is filled
     * from the others.
     */
    public String getEMERG_____() {
        return EMERG_____;
    }

    public void setEMERG_____(String EMERG_____) {
        this.EMERG_____ = EMERG_____;
    }

    private String EMERG_____;

    public String getF_ADD4() {
        return F_ADD4;
    }

    public void setF_ADD4(String f_ADD4) {
        F_ADD4 = f_ADD4;
    }

    private String F_ADD4;

    public String getF_AGE() {
        return F_AGE;
    }

    public void setF_AGE(String f_AGE) {
        F_AGE = f_AGE;
    }

    public String getF_BDT() {
        return F_BDT;
    }

    public void setF_BDT(String f_BDT) {
        F_BDT = f_BDT;
    }

    public String getF_BGT() {
        return F_BGT;
    }

    public void setF_BGT(String f_BGT) {
        F_BGT = f_BGT;
    }

    public String getF_BIRTHDT() {
        return F_BIRTHDT;
    }

    public void setF_BIRTHDT(String f_BIRTHDT) {
        F_BIRTHDT = f_BIRTHDT;
    }

    public String getF_BKACODE() {
        return F_BKACODE;
    }

    public void setF_BKACODE(String f_BKACODE) {
        F_BKACODE = f_BKACODE;
    }

    public String getF_BKAFORM() {
        return F_BKAFORM;
    }

    public void setF_BKAFORM(String f_BKAFORM) {
        F_BKAFORM = f_BKAFORM;
    }

    public String getF_BKDT() {
        return F_BKDT;
    }

    public void setF_BKDT(String f_BKDT) {
        F_BKDT = f_BKDT;
    }

    public String getF_BKIDNO() {
        return F_BKIDNO;
    }

    public void setF_BKIDNO(String f_BKIDNO) {
        F_BKIDNO = f_BKIDNO;
    }

    public String getF_BNATION() {
        return F_BNATION;
    }

    public void setF_BNATION(String f_BNATION) {
        F_BNATION = f_BNATION;
    }

    public String getF_BPLACE() {
        return F_BPLACE;
    }

    public void setF_BPLACE(String f_BPLACE) {
        F_BPLACE = f_BPLACE;
    }

    public String getF_CUSTGRP() {
        return F_CUSTGRP;
    }

    public void setF_CUSTGRP(String f_CUSTGRP) {
        F_CUSTGRP = f_CUSTGRP;
    }

    public String getF_EMRGNAME() {
        return F_EMRGNAME;
    }

    public void setF_EMRGNAME(String f_EMRGNAME) {
        F_EMRGNAME = f_EMRGNAME;
    }

    public String getF_EMRGTEL() {
        return F_EMRGTEL;
    }

    public void setF_EMRGTEL(String f_EMRGTEL) {
        F_EMRGTEL = f_EMRGTEL;
    }

    public String getF_EMRGMOB() {
        return F_EMRGMOB;
    }

    public void setF_EMRGMOB(String f_EMRGMOB) {
        F_EMRGMOB = f_EMRGMOB;
    }

    public String getF_EXCLNTSR() {
        return F_EXCLNTSR;
    }

    public void setF_EXCLNTSR(String f_EXCLNTSR) {
        F_EXCLNTSR = f_EXCLNTSR;
    }

    public String getF_EXPIRY() {
        return F_EXPIRY;
    }

    public void setF_EXPIRY(String f_EXPIRY) {
        F_EXPIRY = f_EXPIRY;
    }

    public String getF_FLTFOOD() {
        return F_FLTFOOD;
    }

    public void setF_FLTFOOD(String f_FLTFOOD) {
        F_FLTFOOD = f_FLTFOOD;
    }

    public String getF_FNAME() {
        return F_FNAME;
    }

    public void setF_FNAME(String f_FNAME) {
        F_FNAME = f_FNAME;
    }

    public String getF_FOOD() {
        return F_FOOD;
    }

    public void setF_FOOD(String f_FOOD) {
        F_FOOD = f_FOOD;
    }

    public String getF_FORM() {
        return F_FORM;
    }

    public void setF_FORM(String f_FORM) {
        F_FORM = f_FORM;
    }

    public String getF_GRP() {
        return F_GRP;
    }

    public void setF_GRP(String f_GRP) {
        F_GRP = f_GRP;
    }

    public String getF_INSURE() {
        return F_INSURE;
    }

    public void setF_INSURE(String f_INSURE) {
        F_INSURE = f_INSURE;
    }

    public String getF_MARRDT() {
        return F_MARRDT;
    }

    public void setF_MARRDT(String f_MARRDT) {
        F_MARRDT = f_MARRDT;
    }

    public String getF_MDT() {
        return F_MDT;
    }

    public void setF_MDT(String f_MDT) {
        F_MDT = f_MDT;
    }

    public String getF_MF() {
        return F_MF;
    }

    public void setF_MF(String f_MF) {
        F_MF = f_MF;
    }

    public String getF_MNAME() {
        return F_MNAME;
    }

    public void setF_MNAME(String f_MNAME) {
        F_MNAME = f_MNAME;
    }

    public String getF_NEWTEL() {
        return F_NEWTEL;
    }

    public void setF_NEWTEL(String f_NEWTEL) {
        F_NEWTEL = f_NEWTEL;
    }


    public String getF_REM() {
        return F_REM;
    }

    public void setF_REM(String f_REM) {
        F_REM = f_REM;
    }

    /**
     * Returns null until setF_NATION runs; F_BNATION is a separate field and is not consulted.
     */
    public String getF_NATION() {
        return F_NATION;
    }

    public void setF_NATION(String f_NATION) {
        F_NATION = f_NATION;
    }


    public String getF_NOPER() {
        return F_NOPER;
    }

    public void setF_NOPER(String f_NOPER) {
        F_NOPER = f_NOPER;
    }

    public String getF_PAGER() {
        return F_PAGER;
    }

    public void setF_PAGER(String f_PAGER) {
        F_PAGER = f_PAGER;
    }

    public String getF_PANNO() {
        return F_PANNO;
    }

    public void setF_PANNO(String f_PANNO) {
        F_PANNO = f_PANNO;
    }

    /**
     * F_PPADD1 to F_PPADD3 are separate from F_ADD1 to F_ADD4 and from ADDRESS___, and nothing
     * copies values between these groups.
     */
    public String getF_PPADD1() {
        return F_PPADD1;
    }

    public void setF_PPADD1(String f_PPADD1) {
        F_PPADD1 = f_PPADD1;
    }

    public String getF_PPADD2() {
        return F_PPADD2;
    }

    public void setF_PPADD2(String f_PPADD2) {
        F_PPADD2 = f_PPADD2;
    }

    public String getF_PPADD3() {
        return F_PPADD3;
    }

    public void setF_PPADD3(String f_PPADD3) {
        F_PPADD3 = f_PPADD3;
    }

    public String getF_PPBLNKPG() {
        return F_PPBLNKPG;
    }

    public void setF_PPBLNKPG(String f_PPBLNKPG) {
        F_PPBLNKPG = f_PPBLNKPG;
    }

    public String getF_PPEXPDT() {
        return F_PPEXPDT;
    }

    public void setF_PPEXPDT(String f_PPEXPDT) {
        F_PPEXPDT = f_PPEXPDT;
    }

    public String getF_PPISSDT() {
        return F_PPISSDT;
    }

    public void setF_PPISSDT(String f_PPISSDT) {
        F_PPISSDT = f_PPISSDT;
    }

    public String getF_PPISSPL() {
        return F_PPISSPL;
    }

    public void setF_PPISSPL(String f_PPISSPL) {
        F_PPISSPL = f_PPISSPL;
    }

    public String getF_PPNAME() {
        return F_PPNAME;
    }

    public void setF_PPNAME(String f_PPNAME) {
        F_PPNAME = f_PPNAME;
    }

    public String getF_PPNO() {
        return F_PPNO;
    }

    public void setF_PPNO(String f_PPNO) {
        F_PPNO = f_PPNO;
    }

    public String getF_PRE() {
        return F_PRE;
    }

    public void setF_PRE(String f_PRE) {
        F_PRE = f_PRE;
    }

    public String getF_PROFESS() {
        return F_PROFESS;
    }

    public void setF_PROFESS(String f_PROFESS) {
        F_PROFESS = f_PROFESS;
    }

    public String getF_PRTFLG() {
        return F_PRTFLG;
    }

    public void setF_PRTFLG(String f_PRTFLG) {
        F_PRTFLG = f_PRTFLG;
    }

    public String getF_RESICITY() {
        return F_RESICITY;
    }

    public void setF_RESICITY(String f_RESICITY) {
        F_RESICITY = f_RESICITY;
    }

    public String getF_ROOMTYP() {
        return F_ROOMTYP;
    }

    public void setF_ROOMTYP(String f_ROOMTYP) {
        F_ROOMTYP = f_ROOMTYP;
    }

    public String getF_SHAIL() {
        return F_SHAIL;
    }

    public void setF_SHAIL(String f_SHAIL) {
        F_SHAIL = f_SHAIL;
    }

    public String getF_SNAME() {
        return F_SNAME;
    }

    public void setF_SNAME(String f_SNAME) {
        F_SNAME = f_SNAME;
    }

    public String getF_STATUS() {
        return F_STATUS;
    }

    public void setF_STATUS(String f_STATUS) {
        F_STATUS = f_STATUS;
    }

    public String getF_STD() {
        return F_STD;
    }

    public void setF_STD(String f_STD) {
        F_STD = f_STD;
    }

    public String getF_TCD() {
        return F_TCD;
    }

    public void setF_TCD(String f_TCD) {
        F_TCD = f_TCD;
    }

    public String getF_TEL() {
        return F_TEL;
    }

    public void setF_TEL(String f_TEL) {
        F_TEL = f_TEL;
    }

    public String getF_TNO() {
        return F_TNO;
    }

    public void setF_TNO(String f_TNO) {
        F_TNO = f_TNO;
    }

    public String getF_UPDDT() {
        return F_UPDDT;
    }

    public void setF_UPDDT(String f_UPDDT) {
        F_UPDDT = f_UPDDT;
    }

    public String getF_UPDFLG() {
        return F_UPDFLG;
    }

    public void setF_UPDFLG(String f_UPDFLG) {
        F_UPDFLG = f_UPDFLG;
    }

    /**
     * F_VIDET1 to F_VIDET5 and F_VISEC1 to F_VISEC5 are ten independent fields, not an indexed
     * collection. Adding a sixth of either means writing a new field, getter and setter by hand,
     * and callers must name each one.
     */
    public String getF_VIDET1() {
        return F_VIDET1;
    }

    public void setF_VIDET1(String f_VIDET1) {
        F_VIDET1 = f_VIDET1;
    }

    public String getF_VIDET2() {
        return F_VIDET2;
    }

    public void setF_VIDET2(String f_VIDET2) {
        F_VIDET2 = f_VIDET2;
    }

    public String getF_VIDET3() {
        return F_VIDET3;
    }

    public void setF_VIDET3(String f_VIDET3) {
        F_VIDET3 = f_VIDET3;
    }

    public String getF_VIDET4() {
        return F_VIDET4;
    }

    public void setF_VIDET4(String f_VIDET4) {
        F_VIDET4 = f_VIDET4;
    }

    public String getF_VIDET5() {
        return F_VIDET5;
    }

    public void setF_VIDET5(String f_VIDET5) {
        F_VIDET5 = f_VIDET5;
    }

    public String getF_VIP() {
        return F_VIP;
    }

    public void setF_VIP(String f_VIP) {
        F_VIP = f_VIP;
    }

    public String getF_VISEC1() {
        return F_VISEC1;
    }

    public void setF_VISEC1(String f_VISEC1) {
        F_VISEC1 = f_VISEC1;
    }

    public String getF_VISEC2() {
        return F_VISEC2;
    }

    public void setF_VISEC2(String f_VISEC2) {
        F_VISEC2 = f_VISEC2;
    }

    public String getF_VISEC3() {
        return F_VISEC3;
    }

    public void setF_VISEC3(String f_VISEC3) {
        F_VISEC3 = f_VISEC3;
    }

    public String getF_VISEC4() {
        return F_VISEC4;
    }

    public void setF_VISEC4(String f_VISEC4) {
        F_VISEC4 = f_VISEC4;
    }

    public String getF_VISEC5() {
        return F_VISEC5;
    }

    public void setF_VISEC5(String f_VISEC5) {
        F_VISEC5 = f_VISEC5;
    }

    public String getF_WEBSITE() {
        return F_WEBSITE;
    }

    public void setF_WEBSITE(String f_WEBSITE) {
        F_WEBSITE = f_WEBSITE;
    }

    public String getF_WORK() {
        return F_WORK;
    }

    public void setF_WORK(String f_WORK) {
        F_WORK = f_WORK;
    }

    public String getGST_NO() {
        return GST_NO;
    }

    public void setGST_NO(String GST_NO) {
        this.GST_NO = GST_NO;
    }

    public String getGST_STATE() {
        return GST_STATE;
    }

    public void setGST_STATE(String GST_STATE) {
        this.GST_STATE = GST_STATE;
    }

    public String getHISTRECNO() {
        return HISTRECNO;
    }

    public void setHISTRECNO(String HISTRECNO) {
        this.HISTRECNO = HISTRECNO;
    }

    public String getITAX_YN() {
        return ITAX_YN;
    }

    public void setITAX_YN(String ITAX_YN) {
        this.ITAX_YN = ITAX_YN;
    }

    public String getKT_CUSTNO() {
        return KT_CUSTNO;
    }

    public void setKT_CUSTNO(String KT_CUSTNO) {
        this.KT_CUSTNO = KT_CUSTNO;
    }

    public String getKT_SYSNO() {
        return KT_SYSNO;
    }

    /**
     * As with every setter from GST_NO through PP_YN, the parameter repeats the field's name, so
     * removing this. would silently leave the field unset.
     */
    public void setKT_SYSNO(String KT_SYSNO) {
        this.KT_SYSNO = KT_SYSNO;
    }

    public String getKT_SYSLOG() {
        return KT_SYSLOG;
    }

    public void setKT_SYSLOG(String KT_SYSLOG) {
        this.KT_SYSLOG = KT_SYSLOG;
    }

    public String getKTPL_IDNO() {
        return KTPL_IDNO;
    }

    public void setKTPL_IDNO(String KTPL_IDNO) {
        this.KTPL_IDNO = KTPL_IDNO;
    }

    public String getPAN_YN() {
        return PAN_YN;
    }

    public void setPAN_YN(String PAN_YN) {
        this.PAN_YN = PAN_YN;
    }

    public String getPHOTO_YN() {
        return PHOTO_YN;
    }

    public void setPHOTO_YN(String PHOTO_YN) {
        this.PHOTO_YN = PHOTO_YN;
    }

    public String getPP_YN() {
        return PP_YN;
    }

    public void setPP_YN(String PP_YN) {
        this.PP_YN = PP_YN;
    }

    public String getK_________() {
        return K_________;
    }

    public void setK_________(String k_________) {
        K_________ = k_________;
    }

    public String getMONGO_____() {
        return MONGO_____;
    }

    public void setMONGO_____(String MONGO_____) {
        this.MONGO_____ = MONGO_____;
    }

    public String getPP________() {
        return PP________;
    }

    public void setPP________(String PP________) {
        this.PP________ = PP________;
    }

    /**
     * ROOM_TYPE and F_ROOMTYP are separate fields with no link. Setting one leaves the other as it
     * was, so code reading one never sees values written to the other.
     */
    public String getROOM_TYPE() {
        return ROOM_TYPE;
    }

    public void setROOM_TYPE(String ROOM_TYPE) {
        this.ROOM_TYPE = ROOM_TYPE;
    }

    /**
     * The same holds for SHAIL_____ against F_SHAIL, and for PP________ against PP_YN and the F_PP
     * fields.
     */
    public String getSHAIL_____() {
        return SHAIL_____;
    }

    public void setSHAIL_____(String SHAIL_____) {
        this.SHAIL_____ = SHAIL_____;
    }

    /**
     * TM_DT1 and TM_DT2 are two unrelated Strings; nothing orders, compares or validates them.
     */
    public String getTM_DT1() {
        return TM_DT1;
    }

    public void setTM_DT1(String TM_DT1) {
        this.TM_DT1 = TM_DT1;
    }

    public String getTM_DT2() {
        return TM_DT2;
    }

    public void setTM_DT2(String TM_DT2) {
        this.TM_DT2 = TM_DT2;
    }

    public String getX_________() {
        return X_________;
    }

    public void setX_________(String x_________) {
        X_________ = x_________;
    }

    /**
     * K_________ and the fields after it, up to X_________, are declared below all of their
     * accessors and behave like every other property.
     */
    private String K_________;

    private String MONGO_____;

    private String PP________;

    private String ROOM_TYPE;

    private String SHAIL_____;

    private String TM_DT1;

    private String TM_DT2;

    private String X_________;

    /**
     * Returns null until set_id runs, because no constructor or initialiser assigns _id.
     */
    public String get_id() {
        return _id;
    }

    /**
     * Replaces the value outright, so calling it twice keeps only the second value, and passing
     * null clears it.
     */
    public void set_id(String _id) {
        this._id = _id;
    }
}
