/*
 * Covers the landing page screen that a home banner opens by name. Once connectivity is reported,
 * it fetches the page from a route ending in that name. It shows the title in the action bar, the
 * description without HTML tags, and one section per tour group that has tours. Each section lists
 * its tours as cards and has a Show All button that hands the group to the product list screen. A
 * second opening with no network must rebuild the page from what the first one cached. The section
 * adapter's layout type decides how the cards inside a section are arranged.
 */
package com.talvoro.kesaritourstravels.LandingPage.SectionedRecyclerView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talvoro.kesaritourstravels.LandingPage.LandingPageMain;
import com.talvoro.kesaritourstravels.LandingPage.LandingPageProductsActivity;
import com.talvoro.kesaritourstravels.Navigation;
import com.talvoro.kesaritourstravels.R;
import com.talvoro.kesaritourstravels.TourDetail;
import com.talvoro.kesaritourstravels.testing.FakeBackend;
import com.talvoro.kesaritourstravels.testing.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class RecyclerViewActivityTest {

    /** A landing page as the server sends it: the first group is not shown. */
    static final String PAGE = "{\"landingPageTitle\":\"Summer Specials\",\"description\":\"<p>Cool <b>hills</b></p>\","
            + "\"image\":[\"http://img.example/summer.jpg\"],\"tours\":[{\"title\":\"Banner\",\"tourcodes\":[]},"
            + "{\"title\":\"Hill stations\",\"tourcodes\":[{\"TOURCODE\":\"KH\",\"TOURNAME\":\"Kashmir Holiday\",\"_id\":\"t1\","
            + "\"TOUR_ID\":\"D\",\"TM_ZONE\":\"Kashmir\",\"generated_NETCOST\":\"49999\",\"journeyCategory\":\"REGULAR\"}]}]}";

    /** Opens the page as a home banner does. */
    static ActivityController<RecyclerViewActivity> open(String name) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RecyclerViewActivity.class)
                .putExtra("landingPageName", name)
                .putExtra("recycler_view_type", RecyclerLayoutType.LINEAR_VERTICAL);
        // setup runs create, start and resume, so the screen is live once this returns; the caller
        // closes the controller.
        return Robolectric.buildActivity(RecyclerViewActivity.class, intent).setup();
    }

    @Test
    public void landingPageShowsItsSectionsAndACardOpensTheTour() {
        FakeBackend backend = FakeBackend.install().reply("/route/summer", PAGE);
        try (ActivityController<RecyclerViewActivity> controller = open("summer")) {
            RecyclerViewActivity activity = controller.get();
            // The page request is made when a connectivity change is reported, so the test fires
            // one and then waits for the single reply.
            Screens.connectivityChanged();
            backend.awaitAnswered(1);
            Screens.layout(activity);

            assertEquals("Summer Specials", activity.getSupportActionBar().getTitle());
            assertEquals("Cool hills", ((TextView) activity.findViewById(R.id.landingPageText)).getText().toString());
            RecyclerView sections = activity.findViewById(R.id.sectioned_recycler_view);
            // Only the group with tours becomes a section, so the count is one.
            assertEquals(1, sections.getAdapter().getItemCount());
            View section = sections.getChildAt(0);
            RecyclerView cards = section.findViewById(R.id.item_recycler_view);
            // A section's texts start with its title, then the Show All label, then the first
            // card's tour code.
            assertTrue(Screens.texts(section), Screens.texts(section).startsWith("Hill stations|Show All|KH|"));
            assertTrue(Screens.texts(cards).contains("|Kashmir Holiday|"));
            // The net cost 49999 is shown grouped as 49,999 with a trailing star.
            assertTrue(Screens.texts(cards).contains("|\u20B9 49,999*|"));

            Screens.tapRow(cards, 0);
            Intent next = shadowOf(activity).getNextStartedActivity();
            assertEquals(TourDetail.class.getName(), next.getComponent().getClassName());
            assertEquals("KH", Navigation.prefs.getString("SubTourCode", null));
            assertEquals("India Tours", Navigation.prefs.getString("SubTourType", null));
            assertEquals("Kashmir", Navigation.prefs.getString("SubTourCodeCountry", null));
            assertEquals("Kashmir Holiday", Navigation.prefs.getString("TourName", null));

            section.findViewById(R.id.section_show_all_button).performClick();
            next = shadowOf(activity).getNextStartedActivity();
            assertEquals(LandingPageProductsActivity.class.getName(), next.getComponent().getClassName());
            // Show All passes the group's title on as the product list screen's title.
            assertEquals("Hill stations", next.getStringExtra("title"));
        }
    }

    @Test
    public void offlineThePageIsReplayedFromItsCache() {
        // The page name and title differ from the summer test. The lower-case image URL is left
        // unchanged, because replace matches case.
        FakeBackend backend = FakeBackend.install().reply("/route/monsoon", PAGE.replace("Summer", "Monsoon"));
        try (ActivityController<RecyclerViewActivity> online = open("monsoon")) {
            Screens.connectivityChanged();
            backend.awaitAnswered(1);
        }
        try (ActivityController<RecyclerViewActivity> controller = open("monsoon")) {
            Screens.goOffline();
            Screens.connectivityChanged();
            RecyclerViewActivity activity = controller.get();
            // There is still only one request, so the offline visit made no new call, yet the
            // title below comes from the earlier reply.
            assertEquals(1, backend.sent.size());
            assertEquals("Monsoon Specials", activity.getSupportActionBar().getTitle());
            // The scroll holder and the no-internet banner with its Settings button show alongside
            // the replayed content.
            assertEquals(View.VISIBLE, activity.findViewById(R.id.ScrollHolder).getVisibility());
            assertTrue(Screens.texts(activity.getWindow().getDecorView()).contains("No internet access|Settings|"));
        }
    }

    @Test
    public void eachSectionLaysItsToursOutByTheLayoutType() {
        LandingPageMain page = Navigation.gson.fromJson(PAGE, LandingPageMain.class);
        // The activity only supplies a context here; the adapter is built and bound directly,
        // outside the screen's own loading.
        try (ActivityController<RecyclerViewActivity> controller = open("none")) {
            ViewGroup parent = new FrameLayout(controller.get());
            RecyclerView.Adapter<SectionAdapter.SectionViewHolder> horizontal =
                    new SectionAdapter(controller.get(), RecyclerLayoutType.LINEAR_HORIZONTAL, page.getTours());
            SectionAdapter.SectionViewHolder holder = horizontal.createViewHolder(parent, 0);
            // Index 1 of the parsed groups is the one with a tour. Binding it sets the card list's
            // layout manager from the adapter's layout type.
            horizontal.bindViewHolder(holder, 1);
            RecyclerView cards = holder.itemView.findViewById(R.id.item_recycler_view);
            assertEquals(LinearLayoutManager.HORIZONTAL, ((LinearLayoutManager) cards.getLayoutManager()).getOrientation());

            RecyclerView.Adapter<SectionAdapter.SectionViewHolder> grid =
                    new SectionAdapter(controller.get(), RecyclerLayoutType.GRID, page.getTours());
            holder = grid.createViewHolder(parent, 0);
            grid.bindViewHolder(holder, 1);
            cards = holder.itemView.findViewById(R.id.item_recycler_view);
            // GRID lays the cards out in three columns.
            assertEquals(3, ((GridLayoutManager) cards.getLayoutManager()).getSpanCount());
        }
    }
}
