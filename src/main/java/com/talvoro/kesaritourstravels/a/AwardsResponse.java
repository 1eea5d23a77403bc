/*
 * Gson wrapper whose JSON "result" array becomes the list of AwardYear entries.
 */
package com.talvoro.kesaritourstravels.a;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AwardsResponse {


    @SerializedName("result")
    private List<AwardYear> results;

    public List<AwardYear> getResults() {
        return results;
    }
}
