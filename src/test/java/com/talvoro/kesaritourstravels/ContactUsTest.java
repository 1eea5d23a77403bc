/*
 * Drives the contact screen the way a user reaches it: Navigation is built, its startup version
 * check is answered, and a menu item is tapped. The Intent from that tap is then used to build
 * ContactUs. The test first checks the fixed address text and that the phone, SMS and mail
 * controls start the expected intents. It then waits for the branch request and checks the first
 * branch row's address and its dial action. The two public fromMenu overloads differ only in how
 * they wait for the version check, and both hand that wait to the private one.
 */
package com.talvoro.kesaritourstravels;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talvoro.kesaritourstravels.testing.FakeBackend;
import com.talvoro.kesaritourstravels.testing.LiveBackend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowApplication;

@RunWith(RobolectricTestRunner.class)
public class ContactUsTest {

    /** Taps Navigation's menu item and returns the screen it starts, once its version check is answered. */
    public static Intent fromMenu(FakeBackend backend, int itemId) {
        return fromMenu(() -> backend.awaitAnswered(1), itemId);
    }

    /** The same, with stubs/server answering (the version check's hidden route gets its 404). */
    public static Intent fromMenu(LiveBackend backend, int itemId) {
        return fromMenu(() -> backend.awaitFinished(1), itemId);
    }

    /**
     * Waiting before the tap keeps the version check's answer from arriving after Navigation is
     * closed. Try-with-resources closes the controller on return, so Navigation is torn down
     * before the caller builds the next screen. Robolectric records the started Intent but does
     * not launch it.
     */
    private static Intent fromMenu(Runnable awaitVersionCheck, int itemId) {
        try (ActivityController<Navigation> nav = Robolectric.buildActivity(Navigation.class).setup()) {
            awaitVersionCheck.run();
            shadowOf(nav.get()).clickMenuItem(itemId);
            // This is null when the tap started nothing, and the caller's getComponent call then
            // fails.
            return shadowOf(nav.get()).getNextStartedActivity();
        }
    }

    @Test
    public void showsTheAddressLinksAndBranchesAndABranchPhoneDials() {
        FakeBackend backend = FakeBackend.install();
        Intent intent = fromMenu(backend, R.id.menu_contact_us);
        // The reply is registered after Navigation is gone but before ContactUs is built, so it is
        // in place for the branch request that ContactUs makes.
        backend.reply("api.travel-app.example/route/", "[{\"BKA_PLACE\":\"Pune\",\"BKA_ADD1\":\"1 Main Road\","
                + "\"BKA_ADD2\":\"Camp\",\"BKA_ADD3\":\"Pune\",\"BKA_PIN\":\"411001\",\"BKA_TEL\":\"0205550100\"}]");
        assertEquals(ContactUs.class.getName(), intent.getComponent().getClassName());
        try (ActivityController<ContactUs> controller = Robolectric.buildActivity(ContactUs.class, intent).setup()) {
            ContactUs screen = controller.get();
            assertTrue(((TextView) screen.findViewById(R.id.address)).getText().toString().startsWith("Sunrise Holidays Company"));
            Application app = RuntimeEnvironment.getApplication();
            ShadowApplication shadowApp = shadowOf(app);
            screen.findViewById(R.id.telContact).performClick();
            assertEquals("tel:915550100200", shadowApp.getNextStartedActivity().getData().toString());
            screen.findViewById(R.id.smsContact).performClick();
            assertEquals("sms:5550100123", shadowApp.getNextStartedActivity().getData().toString());
            screen.findViewById(R.id.emailTv).performClick();
            Intent chooser = shadowOf(screen).getNextStartedActivity();
            // The mail control starts a chooser, so the mailto Intent is unwrapped from its
            // EXTRA_INTENT.
            assertEquals("mailto:holiday@sunrise-holidays.example",
                    ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getData().toString());

            // The count of two covers the earlier version check plus the branch request, and the
            // last request must carry a JWT Authorization header.
            backend.awaitAnswered(2);
            assertTrue(backend.last().url.endsWith("api.travel-app.example/route/"));
            assertTrue(backend.last().headers.get("Authorization").startsWith("JWT"));
            RecyclerView list = screen.findViewById(R.id.recyclerView);
            // A RecyclerView has no child rows until it is measured and laid out; a spec of 0
            // means UNSPECIFIED with size 0, so the list takes its natural size.
            list.measure(0, 0);
            list.layout(0, 0, 1000, 1000);
            TextView tel = list.getChildAt(0).findViewById(R.id.telTv);
            // The row joins BKA_ADD1, BKA_ADD2, BKA_ADD3 and BKA_PIN with newlines; BKA_PLACE does
            // not appear in it.
            assertEquals("1 Main Road\nCamp\nPune\n411001",
                    ((TextView) list.getChildAt(0).findViewById(R.id.address)).getText().toString());
            tel.performClick();
            Intent dial = shadowOf(screen).getNextStartedActivity();
            // A branch row opens the dialer with BKA_TEL through ACTION_DIAL instead of calling
            // directly.
            assertEquals(Intent.ACTION_DIAL, dial.getAction());
            assertEquals("tel:0205550100", dial.getData().toString());
        }
    }
}
