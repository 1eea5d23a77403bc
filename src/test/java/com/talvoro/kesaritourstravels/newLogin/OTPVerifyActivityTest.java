/*
 * Checks the OTP screen for both user types. A correct code stores the login reply and opens the
 * dashboard, a wrong code only toasts, and a resend swaps in a new OTP id for the next check. open
 * supplies the mobile number, OTP object id and user type as extras. verify types a code and taps
 * the verify button, and each test waits for the answer before asserting.
 */
package com.talvoro.kesaritourstravels.newLogin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.widget.EditText;

import com.talvoro.kesaritourstravels.DifferentLogin.LoginDashboardActivity;
import com.talvoro.kesaritourstravels.R;
import com.talvoro.kesaritourstravels.newLogin.Profile.ProfileActivity;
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
public class OTPVerifyActivityTest {

    /**
     * The application context, shared by the intents and the SharedPrefUtil reads.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    /** Opened as OTPLoginActivity opens it on a VALID reply. */
    private OTPVerifyActivity open(String userType) {
        Intent intent = new Intent(context, OTPVerifyActivity.class)
                .putExtra("mobile_num", "9876543210")
                .putExtra("objectID", "otp-1")
                .putExtra("user_type", userType);
        return Robolectric.buildActivity(OTPVerifyActivity.class, intent).setup().get();
    }

    private void verify(OTPVerifyActivity activity, String otp) {
        ((EditText) activity.findViewById(R.id.otp)).setText(otp);
        activity.findViewById(R.id.btnVerify).performClick();
    }

    @Test
    public void customerVerifiesStoresTheLoginAndOpensTheDashboardWithTheTour() throws Exception {
        FakeBackend backend = FakeBackend.install();
        // The customer reply carries the token and a data array. Its first entry holds the tour
        // identifiers, the name parts and the email.
        backend.reply("/route/", "{\"message\":\"VALID\",\"token\":\"jwt-1\",\"data\":[{\"F_TCD\":\"EU1234\","
                + "\"F_FORM\":\"12\",\"F_TNO\":\"1\",\"F_FNAME\":\"Asha\",\"F_SNAME\":\"Rao\",\"F_EMAIL\":\"asha@example.com\"}]}");
        OTPVerifyActivity activity = open("Customer");
        verify(activity, "4321");
        backend.awaitAnswered(1);

        // The request maps the objectID extra to otp_object_id and the typed code to otp_number.
        // It also sends the mobile number and the user type.
        JSONObject sent = new JSONObject(backend.last().body);
        assertEquals("otp-1", sent.getString("otp_object_id"));
        assertEquals("4321", sent.getString("otp_number"));
        assertEquals("9876543210", sent.getString("mobile_no"));
        assertEquals("Customer", sent.getString("user_type"));
        assertEquals("jwt-1", SharedPrefUtil.getToken(context));
        assertEquals("9876543210", SharedPrefUtil.getUserMobile(context));
        assertEquals("asha@example.com", SharedPrefUtil.getUserEmail(context));
        assertEquals("EU1234", SharedPrefUtil.getUser(context).getData().get(0).getF_TCD());

        // The dashboard takes the tour fields from data[0]. Its Name is the first name, a space,
        // then the surname. Starting the dashboard also finishes this screen.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoginDashboardActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("EU1234", next.getStringExtra("F_TCD"));
        assertEquals("12", next.getStringExtra("F_FORM"));
        assertEquals("1", next.getStringExtra("F_TNO"));
        assertEquals("Asha Rao", next.getStringExtra("Name"));
        assertEquals("asha@example.com", next.getStringExtra("Email"));
        assertEquals("9876543210", next.getStringExtra("Mobile"));
        assertTrue(activity.isFinishing());

        // The stored token goes into the next request's Authorization header.
        Robolectric.buildActivity(ProfileActivity.class).setup();
        // Profile makes the second request overall, so the wait is for two answers; its header
        // puts "JWT " before the stored token.
        backend.awaitAnswered(2);
        assertEquals("JWT jwt-1", backend.last().headers.get("Authorization"));
    }

    @Test
    public void guestVerifiesWithTheGuestRecordAndGetsNoTour() {
        FakeBackend backend = FakeBackend.install();
        // For a guest, data is a single object rather than an array. The stored guest info and the
        // dashboard extras come from its Name and email, and no tour code is passed on.
        backend.reply("/route/", "{\"message\":\"VALID\",\"token\":\"jwt-2\",\"data\":{\"Name\":\"Ravi\",\"email\":\"ravi@example.com\"}}");
        OTPVerifyActivity activity = open("Guest");
        verify(activity, "4321");
        backend.awaitAnswered(1);

        assertEquals("jwt-2", SharedPrefUtil.getToken(context));
        assertEquals("Ravi", SharedPrefUtil.getGuestInfo(context).getData().getName());
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals("Ravi", next.getStringExtra("Name"));
        assertEquals("ravi@example.com", next.getStringExtra("Email"));
        assertNull(next.getStringExtra("F_TCD"));
    }

    @Test
    public void aWrongOtpToastsAndAResentOtpIsVerifiedUnderItsNewId() throws Exception {
        FakeBackend backend = FakeBackend.install();
        // Replies are consumed in order: the first verify is refused with message FAILD, then the
        // resend is answered with the new _id.
        backend.replies("/route/", 200, "{\"message\":\"FAILD\"}", "{\"message\":\"VALID\",\"_id\":\"otp-2\"}");
        OTPVerifyActivity activity = open("Guest");
        verify(activity, "1111");
        backend.awaitAnswered(1);
        assertEquals("Invalid OTP!!", ShadowToast.getTextOfLatestToast());
        // A refused code neither opens a screen nor stores the reply's data.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals("", SharedPrefUtil.getToken(context));

        // The resend reply says VALID but only toasts "OTP sent" and keeps the returned _id, so
        // the next verify posts that id instead of the one from the intent.
        activity.findViewById(R.id.btnResend).performClick();
        backend.awaitAnswered(2);
        assertEquals("OTP sent", ShadowToast.getTextOfLatestToast());
        verify(activity, "2222");
        backend.awaitAnswered(3);
        assertEquals("otp-2", new JSONObject(backend.last().body).getString("otp_object_id"));
    }
}
