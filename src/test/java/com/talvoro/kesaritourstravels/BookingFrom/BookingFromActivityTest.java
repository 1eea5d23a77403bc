/*
 * Tests online booking end to end against LiveBackend, which records every requested URL, and they
 * wait on the count of finished requests. Opening the screen sends two requests, and each counter
 * tap that stays within six travellers sends two more. So each step's expected total (2, 4, 6, 12)
 * both paces a test and checks that nothing extra was sent. The screen's counts and room type are
 * static fields, so they are reset before each test. The last test follows an order through the
 * payment gateway's WebView to the status screen, whose result depends on whether the order has
 * been marked paid.
 */
package com.talvoro.kesaritourstravels.BookingFrom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.talvoro.kesaritourstravels.BookingFrom.ThankYou.ThankyouActivity;
import com.talvoro.kesaritourstravels.PaymentFrom.PaymentWebActivity;
import com.talvoro.kesaritourstravels.R;
import com.talvoro.kesaritourstravels.TermsAndCondition.TermsAndConditionActivity;
import com.talvoro.kesaritourstravels.testing.LiveBackend;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Online booking through stubs/server: travellers, seats, room types, terms, order and payment. */
@RunWith(RobolectricTestRunner.class)
public class BookingFromActivityTest {

    private LiveBackend backend;

    @Before
    public void freshScreen() {
        // the screen's counts and room are static and outlive it
        BookingFromActivity.childCount = 0;
        // Resetting these fields keeps one test's travellers or room choice from leaking into the
        // next test's seat-check URLs and submit checks.
        BookingFromActivity.infantCount = 0;
        BookingFromActivity.roomType = "";
        backend = LiveBackend.watch();
    }

    /** Opened as a departure's "Book now" opens it: the departure's TOURMAS0 row as Gson writes it. */
    private BookingFromActivity open(String tourCode) throws Exception {
        // TM_DT1 and TM_DT2 use the timestamp form the departure row carries; the row is
        // serialised with Gson into the extra that the screen reads back.
        JSONObject departure = new JSONObject().put("TM_TCD", tourCode).put("TM_DAYS", "8").put("TM_ID", "EUR")
                .put("TM_ZONE", "EUR").put("TM_DT1", "2025-07-10T00:00:00").put("TM_DT2", "2025-07-17T00:00:00")
                .put("COST_2DAY", "135000").put("DISC_2DAY", "5000");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BookingFromActivity.class)
                .putExtra("tourTMTCD", tourCode).putExtra("TmZone", "EUR").putExtra("tourname", "Mediterranean Cruise")
                .putExtra("TourType", "World Tours").putExtra("TOURMAS0Data", new Gson().toJson(departure));
        return Robolectric.buildActivity(BookingFromActivity.class, intent).setup().get();
    }

    /**
     * Each counter is a ViewGroup whose third child is tapped here as its increment button.
     */
    private static void plus(BookingFromActivity activity, int counter) {
        ((ViewGroup) activity.findViewById(counter)).getChildAt(2).performClick();
    }

    private static View room(BookingFromActivity activity, int position) {
        RecyclerView rooms = activity.findViewById(R.id.rooMRecylerView);
        // A RecyclerView creates no child views until it is measured and laid out, so without this
        // getChildAt would return null.
        rooms.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.AT_MOST));
        rooms.layout(0, 0, 1000, 2000);
        return rooms.getChildAt(position);
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    @Test
    public void choosingTravellersChecksSeatsAndPricesTheRoomTypes() throws Exception {
        BookingFromActivity activity = open("MED0710");
        // Two finished requests on opening: the seat check and the room-type prices, which the
        // rows below show.
        backend.awaitFinished(2);
        assertEquals("135000", text(room(activity, 0), R.id.roomPriceTXT));
        assertEquals("Balcony cabin", text(room(activity, 1), R.id.roomtypeTXT));

        plus(activity, R.id.elegantNumberButtonquantityadulT);
        plus(activity, R.id.elegantNumberButtonquantitychilD);
        // Two taps, two requests each, on top of the first two give six, and the sixth URL is the
        // last price query.
        backend.awaitFinished(6);
        assertEquals("3", text(activity.getWindow().getDecorView(), R.id.nOoFPassengerTxte));
        // The path ends in total+adults+children+infants: after one adult and one child are added
        // it reads 3+2+1+0, where the opening query read 1+1+0+0.
        assertTrue(backend.urls.get(5).endsWith("/rsData/getRoomTypeForCostEstimation2/MED0710/3+2+1+0"));
        assertEquals("360000", text(room(activity, 0), R.id.roomPriceTXT));
    }

    @Test
    public void aSoldOutTourShowsNoRoomTypes() throws Exception {
        BookingFromActivity activity = open("KER0315");
        // For this tour code the first request reports no seats, so the price query is never made
        // and the room list stays hidden.
        backend.awaitFinished(1);
        assertEquals("SEATS NOT AVAILABLE", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, activity.findViewById(R.id.roomLinearLayout).getVisibility());
    }

    @Test
    public void aSeventhTravellerFreezesTheCountsAndChecksNoSeats() throws Exception {
        BookingFromActivity activity = open("MED0710");
        // Five taps raise the adults from the starting one to six, each sending two requests: 2 +
        // 5 × 2 = 12.
        for (int adult = 2; adult <= 6; adult++) {
            plus(activity, R.id.elegantNumberButtonquantityadulT);
        }
        // An infant makes a seventh traveller, which only changes the label; no seat check is
        // sent, so the count stays at 12.
        plus(activity, R.id.elegantNumberButtonquantityinfant);
        backend.awaitFinished(12);
        assertEquals("SELECT ONLY 6 SEATS ", text(activity.getWindow().getDecorView(), R.id.nOoFPassengerTxte));
        plus(activity, R.id.elegantNumberButtonquantitychilD);
        // Once the limit is passed, further taps leave the counters unchanged, so the children
        // counter still shows 0.
        assertEquals("0", ((com.cepheuen.elegantnumberbutton.view.ElegantNumberButton)
                activity.findViewById(R.id.elegantNumberButtonquantitychilD)).getNumber());
        assertEquals(12, backend.urls.size());
    }

    @Test
    public void pickingARoomTypeSetsTheBookingsRoom() throws Exception {
        BookingFromActivity activity = open("MED0710");
        backend.awaitFinished(2);
        room(activity, 1).findViewById(R.id.rooMcheckBOX).performClick();
        // The checkbox stores the room's code in the static roomType, not the label the row shows.
        assertEquals("BAL", BookingFromActivity.roomType);
    }

    @Test
    public void untickingARoomTypeClearsTheBookingsRoom() throws Exception {
        BookingFromActivity activity = open("MED0710");
        backend.awaitFinished(2);
        room(activity, 1).findViewById(R.id.rooMcheckBOX).performClick();
        // A second tap unticks the same box and clears the code back to empty.
        room(activity, 1).findViewById(R.id.rooMcheckBOX).performClick();
        assertEquals("", BookingFromActivity.roomType);
        assertFalse(((CheckBox) room(activity, 1).findViewById(R.id.rooMcheckBOX)).isChecked());
    }

    @Test
    public void aNewBookingChecksSeatsForOneAdultWhateverThePreviousOneCounted() throws Exception {
        // A child count left over from an earlier booking must not reach the new screen's first
        // query.
        BookingFromActivity.childCount = 1;
        open("MED0710");
        backend.awaitFinished(2);
        // The URL still reads 1+1+0+0, so opening the screen resets the static counts, and the URL
        // is given as the failure message to show what was sent.
        assertTrue(backend.urls.get(1), backend.urls.get(1).endsWith("/rsData/getRoomTypeForCostEstimation2/MED0710/1+1+0+0"));
    }

    @Test
    public void theTermsOpenAndTheirCheckboxEnablesSubmit() throws Exception {
        BookingFromActivity activity = open("MED0710");
        backend.awaitFinished(2);
        // Submit stays disabled until the terms box is ticked.
        assertFalse(activity.findViewById(R.id.submitBTNNN).isEnabled());
        activity.findViewById(R.id.tremcheckboX).performClick();
        assertTrue(activity.findViewById(R.id.submitBTNNN).isEnabled());

        activity.findViewById(R.id.termsandcondTV).performClick();
        Intent terms = shadowOf(activity).getNextStartedActivity();
        // The started intent is run as its own activity to check the terms page's title and the
        // address its WebView loads.
        TermsAndConditionActivity page = Robolectric.buildActivity(TermsAndConditionActivity.class, terms).setup().get();
        assertEquals("TERMS AND CONDITION", page.getTitle().toString());
        assertEquals("https://www.travelco.example/terms-conditions",
                shadowOf((WebView) page.findViewById(R.id.webviewTNC)).getLastLoadedUrl());
    }

    private void fill(BookingFromActivity activity, String email) {
        // Ticks the first room type before filling, so room selection never blocks the submit.
        room(activity, 0).findViewById(R.id.rooMcheckBOX).performClick();
        fillWithoutRoom(activity, email);
    }

    private void fillWithoutRoom(BookingFromActivity activity, String email) {
        ((EditText) activity.findViewById(R.id.firstNameET)).setText("Asha");
        ((EditText) activity.findViewById(R.id.lastNameET)).setText("Kulkarni");
        ((EditText) activity.findViewById(R.id.emailET)).setText(email);
        ((EditText) activity.findViewById(R.id.mobileNumberET)).setText("9820012345");
        // The terms box is ticked last, so submit is enabled when it is clicked.
        activity.findViewById(R.id.tremcheckboX).performClick();
        activity.findViewById(R.id.submitBTNNN).performClick();
    }

    @Test
    public void aMistypedEmailIsRefusedAndNothingIsSent() throws Exception {
        BookingFromActivity activity = open("MED0710");
        backend.awaitFinished(2);
        fill(activity, "asha.kulkarni@example");
        assertNotNull(((EditText) activity.findViewById(R.id.emailET)).getError());
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // Only the two opening requests were sent, so the refused email stopped the submit before
        // any network call.
        assertEquals(2, backend.urls.size());
    }

    @Test
    public void anInvalidSubmitAfterAValidOneSendsNothing() throws Exception {
        BookingFromActivity activity = open("MED0710");
        backend.awaitFinished(2);
        fill(activity, "asha@example.com");
        // A valid submit sends two requests, making four.
        backend.awaitFinished(4);
        ((EditText) activity.findViewById(R.id.firstNameET)).setText("");
        activity.findViewById(R.id.submitBTNNN).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertNotNull(((EditText) activity.findViewById(R.id.firstNameET)).getError());
        // The count stays at four, so validation runs again on every click and a previous success
        // does not let an invalid form through.
        assertEquals(4, backend.urls.size());
    }

    @Test
    public void theNextBookingStartsWithNoRoomAndSendsNothingUntilOneIsPicked() throws Exception {
        BookingFromActivity first = open("MED0710");
        backend.awaitFinished(2);
        room(first, 1).findViewById(R.id.rooMcheckBOX).performClick();
        // The first screen picked a room type; finishing it leaves the static roomType set until
        // the next screen opens.
        first.finish();

        BookingFromActivity next = open("MED0710");
        backend.awaitFinished(4);
        fillWithoutRoom(next, "asha@example.com");
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("Select rooms", ShadowToast.getTextOfLatestToast());
        // The next screen starts with no room, so its submit only toasts and the count stays at
        // the four opening requests of both screens.
        assertEquals(4, backend.urls.size());
    }

    @Test
    public void aFailedPaymentStatusHidesTheProgressBarAndSaysSo() throws Exception {
        // An order id that the payment-status query cannot resolve.
        Intent status = new Intent(RuntimeEnvironment.getApplication(), ThankyouActivity.class).putExtra("orderID", "ORD-UNKNOWN");
        ThankyouActivity page = Robolectric.buildActivity(ThankyouActivity.class, status).setup().get();
        backend.awaitFinished(1);
        assertEquals(View.GONE, page.findViewById(R.id.progressBar).getVisibility());
        // The single finished request is the failed status query; the screen hides its spinner and
        // toasts instead of waiting forever.
        assertEquals("Unable to get the payment status. Please try again.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void submittingPaysTheAdvanceOnTheGatewayAndBooksOnlyAPaidOrder() throws Exception {
        BookingFromActivity activity = open("MED0710");
        // One tap makes two adults, and two more requests follow: four in all.
        plus(activity, R.id.elegantNumberButtonquantityadulT);
        backend.awaitFinished(4);
        fill(activity, "asha@example.com");
        // Submitting adds the order and the payment link, making six, and the toast tells the user
        // to pay.
        backend.awaitFinished(6);
        assertEquals(activity.getString(R.string.make_payment), ShadowToast.getTextOfLatestToast());

        // the gateway's page, and its return to the app
        Intent payment = shadowOf(activity).getNextStartedActivity();
        assertEquals(PaymentWebActivity.class.getName(), payment.getComponent().getClassName());
        PaymentWebActivity gateway = Robolectric.buildActivity(PaymentWebActivity.class, payment).setup().get();
        String url = payment.getStringExtra("url");
        // The gateway page is fetched directly, and its first link is the return address the
        // gateway would follow after payment.
        Matcher back = Pattern.compile("href=\"([^\"]+)\"").matcher(LiveBackend.call("GET", url));
        assertTrue(back.find());
        WebView webView = (WebView) ((ViewGroup) gateway.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(url, shadowOf(webView).getLastLoadedUrl());
        // The WebView client claims the return link, finishes the gateway screen and starts the
        // status screen with the order id.
        assertTrue(shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, back.group(1)));
        assertTrue(gateway.isFinishing());
        Intent status = shadowOf(gateway).getNextStartedActivity();
        String orderId = status.getStringExtra("orderID");

        // the billing stand-in answers unpaid
        ThankyouActivity unpaid = Robolectric.buildActivity(ThankyouActivity.class, status).setup().get();
        // The first status screen sends one status query, making seven, and shows the NEW status
        // with the cancel image.
        backend.awaitFinished(7);
        assertEquals(unpaid.getString(R.string.NEW), text(unpaid.getWindow().getDecorView(), R.id.failedTV));
        assertEquals(View.VISIBLE, unpaid.findViewById(R.id.cancelPNG).getVisibility());

        // once the test has marked the order paid, the booking is made: 2000 per traveller
        LiveBackend.markPaid(orderId);
        ThankyouActivity paid = Robolectric.buildActivity(ThankyouActivity.class, status).setup().get();
        // After markPaid, the same status intent sends two requests, the status and the booking,
        // making nine.
        backend.awaitFinished(9);
        View shown = paid.getWindow().getDecorView();
        assertEquals("Your booking is confirmed", text(shown, R.id.transactionstatusTV));
        assertEquals("Asha", text(shown, R.id.guestnameTV));
        assertEquals("MED0710", text(shown, R.id.tourcodeTV));
        // The amount is two travellers at 2000 each, shown with the Rs suffix.
        assertEquals("4000Rs", text(shown, R.id.amountTV));
        assertFalse(text(shown, R.id.internetpassTV).isEmpty());
    }
}
