/*
 * Covers the cruise detail screen, which fetches one cruise record from a route built from the
 * cruise name, vessel and URL-encoded title. It fills an image slider and three ViewPager tabs
 * from that record, and its enquiry button opens CruiseBookingForm. With the pager's default
 * off-screen limit, the screen and its first two tabs make three requests. The fact sheet page is
 * created only when it is selected, which brings the count to four. The offline tests load online
 * first, then cut the network and expect cached data after a connectivity broadcast. The helper
 * open sets Navigation's shared preferences and the Intent extras, and page and row find a tab
 * fragment's view or a laid-out list row.
 */
package com.talvoro.kesaritourstravels.Cruise;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.daimajia.slider.library.SliderLayout;
import com.talvoro.kesaritourstravels.Navigation;
import com.talvoro.kesaritourstravels.R;
import com.talvoro.kesaritourstravels.cruise.CruiseCabinFragment;
import com.talvoro.kesaritourstravels.cruise.CruiseFactSheetFragment;
import com.talvoro.kesaritourstravels.cruise.CruiseItineraryFragment;
import com.talvoro.kesaritourstravels.tabs.SlidingTabLayout;
import com.talvoro.kesaritourstravels.testing.FakeBackend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class CruiseTourDetailTest {

    /**
     * The record is a single-element array with image, itinerary and price lists plus the fact
     * sheet fields, and the same body answers every request of a run.
     */
    static final String CRUISE = "[{\"images\":[\"https://img.example/deck.jpg\",\"https://img.example/pool.jpg\"],"
            + "\"itinerary\":[{\"day\":\"1\",\"destination\":\"Miami\",\"description\":\"Embark in the afternoon\"}],"
            + "\"price\":[{\"cabin\":\"Balcony\",\"price\":\"USD 1200\"}],"
            + "\"year_of_built\":\"2009\",\"gross_tonnage\":\"225282\",\"cruise_speed\":\"22 knots\",\"no_of_decks\":\"16\","
            + "\"passenger_capacity\":\"5400\",\"crew\":\"2394\",\"no_of_cabins\":\"2700\",\"length_of_loop\":\"361 m\"}]";

    /** Opens the screen as SubTourList's Cruises section does: its prefs, then its extras. */
    static ActivityController<CruiseTourDetail> open(String title) {
        // The screen is opened with both the shared preferences and the extras, and commit writes
        // the preferences before the activity is built. Pos is a string in the preferences but an
        // int extra.
        Navigation.editor.putString("Id", "c1").putString("Title", title).putString("SubTourVessel", "Oasis")
                .putString("SubCruiseName", "Royal Caribbean").putString("Pos", "0").commit();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CruiseTourDetail.class)
                .putExtra("Id", "c1").putExtra("Title", title).putExtra("SubTourType", "Cruises")
                .putExtra("SubTourCodeCountry", "Royal Caribbean").putExtra("SubTourVessel", "Oasis").putExtra("Pos", 0);
        // setup runs the activity through create, start, resume and visible, which starts its
        // requests.
        return Robolectric.buildActivity(CruiseTourDetail.class, intent).setup();
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * The first attached fragment of the given class is used. A tab that has not been created,
     * such as the fact sheet before page 2 is selected, fails the test with an AssertionError.
     */
    static View page(CruiseTourDetail activity, Class<?> tab) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (tab.isInstance(fragment)) {
                return fragment.getView();
            }
        }
        throw new AssertionError(tab + " not shown");
    }

    static View row(CruiseTourDetail activity, Class<?> tab, int position) {
        // The itinerary and cabin tabs both use the list id itinerary_ReView, so one helper serves
        // both.
        RecyclerView list = page(activity, tab).findViewById(R.id.itinerary_ReView);
        // An exact 1080 by 1920 measure lays out the rows. The position is a child index, so it
        // matches the adapter position only for rows laid out from the top.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.getChildAt(position);
    }

    @Test
    public void detailShowsTheBannerSlidesThreeTabsAndOpensTheEnquiry() {
        FakeBackend backend = FakeBackend.install();
        // Spaces in the title are sent as %20 in the route path.
        backend.reply("/route/Royal%20Caribbean/Oasis/Alaska%20Cruise", CRUISE);
        try (ActivityController<CruiseTourDetail> controller = open("Alaska Cruise")) {
            CruiseTourDetail activity = controller.get();
            backend.awaitAnswered(3);
            // The first recorded request is the screen's own fetch, with the full host and the
            // encoded route.
            assertEquals("https://api.travel-app.example/route/Royal%20Caribbean/Oasis/Alaska%20Cruise", backend.sent.get(0).url);
            assertEquals("Alaska Cruise", activity.getTitle().toString());

            SliderLayout slider = activity.findViewById(R.id.slider);
            // The slides follow the order of the images array, with index 0 as the first URL.
            slider.setCurrentPosition(0, false);
            assertEquals("https://img.example/deck.jpg", slider.getCurrentSlider().getUrl());
            slider.setCurrentPosition(1, false);
            assertEquals("https://img.example/pool.jpg", slider.getCurrentSlider().getUrl());

            // ViewGroupTabs reads the titles from the tab strip inside SlidingTabLayout.
            ViewGroupTabs tabs = new ViewGroupTabs(activity.findViewById(R.id.tourTabSlider));
            assertEquals("Itinerary|Cabins|Fact Sheet", tabs.titles());

            activity.findViewById(R.id.btn_enquiry).performClick();
            Intent enquiry = shadowOf(activity).getNextStartedActivity();
            assertEquals(CruiseBookingForm.class.getName(), enquiry.getComponent().getClassName());
            // The enquiry passes the cruise name as TourZone and the vessel as TourCode, the pair
            // that CruiseBookingFormTest.open uses.
            assertEquals("Royal Caribbean", enquiry.getStringExtra("TourZone"));
            assertEquals("Oasis", enquiry.getStringExtra("TourCode"));
        }
    }

    @Test
    public void tabsShowTheItineraryTheCabinsAndTheFactSheet() {
        FakeBackend backend = FakeBackend.install();
        backend.reply("/route/Royal%20Caribbean/Oasis/Caribbean%20Week", CRUISE);
        try (ActivityController<CruiseTourDetail> controller = open("Caribbean Week")) {
            CruiseTourDetail activity = controller.get();
            backend.awaitAnswered(3);
            View day = row(activity, CruiseItineraryFragment.class, 0);
            // The day number gets a "Day " prefix.
            assertEquals("Day 1", text(day, R.id.noOfday));
            assertEquals("Miami", text(day, R.id.loadPlace));
            assertEquals("Embark in the afternoon", text(day, R.id.itineraryDataTxt));
            // A cabin row shows the cabin and its price joined by " - ".
            assertEquals("Balcony - USD 1200", text(row(activity, CruiseCabinFragment.class, 0), R.id.loadPlace));

            ((ViewPager) activity.findViewById(R.id.tourDetailPager)).setCurrentItem(2);
            // The looper must run so that ViewPager creates the fact sheet page, whose request is
            // the fourth.
            shadowOf(Looper.getMainLooper()).idle();
            backend.awaitAnswered(4);
            View sheet = page(activity, CruiseFactSheetFragment.class);
            // Fact sheet values are shown as "label - value".
            assertEquals("Year of built - 2009", text(sheet, R.id.yearTxt));
            assertEquals("Cruising speed - 22 knots", text(sheet, R.id.speedTxt));
            assertEquals("Length of ship - 361 m", text(sheet, R.id.lengthTxt));
        }
    }

    @Test
    public void offlineTheScreenAndItsTabsReplayTheCachedResponses() {
        FakeBackend backend = FakeBackend.install();
        backend.reply("/route/Royal%20Caribbean/Oasis/Nordic%20Fjords", CRUISE);
        try (ActivityController<CruiseTourDetail> controller = open("Nordic Fjords")) {
            // The online run, including the fact sheet, produces the responses that the offline
            // run below expects.
            backend.awaitAnswered(3);
            ((ViewPager) controller.get().findViewById(R.id.tourDetailPager)).setCurrentItem(2);
            backend.awaitAnswered(4);
        }
        // A fresh backend has no replies and counts its requests from zero again, so the offline
        // waits restart at three.
        backend = FakeBackend.install();
        Context app = RuntimeEnvironment.getApplication();
        // With no active network, the screen is treated as offline.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        try (ActivityController<CruiseTourDetail> controller = open("Nordic Fjords")) {
            CruiseTourDetail activity = controller.get();
            // Even offline, the screen and first two tabs still send their three requests. The
            // cached data are checked only after the CONNECTIVITY_ACTION broadcast and an idle of
            // the main looper.
            backend.awaitAnswered(3);
            app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
            shadowOf(Looper.getMainLooper()).idle();
            SliderLayout slider = activity.findViewById(R.id.slider);
            slider.setCurrentPosition(1, false);
            assertEquals("https://img.example/pool.jpg", slider.getCurrentSlider().getUrl());
            assertEquals("Miami", text(row(activity, CruiseItineraryFragment.class, 0), R.id.loadPlace));
            assertEquals("Balcony - USD 1200", text(row(activity, CruiseCabinFragment.class, 0), R.id.loadPlace));

            ((ViewPager) activity.findViewById(R.id.tourDetailPager)).setCurrentItem(2);
            backend.awaitAnswered(4);
            // The fact sheet, created later, needs its own broadcast after its request before its
            // cached values are shown.
            app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals("Crew - 2394", text(page(activity, CruiseFactSheetFragment.class), R.id.crewTxt));
        }
    }

    @Test
    public void offlineTheCabinsReplayTheNewestOfTwoLoads() {
        FakeBackend backend = FakeBackend.install();
        // Five bodies are queued for the route, and only the last one differs, with a higher cabin
        // price.
        backend.replies("/route/Royal%20Caribbean/Oasis/Baltic%20Capitals", 200, CRUISE, CRUISE, CRUISE, CRUISE.replace("USD 1200", "USD 1350"));
        try (ActivityController<CruiseTourDetail> controller = open("Baltic Capitals")) {
            backend.awaitAnswered(3);
        }
        try (ActivityController<CruiseTourDetail> controller = open("Baltic Capitals")) {
            // The second online run brings the total to six requests on the same backend.
            backend.awaitAnswered(6);
        }
        backend = FakeBackend.install();
        Context app = RuntimeEnvironment.getApplication();
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        try (ActivityController<CruiseTourDetail> controller = open("Baltic Capitals")) {
            backend.awaitAnswered(3);
            app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
            shadowOf(Looper.getMainLooper()).idle();
            // Offline, the cabins show the changed price, so their cache holds the later load
            // instead of the first.
            assertEquals("Balcony - USD 1350", text(row(controller.get(), CruiseCabinFragment.class, 0), R.id.loadPlace));
        }
    }

    /** The tab titles of a SlidingTabLayout, joined by "|". */
    static class ViewGroupTabs {
        /**
         * This is the first child of the SlidingTabLayout, whose own children are the tab title
         * TextViews; a child that is not a TextView makes the cast in titles fail.
         */
        final android.view.ViewGroup strip;

        ViewGroupTabs(SlidingTabLayout layout) {
            strip = (android.view.ViewGroup) layout.getChildAt(0);
        }

        String titles() {
            StringBuilder titles = new StringBuilder();
            for (int i = 0; i < strip.getChildCount(); i++) {
                // A separator goes before every title except the first, so an empty strip gives
                // "".
                titles.append(i == 0 ? "" : "|").append(((TextView) strip.getChildAt(i)).getText());
            }
            return titles.toString();
        }
    }
}
