/*
 * A read-only holder of one image URL; nothing in the class sets it.
 */
package com.talvoro.kesaritourstravels.MyTalvoroStory;

/**
 * One image of a story's multi_images array.
 */
public class Multi_images {

    private String url;

    public String getUrl() {
        return url;
    }
}
