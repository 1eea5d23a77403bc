/*
 * Reports whether the active network is Wi-Fi or mobile data. It returns false when there is no
 * active network, when the network is of another type such as Ethernet, or when any exception
 * occurs.
 */
package com.talvoro.kesaritourstravels.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkUtils {

    public static boolean isNetworkAvailable(Context context) {
        try {

            ConnectivityManager connectivityManager = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);

            // Returns null when no network is active, which is treated as offline.
            NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
            if (activeNetworkInfo == null) {
                return false;
            }
            boolean isWiFi = activeNetworkInfo.getType() == ConnectivityManager.TYPE_WIFI;
            boolean isMobile = activeNetworkInfo.getType() == ConnectivityManager.TYPE_MOBILE;
            if (isWiFi == true || isMobile == true) {
                return true;
            }

            return false;
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return false;
    }
}
