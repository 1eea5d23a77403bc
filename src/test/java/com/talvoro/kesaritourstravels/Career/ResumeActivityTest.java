/*
 * Robolectric tests of the career application screen. Without a stored token the screen hands over
 * to login, which leads back to it once a login succeeds. With a token, tapping the photo opens a
 * picker dialog whose first item starts the camera and whose second starts the gallery. The result
 * is shown at once, then uploaded behind a progress dialog, and tests wait for that dialog to
 * close before they fill the form. Submit checks the fields in a fixed order, shows a toast for
 * the first one missing, and only then posts the application with the uploaded photo's URL.
 */
package com.talvoro.kesaritourstravels.Career;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.EditText;
import android.widget.RadioButton;

import com.talvoro.kesaritourstravels.ContactUsTest;
import com.android.volley.AuthFailureError;
import com.android.volley.RequestQueue;
import com.talvoro.kesaritourstravels.R;
import com.talvoro.kesaritourstravels.network.MyApplication;
import com.talvoro.kesaritourstravels.newLogin.LoginActivity;
import com.talvoro.kesaritourstravels.testing.FakeBackend;
import com.talvoro.kesaritourstravels.testing.LiveBackend;
import com.talvoro.kesaritourstravels.utils.SharedPrefUtil;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.io.InputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ResumeActivityTest {

    /** A photo as the camera takes it. */
    static void photo(OutputStream out) {
        // An 800 × 1000 solid blue bitmap, written as JPEG at full quality, gives every test a
        // decodable image file.
        Bitmap bitmap = Bitmap.createBitmap(800, 1000, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLUE);
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
    }

    /** A photo as the device's media store holds it. */
    static Uri galleryPhoto(ResumeActivity screen) throws IOException {
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, "picked.jpg");
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        // The insert goes through the screen's own content resolver, so the returned uri can be
        // opened by the screen just like a user's photo.
        Uri uri = screen.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        try (OutputStream out = screen.getContentResolver().openOutputStream(uri)) {
            photo(out);
        }
        return uri;
    }

    /** Taps the photo and picks the item of the picker dialog; returns the intent started for a result. */
    static Intent pick(ResumeActivity screen, int item) {
        screen.findViewById(R.id.imageView).performClick();
        // Item 0 is the camera and item 1 the gallery, as the tests' checks on the started actions
        // show.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(item);
        return shadowOf(screen).getNextStartedActivityForResult().intent;
    }

    /** Runs the main looper until the upload's progress dialog is gone. */
    static void awaitUpload(ResumeActivity screen) throws InterruptedException {
        // Runs at least once and stops when the latest dialog is no longer showing or after 20
        // seconds; if the deadline passes, the loop just ends and later checks decide the test.
        long deadline = System.currentTimeMillis() + 20_000;
        do {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        } while (ShadowAlertDialog.getLatestDialog().isShowing() && System.currentTimeMillis() < deadline);
    }

    @Test
    public void withoutALoginTheFormGivesWayToLoginWhichLeadsBackToIt() {
        FakeBackend backend = FakeBackend.install();
        Intent intent = ContactUsTest.fromMenu(backend, R.id.menu_career);
        try (ActivityController<ResumeActivity> controller = Robolectric.buildActivity(ResumeActivity.class, intent).setup()) {
            Intent login = shadowOf(controller.get()).getNextStartedActivity();
            assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
            // With no token stored, the screen starts login with the LOGIN extra and finishes
            // itself, so Back cannot return to an unusable form.
            assertEquals("LOGIN", login.getStringExtra("TOUR_ASSISTANT"));
            assertTrue(controller.get().isFinishing());

            backend.reply("/route/", "{\"success\":\"true\",\"message\":\"Welcome\",\"token\":\"jwt-3\","
                    + "\"data\":{\"phoneNumber\":\"9876543210\",\"email\":\"asha@example.com\"}}");
            LoginActivity screen = Robolectric.buildActivity(LoginActivity.class, login).setup().get();
            ((EditText) screen.findViewById(R.id.user_name)).setText("asha@example.com");
            ((EditText) screen.findViewById(R.id.password)).setText("secret");
            screen.findViewById(R.id.btnLogin).performClick();
            // Waits until two requests in all have been answered before checking where the login
            // screen goes next.
            backend.awaitAnswered(2);
            assertEquals(ResumeActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void anApplicationWithACameraPhotoIsUploadedAndPosted() throws Exception {
        // As on a device, the public Pictures folder lies in external storage.
        ShadowEnvironment.setExternalStorageDirectory(
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getParentFile().toPath());
        LiveBackend server = LiveBackend.watch();
        Intent intent = ContactUsTest.fromMenu(server, R.id.menu_career);
        // A stored token lets the form open instead of handing over to login.
        SharedPrefUtil.setToken(RuntimeEnvironment.getApplication(), "t0k3n");
        List<byte[]> bodies = new ArrayList<>();
        // Bodies are captured when requests are queued, because LiveBackend records only URLs and
        // the posted JSON must be checked.
        MyApplication.getInstance().getRequestQueue().addRequestEventListener((request, event) -> {
            try {
                if (event == RequestQueue.RequestEvent.REQUEST_QUEUED) bodies.add(request.getBody());
            } catch (AuthFailureError e) {
                // getBody declares AuthFailureError, which a lambda cannot throw, so it is wrapped
                // to fail the test.
                throw new AssertionError(e);
            }
        });
        try (ActivityController<ResumeActivity> controller = Robolectric.buildActivity(ResumeActivity.class, intent).setup()) {
            ResumeActivity screen = controller.get();
            Intent camera = pick(screen, 0);
            assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
            Uri output = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
            // The camera writes to the EXTRA_OUTPUT uri it was given, so the test writes the photo
            // there and returns RESULT_OK with no data intent.
            try (OutputStream out = screen.getContentResolver().openOutputStream(output)) {
                photo(out);
            }
            shadowOf(screen).receiveResult(camera, Activity.RESULT_OK, null);
            assertTrue(((CircleImageView) screen.findViewById(R.id.imageView)).getDrawable() instanceof BitmapDrawable);
            awaitUpload(screen);

            ((EditText) screen.findViewById(R.id.firstNameET)).setText("Asha Rao");
            ((EditText) screen.findViewById(R.id.mobileNumberET)).setText("9876543210");
            ((EditText) screen.findViewById(R.id.emailET)).setText("asha@mail.com");
            ((RadioButton) screen.findViewById(R.id.fresherRB)).setChecked(true);
            ((EditText) screen.findViewById(R.id.educationET)).setText("B.A.");
            screen.findViewById(R.id.submitBTNNN).performClick();
            // Age is checked before the application is sent, so a missing age stops the submit
            // with its own toast.
            assertEquals("Enter Age", ShadowToast.getTextOfLatestToast());

            ((EditText) screen.findViewById(R.id.ageET)).setText("24");
            screen.findViewById(R.id.submitBTNNN).performClick();
            server.awaitFinished(2);
            // The first finished request was the photo upload, the second the application itself.
            assertTrue(server.urls.get(1).endsWith("/careerApplicationLists/add"));
            JSONObject body = new JSONObject(new String(bodies.get(bodies.size() - 1), StandardCharsets.UTF_8));
            // The checked fresher radio button is sent as the text "Fresher", and the age as the
            // typed string.
            assertEquals("Fresher", body.getString("workStatus"));
            assertEquals("24", body.getString("age"));
            // The photo went up as Compressor wrote it (into the cache's images folder).
            File compressed = new File(screen.getCacheDir(), "images/" + output.getLastPathSegment());
            try (InputStream photo = new URL(body.getString("closeUpImageUrl")).openStream()) {
                // The served photo must match the compressed file byte for byte, so the upload
                // sent that file and not the raw camera output.
                assertArrayEquals(Files.readAllBytes(compressed.toPath()), photo.readAllBytes());
            }
            assertEquals("Successfully Uploaded!!", ShadowToast.getTextOfLatestToast());
            // A successful post toasts and closes the screen.
            assertTrue(screen.isFinishing());
        }
    }

    @Test
    public void aGalleryPhotoIsCompressedAndUploadedToo() throws Exception {
        Intent intent = ContactUsTest.fromMenu(FakeBackend.install(), R.id.menu_career);
        SharedPrefUtil.setToken(RuntimeEnvironment.getApplication(), "t0k3n");
        try (ActivityController<ResumeActivity> controller = Robolectric.buildActivity(ResumeActivity.class, intent).setup()) {
            ResumeActivity screen = controller.get();
            Intent gallery = pick(screen, 1);
            assertEquals(Intent.ACTION_PICK, gallery.getAction());
            Uri uri = galleryPhoto(screen);
            // A gallery pick returns its uri in the result's data, unlike the camera.
            shadowOf(screen).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(uri));
            assertTrue(((CircleImageView) screen.findViewById(R.id.imageView)).getDrawable() instanceof BitmapDrawable);
            awaitUpload(screen);

            ((EditText) screen.findViewById(R.id.firstNameET)).setText("Asha Rao");
            screen.findViewById(R.id.submitBTNNN).performClick();
            // With only the name filled, the first missing field reported is the mobile number.
            assertEquals(screen.getString(R.string.enter_mobile_number), ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void aNewFormAsksForAPhotoAgainAfterAnEarlierFormUploadedOne() throws Exception {
        FakeBackend backend = FakeBackend.install();
        Intent intent = ContactUsTest.fromMenu(backend, R.id.menu_career);
        SharedPrefUtil.setToken(RuntimeEnvironment.getApplication(), "t0k3n");
        try (ActivityController<ResumeActivity> controller = Robolectric.buildActivity(ResumeActivity.class, intent).setup()) {
            ResumeActivity screen = controller.get();
            Intent gallery = pick(screen, 1);
            Uri uri = galleryPhoto(screen);
            shadowOf(screen).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(uri));
            // The first form's photo upload is the only request FakeBackend records in this test.
            awaitUpload(screen);
        }
        try (ActivityController<ResumeActivity> controller = Robolectric.buildActivity(ResumeActivity.class, intent).setup()) {
            ResumeActivity screen = controller.get();
            ((EditText) screen.findViewById(R.id.firstNameET)).setText("Asha Rao");
            ((EditText) screen.findViewById(R.id.mobileNumberET)).setText("9876543210");
            ((EditText) screen.findViewById(R.id.emailET)).setText("asha@mail.com");
            ((RadioButton) screen.findViewById(R.id.fresherRB)).setChecked(true);
            ((EditText) screen.findViewById(R.id.ageET)).setText("24");
            ((EditText) screen.findViewById(R.id.educationET)).setText("B.A.");
            screen.findViewById(R.id.submitBTNNN).performClick();
            // The second form never picked a photo, so the earlier upload does not carry over and
            // submit asks for one.
            assertEquals("Upload Image", ShadowToast.getTextOfLatestToast());
            shadowOf(Looper.getMainLooper()).idle();
            // Still one request: the refused submit sent nothing.
            assertEquals(1, backend.sent.size());
        }
    }
}
