package com.talvoro.kesaritourstravels.cache;

import io.realm.RealmObject;
import io.realm.annotations.RealmField;

/**
 * A cached response: codeAlias or response holds the body and nameAlias, also named url, the URL
 * it came from, queried as "JSON".
 */
public class BookingRecord extends RealmObject {

    /**
     * Realm keeps three string columns. nameAlias's column is renamed by the annotation, and url
     * is only a second name for that field, not a column of its own.
     */
    private String codeAlias;
    @RealmField(name = "JSON")
    private String nameAlias;
    /**
     * A column separate from codeAlias; nothing here keeps the two in step.
     */
    private String response;

    public String getCodeAlias() {
        return codeAlias;
    }

    public void setCodeAlias(String codeAlias) {
        this.codeAlias = codeAlias;
    }

    public String getNameAlias() {
        return nameAlias;
    }

    public void setNameAlias(String nameAlias) {
        this.nameAlias = nameAlias;
    }

    public String getResponse() {
        return response;
    }

    public void setResponse(String response) {
        this.response = response;
    }

    /**
     * Reads the same field as getNameAlias; setUrl and setNameAlias overwrite each other.
     */
    public String getUrl() {
        return nameAlias;
    }

    public void setUrl(String url) {
        this.nameAlias = url;
    }
}
