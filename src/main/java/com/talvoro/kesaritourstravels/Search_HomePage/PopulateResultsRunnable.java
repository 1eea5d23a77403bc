/*
 * Runs on the UI thread after a successful search. It hands the JSON text to the fragment to parse
 * and show, then hides the progress bar if one exists.
 */
package com.talvoro.kesaritourstravels.Search_HomePage;

import android.view.View;

class PopulateResultsRunnable implements Runnable {
    final SearchCallback callback;
    final String json;

    PopulateResultsRunnable(SearchCallback callback, String json) {
        this.callback = callback;
        this.json = json;
    }

    @Override
    public void run() {
        callback.fragment.populateResults(json, callback.activity);
        if (callback.fragment.progressBar != null)
            callback.fragment.progressBar.setVisibility(View.GONE);
    }
}
