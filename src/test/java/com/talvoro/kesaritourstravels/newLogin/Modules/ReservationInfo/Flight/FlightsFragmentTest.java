/*
 * Checks the booking's flights tab. Each flight becomes one row showing its date, code and times,
 * route and status. A marker appears only when DBFNAME is filled, and a "Data not available!"
 * message replaces an empty list. openFlights queues two replies on the tour-code route and waits
 * for four answers: the flight list serves the first request, and an empty list serves the
 * neighbouring hotels tab.
 */
package com.talvoro.kesaritourstravels.newLogin.Modules.ReservationInfo.Flight;

import static com.talvoro.kesaritourstravels.newLogin.Modules.BookedTourInfoActivityTest.laidOut;
import static com.talvoro.kesaritourstravels.newLogin.Modules.BookedTourInfoActivityTest.openBooking;
import static com.talvoro.kesaritourstravels.newLogin.Modules.BookedTourInfoActivityTest.openTab;
import static com.talvoro.kesaritourstravels.newLogin.Modules.BookedTourInfoActivityTest.tabView;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talvoro.kesaritourstravels.R;
import com.talvoro.kesaritourstravels.newLogin.Modules.BookedTourInfoActivity;
import com.talvoro.kesaritourstravels.testing.FakeBackend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FlightsFragmentTest {

    /** Opens the flights tab; it asks first, then the hotels tab beside it, both on the tour code. */
    private static View openFlights(FakeBackend backend, String flights) {
        backend.replies("/route/EU1234", 200, flights, "{\"data\":[]}");
        BookedTourInfoActivity activity = openBooking();
        openTab(activity, 3);
        backend.awaitAnswered(4);
        // Index 2 is the flights request. It puts the tour code in the path rather than in a body.
        assertEquals("https://login.travel-app.example/route/EU1234", backend.sent.get(2).url);
        return tabView(activity, FlightsFragment.class);
    }

    /**
     * Reads a row's TextView as a plain string.
     */
    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void theToursFlightsAreListed() {
        View tab = openFlights(FakeBackend.install(), "{\"status\":\"success\",\"data\":["
                + "{\"FLT_DATE\":\"10/03/2024\",\"FLT_CODE\":\"AI143\",\"D_TIME\":\"01:30\",\"A_TIME\":\"07:45\","
                + "\"TM_SNM\":\"BOM-CDG\",\"TM_SDESC\":\"Mumbai to Paris\",\"TM_SSTATUS\":\"Confirmed\",\"DBFNAME\":\"\"},"
                + "{\"FLT_DATE\":\"20/03/2024\",\"FLT_CODE\":\"AI144\",\"D_TIME\":\"10:30\",\"A_TIME\":\"23:15\","
                + "\"TM_SNM\":\"CDG-BOM\",\"TM_SDESC\":\"Paris to Mumbai\",\"TM_SSTATUS\":\"Waitlisted\",\"DBFNAME\":\"VUSA\"}]}");
        RecyclerView list = laidOut(tab.findViewById(R.id.list));
        View first = list.getChildAt(0), second = list.getChildAt(1);
        assertEquals("10/03/2024", text(first, R.id.date));
        // The flight code and the departure and arrival times are joined with " - ". The route
        // code is followed by its description in parentheses.
        assertEquals("AI143 - 01:30 - 07:45", text(first, R.id.vehiclecodeTxt));
        assertEquals("BOM-CDG(Mumbai to Paris)", text(first, R.id.journeyDescTxt));
        assertEquals("Confirmed", text(first, R.id.statusTxt));
        // The first flight's DBFNAME is empty, so its vusa marker is hidden. The second flight's
        // is filled, so its marker shows.
        assertEquals(View.GONE, first.findViewById(R.id.vusa).getVisibility());
        assertEquals(View.VISIBLE, second.findViewById(R.id.vusa).getVisibility());
        // When rows exist, the container holding the empty message is gone.
        assertEquals(View.GONE, tab.findViewById(R.id.relativelay_reclview).getVisibility());
    }

    @Test
    public void noFlightsSayDataNotAvailable() {
        View tab = openFlights(FakeBackend.install(), "{\"status\":\"success\",\"data\":[]}");
        ViewGroup message = tab.findViewById(R.id.relativelay_reclview);
        assertEquals(View.VISIBLE, message.getVisibility());
        // The message text is the container's first child. An empty data array shows it and hides
        // the list.
        assertEquals("Data not available!", ((TextView) message.getChildAt(0)).getText().toString());
        assertEquals(View.GONE, tab.findViewById(R.id.list).getVisibility());
    }
}
