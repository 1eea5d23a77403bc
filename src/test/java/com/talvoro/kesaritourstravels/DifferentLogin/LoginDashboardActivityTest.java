/*
 * Tests the guest dashboard. It opens with tour code, form, traveller number, name, email and
 * mobile extras. The tests check which buttons show with and without a tour code, and which
 * screens the buttons open, with which extras. They also check that a "LOGOUT" broadcast, sent
 * after the stored login is cleared, finishes every logged-in screen, and that later requests go
 * out without the old token.
 */
package com.talvoro.kesaritourstravels.DifferentLogin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.talvoro.kesaritourstravels.DifferentLogin.MiceQuery.MiceQueryActivity;
import com.talvoro.kesaritourstravels.DifferentLogin.PassportScan.PassportScanActivity;
import com.talvoro.kesaritourstravels.R;
import com.talvoro.kesaritourstravels.newLogin.Profile.ProfileActivity;
import com.talvoro.kesaritourstravels.testing.FakeBackend;
import com.talvoro.kesaritourstravels.utils.SharedPrefUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LoginDashboardActivityTest {

    private final Context context = RuntimeEnvironment.getApplication();

    /** Opened as OTPVerifyActivity opens it after a verified login. */
    private LoginDashboardActivity open(String tourCode) {
        // Every extra is a String, the form and traveller numbers included. A null tour code is
        // passed through as-is to reach the layout without a tour.
        Intent intent = new Intent(context, LoginDashboardActivity.class)
                .putExtra("F_TCD", tourCode).putExtra("F_FORM", "12").putExtra("F_TNO", "1")
                .putExtra("Name", "Asha Rao").putExtra("Email", "asha@example.com").putExtra("Mobile", "9876543210");
        return Robolectric.buildActivity(LoginDashboardActivity.class, intent).setup().get();
    }

    @Test
    public void showsTheUserAndOpensTheTourScreensAndTheMiceQuery() {
        LoginDashboardActivity activity = open("EU1234");
        assertEquals("Asha Rao", ((TextView) activity.findViewById(R.id.Name)).getText().toString());
        // With a tour code present, the visa documents button is visible.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.btnVisaDoc).getVisibility());

        activity.findViewById(R.id.btnPassportScan).performClick();
        Intent scan = shadowOf(activity).getNextStartedActivity();
        assertEquals(PassportScanActivity.class.getName(), scan.getComponent().getClassName());
        assertEquals("EU1234", scan.getStringExtra("F_TCD"));
        // The passport scan screen receives the tour code and traveller number forwarded from the
        // dashboard's own extras.
        assertEquals("1", scan.getStringExtra("F_TNO"));

        activity.findViewById(R.id.btnMiceQuery).performClick();
        Intent mice = shadowOf(activity).getNextStartedActivity();
        assertEquals(MiceQueryActivity.class.getName(), mice.getComponent().getClassName());
        // The MICE query screen receives the email from the dashboard's extras, so its form can be
        // prefilled.
        assertEquals("asha@example.com", mice.getStringExtra("Email"));
    }

    @Test
    public void withoutATourOnlyTheMiceQueryShows() {
        // A null tour code hides all three tour buttons, while the MICE query stays visible.
        LoginDashboardActivity activity = open(null);
        assertEquals(View.GONE, activity.findViewById(R.id.btnPassportScan).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.btnDocumentScan).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.btnVisaDoc).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.btnMiceQuery).getVisibility());
    }

    @Test
    public void logoutClearsTheStoredLoginAndClosesTheLoggedInScreens() {
        FakeBackend backend = FakeBackend.install();
        SharedPrefUtil.setToken(context, "jwt-1");
        SharedPrefUtil.setUserMobile(context, "9876543210");
        SharedPrefUtil.setUser(context, "{\"data\":[]}");
        LoginDashboardActivity dashboard = open("EU1234");
        // A second logged-in screen is open, so the test shows the broadcast reaches more than the
        // dashboard.
        ProfileActivity profile = Robolectric.buildActivity(ProfileActivity.class).setup().get();

        // What MyFirebaseMessagingService does on a "logout" push.
        SharedPrefUtil.setClear(context);
        context.sendBroadcast(new Intent("LOGOUT"));
        // Registered receivers are delivered on the main looper, so it is idled before the screens
        // are checked.
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(dashboard.isFinishing());
        assertTrue(profile.isFinishing());
        assertEquals("", SharedPrefUtil.getToken(context));
        assertEquals("", SharedPrefUtil.getUserMobile(context));
        // After clearing, the token and mobile read back as empty strings, while the user reads
        // back as null.
        assertEquals(null, SharedPrefUtil.getUser(context));
        // A new profile screen is opened after logout so that its request shows which token is now
        // used.
        Robolectric.buildActivity(ProfileActivity.class).setup();
        // This waits for a second answered request; the new profile screen's request is the last
        // one.
        backend.awaitAnswered(2);
        // The header is "JWT " with nothing after it, which shows the cleared, empty token is what
        // gets sent.
        assertEquals("JWT ", backend.last().headers.get("Authorization"));
    }
}
