/*
 * Checks the story flow from the home screen to the story screen. A story reply is parsed with the
 * app's shared Gson and shown in an auto-scroll pager added to the home screen, and a tap on the
 * card starts the story screen. That screen is then built from the captured intent. It must show
 * the title, guest, tour, tour leader, video link and testimonial text, plus a slider over the
 * story's multi images in order.
 */
package com.talvoro.kesaritourstravels.MyTalvoroStory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;

import com.daimajia.slider.library.SliderLayout;
import com.talvoro.kesaritourstravels.Navigation;
import com.talvoro.kesaritourstravels.R;
import com.talvoro.kesaritourstravels.testing.Screens;

import cn.trinea.android.view.autoscrollviewpager.AutoScrollViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class TalvoroStoryActivityTest {

    @Test
    public void aStoryCardOpensTheStoryWithItsTextsAndSlides() {
        // The stories reply, wrapped and read as the home screen does
        String stories = "{\"data\":[{\"showTestimonial\":\"A trip to remember\",\"testimonial\":\"Everything was arranged.\","
                + "\"guestName\":\"Asha Rao\",\"tourName\":\"Kerala Backwaters\",\"video\":\"https://video.example/1\","
                + "\"tourLeader\":\"Vikram\",\"image\":\"http://img.example/card.jpg\","
                + "\"multi_images\":[{\"url\":\"http://img.example/1.jpg\"},{\"url\":\"http://img.example/2.jpg\"}]}]}";
        TalvoroStoryMainPojo storyPojo = Navigation.gson.fromJson(stories, TalvoroStoryMainPojo.class);
        Intent opened;
        try (ActivityController<Navigation> home = Robolectric.buildActivity(Navigation.class).setup()) {
            // The pager is added to the home layout so the layout pass creates its page views and
            // the card can be found and clicked.
            AutoScrollViewPager storyPager = new AutoScrollViewPager(home.get());
            ((ViewGroup) home.get().findViewById(R.id.container)).addView(storyPager);
            storyPager.setAdapter(new TalvoroStorySliderView(home.get(), storyPojo.getData()).setInfiniteLoop(true));
            Screens.layout(home.get());
            assertTrue(Screens.texts(storyPager).startsWith("A trip to remember|Asha Rao|Kerala Backwaters|Vikram|"));
            storyPager.findViewById(R.id.tourTabCard_view).performClick();
            // The intent is captured before the home controller closes and is all the story screen
            // receives.
            opened = shadowOf(home.get()).getNextStartedActivity();
        }
        try (ActivityController<TalvoroStoryActivity> controller = Robolectric.buildActivity(TalvoroStoryActivity.class, opened).setup()) {
            TalvoroStoryActivity activity = controller.get();
            assertEquals("My Talvoro Story!", activity.getTitle().toString());
            String shown = Screens.texts(activity.findViewById(R.id.testimonial).getRootView());
            // The texts appear in view order: headline, guest, tour, tour leader, video link, then
            // the full testimonial.
            assertTrue(shown, shown.contains("A trip to remember|Asha Rao|Kerala Backwaters|Vikram|https://video.example/1|Everything was arranged.|"));
            SliderLayout slider = activity.findViewById(R.id.slider);
            assertEquals("http://img.example/1.jpg", slider.getCurrentSlider().getUrl());
            // Passing false moves one slide on without a smooth scroll, so the second image URL is
            // current at once.
            slider.moveNextPosition(false);
            assertEquals("http://img.example/2.jpg", slider.getCurrentSlider().getUrl());
        }
    }
}
