/*
 * Exercises the tailor-made tour screen and its Itinerary and Costing tabs against one fake reply
 * that carries slide images, days and price rows. open seeds both the shared preferences and the
 * intent extras with the same values before starting the activity. The page, row and text helpers
 * find a tab's fragment, lay out its list and read a TextView. Tests cover URL encoding of the
 * tour code, the slider and tab strip, date formatting in the costing row, the empty-costing
 * message, and replay of a cached reply when the device is offline.
 */
package com.talvoro.kesaritourstravels.NewTailorMadeHolidays;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.daimajia.slider.library.SliderLayout;
import com.talvoro.kesaritourstravels.Navigation;
import com.talvoro.kesaritourstravels.R;
import com.talvoro.kesaritourstravels.TailorMade.TailorBookingForm;
import com.talvoro.kesaritourstravels.testing.FakeBackend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class TailormadeTabs2Test {

    /**
     * Shared by TOUR and the empty-costing reply: two slide URLs in order and a single day,
     * written without surrounding braces so it can be spliced into either object.
     */
    static final String DAYS = "\"fitimages\":[\"https://img.example/fuji.jpg\",\"https://img.example/kyoto.jpg\"],"
            + "\"Itinerary\":[{\"_id\":\"d1\",\"day_number\":\"1\",\"day_header\":\"Arrive in Tokyo\",\"day_detail\":\"Transfer to the hotel\"}]";
    /**
     * A single costing row whose VALID_TO is empty, which the costing tab shows as a dash.
     */
    static final String TOUR = "{" + DAYS + ",\"costing\":[{\"HTL_NM1\":\"Hotel Sakura\",\"CATEGORY\":\"Deluxe\",\"HT_TWIN\":\"1500\","
            + "\"HT_TRIPLE\":\"1400\",\"HT_SINGLE\":\"2100\",\"CH_W_BED\":\"900\",\"CH_WO_BED\":\"600\","
            + "\"VALID_FROM\":\"2030-03-05T00:00:00\",\"VALID_TO\":\"\"}]}";

    /** Opens the screen as SubTourList's Tailor-made section does: its prefs, then its extras. */
    static ActivityController<TailormadeTabs2> open(String country, String tourCode) {
        // Preferences are written before the intent is built so that code reading either source
        // sees the same tour; commit finishes the write before setup runs.
        Navigation.editor.putString("SubTourCode", tourCode).putString("SubTourType", "Tailormade Holidays")
                .putString("SubTourCodeCountry", country).putString("SubTourCodeSubCountry", "Asia").putInt("Pos", 0).commit();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TailormadeTabs2.class)
                .putExtra("SubTourCode", tourCode).putExtra("SubTourType", "Tailormade Holidays")
                .putExtra("SubTourCodeCountry", country).putExtra("SubTourCodeSubCountry", "Asia").putExtra("Pos", 0);
        return Robolectric.buildActivity(TailormadeTabs2.class, intent).setup();
    }

    static View page(TailormadeTabs2 activity, Class<?> tab) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (tab.isInstance(fragment)) {
                return fragment.getView();
            }
        }
        // Fails with the tab's class in the message instead of returning null when no fragment of
        // that class is attached.
        throw new AssertionError(tab + " not shown");
    }

    static View row(TailormadeTabs2 activity, Class<?> tab) {
        // The list is measured and laid out at 1080 by 1920 so its rows exist, then the first row
        // is returned.
        RecyclerView list = page(activity, tab).findViewById(R.id.itinerary_ReView);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.getChildAt(0);
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void tourShowsItsSlidesTitleAndTwoTabs() {
        FakeBackend backend = FakeBackend.install();
        backend.reply("/route/Japan/JP%2001", TOUR);
        try (ActivityController<TailormadeTabs2> controller = open("Japan", "JP 01")) {
            TailormadeTabs2 activity = controller.get();
            backend.awaitAnswered(3);
            // The space in JP 01 is percent-encoded as %20 in the request path, and the first
            // request sent is this tour's.
            assertEquals("https://api.travel-app.example/route/Japan/JP%2001", backend.sent.get(0).url);
            assertEquals("Japan JP 01", activity.getTitle().toString());
            SliderLayout slider = activity.findViewById(R.id.slider);
            slider.setCurrentPosition(0, false);
            assertEquals("https://img.example/fuji.jpg", slider.getCurrentSlider().getUrl());
            slider.setCurrentPosition(1, false);
            assertEquals("https://img.example/kyoto.jpg", slider.getCurrentSlider().getUrl());
            // The tab slider's first child is the strip holding one TextView per tab, so its child
            // count is the number of tabs.
            ViewGroup strip = (ViewGroup) ((ViewGroup) activity.findViewById(R.id.tourTabSlider)).getChildAt(0);
            assertEquals(2, strip.getChildCount());
            assertEquals("Itinerary", ((TextView) strip.getChildAt(0)).getText().toString());
            assertEquals("Costing", ((TextView) strip.getChildAt(1)).getText().toString());
        }
    }

    @Test
    public void itineraryTabShowsTheDaysAndCostingTabThePricesWithTheirDates() {
        FakeBackend backend = FakeBackend.install();
        backend.reply("/route/Japan/JP02", TOUR);
        try (ActivityController<TailormadeTabs2> controller = open("Japan", "JP02")) {
            TailormadeTabs2 activity = controller.get();
            backend.awaitAnswered(3);
            View day = row(activity, TailorMadeItineraryFragment.class);
            assertEquals("Day 1", text(day, R.id.noOfday));
            assertEquals("Arrive in Tokyo", text(day, R.id.loadPlace));
            assertEquals("Transfer to the hotel", text(day, R.id.itineraryDataTxt));

            View cost = row(activity, TailorMadeCostingFragment.class);
            assertEquals("Hotel Sakura", text(cost, R.id.hotelTxt));
            assertEquals("Deluxe", text(cost, R.id.categoryTxt));
            assertEquals("1500", text(cost, R.id.twinTxt));
            assertEquals("600", text(cost, R.id.child_wo_BedTxt));
            // VALID_FROM 2030-03-05T00:00:00 is shown as day-month-year, 05-03-2030, while the
            // empty VALID_TO falls back to a dash.
            assertEquals("05-03-2030", text(cost, R.id.validFromTxt));
            assertEquals("-", text(cost, R.id.validToTxt));

            page(activity, TailorMadeItineraryFragment.class).findViewById(R.id.btn_enquiry).performClick();
            Intent enquiry = shadowOf(activity).getNextStartedActivity();
            assertEquals(TailorBookingForm.class.getName(), enquiry.getComponent().getClassName());
            // The enquiry button hands the tour code to TailorBookingForm under the TourCode
            // extra.
            assertEquals("JP02", enquiry.getStringExtra("TourCode"));
        }
    }

    @Test
    public void costingTabSaysComingSoonWhenThereAreNoPrices() {
        FakeBackend backend = FakeBackend.install();
        backend.reply("/route/Japan/JP03", "{" + DAYS + ",\"costing\":[]}");
        try (ActivityController<TailormadeTabs2> controller = open("Japan", "JP03")) {
            backend.awaitAnswered(3);
            ViewGroup message = page(controller.get(), TailorMadeCostingFragment.class).findViewById(R.id.relativelay_reclview);
            assertEquals(View.VISIBLE, message.getVisibility());
            // With an empty costing array, the list's container is shown and its first child
            // carries the Coming Soon message, trailing space included.
            assertEquals("Coming Soon!! ", ((TextView) message.getChildAt(0)).getText().toString());
        }
    }

    @Test
    public void offlineTheScreenAndItsTabsReplayTheCachedResponse() {
        FakeBackend backend = FakeBackend.install();
        backend.reply("/route/Japan/JP04", TOUR);
        try (ActivityController<TailormadeTabs2> controller = open("Japan", "JP04")) {
            // The first, online run fills the cache that the offline run below replays.
            backend.awaitAnswered(3);
        }
        // A fresh FakeBackend with no replies registered, plus a null active network, leaves the
        // cached response as the only source of the tour.
        backend = FakeBackend.install();
        Context app = RuntimeEnvironment.getApplication();
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        try (ActivityController<TailormadeTabs2> controller = open("Japan", "JP04")) {
            TailormadeTabs2 activity = controller.get();
            backend.awaitAnswered(3);
            // The connectivity broadcast, run by idling the main looper, makes the screen and its
            // tabs rebuild from the cache. The slider and both lists then match the online run.
            app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
            shadowOf(Looper.getMainLooper()).idle();
            SliderLayout slider = activity.findViewById(R.id.slider);
            slider.setCurrentPosition(1, false);
            assertEquals("https://img.example/kyoto.jpg", slider.getCurrentSlider().getUrl());
            assertEquals("Arrive in Tokyo", text(row(activity, TailorMadeItineraryFragment.class), R.id.loadPlace));
            assertEquals("Hotel Sakura", text(row(activity, TailorMadeCostingFragment.class), R.id.hotelTxt));
        }
    }
}
