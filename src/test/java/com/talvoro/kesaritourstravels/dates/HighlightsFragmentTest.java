/*
 * Opens an India tour's detail screen with the shared fixture and checks the fields on the
 * highlights page. It then follows the page's two buttons. Inclusions opens a form that is also
 * built here so its fragment can be checked. Enquiry saves the zone and tour name to shared
 * preferences before starting the booking form.
 */
package com.talvoro.kesaritourstravels.dates;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.talvoro.kesaritourstravels.BookingForm;
import com.talvoro.kesaritourstravels.InclusionForm;
import com.talvoro.kesaritourstravels.InclusionsFragment;
import com.talvoro.kesaritourstravels.Navigation;
import com.talvoro.kesaritourstravels.R;
import com.talvoro.kesaritourstravels.TourDetail;
import com.talvoro.kesaritourstravels.TourDetailTest;
import com.talvoro.kesaritourstravels.testing.FakeBackend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class HighlightsFragmentTest {

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheToursHighlightsAndOpensItsInclusionsAndEnquiry() {
        FakeBackend backend = FakeBackend.install().reply("/Kerala/KL01", TourDetailTest.TOUR);
        try (ActivityController<TourDetail> controller = TourDetailTest.openIndiaTour()) {
            // Three answered requests are enough for the highlights page, which is first in the
            // fragment list.
            backend.awaitAnswered(3);
            TourDetail detail = controller.get();
            View highlights = detail.getSupportFragmentManager().getFragments().get(0).getView();

            assertEquals("Kerala Backwaters", text(highlights, R.id.txtTourName));
            assertEquals("7 Days", text(highlights, R.id.tourNoDays));
            // The amount uses the rupee sign, a no-break space and digit grouping, followed by an
            // asterisk.
            assertEquals("\u20b9\u00a045,000*", text(highlights, R.id.txtAmount));
            // Each highlight becomes a bulleted line, and the last line also ends with a newline.
            assertEquals("\u2022 Houseboat night\n\u2022 Tea gardens\n", text(highlights, R.id.txtUspInfo));
            assertEquals("Carry light woollens", text(highlights, R.id.specialNotesTV));
            assertEquals("Deluxe", text(highlights, R.id.txtCategory));
            // The special meal field shows a fixed placeholder for this fixture.
            assertEquals("Not available", text(highlights, R.id.txtSpecialMeal));
            // The visa section is hidden for this India tour.
            assertEquals(View.GONE, highlights.findViewById(R.id.visaLinearLayout).getVisibility());

            highlights.findViewById(R.id.btn_inclusion).performClick();
            Intent inclusions = shadowOf(detail).getNextStartedActivity();
            assertEquals(InclusionForm.class.getName(), inclusions.getComponent().getClassName());
            assertEquals("India Tours", inclusions.getStringExtra("TourType"));
            // The captured intent is launched so the inclusions fragment can be checked; it must
            // show some regular inclusions text.
            try (ActivityController<InclusionForm> form = Robolectric.buildActivity(InclusionForm.class, inclusions).setup()) {
                View list = form.get().getSupportFragmentManager().findFragmentById(R.id.addInclusion).getView();
                assertTrue(form.get().getSupportFragmentManager().findFragmentById(R.id.addInclusion) instanceof InclusionsFragment);
                assertTrue(text(list, R.id.txtRegularInc).length() > 0);
            }

            highlights.findViewById(R.id.btn_enquiry).performClick();
            Intent enquiry = shadowOf(detail).getNextStartedActivity();
            assertEquals(BookingForm.class.getName(), enquiry.getComponent().getClassName());
            // Tapping enquiry leaves the zone and tour name in the shared preferences.
            assertEquals("South", Navigation.prefs.getString("Zone", ""));
            assertEquals("Kerala Backwaters", Navigation.prefs.getString("TourName", ""));
        }
    }
}
