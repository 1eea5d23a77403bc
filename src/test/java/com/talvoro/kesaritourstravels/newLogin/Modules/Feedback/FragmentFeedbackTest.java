/*
 * Drives the booking screen's feedback tab under Robolectric. FakeBackend answers the app's
 * requests in order, and UploadServer takes the place of the audio upload endpoint. Each test
 * opens a booking, switches to the feedback tab and then counts answered requests. Opening makes
 * four requests, so the first submit's body is always at index 4 of backend.sent. The tests cover
 * three cases: a full submit with a chosen category and an uploaded recording, the blank-text
 * guard together with the reset that follows a submit, and an upload answered with something other
 * than JSON.
 */
package com.talvoro.kesaritourstravels.newLogin.Modules.Feedback;

import static com.talvoro.kesaritourstravels.newLogin.Modules.BookedTourInfoActivityTest.laidOut;
import static com.talvoro.kesaritourstravels.newLogin.Modules.BookedTourInfoActivityTest.openBooking;
import static com.talvoro.kesaritourstravels.newLogin.Modules.BookedTourInfoActivityTest.openTab;
import static com.talvoro.kesaritourstravels.newLogin.Modules.BookedTourInfoActivityTest.tabView;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talvoro.kesaritourstravels.R;
import com.talvoro.kesaritourstravels.newLogin.Modules.BookedTourInfoActivity;
import com.talvoro.kesaritourstravels.testing.FakeBackend;
import com.talvoro.kesaritourstravels.testing.UploadServer;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class FragmentFeedbackTest {

    /**
     * Category list in the shape the tab reads: two names under option[0].values. The second name
     * keeps a trailing space so the tests can show two things at once: the row text is trimmed,
     * while the submitted category is sent exactly as received.
     */
    private static final String CATEGORIES = "{\"option\":[{\"values\":[{\"name\":\"Hotel\"},{\"name\":\"Tour Guide \"}]}]}";

    /** Opens the feedback tab; "/route/" answers the itinerary tab, then the categories, then the submits. */
    private static View openFeedback(BookedTourInfoActivity activity, FakeBackend backend) {
        // Tab 4 is the feedback tab. Waiting for four answers means the category list is filled
        // before the caller looks at it. It also means every request the test triggers later lands
        // at index 4 or above.
        openTab(activity, 4);
        backend.awaitAnswered(4);
        return tabView(activity, FragmentFeedback.class);
    }

    private static void submit(View tab, String text) {
        ((EditText) tab.findViewById(R.id.feedbackET)).setText(text);
        tab.findViewById(R.id.submitFBTN).performClick();
    }

    @Test
    public void feedbackWithACategoryAndARecordedAudioIsSent() throws Exception {
        FakeBackend backend = FakeBackend.install().replies("/route/", 200, "{}", CATEGORIES,
                "{\"message\":\"Feedback saved \"}", CATEGORIES);
        BookedTourInfoActivity activity = openBooking();
        View tab = openFeedback(activity, backend);
        RecyclerView categories = laidOut(tab.findViewById(R.id.recyclerView));
        // Child 1 is the second category. Its shown text drops the trailing space that its name
        // carries in CATEGORIES.
        View guide = categories.getChildAt(1);
        assertEquals("Tour Guide", ((TextView) guide.findViewById(R.id.sectorTxt)).getText().toString());
        guide.performClick();

        // The mic button starts a recorder for result with request code 0 and names the .wav path
        // to write in the "filePath" extra. No recorder runs here, so the test creates that file
        // and its parent directory itself before returning RESULT_OK.
        tab.findViewById(R.id.miceFBTN).performClick();
        ShadowActivity.IntentForResult recorder = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(0, recorder.requestCode);
        File recording = new File(recorder.intent.getStringExtra("filePath"));
        assertTrue(recording.getName().endsWith(".wav"));
        recording.getParentFile().mkdirs();
        Files.write(recording.toPath(), new byte[]{'R', 'I', 'F', 'F'});
        try (UploadServer uploads = new UploadServer("{\"url\":\"https://files.example/feedback.wav\"}")) {
            // Delivering the result starts the upload behind a dialog. The wait ends only once
            // that dialog is dismissed, so the part assertions see a finished request. The "path"
            // part is a fixed folder followed by the tour code and form number, and "Audio"
            // carries the file's bytes unchanged.
            shadowOf(activity).receiveResult(recorder.intent, Activity.RESULT_OK, null);
            UploadServer.await(() -> !ShadowDialog.getLatestDialog().isShowing());
            assertEquals("AppFeedBack/EU1234/42", uploads.part("path"));
            assertEquals("RIFF", uploads.part("Audio"));
        }

        submit(tab, "The guide was great.");
        backend.awaitAnswered(6);
        // Index 4 is the submit itself. The wait is for six answers because one more request
        // follows the submit.
        JSONObject sent = new JSONObject(backend.sent.get(4).body);
        assertEquals("The guide was great.", sent.getString("referenceTalk"));
        assertEquals("Tour Guide ", sent.getString("category"));
        assertEquals("by guest", sent.getString("eventType"));
        assertEquals("EU1234", sent.getString("tourcode"));
        assertEquals("42", sent.getString("formNo"));
        assertEquals("https://files.example/feedback.wav", sent.getString("comm_attachments"));
        // The server's message, sent with a trailing space, comes back trimmed and upper-cased in
        // the toast. A successful save also empties the text box.
        assertEquals("FEEDBACK SAVED", ShadowToast.getTextOfLatestToast());
        assertEquals("", ((EditText) tab.findViewById(R.id.feedbackET)).getText().toString());
    }

    @Test
    public void theTextIsRequiredAndASubmitClearsTheCategoryAndRecording() throws Exception {
        FakeBackend backend = FakeBackend.install().replies("/route/", 200, "{}", CATEGORIES,
                "{\"message\":\"Feedback saved\"}", CATEGORIES);
        BookedTourInfoActivity activity = openBooking();
        View tab = openFeedback(activity, backend);
        // Picks the first category, Hotel, before trying a blank submit, so the second half can
        // show the choice is used once and then dropped.
        laidOut(tab.findViewById(R.id.recyclerView)).getChildAt(0).performClick();
        submit(tab, "");
        assertEquals("Can't be blank!", ((EditText) tab.findViewById(R.id.feedbackET)).getError().toString());
        // Still four: blank text is caught with a field error and nothing is sent.
        assertEquals(4, backend.sent.size());

        submit(tab, "Good hotel.");
        backend.awaitAnswered(6);
        assertEquals("Hotel", new JSONObject(backend.sent.get(4).body).getString("category"));
        // This submit lands at index 6, after the first submit's two requests. It carries an empty
        // category and an empty attachment, which shows that a successful submit resets both.
        submit(tab, "And a good tour.");
        backend.awaitAnswered(7);
        JSONObject second = new JSONObject(backend.sent.get(6).body);
        assertEquals("", second.getString("category"));
        assertEquals("", second.getString("comm_attachments"));
    }

    @Test
    public void anAudioUploadAnsweredWithoutJsonSaysSoAndIsNotAttached() throws Exception {
        FakeBackend backend = FakeBackend.install().replies("/route/", 200, "{}", CATEGORIES,
                "{\"message\":\"Feedback saved\"}", CATEGORIES);
        BookedTourInfoActivity activity = openBooking();
        View tab = openFeedback(activity, backend);
        tab.findViewById(R.id.miceFBTN).performClick();
        ShadowActivity.IntentForResult recorder = shadowOf(activity).getNextStartedActivityForResult();
        File recording = new File(recorder.intent.getStringExtra("filePath"));
        recording.getParentFile().mkdirs();
        Files.write(recording.toPath(), new byte[]{'R', 'I', 'F', 'F'});
        // A non-JSON upload reply counts as a failure. A toast asks the user to retry, and the
        // recording is never attached, so the later submit sends an empty comm_attachments.
        try (UploadServer uploads = new UploadServer("<html>Bad Gateway</html>")) {
            shadowOf(activity).receiveResult(recorder.intent, Activity.RESULT_OK, null);
            UploadServer.await(() -> !ShadowDialog.getLatestDialog().isShowing());
        }
        assertEquals("Audio upload failed, Please try again!", ShadowToast.getTextOfLatestToast());

        submit(tab, "The hotel was fine.");
        backend.awaitAnswered(6);
        assertEquals("", new JSONObject(backend.sent.get(4).body).getString("comm_attachments"));
    }
}
