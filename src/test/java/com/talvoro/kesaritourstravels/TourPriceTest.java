/*
 * Drives the tour price screen through Robolectric against a fake backend that answers the route
 * request with a canned price chart. Each test builds the screen from the same extras a departure
 * row sends, waits for the reply, then reads the fragment placed in the price container. It checks
 * the formatted figures, alerts, hotel rows or failure toast. The TourId and Fin extras together
 * pick which price fragment is shown, so the views each test reads differ.
 */
package com.talvoro.kesaritourstravels;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.talvoro.kesaritourstravels.price.HoneymoonPriceFragment;
import com.talvoro.kesaritourstravels.price.PriceAdultFragment;
import com.talvoro.kesaritourstravels.price.PriceIndiaFragment;
import com.talvoro.kesaritourstravels.price.PriceWorldFragment;
import com.talvoro.kesaritourstravels.testing.FakeBackend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class TourPriceTest {

    /**
     * Canned reply holding one entry for each section the price screens read. Its figures agree
     * with one another: 600 USD at rate 83 is 49800, and 99800 less the 5000 discount is 94800.
     * This lets the tests check formatted values against known sums.
     */
    private static final String PRICES = "{\"PRICE_CHART\":[{\"type\":\"Twin sharing\",\"price_inr\":\"50000\","
            + "\"price_forex\":\"600\",\"forex_code\":\"USD\",\"forex_rate\":\"83\",\"price_forex_inr\":\"49800\","
            + "\"curr_disc\":\"5000\",\"curr_disc_currency\":\"INR\",\"price_without_disc\":\"99800\",\"price_with_disc\":\"94800\"}],"
            + "\"TOURSLBD\":[{\"RM_AD_1\":\"50000\",\"NRI_CUR_1\":\"USD\",\"NRI_AD_1\":\"900\"}],"
            + "\"TOURMAS0\":[{\"COST_2DAY\":\"50000\",\"DISC_2DAY\":\"5000\"}],\"TOURNAME\":[{\"F_ADVTOPAY\":\"10000\"}],"
            + "\"WEB_ALERTS\":[\"Taxes extra\"],\"HOTELS\":[{\"F_PLACE\":\"Munnar\",\"hotel_name\":\"Tea County\",\"F_NIGHTS\":\"2\"}]}";

    /** Opens the prices of a departure the way its row in the dates tab does. */
    private static ActivityController<TourPrice> openPrices(String tourId, String fin) {
        // Only TourId and Fin vary between tests; the name extras stay empty, which is why the
        // title asserted later ends in a bare separator.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TourPrice.class).putExtra("TourCode", "KL01A")
                .putExtra("CountryName", "").putExtra("TourId", tourId).putExtra("TourName", "").putExtra("Pos", 0)
                .putExtra("Fin", fin);
        // setup() takes the activity through create, start and resume before any reply is awaited.
        return Robolectric.buildActivity(TourPrice.class, intent).setup();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void anIndiaTourShowsItsPriceDiscountNetPriceAlertsAndHotels() {
        FakeBackend backend = FakeBackend.install().reply("/route/KL01A", PRICES);
        try (ActivityController<TourPrice> controller = openPrices("D", "GIT")) {
            // Answer counts are cumulative for the installed backend, so one answered request here
            // is the price reply.
            backend.awaitAnswered(1);
            assertEquals("KL01A - ", controller.get().getTitle().toString());
            View prices = controller.get().getSupportFragmentManager().findFragmentById(R.id.priceTourLay).getView();
            assertEquals("Twin sharing", text(prices, R.id.title1));
            // The raw price_inr string 50000 comes back with digit grouping.
            assertEquals("50,000", text(prices, R.id.txtAdultRup));
            assertEquals("5,000", text(prices, R.id.txtAdultDiscRup));
            // The net price matches price_with_disc, which is 99800 minus 5000.
            assertEquals("94,800", text(prices, R.id.txtAdultTotalRup));
            assertEquals("Current Discount available is Rs.5,000 per person. Net tour price today is Rs.94,800 onwards per adult on twin sharing basis.",
                    text(prices, R.id.discountTxt));
            // The joining figure comes from NRI_AD_1 in the TOURSLBD section, not from the price
            // chart.
            assertEquals("900", text(prices, R.id.txtAdultJoin));
            assertTrue(text(prices, R.id.regText).contains("Taxes extra"));
            // One hotel entry in the reply yields exactly one child row.
            assertEquals(1, ((LinearLayout) prices.findViewById(R.id.layout1)).getChildCount());
            assertTrue(text(prices, R.id.hotelNote).startsWith("Note:"));
        }
    }

    @Test
    public void anIndiaTourWithoutADiscountStillShowsItsAlertsAndHotels() {
        // Dropping the curr_disc key checks that a chart with no discount still lets the later
        // sections be shown.
        FakeBackend backend = FakeBackend.install().reply("/route/KL01A", PRICES.replace("\"curr_disc\":\"5000\",", ""));
        try (ActivityController<TourPrice> controller = openPrices("D", "GIT")) {
            backend.awaitAnswered(1);
            View prices = controller.get().getSupportFragmentManager().findFragmentById(R.id.priceTourLay).getView();
            assertTrue(text(prices, R.id.regText).contains("Taxes extra"));
            assertEquals(1, ((LinearLayout) prices.findViewById(R.id.layout1)).getChildCount());
            assertTrue(text(prices, R.id.hotelNote).startsWith("Note:"));
        }
    }

    @Test
    public void aFailedHoneymoonPriceRequestHidesTheProgressBarAndSaysSo() {
        // A 500 status with an empty body takes the failure path.
        FakeBackend backend = FakeBackend.install().reply("/route/KL01A", 500, "");
        try (ActivityController<TourPrice> controller = openPrices("I", "Honeymoon")) {
            backend.awaitAnswered(1);
            View prices = controller.get().getSupportFragmentManager().findFragmentById(R.id.priceTourLay).getView();
            // The spinner is hidden on the error path as well as on success.
            assertEquals(View.GONE, prices.findViewById(R.id.subImageProgBar).getVisibility());
            assertEquals("Unable to load prices. Please try again.", ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void aTourAbroadShowsItsForeignPriceConvertedAtTheRate() {
        FakeBackend backend = FakeBackend.install().reply("/route/KL01A", PRICES);
        try (ActivityController<TourPrice> controller = openPrices("I", "GIT")) {
            backend.awaitAnswered(1);
            View prices = controller.get().getSupportFragmentManager().findFragmentById(R.id.priceTourLay).getView();
            assertEquals("600", text(prices, R.id.txtAdultUsd));
            // 49800 is the fixture's price_forex_inr, equal to 600 at rate 83.
            assertEquals("49,800", text(prices, R.id.txtAdultUsdRs));
            assertEquals("99,800", text(prices, R.id.txtAdultTotal));
            assertEquals("94,800", text(prices, R.id.txtAdultNet));
            // Only the end of the line is fixed, so the text before the rate can change without
            // failing this check.
            assertTrue(text(prices, R.id.curRate).endsWith("Currency Rate : USD=Rs.83"));
            assertEquals("USD converted to INR *", text(prices, R.id.txtRegion));
            assertEquals(View.GONE, prices.findViewById(R.id.child_2_4).getVisibility());
        }
    }

    @Test
    public void theFinanceTypeAndTourIdChooseThePriceScreen() {
        FakeBackend backend = FakeBackend.install().reply("/route/KL01A", PRICES);
        String[][] cases = {{"D", "GIT"}, {"I", "GIT"}, {"D", "Honeymoon"}, {"I", "Honeymoon"}};
        Class<?>[] screens = {PriceIndiaFragment.class, PriceWorldFragment.class, PriceAdultFragment.class, HoneymoonPriceFragment.class};
        for (int i = 0; i < cases.length; i++) {
            try (ActivityController<TourPrice> controller = openPrices(cases[i][0], cases[i][1])) {
                // The one backend serves every iteration, so the awaited count grows with i: the
                // fourth screen waits for the fourth answer.
                backend.awaitAnswered(i + 1);
                Fragment shown = controller.get().getSupportFragmentManager().findFragmentById(R.id.priceTourLay);
                assertEquals(screens[i], shown.getClass());
                // Every screen fills title1 from the same chart entry, which shows each one parsed
                // the reply.
                assertEquals("Twin sharing", text(shown.getView(), R.id.title1));
            }
        }
    }
}
