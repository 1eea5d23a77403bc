/*
 * Robolectric tests of the enquiry form, driven from the outside. Each test saves the tour into
 * Navigation's preferences, opens the form, fills it through its views and the date picker, and
 * submits, while FakeBackend records the requests and gives scripted replies. Because replies
 * arrive off the main thread, tests first wait for FakeBackend to answer and then idle the main
 * looper until the form re-enables its submit button. The tests check the JSON body, the toasts,
 * the field errors, and whether the form was cleared or kept.
 */
package com.talvoro.kesaritourstravels;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.EditText;

import com.android.volley.Request;
import com.talvoro.kesaritourstravels.testing.FakeBackend;

import java.util.function.BooleanSupplier;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class BookingFormTest {

    /** Opens the form the way the highlights tab does, after the catalogue and the tab saved the tour. */
    private static ActivityController<BookingForm> openForm() {
        // commit() writes synchronously, so the values are stored before the activity reads them
        // while it is created; the form's title is built from SubTourCode and TourName joined by a
        // hyphen, as the first test asserts.
        Navigation.editor.putString("SubTourCode", "KL01").putString("TourId", "D").putString("Zone", "South")
                .putString("TourName", "Kerala Backwaters").commit();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BookingForm.class)
                .putExtra("TourZone", "South").putExtra("TourCode", "KL01");
        // setup() takes the activity through create, start, resume and visible, so its views and
        // listeners are ready when the helper returns.
        return Robolectric.buildActivity(BookingForm.class, intent).setup();
    }

    private static void fill(BookingForm form, String email) {
        ((EditText) form.findViewById(R.id.bookNameTxt)).setText("Asha Rao");
        ((EditText) form.findViewById(R.id.bookMobileNoTxt)).setText("9876543210");
        ((EditText) form.findViewById(R.id.bookEmailTxt)).setText(email);
        ((EditText) form.findViewById(R.id.bookCityTxt)).setText("Pune");
        ((EditText) form.findViewById(R.id.noofpersonTxt)).setText("2");
        ((EditText) form.findViewById(R.id.moreDetailsTxt)).setText("Window seats");
        // The travel date is set only through the picker the field opens, never by typing, so the
        // test goes through the same listener a user would.
        form.findViewById(R.id.travelDateTxt).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months start at zero, so month index 2 comes out as 03 in the field's text.
        picker.updateDate(2030, 2, 5);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling runs whatever the positive click posted to the main looper, so the field holds
        // the formatted date before anyone reads it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The answer reaches the screen a moment after the reply: the form gives its button back. */
    private static void idleUntil(BooleanSupplier done) throws InterruptedException {
        // Polls at most 500 times at 20 ms, about ten seconds; each round idles the main looper so
        // the posted reply handler can run.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The check is repeated after the loop, so a timeout fails the test instead of letting it
        // continue on a form that never answered.
        assertTrue(done.getAsBoolean());
    }

    @Test
    public void sendsTheEnquiryForTheTourAndClearsTheForm() throws Exception {
        // Every request whose path contains "/route/" gets this success body, so the enquiry
        // succeeds.
        FakeBackend backend = FakeBackend.install().reply("/route/", "{\"status\":\"ok\"}");
        try (ActivityController<BookingForm> controller = openForm()) {
            BookingForm form = controller.get();
            assertEquals("KL01-Kerala Backwaters", form.getTitle().toString());
            fill(form, "asha@mail.com");
            assertEquals("2030-03-05", ((EditText) form.findViewById(R.id.travelDateTxt)).getText().toString());
            View submit = form.findViewById(R.id.equiryBookBtn);
            submit.performClick();
            // Waiting for the answer alone is not enough, because the form's reaction is still
            // queued on the main looper; idleUntil drains it.
            backend.awaitAnswered(1);
            idleUntil(submit::isEnabled);

            assertEquals("https://login.travel-app.example/route/", backend.last().url);
            assertEquals(Request.Method.POST, backend.last().method);
            JSONObject sent = new JSONObject(backend.last().body);
            assertEquals("Asha Rao", sent.getString("Name"));
            // The mobile number is sent under the key "contact", and basedUpon repeats the title
            // built from the tour code and name.
            assertEquals("9876543210", sent.getString("contact"));
            assertEquals("2030-03-05", sent.getString("dateOfTravel"));
            assertEquals("KL01-Kerala Backwaters", sent.getString("basedUpon"));
            assertEquals("Guest App Android", sent.getString("inquiry_source"));
            assertEquals("Your details have been forwarded to our Travel Consultant.", ShadowToast.getTextOfLatestToast());
            // On success the form clears its fields, so the name is empty afterwards.
            assertEquals("", ((EditText) form.findViewById(R.id.bookNameTxt)).getText().toString());
        }
    }

    @Test
    public void anEmptyFieldOrABadEmailIsMarkedAndNothingIsSent() {
        FakeBackend backend = FakeBackend.install();
        try (ActivityController<BookingForm> controller = openForm()) {
            BookingForm form = controller.get();
            fill(form, "asha@mail.com");
            EditText city = form.findViewById(R.id.bookCityTxt);
            // A city of spaces counts as empty, so the form must trim before it checks.
            city.setText("  ");
            form.findViewById(R.id.equiryBookBtn).performClick();
            assertEquals("Please enter your city name", city.getError().toString());

            city.setText("Pune");
            EditText email = form.findViewById(R.id.bookEmailTxt);
            // An address with no dot after the @ is refused, so a plain "mail" domain fails the
            // email check.
            email.setText("asha@mail");
            form.findViewById(R.id.equiryBookBtn).performClick();
            assertEquals("Please enter valid email", email.getError().toString());
            shadowOf(Looper.getMainLooper()).idle();
            // After idling, FakeBackend has recorded no request, so neither refusal reached the
            // network.
            assertTrue(backend.sent.isEmpty());
        }
    }

    @Test
    public void aFailedEnquiryKeepsTheFormAndSaysSo() throws InterruptedException {
        // A 500 status with an empty JSON object makes the form's request fail.
        FakeBackend backend = FakeBackend.install().reply("/route/", 500, "{}");
        try (ActivityController<BookingForm> controller = openForm()) {
            BookingForm form = controller.get();
            fill(form, "asha@mail.com");
            View submit = form.findViewById(R.id.equiryBookBtn);
            submit.performClick();
            // The button is disabled the moment the request leaves, before any reply, so a second
            // tap cannot send a duplicate.
            assertFalse(submit.isEnabled());
            backend.awaitAnswered(1);
            idleUntil(submit::isEnabled);
            assertEquals("Error Submitting Data. Try Again!", ShadowToast.getTextOfLatestToast());
            // A failure leaves the fields as typed, so the user can retry without refilling.
            assertEquals("Asha Rao", ((EditText) form.findViewById(R.id.bookNameTxt)).getText().toString());
        }
    }

    @Test
    public void theCallButtonCallsTheAgencyOnceCallsArePermitted() {
        // With CALL_PHONE already granted, the button starts the call itself instead of asking for
        // the permission first.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        try (ActivityController<BookingForm> controller = openForm()) {
            controller.get().findViewById(R.id.fab).performClick();
            Intent call = shadowOf(controller.get()).getNextStartedActivity();
            assertEquals(Intent.ACTION_CALL, call.getAction());
            assertEquals("tel:1800555010", call.getDataString());
        }
    }

    @Test
    public void anEmailWithAMultiPartDomainIsAcceptedAndSent() throws Exception {
        FakeBackend backend = FakeBackend.install().reply("/route/", "{\"status\":\"ok\"}");
        try (ActivityController<BookingForm> controller = openForm()) {
            BookingForm form = controller.get();
            // Both the dotted local part and the extra domain level must pass the email check, and
            // the address must be sent unchanged.
            fill(form, "asha.rao@mail.co.in");
            form.findViewById(R.id.equiryBookBtn).performClick();
            backend.awaitAnswered(1);
            assertEquals("asha.rao@mail.co.in", new JSONObject(backend.last().body).getString("email"));
        }
    }

    @Test
    public void aCallNotPlacedByTheCallButtonDoesNotBringTheAppBack() {
        try (ActivityController<BookingForm> controller = openForm()) {
            TelephonyManager telephony = RuntimeEnvironment.getApplication().getSystemService(TelephonyManager.class);
            // The phone goes off-hook and back to idle without the call button having been
            // pressed.
            shadowOf(telephony).setCallState(TelephonyManager.CALL_STATE_OFFHOOK);
            shadowOf(telephony).setCallState(TelephonyManager.CALL_STATE_IDLE);
            shadowOf(Looper.getMainLooper()).idle();
            // No activity was started, so only a call placed by the button makes the screen react
            // when the phone returns to idle.
            assertNull(shadowOf(controller.get()).getNextStartedActivity());
        }
    }
}
