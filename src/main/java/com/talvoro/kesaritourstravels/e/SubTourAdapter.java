/*
 * Shows each SubTourList.FilterOption from an array as a checkbox row and copies each tap into the
 * option through setSelected, so the caller's array carries the selection. The row count is the
 * array's length.
 */
package com.talvoro.kesaritourstravels.e;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.recyclerview.widget.RecyclerView;

import com.talvoro.kesaritourstravels.R;
import com.talvoro.kesaritourstravels.SubTourList;
import com.talvoro.kesaritourstravels.utils.MyLog;

public class SubTourAdapter extends RecyclerView.Adapter<SubTourAdapter.SubTourViewHolder> {
    /**
     * Holds whichever holder onCreateViewHolder built last; it is replaced on each call.
     */
    SubTourViewHolder lastHolder;
    private SubTourList.FilterOption[] subTourItems;
    private String excludedTour;

    public SubTourAdapter(SubTourList.FilterOption[] subCatList, String excludedTour, Context c) {

        this.subTourItems = subCatList;
        this.excludedTour = excludedTour;
    }

    public static class SubTourViewHolder extends RecyclerView.ViewHolder {
        CheckBox checkBox;

        public SubTourViewHolder(View v) {
            super(v);
            checkBox = v.findViewById(R.id.checkBox1);
        }


    }


    @Override
    public void onBindViewHolder(SubTourViewHolder holder, final int position) {
        try {


            final SubTourList.FilterOption item = subTourItems[position];

            MyLog.i(item.getName(), "Test");
            holder.checkBox.setText(item.getName());
            holder.checkBox.setChecked(item.isSelected());
            // The listener reads the item from the tag at click time, because a recycled holder
            // may be rebound to another option.
            holder.checkBox.setTag(item);

            holder.checkBox.setOnClickListener(new View.OnClickListener() {

                public void onClick(View v) {

                    CheckBox cb = (CheckBox) v;
                    SubTourList.FilterOption item = (SubTourList.FilterOption) cb.getTag();
                    item.setSelected(cb.isChecked());

                    // Compares the option with the excluded tour string using the option's own
                    // equals; on a match the box is shown unchecked.
                    if (item.equals(excludedTour)) {

                        cb.setChecked(false);
                    }
                }
            });

        } catch (Exception e) {
            // Binding errors are only printed.
            e.printStackTrace();
        }
    }

    @Override
    public SubTourViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {


        View itemView = LayoutInflater.from(parent.getContext()).
                inflate(R.layout.row, parent, false);

        lastHolder = new SubTourViewHolder(itemView);

        return lastHolder;


    }

    @Override
    public int getItemCount() {
        return subTourItems.length;
    }


}
