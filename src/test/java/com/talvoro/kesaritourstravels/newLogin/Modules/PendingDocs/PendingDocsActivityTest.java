/*
 * Covers the pending-documents screen for one guest of a booking. The screen posts the tour code,
 * form number and traveller number taken from its intent, then lists the returned document
 * categories. A tap on a category's link opens a browser, and a tap on the row opens document
 * capture. open builds the activity with the three extras and waits for its single request before
 * the test reads the list.
 */
package com.talvoro.kesaritourstravels.newLogin.Modules.PendingDocs;

import static com.talvoro.kesaritourstravels.newLogin.Modules.BookedTourInfoActivityTest.laidOut;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talvoro.kesaritourstravels.DifferentLogin.GuestList.DocumentCapture;
import com.talvoro.kesaritourstravels.R;
import com.talvoro.kesaritourstravels.testing.FakeBackend;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PendingDocsActivityTest {

    /** Opens the screen as a guest row's "Pending Documents" button does. */
    private static PendingDocsActivity open(FakeBackend backend) {
        // The extras are strings, so the request carries "42" and "3" even though the reply below
        // holds F_FORM and F_TNO as numbers.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PendingDocsActivity.class)
                .putExtra("TourCode", "EU1234").putExtra("FormNo", "42").putExtra("TNo", "3");
        PendingDocsActivity activity = Robolectric.buildActivity(PendingDocsActivity.class, intent).setup().get();
        backend.awaitAnswered(1);
        return activity;
    }

    /**
     * The check icon's tint is the status signal, so the test compares its default color.
     */
    private static int iconColor(View row) {
        return ((TextView) row.findViewById(R.id.check)).getCompoundDrawableTintList().getDefaultColor();
    }

    @Test
    public void aGuestsDocumentCategoriesWithStatusLinkAndCapture() throws Exception {
        // Two categories: Passport is done and has an empty link; Visa form is pending and has a
        // link.
        FakeBackend backend = FakeBackend.install().reply("/route/", "{\"data\":{\"F_TCD\":\"EU1234\",\"F_FORM\":42,\"F_TNO\":3,"
                + "\"documentCategory\":[{\"title\":\"Passport\",\"link\":\"\",\"status\":true},"
                + "{\"title\":\"Visa form\",\"link\":\"https://docs.example/visa-form\",\"status\":false}]}}");
        PendingDocsActivity activity = open(backend);
        assertEquals("Pending Docs", activity.getSupportActionBar().getTitle());
        // The request fields are copied from the intent extras, not from the reply.
        JSONObject sent = new JSONObject(backend.last().body);
        assertEquals("EU1234", sent.getString("F_TCD"));
        assertEquals("42", sent.getString("F_FORM"));
        assertEquals("3", sent.getString("F_TNO"));

        RecyclerView list = laidOut((RecyclerView) activity.findViewById(R.id.pendingDocsRecyclerView));
        View done = list.getChildAt(0), pending = list.getChildAt(1);
        assertEquals("Passport", ((TextView) done.findViewById(R.id.nameTxt)).getText().toString());
        assertEquals(View.GONE, done.findViewById(R.id.linkTxt).getVisibility());
        // A true status tints the icon green, and an empty link hides the link text. A false
        // status leaves the icon black with its link shown.
        assertEquals(activity.getColor(R.color.ActiveGreen), iconColor(done));
        assertEquals(View.VISIBLE, pending.findViewById(R.id.linkTxt).getVisibility());
        assertEquals(activity.getColor(R.color.black), iconColor(pending));

        // With no resolver check in place, the started link intent keeps the browser package the
        // screen sets on it.
        pending.findViewById(R.id.linkTxt).performClick();
        Intent tab = shadowOf(activity).getNextStartedActivity();
        assertEquals("https://docs.example/visa-form", tab.getDataString());
        assertEquals("com.android.chrome", tab.getPackage());

        // Tapping the row itself opens DocumentCapture. The three identifiers are joined by
        // slashes into DataQR, and the scan type is QRScan.
        pending.performClick();
        Intent capture = shadowOf(activity).getNextStartedActivity();
        assertEquals(DocumentCapture.class.getName(), capture.getComponent().getClassName());
        assertEquals("EU1234/42/3", capture.getStringExtra("DataQR"));
        assertEquals("QRScan", capture.getStringExtra("scanType"));
    }

    @Test
    public void noDocumentCategoriesHideTheList() {
        FakeBackend backend = FakeBackend.install().reply("/route/", "{\"data\":{\"documentCategory\":[]}}");
        PendingDocsActivity activity = open(backend);
        assertEquals(View.GONE, activity.findViewById(R.id.pendingDocsRecyclerView).getVisibility());
    }

    @Test
    public void aDocumentLinkOpensInAnotherBrowserWithoutChrome() {
        FakeBackend backend = FakeBackend.install().reply("/route/", "{\"data\":{\"documentCategory\":["
                + "{\"title\":\"Visa form\",\"link\":\"https://docs.example/visa-form\",\"status\":false}]}}");
        Application app = RuntimeEnvironment.getApplication();
        // checkActivities makes started intents resolve against the package manager. Only a
        // generic ACTION_VIEW handler for the link is registered, and with that setup the started
        // intent carries no package at all.
        shadowOf(app).checkActivities(true);
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "org.example.browser";
        browser.activityInfo.name = "org.example.browser.Browser";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_VIEW, Uri.parse("https://docs.example/visa-form")), browser);
        PendingDocsActivity activity = open(backend);
        RecyclerView list = laidOut((RecyclerView) activity.findViewById(R.id.pendingDocsRecyclerView));
        list.getChildAt(0).findViewById(R.id.linkTxt).performClick();
        Intent tab = shadowOf(activity).getNextStartedActivity();
        assertEquals("https://docs.example/visa-form", tab.getDataString());
        assertNull(tab.getPackage());
    }
}
