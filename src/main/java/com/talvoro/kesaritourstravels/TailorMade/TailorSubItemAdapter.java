/*
 * Displays tour cards (code, cost, nights, days and a Fresco image) and can update its list in
 * place with per-item animations. updateItems turns a new list into the shown one in three passes:
 * it removes absent items, inserts missing ones, then moves items into order. All three passes
 * compare items with equals through contains and indexOf. items is what the views show. dataSet
 * starts as a separate copy, but after any insert or remove it points at the same list object as
 * items, and getDataSet hands out that reference.
 */
package com.talvoro.kesaritourstravels.TailorMade;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.talvoro.kesaritourstravels.R;
import com.talvoro.kesaritourstravels.model.TourItem;
import com.talvoro.kesaritourstravels.utils.Constants;
import com.talvoro.kesaritourstravels.utils.IOUtils;

import java.util.ArrayList;
import java.util.List;

public class TailorSubItemAdapter extends RecyclerView.Adapter<TailorSubItemAdapter.TailorSubItemViewHolder> {

    private List<TourItem> items;
    private ArrayList<TourItem> dataSet;
    private Context context;


    public TailorSubItemAdapter(List<TourItem> dataSet1, Context context) {
        // Both lists are copied, so later changes to the caller's list do not reach the adapter
        // until updateItems is called.
        this.items = new ArrayList<>(dataSet1);
        this.dataSet = new ArrayList<>(dataSet1);
        this.context = context;
    }

    /**
     * After removeAbsentItems, and when newModels has no repeated items, every earlier element of
     * newModels is already in items, so index i never exceeds items.size().
     */
    private void addMissingItems(List<TourItem> newModels) {
        final int count = newModels.size();
        for (int i = 0; i < count; i++) {
            final TourItem model = newModels.get(i);
            if (!items.contains(model)) {
                insertItem(i, model);
            }
        }
    }

    private void moveItems(List<TourItem> newModels) {
        // Walks from the last position down, placing each model at its target index.
        for (int toPosition = newModels.size() - 1; toPosition >= 0; toPosition--) {
            final TourItem model = newModels.get(toPosition);
            final int fromPosition = items.indexOf(model);
            if (fromPosition >= 0 && fromPosition != toPosition) {
                moveItem(fromPosition, toPosition);
            }
        }
    }

    private void removeAbsentItems(List<TourItem> newModels) {
        // Goes back to front so removing index i does not shift the indices still to be checked.
        for (int i = items.size() - 1; i >= 0; i--) {
            final TourItem model = items.get(i);
            if (!newModels.contains(model)) {
                removeItem(i);
            }
        }
    }

    public void insertItem(int position, TourItem model) {
        items.add(position, model);
        // setDataSet also calls notifyDataSetChanged, so a full rebind follows the single-item
        // insert notification.
        setDataSet((ArrayList<TourItem>) items);
        notifyItemInserted(position);
    }

    /**
     * Trace: items [A,B,C] and new [C,A,D]. The remove pass drops B, giving [A,C]. The insert pass
     * adds D at index 2, giving [A,C,D]. The move pass moves A from 0 to 1, giving [C,A,D].
     */
    public void updateItems(List<TourItem> newModels) {
        removeAbsentItems(newModels);

        // Add missing elements in order to match the size
        addMissingItems(newModels);

        // The items should now have the same element, but they might be in the wrong order
        moveItems(newModels);
    }

    public void moveItem(int fromPosition, int toPosition) {
        final TourItem model = items.remove(fromPosition);
        items.add(toPosition, model);
        notifyItemMoved(fromPosition, toPosition);
    }

    @Override
    public void onBindViewHolder(TailorSubItemViewHolder holder, int i) {

        try {
            holder.tourCodeText.setText(items.get(i).getTourCode());
            holder.costText.setText(items.get(i).getTourCost());
            holder.nightsText.setText(items.get(i).getNights() + " Nights");
            holder.daysText.setText("/ " + items.get(i).getTourDays() + " Days");

            // Items without an image URL clear the controller and hide the spinner, so a reused
            // holder does not keep the previous tour's picture or a running progress bar.
            if (items.get(i).getImageUrl() != null) {
                // Swaps the fixed upload prefix for Constants.imageURL and encodes spaces as %20
                // before Fresco loads the image, passing the holder's progress bar along.
                String phtoUrl = items.get(i).getImageUrl().replace("http://erp.example/cdngrid/uploads", Constants.imageURL);
                phtoUrl = phtoUrl.replace(" ", "%20");
                holder.imageView.setController(IOUtils.getFrescoImageController(context, phtoUrl, holder.progressBar));
                holder.imageView.setHierarchy(IOUtils.getFrescoImageHierarchy(context));
            } else {
                holder.imageView.setController(null);
                holder.progressBar.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }



    public ArrayList<TourItem> getDataSet() {
        return dataSet;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }


    @Override
    public TailorSubItemViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View itemView = LayoutInflater.
                from(viewGroup.getContext()).
                inflate(R.layout.tailorsubitem_cardlayout, viewGroup, false);

        return new TailorSubItemAdapter.TailorSubItemViewHolder(itemView);
    }

    public TourItem removeItem(int position) {
        final TourItem model = items.remove(position);
        setDataSet((ArrayList<TourItem>) items);
        notifyItemRemoved(position);
        return model;
    }

    /**
     * Replaces the reference without copying, then triggers a full rebind of every visible card.
     */
    public void setDataSet(ArrayList<TourItem> dataSet) {
        this.dataSet = dataSet;
        notifyDataSetChanged();
    }

    public static class TailorSubItemViewHolder extends RecyclerView.ViewHolder {
        SimpleDraweeView imageView;
        TextView tourCodeText, costText, nightsText, daysText;
        final ProgressBar progressBar;

        public TailorSubItemViewHolder(View v) {
            super(v);
            imageView = v.findViewById(R.id.subItemImage);
            progressBar = v.findViewById(R.id.subImageProgBar);
            tourCodeText = v.findViewById(R.id.loadTourCodeTxt);
            costText = v.findViewById(R.id.TourCostTxt);
            nightsText = v.findViewById(R.id.loadNights);
            daysText = v.findViewById(R.id.loadDays);
        }
    }
}
