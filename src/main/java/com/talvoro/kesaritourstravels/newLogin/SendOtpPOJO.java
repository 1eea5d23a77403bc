/*
 * Adds success and token to ProfileMain's fields; callers compare success to the text "true"
 * ignoring case, so a missing value counts as failure.
 */
package com.talvoro.kesaritourstravels.newLogin;

import com.talvoro.kesaritourstravels.DifferentLogin.ProfileMain;

/**
 * Reply of the login, OTP and password routes: the OTP record of ProfileMain (message
 * "VALID"/"FAILD", its _id), success ("true"/"false") and, once logged in, the JWT token.
 */
public class SendOtpPOJO extends ProfileMain {
    private String success;
    private String token;

    public String getSuccess() {
        return success;
    }

    public String getToken() {
        return token;
    }
}
