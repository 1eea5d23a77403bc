/*
 * Opens TourDetail_SNS_Intent the way a notification or home banner does, then checks which tour
 * it fetches and shows. openFromBanner writes the section and tour code to prefs and sends the
 * same code in the intent. It is public so SubTourListTest can open this same tour after a cruise
 * screen has run.
 */
package com.talvoro.kesaritourstravels.SNS;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.talvoro.kesaritourstravels.Navigation;
import com.talvoro.kesaritourstravels.R;
import com.talvoro.kesaritourstravels.TourDetailTest;
import com.talvoro.kesaritourstravels.testing.FakeBackend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class TourDetail_SNS_IntentTest {

    /** Opens an India tour with what a notification (and a home banner) saves and sends. */
    public static ActivityController<TourDetail_SNS_Intent> openFromBanner() {
        // commit() stores the prefs synchronously, so the activity can read section, country and
        // code during setup(); the country and code also travel as intent extras.
        Navigation.editor.putString("SubTourCodeCountry", "Kerala").putString("SubTourCode", "KL01")
                .putString("TourSection", "India Tours").commit();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TourDetail_SNS_Intent.class)
                .putExtra("SubTourCodeCountry", "Kerala").putExtra("SubTourCode", "KL01");
        return Robolectric.buildActivity(TourDetail_SNS_Intent.class, intent).setup();
    }

    @Test
    public void aNotificationOrBannerTapShowsThatToursDetail() {
        // an economy tour seen earlier is still in prefs
        Navigation.editor.putString("SubTourType", "Economy Tours").putString("TourName", "Old Tour").commit();

        FakeBackend backend = FakeBackend.install().reply("/Kerala/KL01", TourDetailTest.TOUR);
        try (ActivityController<TourDetail_SNS_Intent> controller = openFromBanner()) {
            backend.awaitAnswered(3);
            // The first request sent must ask for the tour by its country and code path. The tour
            // screen is awaited until three answers have come back.
            assertEquals("https://api.travel-app.example/route/Kerala/KL01", backend.sent.get(0).url);
            Fragment highlights = controller.get().getSupportFragmentManager().getFragments().get(0);
            // TourType must come from the TourSection that openFromBanner wrote, and TourName from
            // the fetched tour. The stale Economy Tours and Old Tour values left in prefs must not
            // reach the highlights fragment.
            assertEquals("India Tours", highlights.getArguments().getString("TourType"));
            assertEquals("Kerala Backwaters", highlights.getArguments().getString("TourName"));

            ((AppBarLayout) controller.get().findViewById(R.id.appbar)).setExpanded(false, false);
            // Idling after collapsing the app bar lets the collapsed title settle. It shows the
            // tour code followed by a hyphen.
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals("KL01-", ((CollapsingToolbarLayout) controller.get().findViewById(R.id.collapsing_toolbar)).getTitle().toString());
        }
    }
}
