/*
 * Holds one country's visa details: a type, an image reference and whether the visa is done.
 */
package com.talvoro.kesaritourstravels.DifferentLogin.GuestList;

public class JsonVisaModel {
    private String country;
    private String type;
    private String visaImage;
    /**
     * Defaults to false until setVisaDone is called. Its accessors follow the boolean bean pattern
     * isVisaDone and setVisaDone.
     */
    private boolean isVisaDone;

    public String getCountry() {
        return country;
    }

    public String getType() {
        return type;
    }

    public String getVisaImage() {
        return visaImage;
    }

    public boolean isVisaDone() {
        return isVisaDone;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setVisaDone(boolean visaDone) {
        isVisaDone = visaDone;
    }

    public void setVisaImage(String visaImage) {
        this.visaImage = visaImage;
    }
}
