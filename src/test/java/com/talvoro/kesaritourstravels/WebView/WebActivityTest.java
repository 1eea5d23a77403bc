/*
 * Opens the web page screen from the menu intent and from hand-built extras. It checks the loaded
 * address, the title, that Up closes the screen, and that a phone link hands off to the dialer.
 */
package com.talvoro.kesaritourstravels.WebView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import com.talvoro.kesaritourstravels.R;
import com.talvoro.kesaritourstravels.TourleaderTestimonials.TourleaderTestimonialsActivityTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class WebActivityTest {

    @Test
    public void theWebPageOpensUnderItsTitleAndUpReturns() {
        try (ActivityController<WebActivity> controller = Robolectric.buildActivity(WebActivity.class,
                TourleaderTestimonialsActivityTest.fromTheMenu(R.id.menu_web)).setup()) {
            WebActivity activity = controller.get();
            WebView page = activity.findViewById(R.id.web);
            assertEquals("https://www.tours.example/", shadowOf(page).getLastLoadedUrl());
            assertEquals("Our website", activity.getSupportActionBar().getTitle().toString());
            // The home item is the Up arrow; pressing it finishes the activity.
            shadowOf(activity).clickMenuItem(android.R.id.home);
            assertTrue(activity.isFinishing());
        }
    }

    @Test
    public void aPhoneLinkOpensTheDialerAndClosesThePage() {
        // url and title are the extras the screen reads; no menu is involved here.
        Intent intent = new Intent().putExtra("url", "https://www.tours.example/contact").putExtra("title", "Contact");
        try (ActivityController<WebActivity> controller = Robolectric.buildActivity(WebActivity.class, intent).setup()) {
            WebActivity activity = controller.get();
            WebView page = activity.findViewById(R.id.web);
            // The page client claims a tel: link, starts a dial intent with the same data, and
            // finishes the screen.
            assertTrue(shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "tel:1800555010"));
            Intent dial = shadowOf(activity).getNextStartedActivity();
            assertEquals(Intent.ACTION_DIAL, dial.getAction());
            assertEquals("tel:1800555010", dial.getDataString());
            assertTrue(activity.isFinishing());
        }
    }
}
