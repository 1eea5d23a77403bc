/*
 * Feeds a RecyclerView with one card per itinerary entry, showing series, name with code, a date
 * range, a days and nights line and the visiting region. The adapter works on its own copy of the
 * list it is given, so binding and clicks both index that copy. Each card's root layout carries
 * its holder as a tag. That lets the one shared click listener find the tapped row and open
 * ItineraryDetailsActivity with that entry's id, a display name, the whole list as JSON and the
 * tapped position.
 */
package com.talvoro.kesaritourstravels.NewItineraryLayout;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talvoro.kesaritourstravels.R;
import com.talvoro.kesaritourstravels.model.ItineraryModel;

import com.google.gson.Gson;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

public class NewItineraryRecycler_Adapter extends RecyclerView.Adapter<NewItineraryRecycler_Adapter.RecyclerViewHolder>
{
    private List<ItineraryModel> jsonItineraryModelList;
    private Context ctx;
    private static ItineraryModel jsonItineraryModel;

    public NewItineraryRecycler_Adapter(List<ItineraryModel> jsonItineraryModelList, Context context) {
        // Copying into a new ArrayList means later adds or removes on the caller's list do not
        // change what this adapter shows or what a click indexes.
        this.jsonItineraryModelList = new ArrayList<>(jsonItineraryModelList);
        this.ctx = context;
    }

    @Override
    public int getItemCount() {

        return jsonItineraryModelList.size();
    }

    @Override
    public void onBindViewHolder(RecyclerViewHolder recyclerViewHolder, int i)
    {
        // Dates
        String fromdate=jsonItineraryModelList.get(i).getFromDate();
        String todate=jsonItineraryModelList.get(i).getToDate();
        // Hotel nights are one less than the day count, so "5" gives 4 and the card reads "5 Days
        // 4 Hotel Nights"; a day count that is not a whole number makes parseInt throw here.
        int num_nights= Integer.parseInt(jsonItineraryModelList.get(i).getNoOfDays().toString().trim())-1;
        String Nights=String.valueOf(num_nights);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Calendar m_calendar_frm = new GregorianCalendar();
        Calendar m_calendar_to = new GregorianCalendar();

        Date date=null;
        Date date2=null;
        // A date that fails the yyyy-MM-dd parse leaves its Date null, and the card then shows the
        // raw string instead of the reformatted one.
        try {
            date = sdf.parse(fromdate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        try {
            date2= sdf.parse(todate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        if (date != null) m_calendar_frm.setTime(date);
        if (date2 != null) m_calendar_to.setTime(date2);

        int year_frm = m_calendar_frm.get(Calendar.YEAR);
        // Calendar months count from 0, so adding 1 turns March's 2 into 3; the parts are not
        // zero-padded, giving text like "7/3/" followed by the year.
        int month_frm = m_calendar_frm.get(Calendar.MONTH)+1;
        int day_frm = m_calendar_frm.get(Calendar.DAY_OF_MONTH);

        int year_to = m_calendar_to.get(Calendar.YEAR);
        int month_to = m_calendar_to.get(Calendar.MONTH)+1;
        int day_to = m_calendar_to.get(Calendar.DAY_OF_MONTH);

        recyclerViewHolder.tour_seriesTxt.setText(jsonItineraryModelList.get(i).getTourSeries());
        recyclerViewHolder.tour_nameTxt.setText(jsonItineraryModelList.get(i).getTourName()+" ("+jsonItineraryModelList.get(i).getTourCode().toString()+")");
        recyclerViewHolder.fromDate_txt.setText(date != null ? day_frm+ "/" + month_frm+ "/" + year_frm : fromdate);
        recyclerViewHolder.toDate_txt.setText(" To "+(date2 != null ? day_to + "/" + month_to + "/" + year_to : todate));
        recyclerViewHolder.no_days.setText(jsonItineraryModelList.get(i).getNoOfDays().toString()+" Days "+Nights+" Hotel Nights");
        recyclerViewHolder.visiting_region.setText(jsonItineraryModelList.get(i).getVisitingRegion().toString().trim());
        recyclerViewHolder.linearLayout.setOnClickListener(onclickListener);
        // The shared click listener reads this tag back to find which row was tapped.
        recyclerViewHolder.linearLayout.setTag(recyclerViewHolder);
    }

    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup viewGroup, int i)
    {
        View view= LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.itineraryseries_cardlayout,viewGroup,false);
        return new RecyclerViewHolder(view);
    }

    View.OnClickListener onclickListener=new View.OnClickListener() {

        @Override
        public void onClick(View view) {
            RecyclerViewHolder recyclerViewHolder=(RecyclerViewHolder)view.getTag();
            // The position is read at click time rather than captured during binding, so it
            // follows the row's current place in the adapter.
            final int pos=recyclerViewHolder.getAdapterPosition();


            Intent send_intent=new Intent(ctx,ItineraryDetailsActivity.class);
            send_intent.putExtra("id",jsonItineraryModelList.get(pos).getId());
            send_intent.putExtra("Itiname",jsonItineraryModelList.get(pos).getTourSeries()+"-"+jsonItineraryModelList.get(pos).getTourName());
            // The receiver gets the full list serialized by Gson plus the "pos" index, so it can
            // pick the tapped entry out of that list.
            send_intent.putExtra("DatesArray",String.valueOf(new Gson().toJson(jsonItineraryModelList)));
            send_intent.putExtra("jsonItineraryModelList",String.valueOf(jsonItineraryModelList));
            send_intent.putExtra("pos",pos);
            ctx.startActivity(send_intent);
        }
    };

    public static class RecyclerViewHolder extends RecyclerView.ViewHolder {
        TextView tour_seriesTxt, tour_nameTxt, fromDate_txt, toDate_txt,no_days,visiting_region;
        LinearLayout linearLayout;


        /**
         * Each view is looked up once when the holder is created, and binding then only sets text
         * on these references.
         */
        public RecyclerViewHolder(View itemView)
        {
            super(itemView);
            linearLayout = itemView.findViewById(R.id.layout1);
            tour_seriesTxt = itemView.findViewById(R.id.tourseriesTxt);
            tour_nameTxt = itemView.findViewById(R.id.tourNameTxt);
            fromDate_txt = itemView.findViewById(R.id.formDateTxt);
            toDate_txt = itemView.findViewById(R.id.toDateTxt);
            no_days = itemView.findViewById(R.id.no_days);
            visiting_region = itemView.findViewById(R.id.visiting_region);
        }
    }
}
