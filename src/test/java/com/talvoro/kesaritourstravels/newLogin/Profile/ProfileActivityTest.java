/*
 * Checks that the profile screen, opened with no extras, requests the profile and fills four views
 * from the reply's data object. The first and last names go to their own views, the phone number
 * to verifyMobile and the email to verifyEmail.
 */
package com.talvoro.kesaritourstravels.newLogin.Profile;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.talvoro.kesaritourstravels.R;
import com.talvoro.kesaritourstravels.testing.FakeBackend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ProfileActivityTest {

    private String text(ProfileActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheProfileFromTheServer() {
        FakeBackend backend = FakeBackend.install();
        backend.reply("/route/", "{\"data\":{\"firstName\":\"Asha\",\"lastName\":\"Rao\","
                + "\"phoneNumber\":\"9876543210\",\"email\":\"asha@example.com\"}}");
        // Opened from Navigation's menu.
        ProfileActivity activity = Robolectric.buildActivity(ProfileActivity.class).setup().get();
        // One answered request is awaited before reading views, because they are filled only from
        // the reply.
        backend.awaitAnswered(1);

        assertEquals("Asha", text(activity, R.id.first_name));
        assertEquals("Rao", text(activity, R.id.last_name));
        assertEquals("9876543210", text(activity, R.id.verifyMobile));
        assertEquals("asha@example.com", text(activity, R.id.verifyEmail));
    }
}
