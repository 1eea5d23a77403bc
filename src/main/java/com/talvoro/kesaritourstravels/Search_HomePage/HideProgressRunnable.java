/*
 * Hides the search fragment's progress bar, if it exists yet. SearchCallback posts it to the UI
 * thread when nothing is found.
 */
package com.talvoro.kesaritourstravels.Search_HomePage;

import android.view.View;

class HideProgressRunnable implements Runnable {
    final SearchCallback callback;

    HideProgressRunnable(SearchCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        if (callback.fragment.progressBar != null)
            callback.fragment.progressBar.setVisibility(View.GONE);
    }
}
