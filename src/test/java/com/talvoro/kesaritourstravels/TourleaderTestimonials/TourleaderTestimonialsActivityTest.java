/*
 * Reaches the testimonials screen the way a user does, from the main screen's toolbar menu. It
 * then loads the list through a live backend watcher and checks the first row and its expand
 * control. fromTheMenu is also used by other tests to get the intent a menu item starts.
 */
package com.talvoro.kesaritourstravels.TourleaderTestimonials;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.talvoro.kesaritourstravels.Navigation;
import com.talvoro.kesaritourstravels.R;
import com.talvoro.kesaritourstravels.testing.LiveBackend;
import com.talvoro.kesaritourstravels.testing.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class TourleaderTestimonialsActivityTest {

    /** The screen as the main screen's menu opens it. */
    public static Intent fromTheMenu(int itemId) {
        // The main screen is closed as soon as the started intent is captured; callers build the
        // target activity from that intent themselves.
        try (ActivityController<Navigation> controller = Robolectric.buildActivity(Navigation.class).setup()) {
            Toolbar toolbar = controller.get().findViewById(R.id.toolbar);
            toolbar.getMenu().performIdentifierAction(itemId, 0);
            return shadowOf(controller.get()).getNextStartedActivity();
        }
    }

    @Test
    public void testimonialsAreListedAndATapShowsTheWholeText() {
        LiveBackend backend = LiveBackend.watch();
        Intent intent = fromTheMenu(R.id.menu_testimonials);
        try (ActivityController<TourleaderTestimonialsActivity> controller =
                     Robolectric.buildActivity(TourleaderTestimonialsActivity.class, intent).setup()) {
            TourleaderTestimonialsActivity activity = controller.get();
            Screens.connectivityChanged();
            // Waits for two requests to finish after the connectivity change before laying out the
            // list.
            backend.awaitFinished(2);
            Screens.layout(activity);
            RecyclerView list = activity.findViewById(R.id.recyclerview);
            assertEquals(2, list.getAdapter().getItemCount());
            View row = list.getChildAt(0);
            // The first row's texts begin with the author, the heading, the tour and the
            // testimonial text, in that order.
            assertTrue(Screens.texts(row).startsWith("Prakash Kulkarni|A journey to remember|European Highlights, May|Every day"));
            assertEquals(View.GONE, activity.findViewById(R.id.progressBar).getVisibility());

            // Tapping the more holder hides it and shows the less holder in its place within the
            // same row.
            row.findViewById(R.id.moreHolderRL).performClick();
            assertEquals(View.GONE, row.findViewById(R.id.moreHolderRL).getVisibility());
            assertEquals(View.VISIBLE, row.findViewById(R.id.lessHolderRL).getVisibility());
        }
    }
}
