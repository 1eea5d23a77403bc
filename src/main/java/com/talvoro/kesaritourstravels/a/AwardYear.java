/*
 * Gson model of one year's awards: the "year" string and the "awards" list of award names, read
 * back through two getters.
 */
package com.talvoro.kesaritourstravels.a;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AwardYear {

    @SerializedName("year")
    private String year;

    public List<String> getAwards() {
        return awards;
    }

    public String getYear() {
        return year;
    }

    @SerializedName("awards")
    private List<String> awards;
}
