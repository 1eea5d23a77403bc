/*
 * Tests for TailorBookingForm, the enquiry form opened from a tailor-made itinerary. open() stores
 * the tour in prefs and extras as the caller does, and fill() types values into the fields in
 * FIELDS order. One test completes the form, picks a date and posts it, then checks the JSON body,
 * the confirmation toast and the cleared fields. The other shows that a missing value or a
 * malformed email sets a field error and sends nothing.
 */
package com.talvoro.kesaritourstravels.TailorMade;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.EditText;

import com.android.volley.Request;
import com.talvoro.kesaritourstravels.Navigation;
import com.talvoro.kesaritourstravels.R;
import com.talvoro.kesaritourstravels.testing.FakeBackend;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class TailorBookingFormTest {

    /**
     * The order matters: fill() writes its i-th value into FIELDS[i], so persons is the fifth
     * field and the travel date the sixth.
     */
    static final int[] FIELDS = {R.id.bookNameTxt, R.id.bookMobileNoTxt, R.id.bookEmailTxt, R.id.bookCityTxt,
            R.id.noofpersonTxt, R.id.travelDateTxt, R.id.moreDetailsTxt};

    /** Opened as the tailor-made itinerary tab's enquiry button opens it, after SubTourList saved the tour. */
    static TailorBookingForm open() {
        // The zone and code are set in both prefs and extras, and the title "Japan - JP01" is
        // built from them.
        Navigation.editor.putString("SubTourCodeCountry", "Japan").putString("SubTourCode", "JP01").commit();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TailorBookingForm.class)
                .putExtra("TourZone", "Japan").putExtra("TourCode", "JP01");
        return Robolectric.buildActivity(TailorBookingForm.class, intent).setup().get();
    }

    /**
     * Only the first values.length fields are written, and the rest keep their text; passing more
     * than seven values throws ArrayIndexOutOfBoundsException.
     */
    static void fill(TailorBookingForm form, String... values) {
        for (int i = 0; i < values.length; i++) {
            ((EditText) form.findViewById(FIELDS[i])).setText(values[i]);
        }
    }

    @Test
    public void enquiryIsPostedAsJsonToTheFitInquiryRoute() throws Exception {
        FakeBackend backend = FakeBackend.install();
        backend.reply("login.travel-app.example/route/", "{\"status\":\"success\"}");
        TailorBookingForm form = open();
        assertEquals("Japan - JP01", form.getTitle().toString());
        fill(form, "Ravi Iyer", "+919876543210", "ravi@mail.com", "Chennai", "3");
        form.findViewById(R.id.travelDateTxt).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months start at zero, so 10 is November, which the body shows as
        // "2030-11-09".
        picker.updateDate(2030, 10, 9);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) form.findViewById(R.id.moreDetailsTxt)).setText("Cherry blossom season");
        ((CheckBox) form.findViewById(R.id.insuranceCheck)).setChecked(true);
        form.findViewById(R.id.equiryBookBtn).performClick();
        backend.awaitAnswered(1);

        FakeBackend.Sent sent = backend.last();
        assertEquals("https://login.travel-app.example/route/", sent.url);
        assertEquals(Request.Method.POST, sent.method);
        JSONObject body = new JSONObject(sent.body);
        assertEquals("Ravi Iyer", body.getString("Name"));
        assertEquals("2030-11-09", body.getString("dateOfTravel"));
        assertEquals("JP01", body.getString("basedUpon"));
        // The checkbox states are sent as the strings "true" and "false", not as JSON booleans.
        assertEquals("true", body.getString("Insurance"));
        assertEquals("false", body.getString("Visa"));
        assertEquals("Guest App Android", body.getString("inquiry_source"));
        assertEquals("Your details have been forwarded to our Travel Consultant.", ShadowToast.getTextOfLatestToast());
        // A successful reply clears the form, as the now-empty name field shows.
        assertEquals("", ((EditText) form.findViewById(R.id.bookNameTxt)).getText().toString());
    }

    @Test
    public void anEmptyFieldOrABadEmailIsFlaggedAndNothingIsSent() {
        FakeBackend backend = FakeBackend.install();
        TailorBookingForm form = open();
        fill(form, "Ravi Iyer", "9876543210", "ravi@mail.com", "Chennai", "", "2030-11-09", "Cherry blossom season");
        form.findViewById(R.id.equiryBookBtn).performClick();
        // The empty persons value is flagged before the email is checked.
        assertEquals("Please enter number of person", ((EditText) form.findViewById(R.id.noofpersonTxt)).getError().toString());

        // Only five values are given, so the date and details from the first fill stay in place;
        // the email without an "@" is flagged and a toast is shown.
        fill(form, "Ravi Iyer", "9876543210", "ravi.mail.com", "Chennai", "3");
        form.findViewById(R.id.equiryBookBtn).performClick();
        assertEquals("Please enter valid email", ((EditText) form.findViewById(R.id.bookEmailTxt)).getError().toString());
        assertEquals("Invalid email address", ShadowToast.getTextOfLatestToast());
        // Neither failed attempt reached the network.
        assertTrue(backend.sent.isEmpty());
    }
}
