/*
 * Holds data, which LoginActivity parses from the login reply to store the mobile and email.
 */
package com.talvoro.kesaritourstravels.newLogin.Profile;

/**
 * Reply of the profile route (and of the password login): the user's record under "data".
 */
public class ProfileResponse {
    private Data data;

    public Data getData() {
        return data;
    }
}
