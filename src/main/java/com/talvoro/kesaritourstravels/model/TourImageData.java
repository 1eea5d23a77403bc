package com.talvoro.kesaritourstravels.model;

import org.json.JSONArray;

/**
 * A tour's banner images: the JSON array of image URLs the server sends.
 */
public class TourImageData {

    private JSONArray images;

    public JSONArray getImages() {
        return images;
    }

    public void setImages(JSONArray images) {
        this.images = images;
    }
}
