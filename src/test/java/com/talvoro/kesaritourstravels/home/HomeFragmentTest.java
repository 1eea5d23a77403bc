/*
 * Robolectric tests for the Navigation home screen: its list of tour tiles, the banner slider and
 * the stories holder. Tile taps are checked by the intent started next and by the values written
 * to Navigation.prefs before it. Banner and story JSON is served by FakeBackend after
 * Screens.connectivityChanged. A second Navigation, built offline, must rebuild the same slides
 * and stories from what the online run cached.
 */
package com.talvoro.kesaritourstravels.home;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.daimajia.slider.library.SliderLayout;
import com.talvoro.kesaritourstravels.Navigation;
import com.talvoro.kesaritourstravels.R;
import com.talvoro.kesaritourstravels.SubTourList;
import com.talvoro.kesaritourstravels.TourTabsActivity;
import com.talvoro.kesaritourstravels.testing.FakeBackend;
import com.talvoro.kesaritourstravels.testing.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {

    /**
     * Two banners, so two slides are expected whenever they load, however many times.
     */
    private static final String BANNERS = "[{\"mobileImage\":\"https://img.example/goa.jpg\",\"backgroundImage\":\"https://img.example/goa-bg.jpg\",\"notificationType\":\"Economy Tours\"},"
            + "{\"mobileImage\":\"https://img.example/bali.jpg\",\"backgroundImage\":\"https://img.example/bali-bg.jpg\",\"notificationType\":\"Best Deals\"}]";
    /**
     * One story with no extra images; its arrival should make the stories holder visible.
     */
    private static final String STORIES = "[{\"guestName\":\"Asha\",\"tourName\":\"Kerala\",\"image\":\"https://img.example/s.jpg\",\"multi_images\":[]}]";

    private static int slides(Navigation navigation) throws Exception {
        return Screens.slides((SliderLayout) navigation.findViewById(R.id.slider));
    }

    @Test
    public void tilesOpenTheirScreensWithTheExtrasAndPrefsTheyRead() {
        Navigation navigation = Robolectric.buildActivity(Navigation.class).setup().get();
        // Lays the activity out so that the tile list creates rows that findViewByPosition can
        // return.
        Screens.layout(navigation);
        RecyclerView tiles = navigation.findViewById(R.id.header_ReView);
        // The first tile's texts as Screens.texts joins them; there are eight tiles in all.
        assertEquals("INDIAN TOURS|", Screens.texts(tiles.getLayoutManager().findViewByPosition(0)));
        assertEquals(8, tiles.getAdapter().getItemCount());

        Screens.tapRow(tiles, 1);
        Intent world = shadowOf(navigation).getNextStartedActivity();
        assertEquals(TourTabsActivity.class.getName(), world.getComponent().getClassName());
        assertEquals(1, world.getIntExtra("TabNum", -1));
        // The tile writes its tab name into Navigation.prefs, a static that the opened screen
        // reads.
        assertEquals("World Tours", Navigation.prefs.getString("TabName", ""));

        Screens.tapRow(tiles, 7);
        Intent deals = shadowOf(navigation).getNextStartedActivity();
        assertEquals(SubTourList.class.getName(), deals.getComponent().getClassName());
        // The last tile opens SubTourList instead of the tabs, and its section is passed only
        // through prefs.
        assertEquals("Best Deal", Navigation.prefs.getString("TourSection", ""));
    }

    @Test
    public void connectivityComingBackTwiceKeepsOneSlidePerBanner() throws Exception {
        // The replies are queued in order, banners then stories, twice: one pair for each
        // connectivity change.
        FakeBackend backend = FakeBackend.install().replies("api.travel-app.example/route/", 200, BANNERS, STORIES, BANNERS, STORIES);
        Navigation navigation = Robolectric.buildActivity(Navigation.class).setup().get();
        Screens.connectivityChanged();
        backend.awaitAnswered(3);
        Screens.connectivityChanged();
        backend.awaitAnswered(5);
        // Two loads of two banners still give two slides, so a reload replaces the slides rather
        // than adding to them.
        assertEquals(2, slides(navigation));
    }

    @Test
    public void bannersAndStoriesShowOnlineAndAreReplayedFromTheCacheOffline() throws Exception {
        FakeBackend backend = FakeBackend.install().replies("api.travel-app.example/route/", 200, BANNERS, STORIES);
        Navigation online = Robolectric.buildActivity(Navigation.class).setup().get();
        Screens.connectivityChanged();
        backend.awaitAnswered(3);
        assertEquals(2, slides(online));
        assertEquals(View.VISIBLE, online.findViewById(R.id.KStoryHolder).getVisibility());

        // No request is awaited after going offline, so the second screen's slides and stories can
        // only come from the cache.
        Screens.goOffline();
        Navigation offline = Robolectric.buildActivity(Navigation.class).setup().get();
        Screens.connectivityChanged();
        assertEquals(2, slides(offline));
        assertEquals(View.VISIBLE, offline.findViewById(R.id.KStoryHolder).getVisibility());
    }
}
