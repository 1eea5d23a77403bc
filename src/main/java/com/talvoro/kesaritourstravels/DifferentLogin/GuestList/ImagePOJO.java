/*
 * Holds the details of one captured image, including its path, name, status, country, tour and
 * form identifiers, and document type and number. Every field is a plain String with a matching
 * getter and setter.
 */
package com.talvoro.kesaritourstravels.DifferentLogin.GuestList;

public class ImagePOJO {

    String path;
    String imagename;
    String status;
    /**
     * Country and TourCode are capitalised while their setters take lower-case parameters.
     * setCountry and setTourCode assign without "this." because the names differ by case.
     */
    String Country;
    String tNo;
    String TourCode;

    /**
     * The fields are package-private, so code in this package can also read or write them directly
     * and bypass the setters.
     */
    String formNo;
    String documentType;
    String documentNo;

    public String getCountry() {
        return Country;
    }

    public String getDocumentNo() {
        return documentNo;
    }

    public String getDocumentType() {
        return documentType;
    }

    public String getFormNo() {
        return formNo;
    }

    public String getImagename() {
        return imagename;
    }

    public String getPath() {
        return path;
    }

    public String getStatus() {
        return status;
    }

    public String getTourCode() {
        return TourCode;
    }

    public String gettNo() {
        return tNo;
    }

    public void setCountry(String country) {
        Country = country;
    }

    public void setDocumentNo(String documentNo) {
        this.documentNo = documentNo;
    }

    public void setDocumentType(String documentType) {
        this.documentType = documentType;
    }

    public void setFormNo(String formNo) {
        this.formNo = formNo;
    }

    public void setImagename(String imagename) {
        this.imagename = imagename;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTourCode(String tourCode) {
        TourCode = tourCode;
    }

    public void settNo(String tNo) {
        this.tNo = tNo;
    }
}
