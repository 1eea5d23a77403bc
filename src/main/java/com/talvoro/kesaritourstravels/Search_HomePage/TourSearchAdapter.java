/*
 * Feeds a RecyclerView of search-result tour cards using the same tour1_rowlayout row and the same
 * three-pass updateItems logic as TourListAdapter. tourList is read by getItemCount and binding,
 * and dataSet becomes that same list object after any insert or removal. Binding reads different
 * fields: a display code, a currency that picks between the R.string.us and R.string.Rs prefixes,
 * a duration such as "7 Days", a ready-made save amount and a free-text corner label. Each bind
 * resets the row, then fills it inside one try block, so a failure leaves later fields cleared.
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
import com.talvoro.kesaritourstravels.utils.MyLog;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import mehdi.sakout.fancybuttons.FancyButton;

public class TourSearchAdapter extends RecyclerView.Adapter<TourSearchAdapter.TourSearchViewHolder> {

    /**
     * Separate copy until insertItem or removeItem makes it tourList itself; onBindViewHolder
     * reads it by position, so it must hold at least as many items as tourList.
     */
    private ArrayList<TourItem> dataSet;
    private Context context;

    /**
     * Backing list for item count and binding; always an ArrayList, as the casts in insertItem and
     * removeItem require.
     */
    private List<TourItem> tourList = new ArrayList<>();

    /**
     * Copies the input into both lists, so the caller's list can change afterwards without
     * affecting the rows.
     */
    public TourSearchAdapter(List<TourItem> tourObjects, Context context) {
        this.tourList = new ArrayList<>(tourObjects);
        this.dataSet = new ArrayList<>(tourObjects);
        this.context = context;
    }

    /**
     * Inserts each new item missing from tourList at its index in newUsers; earlier new items are
     * all present by then, so the index is in range when newUsers has no duplicates.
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
     * Moves items into place from the last target position down; for [A,C,D] toward [C,A,D] only A
     * moves, from 0 to 1.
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
     * Removes items absent from newUsers, walking backwards so unchecked indices stay valid.
     */
    private void removeMissing(List<TourItem> newUsers) {
        for (int i = tourList.size() - 1; i >= 0; i--) {
            final TourItem model = tourList.get(i);
            if (!newUsers.contains(model)) {
                removeItem(i);
            }
        }
    }

    public void insertItem(int position, TourItem model) {
        tourList.add(position, model);
        setDataSet((ArrayList<TourItem>) tourList);
        notifyItemInserted(position);
    }

    /**
     * Removal must come first so inserts and moves work on a list holding only items that belong
     * in the result, matched by TourItem equality.
     */
    public void updateItems(List<TourItem> newUsers) {
        removeMissing(newUsers);
        insertMissing(newUsers);
        reorderItems(newUsers);
    }

    /**
     * Reports a move so the row animates and, unlike insert and remove, does not reset dataSet.
     */
    public void moveItem(int fromPosition, int toPosition) {
        final TourItem model = tourList.remove(fromPosition);
        tourList.add(toPosition, model);
        notifyItemMoved(fromPosition, toPosition);
    }

    public static class TourSearchViewHolder extends RecyclerView.ViewHolder {

        final ProgressBar progressBar;
        SimpleDraweeView thumbnail;
        TextView codeText, nameText, daysText, nightsCount, nightsLabel, countriesCount;
        TextView citiesCount, citiesLabel, countriesLabel, tourCostText, tourCodeText;
        TextView startingText, endingText, cost2DayText;
        Button bestsellerButton, yousaveButton;
        FancyButton planeButton;
        TextView triangleLabel;
        /**
         * Scratch values rewritten on each bind; savingsText and formattedCost hold the grouped
         * amounts just shown.
         */
        DecimalFormat priceFormat;
        String savingsText;
        String formattedCost;

        public TourSearchViewHolder(View v) {
            super(v);

            progressBar = v.findViewById(R.id.subImageProgBar);
            thumbnail = v.findViewById(R.id.thumbnail);
            nameText = v.findViewById(R.id.Name);
            yousaveButton = v.findViewById(R.id.yousaveLayout);
            tourCostText = v.findViewById(R.id.TourCostTxt);
            codeText = v.findViewById(R.id.code);
            daysText = v.findViewById(R.id.days);
            nightsCount = v.findViewById(R.id.nights);
            tourCodeText = v.findViewById(R.id.tourcodeTXT);
            cost2DayText = v.findViewById(R.id.COST_2DAY);
            bestsellerButton = v.findViewById(R.id.bestseller);
            planeButton = v.findViewById(R.id.plane);

            startingText = v.findViewById(R.id.starting);
            endingText = v.findViewById(R.id.ending);

            LinearLayout holder1 = v.findViewById(R.id.holder1);
            LinearLayout holder2 = v.findViewById(R.id.holder2);

            countriesCount = v.findViewById(R.id.countries);
            citiesCount = v.findViewById(R.id.city);

            nightsLabel = v.findViewById(R.id.nightsText);
            countriesLabel = v.findViewById(R.id.countriesText);
            citiesLabel = v.findViewById(R.id.cityText);

            triangleLabel = v.findViewById(R.id.triangleLabelView);
        }
    }

    @Override
    public void onBindViewHolder(TourSearchViewHolder holder, int position) {

        // Everything binding may set is reset first, including hiding the save, plane, label and
        // badge views, so a reused row never keeps the previous tour's state.
        holder.nameText.setText("");
        holder.nightsCount.setText("");
        holder.daysText.setText("");
        holder.tourCostText.setText("");
        holder.countriesCount.setText("");
        holder.citiesCount.setText("");
        holder.startingText.setText("");
        holder.endingText.setText("");
        holder.cost2DayText.setVisibility(View.GONE);
        holder.yousaveButton.setVisibility(View.GONE);
        holder.planeButton.setVisibility(View.GONE);
        holder.triangleLabel.setVisibility(View.GONE);
        holder.bestsellerButton.setVisibility(View.GONE);
        holder.thumbnail.setController(null);
        try {
            holder.codeText.setText(tourList.get(position).getDisplayCode());
            holder.codeText.bringToFront();
            holder.tourCodeText.bringToFront();
            holder.bestsellerButton.bringToFront();

            // The currency picks the price prefix below: "USD" in any letter case uses
            // R.string.us, anything else uses R.string.Rs; a null currency throws where it is
            // first compared.
            final String gettoursearchcurrency = tourList.get(position).getCurrency();
            MyLog.d("setCurrency", gettoursearchcurrency);

            // A null or empty per-person cost hides the struck price. "##,##,###" groups by threes
            // because DecimalFormat uses the last group size: 89999 in USD shows the R.string.us
            // text, a space, "89,999" and an asterisk, struck through.
            if (tourList.get(position).getCostPerPerson() != null) {
                String costPP = tourList.get(position).getCostPerPerson();
                if (!costPP.equalsIgnoreCase("")) {
                    int price = Integer.parseInt(costPP);
                    DecimalFormat formatter = new DecimalFormat("##,##,###");
                    String yourFormattedString = formatter.format(price);
                    // shown struck through
                    if (gettoursearchcurrency.equalsIgnoreCase("USD")) {
                        String text = context.getString(R.string.us) + " " + yourFormattedString + "*";
                        holder.cost2DayText.setText(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? Html.fromHtml(text, Html.FROM_HTML_MODE_LEGACY) : Html.fromHtml(text));
                        holder.cost2DayText.setPaintFlags(holder.cost2DayText.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                    } else {
                        String text = context.getString(R.string.Rs) + " " + yourFormattedString + "*";
                        holder.cost2DayText.setText(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? Html.fromHtml(text, Html.FROM_HTML_MODE_LEGACY) : Html.fromHtml(text));
                        holder.cost2DayText.setPaintFlags(holder.cost2DayText.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                    }
                    holder.cost2DayText.setVisibility(View.VISIBLE);
                } else {
                    holder.cost2DayText.setVisibility(View.GONE);
                }
            } else {
                holder.cost2DayText.setVisibility(View.GONE);
            }

            holder.nameText.setText(tourList.get(position).getName());
            TourItem data = dataSet.get(position);
            if (tourList.get(position).getDuration() != null) {
                // A duration such as "7 Days" is lowercased, stripped of "days" and trimmed to 7,
                // giving 6 nights and "7 Days"; a null duration leaves both counts blank with the
                // plural label.
                int days = Integer.parseInt(tourList.get(position).getDuration().toLowerCase().replace("days", "").trim());
                holder.nightsCount.setText(String.valueOf(days - 1));
                holder.daysText.setText(days + " Days");
                if (String.valueOf((days - 1)).equalsIgnoreCase("1")) {
                    holder.nightsLabel.setText("Night");
                } else {
                    holder.nightsLabel.setText("Nights");
                }
            } else {
                holder.nightsCount.setText("");
                holder.daysText.setText("");
                holder.nightsLabel.setText("Nights");
            }

            // The save amount is shown grouped, so "15000" appears as "YOU SAVE", the symbol and
            // "15,000"; it is hidden when null, empty or exactly "0".
            if (tourList.get(position).getSaveAmount() != null) {
                if (!tourList.get(position).getSaveAmount().isEmpty()) {
                    holder.yousaveButton.setVisibility(View.VISIBLE);

                    int strCost = Integer.parseInt(tourList.get(position).getSaveAmount());
                    holder.priceFormat = new DecimalFormat("##,##,###");
                    holder.savingsText = holder.priceFormat.format(strCost);

                    holder.yousaveButton.setText("YOU SAVE " + tourList.get(position).getCurrencySymbol() + " " + holder.savingsText);
                    if (tourList.get(position).getSaveAmount().equals("0")) {
                        holder.yousaveButton.setVisibility(View.GONE);
                    }

                } else {
                    holder.yousaveButton.setVisibility(View.GONE);
                }
            } else {
                holder.yousaveButton.setVisibility(View.GONE);
            }

            // Shown for every tour type other than REGULAR, in any letter case.
            if (tourList.get(position).getTourType().equalsIgnoreCase("REGULAR")) {
                holder.planeButton.setVisibility(View.GONE);
            } else {
                holder.planeButton.setVisibility(View.VISIBLE);
            }

            // No else branch is needed: both city views were blanked at the top, so "-" leaves
            // them blank.
            if (!tourList.get(position).getStartCity().equalsIgnoreCase("-")) {
                holder.startingText.setText(tourList.get(position).getStartCity());
            }

            if (!tourList.get(position).getEndCity().equalsIgnoreCase("-")) {
                holder.endingText.setText(tourList.get(position).getEndCity());
            }

            holder.countriesCount.setText(tourList.get(position).getCountryCount());
            holder.citiesCount.setText(tourList.get(position).getCityCount());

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

            // A null or empty tour cost shows "Coming Soon"; otherwise the grouped cost gets the
            // same currency prefix and asterisk as above, but without strike-through.
            if (tourList.get(position).getTourCost() != null) {
                if (!tourList.get(position).getTourCost().isEmpty()) {
                    int t = Integer.parseInt(tourList.get(position).getTourCost());
                    holder.priceFormat = new DecimalFormat("##,##,###");
                    holder.formattedCost = holder.priceFormat.format(t);

                    if (gettoursearchcurrency.equalsIgnoreCase("USD")) {
                        holder.tourCostText.setText(context.getString(R.string.us) + " " + holder.formattedCost + "*");
                    } else {
                        holder.tourCostText.setText(context.getString(R.string.Rs) + " " + holder.formattedCost + "*");
                    }
                } else {
                    holder.tourCostText.setText("Coming Soon");
                }
            } else {
                holder.tourCostText.setText("Coming Soon");
            }

            if (tourList.get(position).getImageUrl() != null && !tourList.get(position).getImageUrl().equals("")) {

                // Swaps the fixed upload prefix for Constants.imageURL and encodes spaces as %20
                // before Fresco loads it.
                String image = tourList.get(position).getImageUrl().replace("http://portal.example/cdngrid/uploads", Constants.imageURL).replace(" ", "%20");
                DraweeController frescoController = IOUtils.getFrescoImageController(context, image, holder.progressBar);
                holder.thumbnail.setController(frescoController);
                GenericDraweeHierarchy frescoImageHierarchy = IOUtils.getFrescoImageHierarchy(context);
                holder.thumbnail.setHierarchy(frescoImageHierarchy);

            } else {
                // Only the spinner needs hiding here; the thumbnail's controller was already
                // cleared at the top.
                holder.progressBar.setVisibility(View.GONE);
            }

            // Every space in the title and text becomes a line break: title "Early Bird" with text
            // "5% off" gives four lines (Early, Bird, 5%, off). Whether the label shows depends on
            // the text alone.
            String label = tourList.get(position).getLabelTitle() + "\n" + tourList.get(position).getLabelText();
            label = label.replace(" ", "\n");
            if (!tourList.get(position).getLabelText().isEmpty()) {
                holder.triangleLabel.setVisibility(View.VISIBLE);
            } else {
                holder.triangleLabel.setVisibility(View.GONE);
            }
            holder.triangleLabel.setText(label);

            // The badge shows only for "Yes" in any letter case.
            if (tourList.get(position).getBestseller() != null && !tourList.get(position).getBestseller().isEmpty()) {
                if (tourList.get(position).getBestseller().equalsIgnoreCase("Yes")) {
                    holder.bestsellerButton.setVisibility(View.VISIBLE);

                } else {
                    holder.bestsellerButton.setVisibility(View.GONE);
                }

            } else {
                holder.bestsellerButton.setVisibility(View.GONE);
            }


        } catch (Exception e) {
            // Any failure above is printed, and the fields of this row not yet reached stay
            // cleared, so a recycled row shows none of another tour's data.
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return tourList.size();
    }


    @Override
    public TourSearchViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Same row layout as TourListAdapter, not attached to parent since the RecyclerView
        // attaches rows itself.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.tour1_rowlayout, parent, false);
        return new TourSearchViewHolder(v);
    }

    /**
     * Returns the live tourList once an insert or removal has happened, otherwise the
     * constructor's copy.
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
     * Makes dataSet the given list and redraws all rows.
     */
    public void setDataSet(ArrayList<TourItem> dataSet) {
        this.dataSet = dataSet;
        notifyDataSetChanged();
    }
}
