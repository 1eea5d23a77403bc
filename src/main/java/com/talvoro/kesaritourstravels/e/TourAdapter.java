/*
 * Follows the same pattern as the sub-tour list, but over a List of PriceFilterItem. Each item
 * becomes a checkbox row labelled with getName and ticked from isChecked, and each tap writes the
 * box state back through setChecked.
 */
package com.talvoro.kesaritourstravels.e;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.recyclerview.widget.RecyclerView;

import com.talvoro.kesaritourstravels.R;
import com.talvoro.kesaritourstravels.utils.MyLog;

import java.util.List;

public class TourAdapter extends RecyclerView.Adapter<TourAdapter.TourViewHolder> {
    /**
     * Replaced by every onCreateViewHolder call, so it refers only to the last inflated holder.
     */
    TourViewHolder lastHolder;
    private List<PriceFilterItem> tourItems;
    private String excludedTour;

    /**
     * The list is kept by reference, so the caller's later changes show up after the adapter is
     * notified.
     */
    public TourAdapter(List<PriceFilterItem> theme, String excludedTour, Context c) {

        this.tourItems = theme;
        this.excludedTour = excludedTour;
    }

    public static class TourViewHolder extends RecyclerView.ViewHolder {
        CheckBox checkBox;

        public TourViewHolder(View v) {
            super(v);
            checkBox = v.findViewById(R.id.checkBox1);
        }


    }


    @Override
    public void onBindViewHolder(TourViewHolder holder, final int position) {
        try {


            final PriceFilterItem item = tourItems.get(position);

            MyLog.i(item.getName(), "Test");
            holder.checkBox.setText(item.getName());
            holder.checkBox.setChecked(item.isChecked());
            // Storing the item on the view lets the listener act on whatever item the recycled row
            // shows at tap time.
            holder.checkBox.setTag(item);

            holder.checkBox.setOnClickListener(new View.OnClickListener() {

                public void onClick(View v) {

                    CheckBox cb = (CheckBox) v;
                    PriceFilterItem item = (PriceFilterItem) cb.getTag();
                    item.setChecked(cb.isChecked());

                    // Relies on PriceFilterItem's equals to match the excluded tour string; on a
                    // match only the box is cleared.
                    if (item.equals(excludedTour)) {

                        cb.setChecked(false);
                    }
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public TourViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {


        View itemView = LayoutInflater.from(parent.getContext()).
                inflate(R.layout.row, parent, false);

        lastHolder = new TourViewHolder(itemView);

        return lastHolder;


    }

    @Override
    public int getItemCount() {
        return tourItems.size();
    }


}
