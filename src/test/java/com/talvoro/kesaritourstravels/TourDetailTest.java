/*
 * Tests for TourDetail on an India tour, opened the way the list opens it. A single reply
 * registered for the tour URL answers the banner, highlights and dates requests, so each test
 * waits for three answers. The tests check the slide count, the arguments of the highlights tab,
 * the three tabs, and the toolbar title that appears only when the bar collapses. They also show
 * that the banner survives a network drop and that, offline, it is rebuilt from what an earlier
 * run stored, together with a snackbar linking to Wi-Fi settings.
 */
package com.talvoro.kesaritourstravels;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.provider.Settings;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.daimajia.slider.library.SliderLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.talvoro.kesaritourstravels.tabs.SlidingTabLayout;
import com.talvoro.kesaritourstravels.testing.FakeBackend;
import com.talvoro.kesaritourstravels.testing.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;


@RunWith(RobolectricTestRunner.class)
public class TourDetailTest {

    /** One reply serves the banner, highlights and dates of an India tour: they share one URL. */
    public static final String TOUR = "[{\"TOURNAME\":\"Kerala Backwaters\",\"TOUR_DAYS\":\"7\","
            + "\"generated_NETCOST\":\"45000\",\"TOUR_ID\":\"D\",\"currency\":\"INR\",\"TM_ZONE\":\"South\","
            + "\"tourcode_allimages\":[{\"path\":\"https://img.example/munnar.jpg\",\"title\":\"Munnar\"},"
            + "{\"path\":\"https://img.example/alleppey.jpg\",\"title\":\"Alleppey\"}],"
            + "\"F_TYPE\":\"GIT\",\"F_HTLCATG\":\"Deluxe\",\"F_MEALTYPE\":\"All meals\",\"F_SPLMEAL1\":\"\","
            + "\"F_TOPPING1\":\"\",\"F_BUSTYPE\":\"AC coach\",\"SUGG_AIRLN\":\"\",\"F_VALERT1\":\"\","
            + "\"ITINERARY_NEW\":[{\"itnr\":{\"spNote\":\"Carry light woollens\","
            + "\"itineraryTourUsp\":[{\"details\":\"Houseboat night\"},{\"details\":\"Tea gardens\"}]}}],"
            + "\"TOURMAS0\":[{\"TM_DAYS\":\"7\",\"TM_DT1\":\"2030-03-05T00:00:00\",\"COST_2DAY\":\"50000\","
            + "\"DISC_2DAY\":\"5000\",\"TM_FINCATG\":\"A2A\",\"TM_TCD\":\"KL01A\",\"TM_HUB\":\"Mumbai-BOM\","
            + "\"currency\":\"INR\",\"seatStatus\":\"Filling fast\",\"LST_2DEAL\":\"0\",\"bonanza_AD\":\"1000\","
            + "\"additionalDiscount\":{\"name\":\"Early Bird\",\"amount\":\"500\"}}]}]";

    /** Opens an India tour the way SubTourList does: the tour in prefs and in extras. */
    public static ActivityController<TourDetail> openIndiaTour() {
        // The tour is written to prefs and also passed as extras; TmZone appears only in the
        // extras.
        Navigation.editor.putString("SubTourCode", "KL01").putString("SubTourType", "India Tours")
                .putString("TourId", "D").putString("TourName", "Kerala Backwaters").putInt("Pos", 0)
                .putString("SubTourCodeCountry", "Kerala").commit();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TourDetail.class)
                .putExtra("SubTourCode", "KL01").putExtra("SubTourType", "India Tours").putExtra("Pos", 0)
                .putExtra("TourId", "D").putExtra("TourName", "Kerala Backwaters").putExtra("TmZone", "South")
                .putExtra("SubTourCodeCountry", "Kerala");
        // The controller is returned so callers can close it with try-with-resources.
        return Robolectric.buildActivity(TourDetail.class, intent).setup();
    }

    /**
     * Reads the slide count through Screens.slides, which is why these tests declare throws
     * Exception.
     */
    private static int slides(TourDetail detail) throws Exception {
        return Screens.slides((SliderLayout) detail.findViewById(R.id.slider));
    }

    @Test
    public void showsTheBannerSlidesTheThreeTabsAndTheTitleWhenCollapsed() throws Exception {
        FakeBackend backend = FakeBackend.install().reply("/Kerala/KL01", TOUR);
        try (ActivityController<TourDetail> controller = openIndiaTour()) {
            TourDetail detail = controller.get();
            // The three answers are the three requests for the same URL; the first one is checked
            // below.
            backend.awaitAnswered(3);
            assertEquals("https://api.travel-app.example/route/Kerala/KL01", backend.sent.get(0).url);

            // The reply lists two images under tourcode_allimages, which gives two slides.
            assertEquals(2, slides(detail));

            // the highlights tab gets the tour's name, days and price from the banner reply
            Fragment highlights = detail.getSupportFragmentManager().getFragments().get(0);
            assertEquals("Kerala Backwaters", highlights.getArguments().getString("TourName"));
            assertEquals("7", highlights.getArguments().getString("TourDays"));
            assertEquals("45000", highlights.getArguments().getString("TourAmount"));

            ViewPager pager = detail.findViewById(R.id.tourDetailPager);
            assertEquals(3, pager.getAdapter().getCount());
            assertEquals("Dates", pager.getAdapter().getPageTitle(2));
            SlidingTabLayout tabs = detail.findViewById(R.id.tourDetailTabs);
            // The tab strip's first child holds one view per page, so it has 3 children.
            assertEquals(3, ((android.view.ViewGroup) tabs.getChildAt(0)).getChildCount());

            CollapsingToolbarLayout toolbar = detail.findViewById(R.id.collapsing_toolbar);
            // While expanded the title is a single space. Collapsing without animation and then
            // idling sets it to the code, a hyphen and the tour name.
            assertEquals(" ", toolbar.getTitle().toString());
            AppBarLayout appBar = detail.findViewById(R.id.appbar);
            appBar.setExpanded(false, false);
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals("KL01-Kerala Backwaters", toolbar.getTitle().toString());
        }
    }

    @Test
    public void losingTheNetworkAfterTheBannerLoadedKeepsItsSlides() throws Exception {
        FakeBackend backend = FakeBackend.install().reply("/Kerala/KL01", TOUR);
        try (ActivityController<TourDetail> controller = openIndiaTour()) {
            TourDetail detail = controller.get();
            backend.awaitAnswered(3);
            assertEquals(2, slides(detail));

            Screens.goOffline();
            Screens.connectivityChanged();

            // Dropping the network after the banner has loaded leaves the two slides in place.
            assertEquals(2, slides(detail));
        }
    }

    @Test
    public void offlineShowsTheBannerStoredFromTheLastReply() throws Exception {
        FakeBackend backend = FakeBackend.install().reply("/Kerala/KL01", TOUR);
        try (ActivityController<TourDetail> controller = openIndiaTour()) {
            backend.awaitAnswered(3);
        }
        // A fresh backend with no replies means the slides below can only come from what the first
        // run stored.
        backend = FakeBackend.install();
        ConnectivityManager connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        // With no active network, the broadcast sent below makes the activity show the offline
        // snackbar.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        try (ActivityController<TourDetail> controller = openIndiaTour()) {
            backend.awaitAnswered(3);
            TourDetail detail = controller.get();
            detail.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
            shadowOf(Looper.getMainLooper()).idle();

            assertEquals(2, slides(detail));
            TextView snackbar = detail.findViewById(com.google.android.material.R.id.snackbar_text);
            assertEquals("No internet access", snackbar.getText().toString());
            detail.findViewById(com.google.android.material.R.id.snackbar_action).performClick();
            // The snackbar's action opens the Wi-Fi settings screen.
            assertEquals(Settings.ACTION_WIFI_SETTINGS, shadowOf(detail).getNextStartedActivity().getAction());
        }
    }
}
