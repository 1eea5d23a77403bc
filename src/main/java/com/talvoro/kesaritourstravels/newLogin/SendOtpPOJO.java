package com.talvoro.kesaritourstravels.newLogin;

/**
 * Reply of the login, OTP and password routes: message ("VALID"/"FAILD" for the OTP routes),
 * the OTP record's _id, success ("true"/"false") and, once logged in, the JWT token.
 */
public class SendOtpPOJO {
    private String message;
    private String _id;
    private String success;
    private String token;

    public String getMessage() {
        return message;
    }

    public String get_id() {
        return _id;
    }

    public String getSuccess() {
        return success;
    }

    public String getToken() {
        return token;
    }
}
