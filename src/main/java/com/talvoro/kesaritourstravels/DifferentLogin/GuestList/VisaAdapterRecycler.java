/*
 * Adapter that shows one card per JsonVisaModel, labelled with that model's country. It keeps the
 * list passed to the constructor and getItemCount reads that list's size. Tapping a card stores
 * its position in selected_position and its text in guestName, then asks for a rebind so
 * onBindViewHolder can recolour the cards.
 */
package com.talvoro.kesaritourstravels.DifferentLogin.GuestList;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.talvoro.kesaritourstravels.R;
import com.talvoro.kesaritourstravels.utils.MyLog;

import java.util.ArrayList;
import java.util.List;

public class VisaAdapterRecycler extends RecyclerView.Adapter<VisaAdapterRecycler.RecyclerViewHolder> {
    List<String> myList = new ArrayList<>();
    List<JsonVisaModel> JsonVisaModels;
    /**
     * -1 means no card is selected, since no adapter position is negative.
     */
    int selected_position = -1;
    private String guestName = "";
    TextView Daytext, Curtext;

    public VisaAdapterRecycler(List<JsonVisaModel> myList) {

        this.JsonVisaModels = myList;
    }


    @NonNull
    @Override
    public RecyclerViewHolder onCreateViewHolder(@NonNull final ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.visa_layout, parent, false);
        return new RecyclerViewHolder(view);
    }


    @SuppressLint("ResourceType")
    @Override
    public void onBindViewHolder(@NonNull RecyclerViewHolder holder, final int position) {
        try {

            if (selected_position == position) {
                ((CardView) holder.itemView).setCardBackgroundColor(Color.parseColor("#66BB6A"));
                holder.nameTxt.setTextColor(Color.WHITE);
            } else {
                ((CardView) holder.itemView).setCardBackgroundColor(Color.parseColor("#9e9e9e"));
                holder.nameTxt.setTextColor(Color.WHITE);
            }


            // This check runs after the selection check and sets the text and card colour again,
            // so the colour a card ends with comes from isVisaDone: green when true, black
            // otherwise.
            if (JsonVisaModels.get(position).isVisaDone() == true) {
                holder.nameTxt.setTextColor(Color.WHITE);
                ((CardView) holder.itemView).setCardBackgroundColor(Color.parseColor("#66BB6A"));
            } else {
                holder.nameTxt.setTextColor(Color.WHITE);
                ((CardView) holder.itemView).setCardBackgroundColor(Color.parseColor("#000000"));
            }
            // The listener is set again on each bind, so a recycled view reports the position it
            // was last bound to.
            holder.itemView.setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            notifyItemChanged(selected_position);
                            selected_position = position;
                            notifyItemChanged(selected_position);
                            // The card text read here is the country set further down in this
                            // method.
                            guestName = holder.nameTxt.getText().toString();

                            MyLog.i("Guest Name ", guestName);
                            selected_position = position;
                            notifyDataSetChanged();


                        }
                    });

            // The label is set last; if any step throws, the catch below only prints the trace and
            // the card keeps its earlier state.
            holder.nameTxt.setText(JsonVisaModels.get(position).getCountry().toString());


        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    @Override
    public int getItemCount() {
        return JsonVisaModels.size();
    }

    public static class RecyclerViewHolder extends RecyclerView.ViewHolder {

        TextView nameTxt;


        public RecyclerViewHolder(View view) {

            super(view);
            // The view with id dateViewTxt is the one that shows the country.
            nameTxt = view.findViewById(R.id.dateViewTxt);


        }
    }

}
