/*
 * Opens the tour tabs screen on a chosen page, lets its list fragments load from a fake backend
 * after a simulated connectivity change, and taps cards. It then checks the next screen and the
 * section saved in shared preferences. openTab stores the tab name before launch, grid finds a
 * page's fragment among those attached, and the Screens helpers lay out the activity so
 * RecyclerView rows exist to read and tap.
 */
package com.talvoro.kesaritourstravels;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.talvoro.kesaritourstravels.testing.FakeBackend;
import com.talvoro.kesaritourstravels.testing.Screens;
import com.talvoro.kesaritourstravels.tours.CruiseToursFragment;
import com.talvoro.kesaritourstravels.tours.IndiaTourFragment;
import com.talvoro.kesaritourstravels.tours.TailorMadeFragment;
import com.talvoro.kesaritourstravels.tours.WorldTourFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class TourTabsActivityTest {

    private static ActivityController<TourTabsActivity> openTab(int tabNum, String tabName) {
        // The stored tab name is what the screen title shows, so it is written before the activity
        // is built.
        Navigation.editor.putString("TabName", tabName).commit();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TourTabsActivity.class).putExtra("TabNum", tabNum);
        return Robolectric.buildActivity(TourTabsActivity.class, intent).setup();
    }

    /**
     * Searches every attached fragment rather than the pager's current item, so pages that are not
     * on screen can be checked too. A tab that was never attached fails with its class name.
     */
    private static RecyclerView grid(TourTabsActivity activity, Class<? extends Fragment> tab) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (tab.isInstance(fragment)) {
                return fragment.getView().findViewById(R.id.tourtabs_ReView);
            }
        }
        throw new AssertionError(tab.getSimpleName() + " is not shown");
    }

    @Test
    public void indiaTabListsTheSectorsOfWebPackagesAndACardOpensItsTours() {
        FakeBackend backend = FakeBackend.install();
        // One reply carries both the domestic and the international lists, so the India and World
        // pages are both filled from it.
        backend.reply("/route/", "{\"DOMESTIC_PACKAGE\":[{\"name\":\"Kerala\",\"image\":\"\",\"COST_2DAY\":18000}],"
                + "\"INTERNATION_PACKAGE\":[{\"name\":\"Far East\",\"image\":\"\",\"COST_2DAY\":90000}]}");
        try (ActivityController<TourTabsActivity> controller = openTab(0, "Indian Tours")) {
            TourTabsActivity activity = controller.get();
            ViewPager pager = activity.findViewById(R.id.tourTabsPager);
            assertEquals("Indian Tours", activity.getTitle().toString());
            assertEquals(0, pager.getCurrentItem());
            // Page index 4 is the cruise tab, the same index the second test opens.
            assertEquals("Cruises", pager.getAdapter().getPageTitle(4).toString());

            // The lists load after the simulated connectivity change; the test waits for two
            // answered requests before laying out.
            Screens.connectivityChanged();
            backend.awaitAnswered(2);
            Screens.layout(activity);
            assertTrue(Screens.texts(grid(activity, IndiaTourFragment.class)).contains("Kerala|"));
            assertTrue(Screens.texts(grid(activity, WorldTourFragment.class)).contains("Far East|"));

            Screens.tapRow(grid(activity, IndiaTourFragment.class), 0);
            Intent started = shadowOf(activity).getNextStartedActivity();
            assertEquals(SubTourList.class.getName(), started.getComponent().getClassName());
            assertEquals("Kerala", started.getStringExtra("CountryName"));
            // The saved section is India Tours, spelt differently from the tab title Indian Tours.
            assertEquals("India Tours", Navigation.preferences.getString("TourSection", ""));
            assertEquals("Kerala", Navigation.preferences.getString("CountryName", ""));
        }
    }

    @Test
    public void cruiseTabShowsTheCruiseLinesAndTheTailorMadeTabItsCountries() {
        FakeBackend backend = FakeBackend.install();
        // The tailor-made reply is a list of groups, and each country row carries its group's _id
        // onward.
        backend.reply("/route/", "[{\"_id\":\"TM01\",\"country\":[{\"Country\":\"Bali\",\"countryWise_images\":[\"\"]},"
                + "{\"Country\":\"Thailand\",\"countryWise_images\":[\"\"]}]}]");
        try (ActivityController<TourTabsActivity> controller = openTab(4, "Cruises")) {
            TourTabsActivity activity = controller.get();
            // When the screen starts on the cruise tab, the tailor-made page is already loaded
            // after one answer, with no connectivity change.
            assertEquals(4, ((ViewPager) activity.findViewById(R.id.tourTabsPager)).getCurrentItem());
            backend.awaitAnswered(1);
            Screens.layout(activity);
            RecyclerView countries = grid(activity, TailorMadeFragment.class);
            assertTrue(Screens.texts(countries).contains("Bali|Thailand|"));
            Screens.tapRow(countries, 1);
            Intent started = shadowOf(activity).getNextStartedActivity();
            assertEquals("Thailand", started.getStringExtra("CountryName"));
            // CountrySubName is the group _id, not a country name.
            assertEquals("TM01", started.getStringExtra("CountrySubName"));
            assertEquals("Tailormade Holidays", Navigation.preferences.getString("TourSection", ""));

            // The stored reply is replaced before the cruise lines are requested; the second line
            // has no logo key.
            backend.reply("/route/", "[{\"cruise_name\":\"Royal Caribbean\",\"logo\":\"\"},{\"cruise_name\":\"No logo\"}]");
            Screens.connectivityChanged();
            // The count is cumulative: the tailor-made answer plus two more after the connectivity
            // change.
            backend.awaitAnswered(3);
            Screens.layout(activity);
            RecyclerView lines = grid(activity, CruiseToursFragment.class);
            // Only one card appears, so the line without a logo is left out of the list.
            assertEquals(1, lines.getAdapter().getItemCount());
            assertTrue(Screens.texts(lines).contains("Royal Caribbean|"));
            Screens.tapRow(lines, 0);
            assertEquals("Royal Caribbean", shadowOf(activity).getNextStartedActivity().getStringExtra("CountryName"));
            assertEquals("Cruises", Navigation.preferences.getString("TourSection", ""));
        }
    }
}
