/*
 * Realm keeps four columns. url alone is stored under the annotation's column name, and the other
 * three keep their field names.
 */
package com.talvoro.kesaritourstravels.cache;

import io.realm.RealmObject;
import io.realm.annotations.RealmField;

/**
 * A cached response, with the URL it came from (queried as "JSON") and the country it was asked for.
 */
public class ProfileRecord extends RealmObject {

    private String json;
    @RealmField(name = "JSON")
    private String url;
    /**
     * A boxed Boolean, so it can be null as well as true or false; guard against null before using
     * it as a condition.
     */
    private Boolean cached;
    private String countryName;

    public String getJson() {
        return json;
    }

    public void setJson(String json) {
        this.json = json;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public Boolean getCached() {
        return cached;
    }

    public void setCached(Boolean cached) {
        this.cached = cached;
    }

    public String getCountryName() {
        return countryName;
    }

    public void setCountryName(String countryName) {
        this.countryName = countryName;
    }
}
