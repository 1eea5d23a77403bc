/*
 * Shows the feedback categories as selectable chips and allows a single selection. Tapping a chip
 * highlights it, restores the previously highlighted chip and copies the tapped item's name into
 * GuestAudioFeedbackActivity.feedbackType, which the activity reads when it records and submits.
 */
package com.talvoro.kesaritourstravels.GuestAudioFeedback;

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
import com.talvoro.kesaritourstravels.newLogin.Modules.Feedback.guestQueryPOJO;

import java.util.List;

public class GuestQueryAdapter extends RecyclerView.Adapter<GuestQueryAdapter.QueryViewHolder> {
    /**
     * Holds the adapter position of the highlighted row. -1 means nothing is selected yet.
     */
    int selectedPosition = -1;
    Context context;
    private List<guestQueryPOJO> queries;
    private List<guestQueryPOJO> items;

    //getting the context and query list with constructor
    public GuestQueryAdapter(List<guestQueryPOJO> queries, Context context) {
        this.queries = queries;
        this.items=queries;
        this.context = context;
    }

    /**
     * Styles the row as selected (white text, dark red background) or unselected (gray text, light
     * gray background), attaches the tap handler and sets the label. The background is changed
     * only from API 16, where View.setBackground was added.
     */
    @Override
    public void onBindViewHolder(final QueryViewHolder holder, final int position) {
        try{
            if (selectedPosition == position) {
                holder.textView.setTextColor(Color.WHITE);
                if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    holder.itemView.setBackground(ContextCompat.getDrawable(context, R.drawable.rounded_btn_darkred));
                }
            } else {
                holder.textView.setTextColor(Color.GRAY);
                if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    holder.itemView.setBackground(ContextCompat.getDrawable(context, R.drawable.rounded_btn_light_gray));
                }
            }

            // The old row is notified before the position changes and the new row after, so both
            // are rebound and only one stays highlighted. For example, with row 0 selected, a tap
            // on row 2 rebinds rows 0 and 2, highlights row 2 and sets feedbackType to item 2's
            // name. The position used is the one captured when the row was bound.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try{
                        notifyItemChanged(selectedPosition);
                        selectedPosition = position;
                        notifyItemChanged(selectedPosition);
                        GuestAudioFeedbackActivity.feedbackType = queries.get(position).getName().toString();
                    }catch (Exception ex){
                        ex.printStackTrace();
                    }
                }
            });
            // The label is trimmed, but feedbackType receives the untrimmed name.
            holder.textView.setText(queries.get(position).getName().toString().trim());
        }catch (Exception ex){
            ex.printStackTrace();
        }

    }

    //this method will inflate the custom layout and return as viewholder
    @Override
    public QueryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        View listItem= layoutInflater.inflate(R.layout.row_layout_guest_feedback_query, parent, false);
        return new QueryViewHolder(listItem);
    }

    @Override
    public int getItemCount() {
        return queries.size();
    }

    /**
     * Caches the sectorTxt label so that binding does not look it up again.
     */
    public static class QueryViewHolder extends RecyclerView.ViewHolder{

        TextView textView;
        public QueryViewHolder(View itemView) {
            super(itemView);
            this.textView=itemView.findViewById(R.id.sectorTxt);
        }
    }
}
