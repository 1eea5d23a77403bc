/*
 * Reads and writes the app's login and device values in one private SharedPreferences file named
 * by PREF_NAME. It holds the auth token, email, mobile number, guest and user records stored as
 * JSON text, the server app version and the last location. Absent string keys read as an empty
 * string, absent records as null, and an absent location as 0,0. IOUtils reads the token for its
 * Authorization headers, and during its update check it writes and then reads the version. Most
 * setters use apply; setClearToken, setClear and setLocation use commit, which writes to disk
 * before returning.
 */
package com.talvoro.kesaritourstravels.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.location.Location;
import android.location.LocationManager;

import com.talvoro.kesaritourstravels.DifferentLogin.GuestInfo;
import com.talvoro.kesaritourstravels.DifferentLogin.UserInfo;

import com.google.gson.Gson;

public class SharedPrefUtil {

    /**
     * Keys and the file name are mutable statics; reassigning one makes later calls use another
     * key or file, while values under the old name stay where they were.
     */
    public static String KEY_USER_TOKEN = "token";
    public static String KEY_USER_MOBILE = "mobile";
    public static String KEY_USER_EMAIL = "email";
    private static String KEY_GUEST = "guest";
    private static String KEY_USER = "user";
    private static String KEY_LAT = "latitude";
    private static String KEY_LONGI = "longitude";
    private static String KEY_VERSION_MANAGEMENT = "app_version";
    public static String PREF_NAME = "Media";

    /**
     * Assigned only by getKeyVersionManagement, which keeps the instance from its last call here;
     * no other method reads it.
     */
    public static
    SharedPreferences preferences;

    public static void setToken(Context context, String token) {
        context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)
                .edit()
                .putString(KEY_USER_TOKEN, token)
                .apply();

    }

    /**
     * Returns an empty string when no token was stored, or after setClear or setClearToken.
     */
    public static String getToken(Context context) {
        return context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)
                .getString(KEY_USER_TOKEN, "");
    }
    public static void setUserEmail(Context context, String mEmail) {
        context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)
                .edit()
                .putString(KEY_USER_EMAIL, mEmail)
                .apply();

    }
    public static String getUserEmail(Context context) {
        return context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)
                .getString(KEY_USER_EMAIL, "");
    }
    public static void setUserMobile(Context context, String mNumber) {
        context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)
                .edit()
                .putString(KEY_USER_MOBILE, mNumber)
                .apply();

    }
    public static String getUserMobile(Context context) {
        return context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)
                .getString(KEY_USER_MOBILE, "");
    }
    /**
     * Removes only the token, with commit; email, mobile, user and guest data stay.
     */
    public static void setClearToken(Context context) {
        context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)
                .edit()
                .remove(KEY_USER_TOKEN)
                .commit();

    }

    /**
     * Expects the guest record already serialized as JSON; getGuestInfo decodes it with Gson.
     */
    public static void setGuestInfo(Context context, String user) {
        context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)
                .edit()
                .putString(KEY_GUEST, user)
                .apply();

    }

    /**
     * Expects the user record already serialized as JSON; getUser decodes it with Gson.
     */
    public static void setUser(Context context, String user) {
        context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)
                .edit()
                .putString(KEY_USER, user)
                .apply();

    }

    /**
     * Null when never stored or removed by setClear; stored text that is not valid JSON makes Gson
     * throw.
     */
    public static UserInfo getUser(Context context) {
        String user = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)
                .getString(KEY_USER, null);
        Gson gson = new Gson();

        if (user == null)
            return null;

        return gson.fromJson(user, UserInfo.class);
    }

    /**
     * Null when no guest record is stored or after setClear; otherwise Gson decodes the stored
     * JSON text.
     */
    public static GuestInfo getGuestInfo(Context context) {
        String user = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)
                .getString(KEY_GUEST, null);
        Gson gson = new Gson();

        if (user == null)
            return null;

        return gson.fromJson(user, GuestInfo.class);
    }

    /**
     * Logout: clears the stored login (token, email, mobile, guest and user data) but keeps the
     * version and location.
     */
    public static void setClear(Context context) {
        context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)
                .edit()
                .remove(KEY_USER_TOKEN)
                .remove(KEY_USER_EMAIL)
                .remove(KEY_USER_MOBILE)
                .remove(KEY_GUEST)
                .remove(KEY_USER)
                .commit();

    }

    public static void setKeyVersionManagement(Context context, String mVersion) {
        context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)
                .edit()
                .putString(KEY_VERSION_MANAGEMENT, mVersion)
                .apply();

    }

    public static String getKeyVersionManagement(Context context) {
        preferences = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        return preferences.getString(KEY_VERSION_MANAGEMENT, "");
    }

    /**
     * Stored as floats, so about seven significant digits survive: 12.3456789 comes back near
     * 12.345679.
     */
    public static void setLocation(Context context, float lat, float longi) {
        context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)
                .edit()
                .putFloat(KEY_LAT, lat)
                .putFloat(KEY_LONGI, longi)
                .commit();

    }

    /**
     * An unset location reads as 0.0, 0.0 and cannot be told apart from a stored 0,0; the provider
     * label is always GPS.
     */
    public static Location getLocation(Context context) {
        SharedPreferences locationPrefs = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        Location location = new Location(LocationManager.GPS_PROVIDER);

        location.setLatitude(locationPrefs.getFloat(KEY_LAT, 0.0f));
        location.setLongitude(locationPrefs.getFloat(KEY_LONGI, 0.0f));

        return location;
    }
}
