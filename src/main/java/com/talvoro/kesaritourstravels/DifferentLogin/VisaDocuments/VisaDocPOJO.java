/*
 * Holds one entry of the visa document list, filled from the JSON keys "_id", "NRS_HOTKEY" and
 * "NRS_FLAG". VisaDocumentListActivity shows the _id in its grid and passes it on when the entry
 * is tapped.
 */
package com.talvoro.kesaritourstravels.DifferentLogin.VisaDocuments;

public class VisaDocPOJO {

    String _id;
    String NRS_HOTKEY;
    String NRS_FLAG;

    public String getNRS_FLAG() {
        return NRS_FLAG;
    }

    public String getNRS_HOTKEY() {
        return NRS_HOTKEY;
    }

    public String get_id() {
        return _id;
    }

    public void setNRS_FLAG(String NRS_FLAG) {
        this.NRS_FLAG = NRS_FLAG;
    }

    public void setNRS_HOTKEY(String NRS_HOTKEY) {
        this.NRS_HOTKEY = NRS_HOTKEY;
    }

    public void set_id(String _id) {
        this._id = _id;
    }
}
