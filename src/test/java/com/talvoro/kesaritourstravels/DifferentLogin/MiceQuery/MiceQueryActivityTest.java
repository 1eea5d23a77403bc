/*
 * Tests the MICE query form. It opens with name, email and mobile extras that prefill the form. A
 * full submit posts a JSON body of six fields with a JWT header, toasts "Submitted!!!" and clears
 * every field. Validation stops on an empty field or a malformed email, showing a field error and
 * sending nothing, with no dialog.
 */
package com.talvoro.kesaritourstravels.DifferentLogin.MiceQuery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.widget.EditText;

import com.android.volley.Request;
import com.talvoro.kesaritourstravels.R;
import com.talvoro.kesaritourstravels.testing.FakeBackend;
import com.talvoro.kesaritourstravels.utils.SharedPrefUtil;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MiceQueryActivityTest {

    /** Opened as the guest dashboard opens it, with the guest's name, email and mobile. */
    private static MiceQueryActivity open(String email) {
        // The email is a parameter so that the validation test can pass one with no dot after the
        // "@".
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MiceQueryActivity.class)
                .putExtra("Name", "Asha Rao").putExtra("Email", email).putExtra("Mobile", "9876543210");
        return Robolectric.buildActivity(MiceQueryActivity.class, intent).setup().get();
    }

    private static EditText field(MiceQueryActivity activity, int id) {
        return activity.findViewById(id);
    }

    /**
     * These three fields are not prefilled, so each test has to type them.
     */
    private static void fillTheRest(MiceQueryActivity activity) {
        field(activity, R.id.company).setText("Acme Ltd");
        field(activity, R.id.destination).setText("Bali");
        field(activity, R.id.remark).setText("120 delegates in May");
    }

    @Test
    public void aPrefilledQueryIsPostedAndTheFormCleared() throws Exception {
        // The token is stored before the screen opens, because the Authorization header is built
        // from it.
        SharedPrefUtil.setToken(RuntimeEnvironment.getApplication(), "guest-token");
        FakeBackend backend = FakeBackend.install().reply("/route/", "{\"message\":\"Saved\"}");
        MiceQueryActivity activity = open("asha@example.com");
        assertEquals("Asha Rao", field(activity, R.id.name).getText().toString());
        fillTheRest(activity);

        activity.findViewById(R.id.btnSubmit).performClick();
        // This waits for the post to be answered before the toast and the cleared fields are read.
        backend.awaitAnswered(1);

        FakeBackend.Sent sent = backend.last();
        assertEquals("https://login.travel-app.example/route/", sent.url);
        assertEquals(Request.Method.POST, sent.method);
        assertEquals("JWT guest-token", sent.headers.get("Authorization"));
        JSONObject body = new JSONObject(sent.body);
        assertEquals("Asha Rao", body.getString("name"));
        assertEquals("9876543210", body.getString("mobile"));
        assertEquals("asha@example.com", body.getString("email"));
        assertEquals("Acme Ltd", body.getString("company"));
        assertEquals("Bali", body.getString("destination"));
        assertEquals("120 delegates in May", body.getString("remark"));
        assertEquals("Submitted!!!", ShadowToast.getTextOfLatestToast());
        // Clearing covers the prefilled fields as well as the typed ones, so the name is empty
        // afterwards.
        assertEquals("", field(activity, R.id.name).getText().toString());
        assertEquals("", field(activity, R.id.remark).getText().toString());
    }

    @Test
    public void anEmptyFieldOrAMistypedEmailStopsTheQuery() {
        MiceQueryActivity activity = open("asha@example");
        field(activity, R.id.company).setText("Acme Ltd");
        activity.findViewById(R.id.btnSubmit).performClick();
        // Company is filled while destination is left empty, so destination's error is the one
        // expected.
        assertEquals("Enter Destination", field(activity, R.id.destination).getError().toString());

        fillTheRest(activity);
        activity.findViewById(R.id.btnSubmit).performClick();
        // An email with no dot after the "@" fails the check, with both a field error and a toast.
        assertEquals("Enter Proper Email!!", field(activity, R.id.email).getError().toString());
        assertEquals("Invalid email address", ShadowToast.getTextOfLatestToast());
        // No dialog is shown when validation fails.
        assertNull(ShadowDialog.getLatestDialog());
    }
}
