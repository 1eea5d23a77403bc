/*
 * Binds a list of visa document detail entries to RecyclerView rows, one row per entry.
 * onCreateViewHolder inflates the row layout, and the holder caches its two text views.
 * onBindViewHolder puts both document strings, joined by a space, into the first text view, hides
 * that view when doc1 is empty, and sets the style of both views from the entry's head marker. The
 * list is held by reference, so later changes to it show only after a notify call.
 */
package com.talvoro.kesaritourstravels.DifferentLogin.VisaDocuments;

import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talvoro.kesaritourstravels.R;

import java.util.List;

public class VisaDetailsRecycler_Adapter extends RecyclerView.Adapter<VisaDetailsRecycler_Adapter.RecyclerViewHolder> {

    private List<VisaDocDetailPOJO> visaDocDetailPOJOS;

    public VisaDetailsRecycler_Adapter(List<VisaDocDetailPOJO> visaDocPOJOS) {
        this.visaDocDetailPOJOS = visaDocPOJOS;
    }

    @Override
    public int getItemCount() {
        return visaDocDetailPOJOS.size();
    }

    @Override
    public void onBindViewHolder(RecyclerViewHolder holder, int position) {
        VisaDocDetailPOJO visaDocDetailPOJO = visaDocDetailPOJOS.get(position);
        // Visibility depends on doc1 alone; a non-empty doc2 does not keep the row text visible.
        holder.document1.setVisibility(visaDocDetailPOJO.getDoc1().isEmpty() ? View.GONE : View.VISIBLE);
        holder.document1.setText(visaDocDetailPOJO.getDoc1() + " " + visaDocDetailPOJO.getDoc2());
        // The comparison ignores case, so "b" also bolds. The else branch is needed because
        // holders are reused: without the reset, a row last bound to a bold entry would stay bold.
        if (visaDocDetailPOJO.getHead().equalsIgnoreCase("B")) {
            // Passing the current typeface keeps the font family and changes only the style.
            holder.document1.setTypeface(holder.document1.getTypeface(), Typeface.BOLD);
            holder.document2.setTypeface(holder.document2.getTypeface(), Typeface.BOLD);
        } else {
            holder.document1.setTypeface(Typeface.DEFAULT);
            holder.document2.setTypeface(Typeface.DEFAULT);
        }
    }

    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; the parent is passed
        // only so its layout params apply.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.visadetails_rowlayout, parent, false);
        return new RecyclerViewHolder(itemView);
    }

    public static class RecyclerViewHolder extends RecyclerView.ViewHolder {
        TextView document1, document2;

        public RecyclerViewHolder(View itemView) {
            super(itemView);
            document1 = itemView.findViewById(R.id.document1);
            document2 = itemView.findViewById(R.id.document2);
        }
    }

}
