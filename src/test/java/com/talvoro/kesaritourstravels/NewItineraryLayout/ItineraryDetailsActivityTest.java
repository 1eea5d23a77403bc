/*
 * Follows a tour's departures from the tour detail screen into the day-by-day itinerary screen.
 * Departure cards come from the series request, and a card tap passes the departure id and a
 * series-name title as extras. ItineraryDetailsActivity then fetches that id once a connectivity
 * broadcast reaches it. The itinerary reply holds one day list per language, switched by radio
 * buttons, while a second list shows every departure's dates and fetches a different id when
 * tapped. The other tests cover a departure with no end date and a language entry that lacks its
 * details.
 */
package com.talvoro.kesaritourstravels.NewItineraryLayout;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talvoro.kesaritourstravels.R;
import com.talvoro.kesaritourstravels.TourDetail;
import com.talvoro.kesaritourstravels.TourDetailTest;
import com.talvoro.kesaritourstravels.testing.FakeBackend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class ItineraryDetailsActivityTest {

    /**
     * Two departures of series KL01: it1 runs March to June as Standard with 7 days, and it2 runs
     * July to September as Monsoon with 6 days, so the cards and the dates list can tell them
     * apart.
     */
    private static final String DEPARTURES = "[{\"_id\":\"it1\",\"tourseries\":\"KL01\",\"tourname\":\"Kerala Backwaters\","
            + "\"valid_from\":\"2030-03-01T12:00:00.000Z\",\"valid_to\":\"2030-06-30T12:00:00.000Z\","
            + "\"category_type\":\"Standard\",\"visiting_region\":\"Kerala \",\"no_of_days\":\"7\"},"
            + "{\"_id\":\"it2\",\"tourseries\":\"KL01\",\"tourname\":\"Kerala Backwaters\","
            + "\"valid_from\":\"2030-07-01T12:00:00.000Z\",\"valid_to\":\"2030-09-30T12:00:00.000Z\","
            + "\"category_type\":\"Monsoon\",\"visiting_region\":\"Kerala\",\"no_of_days\":\"6\"}]";

    /**
     * One english day with a Dinner meal and one hindi day with a header and details but no meals
     * object; the missing meals object is what hides the meal row after switching language.
     */
    private static final String DAYS = "{\"language_itinerary\":["
            + "{\"language_type\":\"english\",\"days\":[{\"day_no\":\"1\",\"full_header\":\"Arrive Kochi\","
            + "\"full_details\":\"Transfer to the hotel\",\"meals\":{\"meal_type\":\"Dinner\"}}]},"
            + "{\"language_type\":\"hindi\",\"days\":[{\"day_no\":\"1\",\"full_header\":\"\u0915\u094b\u091a\u094d\u091a\u093f\","
            + "\"full_details\":\"\u0939\u094b\u091f\u0932\"}]}]}";

    /**
     * Measuring and laying out at a fixed 1080 by 1920 makes the RecyclerView bind its visible
     * rows, which it only does during a layout pass. The first child is returned, or null when the
     * adapter is empty.
     */
    private static View laidOut(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.getChildAt(0);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void aDepartureOpensItsDayByDayItineraryInEachLanguageWithItsDates() {
        FakeBackend backend = FakeBackend.install().reply("/route/KL01", DEPARTURES)
                .reply("/Kerala/KL01", TourDetailTest.TOUR).reply("/route/it1", DAYS).reply("/route/it2", DAYS);
        Intent details;
        try (ActivityController<TourDetail> controller = TourDetailTest.openIndiaTour()) {
            // Opening the India tour leads to three answered requests, the departures and the tour
            // among them, before the card list is read.
            backend.awaitAnswered(3);
            View card = laidOut((RecyclerView) controller.get().findViewById(R.id.itinerary_ReView));
            assertEquals("KL01", text(card, R.id.tourseriesTxt));
            assertEquals("Kerala Backwaters (KL01)", text(card, R.id.tourNameTxt));
            // The card's start date is day/month/year without padding: 2030-03-01 becomes
            // 1/3/2030. A no_of_days of 7 yields 7 days with 6 hotel nights.
            assertEquals("1/3/2030", text(card, R.id.formDateTxt));
            assertEquals("7 Days 6 Hotel Nights", text(card, R.id.no_days));
            card.findViewById(R.id.layout1).performClick();
            details = shadowOf(controller.get()).getNextStartedActivity();
        }
        assertEquals("it1", details.getStringExtra("id"));
        // The title extra joins series and tour name with a hyphen: KL01 and Kerala Backwaters
        // give KL01-Kerala Backwaters.
        assertEquals("KL01-Kerala Backwaters", details.getStringExtra("Itiname"));

        try (ActivityController<ItineraryDetailsActivity> controller = Robolectric.buildActivity(ItineraryDetailsActivity.class, details).setup()) {
            ItineraryDetailsActivity activity = controller.get();
            // the device delivers its sticky connectivity broadcast to the new receiver after onCreate
            activity.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
            backend.awaitAnswered(4);
            assertEquals("https://login.travel-app.example/route/it1", backend.last().url);
            assertEquals("KL01-Kerala Backwaters", activity.getTitle().toString());

            View day = laidOut((RecyclerView) activity.findViewById(R.id.tourtabs_ReView));
            // The heading joins the Day prefix, day_no and full_header.
            assertEquals("Day 1 Arrive Kochi", text(day, R.id.noOfday));
            assertEquals("Transfer to the hotel", text(day, R.id.itineraryDataTxt));
            assertEquals("Dinner", text(day, R.id.mealTypeTxt));
            activity.findViewById(R.id.hindi_radio).performClick();
            day = laidOut((RecyclerView) activity.findViewById(R.id.tourtabs_ReView));
            assertEquals("Day 1 \u0915\u094b\u091a\u094d\u091a\u093f", text(day, R.id.noOfday));
            // The hindi day has no meals object, so the meal row is hidden rather than left empty.
            assertEquals(View.GONE, day.findViewById(R.id.llMealType).getVisibility());

            RecyclerView dates = activity.findViewById(R.id.tourtabs_ReView2);
            laidOut(dates);
            assertEquals(2, dates.getAdapter().getItemCount());
            // Dates here are zero-padded with short month names, 01 Mar 2030 then 30 Jun 2030,
            // followed by the category, unlike the card's 1/3/2030.
            assertEquals("01 Mar 2030 30 Jun 2030 Standard", text(dates.getChildAt(0), R.id.dateTv));
            // Tapping the second date fetches it2's itinerary, the fifth answer in the running
            // total.
            dates.getChildAt(1).performClick();
            backend.awaitAnswered(5);
            assertEquals("https://login.travel-app.example/route/it2", backend.last().url);
        }
    }

    @Test
    public void aDepartureWithoutAnEndDateStillShowsItsCard() {
        FakeBackend backend = FakeBackend.install().reply("/route/KL01", DEPARTURES.replace("2030-06-30T12:00:00.000Z", ""))
                .reply("/Kerala/KL01", TourDetailTest.TOUR).reply("/route/it1", DAYS).reply("/route/it2", DAYS);
        try (ActivityController<TourDetail> controller = TourDetailTest.openIndiaTour()) {
            backend.awaitAnswered(3);
            View card = laidOut((RecyclerView) controller.get().findViewById(R.id.itinerary_ReView));
            assertEquals("1/3/2030", text(card, R.id.formDateTxt));
            // With valid_to emptied, the end date renders as nothing, leaving only the To
            // separator and its spaces.
            assertEquals(" To ", text(card, R.id.toDateTxt));
        }
    }

    @Test
    public void aHindiDayWithoutDetailsStillLeavesMarathiToChoose() {
        FakeBackend backend = FakeBackend.install().reply("/route/it1", "{\"language_itinerary\":["
                + "{\"language_type\":\"english\",\"days\":[{\"day_no\":\"1\",\"full_header\":\"Arrive Kochi\",\"full_details\":\"Transfer to the hotel\"}]},"
                + "{\"language_type\":\"hindi\",\"days\":[{\"day_no\":\"1\",\"full_header\":\"\u0915\u094b\u091a\u094d\u091a\u093f\"}]},"
                + "{\"language_type\":\"marathi\",\"days\":[{\"day_no\":\"1\",\"full_header\":\"\u0915\u094b\u091a\u0940\","
                + "\"full_details\":\"\u0939\u0949\u091f\u0947\u0932\"}]}]}");
        // The intent is built directly with an empty DatesArray, so the only request is the
        // itinerary itself.
        Intent details = new Intent(RuntimeEnvironment.getApplication(), ItineraryDetailsActivity.class)
                .putExtra("id", "it1").putExtra("Itiname", "KL01-Kerala Backwaters").putExtra("DatesArray", "[]");
        try (ActivityController<ItineraryDetailsActivity> controller = Robolectric.buildActivity(ItineraryDetailsActivity.class, details).setup()) {
            ItineraryDetailsActivity activity = controller.get();
            activity.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
            backend.awaitAnswered(1);
            // The hidden progress bar shows the reply was processed to the end even though the
            // hindi day lacks full_details.
            assertEquals(View.GONE, activity.findViewById(R.id.progressBar).getVisibility());
            assertEquals(View.VISIBLE, activity.findViewById(R.id.marathi_radio).getVisibility());
            activity.findViewById(R.id.marathi_radio).performClick();
            View day = laidOut((RecyclerView) activity.findViewById(R.id.tourtabs_ReView));
            assertEquals("Day 1 \u0915\u094b\u091a\u0940", text(day, R.id.noOfday));
        }
    }
}
