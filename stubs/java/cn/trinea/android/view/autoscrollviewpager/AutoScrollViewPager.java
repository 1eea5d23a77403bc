/*
 * Stand-in for cn.trinea's AutoScrollViewPager (not served): a ViewPager that, once auto scroll is
 * started, moves to the next page every interval. At the last page it goes back to the first only
 * when cycling.
 */
package cn.trinea.android.view.autoscrollviewpager;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

public class AutoScrollViewPager extends ViewPager {

    private long interval = 1500;
    private boolean cycle = true;

    private final Runnable scrollOnce = new Runnable() {
        @Override
        public void run() {
            int next = getCurrentItem() + 1;
            int count = getAdapter() == null ? 0 : getAdapter().getCount();
            if (next < count) {
                setCurrentItem(next, true);
            } else if (cycle && count > 0) {
                setCurrentItem(0, false);
            }
            postDelayed(this, interval);
        }
    };

    public AutoScrollViewPager(Context context) {
        super(context);
    }

    public AutoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void startAutoScroll() {
        removeCallbacks(scrollOnce);
        postDelayed(scrollOnce, interval);
    }

    public void setInterval(long interval) {
        this.interval = interval;
    }

    public void setCycle(boolean cycle) {
        this.cycle = cycle;
    }
}
