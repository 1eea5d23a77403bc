/*
 * Holds one branch record as a flat set of String fields, each with a plain getter and setter that
 * store and return the value unchanged, with no checks, defaults or derived values.
 * BranchListRecycler_Adapter reads BKA_PLACE, BKA_ADD1, BKA_ADD2, BKA_ADD3, BKA_PIN and BKA_TEL
 * from it when binding a row. Nothing here orders or couples the calls, so setters may run in any
 * order and any number of times, and the last write wins.
 */
package com.talvoro.kesaritourstravels.AllBranches;

/**
 * No constructor is declared, so the implicit no-argument one creates an instance with every field
 * null, and values arrive only through the setters.
 */
public class BranchSubPOJO
{

    /**
     * Most accessors append the field name unchanged to get or set, trailing underscores included,
     * so renaming a field means renaming its pair of accessors to match.
     */
    private String DBFNAME;
    /**
     * Every field is a String, so the class does no parsing or conversion: a value set as " 0042 "
     * is returned as " 0042 ", with its spaces and leading zeros.
     */
    private String _id;
    private String RESIGN____;
    /**
     * Fields are neither volatile nor guarded by a lock, so an instance filled on one thread and
     * read on another relies on the hand-off between the threads for visibility.
     */
    private String KT_SYSLOG;
    /**
     * BKA_PIN becomes the fourth and last line of the address text the adapter builds, after
     * BKA_ADD1, BKA_ADD2 and BKA_ADD3.
     */
    private String BKA_PIN;
    private String DIVERT____;
    private String DBFKEY;
    private String GSTIN_FRX;
    private String GSTIN_PFX;
    private String BKA_______;
    private String EL_METERNO;
    private String BK_EMAILBC;
    private String EL_FREQNT;
    private String EL_NEVER;
    private String PSAUNDER__;
    private String EL_INVRTR;
    private String HR________;
    private String BKA_CONT;
    private String F_BNKAC1;
    private String F_PANCARD;
    private String F_OTHBUSI;
    private String EL_GENRTR;
    private String KT_BRANCH;
    private String F_TIER;
    private String F_CONTRNO;
    private String F_POLITIC;
    private String F_HNDLBRN;
    private String F_BBMMOB;
    private String BK_EMAILCC;
    private String BKA_TIER;
    /**
     * BKA_TEL is both shown as the row's phone text and appended to "tel:" for the dial intent, so
     * a null value yields the URI text "tel:null".
     */
    private String BKA_TEL;
    private String PAYMENT___;
    /**
     * updated_on is the only lowercase field, and its accessors capitalise it as getUpdated_on and
     * setUpdated_on, unlike the rest, which keep the field name as is.
     */
    private String updated_on;
    private String AGN_______;
    private String F_DIVERT;
    private String PRI_LINE;
    private String BKA_NAME;
    private String BKA_SUBREG;
    private String BKA_OUTLK;
    private String ELECT_____;
    private String BKA_STATE;
    private String F_TRNATD1;
    private String EL_ALWAYS;
    private String F_BNKAC2;
    private String F_EMAIL2;
    private String BKA_PSAFLG;
    private String BRN_GSTST;
    /**
     * BKA_PLACE becomes the row title in the adapter and is passed to setText directly, without
     * concatenation.
     */
    private String BKA_PLACE;
    private String F_RESGNDS;
    private String BKA_REGCD;
    private String F_DIVERTNM;
    private String BKA_MOBILE;
    private String F_FAXNO;
    private String F_CITYPOP;
    private String BKA_RECNAM;
    private String F_FACEBK;
    private String F_APPTDT;
    private String F_OVERSEA;
    private String X_________;
    private String FINANCE___;
    private String F_BNKAC3;
    private String F_RSID;
    private String OFFLOCN___;
    private String F_BNKGDT1;
    private String F_AGNCFEE;
    private String OL_INHOUSE;
    private String F_COMPETE;
    private String F_PRINTER;
    private String OL_OTHER;
    private String BKA_PRTADD;
    private String F_STAFFNO;
    private String F_AGREDT2;
    /**
     * BKA_ADD3, BKA_ADD2 and BKA_ADD1 are declared in reverse order, but the adapter joins them as
     * ADD1, ADD2, ADD3, so declaration order has no effect on what is shown.
     */
    private String BKA_ADD3;
    private String OL_PRIME;
    private String BKA_LAND;
    private String BKA_SPDMOB;
    private String BKA_REGION;
    private String F_AGREDT1;
    private String BKA_ADD2;
    private String BKA_ADD1;
    private String OL_SUBPRIM;
    private String BKA_CODE;
    private String CLOUD_MOB;
    private String F_PPNO;
    private String BKA_SPEED;
    private String REGSD_MOB;
    private String OUT_FITID;
    private String BKGAGT_CD;
    private String OUT_TOURID;
    private String F_SUPPNO;
    private String BKA_TYPE;
    private String F_BNKGDT2;
    private String EMAILER___;
    private String F_DEPODT;
    private String AIR_REGION;
    private String F_DEPOSIT;
    private String F_SOCIALN;
    private String F_EDUCN;
    private String F_FLYMBNO;
    private String F_GUESTSRV;
    private String F_EMAILTO;
    private String F_SCANNER;
    private String F_DEPOREF;
    private String F_RESGNDT;


    /**
     * Because String is immutable, handing out the stored reference lets no caller alter the
     * record through a getter; only the setters can change it.
     */
    public String getDBFNAME() {
        return DBFNAME;
    }

    /**
     * get_id keeps the field's leading underscore right after the get prefix.
     */
    public String get_id() {
        return _id;
    }

    public String getRESIGN____() {
        return RESIGN____;
    }

    public String getKT_SYSLOG() {
        return KT_SYSLOG;
    }

    /**
     * The adapter reads this for the last address line, where a null becomes the text "null"
     * through string concatenation.
     */
    public String getBKA_PIN() {
        return BKA_PIN;
    }

    public String getDIVERT____() {
        return DIVERT____;
    }

    public String getDBFKEY() {
        return DBFKEY;
    }

    public String getGSTIN_FRX() {
        return GSTIN_FRX;
    }

    public String getGSTIN_PFX() {
        return GSTIN_PFX;
    }

    public String getBKA_______() {
        return BKA_______;
    }

    public String getEL_METERNO() {
        return EL_METERNO;
    }

    public String getBK_EMAILBC() {
        return BK_EMAILBC;
    }

    public String getEL_FREQNT() {
        return EL_FREQNT;
    }

    public String getEL_NEVER() {
        return EL_NEVER;
    }

    public String getPSAUNDER__() {
        return PSAUNDER__;
    }

    public String getEL_INVRTR() {
        return EL_INVRTR;
    }

    public String getHR________() {
        return HR________;
    }

    public String getBKA_CONT() {
        return BKA_CONT;
    }

    public String getF_BNKAC1() {
        return F_BNKAC1;
    }

    public String getF_PANCARD() {
        return F_PANCARD;
    }

    public String getF_OTHBUSI() {
        return F_OTHBUSI;
    }

    public String getEL_GENRTR() {
        return EL_GENRTR;
    }

    public String getKT_BRANCH() {
        return KT_BRANCH;
    }

    public String getF_TIER() {
        return F_TIER;
    }

    public String getF_CONTRNO() {
        return F_CONTRNO;
    }

    public String getF_POLITIC() {
        return F_POLITIC;
    }

    public String getF_HNDLBRN() {
        return F_HNDLBRN;
    }

    public String getF_BBMMOB() {
        return F_BBMMOB;
    }

    public String getBK_EMAILCC() {
        return BK_EMAILCC;
    }

    public String getBKA_TIER() {
        return BKA_TIER;
    }

    /**
     * The adapter reads this once per bind and captures the result in its click listener. A later
     * setBKA_TEL on the same object therefore does not change the number dialled until the row is
     * bound again.
     */
    public String getBKA_TEL() {
        return BKA_TEL;
    }

    public String getPAYMENT___() {
        return PAYMENT___;
    }

    /**
     * The capital U here differs from the lowercase field name updated_on.
     */
    public String getUpdated_on() {
        return updated_on;
    }

    public String getAGN_______() {
        return AGN_______;
    }

    public String getF_DIVERT() {
        return F_DIVERT;
    }

    public String getPRI_LINE() {
        return PRI_LINE;
    }

    public String getBKA_NAME() {
        return BKA_NAME;
    }

    public String getBKA_SUBREG() {
        return BKA_SUBREG;
    }

    public String getBKA_OUTLK() {
        return BKA_OUTLK;
    }

    public String getELECT_____() {
        return ELECT_____;
    }

    public String getBKA_STATE() {
        return BKA_STATE;
    }

    public String getF_TRNATD1() {
        return F_TRNATD1;
    }

    public String getEL_ALWAYS() {
        return EL_ALWAYS;
    }

    public String getF_BNKAC2() {
        return F_BNKAC2;
    }

    public String getF_EMAIL2() {
        return F_EMAIL2;
    }

    public String getBKA_PSAFLG() {
        return BKA_PSAFLG;
    }

    public String getBRN_GSTST() {
        return BRN_GSTST;
    }

    /**
     * Used as the row title; unlike the address fields it is not concatenated, so a null is not
     * turned into the text "null" here.
     */
    public String getBKA_PLACE() {
        return BKA_PLACE;
    }

    public String getF_RESGNDS() {
        return F_RESGNDS;
    }

    public String getBKA_REGCD() {
        return BKA_REGCD;
    }

    public String getF_DIVERTNM() {
        return F_DIVERTNM;
    }

    public String getBKA_MOBILE() {
        return BKA_MOBILE;
    }

    public String getF_FAXNO() {
        return F_FAXNO;
    }

    public String getF_CITYPOP() {
        return F_CITYPOP;
    }

    public String getBKA_RECNAM() {
        return BKA_RECNAM;
    }

    public String getF_FACEBK() {
        return F_FACEBK;
    }

    public String getF_APPTDT() {
        return F_APPTDT;
    }

    public String getF_OVERSEA() {
        return F_OVERSEA;
    }

    public String getX_________() {
        return X_________;
    }

    public String getFINANCE___() {
        return FINANCE___;
    }

    public String getF_BNKAC3() {
        return F_BNKAC3;
    }

    public String getF_RSID() {
        return F_RSID;
    }

    public String getOFFLOCN___() {
        return OFFLOCN___;
    }

    public String getF_BNKGDT1() {
        return F_BNKGDT1;
    }

    public String getF_AGNCFEE() {
        return F_AGNCFEE;
    }

    public String getOL_INHOUSE() {
        return OL_INHOUSE;
    }

    public String getF_COMPETE() {
        return F_COMPETE;
    }

    public String getF_PRINTER() {
        return F_PRINTER;
    }

    public String getOL_OTHER() {
        return OL_OTHER;
    }

    public String getBKA_PRTADD() {
        return BKA_PRTADD;
    }

    public String getF_STAFFNO() {
        return F_STAFFNO;
    }

    public String getF_AGREDT2() {
        return F_AGREDT2;
    }

    /**
     * The adapter joins this after BKA_ADD1 and BKA_ADD2 with "\n", giving one line per part even
     * when a value is empty. For example, ADD1 "A", ADD2 "", ADD3 "C" and PIN "1" show as A, a
     * blank line, C, then 1.
     */
    public String getBKA_ADD3() {
        return BKA_ADD3;
    }

    public String getOL_PRIME() {
        return OL_PRIME;
    }

    public String getBKA_LAND() {
        return BKA_LAND;
    }

    public String getBKA_SPDMOB() {
        return BKA_SPDMOB;
    }

    public String getBKA_REGION() {
        return BKA_REGION;
    }

    public String getF_AGREDT1() {
        return F_AGREDT1;
    }

    /**
     * Second of the three address parts, placed between BKA_ADD1 and BKA_ADD3 in the row text.
     */
    public String getBKA_ADD2() {
        return BKA_ADD2;
    }

    /**
     * First address part and so the first line of the row's address text.
     */
    public String getBKA_ADD1() {
        return BKA_ADD1;
    }

    public String getOL_SUBPRIM() {
        return OL_SUBPRIM;
    }

    public String getBKA_CODE() {
        return BKA_CODE;
    }

    public String getCLOUD_MOB() {
        return CLOUD_MOB;
    }

    public String getF_PPNO() {
        return F_PPNO;
    }

    public String getBKA_SPEED() {
        return BKA_SPEED;
    }

    public String getREGSD_MOB() {
        return REGSD_MOB;
    }

    public String getOUT_FITID() {
        return OUT_FITID;
    }

    public String getBKGAGT_CD() {
        return BKGAGT_CD;
    }

    public String getOUT_TOURID() {
        return OUT_TOURID;
    }

    public String getF_SUPPNO() {
        return F_SUPPNO;
    }

    public String getBKA_TYPE() {
        return BKA_TYPE;
    }

    public String getF_BNKGDT2() {
        return F_BNKGDT2;
    }

    public String getEMAILER___() {
        return EMAILER___;
    }

    public String getF_DEPODT() {
        return F_DEPODT;
    }

    public String getAIR_REGION() {
        return AIR_REGION;
    }

    public String getF_DEPOSIT() {
        return F_DEPOSIT;
    }

    public String getF_SOCIALN() {
        return F_SOCIALN;
    }

    public String getF_EDUCN() {
        return F_EDUCN;
    }

    public String getF_FLYMBNO() {
        return F_FLYMBNO;
    }

    public String getF_GUESTSRV() {
        return F_GUESTSRV;
    }

    public String getF_EMAILTO() {
        return F_EMAILTO;
    }

    public String getF_SCANNER() {
        return F_SCANNER;
    }

    public String getF_DEPOREF() {
        return F_DEPOREF;
    }

    /**
     * Getters are pure reads with no side effects, so calling them repeatedly, as the adapter does
     * on each bind, returns the same value until a setter runs.
     */
    public String getF_RESGNDT() {
        return F_RESGNDT;
    }

    /**
     * Setters return void, so calls cannot be chained, and a setter given null puts the field back
     * to its initial state.
     */
    public void setDBFNAME(String DBFNAME) {
        this.DBFNAME = DBFNAME;
    }

    /**
     * set_id matches get_id and keeps the leading underscore.
     */
    public void set_id(String _id) {
        this._id = _id;
    }

    public void setRESIGN____(String RESIGN____) {
        this.RESIGN____ = RESIGN____;
    }

    public void setKT_SYSLOG(String KT_SYSLOG) {
        this.KT_SYSLOG = KT_SYSLOG;
    }

    /**
     * Setting BKA_PIN after a row is on screen changes nothing visible until the RecyclerView
     * rebinds that row, for example after notifyItemChanged.
     */
    public void setBKA_PIN(String BKA_PIN) {
        this.BKA_PIN = BKA_PIN;
    }

    public void setDIVERT____(String DIVERT____) {
        this.DIVERT____ = DIVERT____;
    }

    public void setDBFKEY(String DBFKEY) {
        this.DBFKEY = DBFKEY;
    }

    public void setGSTIN_FRX(String GSTIN_FRX) {
        this.GSTIN_FRX = GSTIN_FRX;
    }

    public void setGSTIN_PFX(String GSTIN_PFX) {
        this.GSTIN_PFX = GSTIN_PFX;
    }

    public void setBKA_______(String BKA_______) {
        this.BKA_______ = BKA_______;
    }

    public void setEL_METERNO(String EL_METERNO) {
        this.EL_METERNO = EL_METERNO;
    }

    public void setBK_EMAILBC(String BK_EMAILBC) {
        this.BK_EMAILBC = BK_EMAILBC;
    }

    public void setEL_FREQNT(String EL_FREQNT) {
        this.EL_FREQNT = EL_FREQNT;
    }

    public void setEL_NEVER(String EL_NEVER) {
        this.EL_NEVER = EL_NEVER;
    }

    public void setPSAUNDER__(String PSAUNDER__) {
        this.PSAUNDER__ = PSAUNDER__;
    }

    public void setEL_INVRTR(String EL_INVRTR) {
        this.EL_INVRTR = EL_INVRTR;
    }

    public void setHR________(String HR________) {
        this.HR________ = HR________;
    }

    public void setBKA_CONT(String BKA_CONT) {
        this.BKA_CONT = BKA_CONT;
    }

    public void setF_BNKAC1(String F_BNKAC1) {
        this.F_BNKAC1 = F_BNKAC1;
    }

    public void setF_PANCARD(String F_PANCARD) {
        this.F_PANCARD = F_PANCARD;
    }

    public void setF_OTHBUSI(String F_OTHBUSI) {
        this.F_OTHBUSI = F_OTHBUSI;
    }

    public void setEL_GENRTR(String EL_GENRTR) {
        this.EL_GENRTR = EL_GENRTR;
    }

    public void setKT_BRANCH(String KT_BRANCH) {
        this.KT_BRANCH = KT_BRANCH;
    }

    public void setF_TIER(String F_TIER) {
        this.F_TIER = F_TIER;
    }

    public void setF_CONTRNO(String F_CONTRNO) {
        this.F_CONTRNO = F_CONTRNO;
    }

    public void setF_POLITIC(String F_POLITIC) {
        this.F_POLITIC = F_POLITIC;
    }

    public void setF_HNDLBRN(String F_HNDLBRN) {
        this.F_HNDLBRN = F_HNDLBRN;
    }

    public void setF_BBMMOB(String F_BBMMOB) {
        this.F_BBMMOB = F_BBMMOB;
    }

    public void setBK_EMAILCC(String BK_EMAILCC) {
        this.BK_EMAILCC = BK_EMAILCC;
    }

    public void setBKA_TIER(String BKA_TIER) {
        this.BKA_TIER = BKA_TIER;
    }

    /**
     * The string stored here is placed after "tel:" in the dial URI with no check or escaping, so
     * its characters pass straight to Uri.parse.
     */
    public void setBKA_TEL(String BKA_TEL) {
        this.BKA_TEL = BKA_TEL;
    }

    public void setPAYMENT___(String PAYMENT___) {
        this.PAYMENT___ = PAYMENT___;
    }

    /**
     * Lowercase field with a capitalised setter name, matching getUpdated_on.
     */
    public void setUpdated_on(String updated_on) {
        this.updated_on = updated_on;
    }

    public void setAGN_______(String AGN_______) {
        this.AGN_______ = AGN_______;
    }

    public void setF_DIVERT(String F_DIVERT) {
        this.F_DIVERT = F_DIVERT;
    }

    public void setPRI_LINE(String PRI_LINE) {
        this.PRI_LINE = PRI_LINE;
    }

    public void setBKA_NAME(String BKA_NAME) {
        this.BKA_NAME = BKA_NAME;
    }

    public void setBKA_SUBREG(String BKA_SUBREG) {
        this.BKA_SUBREG = BKA_SUBREG;
    }

    public void setBKA_OUTLK(String BKA_OUTLK) {
        this.BKA_OUTLK = BKA_OUTLK;
    }

    public void setELECT_____(String ELECT_____) {
        this.ELECT_____ = ELECT_____;
    }

    public void setBKA_STATE(String BKA_STATE) {
        this.BKA_STATE = BKA_STATE;
    }

    public void setF_TRNATD1(String F_TRNATD1) {
        this.F_TRNATD1 = F_TRNATD1;
    }

    public void setEL_ALWAYS(String EL_ALWAYS) {
        this.EL_ALWAYS = EL_ALWAYS;
    }

    public void setF_BNKAC2(String F_BNKAC2) {
        this.F_BNKAC2 = F_BNKAC2;
    }

    public void setF_EMAIL2(String F_EMAIL2) {
        this.F_EMAIL2 = F_EMAIL2;
    }

    public void setBKA_PSAFLG(String BKA_PSAFLG) {
        this.BKA_PSAFLG = BKA_PSAFLG;
    }

    public void setBRN_GSTST(String BRN_GSTST) {
        this.BRN_GSTST = BRN_GSTST;
    }

    /**
     * Title source for the row. An empty string leaves the title text blank, since the adapter
     * does not change the view's visibility.
     */
    public void setBKA_PLACE(String BKA_PLACE) {
        this.BKA_PLACE = BKA_PLACE;
    }

    public void setF_RESGNDS(String F_RESGNDS) {
        this.F_RESGNDS = F_RESGNDS;
    }

    public void setBKA_REGCD(String BKA_REGCD) {
        this.BKA_REGCD = BKA_REGCD;
    }

    public void setF_DIVERTNM(String F_DIVERTNM) {
        this.F_DIVERTNM = F_DIVERTNM;
    }

    public void setBKA_MOBILE(String BKA_MOBILE) {
        this.BKA_MOBILE = BKA_MOBILE;
    }

    public void setF_FAXNO(String F_FAXNO) {
        this.F_FAXNO = F_FAXNO;
    }

    public void setF_CITYPOP(String F_CITYPOP) {
        this.F_CITYPOP = F_CITYPOP;
    }

    public void setBKA_RECNAM(String BKA_RECNAM) {
        this.BKA_RECNAM = BKA_RECNAM;
    }

    public void setF_FACEBK(String F_FACEBK) {
        this.F_FACEBK = F_FACEBK;
    }

    public void setF_APPTDT(String F_APPTDT) {
        this.F_APPTDT = F_APPTDT;
    }

    public void setF_OVERSEA(String F_OVERSEA) {
        this.F_OVERSEA = F_OVERSEA;
    }

    public void setX_________(String X_________) {
        this.X_________ = X_________;
    }

    public void setFINANCE___(String FINANCE___) {
        this.FINANCE___ = FINANCE___;
    }

    public void setF_BNKAC3(String F_BNKAC3) {
        this.F_BNKAC3 = F_BNKAC3;
    }

    public void setF_RSID(String F_RSID) {
        this.F_RSID = F_RSID;
    }

    public void setOFFLOCN___(String OFFLOCN___) {
        this.OFFLOCN___ = OFFLOCN___;
    }

    public void setF_BNKGDT1(String F_BNKGDT1) {
        this.F_BNKGDT1 = F_BNKGDT1;
    }

    public void setF_AGNCFEE(String F_AGNCFEE) {
        this.F_AGNCFEE = F_AGNCFEE;
    }

    public void setOL_INHOUSE(String OL_INHOUSE) {
        this.OL_INHOUSE = OL_INHOUSE;
    }

    public void setF_COMPETE(String F_COMPETE) {
        this.F_COMPETE = F_COMPETE;
    }

    public void setF_PRINTER(String F_PRINTER) {
        this.F_PRINTER = F_PRINTER;
    }

    public void setOL_OTHER(String OL_OTHER) {
        this.OL_OTHER = OL_OTHER;
    }

    public void setBKA_PRTADD(String BKA_PRTADD) {
        this.BKA_PRTADD = BKA_PRTADD;
    }

    public void setF_STAFFNO(String F_STAFFNO) {
        this.F_STAFFNO = F_STAFFNO;
    }

    public void setF_AGREDT2(String F_AGREDT2) {
        this.F_AGREDT2 = F_AGREDT2;
    }

    /**
     * Third address part, joined after BKA_ADD2 and before BKA_PIN.
     */
    public void setBKA_ADD3(String BKA_ADD3) {
        this.BKA_ADD3 = BKA_ADD3;
    }

    public void setOL_PRIME(String OL_PRIME) {
        this.OL_PRIME = OL_PRIME;
    }

    public void setBKA_LAND(String BKA_LAND) {
        this.BKA_LAND = BKA_LAND;
    }

    public void setBKA_SPDMOB(String BKA_SPDMOB) {
        this.BKA_SPDMOB = BKA_SPDMOB;
    }

    public void setBKA_REGION(String BKA_REGION) {
        this.BKA_REGION = BKA_REGION;
    }

    public void setF_AGREDT1(String F_AGREDT1) {
        this.F_AGREDT1 = F_AGREDT1;
    }

    /**
     * Second address part, joined between BKA_ADD1 and BKA_ADD3.
     */
    public void setBKA_ADD2(String BKA_ADD2) {
        this.BKA_ADD2 = BKA_ADD2;
    }

    /**
     * First address part; a null stored here shows as the text "null" on the first address line.
     */
    public void setBKA_ADD1(String BKA_ADD1) {
        this.BKA_ADD1 = BKA_ADD1;
    }

    public void setOL_SUBPRIM(String OL_SUBPRIM) {
        this.OL_SUBPRIM = OL_SUBPRIM;
    }

    public void setBKA_CODE(String BKA_CODE) {
        this.BKA_CODE = BKA_CODE;
    }

    public void setCLOUD_MOB(String CLOUD_MOB) {
        this.CLOUD_MOB = CLOUD_MOB;
    }

    public void setF_PPNO(String F_PPNO) {
        this.F_PPNO = F_PPNO;
    }

    public void setBKA_SPEED(String BKA_SPEED) {
        this.BKA_SPEED = BKA_SPEED;
    }

    public void setREGSD_MOB(String REGSD_MOB) {
        this.REGSD_MOB = REGSD_MOB;
    }

    public void setOUT_FITID(String OUT_FITID) {
        this.OUT_FITID = OUT_FITID;
    }

    public void setBKGAGT_CD(String BKGAGT_CD) {
        this.BKGAGT_CD = BKGAGT_CD;
    }

    public void setOUT_TOURID(String OUT_TOURID) {
        this.OUT_TOURID = OUT_TOURID;
    }

    public void setF_SUPPNO(String F_SUPPNO) {
        this.F_SUPPNO = F_SUPPNO;
    }

    public void setBKA_TYPE(String BKA_TYPE) {
        this.BKA_TYPE = BKA_TYPE;
    }

    public void setF_BNKGDT2(String F_BNKGDT2) {
        this.F_BNKGDT2 = F_BNKGDT2;
    }

    public void setEMAILER___(String EMAILER___) {
        this.EMAILER___ = EMAILER___;
    }

    public void setF_DEPODT(String F_DEPODT) {
        this.F_DEPODT = F_DEPODT;
    }

    public void setAIR_REGION(String AIR_REGION) {
        this.AIR_REGION = AIR_REGION;
    }

    public void setF_DEPOSIT(String F_DEPOSIT) {
        this.F_DEPOSIT = F_DEPOSIT;
    }

    public void setF_SOCIALN(String F_SOCIALN) {
        this.F_SOCIALN = F_SOCIALN;
    }

    public void setF_EDUCN(String F_EDUCN) {
        this.F_EDUCN = F_EDUCN;
    }

    public void setF_FLYMBNO(String F_FLYMBNO) {
        this.F_FLYMBNO = F_FLYMBNO;
    }

    public void setF_GUESTSRV(String F_GUESTSRV) {
        this.F_GUESTSRV = F_GUESTSRV;
    }

    public void setF_EMAILTO(String F_EMAILTO) {
        this.F_EMAILTO = F_EMAILTO;
    }

    public void setF_SCANNER(String F_SCANNER) {
        this.F_SCANNER = F_SCANNER;
    }

    public void setF_DEPOREF(String F_DEPOREF) {
        this.F_DEPOREF = F_DEPOREF;
    }

    /**
     * Like every other setter here, this touches only its own field. The class keeps no rule
     * across fields, so a combination such as a PIN with no address lines is stored as given.
     */
    public void setF_RESGNDT(String F_RESGNDT) {
        this.F_RESGNDT = F_RESGNDT;
    }
}
