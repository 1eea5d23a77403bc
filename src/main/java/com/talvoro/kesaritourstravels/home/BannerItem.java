/*
 * Holds the navigation fields of one home-screen banner: HomeFragment.populateSlider fills only
 * the fields its notificationType needs, and onSliderClick reads them back to choose the next
 * screen.
 */
package com.talvoro.kesaritourstravels.home;

public class BannerItem {

    /**
     * Fields stay null unless set. For Product banners populateSlider always sets sector and
     * tourSeries, using an empty string when the key is missing, and onSliderClick relies on that
     * when it calls getTourSeries().isEmpty().
     */
    String notificationType;
    String sector;
    String tourSeries;
    String landingPageName;
    String specialityType;

    public void setLandingPageName(String landingPageName) {
        this.landingPageName = landingPageName;
    }

    public void setMobileImage(String mobileImage) {
    }

    public void setNotificationType(String notificationType) {
        this.notificationType = notificationType;
    }

    public void setSector(String sector) {
        this.sector = sector;
    }

    public void setSpecialityType(String specialityType) {
        this.specialityType = specialityType;
    }

    public void setTourSeries(String tourSeries) {
        this.tourSeries = tourSeries;
    }

    public String getLandingPageName() {
        return landingPageName;
    }

    public String getNotificationType() {
        return notificationType;
    }

    public String getSector() {
        return sector;
    }

    public String getSpecialityType() {
        return specialityType;
    }

    public String getTourSeries() {
        return tourSeries;
    }

}
