/*
 * Binds a list of itinerary day entries to cards in a RecyclerView. The constructor takes a
 * shallow copy of the given list, and getItemCount and onBindViewHolder read only that copy, so
 * later changes to the caller's list do not appear here. onCreateViewHolder inflates a card, and
 * its holder looks up the card's views once. onBindViewHolder then fills in the day, header and
 * description text and turns the comma-separated meal type into visible breakfast, lunch and
 * dinner rows. It also wires read-more and read-less taps that swap the short and long panes.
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
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class ItineraryDetailsRecycler_Adapter_New extends RecyclerView.Adapter<ItineraryDetailsRecycler_Adapter_New.RecyclerViewHolder>
{
    private Context ctx;
    /**
     * Element n of this copy is bound to the card at position n.
     */
    private List<ItineraryModel> jsonItineraryModelList;
    /**
     * The list must not be null, because the ArrayList copy constructor throws on null.
     */
    public ItineraryDetailsRecycler_Adapter_New(List<ItineraryModel> jsonItineraryModelList,Context ctx){
        this.jsonItineraryModelList=new ArrayList<>(jsonItineraryModelList);
        this.ctx=ctx;
    }

    @Override
    public int getItemCount() {
        return jsonItineraryModelList.size();
    }

    @Override
    public void onBindViewHolder(final RecyclerViewHolder holder, int position)
    {

       // getHeader() must not be null, because equals is called on it. Both branches set the same
       // text, for example "Day\n3" for day 3, which puts the number on a second line.
       if(!jsonItineraryModelList.get(position).getHeader().equals(""))
       {
           holder.dayTv.setText("Day" + "\n" + jsonItineraryModelList.get(position).getDay());
       }
       else
       {
           holder.dayTv.setText("Day" + "\n" + jsonItineraryModelList.get(position).getDay());
       }

        // The same header goes into the collapsed pane and the expanded pane, so it is visible
        // whichever pane is shown.
        holder.lessheaderTv.setText(jsonItineraryModelList.get(position).getHeader());
        holder.moreheaderTv.setText(jsonItineraryModelList.get(position).getHeader());
        // mealType must not be null. "Breakfast,Lunch" becomes "[Breakfast, Lunch]" with length 2.
        // An empty string splits to [""], which prints as "[]" with length 0, so every meal row
        // stays hidden.
        String mealTypeAll=jsonItineraryModelList.get(position).getMealType();

        // turns "a,b,c" into "[a, b, c]" so it can be parsed as a JSON array
        String real = Arrays.toString(mealTypeAll.split(","));
        MyLog.d("real", real);
        MyLog.d("mealTypeAll", mealTypeAll);
        JSONArray tempsub_storyType = null;
        // All three rows start hidden, and only a matching word below shows one, so a recycled
        // holder does not keep the meals of the item it bound before.
        holder.breakFast.setVisibility(View.GONE);
        holder.lunch.setVisibility(View.GONE);
        holder.dinner.setVisibility(View.GONE);
        try {
          // A JSONException is only logged, and the meal rows stay hidden.
          tempsub_storyType = new JSONArray(real);
            MyLog.d("length", String.valueOf(tempsub_storyType.length()));

            // With three entries, each position is checked for its own meal, so
            // "Breakfast,Lunch,Dinner" shows all three rows. Position 0 must equal "Breakfast"
            // exactly, while the other two ignore case. Lengths other than 1, 2 or 3 match no
            // branch, so every row stays hidden.
            if (tempsub_storyType.length() == 3)
            {
                String b=tempsub_storyType.get(0).toString();
                String l=tempsub_storyType.get(1).toString();
                String d=tempsub_storyType.get(2).toString();

                MyLog.d("awwd",b);
                if (b.equals("Breakfast"))
                {
                    holder.breakFast.setVisibility(View.VISIBLE);

                }
                if(l.equalsIgnoreCase("Lunch"))
                {
                    holder.lunch.setVisibility(View.VISIBLE);

                }
                if(d.equalsIgnoreCase("Dinner"))
                {
                    holder.dinner.setVisibility(View.VISIBLE);

                }
            }
           else if (tempsub_storyType.length() == 2)
            {
                String b=tempsub_storyType.get(0).toString();
                String l=tempsub_storyType.get(1).toString();
                if(b.equalsIgnoreCase("Breakfast") && l.equalsIgnoreCase("Lunch"))
                {
                    holder.breakFast.setVisibility(View.VISIBLE);
                    holder.lunch.setVisibility(View.VISIBLE);
                    holder.dinner.setVisibility(View.GONE);
                }
                if(b.equalsIgnoreCase("Lunch") && l.equalsIgnoreCase("Dinner"))
                {
                    holder.breakFast.setVisibility(View.GONE);
                    holder.lunch.setVisibility(View.VISIBLE);
                    holder.dinner.setVisibility(View.VISIBLE);
                }
                if(b.equalsIgnoreCase("Dinner") && l.equalsIgnoreCase("Breakfast"))
                {
                    holder.breakFast.setVisibility(View.VISIBLE);
                    holder.lunch.setVisibility(View.GONE);
                    holder.dinner.setVisibility(View.VISIBLE);
                }

            }
            else if(tempsub_storyType.length() == 1){
                String b=tempsub_storyType.get(0).toString();
                MyLog.d("ddddddddd",b);
                if(b.equalsIgnoreCase("Breakfast"))
                {
                    holder.breakFast.setVisibility(View.VISIBLE);
                    holder.dinner.setVisibility(View.GONE);
                    holder.lunch.setVisibility(View.GONE);

                }
                if(b.equalsIgnoreCase("Lunch"))
                {
                    holder.dinner.setVisibility(View.GONE);
                    holder.breakFast.setVisibility(View.GONE);
                    holder.lunch.setVisibility(View.VISIBLE);

                }
                if(b.equalsIgnoreCase("Dinner"))
                {
                    holder.dinner.setVisibility(View.VISIBLE);
                    holder.breakFast.setVisibility(View.GONE);
                    holder.lunch.setVisibility(View.GONE);
                }

            }


        } catch (JSONException e) {
            e.printStackTrace();
        }



        // getDescription() must not be null. An empty description shows "Not Available" in both
        // panes instead of leaving them blank.
        if(!jsonItineraryModelList.get(position).getDescription().equals(""))
        {
            holder.lessdiscriptiontV.setText(jsonItineraryModelList.get(position).getDescription().toString());
            holder.morediscriptiontV.setText(jsonItineraryModelList.get(position).getDescription().toString());
        }
        else {
            holder.lessdiscriptiontV.setText("Not Available");
            holder.morediscriptiontV.setText("Not Available");
        }
        // The listeners are set again on every bind and capture this holder, so a tap toggles the
        // panes of whichever card the holder is showing at that moment. Read more hides the
        // collapsed pane and shows the expanded one, and read less reverses that.
        holder.readmoreTv.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view) {
                holder.lessHeading.setVisibility(View.GONE);
                holder.moreHeading.setVisibility(View.VISIBLE);
            }
        });

        holder.readlessTv.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view) {
                holder.lessHeading.setVisibility(View.VISIBLE);
                holder.moreHeading.setVisibility(View.GONE);
            }
        });



    }

    @Override
    public ItineraryDetailsRecycler_Adapter_New.RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false gives the card the RecyclerView's layout
        // params but leaves attaching the card to the RecyclerView itself.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.itinerarydetails_cardlayout_new, parent, false);
        return new RecyclerViewHolder(view);
    }


    /**
     * Caches the card's views on creation, so binding a recycled holder does no further
     * findViewById lookups.
     */
    public static class RecyclerViewHolder extends RecyclerView.ViewHolder {

        TextView dayTv,readmoreTv,readlessTv,lessheaderTv,lessdiscriptiontV,moreheaderTv,morediscriptiontV;
        LinearLayout breakFast,lunch,meal,dinner,lessHeading,moreHeading;


        public RecyclerViewHolder(View view) {
            super(view);

            dayTv = view.findViewById(R.id.dayTv);
            readmoreTv = view.findViewById(R.id.readmoreTv);
            readlessTv = view.findViewById(R.id.readlessTv);
            lessheaderTv = view.findViewById(R.id.lessheaderTv);
            lessdiscriptiontV = view.findViewById(R.id.lessdiscriptiontV);
            moreheaderTv = view.findViewById(R.id.moreheaderTv);
            morediscriptiontV = view.findViewById(R.id.morediscriptiontV);

            breakFast=view.findViewById(R.id.breakfast);
            lunch=view.findViewById(R.id.lunch);
            meal=view.findViewById(R.id.meal);
            dinner=view.findViewById(R.id.dinner);
            lessHeading=view.findViewById(R.id.lessHeading);
            moreHeading=view.findViewById(R.id.moreHeading);

        }
    }

}
