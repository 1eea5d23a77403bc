/*
 * Checks the main screen's wiring. The launcher intent resolves to Navigation, and its static
 * shared-preferences editor and reader see the same store. Its startup version request raises an
 * alert only when the server reports a version other than the app's own 1.0.
 */
package com.talvoro.kesaritourstravels;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.content.pm.ResolveInfo;

import org.robolectric.RuntimeEnvironment;

import com.talvoro.kesaritourstravels.network.MyApplication;

import com.talvoro.kesaritourstravels.testing.FakeBackend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class NavigationTest {

    @Test
    public void launcherStartsTheMainScreenWithTheSharedPreferences() {
        MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        ResolveInfo launcher = app.getPackageManager().resolveActivity(main, 0);
        assertEquals(Navigation.class.getName(), launcher.activityInfo.name);
        try (ActivityController<Navigation> controller = Robolectric.buildActivity(Navigation.class).setup()) {
            assertNotNull(controller.get().getSupportActionBar());
            // editor and prefs are static fields of Navigation, so a value committed through one
            // is read back through the other.
            Navigation.editor.putString("TourSection", "India Tours").commit();
            assertEquals("India Tours", Navigation.prefs.getString("TourSection", ""));
            assertEquals("1.0", Navigation.versionName);
        }
    }

    @Test
    public void versionCheckAlertsOnlyWhenTheServersVersionDiffers() {
        FakeBackend backend = FakeBackend.install();
        // The %s slot receives the version the server reports. The same FakeBackend serves both
        // launches, so the second launch waits for a total of two answers.
        String reply = "{\"data\":[{\"os_type\":\"Android\",\"app_name\":\"Kesari Tours Travels\",\"verson\":\"%s\"}]}";
        backend.reply("/route/", String.format(reply, "1.0"));
        try (ActivityController<Navigation> controller = Robolectric.buildActivity(Navigation.class).setup()) {
            backend.awaitAnswered(1);
            // A matching version leaves no alert dialog at all.
            assertNull(ShadowAlertDialog.getLatestAlertDialog());
        }
        backend.reply("/route/", String.format(reply, "2.0"));
        try (ActivityController<Navigation> controller = Robolectric.buildActivity(Navigation.class).setup()) {
            backend.awaitAnswered(2);
            assertNotNull(ShadowAlertDialog.getLatestAlertDialog());
        }
    }
}
