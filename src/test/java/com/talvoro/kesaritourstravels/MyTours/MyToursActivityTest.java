/*
 * Drives the My Tours screen end to end under Robolectric. The main screen's menu item produces
 * the launch intent, and a fake backend answers the guest-communication and package requests. Each
 * tab's RecyclerView text is read back as one pipe-joined string. Connectivity broadcasts are what
 * make the screen and its tabs fetch, so every load step is a broadcast followed by a wait on the
 * backend's running answer count. The last step goes offline and checks that the communications
 * list is rebuilt from its cache.
 */
package com.talvoro.kesaritourstravels.MyTours;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.talvoro.kesaritourstravels.Navigation;
import com.talvoro.kesaritourstravels.R;
import com.talvoro.kesaritourstravels.testing.FakeBackend;
import com.talvoro.kesaritourstravels.testing.Screens;
import com.talvoro.kesaritourstravels.tours.SpecialityTourFragment;
import com.talvoro.kesaritourstravels.tours.WorldTourFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;

@RunWith(RobolectricTestRunner.class)
public class MyToursActivityTest {

    /**
     * Returns the view with the given id from the first attached fragment of the tab's class. When
     * no such fragment is in the manager, it throws an AssertionError naming the tab, so a missing
     * tab fails with a readable message instead of a null.
     */
    private static RecyclerView list(MyToursActivity activity, Class<? extends Fragment> tab, int id) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (tab.isInstance(fragment)) {
                return fragment.getView().findViewById(id);
            }
        }
        throw new AssertionError(tab.getSimpleName() + " is not shown");
    }

    @Test
    public void myToursShowsTheGuestCommunicationsAndThePackageTabs() {
        FakeBackend backend = FakeBackend.install();
        backend.reply("rsData/getGuestDataWithTcdAndForm/MP041122/1",
                "{\"communication\":[{\"requestByName\":\"Asha Rao\",\"mobileNo\":\"9820000000\",\"tourCode\":\"EU12\"}]}");
        backend.reply("/route/", "{\"DOMESTIC_PACKAGE\":[{\"name\":\"Kerala\",\"image\":\"\",\"COST_2DAY\":18000}],"
                + "\"INTERNATION_PACKAGE\":[{\"name\":\"Europe\",\"image\":\"\",\"COST_2DAY\":90000}],"
                + "\"SPECIALITY_PACKAGE\":[{\"name\":\"Pilgrim Tours\",\"image\":\"\",\"COST_2DAY\":30000}]}");
        Intent opened;
        // The intent is captured from the menu tap rather than built by hand, so MyToursActivity
        // receives exactly the extras the main screen sends.
        try (ActivityController<Navigation> navigation = Robolectric.buildActivity(Navigation.class).setup()) {
            navigation.get().onOptionsItemSelected(new RoboMenuItem(R.id.menu_my_tours));
            opened = shadowOf(navigation.get()).getNextStartedActivity();
        }
        // awaitAnswered takes a running total: 1 here, then 3 and 7 below as more requests are
        // answered by the same backend.
        backend.awaitAnswered(1);
        try (ActivityController<MyToursActivity> controller = Robolectric.buildActivity(MyToursActivity.class, opened).setup()) {
            MyToursActivity activity = controller.get();
            Screens.connectivityChanged();
            backend.awaitAnswered(3);
            Screens.layout(activity);
            assertEquals("Asha Rao|9820000000|EU12|", Screens.texts(list(activity, AllToursFragment.class, R.id.multipleRowRecyclerView)));
            assertTrue(Screens.texts(list(activity, WorldTourFragment.class, R.id.tourtabs_ReView)).contains("Europe|"));

            ViewPager pager = activity.findViewById(R.id.tourTabsPager);
            // Page 3 is selected without animation, and the broadcast that follows triggers the
            // further requests that bring the answered total to 7.
            pager.setCurrentItem(3, false);
            Screens.connectivityChanged();
            backend.awaitAnswered(7);
            Screens.layout(activity);
            assertEquals("All Tours", activity.getTitle().toString());
            // This is the tours package's AllToursFragment, a different class from the MyTours one
            // read above, so the fully qualified name picks the package list. Kerala and Europe
            // are its only entries, so speciality packages stay out of it.
            RecyclerView packages = list(activity, com.talvoro.kesaritourstravels.tours.AllToursFragment.class, R.id.multipleRowRecyclerView);
            assertEquals("Kerala|Europe|", Screens.texts(packages));
            assertTrue(Screens.texts(list(activity, SpecialityTourFragment.class, R.id.tourtabs_ReView)).contains("Pilgrim Tours|"));

            // Offline the communications come back from their own cache, not the package list's.
            pager.setCurrentItem(0, false);
            Screens.goOffline();
            Screens.connectivityChanged();
            Screens.layout(activity);
            assertEquals("Asha Rao|9820000000|EU12|", Screens.texts(list(activity, AllToursFragment.class, R.id.multipleRowRecyclerView)));
            // Drains pending main-looper tasks before the controller closes the activity.
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
