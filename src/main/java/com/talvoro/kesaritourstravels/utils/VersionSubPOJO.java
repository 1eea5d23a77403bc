/*
 * Holds one entry of the version response's data array, filled by Gson, which matches each field
 * to the JSON key of the same name; __v, _id and verson must keep the spelling of those keys.
 * Every field is a String, and Gson's string adapter also accepts JSON numbers and booleans, so
 * true arrives as "true". IOUtils.VersionResponse reads only os_type, app_name and verson, and any
 * key missing from the JSON leaves its field null.
 */
package com.talvoro.kesaritourstravels.utils;

public class VersionSubPOJO {

    String __v;
    String _id;
    String app_name;
    String created_at;
    String created_by;
    String department;
    String details;
    String isActive;
    String os_type;
    String status;
    String verson;

    public String getApp_name() {
        return app_name;
    }

    public void setApp_name(String app_name) {
        this.app_name = app_name;
    }

    public String getCreated_at() {
        return created_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public String getCreated_by() {
        return created_by;
    }

    public void setCreated_by(String created_by) {
        this.created_by = created_by;
    }

    public String getDepartment() {
        return department;
    }

    public void setDepartment(String department) {
        this.department = department;
    }

    public String getDetails() {
        return details;
    }

    public void setDetails(String details) {
        this.details = details;
    }

    public String getIsActive() {
        return isActive;
    }

    public void setIsActive(String isActive) {
        this.isActive = isActive;
    }

    public String getOs_type() {
        return os_type;
    }

    public void setOs_type(String os_type) {
        this.os_type = os_type;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getVerson() {
        return verson;
    }

    public void setVerson(String verson) {
        this.verson = verson;
    }

    public String get__v() {
        return __v;
    }

    public void set__v(String __v) {
        this.__v = __v;
    }

    public String get_id() {
        return _id;
    }

    public void set_id(String _id) {
        this._id = _id;
    }
}
