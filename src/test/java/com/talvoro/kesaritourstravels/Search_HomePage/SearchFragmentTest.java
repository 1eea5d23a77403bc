/*
 * Drives the search box in the main screen's toolbar against a fake backend and reads the result
 * list back as pipe-joined text. Each search submits through the SearchView and the reply is
 * parsed into rows. A tapped row writes the tour into the shared preferences before opening
 * TourDetail. Launching Navigation already sends one request, so the first search's reply is the
 * second answer in the running count. Tests cover an empty result, a server error, a decimal net
 * cost, a search replaced while pending, and a malformed tour followed by a good search.
 */
package com.talvoro.kesaritourstravels.Search_HomePage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.talvoro.kesaritourstravels.Navigation;
import com.talvoro.kesaritourstravels.R;
import com.talvoro.kesaritourstravels.TourDetail;
import com.talvoro.kesaritourstravels.testing.FakeBackend;
import com.talvoro.kesaritourstravels.testing.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SearchFragmentTest {

    /** A search reply with one tour of the given code; a tour without a net cost is not listed. */
    static String results(String code) {
        // The second entry has no generated_NETCOST, so only the first is listed. The first gives
        // 5 days and 2 cities in 1 country, with costs of 30000 before and 25000 after a 5000
        // discount.
        return "[{\"TOURCODE\":\"" + code + "\",\"TOURNAME\":\"Goa Beaches\",\"TOUR_ID\":\"D\",\"TM_ZONE\":\"Goa\","
                + "\"generated_NETCOST\":\"25000\",\"generated_COST_2DAY\":\"30000\",\"generated_DISC_2DAY\":\"5000\","
                + "\"journeyCategory\":\"REGULAR\",\"start_city\":\"Mumbai\",\"end_city\":\"Panaji\",\"total_city\":\"2\","
                + "\"total_country\":\"1\",\"tour_usp\":[\"Beach stay\"],\"TOURMAS0\":[{\"TM_DAYS\":\"5\",\"TM_DT1\":\"2025-01-10\"}]},"
                + "{\"TOURCODE\":\"XX\",\"TOURNAME\":\"Not priced\"}]";
    }

    /** Types the query into the main screen's search box and submits it. */
    static void search(Navigation navigation, String query) {
        Toolbar toolbar = navigation.findViewById(R.id.toolbar);
        ((SearchView) toolbar.getMenu().findItem(R.id.menu_search).getActionView()).setQuery(query, true);
    }

    static RecyclerView results(Navigation navigation) {
        // Lays out the screen first so the list's rows are bound before they are read.
        Screens.layout(navigation);
        return navigation.findViewById(R.id.subList_ReView);
    }

    @Test
    public void aQueryListsItsResultsAndAResultOpensItsTour() {
        FakeBackend backend = FakeBackend.install().reply("/route/goa", results("GB"));
        try (ActivityController<Navigation> controller = Robolectric.buildActivity(Navigation.class).setup()) {
            Navigation navigation = controller.get();
            search(navigation, "goa");
            backend.awaitAnswered(2);
            RecyclerView list = results(navigation);
            assertEquals(1, list.getAdapter().getItemCount());
            String shown = Screens.texts(list);
            // 5 days are shown with 4 nights, one fewer, and the line after the tour name comes
            // from tour_usp.
            assertTrue(shown, shown.startsWith("GB||Goa Beaches|\u2022 Beach stay\n|5 Days|4|Nights|1|Country|2|Cities|"));
            // Costs get a currency prefix, thousands separators and an asterisk, so 30000 becomes
            // 30,000*. The saving shown is generated_DISC_2DAY, 5000.
            assertTrue(shown, shown.contains("|Mumbai|Panaji|\u20B9 30,000*|\u20B9 25,000*|YOU SAVE \u20B9 5,000|"));
            assertEquals(View.GONE, navigation.findViewById(R.id.pb).getVisibility());

            Screens.tapRow(list, 0);
            Intent next = shadowOf(navigation).getNextStartedActivity();
            assertEquals(TourDetail.class.getName(), next.getComponent().getClassName());
            // The tap stores the tour for TourDetail: SubTourCode from TOURCODE, TourName from
            // TOURNAME and SubTourCodeCountry from TM_ZONE.
            assertEquals("GB", Navigation.prefs.getString("SubTourCode", null));
            assertEquals("Goa Beaches", Navigation.prefs.getString("TourName", null));
            assertEquals("India Tours", Navigation.prefs.getString("SubTourType", null));
            assertEquals("Goa", Navigation.prefs.getString("SubTourCodeCountry", null));
        }
    }

    @Test
    public void aQueryWithNoResultSaysSo() {
        FakeBackend backend = FakeBackend.install().reply("/route/mars", "{\"message\":\"No result Found\"}");
        try (ActivityController<Navigation> controller = Robolectric.buildActivity(Navigation.class).setup()) {
            search(controller.get(), "mars");
            backend.awaitAnswered(2);
            // A reply object carrying a message instead of an array yields a toast, and the
            // spinner is hidden all the same.
            assertEquals("No Such Tour Found!!", ShadowToast.getTextOfLatestToast());
            assertEquals(View.GONE, controller.get().findViewById(R.id.pb).getVisibility());
        }
    }

    @Test
    public void aFailedSearchHidesTheSpinnerAndSaysSo() {
        // Status 500 with an empty body.
        FakeBackend backend = FakeBackend.install().reply("/route/goa", 500, "");
        try (ActivityController<Navigation> controller = Robolectric.buildActivity(Navigation.class).setup()) {
            search(controller.get(), "goa");
            backend.awaitAnswered(2);
            assertEquals("Unable to load tours. Please try again.", ShadowToast.getTextOfLatestToast());
            assertEquals(View.GONE, controller.get().findViewById(R.id.pb).getVisibility());
        }
    }

    @Test
    public void aResultWithADecimalNetCostStillShowsItsDaysAndCost() {
        // Only the net cost changes, to 25000.00; the days and 25,000 must still come out as in
        // the whole-number case.
        FakeBackend backend = FakeBackend.install().reply("/route/goa", results("GB").replace("\"25000\"", "\"25000.00\""));
        try (ActivityController<Navigation> controller = Robolectric.buildActivity(Navigation.class).setup()) {
            Navigation navigation = controller.get();
            search(navigation, "goa");
            backend.awaitAnswered(2);
            String shown = Screens.texts(results(navigation));
            assertTrue(shown, shown.contains("|5 Days|4|Nights|"));
            assertTrue(shown, shown.contains("|\u20B9 30,000*|\u20B9 25,000*|YOU SAVE \u20B9 5,000|"));
        }
    }

    @Test
    public void aNewSearchCancelsThePendingOne() throws InterruptedException {
        FakeBackend backend = FakeBackend.install().reply("/route/a", results("AA"))
                .reply("/route/b", results("BB")).reply("/route/c", results("CC"));
        try (ActivityController<Navigation> controller = Robolectric.buildActivity(Navigation.class).setup()) {
            Navigation navigation = controller.get();
            search(navigation, "a");
            backend.awaitAnswered(2);
            search(navigation, "b");
            // Polling sent rather than answers means b has been requested but not necessarily
            // answered when c is submitted, so b is still pending. Its rows must never reach the
            // list, even though the answered total reaches 4.
            while (backend.sent.size() < 3) {
                Thread.sleep(10);
            }
            search(navigation, "c");
            backend.awaitAnswered(4);
            String shown = Screens.texts(results(navigation));
            assertTrue(shown, shown.startsWith("CC|"));
            assertFalse(shown, shown.contains("BB|"));
        }
    }

    @Test
    public void aMalformedTourDoesNotSpoilLaterSearches() {
        // This tour has only a code and a net cost; the search that follows must still list its
        // result normally.
        FakeBackend backend = FakeBackend.install().reply("/route/bad", "[{\"TOURCODE\":\"NO\",\"generated_NETCOST\":\"1\"}]")
                .reply("/route/good", results("OK"));
        try (ActivityController<Navigation> controller = Robolectric.buildActivity(Navigation.class).setup()) {
            Navigation navigation = controller.get();
            search(navigation, "bad");
            backend.awaitAnswered(2);
            search(navigation, "good");
            backend.awaitAnswered(3);
            assertTrue(Screens.texts(results(navigation)).startsWith("OK|"));
        }
    }
}
