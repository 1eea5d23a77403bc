/*
 * Checks sign-up. The form's five fields are posted under matching keys. A reply whose success is
 * the string "true" toasts its message and opens the login screen, while "false" only toasts. fill
 * types every field, taking the email from the caller, and presses submit, so each call is one
 * submission.
 */
package com.talvoro.kesaritourstravels.newLogin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;

import com.talvoro.kesaritourstravels.R;
import com.talvoro.kesaritourstravels.testing.FakeBackend;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class RegisterActivityTest {

    private void fill(RegisterActivity activity, String email) {
        ((EditText) activity.findViewById(R.id.first_name)).setText("Asha");
        ((EditText) activity.findViewById(R.id.last_name)).setText("Rao");
        ((EditText) activity.findViewById(R.id.phoneNumber)).setText("9876543210");
        ((EditText) activity.findViewById(R.id.email)).setText(email);
        ((EditText) activity.findViewById(R.id.password)).setText("secret");
        activity.findViewById(R.id.btnSubmit).performClick();
    }

    @Test
    public void signsUpAndOpensLogin() throws Exception {
        FakeBackend backend = FakeBackend.install();
        // success is a string here, not a JSON boolean.
        backend.reply("/route/", "{\"success\":\"true\",\"message\":\"Registered\"}");
        // Opened as OTPLoginActivity's and ForgotPassword's sign-up open it: no extras.
        RegisterActivity activity = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        fill(activity, "asha@example.com");
        backend.awaitAnswered(1);

        // The typed values arrive unchanged under firstName, lastName, phoneNumber, email and
        // password.
        JSONObject sent = new JSONObject(backend.last().body);
        assertEquals("Asha", sent.getString("firstName"));
        assertEquals("Rao", sent.getString("lastName"));
        assertEquals("9876543210", sent.getString("phoneNumber"));
        assertEquals("asha@example.com", sent.getString("email"));
        assertEquals("secret", sent.getString("password"));
        assertEquals("Registered", ShadowToast.getTextOfLatestToast());
        assertEquals(LoginActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void anImproperEmailIsRefusedAndARefusalStays() {
        FakeBackend backend = FakeBackend.install();
        backend.reply("/route/", "{\"success\":\"false\",\"message\":\"Already registered\"}");
        RegisterActivity activity = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        // This address fails the email check. The field shows an error, and no request is made, so
        // sent stays empty.
        fill(activity, "asha@example");
        assertEquals("Enter Proper Email!!",
                ((EditText) activity.findViewById(R.id.email)).getError().toString());
        assertEquals(0, backend.sent.size());

        // The corrected address is sent, and the server's refusal is toasted. No next screen is
        // started.
        fill(activity, "asha@example.com");
        backend.awaitAnswered(1);
        assertEquals("Already registered", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
