/*
 * Wraps a message and a list of UserData. The list starts empty rather than null, and setData
 * stores the caller's own list reference, or null, without copying it.
 */
package com.talvoro.kesaritourstravels.DifferentLogin;

import java.util.ArrayList;

public class UserInfo {
    String message;
    ArrayList<UserData> data = new ArrayList<>();

    public ArrayList<UserData> getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public void setData(ArrayList<UserData> data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
