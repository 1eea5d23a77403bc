/*
 * Tests the two ways QrScanner reaches a form's guest list: a barcode scan through the ZXing
 * IntentIntegrator, and a guest login with user id and password. Both must start
 * FormWiseGuestListActivity with the scanned or typed value as "DataQR" and leave the scanner
 * finishing. A cancelled scan instead shows a toast and closes.
 */
package com.talvoro.kesaritourstravels.DifferentLogin.GuestList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.android.volley.Request;
import com.google.zxing.client.android.Intents;
import com.google.zxing.integration.android.IntentIntegrator;
import com.talvoro.kesaritourstravels.Navigation;
import com.talvoro.kesaritourstravels.R;
import com.talvoro.kesaritourstravels.testing.FakeBackend;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class QrScannerTest {

    /** Opened from the main screen's menu. */
    private static QrScanner open() {
        // The scanner is reached through Navigation's menu, so it runs with the intent the app
        // itself builds.
        Navigation main = Robolectric.buildActivity(Navigation.class).setup().get();
        shadowOf(main).clickMenuItem(R.id.menu_qr_scanner);
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(QrScanner.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(QrScanner.class, intent).setup().get();
    }

    /**
     * This checks that the next started activity is the guest list, carrying the expected value,
     * and that the scanner is finishing.
     */
    private static void assertOpensGuestList(QrScanner scanner, String dataQR) {
        Intent list = shadowOf(scanner).getNextStartedActivity();
        assertEquals(FormWiseGuestListActivity.class.getName(), list.getComponent().getClassName());
        assertEquals(dataQR, list.getStringExtra("DataQR"));
        assertTrue(scanner.isFinishing());
    }

    @Test
    public void aScannedCodeOpensItsGuestList() {
        QrScanner scanner = open();
        assertEquals("Passport Visa Scan", scanner.getTitle().toString());
        scanner.findViewById(R.id.qrCode).performClick();
        // The qrCode button starts the scan for a result, under the integrator's request code. The
        // result is then fed back below as if the scanning app had returned.
        ShadowActivity.IntentForResult scan = shadowOf(scanner).getNextStartedActivityForResult();
        assertEquals(IntentIntegrator.REQUEST_CODE, scan.requestCode);

        // The raw scan text travels in the Intents.Scan.RESULT extra and is passed on to the guest
        // list unchanged.
        shadowOf(scanner).receiveResult(scan.intent, Activity.RESULT_OK, new Intent().putExtra(Intents.Scan.RESULT, "EU1234/42"));
        assertOpensGuestList(scanner, "EU1234/42");
    }

    @Test
    public void aCancelledScanClosesTheScreen() {
        QrScanner scanner = open();
        scanner.findViewById(R.id.qrCode).performClick();
        // A cancelled result with null data must not fail; the screen shows "Cancelled" and
        // finishes.
        shadowOf(scanner).receiveResult(shadowOf(scanner).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        assertEquals("Cancelled", ShadowToast.getTextOfLatestToast());
        assertTrue(scanner.isFinishing());
    }

    @Test
    public void aGuestLoginOpensTheGuestListOfItsForm() throws Exception {
        FakeBackend backend = FakeBackend.install().reply("/route/",
                "{\"user\":{\"_id\":\"g1\",\"F_TCD\":\"EU1234\",\"F_FORM\":42,\"F_TNO\":1,\"F_FNAME\":\"Asha\"}}");
        QrScanner scanner = open();
        ((EditText) scanner.findViewById(R.id.userId)).setText("EU1234/42");
        scanner.findViewById(R.id.btnLogin).performClick();
        // An empty password is flagged on its field, and the test only moves on once that error is
        // shown.
        assertEquals("Enter Password", ((EditText) scanner.findViewById(R.id.userPassword)).getError().toString());

        ((EditText) scanner.findViewById(R.id.userPassword)).setText(" secret ");
        // The password is typed with spaces around it, and the body check below expects them
        // trimmed away.
        scanner.findViewById(R.id.btnLogin).performClick();
        // This waits until two requests have been answered; the login is read below as the last of
        // them.
        backend.awaitAnswered(2);

        FakeBackend.Sent login = backend.last();
        assertEquals(Request.Method.POST, login.method);
        // The login is a POST to the route the backend answers, with a JSON body holding "userid"
        // and the trimmed "password".
        assertEquals("https://login.travel-app.example/route/", login.url);
        JSONObject body = new JSONObject(login.body);
        assertEquals("EU1234/42", body.getString("userid"));
        assertEquals("secret", body.getString("password"));
        assertOpensGuestList(scanner, "EU1234/42");
    }
}
