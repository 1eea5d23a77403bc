/*
 * Shows each guest of a form group as a card with a form number and a three-part name. The
 * constructor copies the given list, and that copy alone drives the row count and binding. A
 * second list, items, is kept separately through setDataSet and getDataSet.
 */
package com.talvoro.kesaritourstravels.DifferentLogin.GuestList;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talvoro.kesaritourstravels.R;

import java.util.ArrayList;
import java.util.List;

public class GuestFormWiseAdapter extends RecyclerView.Adapter<GuestFormWiseAdapter.RecyclerViewHolder> {

    private List<GuestListArrayResponse> guestListPOJOs;
    private Context ctx;
    private Intent callIntent;
    private ArrayList<GuestListArrayResponse> items;

    public GuestFormWiseAdapter(List<GuestListArrayResponse> guestListPOJOs, Context context) {
        // The list is copied into a new ArrayList, so later adds or removes on the caller's list
        // do not change the rows. The element objects themselves are still shared.
        this.guestListPOJOs = new ArrayList<GuestListArrayResponse>(guestListPOJOs);
        this.ctx = context;
    }

    public ArrayList<GuestListArrayResponse> getDataSet() {
        return items;
    }

    @Override
    public int getItemCount() {
        return guestListPOJOs.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Each position gets its own view type, so RecyclerView reuses a holder only for the same
        // position.
        return position;
    }

    @Override
    public void onBindViewHolder(RecyclerViewHolder holder, int position) {
        try {
            holder.formNoTxt.setText(guestListPOJOs.get(position).getfTNO());
            // With parts "A", "B" and "C" this shows "A B C". String concatenation turns a null
            // part into the text "null" rather than throwing.
            holder.nameTxt.setText(guestListPOJOs.get(position).getfFNAME() +" " + guestListPOJOs.get(position).getfMNAME() + " " + guestListPOJOs.get(position).getfSNAME());
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.guest_cardlayout, viewGroup, false);
        return new RecyclerViewHolder(view);
    }



    /**
     * Stores the list and requests a redraw, but getItemCount and onBindViewHolder read
     * guestListPOJOs, not items.
     */
    public void setDataSet(ArrayList<GuestListArrayResponse> items) {
        this.items = items;
        notifyDataSetChanged();
    }


    public static class RecyclerViewHolder extends RecyclerView.ViewHolder {
        TextView formNoTxt,nameTxt;

        public RecyclerViewHolder(View v) {
            super(v);
            nameTxt = v.findViewById(R.id.nameTxt);
            formNoTxt = v.findViewById(R.id.formNoTxt);
        }

    }

}
