/*
 * Shows a long-duration Snackbar on the given view with one action button, whose clicks go to the
 * supplied listener.
 */
package com.talvoro.kesaritourstravels.network;

import android.app.Activity;
import android.view.View;

import com.google.android.material.snackbar.Snackbar;

public class SnackbarHelper {

    public static void showSnackbar(final Activity activity,
                                    String message, String action, View v, View.OnClickListener onClickListener) {
        Snackbar snackbar = Snackbar
                .make(v, message, Snackbar.LENGTH_LONG);

        snackbar.setAction(action, onClickListener);

        snackbar.show();
    }

}
