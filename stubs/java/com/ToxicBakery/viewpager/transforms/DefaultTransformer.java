/*
 * Stand-in for a page transformer of view-pager-transforms (com.ToxicBakery.viewpager.transforms),
 * whose served build is made for the old support ViewPager: the plain slide, each page shown whole
 * where the pager places it.
 */
package com.ToxicBakery.viewpager.transforms;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class DefaultTransformer implements ViewPager.PageTransformer {

    @Override
    public void transformPage(View page, float position) {
        page.setAlpha(1f);
        page.setTranslationX(0f);
    }
}
