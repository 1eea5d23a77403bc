/*
 * Binds FlightListSubPOJO rows to flightlist_layout rows in a RecyclerView. The constructor copies
 * the given list twice: TourModelListReView drives getItemCount and onBindViewHolder, while items
 * is a separate copy read and replaced through getDataSet and setDataSet. RecyclerViewHolder looks
 * up the five text views once for each inflated row, and onBindViewHolder fills them for each
 * position.
 */
package com.talvoro.kesaritourstravels.newLogin.Modules.ReservationInfo.Flight;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talvoro.kesaritourstravels.R;

import java.util.ArrayList;
import java.util.List;

public class FlightList_RecyclerViewAdapter extends RecyclerView.Adapter<FlightList_RecyclerViewAdapter.RecyclerViewHolder> {
    private List<FlightListSubPOJO> TourModelListReView;
    private ArrayList<FlightListSubPOJO> items;
    private Context myContext;

    public FlightList_RecyclerViewAdapter(List<FlightListSubPOJO> mlist, Context context) {
        // Copying means later changes to the caller's list do not alter the rows. A null list
        // throws NullPointerException here.
        this.TourModelListReView = new ArrayList<>(mlist);
        this.myContext = context;

        this.items = new ArrayList<>(mlist);
    }

    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with attachToRoot false lets the RecyclerView attach the row itself.
        View myView = LayoutInflater.from(parent.getContext()).inflate(R.layout.flightlist_layout, parent, false);
        return new RecyclerViewHolder(myView);
    }

    @Override
    public int getItemCount() {
        return TourModelListReView.size();
    }

    public ArrayList<FlightListSubPOJO> getDataSet() {
        return items;
    }

    @Override
    public void onBindViewHolder(RecyclerViewHolder holder, int position) {
        try {
            holder.date.setText(TourModelListReView.get(position).getFLT_DATE());
            // Builds text such as "AB12 - 10:15 - 12:40" from FLT_CODE, D_TIME and A_TIME. String
            // concatenation prints a null field as the text null.
            holder.vehiclecodeTxt.setText(TourModelListReView.get(position).getFLT_CODE() +
                    " - " + TourModelListReView.get(position).getD_TIME() + " - " +
                    TourModelListReView.get(position).getA_TIME());
            holder.journeyDescTxt.setText(TourModelListReView.get(position).getTM_SNM() + "(" +
                    TourModelListReView.get(position).getTM_SDESC() + ")");
            holder.statusTxt.setText(TourModelListReView.get(position).getTM_SSTATUS());

            // vusa is shown only for a non-null, non-empty DBFNAME. Both other cases hide it with
            // GONE, which also resets a recycled row where it was shown before.
            if(TourModelListReView.get(position).getDBFNAME()!=null)
            {
                if (!TourModelListReView.get(position).getDBFNAME().toString().isEmpty())
                {
                    holder.vusaTxt.setVisibility(View.VISIBLE);
                }
                else
                {
                    holder.vusaTxt.setVisibility(View.GONE);
                }
            }
            else
            {
                holder.vusaTxt.setVisibility(View.GONE);
            }

        } catch (Exception e) {
            // An exception is printed and skipped, so the row keeps whatever the earlier setText
            // calls, or a previous binding, left in it.
            e.printStackTrace();
        }
    }

    public void setDataSet(ArrayList<FlightListSubPOJO> myModels) {
        this.items = myModels;
        notifyDataSetChanged();
    }

    public static class RecyclerViewHolder extends RecyclerView.ViewHolder {
        TextView date, vehiclecodeTxt, journeyDescTxt, statusTxt, vusaTxt;

        public RecyclerViewHolder(View view) {
            super(view);

            this.date = view.findViewById(R.id.date);
            this.vehiclecodeTxt = view.findViewById(R.id.vehiclecodeTxt);
            this.journeyDescTxt = view.findViewById(R.id.journeyDescTxt);
            this.statusTxt = view.findViewById(R.id.statusTxt);
            this.vusaTxt = view.findViewById(R.id.vusa);
        }
    }
}
