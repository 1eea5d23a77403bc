/*
 * Adapter for the feedback categories list. It tracks at most one selected position and highlights
 * that row while the others stay gray. A tap re-binds the previously selected row and the tapped
 * row, so only one stays highlighted, and copies the tapped row's name into
 * FragmentFeedback.selectedQuery.
 */
package com.talvoro.kesaritourstravels.newLogin.Modules.Feedback;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.talvoro.kesaritourstravels.R;

import java.util.List;

public class GuestQueryListRecyclerAdapter extends RecyclerView.Adapter<GuestQueryListRecyclerAdapter.RecyclerViewHolder> {
    Context ctx;
    private List<guestQueryPOJO> guestQueryPOJOList;
    private List<guestQueryPOJO> mArrayList;
    /**
     * -1 means no selection; no position equals it, so every row binds gray.
     */
    int selected_position = -1;

    public GuestQueryListRecyclerAdapter(List<guestQueryPOJO> guestQueryPOJOList, Context ctx) {
        this.guestQueryPOJOList = guestQueryPOJOList;
        this.mArrayList = guestQueryPOJOList;
        this.ctx = ctx;
    }

    @Override
    public int getItemCount() {
        return guestQueryPOJOList.size();
    }

    @Override
    public void onBindViewHolder(RecyclerViewHolder holder, final int position) {
        try {
            if (selected_position == position) {
                // Here I am just highlighting the background
                holder.sectorTxt.setTextColor(Color.WHITE);
                // setBackground needs API 16; below that only the text color marks the selection.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
                    holder.itemView.setBackground(ContextCompat.getDrawable(ctx, R.drawable.rounded_btn_darkred));
            } else {
                holder.sectorTxt.setTextColor(Color.GRAY);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
                    holder.itemView.setBackground(ContextCompat.getDrawable(ctx, R.drawable.rounded_btn_light_gray));
            }

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Re-binds the old row before and the new row after the change. For example,
                    // tapping row 2 while row 0 is selected turns row 0 gray and row 2 white.
                    notifyItemChanged(selected_position);
                    selected_position = position;
                    notifyItemChanged(selected_position);
                    // Stores the untrimmed name, while the row shows the trimmed one.
                    FragmentFeedback.selectedQuery = guestQueryPOJOList.get(position).getName().toString();
                }
            });

            holder.sectorTxt.setText(guestQueryPOJOList.get(position).getName().toString().trim());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_layout_guest_query, parent, false);
        return new RecyclerViewHolder(view);
    }

    public static class RecyclerViewHolder extends RecyclerView.ViewHolder {
        TextView sectorTxt;

        public RecyclerViewHolder(View itemView) {
            super(itemView);
            sectorTxt = itemView.findViewById(R.id.sectorTxt);
        }
    }
}
