/*
 * Holds the five text fields of one tour-leader testimonial. The activity fills them from each
 * JSON object, and the adapter reads them to bind a row.
 */
package com.talvoro.kesaritourstravels.TourleaderTestimonials;

class Testimonial {

    /**
     * Fields start null. The parser sets every one, using "" for a missing key, which lets the
     * adapter call toString and isEmpty on the photo path.
     */
    String title, subtitle, tourleaderName, tourleaderPhoto, testimonials;

    public String getSubtitle() {
        return subtitle;
    }

    public String getTestimonials() {
        return testimonials;
    }

    public String getTitle() {
        return title;
    }

    public String getTourleaderName() {
        return tourleaderName;
    }

    public String getTourleaderPhoto() {
        return tourleaderPhoto;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setTestimonials(String testimonials) {
        this.testimonials = testimonials;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTourleaderName(String tourleaderName) {
        this.tourleaderName = tourleaderName;
    }

    public void setTourleaderPhoto(String tourleaderPhoto) {
        this.tourleaderPhoto = tourleaderPhoto;
    }

}
