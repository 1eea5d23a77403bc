/*
 * Drives the form's guest list screen under Robolectric, with a FakeBackend standing in for the
 * list request, across three cases: a filled list, an empty one and a failed request. Each test
 * installs its canned reply before calling open. The activity sends its GET while it is being set
 * up, and open then waits for that one answer before laying out the views. Assertions then read
 * the rows, the visibility of the progress bar and the list, toasts, and the next activity started
 * on a tap.
 */
package com.talvoro.kesaritourstravels.DifferentLogin.GuestList;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.talvoro.kesaritourstravels.R;
import com.talvoro.kesaritourstravels.testing.FakeBackend;
import com.talvoro.kesaritourstravels.testing.Screens;
import com.talvoro.kesaritourstravels.utils.SharedPrefUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FormWiseGuestListActivityTest {

    /** Opened as QrScanner opens it after a scan or a guest login. */
    private static FormWiseGuestListActivity open(FakeBackend backend) {
        // The extras mirror a scan: "DataQR" of "EU1234/42" is the form key, and the tests'
        // replies are registered for the route "/route/EU1234/42".
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FormWiseGuestListActivity.class)
                .putExtra("DataQR", "EU1234/42").putExtra("scanType", "BarCodeScan");
        FormWiseGuestListActivity activity = Robolectric.buildActivity(FormWiseGuestListActivity.class, intent).setup().get();
        // This blocks until the single list request is answered, so row and progress checks never
        // run before the reply is handled.
        backend.awaitAnswered(1);
        // Layout comes before any row is read, because the tests read rows from the laid-out view
        // tree.
        Screens.layout(activity);
        return activity;
    }

    @Test
    public void theFormsGuestsAreListedAndOneOpensItsDocumentCapture() {
        // The token is stored before the screen opens, because the request header is built from it
        // and is expected as "JWT " followed by the token.
        SharedPrefUtil.setToken(RuntimeEnvironment.getApplication(), "guest-token");
        FakeBackend backend = FakeBackend.install().reply("/route/EU1234/42",
                "[{\"F_TCD\":\"EU1234\",\"F_FORM\":42,\"F_TNO\":1,\"F_FNAME\":\"Asha\",\"F_MNAME\":\"K\",\"F_SNAME\":\"Rao\"},"
                        + "{\"F_TCD\":\"EU1234\",\"F_FORM\":42,\"F_TNO\":2,\"F_FNAME\":\"Ravi\",\"F_MNAME\":\"M\",\"F_SNAME\":\"Rao\"}]");
        FormWiseGuestListActivity activity = open(backend);
        assertEquals(Request.Method.GET, backend.last().method);
        assertEquals("JWT guest-token", backend.last().headers.get("Authorization"));
        assertEquals("Guest List", activity.getTitle().toString());
        RecyclerView list = activity.findViewById(R.id.recyclerview);
        // Each row gives its F_TNO, then the first, middle and surname joined by single spaces,
        // and each is closed by "|". F_TNO 2 with its three name parts gives "2|" followed by the
        // joined name.
        assertEquals("1|Asha K Rao|2|Ravi M Rao|", Screens.texts(list));
        assertEquals(View.GONE, activity.findViewById(R.id.progressBar).getVisibility());

        // Row 1 is the second guest. Its F_TNO 2 is appended to the form key, giving
        // "EU1234/42/2", and the scan type becomes "QRScan" in place of the incoming
        // "BarCodeScan".
        Screens.tapRow(list, 1);
        Intent capture = shadowOf(activity).getNextStartedActivity();
        assertEquals(DocumentCapture.class.getName(), capture.getComponent().getClassName());
        assertEquals("EU1234/42/2", capture.getStringExtra("DataQR"));
        assertEquals("QRScan", capture.getStringExtra("scanType"));
    }

    @Test
    public void anEmptyFormSaysSo() {
        FormWiseGuestListActivity activity = open(FakeBackend.install().reply("/route/EU1234/42", "[]"));
        // An empty array hides the list, and the only text left in the surrounding layout is the
        // "Data not available!" message.
        assertEquals(View.GONE, activity.findViewById(R.id.recyclerview).getVisibility());
        assertEquals("Data not available!|", Screens.texts(activity.findViewById(R.id.relativelay_reclview)));
    }

    @Test
    public void aFailedRequestHidesTheProgressAndSaysSo() {
        // A 500 status with an empty body must still hide the progress bar, and it reports the
        // failure by a toast rather than in the layout.
        FormWiseGuestListActivity activity = open(FakeBackend.install().reply("/route/EU1234/42", 500, ""));
        assertEquals(View.GONE, activity.findViewById(R.id.progressBar).getVisibility());
        assertEquals("Unable to load guest list!", ShadowToast.getTextOfLatestToast());
    }
}
