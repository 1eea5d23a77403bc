/*
 * Shows itinerary entries as a vertical list of cards, one per ItineraryModel. onCreateViewHolder
 * inflates the card and the holder looks up its three text views once; onBindViewHolder then fills
 * them from the entry at that position.
 */
package com.talvoro.kesaritourstravels.TailorMade;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talvoro.kesaritourstravels.R;
import com.talvoro.kesaritourstravels.model.ItineraryModel;

import java.util.List;

public class ItineraryAdapter extends RecyclerView.Adapter<ItineraryAdapter.ItineraryViewHolder> {

    private List<ItineraryModel> items;

    public ItineraryAdapter(List<ItineraryModel> dataSet1, int layout) {
        this.items = dataSet1;
    }

    @Override
    public void onBindViewHolder(ItineraryAdapter.ItineraryViewHolder holder, int position) {
        // The day number is prefixed with "Day ", so getDay() returning 3 shows "Day 3".
        holder.dayText.setText("Day "+items.get(position).getDay());
        holder.placeText.setText(items.get(position).getPlace());
        holder.detailText.setText(items.get(position).getItineraryData());
    }


    @Override
    public ItineraryAdapter.ItineraryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the card itself; passing parent
        // still lets the card's layout params be resolved.
        View itemView = LayoutInflater.
                from(parent.getContext()).
                inflate(R.layout.itinerary_cardlayout, parent, false);

        return new ItineraryAdapter.ItineraryViewHolder(itemView);
    }



    // Return the size of your dataset (invoked by the layout manager)
    @Override
    public int getItemCount() {
        return items.size();
    }

    // Provide a reference to the views for each data item
    public static class ItineraryViewHolder extends RecyclerView.ViewHolder {


        TextView dayText;
        TextView placeText;
        TextView detailText;


        /**
         * Caching the views here means binding does not repeat the findViewById lookups each time
         * a card is reused.
         */
        public ItineraryViewHolder(View itemView) {
            super(itemView);
            dayText = itemView.findViewById(R.id.noOfday);
            placeText = itemView.findViewById(R.id.loadPlace);
            detailText = itemView.findViewById(R.id.itineraryDataTxt);
        }

    }
}
