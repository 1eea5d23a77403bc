/*
 * Stand-in for the ViewPager page transformers of com.ToxicBakery.viewpager.transforms (see
 * README): the served library is built for the old support ViewPager, so this one is written for
 * androidx's. Which transformer the app used is not known; this one slides the leaving page out
 * and lets the next one rise from below it, fading and growing.
 */
package com.ToxicBakery.viewpager.transforms;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class DepthPageTransformer implements ViewPager.PageTransformer {

    private static final float MIN_SCALE = 0.75f;

    @Override
    public void transformPage(View page, float position) {
        if (position <= 0f || position >= 1f) {
            // The page on screen, the one leaving to the left, and the pages out of sight move
            // as the pager moves them.
            page.setAlpha(position <= -1f || position >= 1f ? 0f : 1f);
            page.setTranslationX(0f);
            page.setScaleX(1f);
            page.setScaleY(1f);
        } else {
            // The next page stays in place under the current one while it grows and shows.
            float scale = MIN_SCALE + (1f - MIN_SCALE) * (1f - position);
            page.setAlpha(1f - position);
            page.setTranslationX(page.getWidth() * -position);
            page.setScaleX(scale);
            page.setScaleY(scale);
        }
    }
}
