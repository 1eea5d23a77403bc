/*
 * Rewrites two shared preference keys, then lets TourDetail build the screen.
 */
package com.talvoro.kesaritourstravels.SNS;

import android.os.Bundle;

import com.talvoro.kesaritourstravels.Navigation;
import com.talvoro.kesaritourstravels.TourDetail;

/**
 * A tour's detail opened from a push notification or a home banner. Those callers save the tour's
 * sector, code and section (SubTourCodeCountry, SubTourCode, TourSection) as the catalogue does
 * before it opens TourDetail; the section is the tour type TourDetail reads, and no tour name is
 * known yet, so none from an earlier tour is shown.
 */
public class TourDetail_SNS_Intent extends TourDetail {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Copies TourSection into SubTourType, or "India Tours" when no section was saved.
        Navigation.editor.putString("SubTourType", Navigation.prefs.getString("TourSection", "India Tours"));
        Navigation.editor.putString("TourName", "");
        // commit writes synchronously and runs before super.onCreate, so the parent sees the new
        // values whenever it reads them during creation.
        Navigation.editor.commit();
        super.onCreate(savedInstanceState);
    }
}
