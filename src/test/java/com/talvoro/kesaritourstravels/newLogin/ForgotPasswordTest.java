/*
 * Robolectric tests for the password reset flow. ForgotPassword sends the user's email or mobile
 * number and, on success, hands over to ResetPasswordActivity, which posts the OTP and the new
 * password and then returns to LoginActivity. FakeBackend answers each post with a success field
 * and a message. The tests read the JSON body of the last request, the latest toast and the next
 * started activity. The reset screen is built from the very intent ForgotPassword started, so the
 * login id it posts comes from that hand-over.
 */
package com.talvoro.kesaritourstravels.newLogin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.widget.EditText;

import com.talvoro.kesaritourstravels.R;
import com.talvoro.kesaritourstravels.testing.FakeBackend;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ForgotPasswordTest {

    private final Context context = RuntimeEnvironment.getApplication();

    private void submit(ForgotPassword activity, String userName) {
        ((EditText) activity.findViewById(R.id.user_name)).setText(userName);
        activity.findViewById(R.id.btnSubmit).performClick();
    }

    @Test
    public void anEmailGetsAnOtpAndTheNewPasswordIsSetWithIt() throws Exception {
        FakeBackend backend = FakeBackend.install();
        // success is the string "true" here, not a boolean.
        backend.reply("/route/", "{\"success\":\"true\",\"message\":\"OTP sent\"}");
        // Opened as LoginActivity's "Forgot Password?" opens it.
        ForgotPassword forgot = Robolectric.buildActivity(ForgotPassword.class).setup().get();
        // A harmless mistake: spaces around the email.
        submit(forgot, " asha@example.com ");
        backend.awaitAnswered(1);

        // The email is trimmed before it is sent under the email key.
        assertEquals("asha@example.com", new JSONObject(backend.last().body).getString("email"));
        assertEquals("OTP sent", ShadowToast.getTextOfLatestToast());
        // A success starts the reset screen with the trimmed email as loginID and finishes the
        // forgot screen.
        Intent reset = shadowOf(forgot).getNextStartedActivity();
        assertEquals(ResetPasswordActivity.class.getName(), reset.getComponent().getClassName());
        assertEquals("asha@example.com", reset.getStringExtra("loginID"));
        assertTrue(forgot.isFinishing());

        // A new reply for the same route, so the reset post gets its own message.
        backend.reply("/route/", "{\"success\":\"true\",\"message\":\"Password changed\"}");
        ResetPasswordActivity activity = Robolectric.buildActivity(ResetPasswordActivity.class, reset).setup().get();
        ((EditText) activity.findViewById(R.id.otp)).setText("5678");
        ((EditText) activity.findViewById(R.id.password)).setText("new-secret");
        activity.findViewById(R.id.btnSubmit).performClick();
        backend.awaitAnswered(2);

        // The reset body pairs the loginID carried over with the typed OTP and password.
        JSONObject sent = new JSONObject(backend.last().body);
        assertEquals("asha@example.com", sent.getString("loginID"));
        assertEquals("5678", sent.getString("resetPassOTP"));
        assertEquals("new-secret", sent.getString("password"));
        assertEquals("Password changed", ShadowToast.getTextOfLatestToast());
        assertEquals(LoginActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aMobileIsSentAsPhoneNumberAndNeitherMobileNorEmailSendsNothing() throws Exception {
        FakeBackend backend = FakeBackend.install();
        backend.reply("/route/", "{\"success\":\"false\",\"message\":\"Not registered\"}");
        ForgotPassword activity = Robolectric.buildActivity(ForgotPassword.class).setup().get();
        // With no dot after the at sign this is neither an email nor a mobile number, so the field
        // shows an error and nothing is posted.
        submit(activity, "asha@example");
        assertEquals("Enter Valid Email/Mobile no",
                ((EditText) activity.findViewById(R.id.user_name)).getError().toString());
        assertEquals(0, backend.sent.size());

        // Ten digits are treated as a mobile number and sent under phoneNumber instead of email.
        submit(activity, "9876543210");
        backend.awaitAnswered(1);
        assertEquals("9876543210", new JSONObject(backend.last().body).getString("phoneNumber"));
        assertEquals("Not registered", ShadowToast.getTextOfLatestToast());
        // A refusal toasts the server's message and starts no screen.
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
    }
}
