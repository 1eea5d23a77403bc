/*
 * One Realm string column, with no key or URL beside it to look a row up by.
 */
package com.talvoro.kesaritourstravels.cache;

import io.realm.RealmObject;

/**
 * A cached response body.
 */
public class DetailRecord extends RealmObject {

    private String nameAlias;

    public String getNameAlias() {
        return nameAlias;
    }

    public void setNameAlias(String nameAlias) {
        this.nameAlias = nameAlias;
    }
}
