/*
 * Tests the document upload service end to end. A DocumentCapture screen is opened and an image
 * captured through DocumentCaptureTest's helpers. A tap on Upload or Try Again starts MyService,
 * which the helper then runs by hand, and the service posts a multipart form to a local
 * UploadServer. Tests read the parts that server received, the toasts, and the static
 * DocumentCapture.imagePOJOs list, whose item status moves from "New" to "Old" once an upload
 * succeeds. The service controller and start count live for the whole test, so repeated taps reach
 * one created service as later starts would.
 */
package com.talvoro.kesaritourstravels.DifferentLogin.GuestList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.talvoro.kesaritourstravels.R;
import com.talvoro.kesaritourstravels.testing.FakeBackend;
import com.talvoro.kesaritourstravels.testing.Screens;
import com.talvoro.kesaritourstravels.testing.UploadServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

@RunWith(RobolectricTestRunner.class)
public class MyServiceTest {

    /**
     * This is the reply body for a successful upload. The refusing case differs only by message
     * "failed" and an empty url, and it is reported as a failure even though it arrives as a
     * normal reply.
     */
    private static final String UPLOADED = "{\"message\":\"uploaded\",\"url\":\"https://files.example/doc.jpg\"}";
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The controller is created on the first tap only and reused afterwards, so later taps deliver
     * startCommand to an already created service instead of creating a second one.
     */
    private ServiceController<MyService> service;
    /**
     * This is the start id passed to startCommand. It is pre-incremented on each tap, so the first
     * delivery gets 1, the next 2, and so on.
     */
    private int starts;

    /** Upload (or Try Again) is tapped; the system runs the service it starts. */
    private void upload(DocumentCapture activity, int button) {
        activity.findViewById(button).performClick();
        // A click only records the started service under Robolectric; the intent is taken from the
        // application's shadow and checked to target MyService before it is run.
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(MyService.class.getName(), started.getComponent().getClassName());
        if (service == null) {
            service = Robolectric.buildService(MyService.class, started).create();
        }
        service.startCommand(0, ++starts);
    }

    private static View thumbnail(DocumentCapture activity, int position) {
        // Laying out first makes the thumbnail row views exist before getChildAt reads them.
        Screens.layout(activity);
        return ((RecyclerView) activity.findViewById(R.id.scannedRecyclerView)).getChildAt(position);
    }

    @Test
    public void aCapturedPassportFrontIsUploadedToTheGuestsFolderAndMarkedDone() throws Exception {
        DocumentCapture activity = DocumentCaptureTest.open(FakeBackend.install().reply("/route/EU1234_42_1", DocumentCaptureTest.GUEST));
        DocumentCaptureTest.capture(activity, activity.findViewById(R.id.front));
        // A fresh capture shows its cancel mark until it has been uploaded.
        assertEquals(View.VISIBLE, thumbnail(activity, 0).findViewById(R.id.cancel).getVisibility());

        try (UploadServer uploads = new UploadServer(UPLOADED)) {
            upload(activity, R.id.Upload);
            // The upload finishes off the test's thread, so the test polls for the success toast.
            // The part checks stay inside the try so they run while the server is still open.
            UploadServer.await(() -> "Successfully Uploaded!!".equals(ShadowToast.getTextOfLatestToast()));
            assertEquals("guest_documents/EU1234/42/1", uploads.part("path"));
            assertEquals("passportFront", uploads.part("documentType"));
            // A passport front carries an empty id and an empty category. Only the visa capture in
            // the last test sends a category, "United Kingdom".
            assertEquals("", uploads.part("documentId"));
            assertEquals("", uploads.part("documentCategory"));
            // The file name is the document type, a space, eight digits, an underscore, six
            // digits, then ".jpg".
            assertTrue(uploads.disposition("image").matches(".*filename=\"passportFront \\d{8}_\\d{6}\\.jpg\""));
            assertTrue(uploads.part("image").startsWith("\u00ff\u00d8"));
        }
        // Success marks the item "Old". That swaps the cancel mark for a check and disables the
        // front button, so the same side is not captured twice.
        assertEquals("Old", DocumentCapture.imagePOJOs.get(0).getStatus());
        assertEquals(View.VISIBLE, thumbnail(activity, 0).findViewById(R.id.check).getVisibility());
        assertEquals(View.GONE, thumbnail(activity, 0).findViewById(R.id.cancel).getVisibility());
        assertFalse(activity.findViewById(R.id.front).isEnabled());
    }

    @Test
    public void aFailedUploadIsSentAgainByTryAgain() throws Exception {
        DocumentCapture activity = DocumentCaptureTest.open(FakeBackend.install().reply("/route/EU1234_42_1", DocumentCaptureTest.GUEST));
        DocumentCaptureTest.capture(activity, activity.findViewById(R.id.front));
        // A reply that parses but whose message is not a success still counts as a failed upload.
        try (UploadServer refusing = new UploadServer("{\"message\":\"failed\",\"url\":\"\"}")) {
            upload(activity, R.id.Upload);
            UploadServer.await(() -> "Failed to upload image!!".equals(ShadowToast.getTextOfLatestToast()));
        }
        // The reset clears the first failure's toast, so the next await cannot pass on that stale
        // toast.
        ShadowToast.reset();
        // A non-JSON body makes the second attempt fail as well, by a different route.
        try (UploadServer failing = new UploadServer("Bad Gateway")) {
            upload(activity, R.id.TryAgain);
            UploadServer.await(() -> "Failed to upload image!!".equals(ShadowToast.getTextOfLatestToast()));
        }
        // Neither failure changes the status, which is why Try Again still has the image to send.
        assertEquals("New", DocumentCapture.imagePOJOs.get(0).getStatus());
        try (UploadServer uploads = new UploadServer(UPLOADED)) {
            upload(activity, R.id.TryAgain);
            // This awaits the status, not a toast, so the toast check after the block shows the
            // success text replaced the earlier failure text.
            UploadServer.await(() -> "Old".equals(DocumentCapture.imagePOJOs.get(0).getStatus()));
            assertEquals("passportFront", uploads.part("documentType"));
        }
        // the success is not reported as the earlier failure
        assertEquals("Successfully Uploaded!!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void onceAllIsUploadedItDismissesAndTheNextGuestStartsFromTheFirstImage() throws Exception {
        // A copy-on-write list is used because the receiver adds flags on broadcast delivery while
        // the test thread polls contains on it.
        List<String> flags = new CopyOnWriteArrayList<>();
        app.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                flags.add(intent.getStringExtra("flag"));
            }
        }, new IntentFilter(DocumentCapture.NOTIFY_ACTIVITY_ACTION), Context.RECEIVER_NOT_EXPORTED);
        FakeBackend backend = FakeBackend.install().reply("/route/EU1234_42_1", DocumentCaptureTest.GUEST);
        DocumentCapture first = DocumentCaptureTest.open(backend);
        DocumentCaptureTest.capture(first, first.findViewById(R.id.front));
        try (UploadServer uploads = new UploadServer(UPLOADED)) {
            upload(first, R.id.Upload);
            UploadServer.await(() -> "Old".equals(DocumentCapture.imagePOJOs.get(0).getStatus()));
            // A second Upload, with the only image already "Old", makes the flow broadcast the
            // "dismiss" flag.
            upload(first, R.id.Upload);
            UploadServer.await(() -> flags.contains("dismiss"));

            first.finish();
            // The same backend is given a reply with F_TNO 2 on the same route, so the next
            // upload's folder ends in "/2" rather than "/1".
            DocumentCapture next = DocumentCaptureTest.open(backend.reply("/route/EU1234_42_1", DocumentCaptureTest.GUEST.replace("\"F_TNO\":1", "\"F_TNO\":2")));
            DocumentCaptureTest.capture(next, next.findViewById(R.id.visaList));
            upload(next, R.id.Upload);
            // Index 0 is now the visa, which shows the static image list started over for the new
            // screen instead of keeping the first guest's passport.
            UploadServer.await(() -> "Old".equals(DocumentCapture.imagePOJOs.get(0).getStatus()));
            assertEquals("guest_documents/EU1234/42/2", uploads.part("path"));
            assertEquals("visa", uploads.part("documentType"));
            assertEquals("United Kingdom", uploads.part("documentCategory"));
        }
    }
}
