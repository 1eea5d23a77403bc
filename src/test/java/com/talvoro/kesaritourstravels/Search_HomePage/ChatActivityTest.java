/*
 * Opens the chat screen through the same menu-sourced intent the testimonials test uses. It checks
 * that the WebView loaded the English-locale chat page and that the Up button finishes the
 * activity.
 */
package com.talvoro.kesaritourstravels.Search_HomePage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import com.talvoro.kesaritourstravels.R;
import com.talvoro.kesaritourstravels.TourleaderTestimonials.TourleaderTestimonialsActivityTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class ChatActivityTest {

    @Test
    public void theChatPageOpensAndUpReturns() {
        try (ActivityController<ChatActivity> controller = Robolectric.buildActivity(ChatActivity.class,
                TourleaderTestimonialsActivityTest.fromTheMenu(R.id.menu_chat)).setup()) {
            ChatActivity activity = controller.get();
            WebView page = activity.findViewById(R.id.webview);
            assertEquals("http://portal.example/mibewTest/index.php/chat?locale=en", shadowOf(page).getLastLoadedUrl());
            // android.R.id.home is the Up button's item id, so clicking it goes through the
            // activity's options-item handling.
            shadowOf(activity).clickMenuItem(android.R.id.home);
            assertTrue(activity.isFinishing());
        }
    }
}
