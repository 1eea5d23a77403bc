/*
 * Tests the OTP login screen. On opening it shows a user type dialog, and the option chosen sets
 * the "user_type" sent with the mobile number. The number is checked before any request: nine
 * digits are too short, and a character other than a digit or space is refused. A "VALID" reply
 * opens OTPVerifyActivity with the mobile, object id and user type. Any other reply toasts and
 * starts nothing. Navigation's menu reaches this screen and the password login, and Sign Up opens
 * registration.
 */
package com.talvoro.kesaritourstravels.DifferentLogin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;

import com.talvoro.kesaritourstravels.Navigation;
import com.talvoro.kesaritourstravels.R;
import com.talvoro.kesaritourstravels.newLogin.LoginActivity;
import com.talvoro.kesaritourstravels.newLogin.OTPVerifyActivity;
import com.talvoro.kesaritourstravels.newLogin.RegisterActivity;
import com.talvoro.kesaritourstravels.testing.FakeBackend;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class OTPLoginActivityTest {

    /** Opens the screen as Navigation's menu does and picks a user type in the options dialog. */
    private OTPLoginActivity open(int option) {
        OTPLoginActivity activity = Robolectric.buildActivity(OTPLoginActivity.class).setup().get();
        // Setup shows the options dialog at once, so the latest dialog is the one to pick from.
        Dialog options = ShadowDialog.getLatestDialog();
        options.findViewById(option).performClick();
        return activity;
    }

    private void login(OTPLoginActivity activity, String mobile) {
        ((EditText) activity.findViewById(R.id.mobile)).setText(mobile);
        activity.findViewById(R.id.login).performClick();
    }

    @Test
    public void navigationsMenuOpensTheGuestLoginAndThePasswordLogin() {
        Navigation navigation = Robolectric.buildActivity(Navigation.class).setup().get();
        // The menu opens this screen, and the test that follows checks the password login item
        // separately.
        shadowOf(navigation).clickMenuItem(R.id.menu_otp_login);
        assertEquals(OTPLoginActivity.class.getName(),
                shadowOf(navigation).getNextStartedActivity().getComponent().getClassName());
        shadowOf(navigation).clickMenuItem(R.id.menu_login);
        assertEquals(LoginActivity.class.getName(),
                shadowOf(navigation).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void validReplyOpensTheVerifyScreenWithMobileObjectIdAndUserType() throws Exception {
        FakeBackend backend = FakeBackend.install();
        backend.reply("/route/", "{\"message\":\"VALID\",\"_id\":\"otp-1\"}");
        OTPLoginActivity activity = open(R.id.option2);
        // A harmless mistake: spaces around and inside the number.
        login(activity, " 98765 43210 ");
        backend.awaitAnswered(1);

        JSONObject sent = new JSONObject(backend.last().body);
        // Only the outer spaces are trimmed; the inner space is kept in what is sent and in the
        // extra passed on.
        assertEquals("98765 43210", sent.getString("mobile_no"));
        assertEquals("Guest", sent.getString("user_type"));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(OTPVerifyActivity.class.getName(), next.getComponent().getClassName());
        // The object id comes from the reply's "_id", and the mobile and user type are passed on
        // as they were sent.
        assertEquals("98765 43210", next.getStringExtra("mobile_num"));
        assertEquals("otp-1", next.getStringExtra("objectID"));
        assertEquals("Guest", next.getStringExtra("user_type"));
    }

    @Test
    public void failedReplyToastsAndAShortOrImproperMobileSendsNothing() {
        FakeBackend backend = FakeBackend.install();
        backend.reply("/route/", "{\"message\":\"FAILD\"}");
        OTPLoginActivity activity = open(R.id.option1);
        EditText mobile = activity.findViewById(R.id.mobile);

        login(activity, "98765-4321");
        // This text is ten characters long but holds only nine digits, so the error is about
        // digits, not length.
        assertEquals("Mobile No. should be 10 digit", mobile.getError().toString());
        login(activity, "98765#43210");
        // Ten digits with a "#" in them gives the improper-number error, whereas spaces were
        // accepted in the valid case.
        assertEquals("Improper Mobile Number", mobile.getError().toString());
        // Neither invalid number reaches the backend.
        assertEquals(0, backend.sent.size());

        login(activity, "9876543210");
        backend.awaitAnswered(1);
        // Any reply message other than "VALID" toasts a retry prompt and does not open the verify
        // screen.
        assertEquals("Please Try Again!!", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void signUpOpensRegister() {
        OTPLoginActivity activity = open(R.id.option1);
        // Sign Up opens registration whichever user type was chosen.
        activity.findViewById(R.id.btnSignUp).performClick();
        assertEquals(RegisterActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
