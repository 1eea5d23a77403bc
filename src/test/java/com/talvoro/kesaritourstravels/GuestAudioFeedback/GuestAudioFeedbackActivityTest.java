/*
 * Tests the guest audio feedback screen from opening through category choice, recording, upload
 * and submit. Opening waits for the category request and then a category row is tapped. The mic
 * button starts a recorder for a result, passing a target file path. A successful result uploads
 * that file to a local upload server, whose JSON reply gives the audio URL. Submit then posts a
 * JSON body with the category, the stored mobile and email, and that URL. The other tests cover
 * the refusal messages when permission, category or a good upload is missing, and check that no
 * request goes out.
 */
package com.talvoro.kesaritourstravels.GuestAudioFeedback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.talvoro.kesaritourstravels.R;
import com.talvoro.kesaritourstravels.TourleaderTestimonials.TourleaderTestimonialsActivityTest;
import com.talvoro.kesaritourstravels.testing.FakeBackend;
import com.talvoro.kesaritourstravels.testing.LiveBackend;
import com.talvoro.kesaritourstravels.testing.UploadServer;
import com.talvoro.kesaritourstravels.utils.SharedPrefUtil;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class GuestAudioFeedbackActivityTest {

    /** The screen as the main screen's menu opens it; its categories come from stubs/server. */
    private static GuestAudioFeedbackActivity openFromMenu() {
        LiveBackend backend = LiveBackend.watch();
        Intent intent = TourleaderTestimonialsActivityTest.fromTheMenu(R.id.menu_audio_feedback);
        GuestAudioFeedbackActivity activity = Robolectric.buildActivity(GuestAudioFeedbackActivity.class, intent).setup().get();
        // Two requests are made on open, and the second fetches the audio categories, so the list
        // can only be tapped after both finish.
        backend.awaitFinished(2);
        assertEquals("https://login.travel-app.example/route/rsData/view_schema_wrapper_collection_data/audio_category_app_master",
                backend.urls.get(1));
        return activity;
    }

    private static View category(Activity activity, int position) {
        RecyclerView list = activity.findViewById(R.id.recyclerview);
        // Exact specs of 1000 by 400 let the recycler create and place its first rows. getChildAt
        // counts only the rows now on screen, so position must fall among them.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 400);
        return list.getChildAt(position);
    }

    @Test
    public void recordsUploadsAndSendsTheChosenCategorysAudioFeedback() throws Exception {
        // The permission is granted before the screen opens. Without it the screen toasts a denial
        // on open, as the second test shows.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        // The stored mobile and email are what the submit body reports.
        SharedPrefUtil.setUserMobile(RuntimeEnvironment.getApplication(), "9800000001");
        SharedPrefUtil.setUserEmail(RuntimeEnvironment.getApplication(), "guest@example.com");
        GuestAudioFeedbackActivity activity = openFromMenu();
        assertEquals(View.GONE, activity.findViewById(R.id.progressBar).getVisibility());
        // Row 2 is the category whose label both the file name prefix and the type field below
        // carry.
        category(activity, 2).performClick();

        activity.findViewById(R.id.micFBTN).performClick();
        ShadowActivity.IntentForResult recorder = shadowOf(activity).getNextStartedActivityForResult();
        // No real recorder runs, so the test creates the file at the requested path and writes
        // four bytes that the upload must carry unchanged.
        File recording = new File(recorder.intent.getStringExtra("filePath"));
        assertTrue(recording.getName().startsWith("Tour Manager_"));
        recording.getParentFile().mkdirs();
        Files.write(recording.toPath(), new byte[]{'R', 'I', 'F', 'F'});
        try (UploadServer uploads = new UploadServer("{\"url\":\"https://files.example/hotel.wav\"}")) {
            // A successful result starts the upload; the progress dialog closing signals that the
            // reply has been handled.
            shadowOf(activity).receiveResult(recorder.intent, Activity.RESULT_OK, null);
            UploadServer.await(() -> !ShadowDialog.getLatestDialog().isShowing());
            // The multipart request names a fixed folder in its path part and sends the file under
            // the Audio part with its own file name.
            assertEquals("AppGuestAudioFeedBack", uploads.part("path"));
            assertEquals("RIFF", uploads.part("Audio"));
            assertTrue(uploads.disposition("Audio").contains("filename=\"" + recording.getName() + "\""));
        }
        // The message in this reply is what the toast shows before the screen finishes.
        FakeBackend backend = FakeBackend.install().reply("/route/", "{\"success\":\"true\",\"message\":\"Thank you!\"}");
        activity.findViewById(R.id.submitFBTN).performClick();
        backend.awaitAnswered(1);
        JSONObject sent = new JSONObject(backend.last().body);
        assertEquals("Tour Manager", sent.getString("type"));
        assertEquals("9800000001", sent.getString("mobile"));
        assertEquals("guest@example.com", sent.getString("email"));
        assertEquals("https://files.example/hotel.wav", sent.getString("audioUrl"));
        assertEquals("Thank you!", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void withoutMicrophonePermissionCategoryOrRecordingNothingIsSent() {
        GuestAudioFeedbackActivity activity = openFromMenu();
        FakeBackend backend = FakeBackend.install();
        // Without the permission, the screen toasts the denied permission list as soon as it
        // opens.
        assertEquals("Permission Denied\n[android.permission.RECORD_AUDIO]", ShadowToast.getTextOfLatestToast());
        activity.findViewById(R.id.submitFBTN).performClick();
        assertEquals("Please select Feedback type!", ShadowToast.getTextOfLatestToast());
        category(activity, 0).performClick();
        activity.findViewById(R.id.micFBTN).performClick();
        // A cancelled recorder result leaves no recording, so the later submit still asks for
        // audio.
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        assertEquals("Recording Cancelled!", ShadowToast.getTextOfLatestToast());
        activity.findViewById(R.id.submitFBTN).performClick();
        assertEquals("Please record audio!", ShadowToast.getTextOfLatestToast());
        // The backend is installed after opening, so this count covers only the taps above.
        assertEquals(0, backend.sent.size());
    }

    @Test
    public void aFailedUploadOfASecondRecordingDropsTheFirstAndSaysSo() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        GuestAudioFeedbackActivity activity = openFromMenu();
        category(activity, 0).performClick();
        // The first pass uploads and gets a URL. The second gets a reply that is not JSON, which
        // clears the first URL as well, so nothing can be submitted afterwards.
        for (String reply : new String[]{"{\"url\":\"https://files.example/first.wav\"}", "<html>Bad Gateway</html>"}) {
            activity.findViewById(R.id.micFBTN).performClick();
            ShadowActivity.IntentForResult recorder = shadowOf(activity).getNextStartedActivityForResult();
            File recording = new File(recorder.intent.getStringExtra("filePath"));
            recording.getParentFile().mkdirs();
            Files.write(recording.toPath(), new byte[]{'R', 'I', 'F', 'F'});
            try (UploadServer uploads = new UploadServer(reply)) {
                shadowOf(activity).receiveResult(recorder.intent, Activity.RESULT_OK, null);
                UploadServer.await(() -> !ShadowDialog.getLatestDialog().isShowing());
            }
        }
        assertEquals("Audio upload failed! Please record again.", ShadowToast.getTextOfLatestToast());
        FakeBackend backend = FakeBackend.install();
        activity.findViewById(R.id.submitFBTN).performClick();
        assertEquals("Please record audio!", ShadowToast.getTextOfLatestToast());
        assertEquals(0, backend.sent.size());
    }
}
