/*
 * Turns single taps on RecyclerView rows into item-click callbacks. Each touch reaching
 * onInterceptTouchEvent is fed to a GestureDetector whose listener reports true only on a single
 * tap's release; when that happens over a child row, the listener gets the row and its adapter
 * position and the event is consumed.
 */
package com.talvoro.kesaritourstravels.newLogin.Modules;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class SubMenuRecyclerListener implements RecyclerView.OnItemTouchListener {
    private OnItemClickListener mListener;

    GestureDetector mGestureDetector;

    public interface OnItemClickListener {
        public void onItemClick(View view, int position);

    }

    public SubMenuRecyclerListener(Context context, OnItemClickListener listener) {
        mListener = listener;
        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                return true;
            }

        });
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView view, MotionEvent e) {
        View childView = view.findChildViewUnder(e.getX(), e.getY());
        // Touches outside any row, or parts of a gesture other than the tap's release, return
        // false so the list still scrolls and handles them normally.
        if (childView != null && mListener != null && mGestureDetector.onTouchEvent(e)) {
            mListener.onItemClick(childView, view.getChildAdapterPosition(childView));
            return true;
        }
        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView view, MotionEvent motionEvent) {

    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean b) {

    }
}
