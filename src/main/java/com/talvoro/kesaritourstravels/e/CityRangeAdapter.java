/*
 * Shows each CityItem as a checkbox row and writes each tap back into its item, so the list the
 * caller passed in holds the current selection.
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

public class CityRangeAdapter extends RecyclerView.Adapter<CityRangeAdapter.CityViewHolder> {
    private List<CityItem> cityItems;
    /**
     * Stored from the constructor and compared in the click listener.
     */
    private String excludedCity;

    public CityRangeAdapter(List<CityItem> cityItems, String excludedCity, Context c) {

        this.cityItems = cityItems;
        this.excludedCity = excludedCity;
    }

    public class CityViewHolder extends RecyclerView.ViewHolder {
        CheckBox checkBox;

        public CityViewHolder(View v) {
            super(v);
            checkBox = v.findViewById(R.id.checkBox1);
        }


    }


    @Override
    public void onBindViewHolder(final CityViewHolder holder, final int position) {
        try {

            CityItem cityItem = cityItems.get(position);
            MyLog.i(cityItem.getName(), "cityrange");

            holder.checkBox.setText(cityItem.getName());
            holder.checkBox.setChecked(cityItem.isChecked());
            // The tag ties the view to the item bound now; since holders are recycled, the
            // listener reads the tag at click time instead of capturing position.
            holder.checkBox.setTag(cityItem);

            holder.checkBox.setOnClickListener(new View.OnClickListener() {

                public void onClick(View v) {
                    CheckBox cb = (CheckBox) v;
                    CityItem city = (CityItem) cb.getTag();
                    // When a tag is present, the box's new checked state is copied into the item.
                    if (city != null)
                        city.setChecked(cb.isChecked());
                    else if (city.equals(excludedCity))
                        cb.setChecked(false);

                }
            });

        } catch (Exception e) {
            // Any failure while binding is only printed, leaving the row as it was.
            e.printStackTrace();
        }
    }

    @Override
    public CityViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {


        View itemView = LayoutInflater.from(parent.getContext()).
                inflate(R.layout.row, parent, false);

        return new CityViewHolder(itemView);


    }

    @Override
    public int getItemCount() {
        return cityItems.size();
    }


}
