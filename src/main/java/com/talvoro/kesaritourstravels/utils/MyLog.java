/*
 * Static wrappers over android.util.Log, one per level, each passing the tag through unchanged and
 * the message as a string.
 */
package com.talvoro.kesaritourstravels.utils;

import android.util.Log;

/**
 * The app's log calls, over android.util.Log. Messages may be null.
 */
public class MyLog {

    public static void d(String tag, String msg) {
        // String.valueOf turns a null message into the text "null", so Log never receives null.
        Log.d(tag, String.valueOf(msg));
    }

    public static void i(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void v(String tag, String msg) {
        Log.v(tag, String.valueOf(msg));
    }

    public static void w(String tag, String msg) {
        Log.w(tag, String.valueOf(msg));
    }
}
