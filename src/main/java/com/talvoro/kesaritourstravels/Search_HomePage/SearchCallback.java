/*
 * Receives the body of a successful search request and decides what the screen shows. Any body
 * other than the exact no-result message, compared ignoring case, is posted to the UI thread for
 * parsing. An empty array "[]" is posted too and adds no rows. The no-result message shows a short
 * toast and hides the progress bar instead.
 */
package com.talvoro.kesaritourstravels.Search_HomePage;

import android.app.Activity;
import android.widget.Toast;

import com.talvoro.kesaritourstravels.utils.IOUtils;

class SearchCallback implements IOUtils.VolleyCallback {

    final SearchFragment fragment;
    final Activity activity;

    SearchCallback(SearchFragment fragment, Activity activity) {
        this.fragment = fragment;
        this.activity = activity;
    }

    @Override
    public void onSuccess(String result) {
        if (!(result.equalsIgnoreCase("{\"message\":\"No result Found\"}"))) {
            activity.runOnUiThread(new PopulateResultsRunnable(this, result));
        } else {
            if (result.equalsIgnoreCase("[]") || result.equalsIgnoreCase("{\"message\":\"No result Found\"}")) {

                Toast.makeText(activity, "No Such Tour Found!!", Toast.LENGTH_SHORT).show();
                activity.runOnUiThread(new HideProgressRunnable(this));
            }
        }
    }
}
