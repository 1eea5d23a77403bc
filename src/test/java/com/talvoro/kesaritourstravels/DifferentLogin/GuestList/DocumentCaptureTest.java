/*
 * Tests the document capture screen for one guest, identified by QR data of tour code, form number
 * and guest number. The screen fetches the guest record, shows the name, tour code and visa cards,
 * and starts card.io to photograph a passport side, a visa or a document picked from a dialog
 * list. Each returned photo is saved to a file and recorded in the static list
 * DocumentCapture.imagePOJOs, with its type, the guest's identifiers, a country or document
 * number, and the status "New". Thumbnails show in a second list. The helper open waits for the
 * guest fetch, and capture returns a JPEG as the camera would.
 */
package com.talvoro.kesaritourstravels.DifferentLogin.GuestList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.talvoro.kesaritourstravels.R;
import com.talvoro.kesaritourstravels.testing.FakeBackend;
import com.talvoro.kesaritourstravels.testing.Screens;

import io.card.payment.CardIOActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class DocumentCaptureTest {

    /**
     * One visa is done and one is not, and F_FORM and F_TNO are JSON numbers that the captures
     * report as strings.
     */
    static final String GUEST = "{\"visa\":[{\"country\":\"United Kingdom\",\"type\":\"Tourist\",\"isVisaDone\":true},"
            + "{\"country\":\"France\",\"type\":\"Schengen\",\"isVisaDone\":false}],"
            + "\"result\":{\"F_FNAME\":\"Asha\",\"F_MNAME\":\"K\",\"F_SNAME\":\"Rao\",\"F_TCD\":\"EU1234\",\"F_FORM\":42,\"F_TNO\":1,"
            + "\"F_AGE\":\"34\",\"F_MF\":\"F\",\"F_PPNO\":\"P1234567\",\"F_PRE\":\"Mrs\",\"F_REM\":\"\"}}";

    /** Opened as the form-wise guest list and the pending documents open it, for guest 1 of form 42. */
    static DocumentCapture open(FakeBackend backend) {
        // DataQR separates the identifiers with slashes, while the guest route joins them with
        // underscores.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DocumentCapture.class)
                .putExtra("DataQR", "EU1234/42/1").putExtra("scanType", "QRScan");
        DocumentCapture activity = Robolectric.buildActivity(DocumentCapture.class, intent).setup().get();
        // The guest fetch must be answered before layout, so that the details and visa cards
        // exist.
        backend.awaitAnswered(1);
        Screens.layout(activity);
        return activity;
    }

    /** Card.io, started by a tap on the view, returns the photo it took, as the device does. */
    static void capture(DocumentCapture activity, View trigger) {
        // A list trigger taps its first row, and any other view is clicked.
        if (trigger instanceof RecyclerView) {
            Screens.tapRow((RecyclerView) trigger, 0);
        } else {
            trigger.performClick();
        }
        ShadowActivity.IntentForResult camera = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(CardIOActivity.class.getName(), camera.intent.getComponent().getClassName());
        // The camera must be asked to return the captured image, or no photo would come back.
        assertTrue(camera.intent.getBooleanExtra(CardIOActivity.EXTRA_RETURN_CARD_IMAGE, false));
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        // A blank 640 by 400 bitmap compressed as JPEG gives bytes that the screen can decode and
        // save.
        Bitmap.createBitmap(640, 400, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 100, jpeg);
        // The result code and EXTRA_CAPTURED_CARD_IMAGE mirror what card.io returns when it only
        // captures an image.
        shadowOf(activity).receiveResult(camera.intent, CardIOActivity.RESULT_SCAN_SUPPRESSED,
                new Intent().putExtra(CardIOActivity.EXTRA_CAPTURED_CARD_IMAGE, jpeg.toByteArray()));
        // Laying out again lets the new thumbnail row appear.
        Screens.layout(activity);
    }

    @Test
    public void theGuestsDetailsAndVisasShowAndAPassportFrontIsCaptured() {
        FakeBackend backend = FakeBackend.install().reply("/route/EU1234_42_1", GUEST);
        DocumentCapture activity = open(backend);
        // Screens.texts joins texts with "|", which is removed here so a single value is compared.
        assertEquals("EU1234", Screens.texts(activity.findViewById(R.id.tourCode)).replace("|", ""));
        assertEquals("Asha Rao", Screens.texts(activity.findViewById(R.id.GuestName)).replace("|", ""));
        RecyclerView visas = activity.findViewById(R.id.visaList);
        // A separator follows each visa row's text, hence the trailing "|".
        assertEquals("United Kingdom|France|", Screens.texts(visas));
        // A done visa card is green, and one not done is black.
        assertEquals(Color.parseColor("#66BB6A"), ((CardView) visas.getChildAt(0)).getCardBackgroundColor().getDefaultColor());
        assertEquals(Color.BLACK, ((CardView) visas.getChildAt(1)).getCardBackgroundColor().getDefaultColor());

        capture(activity, activity.findViewById(R.id.front));
        assertNotNull(((BitmapDrawable) ((ImageView) activity.findViewById(R.id.image)).getDrawable()).getBitmap());
        // The first capture of this test is at index 0, and later captures follow in order.
        ImagePOJO image = DocumentCapture.imagePOJOs.get(0);
        assertEquals("passportFront", image.getDocumentType());
        assertEquals("EU1234", image.getTourCode());
        // The number 42 from the record is stored as the string "42".
        assertEquals("42", image.getFormNo());
        assertEquals("1", image.gettNo());
        assertEquals("New", image.getStatus());
        // The photo has been written to a non-empty file at the recorded path.
        assertTrue(new File(image.getPath()).length() > 0);
        RecyclerView thumbnails = activity.findViewById(R.id.scannedRecyclerView);
        assertEquals(1, thumbnails.getChildCount());
        // A thumbnail row's texts begin with "X", followed by the document type and a space.
        assertTrue(Screens.texts(thumbnails).startsWith("X|passportFront "));
    }

    @Test
    public void passportAfterVisaShowsTheFrontAndBackAgain() {
        DocumentCapture activity = open(FakeBackend.install().reply("/route/EU1234_42_1", GUEST));
        activity.findViewById(R.id.Visa).performClick();
        // Choosing Visa hides the front and back controls of the passport.
        assertEquals(View.GONE, activity.findViewById(R.id.passportSide).getVisibility());
        activity.findViewById(R.id.passport).performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.passportSide).getVisibility());
        // The selected type's button turns green and the other turns black.
        assertEquals(activity.getColor(R.color.button_green), ((Button) activity.findViewById(R.id.passport)).getCurrentTextColor());
        assertEquals(Color.BLACK, ((Button) activity.findViewById(R.id.Visa)).getCurrentTextColor());
    }

    @Test
    public void aVisaAndADocumentChosenFromTheListAreCapturedEachWithItsOwnDetails() {
        // The second reply answers the document list request made by the documents button.
        FakeBackend backend = FakeBackend.install().reply("/route/EU1234_42_1", GUEST)
                .reply("/route/", "[{\"_id\":\"d1\",\"Title\":\"PAN Card\"},{\"_id\":\"d2\",\"Title\":\"Aadhaar\"}]");
        DocumentCapture activity = open(backend);
        // Tapping the first visa row records a visa capture with that visa's country.
        capture(activity, activity.findViewById(R.id.visaList));
        assertEquals("visa", DocumentCapture.imagePOJOs.get(0).getDocumentType());
        assertEquals("United Kingdom", DocumentCapture.imagePOJOs.get(0).getCountry());

        activity.findViewById(R.id.documents).performClick();
        // The list fetch is the second request after the guest fetch, and the dialog shows its
        // titles only once it is answered.
        backend.awaitAnswered(2);
        Dialog dialog = ShadowDialog.getLatestDialog();
        View window = dialog.getWindow().getDecorView();
        // The dialog's window is measured at width 480 and at most 800 tall, so its list rows are
        // laid out before they are read.
        window.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.AT_MOST));
        window.layout(0, 0, 480, window.getMeasuredHeight());
        RecyclerView documents = dialog.findViewById(R.id.recyclerViewDoc);
        assertEquals("PAN Card|Aadhaar|", Screens.texts(documents));
        // Submitted before a document is chosen: the earlier visa capture does not count.
        dialog.findViewById(R.id.btnSubmit).performClick();
        assertEquals("Select Document!!", ShadowToast.getTextOfLatestToast());

        // Picking the first row selects that document's title as the type of the next capture.
        documents.getChildAt(0).performClick();
        ((EditText) dialog.findViewById(R.id.documentNo)).setText("ABCDE1234F");
        capture(activity, dialog.findViewById(R.id.btnSubmit));
        ImagePOJO pan = DocumentCapture.imagePOJOs.get(1);
        assertEquals("PAN Card", pan.getDocumentType());
        assertEquals("ABCDE1234F", pan.getDocumentNo());
        // A capture that is not a visa stores an empty country.
        assertEquals("", pan.getCountry());

        // The passport's back carries no document number of the card before.
        capture(activity, activity.findViewById(R.id.back));
        ImagePOJO back = DocumentCapture.imagePOJOs.get(2);
        assertEquals("passportBack", back.getDocumentType());
        assertEquals("", back.getDocumentNo());
    }

    @Test
    public void aVisaWithoutACountryLeavesTheGuestAndTheOtherVisasShown() {
        // A visa with no country is inserted before France, and the guest and the other two visas
        // must still show with it left out.
        DocumentCapture activity = open(FakeBackend.install().reply("/route/EU1234_42_1",
                GUEST.replace("{\"country\":\"France\"", "{\"type\":\"Transit\",\"isVisaDone\":false},{\"country\":\"France\"")));
        assertEquals("EU1234", Screens.texts(activity.findViewById(R.id.tourCode)).replace("|", ""));
        assertEquals("Asha Rao", Screens.texts(activity.findViewById(R.id.GuestName)).replace("|", ""));
        assertEquals("United Kingdom|France|", Screens.texts(activity.findViewById(R.id.visaList)));
    }
}
