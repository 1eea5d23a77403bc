/*
 * Holds one story record as plain strings plus an array of gallery images. It has a getter and a
 * setter per field and no other logic. The slider adapter reads the text fields for each card and,
 * when a card is tapped, reads the image array and copies all of it into intent extras for the
 * detail screen. Setters store exactly what they are given, with no checks, trimming or defaults,
 * so every field is null until it is set.
 */
package com.talvoro.kesaritourstravels.MyTalvoroStory;

public class TalvoroStoryPOJO {
    /**
     * Every value here, including ones whose names suggest flags, dates or counters, is kept as a
     * String. Any parsing is left to callers.
     */
    private String showTestimonial,guestName,tourName,tourLeader,testimonial,gender,tourCode,image_alt_tag,created_by,image,video,youtube_video_link,AccessToken,isActive,TM_DT1,TM_TCD,TM_DT2,_id,__v;
    /**
     * This may be null if never set. TalvoroStorySliderView reads its length when the card is
     * tapped.
     */
    private Multi_images[] multi_images;

    public String getAccessToken() {
        return AccessToken;
    }

    public String getCreated_by() {
        return created_by;
    }

    public String getGender() {
        return gender;
    }

    public String getGuestName() {
        return guestName;
    }

    public String getImage() {
        return image;
    }

    public String getImage_alt_tag() {
        return image_alt_tag;
    }

    public String getIsActive() {
        return isActive;
    }

    public Multi_images[] getMulti_images() {
        return multi_images;
    }

    public String getShowTestimonial() {
        return showTestimonial;
    }

    public String getTM_DT1() {
        return TM_DT1;
    }

    public String getTM_DT2() {
        return TM_DT2;
    }

    public String getTM_TCD() {
        return TM_TCD;
    }

    public String getTestimonial() {
        return testimonial;
    }

    public String getTourCode() {
        return tourCode;
    }

    public String getTourLeader() {
        return tourLeader;
    }

    public String getTourName() {
        return tourName;
    }

    public String getVideo() {
        return video;
    }

    public String getYoutube_video_link() {
        return youtube_video_link;
    }

    public String get__v() {
        return __v;
    }

    public String get_id() {
        return _id;
    }

    /**
     * The field name starts with a capital letter, so the parameter differs only in case and the
     * assignment needs no this qualifier.
     */
    public void setAccessToken(String accessToken) {
        AccessToken = accessToken;
    }

    public void setCreated_by(String created_by) {
        this.created_by = created_by;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setGuestName(String guestName) {
        this.guestName = guestName;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setImage_alt_tag(String image_alt_tag) {
        this.image_alt_tag = image_alt_tag;
    }

    public void setIsActive(String isActive) {
        this.isActive = isActive;
    }

    /**
     * Stores the array reference itself, so later writes into the caller's array are visible
     * through getMulti_images.
     */
    public void setMulti_images(Multi_images[] multi_images) {
        this.multi_images = multi_images;
    }

    public void setShowTestimonial(String showTestimonial) {
        this.showTestimonial = showTestimonial;
    }

    public void setTM_DT1(String TM_DT1) {
        this.TM_DT1 = TM_DT1;
    }

    public void setTM_DT2(String TM_DT2) {
        this.TM_DT2 = TM_DT2;
    }

    public void setTM_TCD(String TM_TCD) {
        this.TM_TCD = TM_TCD;
    }

    public void setTestimonial(String testimonial) {
        this.testimonial = testimonial;
    }

    public void setTourCode(String tourCode) {
        this.tourCode = tourCode;
    }

    public void setTourLeader(String tourLeader) {
        this.tourLeader = tourLeader;
    }

    public void setTourName(String tourName) {
        this.tourName = tourName;
    }

    public void setVideo(String video) {
        this.video = video;
    }

    public void setYoutube_video_link(String youtube_video_link) {
        this.youtube_video_link = youtube_video_link;
    }

    public void set__v(String __v) {
        this.__v = __v;
    }

    /**
     * Like every other setter here, this accepts null or any text unchanged.
     */
    public void set_id(String _id) {
        this._id = _id;
    }
}
