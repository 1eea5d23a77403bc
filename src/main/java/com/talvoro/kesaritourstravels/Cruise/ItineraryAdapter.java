/*
 * Renders a list of ItineraryModel objects as day-by-day cards in a RecyclerView, each showing a
 * day label, a place and a description. The views are looked up once in the holder when a card is
 * inflated, and onBindViewHolder fills them for the row at the given position.
 */
package com.talvoro.kesaritourstravels.Cruise;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talvoro.kesaritourstravels.R;
import com.talvoro.kesaritourstravels.model.ItineraryModel;

import java.util.List;

public class ItineraryAdapter extends RecyclerView.Adapter<ItineraryAdapter.ItineraryViewHolder> {
    private List<ItineraryModel> itineraries;

    public static class ItineraryViewHolder extends RecyclerView.ViewHolder {
        TextView dayLabel, placeLabel, descriptionLabel;

        public ItineraryViewHolder(View v) {
            super(v);
            dayLabel = v.findViewById(R.id.noOfday);
            placeLabel = v.findViewById(R.id.loadPlace);
            descriptionLabel = v.findViewById(R.id.itineraryDataTxt);
        }
    }

    /**
     * The list is stored by reference, not copied, so changes made to it by the owner show once a
     * notify method is called.
     */
    public ItineraryAdapter(List<ItineraryModel> itineraries) {
        this.itineraries = itineraries;
    }

    @Override
    public ItineraryViewHolder onCreateViewHolder(ViewGroup parent,
                                              int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.itinerary_cardlayout, parent, false);
        return new ItineraryViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ItineraryViewHolder holder, int position) {
        try{
            // A day value of 3 shows as "Day 3"; any exception is printed, and the fields not yet
            // set keep their recycled text.
            holder.dayLabel.setText("Day "+ itineraries.get(position).getDay());
            holder.placeLabel.setText(itineraries.get(position).getPlace());
            holder.descriptionLabel.setText(itineraries.get(position).getDescription());
        }
        catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return itineraries.size();
    }
}
