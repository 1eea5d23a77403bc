/*
 * Gson fills the one field from the reply's "user" object, and the single getter reads it back.
 */
package com.talvoro.kesaritourstravels.DifferentLogin.GuestList;

import com.google.gson.annotations.SerializedName;

/**
 * Target of the guest login reply; its user gives QrScanner the TCD and FORM to open.
 */
public class MainResponseGuestLogin {

    @SerializedName("user")
    private User user;

    public User getUser() {
        return user;
    }
}
