/*
 * Checks the booking's hotels tab. Each hotel becomes one row showing its name, reformatted
 * check-in and check-out times and a short address, plus a share button that sends the full
 * address through a chooser. The hotels tab asks before the flights tab, so the hotel list is
 * queued first and an empty list second. After four answers, the hotels request sits at index 2,
 * keyed by the tour code in its path.
 */
package com.talvoro.kesaritourstravels.newLogin.Modules.ReservationInfo.Hotel;

import static com.talvoro.kesaritourstravels.newLogin.Modules.BookedTourInfoActivityTest.laidOut;
import static com.talvoro.kesaritourstravels.newLogin.Modules.BookedTourInfoActivityTest.openBooking;
import static com.talvoro.kesaritourstravels.newLogin.Modules.BookedTourInfoActivityTest.openTab;
import static com.talvoro.kesaritourstravels.newLogin.Modules.BookedTourInfoActivityTest.tabView;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talvoro.kesaritourstravels.R;
import com.talvoro.kesaritourstravels.newLogin.Modules.BookedTourInfoActivity;
import com.talvoro.kesaritourstravels.testing.FakeBackend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HotelDetailsFragmentTest {

    /**
     * Reads a row's TextView as a plain string.
     */
    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void theToursHotelsWithTheirTimesAndAShareableAddress() {
        // The hotels tab asks first, then the flights tab beside it: both on the tour code.
        FakeBackend backend = FakeBackend.install().replies("/route/EU1234", 200, "{\"status\":\"success\",\"data\":[{"
                + "\"F_NAME\":\"Hotel Lumiere\",\"F_NIGHTS\":\"2\",\"F_PLACE\":\"Paris\",\"F_STATE\":\"Ile-de-France\","
                + "\"F_CHKIN\":\"2024-03-10T14:30:00\",\"F_CHKOUT\":\"2024-03-12T11:00:00\",\"F_ROOMA\":\"Twin\","
                + "\"F_ADD1\":\"12 Rue Lafayette\",\"F_ADD2\":\"9e\",\"F_ADD3\":\"Opera\",\"F_PIN\":\"75009\",\"F_COUNTRY\":\"France\","
                + "\"F_EMAIL\":\"desk@lumiere.example\"}]}", "{\"data\":[]}");
        BookedTourInfoActivity activity = openBooking();
        openTab(activity, 2);
        backend.awaitAnswered(4);
        assertEquals("https://login.travel-app.example/route/EU1234", backend.sent.get(2).url);
        RecyclerView list = laidOut(tabView(activity, HotelDetailsFragment.class).findViewById(R.id.list));
        View row = list.getChildAt(0);
        assertEquals("Hotel Lumiere", text(row, R.id.hotelName));
        // Each timestamp is reformatted to its date followed by a 12-hour time with AM or PM. For
        // example, 14:30 becomes 02:30 PM and 11:00 becomes 11:00 AM.
        assertEquals("2024-03-10 02:30 PM", text(row, R.id.checkin));
        assertEquals("2024-03-12 11:00 AM", text(row, R.id.checkout));
        // The row's address text holds only F_ADD1 and F_ADD2, joined by a comma with no space.
        assertEquals("12 Rue Lafayette,9e", text(row, R.id.addressTxt));

        row.findViewById(R.id.share).performClick();
        // Sharing starts a chooser, and the actual ACTION_SEND intent rides inside it as
        // EXTRA_INTENT.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("Hotel Address", share.getStringExtra(Intent.EXTRA_SUBJECT));
        // The shared text lists F_NAME, F_ADD1, F_ADD2, F_ADD3, F_PLACE, F_PIN, F_STATE and
        // F_COUNTRY in that order, comma-joined with no spaces.
        assertEquals("Hotel Lumiere,12 Rue Lafayette,9e,Opera,Paris,75009,Ile-de-France,France",
                share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void aHotelWithoutACheckInTimeStillShowsAndSharesItsAddress() {
        // This hotel lacks F_CHKIN, F_ROOMA and F_EMAIL. The missing check-in leaves that text
        // empty without breaking the row or the share.
        FakeBackend backend = FakeBackend.install().replies("/route/EU1234", 200, "{\"status\":\"success\",\"data\":[{"
                + "\"F_NAME\":\"Hotel Lumiere\",\"F_NIGHTS\":\"2\",\"F_PLACE\":\"Paris\",\"F_STATE\":\"Ile-de-France\","
                + "\"F_CHKOUT\":\"2024-03-12T11:00:00\",\"F_ADD1\":\"12 Rue Lafayette\",\"F_ADD2\":\"9e\",\"F_ADD3\":\"Opera\","
                + "\"F_PIN\":\"75009\",\"F_COUNTRY\":\"France\"}]}", "{\"data\":[]}");
        BookedTourInfoActivity activity = openBooking();
        openTab(activity, 2);
        backend.awaitAnswered(4);
        View row = laidOut(tabView(activity, HotelDetailsFragment.class).findViewById(R.id.list)).getChildAt(0);
        assertEquals("", text(row, R.id.checkin));
        assertEquals("12 Rue Lafayette,9e", text(row, R.id.addressTxt));
        row.findViewById(R.id.share).performClick();
        Intent share = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("Hotel Lumiere,12 Rue Lafayette,9e,Opera,Paris,75009,Ile-de-France,France",
                share.getStringExtra(Intent.EXTRA_TEXT));
    }
}
