/*
 * Feeds the product list screen one section's tours, the way a landing page's Show All does. The
 * section is parsed with the app's shared Gson, its tour list is written back to JSON under
 * JSONDATA, and its title becomes the screen title. The test reads the card texts joined by bars
 * and taps the first card. That tap starts the tour detail screen and stores the tour's code, type
 * and zone in the shared preferences.
 */
package com.talvoro.kesaritourstravels.LandingPage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.talvoro.kesaritourstravels.Navigation;
import com.talvoro.kesaritourstravels.R;
import com.talvoro.kesaritourstravels.TourDetail;
import com.talvoro.kesaritourstravels.testing.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class LandingPageProductsActivityTest {

    @Test
    public void aSectionsToursAreListedAndATapOpensTheTour() {
        String tours = "[{\"TOURCODE\":\"EU\",\"TOURNAME\":\"Europe Delight\",\"_id\":\"t9\",\"TOUR_ID\":\"I\","
                + "\"TM_ZONE\":\"Europe\",\"generated_NETCOST\":\"189000\",\"generated_DISC_2DAY\":\"5000\",\"journeyCategory\":\"FLIGHT\"}]";
        // As a landing page section's Show All sends them
        TourGroup section = Navigation.gson.fromJson("{\"title\":\"Europe\",\"tourcodes\":" + tours + "}", TourGroup.class);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LandingPageProductsActivity.class)
                .putExtra("JSONDATA", Navigation.gson.toJson(section.getTourcodes()))
                .putExtra("title", section.getTitle());
        try (ActivityController<LandingPageProductsActivity> controller =
                     Robolectric.buildActivity(LandingPageProductsActivity.class, intent).setup()) {
            LandingPageProductsActivity activity = controller.get();
            Screens.layout(activity);
            assertEquals("Europe", activity.getTitle().toString());
            RecyclerView cards = activity.findViewById(R.id.rec_ReView);
            String shown = Screens.texts(cards);
            // The net cost 189000 shows grouped as 189,000 with a trailing star, and the two-day
            // discount 5000 as 5,000 after YOU SAVE. The assertion message prints all card texts
            // on failure.
            assertTrue(shown, shown.contains("|Europe Delight|") && shown.contains("|\u20B9 189,000*|")
                    && shown.contains("|YOU SAVE \u20B9 5,000"));

            Screens.tapRow(cards, 0);
            Intent next = shadowOf(activity).getNextStartedActivity();
            assertEquals(TourDetail.class.getName(), next.getComponent().getClassName());
            assertEquals("EU", Navigation.prefs.getString("SubTourCode", null));
            assertEquals("World Tours", Navigation.prefs.getString("SubTourType", null));
            assertEquals("Europe", Navigation.prefs.getString("SubTourCodeCountry", null));
        }
    }
}
