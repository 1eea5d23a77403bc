/*
 * Lists document titles and highlights the single tapped row, publishing its title through the
 * static field DocumentCapture.Value. The selection lives in selectedPosition. Each tap changes it
 * and rebinds all rows, so the highlight moves from the previous row to the new one.
 */
package com.talvoro.kesaritourstravels.DifferentLogin.GuestList;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talvoro.kesaritourstravels.R;

import java.util.List;

public class  GuestDocListRecycler_Adapter extends RecyclerView.Adapter<GuestDocListRecycler_Adapter.RecyclerViewHolder> {
    private String TAG = getClass().getSimpleName();
    private List<GuestDocumentSubPOJO> OrdersListReView;
    private Context context;
    /**
     * -1 means no row is selected, so every row starts with a white background.
     */
    int selectedPosition = -1;
    public GuestDocListRecycler_Adapter(List<GuestDocumentSubPOJO> OrdersList, Context context) {
        this.OrdersListReView = OrdersList;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return OrdersListReView.size();
    }

    @Override
    public void onBindViewHolder(GuestDocListRecycler_Adapter.RecyclerViewHolder customViewHolder, final int i) {
        try {
            // Every bind sets the colour for both cases. This matters because recycled row views
            // would otherwise keep a stale black background.
            if (selectedPosition == i) {
                customViewHolder.itemView.setBackgroundColor(Color.parseColor("#000000"));
            } else {
                customViewHolder.itemView.setBackgroundColor(Color.parseColor("#ffffff"));
            }
            customViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The full rebind is what clears the previous row's highlight; notifying only
                    // the new row would leave two rows black.
                    selectedPosition = i;
                    notifyDataSetChanged();
                    // Each tap overwrites the static field, so it holds the title of the most
                    // recently tapped row.
                    DocumentCapture.Value = OrdersListReView.get(i).getTitle();


                }
            });

            customViewHolder.docName.setText(OrdersListReView.get(i).getTitle());
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public GuestDocListRecycler_Adapter.RecyclerViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.doc_list_rowlayout, viewGroup, false);

        return new GuestDocListRecycler_Adapter.RecyclerViewHolder(view);
    }


    public static class RecyclerViewHolder extends RecyclerView.ViewHolder {
        TextView docName;

        public RecyclerViewHolder(View view) {
            super(view);

            docName = view.findViewById(R.id.docName);
        }
    }
}
