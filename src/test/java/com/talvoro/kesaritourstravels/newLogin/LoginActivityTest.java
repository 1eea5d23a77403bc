/*
 * Robolectric tests for LoginActivity. The typed user name is sent as email or as phoneNumber. On
 * success, the token and contact details from the reply are saved through SharedPrefUtil and the
 * screen finishes. A refusal only toasts the server's message and leaves the screen open. The
 * forgot-password button is checked by the activity it starts.
 */
package com.talvoro.kesaritourstravels.newLogin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.widget.EditText;

import com.talvoro.kesaritourstravels.R;
import com.talvoro.kesaritourstravels.testing.FakeBackend;
import com.talvoro.kesaritourstravels.utils.SharedPrefUtil;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    private final Context context = RuntimeEnvironment.getApplication();

    /** Opened as ResumeActivity opens it when no token is stored. */
    private LoginActivity open() {
        Intent intent = new Intent(context, LoginActivity.class).putExtra("TOUR_ASSISTANT", "LOGIN");
        return Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
    }

    /**
     * Fills both fields and taps login; callers wait for the backend's answer before asserting.
     */
    private void login(LoginActivity activity, String userName, String password) {
        ((EditText) activity.findViewById(R.id.user_name)).setText(userName);
        ((EditText) activity.findViewById(R.id.password)).setText(password);
        activity.findViewById(R.id.btnLogin).performClick();
    }

    @Test
    public void logsInWithAnEmailAndStoresTheLogin() throws Exception {
        FakeBackend backend = FakeBackend.install();
        // The token, and the phone number and email under data, are what the screen stores on
        // success.
        backend.reply("/route/", "{\"success\":\"true\",\"message\":\"Welcome\",\"token\":\"jwt-3\","
                + "\"data\":{\"phoneNumber\":\"9876543210\",\"email\":\"asha@example.com\"}}");
        LoginActivity activity = open();
        // The spaces around the email are trimmed before it is sent.
        login(activity, " asha@example.com ", "secret");
        backend.awaitAnswered(1);

        JSONObject sent = new JSONObject(backend.last().body);
        assertEquals("asha@example.com", sent.getString("email"));
        assertEquals("secret", sent.getString("password"));
        // The stored values come from the reply, not from the input: no mobile number was typed.
        assertEquals("jwt-3", SharedPrefUtil.getToken(context));
        assertEquals("9876543210", SharedPrefUtil.getUserMobile(context));
        assertEquals("asha@example.com", SharedPrefUtil.getUserEmail(context));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aMobileIsSentAsPhoneNumberAndARefusalStoresNothing() throws Exception {
        FakeBackend backend = FakeBackend.install();
        backend.reply("/route/", "{\"success\":\"false\",\"message\":\"Wrong password\"}");
        LoginActivity activity = open();
        // A ten-digit user name is sent as phoneNumber.
        login(activity, "9876543210", "wrong");
        backend.awaitAnswered(1);

        assertEquals("9876543210", new JSONObject(backend.last().body).getString("phoneNumber"));
        assertEquals("Wrong password", ShadowToast.getTextOfLatestToast());
        // Nothing is stored on refusal, so getToken still returns the empty string, and the screen
        // stays open for another try.
        assertEquals("", SharedPrefUtil.getToken(context));
        assertFalse(activity.isFinishing());
    }

    @Test
    public void forgotPasswordOpensForgotPassword() {
        LoginActivity activity = open();
        activity.findViewById(R.id.btnForgotPassword).performClick();
        assertEquals(ForgotPassword.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
