/*
 * Tests BookedTourInfoActivity, the booking screen whose tabs hold a booking's five modules, and
 * provides static helpers that the module tests reuse. openBooking builds the screen as a booking
 * row would, openTab taps a tab and runs pending main-thread work, tabView finds a module's
 * fragment view, and laidOut forces a layout so that RecyclerView rows exist. The first test goes
 * from the My bookings list to this screen and checks the extras passed, the tab titles and the
 * Feedback fragment's arguments. The second shows that IOUtils.permStatus turns false when any
 * permission in PERMISSIONS is left ungranted.
 */
package com.talvoro.kesaritourstravels.newLogin.Modules;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.talvoro.kesaritourstravels.R;
import com.talvoro.kesaritourstravels.TourleaderTestimonials.TourleaderTestimonialsActivityTest;
import com.talvoro.kesaritourstravels.newLogin.BookingDetails.BookingDetailsActivity;
import com.talvoro.kesaritourstravels.newLogin.Modules.Feedback.FragmentFeedback;
import com.talvoro.kesaritourstravels.testing.FakeBackend;
import com.talvoro.kesaritourstravels.utils.IOUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BookedTourInfoActivityTest {

    /** Opens the screen as a booking row of My bookings does: tour EU1234, form 42. */
    public static BookedTourInfoActivity openBooking() {
        // The four extras the screen reads; FormNo is a string even though the booking JSON holds
        // the form as a number.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BookedTourInfoActivity.class)
                .putExtra("TourCode", "EU1234").putExtra("FormNo", "42")
                .putExtra("Date", "10/03/2024").putExtra("Series", "EU");
        return Robolectric.buildActivity(BookedTourInfoActivity.class, intent).setup().get();
    }

    /** Taps the module's tab. */
    public static void openTab(BookedTourInfoActivity activity, int position) {
        // The first child of the tabs layout is the strip that holds one view per tab, in tab
        // order.
        ViewGroup strip = (ViewGroup) ((ViewGroup) activity.findViewById(R.id.tourDetailTabs)).getChildAt(0);
        strip.getChildAt(position).performClick();
        // Idling the main looper lets the pager switch and create the module's fragment before the
        // caller looks for it.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** The view of the module's tab, once created. */
    public static View tabView(BookedTourInfoActivity activity, Class<? extends Fragment> module) {
        // Returns the view of the first fragment of that class; this is null if that fragment has
        // no view yet.
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (module.isInstance(fragment)) return fragment.getView();
        }
        throw new AssertionError(module.getSimpleName() + " not shown");
    }

    /** Lays the list out so that its rows exist. */
    public static RecyclerView laidOut(RecyclerView list) {
        // Without a measure and layout pass RecyclerView creates no child views, so getChildAt
        // would return null; the exact 1080 by 4000 size leaves room for several rows.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list;
    }

    /**
     * All four permissions the booking screen asks for; the second test grants only the first
     * three.
     */
    private static final String[] PERMISSIONS = {Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_PHONE_STATE, Manifest.permission.RECORD_AUDIO};

    @Test
    public void aBookingOpensItsFiveModulesWithThePermissionsGranted() {
        // Granted before the screen opens, so its permission check finds all four.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMISSIONS);
        Intent bookings = TourleaderTestimonialsActivityTest.fromTheMenu(R.id.menu_bookings);
        // One booked tour, EU1234 form 42, which My bookings shows as its first row.
        FakeBackend backend = FakeBackend.install().reply("/route/", "{\"data\":[{\"F_TCD\":\"EU1234\",\"F_FORM\":42,"
                + "\"TOURMAS0\":{\"TOURNAME\":\"European Highlights\",\"TM_DAYS\":12,\"tourCost\":125000,"
                + "\"TM_DT1\":\"2024-03-10T12:00:00.000Z\",\"TM_DT2\":\"2024-03-21T12:00:00.000Z\"}}]}");
        BookingDetailsActivity myBookings = Robolectric.buildActivity(BookingDetailsActivity.class, bookings).setup().get();
        backend.awaitAnswered(1);
        // The list is laid out first so that the first booking row exists to be tapped.
        laidOut((RecyclerView) myBookings.findViewById(R.id.bookingHistory)).getChildAt(0).performClick();
        Intent booking = shadowOf(myBookings).getNextStartedActivity();
        // The row passes Series along with the booking's other extras.
        assertEquals("EU", booking.getStringExtra("Series"));
        BookedTourInfoActivity activity = Robolectric.buildActivity(BookedTourInfoActivity.class, booking).setup().get();
        assertEquals("Booking Modules", activity.getSupportActionBar().getTitle());
        assertTrue(IOUtils.permStatus);
        // Tab views are read from the strip by position, so the order of the titles is part of the
        // check.
        ViewGroup strip = (ViewGroup) ((ViewGroup) activity.findViewById(R.id.tourDetailTabs)).getChildAt(0);
        String[] titles = {"Guests", "Itinerary", "Hotels", "Flights", "Feedback"};
        for (int i = 0; i < titles.length; i++) {
            assertEquals(titles[i], ((TextView) strip.getChildAt(i)).getText().toString());
        }
        openTab(activity, 4);
        ViewPager pager = activity.findViewById(R.id.tourDetailPager);
        assertEquals(4, pager.getCurrentItem());
        // getItem(4) returns the Feedback module, whose arguments carry the tour code and form
        // number as strings.
        Fragment feedback = ((FragmentPagerAdapter) pager.getAdapter()).getItem(4);
        assertTrue(feedback instanceof FragmentFeedback);
        assertEquals("EU1234", feedback.getArguments().getString("TourCode"));
        assertEquals("42", feedback.getArguments().getString("FormNo"));
    }

    @Test
    public void aPermissionRefusedLeavesThePermissionsUngranted() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMISSIONS[0], PERMISSIONS[1], PERMISSIONS[2]);
        FakeBackend.install();
        // permStatus is static, so it is set to true first; the assert below can then pass only if
        // opening the screen, with RECORD_AUDIO ungranted, sets it to false.
        IOUtils.permStatus = true;
        openBooking();
        assertFalse(IOUtils.permStatus);
    }
}
