/*
 * Holds the user record inside a profile response, filled in by Gson from JSON. Each
 * @SerializedName gives the JSON key a field is read from and written to. Renaming a Java field
 * therefore leaves the wire format unchanged, while changing a key does not. Keys missing from the
 * JSON leave a field at its Java default: null for strings, false for the check flags and 0 for V.
 */
package com.talvoro.kesaritourstravels.newLogin.Profile;

import com.google.gson.annotations.SerializedName;

public class Data {

    @SerializedName("lastName")
    private String lastName;
    /**
     * The three check flags are primitives, so a missing key reads as false rather than null.
     */
    @SerializedName("checkResetPassOTP")
    private boolean checkResetPassOTP;
    @SerializedName("checkSMSOTP")
    private boolean checkSMSOTP;
    @SerializedName("oneTimePassword")
    private String oneTimePassword;
    @SerializedName("firstName")
    private String firstName;
    @SerializedName("password")
    private String password;
    @SerializedName("phoneNumber")
    private String phoneNumber;
    /**
     * Read from the upper-case key SMSOTP, while the field name starts lower-case and its getter
     * and setter keep the upper-case spelling.
     */
    @SerializedName("SMSOTP")
    private String sMSOTP;
    @SerializedName("resetPassOTP")
    private String resetPassOTP;
    @SerializedName("EmailOTP")
    private String emailOTP;
    /**
     * V and id take the underscore-prefixed keys __v and _id.
     */
    @SerializedName("__v")
    private int V;
    @SerializedName("_id")
    private String id;
    @SerializedName("checkEmailOTP")
    private boolean checkEmailOTP;
    @SerializedName("email")
    private String email;
    @SerializedName("userUid")
    private String userUid;

    public String getEmail() {
        return email;
    }

    public String getEmailOTP() {
        return emailOTP;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getId() {
        return id;
    }

    public String getLastName() {
        return lastName;
    }

    public String getOneTimePassword() {
        return oneTimePassword;
    }

    public String getPassword() {
        return password;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getResetPassOTP() {
        return resetPassOTP;
    }

    public String getSMSOTP() {
        return sMSOTP;
    }

    public String getUserUid() {
        return userUid;
    }

    public int getV() {
        return V;
    }

    public boolean isCheckEmailOTP() {
        return checkEmailOTP;
    }

    public boolean isCheckResetPassOTP() {
        return checkResetPassOTP;
    }

    public boolean isCheckSMSOTP() {
        return checkSMSOTP;
    }

    /**
     * Gson fills the fields directly, so these setters only matter to code that builds or edits a
     * Data itself.
     */
    public void setCheckEmailOTP(boolean checkEmailOTP) {
        this.checkEmailOTP = checkEmailOTP;
    }

    public void setCheckResetPassOTP(boolean checkResetPassOTP) {
        this.checkResetPassOTP = checkResetPassOTP;
    }

    public void setCheckSMSOTP(boolean checkSMSOTP) {
        this.checkSMSOTP = checkSMSOTP;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setEmailOTP(String emailOTP) {
        this.emailOTP = emailOTP;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public void setOneTimePassword(String oneTimePassword) {
        this.oneTimePassword = oneTimePassword;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public void setResetPassOTP(String resetPassOTP) {
        this.resetPassOTP = resetPassOTP;
    }

    public void setSMSOTP(String sMSOTP) {
        this.sMSOTP = sMSOTP;
    }

    public void setUserUid(String userUid) {
        this.userUid = userUid;
    }

    public void setV(int V) {
        this.V = V;
    }

    @Override
    public String toString() {
        // Lists all fifteen fields, labelled by field name except V and id, which are shown as __v
        // and _id. The password and OTP strings are printed as they stand.
        return
                "Data{" +
                        "lastName = '" + lastName + '\'' +
                        ",checkResetPassOTP = '" + checkResetPassOTP + '\'' +
                        ",checkSMSOTP = '" + checkSMSOTP + '\'' +
                        ",oneTimePassword = '" + oneTimePassword + '\'' +
                        ",firstName = '" + firstName + '\'' +
                        ",password = '" + password + '\'' +
                        ",phoneNumber = '" + phoneNumber + '\'' +
                        ",sMSOTP = '" + sMSOTP + '\'' +
                        ",resetPassOTP = '" + resetPassOTP + '\'' +
                        ",emailOTP = '" + emailOTP + '\'' +
                        ",__v = '" + V + '\'' +
                        ",_id = '" + id + '\'' +
                        ",checkEmailOTP = '" + checkEmailOTP + '\'' +
                        ",email = '" + email + '\'' +
                        ",userUid = '" + userUid + '\'' +
                        "}";
    }
}
