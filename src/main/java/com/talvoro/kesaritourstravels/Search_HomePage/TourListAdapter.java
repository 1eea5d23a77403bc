/*
 * Feeds a RecyclerView of tour cards built from TourItem objects, inflating the tour1_rowlayout
 * row and filling it in onBindViewHolder from tourList, which is also what getItemCount counts.
 * updateItems turns tourList into a new list in three passes (remove, insert, reorder), and each
 * pass reports item-level changes so rows animate. Binding first clears every view of the reused
 * row, then fills it field by field inside one try block.
 */
package com.talvoro.kesaritourstravels.Search_HomePage;

import android.content.Context;
import android.graphics.Paint;
import android.os.Build;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.talvoro.kesaritourstravels.R;
import com.talvoro.kesaritourstravels.model.TourItem;
import com.talvoro.kesaritourstravels.utils.Constants;
import com.talvoro.kesaritourstravels.utils.IOUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import mehdi.sakout.fancybuttons.FancyButton;

public class TourListAdapter extends RecyclerView.Adapter<TourListAdapter.TourListViewHolder> {

    /**
     * Starts as a separate copy of the constructor's list; the first insertItem or removeItem
     * replaces it with tourList itself, and from then on the two fields share one list object.
     */
    private ArrayList<TourItem> dataSet;
    private Context context;



    /**
     * Backing list for binding and item count. It is always an ArrayList, which the casts in
     * insertItem and removeItem rely on; this initializer is replaced in the constructor.
     */
    private List<TourItem> tourList = new ArrayList<>();

    /**
     * Copies the given list twice, so later changes to the caller's list do not reach the adapter
     * until updateItems is called.
     */
    public TourListAdapter(List<TourItem> tourObjects, Context context) {
        this.tourList = new ArrayList<>(tourObjects);
        this.dataSet = new ArrayList<>(tourObjects);
        this.context = context;
    }

    /**
     * Second pass: inserts each item of newUsers that tourList lacks (by equals) at its index in
     * newUsers. Every earlier new item is present by now, so index i stays in range as long as
     * newUsers has no duplicates. Example: tourList [A,C] with newUsers [C,A,D] inserts D at 2,
     * giving [A,C,D].
     */
    private void insertMissing(List<TourItem> newUsers) {

        int count = newUsers.size();
        for (int i = 0; i < count; i++) {
            final TourItem model = newUsers.get(i);
            if (!tourList.contains(model)) {
                insertItem(i, model);
            }
        }
    }

    /**
     * Last pass: walks target positions from the end down and moves any item found elsewhere.
     * Continuing [A,C,D] toward [C,A,D]: position 2 already holds D, position 1 moves A from 0 to
     * 1 giving [C,A,D], and position 0 then holds C.
     */
    private void reorderItems(List<TourItem> newUsers) {
        for (int toPosition = newUsers.size() - 1; toPosition >= 0; toPosition--) {
            final TourItem model = newUsers.get(toPosition);
            final int indexOf = tourList.indexOf(model);
            if (indexOf >= 0 && indexOf != toPosition) {
                moveItem(indexOf, toPosition);
            }
        }
    }

    /**
     * First pass: drops every item not in newUsers. Walking from the last index down keeps the
     * indices of unchecked items valid after each removal. Example: [A,B,C] against [C,A,D]
     * removes only B, leaving [A,C].
     */
    private void removeMissing(List<TourItem> newUsers) {
        for (int i = tourList.size() - 1; i >= 0; i--) {
            final TourItem model = tourList.get(i);
            if (!newUsers.contains(model)) {
                removeItem(i);
            }
        }
    }

    /**
     * Position may be 0 up to the current size; setDataSet also fires a full notifyDataSetChanged
     * before this single insert notice.
     */
    public void insertItem(int position, TourItem model) {
        tourList.add(position, model);
        setDataSet((ArrayList<TourItem>) tourList);
        notifyItemInserted(position);
    }

    /**
     * The pass order matters: removing first means the insert indices and the moves only ever see
     * items that belong in the result.
     */
    public void updateItems(List<TourItem> newUsers) {
        removeMissing(newUsers);
        insertMissing(newUsers);
        reorderItems(newUsers);
    }

    /**
     * Unlike insert and remove, a move does not reset dataSet, which only matters while dataSet is
     * still a separate copy.
     */
    public void moveItem(int fromPosition, int toPosition) {
        final TourItem model = tourList.remove(fromPosition);
        tourList.add(toPosition, model);
        notifyItemMoved(fromPosition, toPosition);
    }

    public static class TourListViewHolder extends RecyclerView.ViewHolder {

        final ProgressBar progressBar;
        SimpleDraweeView thumbnail;
        TextView codeText, nameText, daysText, nightsCount, nightsLabel, countriesCount;
        TextView citiesCount, citiesLabel, countriesLabel, tourCostText, tourCodeText;
        TextView startingText, endingText, cost2DayText;
        Button bestsellerButton, yousaveButton;
        FancyButton planeButton;
        TextView triangleLabel;
        String formattedPrice;
        DecimalFormat priceFormat;

        public TourListViewHolder(View v) {
            super(v);

            progressBar = v.findViewById(R.id.subImageProgBar);
            thumbnail = v.findViewById(R.id.thumbnail);
            nameText = v.findViewById(R.id.Name);
            yousaveButton = v.findViewById(R.id.yousaveLayout);
            tourCostText = v.findViewById(R.id.TourCostTxt);
            codeText = v.findViewById(R.id.code);
            daysText = v.findViewById(R.id.days);
            nightsCount = v.findViewById(R.id.nights);
            cost2DayText = v.findViewById(R.id.COST_2DAY);
            tourCodeText = v.findViewById(R.id.tourcodeTXT);
            bestsellerButton = v.findViewById(R.id.bestseller);

            startingText = v.findViewById(R.id.starting);
            endingText = v.findViewById(R.id.ending);

            LinearLayout holder1 = v.findViewById(R.id.holder1);
            LinearLayout holder2 = v.findViewById(R.id.holder2);

            countriesCount = v.findViewById(R.id.countries);
            citiesCount = v.findViewById(R.id.city);

            nightsLabel = v.findViewById(R.id.nightsText);
            countriesLabel = v.findViewById(R.id.countriesText);
            citiesLabel = v.findViewById(R.id.cityText);

            planeButton = v.findViewById(R.id.plane);
            triangleLabel = v.findViewById(R.id.triangleLabelView);

        }
    }

    @Override
    public void onBindViewHolder(TourListViewHolder holder, int position) {
        // A reused holder still shows the previous tour, so each field that binding may set is
        // reset before the try block starts.
        holder.nameText.setText("");
        holder.nightsCount.setText("");
        holder.daysText.setText("");
        holder.yousaveButton.setText("");
        holder.countriesCount.setText("");
        holder.citiesCount.setText("");
        holder.startingText.setText("");
        holder.endingText.setText("");
        holder.cost2DayText.setVisibility(View.GONE);
        holder.tourCostText.setText("");
        holder.triangleLabel.setVisibility(View.GONE);
        holder.bestsellerButton.setVisibility(View.GONE);
        holder.thumbnail.setController(null);
        try {
            // Shows the first two characters of the tour code plus a space; a code shorter than
            // two characters throws and ends the bind here.
            holder.codeText.setText(tourList.get(position).getTourCode().substring(0, 2) + " ");

            holder.codeText.bringToFront();
            holder.tourCodeText.bringToFront();
            holder.bestsellerButton.bringToFront();

            holder.nameText.setText(tourList.get(position).getName());
            // Nights are days minus one: a tour-days value of "5" shows 4 nights and "5 Days", and
            // the label is singular only when the night count is exactly 1.
            int days = Integer.parseInt(tourList.get(position).getTourDays());
            holder.nightsCount.setText(String.valueOf((days - 1)));
            holder.daysText.setText(tourList.get(position).getTourDays() + " Days");
            if (String.valueOf((days - 1)).equalsIgnoreCase("1")) {
                holder.nightsLabel.setText("Night");
            } else {
                holder.nightsLabel.setText("Nights");
            }

            // The plane button is hidden only for type REGULAR, in any letter case.
            if (tourList.get(position).getTourType().equalsIgnoreCase("REGULAR")) {
                holder.planeButton.setVisibility(View.GONE);
            } else {
                holder.planeButton.setVisibility(View.VISIBLE);
            }

            // An empty discount counts as 0. The saving is their ungrouped sum: 5000 and 2000 show
            // "YOU SAVE <symbol> 7000".
            int strCost = tourList.get(position).getDiscount().isEmpty() ? 0 : Integer.parseInt(tourList.get(position).getDiscount());
            int regularCost = tourList.get(position).getLastMinuteDiscount().isEmpty() ? 0 : Integer.parseInt(tourList.get(position).getLastMinuteDiscount());
            int cost = strCost + regularCost;
            holder.yousaveButton.setText("YOU SAVE " + tourList.get(position).getCurrencySymbol() + " " + String.valueOf(cost));
            holder.countriesCount.setText(tourList.get(position).getCountryCount());
            holder.citiesCount.setText(tourList.get(position).getCityCount());
            // City and country labels are singular only for a count of exactly "1".
            if (tourList.get(position).getCityCount().equalsIgnoreCase("1")) {
                holder.citiesLabel.setText("City");
            } else {
                holder.citiesLabel.setText("Cities");
            }
            if (tourList.get(position).getCountryCount().equalsIgnoreCase("1")) {
                holder.countriesLabel.setText("Country");
            } else {
                holder.countriesLabel.setText("Countries");
            }

            // A start or end city of "-" shows as blank.
            if (!tourList.get(position).getStartCity().equalsIgnoreCase("-")) {
                holder.startingText.setText(tourList.get(position).getStartCity());
            } else {
                holder.startingText.setText("");
            }

            if (!tourList.get(position).getEndCity().equalsIgnoreCase("-")) {
                holder.endingText.setText(tourList.get(position).getEndCity());
            } else {
                holder.endingText.setText("");
            }

            // A null or empty 2-day cost keeps this price hidden. DecimalFormat uses the last
            // group size in the pattern, so "##,##,###" groups by threes: 125000 becomes
            // "125,000", shown after the currency symbol and a space, with an asterisk.
            if (tourList.get(position).getCost2Day() != null) {
                String cost2days = tourList.get(position).getCost2Day();
                if (!cost2days.equalsIgnoreCase("")) {
                    int price = Integer.parseInt(cost2days);
                    DecimalFormat formatter = new DecimalFormat("##,##,###");
                    String yourFormattedString = formatter.format(price);

                    String text = tourList.get(position).getCurrencySymbol() + " " + yourFormattedString + "*";

                    // shown struck through
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        holder.cost2DayText.setText(Html.fromHtml(text, Html.FROM_HTML_MODE_LEGACY));
                        holder.cost2DayText.setPaintFlags(holder.cost2DayText.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                    } else {
                        holder.cost2DayText.setText(Html.fromHtml(text));
                        holder.cost2DayText.setPaintFlags(holder.cost2DayText.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                    }
                    holder.cost2DayText.setVisibility(View.VISIBLE);
                } else {
                    holder.cost2DayText.setVisibility(View.GONE);
                }
            } else {
                holder.cost2DayText.setVisibility(View.GONE);
            }

            // A null lowest price shows "Not Available". An empty one is not tested, so parseInt
            // throws and the rest of the row stays cleared; otherwise it is grouped by threes like
            // the 2-day cost.
            if (tourList.get(position).getLowestPrice() != null) {
                String lowestP = tourList.get(position).getLowestPrice();
                int price = Integer.parseInt(lowestP);
                holder.priceFormat = new DecimalFormat("##,##,###");
                holder.formattedPrice = holder.priceFormat.format(price);

                String text = tourList.get(position).getCurrencySymbol() + " " + holder.formattedPrice + "*";

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    holder.tourCostText.setText(Html.fromHtml(text, Html.FROM_HTML_MODE_LEGACY));
                } else {
                    holder.tourCostText.setText(Html.fromHtml(text));
                }

            } else {

                holder.tourCostText.setText("Not Available");
            }

            if (tourList.get(position).getImageUrl() != null && !tourList.get(position).getImageUrl().equals("")) {

                // Rewrites the fixed upload prefix to Constants.imageURL and encodes spaces as %20
                // before handing the address to Fresco through IOUtils.
                String image = tourList.get(position).getImageUrl().replace("http://portal.example/cdngrid/uploads", Constants.imageURL).replace(" ", "%20");
                DraweeController frescoController = IOUtils.getFrescoImageController(context, image, holder.progressBar);
                holder.thumbnail.setController(frescoController);
                GenericDraweeHierarchy frescoImageHierarchy = IOUtils.getFrescoImageHierarchy(context);
                holder.thumbnail.setHierarchy(frescoImageHierarchy);

            } else {
                // With no image URL the spinner is hidden and the thumbnail gets no controller.
                holder.progressBar.setVisibility(View.GONE);
                holder.thumbnail.setController(null);
            }

            // A non-empty last-minute discount shows a three-line corner label: "LMD", the
            // R.string.Rs text followed by the amount, and " included".
            if (!tourList.get(position).getLastMinuteDiscount().isEmpty()) {
                holder.triangleLabel.setVisibility(View.VISIBLE);
                String label = "LMD" + "\n" + context.getResources().getString(R.string.Rs) + tourList.get(position).getLastMinuteDiscount() + "\n included";
                holder.triangleLabel.setText(label);
            } else {
                holder.triangleLabel.setVisibility(View.GONE);
                holder.triangleLabel.setText("");
            }

            // The bestseller badge shows only for "Yes" in any letter case; null or empty hides
            // it.
            if (tourList.get(position).getBestseller() != null && !tourList.get(position).getBestseller().isEmpty()) {
                if (tourList.get(position).getBestseller().equalsIgnoreCase("Yes")) {
                    holder.bestsellerButton.setVisibility(View.VISIBLE);

                } else {
                    holder.bestsellerButton.setVisibility(View.GONE);
                }

            } else {
                holder.bestsellerButton.setVisibility(View.GONE);
            }

        }catch (Exception e){
             // Any exception while binding is printed, and the remaining fields of this row stay
             // cleared, so a recycled row shows none of another tour's data.
             e.printStackTrace();
        }


    }

    @Override
    public int getItemCount() {
        return tourList.size();
    }


    @Override
    public TourListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates without attaching to parent, since the RecyclerView attaches rows itself.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.tour1_rowlayout, parent, false);
        return new TourListViewHolder(v);
    }

    /**
     * After any insert or removal this is tourList itself, so changes made through it change the
     * displayed rows.
     */
    public ArrayList<TourItem> getDataSet() {
        return dataSet;
    }

    // removing list items at a particular index
    public TourItem removeItem(int position) {
        final TourItem model = tourList.remove(position);
        setDataSet((ArrayList<TourItem>) tourList);
        notifyItemRemoved(position);
        return model;
    }

    /**
     * Replaces dataSet and redraws every row; passing tourList makes both fields share one list.
     */
    public void setDataSet(ArrayList<TourItem> dataSet) {
        this.dataSet = dataSet;
        notifyDataSetChanged();
    }
}
