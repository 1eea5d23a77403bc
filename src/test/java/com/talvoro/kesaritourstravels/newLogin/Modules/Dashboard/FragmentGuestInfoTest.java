/*
 * Robolectric tests for the guest list in a booking's Guests tab. The list is fetched for the
 * booking's tour code and form number, and each row shows one guest's name, passport and contact
 * fields. Row buttons open the pending documents or capture a document image. Capture goes through
 * card.io with scanning suppressed, and the returned JPEG is posted to an UploadServer, whose
 * recorded multipart parts show the folder and document type chosen for that guest. The billing
 * link and an empty reply, which hides the list, are checked as well.
 */
package com.talvoro.kesaritourstravels.newLogin.Modules.Dashboard;

import static com.talvoro.kesaritourstravels.newLogin.Modules.BookedTourInfoActivityTest.laidOut;
import static com.talvoro.kesaritourstravels.newLogin.Modules.BookedTourInfoActivityTest.openBooking;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talvoro.kesaritourstravels.R;
import com.talvoro.kesaritourstravels.newLogin.Modules.BookedTourInfoActivity;
import com.talvoro.kesaritourstravels.newLogin.Modules.PendingDocs.PendingDocsActivity;
import com.talvoro.kesaritourstravels.testing.FakeBackend;
import com.talvoro.kesaritourstravels.testing.UploadServer;
import com.talvoro.kesaritourstravels.utils.SharedPrefUtil;

import io.card.payment.CardIOActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;

@RunWith(RobolectricTestRunner.class)
public class FragmentGuestInfoTest {

    /**
     * Two guests of tour EU1234, form 42: the first, F_TNO 1, has full passport details; the
     * second, F_TNO 2, has empty passport fields. Dates are at 12:00 UTC.
     */
    private static final String GUESTS = "[{\"F_FNAME\":\"Asha\",\"F_SNAME\":\"Rao\",\"F_PPNO\":\"P1234567\",\"F_MOBILE\":\"9800000001\","
            + "\"F_PPISSPL\":\"Mumbai\",\"F_PPISSDT\":\"2020-03-10T12:00:00.000Z\",\"F_PPEXPDT\":\"2030-03-09T12:00:00.000Z\","
            + "\"F_TCD\":\"EU1234\",\"F_FORM\":42,\"F_TNO\":1},"
            + "{\"F_FNAME\":\"Ravi\",\"F_SNAME\":\"Rao\",\"F_PPNO\":\"\",\"F_MOBILE\":\"9800000002\",\"F_PPISSPL\":\"\","
            + "\"F_PPISSDT\":\"\",\"F_PPEXPDT\":\"\",\"F_TCD\":\"EU1234\",\"F_FORM\":42,\"F_TNO\":2}]";

    /**
     * Waits for two answered requests, the guest list being the first one sent, then lays the list
     * out and returns the row at that position.
     */
    private static View guest(BookedTourInfoActivity activity, FakeBackend backend, int position) {
        backend.awaitAnswered(2);
        return laidOut((RecyclerView) activity.findViewById(R.id.guestinfoRecyclerView)).getChildAt(position);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** Taps the capture button, and the device's card.io returns the captured image as JPEG. */
    private static UploadServer captureAndUpload(BookedTourInfoActivity activity, View button) throws Exception {
        // The launch must ask card.io for request code 101, for the card image back and for no
        // scan, which matches the result delivered below.
        button.performClick();
        ShadowActivity.IntentForResult scan = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(CardIOActivity.class.getName(), scan.intent.getComponent().getClassName());
        assertEquals(101, scan.requestCode);
        assertTrue(scan.intent.getBooleanExtra(CardIOActivity.EXTRA_RETURN_CARD_IMAGE, false));
        assertTrue(scan.intent.getBooleanExtra(CardIOActivity.EXTRA_SUPPRESS_SCAN, false));
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        // A 320 by 200 bitmap compressed to JPEG at quality 100 becomes the captured image.
        Bitmap.createBitmap(320, 200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 100, jpeg);
        // The server's reply message differs from the toast checked below, so that toast text
        // comes from the app itself.
        UploadServer uploads = new UploadServer("{\"message\":\"uploaded\",\"url\":\"https://files.example/doc.jpg\"}");
        // Counted before the result is delivered, so the wait below ends only on a toast that
        // follows the upload.
        int toasts = ShadowToast.shownToastCount();
        shadowOf(activity).receiveResult(scan.intent, CardIOActivity.RESULT_SCAN_SUPPRESSED,
                new Intent().putExtra(CardIOActivity.EXTRA_CAPTURED_CARD_IMAGE, jpeg.toByteArray()));
        // The upload completes asynchronously, so this waits until a new toast has appeared.
        UploadServer.await(() -> ShadowToast.shownToastCount() > toasts);
        assertEquals("Upload Successful!", ShadowToast.getTextOfLatestToast());
        // Closed before returning; the caller then reads only the parts already recorded.
        uploads.close();
        return uploads;
    }

    @Test
    public void guestsWithTheirBillingPendingDocumentsAndAPassportPhotoUploaded() throws Exception {
        // A stored token, which the guest request must carry in its Authorization header after the
        // JWT prefix.
        SharedPrefUtil.setToken(RuntimeEnvironment.getApplication(), "guest-token");
        FakeBackend backend = FakeBackend.install().reply("/route/EU1234/42", GUESTS);
        BookedTourInfoActivity activity = openBooking();
        View row = guest(activity, backend, 0);
        FakeBackend.Sent request = backend.sent.get(0);
        // The route ends in the tour code and form number, both taken from the extras that opened
        // the booking.
        assertEquals("https://login.travel-app.example/route/EU1234/42", request.url);
        assertEquals("JWT guest-token", request.headers.get("Authorization"));
        assertEquals("Asha Rao", text(row, R.id.nameTxt));
        assertEquals("P1234567", text(row, R.id.passportNoTxt));
        assertEquals("9800000001", text(row, R.id.mobileNoTxt));
        assertEquals("Mumbai", text(row, R.id.issuePlace));
        // Timestamps are shown as dd/MM/yyyy. At 12:00 UTC, 2020-03-10 stays the 10th in any zone
        // less than twelve hours from UTC, so the expected text does not depend on the machine's
        // time zone.
        assertEquals("10/03/2020", text(row, R.id.issueDate));
        assertEquals("09/03/2030", text(row, R.id.expiryDate));

        activity.findViewById(R.id.viewBilling).performClick();
        Intent billing = shadowOf(activity).getNextStartedActivity();
        // Billing opens a QUICK_VIEW intent on the same tour-and-form URL as the guest list.
        assertEquals("android.intent.action.QUICK_VIEW", billing.getAction());
        assertEquals("https://login.travel-app.example/route/EU1234/42", billing.getDataString());

        row.findViewById(R.id.pendingDocs).performClick();
        Intent pending = shadowOf(activity).getNextStartedActivity();
        assertEquals(PendingDocsActivity.class.getName(), pending.getComponent().getClassName());
        assertEquals("EU1234", pending.getStringExtra("TourCode"));
        assertEquals("42", pending.getStringExtra("FormNo"));
        // TNo is the row's F_TNO, 1, passed as a string.
        assertEquals("1", pending.getStringExtra("TNo"));

        UploadServer uploads = captureAndUpload(activity, row.findViewById(R.id.passport));
        // The upload folder is built from the tour code, the form number and the guest's F_TNO:
        // EU1234, 42 and 1 give guest_documents/EU1234/42/1.
        assertEquals("guest_documents/EU1234/42/1", uploads.part("path"));
        assertEquals("passport", uploads.part("documentType"));
        // The file name in the image part's disposition ends in .jpg.
        assertTrue(uploads.disposition("image").endsWith(".jpg\""));
        assertTrue(uploads.part("image").startsWith("\u00ff\u00d8"));
    }

    @Test
    public void documentAndVoterIdPhotosGoToTheirOwnGuestsFolder() throws Exception {
        FakeBackend backend = FakeBackend.install().reply("/route/EU1234/42", GUESTS);
        BookedTourInfoActivity activity = openBooking();
        View second = guest(activity, backend, 1);
        assertEquals("Ravi Rao", text(second, R.id.nameTxt));
        // Empty dates show as an empty field.
        assertEquals("", text(second, R.id.issueDate));
        UploadServer uploads = captureAndUpload(activity, second.findViewById(R.id.voterID));
        // The second guest's F_TNO, 2, decides the folder for both of its uploads, whatever the
        // document type.
        assertEquals("guest_documents/EU1234/42/2", uploads.part("path"));
        assertEquals("voterID", uploads.part("documentType"));
        uploads = captureAndUpload(activity, second.findViewById(R.id.documents));
        assertEquals("guest_documents/EU1234/42/2", uploads.part("path"));
        assertEquals("documents", uploads.part("documentType"));
    }

    @Test
    public void anEmptyGuestListHidesTheList() {
        // An empty JSON array means no guests.
        FakeBackend backend = FakeBackend.install().reply("/route/EU1234/42", "[]");
        BookedTourInfoActivity activity = openBooking();
        backend.awaitAnswered(2);
        // With no guests the list is hidden rather than shown empty.
        assertEquals(View.GONE, activity.findViewById(R.id.guestinfoRecyclerView).getVisibility());
    }
}
