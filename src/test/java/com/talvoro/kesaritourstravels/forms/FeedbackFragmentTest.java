/*
 * Fills in the guest feedback form on the more-options screen. It checks that a form with no
 * feedback message is refused without a request, and that a complete form is posted as URL-encoded
 * fields with the button disabled until the reply. The second test opens the form directly by
 * option number and checks a sender address whose domain has more than two parts.
 */
package com.talvoro.kesaritourstravels.forms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.android.volley.Request;
import com.talvoro.kesaritourstravels.FamilyPromiseTest;
import com.talvoro.kesaritourstravels.MoreOptions;
import com.talvoro.kesaritourstravels.R;
import com.talvoro.kesaritourstravels.testing.FakeBackend;

import java.util.Arrays;
import java.util.HashSet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FeedbackFragmentTest {

    @Test
    public void guestFeedbackIsCheckedThenPostedAsFormFields() {
        FakeBackend backend = FakeBackend.install();
        // Builds the intent for more-options row 1, the guest feedback form.
        Intent intent = FamilyPromiseTest.moreRow(backend, 1);
        backend.reply("login.travel-app.example/route/", "ok");
        try (ActivityController<MoreOptions> controller = Robolectric.buildActivity(MoreOptions.class, intent).setup()) {
            MoreOptions screen = controller.get();
            assertEquals("Guest Feedback", screen.getTitle().toString());
            GiftFormFragmentTest.type(screen, R.id.bookNameTxt, "Asha Rao");
            GiftFormFragmentTest.type(screen, R.id.bookMobileNoTxt, "9876543210");
            GiftFormFragmentTest.type(screen, R.id.bookEmailTxt, "asha@mail.com");
            View submit = screen.findViewById(R.id.equiryBookBtn);
            submit.performClick();
            // With every other field filled, the empty feedback box alone blocks sending.
            assertEquals("Please enter feedback", ShadowToast.getTextOfLatestToast());
            // The single request sent so far came before the form was filled, so the refused
            // submit sent nothing.
            assertEquals(1, backend.sent.size());

            GiftFormFragmentTest.type(screen, R.id.feedbackTxt, "Great tour");
            submit.performClick();
            // The button is disabled while the post is outstanding and enabled again once the
            // reply is handled.
            assertFalse(submit.isEnabled());
            backend.awaitAnswered(2);
            assertEquals(Request.Method.POST, backend.last().method);
            // The fields are compared as sets, so their order does not matter; spaces are encoded
            // as plus and the at sign as %40.
            assertEquals(new HashSet<>(Arrays.asList("feedback=Great+tour", "Contact=9876543210",
                    "email=asha%40mail.com", "Name=Asha+Rao")), new HashSet<>(Arrays.asList(backend.last().body.split("&"))));
            assertEquals("Feedback Sent!", ShadowToast.getTextOfLatestToast());
            assertTrue(submit.isEnabled());
        }
    }

    @Test
    public void aSenderEmailWithAMultiPartDomainIsAcceptedAndPosted() {
        FakeBackend backend = FakeBackend.install().reply("login.travel-app.example/route/", "ok");
        // The form is opened straight from the option extra, so the post is the only request and
        // one answer is awaited.
        try (ActivityController<MoreOptions> controller = Robolectric.buildActivity(MoreOptions.class, new Intent().putExtra("option", 1)).setup()) {
            MoreOptions screen = controller.get();
            GiftFormFragmentTest.type(screen, R.id.bookNameTxt, "Asha Rao");
            GiftFormFragmentTest.type(screen, R.id.bookMobileNoTxt, "9876543210");
            GiftFormFragmentTest.type(screen, R.id.bookEmailTxt, "asha@mail.co.in");
            GiftFormFragmentTest.type(screen, R.id.feedbackTxt, "Great tour");
            screen.findViewById(R.id.equiryBookBtn).performClick();
            assertFalse(screen.findViewById(R.id.equiryBookBtn).isEnabled());
            backend.awaitAnswered(1);
            // The dotted multi-part domain passes validation and is posted encoded.
            assertTrue(backend.last().body.contains("email=asha%40mail.co.in"));
            assertEquals("Feedback Sent!", ShadowToast.getTextOfLatestToast());
        }
    }
}
