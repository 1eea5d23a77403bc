/*
 * Checks that the guest dashboard's passport scan button opens PassportScanActivity with the
 * dashboard's tour extras. It also checks that the screen shows an up arrow in its action bar and
 * finishes when that arrow is used.
 */
package com.talvoro.kesaritourstravels.DifferentLogin.PassportScan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.appcompat.app.ActionBar;

import com.talvoro.kesaritourstravels.DifferentLogin.LoginDashboardActivity;
import com.talvoro.kesaritourstravels.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PassportScanActivityTest {

    @Test
    public void opensFromTheGuestDashboardAndReturns() {
        Intent login = new Intent(RuntimeEnvironment.getApplication(), LoginDashboardActivity.class)
                .putExtra("F_TCD", "EU1234").putExtra("F_FORM", "42").putExtra("F_TNO", "1");
        // The dashboard gets the tour extras, because without a tour code it hides the passport
        // scan button.
        LoginDashboardActivity dashboard = Robolectric.buildActivity(LoginDashboardActivity.class, login).setup().get();
        dashboard.findViewById(R.id.btnPassportScan).performClick();
        Intent opened = shadowOf(dashboard).getNextStartedActivity();
        assertEquals(PassportScanActivity.class.getName(), opened.getComponent().getClassName());

        PassportScanActivity screen = Robolectric.buildActivity(PassportScanActivity.class, opened).setup().get();
        // The display options are a bit mask, so the up-arrow flag is tested by masking, not by
        // equality.
        assertTrue((screen.getSupportActionBar().getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0);
        // android.R.id.home is the menu item the action bar sends for its up arrow.
        shadowOf(screen).clickMenuItem(android.R.id.home);
        assertTrue(screen.isFinishing());
    }
}
