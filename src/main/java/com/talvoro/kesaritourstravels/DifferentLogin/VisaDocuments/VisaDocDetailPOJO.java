/*
 * A plain holder with no checks: setters fill the fields and getters read them back, so any of the
 * three may be null.
 */
package com.talvoro.kesaritourstravels.DifferentLogin.VisaDocuments;

/**
 * One row of a visa's "Documents" list: two document texts and the "head" flag ("B" for a heading).
 */
public class VisaDocDetailPOJO {

    /**
     * The fields are package-private, so classes in this package may also read or set them
     * directly.
     */
    String doc1;
    String doc2;
    String head;

    public String getDoc1() {
        return doc1;
    }

    public String getDoc2() {
        return doc2;
    }

    public String getHead() {
        return head;
    }

    public void setDoc1(String doc1) {
        this.doc1 = doc1;
    }

    public void setDoc2(String doc2) {
        this.doc2 = doc2;
    }

    public void setHead(String head) {
        this.head = head;
    }
}
