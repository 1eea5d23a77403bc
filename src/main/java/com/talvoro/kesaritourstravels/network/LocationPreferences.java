/*
 * Saves one boolean in the app's default shared preferences, written in the background with
 * apply(), that records whether location updates are being requested.
 */
package com.talvoro.kesaritourstravels.network;

import android.content.Context;
import android.preference.PreferenceManager;

/**
 * Stores whether location updates are being requested.
 */

public class LocationPreferences {
    public static void setRequestingLocationUpdates(Context context, boolean value) {
        PreferenceManager.getDefaultSharedPreferences(context)
                .edit()
                .putBoolean("requesting_locaction_updates", value)
                .apply();
    }
}
