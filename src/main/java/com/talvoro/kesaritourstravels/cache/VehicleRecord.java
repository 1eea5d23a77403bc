/*
 * Realm keeps two columns: the body under the field's own name and the address under the
 * annotation's name. No primary key is declared, so one address may be stored more than once.
 */
package com.talvoro.kesaritourstravels.cache;

import io.realm.RealmObject;
import io.realm.annotations.RealmField;

/**
 * A cached response, with the URL it came from (queried as "JSON").
 */
public class VehicleRecord extends RealmObject {

    private String json;
    @RealmField(name = "JSON")
    private String url;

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
}
