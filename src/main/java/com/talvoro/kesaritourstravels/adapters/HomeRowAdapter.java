/*
 * Adapts a list of TourItem objects to a RecyclerView, where each item's own viewType picks either
 * a first-row or an other-row layout. getItemViewType reads that field and onCreateViewHolder
 * inflates the matching layout, passing the type on to RowViewHolder. onBindViewHolder then fills
 * the holder, binding the extra text fields and a click logger only for other rows.
 */
package com.talvoro.kesaritourstravels.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.talvoro.kesaritourstravels.R;
import com.talvoro.kesaritourstravels.utils.AppConstant;
import com.talvoro.kesaritourstravels.utils.MyLog;
import com.talvoro.kesaritourstravels.viewholders.RowViewHolder;

import java.util.List;

public class HomeRowAdapter extends RecyclerView.Adapter<RowViewHolder> {
    private LayoutInflater inflater = null;
    /**
     * The caller's list is kept as passed in, not copied, so changes to that list appear here once
     * the adapter is notified.
     */
    private List<TourItem> items;

    public HomeRowAdapter(Context context, List<TourItem> tourItemList) {
        items = tourItemList;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public RowViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View v = null;

        switch (viewType) {
            case AppConstant.FIRST_ROW:
                v = inflater.inflate(R.layout.view_row_first, parent, false);
                break;
            case AppConstant.OTHER_ROW:
                v = inflater.inflate(R.layout.view_row_other, parent, false);
                break;
        }

        return new RowViewHolder(v, viewType);
    }

    @Override
    public void onBindViewHolder(RowViewHolder holder, final int position) {
        holder.nameText.setText(items.get(position).getTitle());
        // Only OTHER_ROW rows have subtitle, details and action bound; FIRST_ROW rows show just
        // the title.
        if (holder.viewType == AppConstant.OTHER_ROW) {
            holder.numberText.setText(items.get(position).getSubTitle());
            holder.extCodeText.setText(items.get(position).getDetails());
            // The click handler reads items with the position captured at bind time and logs that
            // item's value.
            holder.layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MyLog.d("......",
                            items.get(position).value);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // A null list and an empty list both give 0 rows.
        if (items != null && items.size() > 0) {
            return items.size();
        }
        return 0;
    }

    @Override
    public int getItemViewType(int position) {
        // The type comes from the item itself; a null entry falls back to the superclass default,
        // which is 0.
        TourItem tourItem = items.get(position);
        if (tourItem != null) {
            return tourItem.viewType;
        }
        return super.getItemViewType(position);
    }
}
