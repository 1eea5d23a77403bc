/*
 * Binds hotel costing rows into cards: hotel, category, twin, triple, single and child rates, and
 * a validity range. The adapter keeps the caller's list reference itself, so changes to that list
 * show here once the adapter is notified. Validity dates arrive as a server timestamp and are
 * shown as day-month-year, with "-" standing in for empty values.
 */
package com.talvoro.kesaritourstravels.NewTailorMadeHolidays;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talvoro.kesaritourstravels.R;
import com.talvoro.kesaritourstravels.model.ItineraryModel;

import java.text.SimpleDateFormat;
import java.util.List;

public class CostingAdapter extends RecyclerView.Adapter<CostingAdapter.CostingViewHolder> {
    private List<ItineraryModel> items;

    public CostingAdapter(List<ItineraryModel> items, int itemLayout) {
        this.items = items;
    }

    /**
     * Each rate value is shown through its toString() as is, with no formatting or currency added.
     */
    @Override
    public void onBindViewHolder(CostingViewHolder holder, int i) {
        ItineraryModel item = items.get(i);
        // Both formatters are built on every bind; the server pattern includes a time part, which
        // the dd-MM-yyyy output drops.
        SimpleDateFormat serverDate = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
        SimpleDateFormat appDate = new SimpleDateFormat("dd-MM-yyyy");
        holder.hotelText.setText(item.getHotel().toString());
        holder.twinText.setText(item.getTwin().toString());
        holder.tripleText.setText(item.getTriple().toString());
        holder.singleText.setText(item.getSingle().toString());
        holder.childWithBedText.setText(item.getChildWithBed().toString());
        holder.childWithoutBedText.setText(item.getChildWithoutBed().toString());
        String fromdate = item.getValidFrom().toString(); String todate = item.getValidTo().toString();
        // An empty category is shown as "-" so the field never appears blank.
        if (!item.getCategory().toString().equalsIgnoreCase("")) {
            holder.categoryText.setText(item.getCategory().toString());
        } else {
            holder.categoryText.setText("-");
        }
        // Valid from
        if (!fromdate.equalsIgnoreCase("")) {
            try {
                // Parsing with the server pattern and formatting with the app pattern keeps only
                // day, month and year; text that does not match the server pattern is only logged,
                // and no text is set on the view.
                String converted_date = appDate.format(serverDate.parse(fromdate));
                holder.validFromText.setText(converted_date);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            holder.validFromText.setText("-");
        }
        // Valid to
        if (!todate.equalsIgnoreCase("")) {
            try {
                // Same conversion as the valid-from date; a parse failure here also sets no text.
                String converted_date = appDate.format(serverDate.parse(todate));
                holder.validToText.setText(converted_date);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            holder.validToText.setText("-");
        }

    }

    @Override
    public CostingViewHolder onCreateViewHolder(ViewGroup viewGroup, int i)
    {
        View view= LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.costing_cardlayout,viewGroup,false);
        return new CostingAdapter.CostingViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class CostingViewHolder extends RecyclerView.ViewHolder {
        TextView hotelText,categoryText,twinText,tripleText,singleText,childWithBedText,childWithoutBedText,validFromText,validToText;
        /**
         * Looks up the nine text views once per created card, so binding only assigns strings.
         */
        public CostingViewHolder(View itemView) {
            super(itemView);
            hotelText = itemView.findViewById(R.id.hotelTxt);
            categoryText = itemView.findViewById(R.id.categoryTxt);
            twinText = itemView.findViewById(R.id.twinTxt);
            tripleText = itemView.findViewById(R.id.tripleTxt);
            singleText = itemView.findViewById(R.id.singleTxt);
            childWithBedText = itemView.findViewById(R.id.child_with_BedTxt);
            childWithoutBedText = itemView.findViewById(R.id.child_wo_BedTxt);
            validFromText = itemView.findViewById(R.id.validFromTxt);
            validToText = itemView.findViewById(R.id.validToTxt);
        }
    }
}
