/*
 * Lists AwardYear entries in a RecyclerView, one row_awards card per year, with the year in one
 * text view and all of that year's awards stacked in another.
 */
package com.talvoro.kesaritourstravels.a;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.talvoro.kesaritourstravels.R;

import java.util.List;

public class AwardsAdapter extends RecyclerView.Adapter<AwardsAdapter.AwardViewHolder> {


    private List<AwardYear> awardList;

    public AwardsAdapter(List<AwardYear> awardList, Context c) {

        this.awardList = awardList;

    }

    /**
     * Keeps only the two text views used when binding.
     */
    public class AwardViewHolder extends RecyclerView.ViewHolder {
        TextView yearText;
        TextView awardsText;

        public AwardViewHolder(View v) {
            super(v);
            awardsText = v.findViewById(R.id.awardTV);
            ImageView awardImage = v.findViewById(R.id.awardImage);
            yearText = v.findViewById(R.id.awardsYearTV);
            CardView awardsCardView = v.findViewById(R.id.awardsCardview);

        }


    }


    @Override
    public void onBindViewHolder(AwardViewHolder holder, final int position) {


        holder.yearText.setText(awardList.get(position).getYear());
        List<String> awards = awardList.get(position).getAwards();
        // Clearing first matters because recycled holders still carry the previous year's lines,
        // and the loop only appends.
        holder.awardsText.setText("");
        // Each award gets a fixed symbol prefix and its own line; awards A and B give the symbol
        // and A, a newline, the symbol and B, then a trailing newline.
        for (int i = 0; i < awards.size(); i++) {
            String award = awards.get(i).toString();
            holder.awardsText.append("\uD83C\uDFC6 " + award);
            holder.awardsText.append("\n");
        }

    }

    @Override
    public AwardViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {


        View itemView = LayoutInflater.from(parent.getContext()).
                inflate(R.layout.row_awards, parent, false);

        return new AwardViewHolder(itemView);


    }

    @Override
    public int getItemCount() {
        return awardList.size();
    }


}
