/*
 * RecyclerView adapter over a FilterItem list kept by reference; the row count follows the list's
 * size at each call, so the caller must notify the adapter after changing the list.
 */
package com.talvoro.kesaritourstravels.e;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.talvoro.kesaritourstravels.R;

import java.util.List;

import mehdi.sakout.fancybuttons.FancyButton;

/**
 * Shows each FilterItem's label on a button. No other field is bound and no click is set here.
 */
public class FilterAdapter extends RecyclerView.Adapter<FilterAdapter.FilterViewHolder> {
    /**
     * Overwritten by every onCreateViewHolder call, so it points at the most recently inflated
     * row, not at any particular position.
     */
    FilterViewHolder lastHolder;
    private List<FilterItem> filterItems;

    public FilterAdapter(List<FilterItem> filterItems, Context c) {

        this.filterItems = filterItems;
    }

    public static class FilterViewHolder extends RecyclerView.ViewHolder {
        FancyButton headerButton;

        public FilterViewHolder(View v) {
            super(v);
            headerButton = v.findViewById(R.id.headerName);
        }


    }


    @Override
    public void onBindViewHolder(FilterViewHolder holder, final int position) {
        try {

            FilterItem filterItem = filterItems.get(position);

            holder.headerButton.setText(filterItem.getLabel());

        } catch (Exception e) {
            // A failure while binding is only printed; the reused button then keeps the label it
            // had before.
            e.printStackTrace();
        }
    }

    @Override
    public FilterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {


        View itemView = LayoutInflater.from(parent.getContext()).
                inflate(R.layout.filter_row, parent, false);

        lastHolder = new FilterViewHolder(itemView);

        return lastHolder;


    }

    @Override
    public int getItemCount() {
        return filterItems.size();
    }


}
