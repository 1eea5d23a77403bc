/*
 * Exercises the cruise enquiry form, opened with the extras that the tour detail screen passes. A
 * filled form is POSTed as a form-encoded body; success shows a toast and clears the fields, while
 * a server error keeps the entries and the button for a retry. Validation flags one field per tap,
 * in field order, and sends nothing. The call button leads to the app settings until CALL_PHONE is
 * granted, and after that it places the call. The helpers open, fill and field are shared by the
 * cruise tests in this package.
 */
package com.talvoro.kesaritourstravels.Cruise;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.provider.Settings;
import android.widget.CheckBox;
import android.widget.EditText;

import com.android.volley.Request;
import com.talvoro.kesaritourstravels.R;
import com.talvoro.kesaritourstravels.testing.FakeBackend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CruiseBookingFormTest {

    /**
     * The order matches the values that fill takes. Fewer values leave the later fields untouched,
     * and more than seven values run past the array and throw.
     */
    static final int[] FIELDS = {R.id.bookNameTxt, R.id.bookMobileNoTxt, R.id.bookEmailTxt, R.id.bookCityTxt,
            R.id.noofpersonTxt, R.id.travelDateTxt, R.id.moreDetailsTxt};

    /** Opened as CruiseTourDetail's enquiry button opens it. */
    static CruiseBookingForm open() {
        // The form posts TourCode as basedUpon, as the first test asserts.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CruiseBookingForm.class)
                .putExtra("TourZone", "Royal Caribbean").putExtra("TourCode", "Oasis");
        return Robolectric.buildActivity(CruiseBookingForm.class, intent).setup().get();
    }

    /** Types the values into the form's fields in order. */
    static void fill(Activity form, String... values) {
        for (int i = 0; i < values.length; i++) {
            ((EditText) form.findViewById(FIELDS[i])).setText(values[i]);
        }
    }

    static EditText field(Activity form, int id) {
        return form.findViewById(id);
    }

    @Test
    public void enquiryIsPostedAsAFormToTheCruiseInquiryRoute() {
        FakeBackend backend = FakeBackend.install();
        backend.reply("login.travel-app.example/route/", "{\"status\":\"success\"}");
        CruiseBookingForm form = open();
        // Only five values are given here, so the date and details fields are set separately
        // below.
        fill(form, "Asha Rao", "9876543210", "asha@mail.com", "Pune", "2");
        // Tapping the date field opens a DatePickerDialog instead of accepting typed text.
        field(form, R.id.travelDateTxt).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months are zero-based, so month 0 comes back one-based in the posted
        // day-month-year value.
        picker.updateDate(2030, 0, 5);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling the main looper runs the work posted by the button click, so the date field is
        // filled before the details are typed.
        shadowOf(Looper.getMainLooper()).idle();
        field(form, R.id.moreDetailsTxt).setText("Balcony cabin");
        ((CheckBox) form.findViewById(R.id.visaCheck)).setChecked(true);
        form.findViewById(R.id.equiryBookBtn).performClick();
        backend.awaitAnswered(1);

        FakeBackend.Sent sent = backend.last();
        assertEquals("https://login.travel-app.example/route/", sent.url);
        assertEquals(Request.Method.POST, sent.method);
        // Prefixing "?" turns the form-encoded body into a query that Uri can split and decode
        // parameter by parameter.
        Uri body = Uri.parse("?" + sent.body);
        assertEquals("Asha Rao", body.getQueryParameter("Name"));
        assertEquals("05-01-2030", body.getQueryParameter("dateOfTravel"));
        // The checked visa box is sent as the text "true".
        assertEquals("true", body.getQueryParameter("Visa"));
        assertEquals("Oasis", body.getQueryParameter("basedUpon"));
        assertEquals("Guest App Android", body.getQueryParameter("inquiry_source"));
        assertEquals("Your details have been forwarded to our Travel Consultant.", ShadowToast.getTextOfLatestToast());
        // A successful post empties the fields, starting with the name field.
        assertEquals("", field(form, R.id.bookNameTxt).getText().toString());
    }

    @Test
    public void aFailedPostKeepsTheEntriesForAnotherTry() {
        FakeBackend backend = FakeBackend.install();
        // A 500 with an empty body drives the form's error branch.
        backend.reply("login.travel-app.example/route/", 500, "");
        CruiseBookingForm form = open();
        // All seven values are typed directly, including the date text, so no picker is opened.
        fill(form, "Asha Rao", "9876543210", "asha@mail.com", "Pune", "2", "05-01-2030", "Balcony cabin");
        form.findViewById(R.id.equiryBookBtn).performClick();
        backend.awaitAnswered(1);
        assertEquals("Error Submitting Data. Try Again!", ShadowToast.getTextOfLatestToast());
        assertEquals("Asha Rao", field(form, R.id.bookNameTxt).getText().toString());
        // The button is enabled again after the failure, so the same entries can be resent.
        assertTrue(form.findViewById(R.id.equiryBookBtn).isEnabled());
    }

    @Test
    public void theFirstEmptyFieldAndABadMobileOrEmailAreFlaggedAndNothingIsSent() {
        FakeBackend backend = FakeBackend.install();
        CruiseBookingForm form = open();
        // City is the first empty field, which is checked ahead of the empty details field.
        fill(form, "Asha Rao", "9876543210", "asha@mail.com", "", "2", "05-01-2030", "");
        form.findViewById(R.id.equiryBookBtn).performClick();
        assertEquals("Please enter your city name", field(form, R.id.bookCityTxt).getError().toString());

        // The mobile and email values are both bad, but only the mobile field is flagged because
        // it is checked first.
        fill(form, "Asha Rao", "callme", "asha@mail", "Pune", "2", "05-01-2030", "Balcony cabin");
        form.findViewById(R.id.equiryBookBtn).performClick();
        assertEquals("Please enter valid mobile number", field(form, R.id.bookMobileNoTxt).getError().toString());

        field(form, R.id.bookMobileNoTxt).setText("9876543210");
        form.findViewById(R.id.equiryBookBtn).performClick();
        assertEquals("Please enter valid email", field(form, R.id.bookEmailTxt).getError().toString());
        // None of the three taps reached the backend.
        assertTrue(backend.sent.isEmpty());
    }

    @Test
    public void theCallButtonDialsWhenAllowedElseLeadsToTheAppSettings() {
        CruiseBookingForm form = open();
        // Robolectric reports CALL_PHONE as not granted, so the tap shows a dialog instead of
        // calling.
        form.findViewById(R.id.fab).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The positive button's handling is posted, so the looper must run before the settings
        // Intent is recorded.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(form).getNextStartedActivity().getAction());

        // Once the permission is granted, the same tap goes straight to ACTION_CALL.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        form.findViewById(R.id.fab).performClick();
        Intent call = shadowOf(form).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:1800000000", call.getDataString());
        // The granted tap starts exactly one activity.
        assertNull(shadowOf(form).getNextStartedActivity());
    }
}
