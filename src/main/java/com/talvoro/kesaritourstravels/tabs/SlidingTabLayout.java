/*
 * setViewPager clears any old tabs, listens for page changes and builds one bold, centred TextView
 * per adapter page; tapping a tab pages the ViewPager. Page scrolls and selections pass the
 * position to SlidingTabStrip and scroll this view so the current tab is in sight. A selection
 * also marks only that tab as selected. distributeEvenly is read only while the tabs are built, so
 * it must be set before setViewPager.
 */
package com.talvoro.kesaritourstravels.tabs;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * A row of tab titles over a ViewPager, one per page, with SlidingTabStrip drawing the indicator
 * under the selected one. A tap on a title shows its page; paging moves the indicator.
 */
public class SlidingTabLayout extends HorizontalScrollView {

    /**
     * Gives the indicator's colour for a tab position.
     */
    public interface TabColorizer {
        int getIndicatorColor(int position);
    }

    private final SlidingTabStrip tabStrip;
    private ViewPager viewPager;
    private boolean distributeEvenly;

    public SlidingTabLayout(Context context) {
        this(context, null);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        // Fill-viewport stretches the strip to this view's width when the tabs are narrower, so
        // evenly weighted tabs have room to share.
        setFillViewport(true);
        tabStrip = new SlidingTabStrip(context);
        addView(tabStrip, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    }

    public void setDistributeEvenly(boolean distributeEvenly) {
        this.distributeEvenly = distributeEvenly;
    }

    public void setSelectedIndicatorColors(int... colors) {
        tabStrip.setSelectedIndicatorColors(colors);
    }

    public void setViewPager(ViewPager viewPager) {
        // Removing the old views first keeps a second call from doubling the tabs.
        tabStrip.removeAllViews();
        this.viewPager = viewPager;
        if (viewPager != null) {
            viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                    // positionOffset is the fraction moved toward the next page: halfway from page
                    // 1 to page 2 arrives as position 1, offset 0.5.
                    tabStrip.setScrollPosition(position, positionOffset);
                    scrollToTab(position);
                }

                @Override
                public void onPageSelected(int position) {
                    tabStrip.setScrollPosition(position, 0f);
                    scrollToTab(position);
                    // Exactly one child, the one at the new position, ends up selected.
                    for (int i = 0; i < tabStrip.getChildCount(); i++) {
                        tabStrip.getChildAt(i).setSelected(position == i);
                    }
                }
            });
            populateTabStrip();
        }
    }

    private void populateTabStrip() {
        // The pager needs its adapter before setViewPager is called; a null adapter makes getCount
        // throw.
        final PagerAdapter adapter = viewPager.getAdapter();
        final float density = getResources().getDisplayMetrics().density;
        for (int i = 0; i < adapter.getCount(); i++) {
            TextView tabView = new TextView(getContext());
            tabView.setGravity(Gravity.CENTER);
            tabView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            tabView.setTypeface(Typeface.DEFAULT_BOLD);
            // 16 dp in pixels: at density 2.0 this is 32 px on every side.
            int padding = (int) (16 * density);
            tabView.setPadding(padding, padding, padding, padding);
            tabView.setText(adapter.getPageTitle(i));
            if (distributeEvenly) {
                // Width 0 with weight 1 makes all tabs share the strip's width equally instead of
                // wrapping their text.
                tabView.setLayoutParams(new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
            }
            final int position = i;
            tabView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    viewPager.setCurrentItem(position);
                }
            });
            tabView.setSelected(i == viewPager.getCurrentItem());
            tabStrip.addView(tabView);
        }
        // Puts the indicator under the current page before any scroll event arrives.
        tabStrip.setScrollPosition(viewPager.getCurrentItem(), 0f);
    }

    private void scrollToTab(int position) {
        View selected = tabStrip.getChildAt(position);
        if (selected != null) {
            // Scrolls so the tab's left edge sits at the left of the view; a position with no tab
            // child is ignored.
            scrollTo(selected.getLeft(), 0);
        }
    }
}
