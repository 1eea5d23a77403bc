/*
 * Gson target for the version response; when the data key is missing, the empty list remains and
 * the check loop runs zero times.
 */
package com.talvoro.kesaritourstravels.utils;

import java.util.ArrayList;

public class VersionMainPOJO {

    private ArrayList<VersionSubPOJO> data = new ArrayList<>();

    public ArrayList<VersionSubPOJO> getData() {
        return data;
    }

    public void setData(ArrayList<VersionSubPOJO> data) {
        this.data = data;
    }

}
