/*
 * Robolectric tests for the gift-a-holiday form that MoreOptions shows for option 0. Each test
 * fills the form's EditTexts through type, taps the submit button, then reads the latest toast and
 * the requests FakeBackend recorded. Validation is judged by what is toasted and by what is not
 * sent. The first test follows one valid post to its end, including the JSON body and the reset
 * form; the second checks that a bad mobile number or email stops the post.
 */
package com.talvoro.kesaritourstravels.forms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import com.talvoro.kesaritourstravels.FamilyPromiseTest;
import com.talvoro.kesaritourstravels.MoreOptions;
import com.talvoro.kesaritourstravels.R;
import com.talvoro.kesaritourstravels.testing.FakeBackend;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class GiftFormFragmentTest {

    /**
     * Sets a field by view id; the cast throws ClassCastException if the id is not an EditText.
     */
    static void type(MoreOptions screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    @Test
    public void giftAHolidayIsCheckedThenPostedToTheGiftVoucherRoute() throws Exception {
        FakeBackend backend = FakeBackend.install();
        // moreRow builds the launching intent; the assert below checks that it selects option 0,
        // the gift form.
        Intent intent = FamilyPromiseTest.moreRow(backend, 0);
        backend.reply("login.travel-app.example/route/", "{\"success\":true}");
        assertEquals(0, intent.getIntExtra("option", -1));
        try (ActivityController<MoreOptions> controller = Robolectric.buildActivity(MoreOptions.class, intent).setup()) {
            MoreOptions screen = controller.get();
            assertEquals("Gift a Holiday", screen.getTitle().toString());
            type(screen, R.id.bookNameTxt, "Asha Rao");
            type(screen, R.id.bookMobileNoTxt, "9876543210");
            type(screen, R.id.bookCityTxt, "Pune");
            type(screen, R.id.amountTxt, "5000");
            type(screen, R.id.bookNameToTxt, "Ravi Rao");
            type(screen, R.id.bookMobileNoToTxt, "9876500000");
            type(screen, R.id.bookEmailToTxt, "ravi@mail.com");
            type(screen, R.id.messageToTxt, "Happy travels");
            // Every field except the sender's email is filled, so this click must stop at the
            // email check.
            screen.findViewById(R.id.equiryBookBtn).performClick();
            assertEquals("Please enter your email", ShadowToast.getTextOfLatestToast());
            // One request is already recorded before this click, so the count staying at 1 shows
            // that the rejected form posted nothing.
            assertEquals(1, backend.sent.size());

            type(screen, R.id.bookEmailTxt, "asha@mail.com");
            screen.findViewById(R.id.equiryBookBtn).performClick();
            // The button is disabled straight after a valid click, before the reply arrives, so a
            // second tap cannot post the gift again meanwhile.
            assertFalse(screen.findViewById(R.id.equiryBookBtn).isEnabled());
            // Two answered requests: the one counted above plus the gift post, whose JSON body is
            // read next.
            backend.awaitAnswered(2);
            JSONObject body = new JSONObject(backend.last().body);
            assertEquals("Happy travels", body.getString("message"));
            // The city is sent under Guest as address and the amount as the string "5000", while
            // the recipient's email sits under To.
            assertEquals("Pune", body.getJSONObject("Guest").getString("address"));
            assertEquals("5000", body.getJSONObject("Guest").getString("Amount"));
            assertEquals("ravi@mail.com", body.getJSONObject("To").getString("email"));
            assertEquals("Gift Sent!", ShadowToast.getTextOfLatestToast());
            // After a success the button is enabled again and the form is cleared, as the emptied
            // name field shows.
            assertTrue(screen.findViewById(R.id.equiryBookBtn).isEnabled());
            assertEquals("", ((EditText) screen.findViewById(R.id.bookNameTxt)).getText().toString());
        }
    }

    @Test
    public void anInvalidMobileOrEmailIsNotSent() {
        FakeBackend backend = FakeBackend.install();
        Intent intent = new Intent().putExtra("option", 0);
        try (ActivityController<MoreOptions> controller = Robolectric.buildActivity(MoreOptions.class, intent).setup()) {
            MoreOptions screen = controller.get();
            // Every other field gets a filler value, so only the mobile number and the email
            // decide the outcome.
            for (int id : new int[]{R.id.bookNameTxt, R.id.bookCityTxt, R.id.amountTxt, R.id.bookNameToTxt,
                    R.id.bookMobileNoToTxt, R.id.bookEmailToTxt, R.id.messageToTxt}) {
                type(screen, id, "x1");
            }
            // A five-digit number is refused, while the ten-digit one typed below passes.
            type(screen, R.id.bookMobileNoTxt, "98765");
            type(screen, R.id.bookEmailTxt, "asha@mail.com");
            screen.findViewById(R.id.equiryBookBtn).performClick();
            assertEquals("Invalid contact number", ShadowToast.getTextOfLatestToast());
            type(screen, R.id.bookMobileNoTxt, "9876543210");
            // An email with no dot after the at sign is refused.
            type(screen, R.id.bookEmailTxt, "asha@mail");
            screen.findViewById(R.id.equiryBookBtn).performClick();
            assertEquals("Invalid email address", ShadowToast.getTextOfLatestToast());
            // This intent was built by hand rather than through moreRow, so the backend must have
            // seen no request at all.
            assertTrue(backend.sent.isEmpty());
        }
    }
}
