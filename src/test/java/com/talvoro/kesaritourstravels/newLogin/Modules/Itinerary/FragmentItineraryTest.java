/*
 * Checks the booking's itinerary tab. It covers the request the tab sends with the tour code, how
 * each ITINERARY_NEW entry becomes a day card, and the no-data text shown for an empty list or a
 * failed request. openItinerary opens the booking, switches to tab 1 and waits for two answered
 * requests. The itinerary request is therefore always at sent.get(1).
 */
package com.talvoro.kesaritourstravels.newLogin.Modules.Itinerary;

import static com.talvoro.kesaritourstravels.newLogin.Modules.BookedTourInfoActivityTest.laidOut;
import static com.talvoro.kesaritourstravels.newLogin.Modules.BookedTourInfoActivityTest.openBooking;
import static com.talvoro.kesaritourstravels.newLogin.Modules.BookedTourInfoActivityTest.openTab;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talvoro.kesaritourstravels.R;
import com.talvoro.kesaritourstravels.newLogin.Modules.BookedTourInfoActivity;
import com.talvoro.kesaritourstravels.testing.FakeBackend;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FragmentItineraryTest {

    private static BookedTourInfoActivity openItinerary(FakeBackend backend) {
        BookedTourInfoActivity activity = openBooking();
        openTab(activity, 1);
        backend.awaitAnswered(2);
        return activity;
    }

    /**
     * Reads a row's TextView as a plain string for equality checks.
     */
    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void theToursDaysAreShownAsCards() throws Exception {
        // The first day has no day_no, yet it is titled Day 1 and carries a meal type. The second
        // day carries day_no 2 and no meals object, so its meal row must stay hidden.
        FakeBackend backend = FakeBackend.install().reply("/route/", "{\"ITINERARY_NEW\":["
                + "{\"header\":\"Arrival in Paris\",\"details\":\"Check in at the hotel.\",\"meals\":{\"meal_type\":\"Dinner\"}},"
                + "{\"day_no\":\"2\",\"header\":\"Paris city tour\",\"details\":\"Eiffel Tower visit.\"}]}");
        BookedTourInfoActivity activity = openItinerary(backend);
        FakeBackend.Sent request = backend.sent.get(1);
        // The tour code travels in the JSON body under "tcd", while the path stays the bare route.
        assertEquals("https://login.travel-app.example/route/", request.url);
        assertEquals("EU1234", new JSONObject(request.body).getString("tcd"));
        // Rows are read through getChildAt, so the list is laid out first; otherwise it would have
        // no children to return.
        RecyclerView days = laidOut((RecyclerView) activity.findViewById(R.id.tourtabs_ReView));
        View first = days.getChildAt(0), second = days.getChildAt(1);
        assertEquals("Day 1 Arrival in Paris", text(first, R.id.noOfday));
        assertEquals("Check in at the hotel.", text(first, R.id.itineraryDataTxt));
        assertEquals("Dinner", text(first, R.id.mealTypeTxt));
        assertEquals("Day 2 Paris city tour", text(second, R.id.noOfday));
        assertEquals(View.GONE, second.findViewById(R.id.llMealType).getVisibility());
        // The row layout reuses the itineraryDataTxt id for its details text. The tab's own
        // no-data view and progress bar are therefore looked up from the list's parent.
        View tab = (View) days.getParent();
        assertEquals(View.GONE, tab.findViewById(R.id.itineraryDataTxt).getVisibility());
        assertEquals(View.GONE, tab.findViewById(R.id.progressBar).getVisibility());
    }

    @Test
    public void noItineraryShowsTheNoDataText() {
        FakeBackend backend = FakeBackend.install().reply("/route/", "{\"ITINERARY_NEW\":[]}");
        BookedTourInfoActivity activity = openItinerary(backend);
        // With no days, the no-data text shows and the list is hidden. Looking up from the
        // activity is enough here because no row shares the id.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.itineraryDataTxt).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.tourtabs_ReView).getVisibility());
    }

    @Test
    public void aFailedItineraryRequestShowsTheNoDataText() {
        // A 500 with an empty body ends the same way as an empty list. The progress bar is hidden
        // too, so a failure does not leave the tab spinning.
        FakeBackend backend = FakeBackend.install().reply("/route/", 500, "");
        BookedTourInfoActivity activity = openItinerary(backend);
        View tab = (View) activity.findViewById(R.id.tourtabs_ReView).getParent();
        assertEquals(View.VISIBLE, tab.findViewById(R.id.itineraryDataTxt).getVisibility());
        assertEquals(View.GONE, tab.findViewById(R.id.progressBar).getVisibility());
    }
}
