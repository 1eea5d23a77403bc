/*
 * Holds one document entry's _id and Title. GuestDocListRecycler_Adapter displays the Title and
 * copies it on a tap.
 */
package com.talvoro.kesaritourstravels.DifferentLogin.GuestList;

public class GuestDocumentSubPOJO {
    String _id;
    String Title;

    public String get_id() {
        return _id;
    }

    public void set_id(String _id) {
        this._id = _id;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }
}
