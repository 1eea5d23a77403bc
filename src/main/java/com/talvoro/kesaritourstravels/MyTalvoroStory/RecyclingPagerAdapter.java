/*
 * instantiateItem takes a spare view from the recycled list, or null if there is none, and passes
 * it to the subclass's getView, then adds the result to the container. destroyItem removes the
 * view and stores it for reuse. Each page object is the view itself, so isViewFromObject compares
 * by identity.
 */
package com.talvoro.kesaritourstravels.MyTalvoroStory;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A pager adapter whose pages are the views getView builds. The view of a destroyed page is kept
 * and handed back to getView as convertView for the next page.
 */
public abstract class RecyclingPagerAdapter extends PagerAdapter {

    /**
     * Grows by one for each destroyed page and shrinks by one for each created page. A view may
     * come back at any position, so getView must rebind all of its content.
     */
    private final List<View> recycledViews = new ArrayList<>();

    public abstract View getView(int position, View convertView, ViewGroup container);

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Taking the last element means no list entries have to shift.
        View convertView = recycledViews.isEmpty() ? null : recycledViews.remove(recycledViews.size() - 1);
        View view = getView(position, convertView, container);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        View view = (View) object;
        container.removeView(view);
        recycledViews.add(view);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
