/*
 * Binds each TourGroup section to a row holding its title, a "show all" button and a nested
 * RecyclerView of its tours fed by TourAdapter, laid out according to RecyclerLayoutType. "Show
 * all" opens LandingPageProductsActivity with the section's tours turned into a JSON array.
 * Tapping a tour maps its type code to a label, stores the selection in shared preferences through
 * Navigation's editor and opens TourDetail. The subTour fields are scratch values shared by all
 * rows and overwritten on each tap, and each holder keeps its touch listener so that rebinding
 * replaces it instead of adding another.
 */
package com.talvoro.kesaritourstravels.LandingPage.SectionedRecyclerView;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talvoro.kesaritourstravels.LandingPage.LandingPageProductsActivity;
import com.talvoro.kesaritourstravels.LandingPage.TourAdapter;
import com.talvoro.kesaritourstravels.LandingPage.TourGroup;
import com.talvoro.kesaritourstravels.Navigation;
import com.talvoro.kesaritourstravels.R;
import com.talvoro.kesaritourstravels.TourDetail;
import com.talvoro.kesaritourstravels.RecyclerItemClickListener;

import java.util.List;

public class SectionAdapter extends RecyclerView.Adapter<SectionAdapter.SectionViewHolder> 
{

    private List<TourGroup> sections; 
    private Activity activity;
    /**
     * Filled anew on each tour tap from the tapped item and written to preferences; no value
     * carries meaning between taps.
     */
    private String subTourCode = "";
    private String tourId = "";
    private String tourName = "";
    private String subTourType = "";
    private String subTourCodeCountry = "";

    /**
     * Applied to the inner list of every section alike.
     */
    private RecyclerLayoutType layoutType;


    public SectionAdapter(Activity activity, RecyclerLayoutType layoutType, List<TourGroup> sections) 
    {
        this.activity = activity;
        this.layoutType = layoutType;
        this.sections = sections;
    }


    @Override
    public int getItemCount() 
    {
        // One row per section; the tours of a section are counted by its own TourAdapter.
        return sections.size();
    }

    @Override
    public void onBindViewHolder(SectionViewHolder holder, final int position) 
    {

        try
        {
            final TourGroup t = sections.get(position);
            holder.sectionLabel.setText(t.getTitle()); 
            // Recycled holders get the same settings again on each bind; the calls are idempotent.
            holder.itemRecyclerView.setHasFixedSize(true);
            holder.itemRecyclerView.setNestedScrollingEnabled(false);
            LinearLayoutManager layoutManager;

            // GridLayoutManager extends LinearLayoutManager, so one variable serves all three
            // cases.
            switch (layoutType) {
                case LINEAR_HORIZONTAL:
                    layoutManager = new LinearLayoutManager(
                            activity, LinearLayoutManager.HORIZONTAL, false);
                    holder.itemRecyclerView.setLayoutManager(layoutManager);
                    break;
                case LINEAR_VERTICAL:
                    layoutManager = new LinearLayoutManager(
                            activity, LinearLayoutManager.VERTICAL, false);
                    holder.itemRecyclerView.setLayoutManager(layoutManager);

                    break;
                case GRID:
                    // The grid always has three columns, filled row by row.
                    layoutManager = new GridLayoutManager(activity, 3); 
                    holder.itemRecyclerView.setLayoutManager(layoutManager);
                    break;
            }

            // A fresh adapter per bind, so a recycled row never shows the tours of the section it
            // held before.
            final TourAdapter tourAdapter = new TourAdapter(t.getTourcodes(), activity);

            holder.itemRecyclerView.setAdapter(tourAdapter);



            holder.showAllButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Toast.makeText(activity, "You clicked on Show All of : " + t.getTitle(), Toast.LENGTH_SHORT).show();
                    // The products screen lists the section's tours from the JSON array it is given
                    activity.startActivity(new Intent(activity, LandingPageProductsActivity.class)
                            .putExtra("JSONDATA", Navigation.gson.toJson(t.getTourcodes()))
                            .putExtra("title", t.getTitle()));
                }
            });

            // A recycled holder still carries the listener from its previous bind, which points at
            // the old TourAdapter; removing it first keeps one listener per row so a tap opens one
            // screen with the right tour.
            if (holder.itemTouchListener != null)
            {
                holder.itemRecyclerView.removeOnItemTouchListener(holder.itemTouchListener);
            }
            holder.itemTouchListener = new RecyclerItemClickListener(activity, new RecyclerItemClickListener.OnItemClickListener()
            {
                @Override
                public void onItemClick(View view, int position)
                {
                    try
                    {
                        Intent i = new Intent(activity, TourDetail.class);
                        subTourCode=tourAdapter.getDataSet().get(position).getTourCode().toString();
                        tourId = tourAdapter.getDataSet().get(position).getDocumentId().toString();
                        tourName = tourAdapter.getDataSet().get(position).getTourName().toString();
                        subTourType = tourAdapter.getDataSet().get(position).getTourId().toString();
                        subTourCodeCountry = tourAdapter.getDataSet().get(position).getTmZone().toString();
                        // The raw code becomes a label: "D" gives "India Tours", "I" gives "World
                        // Tours", and any other code is stored unchanged.
                        if(subTourType.equalsIgnoreCase("D"))
                        {
                            subTourType = "India Tours";
                        }

                        else if(subTourType.equalsIgnoreCase("I"))
                        {
                            subTourType = "World Tours";
                        }
                        // The selection is saved to the "TalvoroTours" preferences. Pos is the
                        // index within this section, not within the whole page.
                        Navigation.tourSelectionPreferences = activity.getSharedPreferences("TalvoroTours", Context.MODE_PRIVATE);
                        Navigation.tourSelectionEditor = Navigation.tourSelectionPreferences.edit();
                        Navigation.tourSelectionEditor.putString("SubTourCode",subTourCode);
                        Navigation.tourSelectionEditor.putString("SubTourType",subTourType);
                        Navigation.tourSelectionEditor.putString("TourId",tourId);
                        Navigation.tourSelectionEditor.putString("TourName",tourName);
                        Navigation.tourSelectionEditor.putInt("Pos",position);
                        // Only a raw code equal to "Economy Tours" reaches this branch, since the
                        // mapping above yields only the other two labels; for "D" the code becomes
                        // "India Tours" and the else branch stores the country instead.
                        if(subTourType.equals("Economy Tours"))
                        {
                            i.putExtra("TourName",tourAdapter.getDataSet().get(position).getTourName().toString());
                            Navigation.tourSelectionEditor.putString("TourName",tourAdapter.getDataSet().get(position).getTourName().toString());
                        }
                        else
                        {
                            i.putExtra("SubTourCodeCountry",subTourCodeCountry);
                            Navigation.tourSelectionEditor.putString("SubTourCodeCountry",subTourCodeCountry);
                        }
                        // commit writes synchronously, so every value is stored before
                        // startActivity is called.
                        Navigation.tourSelectionEditor.commit();
                        activity.startActivity(i);
                    }
                    catch (Exception e)
                    {
                        e.printStackTrace();
                    }
                }
            });
            holder.itemRecyclerView.addOnItemTouchListener(holder.itemTouchListener);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    @Override
    public SectionViewHolder onCreateViewHolder(ViewGroup viewGroup, int i)
    {
        // Inflated without attaching; the RecyclerView adds the row to the parent itself.
        View v =  LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.section_custom_row_layout, viewGroup, false);
        return new SectionViewHolder(v);
    }


    /**
     * Holds a row's views plus the touch listener added at the last bind, so the next bind can
     * remove it.
     */
    class SectionViewHolder extends RecyclerView.ViewHolder 
    {

        private TextView sectionLabel;
        private TextView showAllButton;
        private RecyclerView itemRecyclerView;
        private RecyclerView.OnItemTouchListener itemTouchListener;

        public SectionViewHolder(View itemView) {
            super(itemView);

            sectionLabel = itemView.findViewById(R.id.section_label); 
            showAllButton = itemView.findViewById(R.id.section_show_all_button); 
            itemRecyclerView = itemView.findViewById(R.id.item_recycler_view); 
        }
    }
}
