/*
 * Binds TourItem entries to tour1_rowlayout rows in a RecyclerView. The adapter keeps the list it
 * is given, not a copy, so SearchFragment's static tourList is read directly and changes show
 * after notifyDataSetChanged. Each bind formats prices and day counts through formatAmount and
 * parseWholeNumber, which turn missing or non-numeric text into blanks instead of errors. Singular
 * or plural labels are picked from the shown counts, and a missing image falls back to a bundled
 * drawable addressed by getResourceUri.
 */
package com.talvoro.kesaritourstravels.Search_HomePage;

import android.content.ContentResolver;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Paint;
import android.net.Uri;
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

import com.facebook.drawee.view.SimpleDraweeView;
import com.talvoro.kesaritourstravels.R;
import com.talvoro.kesaritourstravels.model.TourItem;
import com.talvoro.kesaritourstravels.utils.IOUtils;

import java.text.DecimalFormat;
import java.util.List;

import mehdi.sakout.fancybuttons.FancyButton;

public class SearchResultsAdapter extends RecyclerView.Adapter<SearchResultsAdapter.TourViewHolder> {

    private List<TourItem> tours;
    private Context context;

    public SearchResultsAdapter(List<TourItem> tours, Context context) {
        this.tours = tours;
        this.context = context;
    }

    public static final Uri getResourceUri(Context context, int resId) {
        Resources res = context.getResources();
        Uri resUri = Uri.parse(ContentResolver.SCHEME_ANDROID_RESOURCE + "://"
                + res.getResourcePackageName(resId)
                + '/' + res.getResourceTypeName(resId)
                + '/' + res.getResourceEntryName(resId));

        return resUri;
    }

    /**
     * Fills one row from the tour at position, with the whole body inside one try. An exception,
     * such as from a null count or text field, is printed and that row's binding stops, so views
     * not yet set keep what a recycled row showed. The discount ribbon and best-seller badge are
     * set outside the size check.
     */
    @Override
    public void onBindViewHolder(final TourViewHolder holder, int position) {

        try {

            if (tours.size() != 0) {

                TourItem t = tours.get(position);

                holder.nameView.setText(t.getTourName());
                holder.codeView.setText(t.getTourCode());
                // bringToFront raises these views in their parent's drawing order, so they draw
                // over overlapping siblings.
                holder.codeView.bringToFront();
                holder.tourCodeView.bringToFront();
                holder.bestSellerButton.bringToFront();

                // The strike-through price shows only when a 2-day cost exists. A cost that is not
                // numeric leaves the amount blank.
                if (t.getCost2Day() != null) {
                    // DecimalFormat uses the size of the last group, three digits here, for every
                    // group. So 1234567 prints as 1,234,567 with the default locale's separator.
                    // The pattern has no fraction digits, so 999.6 rounds to 1,000.
                    DecimalFormat formatter = new DecimalFormat("##,##,###");
                    String thyFormattedStrike = formatAmount(formatter, t.getCost2Day());

                    String strikeText = t.getCurrency() + " " + thyFormattedStrike + "*";

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        // for 24 api and more
                        holder.strikeCostView.setText(Html.fromHtml(strikeText, Html.FROM_HTML_MODE_LEGACY));
                        // The strike-through flag is OR-ed into the current paint flags, so flags
                        // already set stay on.
                        holder.strikeCostView.setPaintFlags(holder.strikeCostView.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                        holder.strikeCostView.setVisibility(View.VISIBLE);
                    } else {
                        // or for older api
                        holder.strikeCostView.setText(Html.fromHtml(strikeText));
                        holder.strikeCostView.setPaintFlags(holder.strikeCostView.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                        holder.strikeCostView.setVisibility(View.VISIBLE);
                    }
                } else
                    holder.strikeCostView.setVisibility(View.GONE);

                // The label is singular only for the exact text "1"; "01" or "" gives the plural.
                if (t.getCityCount().equalsIgnoreCase("1"))
                    holder.cityLabel.setText("City");
                else
                    holder.cityLabel.setText("Cities");

                if (t.getCountryCount().equalsIgnoreCase("1"))
                    holder.countriesLabel.setText("Country");
                else
                    holder.countriesLabel.setText("Countries");

                holder.countriesView.setText(t.getCountryCount());

                holder.cityView.setText(t.getCityCount());
                holder.infoView.setText(t.getTourInfo());

                // Hidden only for type REGULAR, ignoring case. Every other type, including "",
                // shows the plane button.
                if (t.getTourType().equalsIgnoreCase("REGULAR")) {
                    holder.planeButton.setVisibility(View.GONE);
                } else
                    holder.planeButton.setVisibility(View.VISIBLE);

                // "-" means no point given. The view is then cleared, so a recycled row shows
                // nothing from another tour.
                if (!t.getStartingPoint().equalsIgnoreCase("-"))
                    holder.startingView.setText(t.getStartingPoint());
                else
                    holder.startingView.setText("");

                if (!t.getEndingPoint().equalsIgnoreCase("-"))
                    holder.endingView.setText(t.getEndingPoint());
                else
                    holder.endingView.setText("");

                // Net cost is shown as a whole number, or left blank if it is missing or not numeric.
                DecimalFormat formatter = new DecimalFormat("##,##,###");
                String thyFormattedBill = formatAmount(formatter, t.getNetCost());

                // With currency C and net cost "45000" this gives "C 45,000*", which is then
                // parsed as HTML.
                String billText = t.getCurrency() + " " + thyFormattedBill + "*";
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    // for 24 api and more
                    holder.costView.setText(Html.fromHtml(billText, Html.FROM_HTML_MODE_LEGACY));
                } else {
                    // or for older api
                    holder.costView.setText(Html.fromHtml(billText));
                }

                // Uses the same formatter. A blank or non-numeric disc2Day leaves the button
                // reading "YOU SAVE " plus the currency and a trailing space.
                String thyFormattedSaving = formatAmount(formatter, t.getDisc2Day());
                holder.yousaveButton.setText("YOU SAVE " + t.getCurrency() + " " + thyFormattedSaving);

                // doing for manage if the day count have any characters
                String days = t.getTourDays() == null ? "" : t.getTourDays().toLowerCase().replace("days", "").trim();
                // e.g. "7 Days" gives 7 days and 6 nights. Any other text left after the replace
                // leaves the day and night counts blank.
                Integer parsedDays = parseWholeNumber(days);
                if (parsedDays != null) {
                    int tempDays = parsedDays;
                    int tempNights = tempDays - 1;
                    holder.nightsView.setText(String.valueOf(tempNights));
                    holder.daysView.setText(tempDays + " Days");
                } else {
                    holder.nightsView.setText("");
                    holder.daysView.setText("");
                }

                // Reads back the text just set, so 2 days, giving 1 night, shows "Night", and a
                // blank count shows "Nights".
                if (holder.nightsView.getText().toString().equalsIgnoreCase("1"))
                    holder.nightsLabel.setText("Night");
                else
                    holder.nightsLabel.setText("Nights");

                // An image URL goes to the controller from IOUtils. Otherwise the bundled
                // demo_image is loaded through its android.resource URI, and the same hierarchy is
                // set either way.
                if (!t.getImage().isEmpty()) {
                    holder.thumbnail.setController(IOUtils.getFrescoImageController(context, t.getImage(), holder.imageProgress));
                    holder.thumbnail.setHierarchy(IOUtils.getFrescoImageHierarchy(context));
                } else {
                    holder.thumbnail.setController(IOUtils.getFrescoImageController(context, String.valueOf(getResourceUri(context, R.drawable.demo_image)), holder.imageProgress));
                    holder.thumbnail.setHierarchy(IOUtils.getFrescoImageHierarchy(context));
                }
            }

            // Every word goes on its own line: name "Early Bird" and amount text "500" give
            // "Early\nBird\n500".
            String key = tours.get(position).getAdditionalDiscountName() + "\n" + tours.get(position).getAdditionalDiscountAmount();

            // Shown only when the amount text is non-empty; populateResults stores "" when there
            // is no additionalDiscount.
            if (!tours.get(position).getAdditionalDiscountAmount().isEmpty())
                holder.triangleLabel.setVisibility(View.VISIBLE);
            else
                holder.triangleLabel.setVisibility(View.GONE);

            holder.triangleLabel.setText(key.replace(" ", "\n"));

            // The badge shows only for "Yes", ignoring case. Null, "" and any other value hide it.
            if (tours.get(position).getBestSeller() != null) {
                if (!tours.get(position).getBestSeller().isEmpty()) {
                    if (tours.get(position).getBestSeller().equalsIgnoreCase("Yes"))
                        holder.bestSellerButton.setVisibility(View.VISIBLE);
                    else
                        holder.bestSellerButton.setVisibility(View.GONE);

                } else
                    holder.bestSellerButton.setVisibility(View.GONE);
            }else
                holder.bestSellerButton.setVisibility(View.GONE);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns "" for null, blank or non-numeric text, so a bad price shows empty rather than
     * stopping the bind. Otherwise the trimmed text is parsed as a double, e.g. " 125000 " gives
     * "125,000".
     */
    private static String formatAmount(DecimalFormat formatter, String value) {
        if (value == null || value.trim().isEmpty())
            return "";
        try {
            return formatter.format(Double.parseDouble(value.trim()));
        } catch (NumberFormatException e) {
            return "";
        }
    }

    /**
     * Returns null for null or any trimmed text Integer.valueOf rejects, e.g. "7" gives 7 but
     * "7.5" or "" gives null.
     */
    private static Integer parseWholeNumber(String value) {
        if (value == null)
            return null;
        try {
            return Integer.valueOf(value.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    @Override
    public TourViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Inflated without attaching to the parent, because RecyclerView adds rows itself.
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.tour1_rowlayout, viewGroup, false);

        return new TourViewHolder(v);
    }

    @Override
    public int getItemCount() {
        // Counts the shared list directly, and the RecyclerView picks up size changes when it is
        // notified.
        return tours.size();
    }

    /**
     * Looks up each row view once, when the row is inflated, so each bind only sets values. Each
     * findViewById result is cast to its field's type, so the layout's view classes must match
     * these types.
     */
    public static class TourViewHolder extends RecyclerView.ViewHolder {

        // Set up views holder
        SimpleDraweeView thumbnail;
        TextView nameView, strikeCostView, costView, codeView, daysView, nightsView, startingView, triangleLabel,
                endingView, infoView, countriesView, cityView, cityLabel, tourCodeView, countriesLabel, nightsLabel;
        Button bestSellerButton, yousaveButton;
        ProgressBar imageProgress;

        FancyButton planeButton;


        public TourViewHolder(View view) {
            super(view);
            thumbnail = view.findViewById(R.id.thumbnail);
            nameView = view.findViewById(R.id.Name);
            yousaveButton = view.findViewById(R.id.yousaveLayout);
            costView = view.findViewById(R.id.TourCostTxt);
            codeView = view.findViewById(R.id.code);
            daysView = view.findViewById(R.id.days);
            nightsView = view.findViewById(R.id.nights);
            strikeCostView = view.findViewById(R.id.COST_2DAY);
            bestSellerButton = view.findViewById(R.id.bestseller);
            startingView = view.findViewById(R.id.starting);
            endingView = view.findViewById(R.id.ending);
            infoView = view.findViewById(R.id.tour_info);
            LinearLayout linearLayoutHolder1 = view.findViewById(R.id.holder1);
            LinearLayout linearLayoutHolder2 = view.findViewById(R.id.holder2);
            countriesView = view.findViewById(R.id.countries);
            cityView = view.findViewById(R.id.city);
            imageProgress = view.findViewById(R.id.subImageProgBar);
            planeButton = view.findViewById(R.id.plane);
            nightsLabel = view.findViewById(R.id.nightsText);
            countriesLabel = view.findViewById(R.id.countriesText);
            cityLabel = view.findViewById(R.id.cityText);
            tourCodeView = view.findViewById(R.id.tourcodeTXT);
            triangleLabel = view.findViewById(R.id.triangleLabelView);
        }
    }
}
