/*
 * Stand-in for Facebook's app-events logger (an analytics service not rebuilt here; see README).
 * It sends nothing.
 */
package com.facebook.appevents;

import android.app.Application;

public class AppEventsLogger {

    public static void activateApp(Application application) {
    }
}
