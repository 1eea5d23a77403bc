/*
 * Draws one card per ItineraryModel day: a heading with the day number and header, the details
 * text or "Not Available", and a meal row only when a meal type is present. The constructor copies
 * the given list, so a built adapter's rows never change. ItineraryDetailsActivity instead builds
 * a new adapter whenever the language changes. Binding also records day numbers in the activity's
 * static dayandtitlelist.
 */
package com.talvoro.kesaritourstravels.NewItineraryLayout;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talvoro.kesaritourstravels.R;
import com.talvoro.kesaritourstravels.model.ItineraryModel;
import com.talvoro.kesaritourstravels.utils.MyLog;

import java.util.ArrayList;
import java.util.List;

public class ItineraryDetailsRecycler_Adapter
        extends RecyclerView.Adapter<ItineraryDetailsRecycler_Adapter.RecyclerViewHolder> {
    private List<String> detailslist = new ArrayList<>();

    private List<ItineraryModel> jsonItineraryModelList;

    private Context ctx;

    public ItineraryDetailsRecycler_Adapter(List<ItineraryModel> jsonItineraryModelList, Context context) {
        // Copies the list, so later changes the activity makes to its lists do not reach this
        // adapter.
        this.jsonItineraryModelList = new ArrayList<>(jsonItineraryModelList);
        this.ctx = context;
    }

    @Override
    public int getItemCount() {
        return jsonItineraryModelList.size();
    }

    @Override
    public void onBindViewHolder(final RecyclerViewHolder holder, final int i) {
        ////////////  DAY /////////////

        if (!(jsonItineraryModelList.get(i).getFullHeader().equals(""))) {
            String dayNo = jsonItineraryModelList.get(i).getDayNo();
            // Runs on every bind, including rebinds while scrolling, so the same day number can be
            // appended more than once.
            ItineraryDetailsActivity.dayandtitlelist.add(dayNo);
            MyLog.d("dayandtitlelist", String.valueOf(ItineraryDetailsActivity.dayandtitlelist));
            holder.day_no.setText("Day " + jsonItineraryModelList.get(i).getDayNo() + " " + jsonItineraryModelList.get(i).getFullHeader());
        } else {
            holder.day_no.setText("Day " + jsonItineraryModelList.get(i).getDayNo());
        }
        ////////////  DETAILS /////////////

        if (!(jsonItineraryModelList.get(i).getFullDetails().equals(""))) {
            holder.itineraryDataTxt.setText(jsonItineraryModelList.get(i).getFullDetails().toString());
        } else {
            holder.itineraryDataTxt.setText("Not Available");
        }
        ////////////  Meals /////////////

        if (!(jsonItineraryModelList.get(i).getMealType().equalsIgnoreCase(""))) {
            holder.linearLayoutMealType.setVisibility(View.VISIBLE);
            holder.mealTypeTxt.setText(jsonItineraryModelList.get(i).getMealType().toString());
        } else {
            holder.linearLayoutMealType.setVisibility(View.GONE);
        }
    }

    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.
                from(parent.getContext()).
                inflate(R.layout.itinerarydetails_cardlayout, parent, false);
        return new RecyclerViewHolder(itemView);
    }

    public static class RecyclerViewHolder extends RecyclerView.ViewHolder {
        TextView day_no;
        TextView itineraryDataTxt;
        TextView mealTypeTxt;
        LinearLayout linearLayoutMealType;

        public RecyclerViewHolder(View itemView) {
            super(itemView);

            day_no = itemView.findViewById(R.id.noOfday);
            itineraryDataTxt = itemView.findViewById(R.id.itineraryDataTxt);
            mealTypeTxt = itemView.findViewById(R.id.mealTypeTxt);
            linearLayoutMealType = itemView.findViewById(R.id.llMealType);
        }
    }
}
