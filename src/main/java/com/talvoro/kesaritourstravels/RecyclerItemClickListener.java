/*
 * Turns single taps on RecyclerView rows into item-click callbacks. A GestureDetector decides
 * whether the touch events form a single tap, and onInterceptTouchEvent then reports the row under
 * the touch together with its adapter position.
 */
package com.talvoro.kesaritourstravels;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class RecyclerItemClickListener implements RecyclerView.OnItemTouchListener {

    GestureDetector gestureDetector;

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    private OnItemClickListener listener;

    public RecyclerItemClickListener(Context context, final OnItemClickListener listener) {
        this.listener=listener;
        gestureDetector=new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                // Returning true here makes gestureDetector.onTouchEvent return true for the
                // finger-up event of a completed single tap, which is what fires the callback.
                return true;
            }
        });

    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        View childView=rv.findChildViewUnder(e.getX(), e.getY());

        // The position passed on may be RecyclerView.NO_POSITION (-1) when the child has no known
        // adapter position. Returning true intercepts the event, so the child does not also get
        // it.
        if(childView!=null && listener!=null && gestureDetector.onTouchEvent(e)){
            listener.onItemClick(childView, rv.getChildAdapterPosition(childView));
            return true;
        }

        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {

    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {

    }
}
