/*
 * Wraps a list of story records. data starts as an empty list, and setData replaces that list
 * reference.
 */
package com.talvoro.kesaritourstravels.MyTalvoroStory;

import java.util.ArrayList;

public class TalvoroStoryMainPojo {

    private ArrayList<TalvoroStoryPOJO> data = new ArrayList<>();

    public ArrayList<TalvoroStoryPOJO> getData() {
        return data;
    }

    public void setData(ArrayList<TalvoroStoryPOJO> data) {
        this.data = data;
    }
}
