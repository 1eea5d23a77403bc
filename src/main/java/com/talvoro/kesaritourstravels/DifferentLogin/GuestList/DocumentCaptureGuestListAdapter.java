/*
 * Binds a list of CruiseItem guests into rows that each show a full name and a tour code, and
 * tracks which row was tapped. A tap records the row position in selected_position and copies the
 * row's displayed name text into guestName. The rows are then redrawn so that the current
 * selection can be shown.
 */
package com.talvoro.kesaritourstravels.DifferentLogin.GuestList;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talvoro.kesaritourstravels.R;
import com.talvoro.kesaritourstravels.model.CruiseItem;
import com.talvoro.kesaritourstravels.utils.MyLog;

import java.util.ArrayList;
import java.util.List;

public class DocumentCaptureGuestListAdapter extends RecyclerView.Adapter<DocumentCaptureGuestListAdapter.RecyclerViewHolder> {

    List<CruiseItem> jsonTourModels;
    TextView Curtext, Daytext;
    List<String> myList = new ArrayList<>();
    /**
     * Starts at 0, so the first row counts as selected before any tap.
     */
    int selected_position = 0;
    /**
     * Holds the text read back from the tapped row's name view, i.e. "first last" as set during
     * binding, not the raw model fields.
     */
    private String guestName = "";

    public DocumentCaptureGuestListAdapter(List<CruiseItem> exampleArrayList1) {
        this.jsonTourModels = exampleArrayList1;
    }

    @Override
    public int getItemCount() {
        return jsonTourModels.size();
    }

    @Override
    public void onBindViewHolder(RecyclerViewHolder holder, final int position) {
        try {
            // The listener is attached before the texts are set, so it is in place even if a later
            // line throws. It captures the position the row was bound at.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Notifies the old position and then the new one so that both rows rebind.
                    // notifyDataSetChanged below then redraws every row anyway.
                    notifyItemChanged(selected_position);
                    selected_position = position;
                    notifyItemChanged(selected_position);
                    guestName = holder.nameTxt.getText().toString();
                    MyLog.i("Guest Name ", guestName);
                    selected_position = position;
                    notifyDataSetChanged();
                }
            });

            // With first name "A" and last name "B" this shows "A B". A null part throws here, and
            // the catch only prints it, leaving this row's texts unset.
            holder.nameTxt.setText(jsonTourModels.get(position).getFirstName().toString() + " " + jsonTourModels.get(position).getLastName().toString());

            holder.tourCode.setText(jsonTourModels.get(position).getTourCode().toString());
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public DocumentCaptureGuestListAdapter.RecyclerViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.dayact_layout, viewGroup, false);
        return new RecyclerViewHolder(view);
    }

    public static class RecyclerViewHolder extends RecyclerView.ViewHolder {
        TextView nameTxt;
        TextView tourCode;


        public RecyclerViewHolder(View v) {
            super(v);

            // The name goes into the view with id dateViewTxt in dayact_layout.
            nameTxt = v.findViewById(R.id.dateViewTxt);
            tourCode = v.findViewById(R.id.tourCode);
        }

    }
}
