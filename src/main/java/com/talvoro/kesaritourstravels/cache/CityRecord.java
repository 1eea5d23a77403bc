/*
 * Realm persists two string columns. The annotation renames nameAlias's column, so queries on the
 * address must use that column name rather than the field name.
 */
package com.talvoro.kesaritourstravels.cache;

import io.realm.RealmObject;
import io.realm.annotations.RealmField;

/**
 * A cached response: codeAlias holds the body and nameAlias the URL it came from, queried as "JSON";
 * code is another name for codeAlias.
 */
public class CityRecord extends RealmObject {

    private String codeAlias;
    @RealmField(name = "JSON")
    private String nameAlias;

    /**
     * Reads the same field as getCodeAlias; setCode and setCodeAlias overwrite each other.
     */
    public String getCode() {
        return codeAlias;
    }

    public void setCode(String code) {
        this.codeAlias = code;
    }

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
}
