/*
 * Drives the About us screen the way a user reaches it. The main menu opens More, a tap on one of
 * its rows starts the next screen, and the captured start intent is then used to build that
 * screen. moreRow is shared with other tests, so changing its row handling or layout sizes affects
 * every caller. The test checks the title, the promise text read from an asset and the first award
 * row.
 */
package com.talvoro.kesaritourstravels;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talvoro.kesaritourstravels.testing.FakeBackend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class FamilyPromiseTest {

    /** Opens More from Navigation's menu and taps its row at position; returns what the row starts. */
    public static Intent moreRow(FakeBackend backend, int position) {
        Intent more = ContactUsTest.fromMenu(backend, R.id.menu_more);
        try (ActivityController<More> controller = Robolectric.buildActivity(More.class, more).setup()) {
            ListView list = controller.get().findViewById(R.id.list_view);
            // A list view creates no row views until it is measured and laid out. Zero specs mean
            // unspecified size, and the 1000 by 2000 bounds leave room for the rows so
            // performItemClick can find the child at the position.
            list.measure(0, 0);
            list.layout(0, 0, 1000, 2000);
            shadowOf(list).performItemClick(position);
            // The try block closes the More controller, but the shadow has already recorded the
            // started intent, which stays usable afterwards.
            return shadowOf(controller.get()).getNextStartedActivity();
        }
    }

    @Test
    public void aboutUsShowsThePromiseAndTheAwardsFromTheAsset() {
        // Row index 2 of More is the one that leads to About us, as the class name check below
        // confirms.
        Intent intent = moreRow(FakeBackend.install(), 2);
        assertEquals(FamilyPromise.class.getName(), intent.getComponent().getClassName());
        try (ActivityController<FamilyPromise> controller = Robolectric.buildActivity(FamilyPromise.class, intent).setup()) {
            FamilyPromise screen = controller.get();
            assertEquals("About us", screen.getTitle().toString());
            assertTrue(((TextView) screen.findViewById(R.id.promiseTxt)).getText().toString().startsWith("Meridian means honesty"));
            RecyclerView awards = screen.findViewById(R.id.awardRecyclerView);
            awards.measure(0, 0);
            awards.layout(0, 0, 1000, 2000);
            // The asset gives two award entries; item 0 carries the year and a newline-terminated
            // list of awards.
            assertEquals(2, awards.getAdapter().getItemCount());
            assertEquals("2019", ((TextView) awards.getChildAt(0).findViewById(R.id.awardsYearTV)).getText().toString());
            assertEquals("\uD83C\uDFC6 Best Tour Operator\n\uD83C\uDFC6 Excellence in Guest Service\n",
                    ((TextView) awards.getChildAt(0).findViewById(R.id.awardTV)).getText().toString());
        }
    }
}
