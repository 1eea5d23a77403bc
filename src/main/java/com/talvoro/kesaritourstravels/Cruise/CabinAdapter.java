/*
 * Shows cabin entries from ItineraryModel objects as card rows in a RecyclerView, with one label
 * per card. The holder looks up that label once per inflated card, and each bind only writes text
 * into it.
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

public class CabinAdapter extends RecyclerView.Adapter<CabinAdapter.CabinViewHolder> {
    private List<ItineraryModel> cabins;

    public static class CabinViewHolder extends RecyclerView.ViewHolder {
        TextView placeLabel;

        public CabinViewHolder(View v) {
            super(v);
            placeLabel = v.findViewById(R.id.loadPlace);
        }
    }

    /**
     * The caller's list is kept, not copied, so its later changes show once the owner calls a
     * notify method.
     */
    public CabinAdapter(List<ItineraryModel> cabins) {
        this.cabins = cabins;
    }

    @Override
    public CabinViewHolder onCreateViewHolder(ViewGroup parent,
                                              int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.cabin_cardlayout, parent, false);
        return new CabinViewHolder(v);
    }

    @Override
    public void onBindViewHolder(CabinViewHolder holder, int position) {
        try{
            // A name of "Balcony" and a detail of "Deck 8" give "Balcony - Deck 8"; on any
            // exception the card keeps its recycled text.
            holder.placeLabel.setText(cabins.get(position).getCabinName()+" - "+cabins.get(position).getCabinDetail());
        }
        catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return cabins.size();
    }
}
