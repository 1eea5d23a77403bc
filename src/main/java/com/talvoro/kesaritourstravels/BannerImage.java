/*
 * Holds one slide's image path and caption; TourDetail builds a list of these from the banner
 * reply and turns each one into a slide.
 */
package com.talvoro.kesaritourstravels;

public class BannerImage {

    String imagePath;
    String imageTitle;

    public BannerImage() {

    }

    public String getImagePath() {
        return imagePath;
    }

    public String getImageTitle() {
        return imageTitle;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public void setImageTitle(String imageTitle) {
        this.imageTitle = imageTitle;
    }

}
