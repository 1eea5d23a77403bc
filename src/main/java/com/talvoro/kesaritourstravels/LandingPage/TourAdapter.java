/*
 * Binds TourItem objects to rows of tour1_rowlayout in a RecyclerView. Each bind first clears part
 * of the row, then fills the code, name, struck-through COST_2DAY price, savings button, plane
 * icon, cities, net price, thumbnail and bestseller badge. Whether TOURMAS0 and tour_series_info
 * are present decides which of these groups get filled. Any exception during a bind is printed and
 * stops filling that row. Two copies of the input list are kept: tours drives display and
 * counting, and toursCopy is handed out by getDataSet for click handling.
 */
package com.talvoro.kesaritourstravels.LandingPage;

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

import com.facebook.drawee.view.SimpleDraweeView;
import com.talvoro.kesaritourstravels.R;
import com.talvoro.kesaritourstravels.utils.Constants;
import com.talvoro.kesaritourstravels.utils.IOUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import mehdi.sakout.fancybuttons.FancyButton;

public class TourAdapter extends RecyclerView.Adapter<TourAdapter.TourViewHolder> {

    /**
     * Both lists are copied from the same input in the same order, so one position names the same
     * tour in each; nothing in this class changes them afterwards.
     */
    private List<TourItem> tours;
    private ArrayList<TourItem> toursCopy;
    private Context context;

    /**
     * villages must be non-null, because ArrayList's copy constructor reads it; the caller's list
     * itself is not kept.
     */
    public TourAdapter(List<TourItem> villages, Context context) {
        this.tours = new ArrayList<>(villages);
        this.toursCopy = new ArrayList<>(villages);
        this.context = context;

    }

    @Override
    public TourViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.tour1_rowlayout, parent, false);
        return new TourViewHolder(view);
    }

    @Override
    public void onBindViewHolder(TourViewHolder holder, int i) {

        // Cleared first, so fields that a failure below does not reach show none of another
        // tour's data on a recycled row.
        holder.cost2DayText.setVisibility(View.GONE);
        holder.nameText.setText("");
        holder.yousaveButton.setVisibility(View.GONE);
        holder.startingText.setText("");
        holder.endingText.setText("");
        holder.tourCostText.setText("");
        holder.bestsellerButton.setVisibility(View.GONE);
        holder.thumbnail.setController(null);
        try
        {

            // codeText is not in the reset above, but it is set on every bind before anything here
            // can throw.
            holder.codeText.setText(tours.get(i).getTourCode());
            holder.codeText.bringToFront();
            holder.tourCodeText.bringToFront();
            holder.bestsellerButton.bringToFront();

            if (tours.get(i).getCost2Day() != null) {
                String cost2day = String.valueOf(tours.get(i).getCost2Day());
                if (!cost2day.equalsIgnoreCase("")) {
                    int cost = Integer.parseInt(cost2day);
                    // DecimalFormat applies only the last grouping interval, so this pattern
                    // groups by three; for example 4500000 formats as "4,500,000".
                    DecimalFormat myFormatter = new DecimalFormat("##,##,###");
                    String output = myFormatter.format(cost);
                    // Example: "45000" becomes "₹ 45,000*", which is then drawn with a
                    // strike-through.
                    String Cost2dayText= "\u20B9"+" "+ output+"*";
                    // The two-argument Html.fromHtml exists only from API level N; older devices
                    // use the one-argument form, with the same text and paint flags either way.
                    if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        holder.cost2DayText.setText(Html.fromHtml(Cost2dayText, Html.FROM_HTML_MODE_LEGACY));
                        holder.cost2DayText.setPaintFlags(holder.cost2DayText.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                    } else {
                        holder.cost2DayText.setText(Html.fromHtml(Cost2dayText));
                        holder.cost2DayText.setPaintFlags(holder.cost2DayText.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                    }
                    holder.cost2DayText.setVisibility(View.VISIBLE);
                } else {
                    holder.cost2DayText.setVisibility(View.GONE);

                }


            } else {

                holder.cost2DayText.setVisibility(View.GONE);
            }
            holder.nameText.setText(tours.get(i).getTourName());

            // Without TOURMAS0, the savings button, plane icon and cities are filled. With it,
            // they stay as reset above, and planeButton keeps whatever visibility the row had
            // before.
            if(tours.get(i).getTourMaster()==null){


                if (tours.get(i).getDisc2Day() != null) {
                    if (!tours.get(i).getDisc2Day().isEmpty()) {
                        holder.yousaveButton.setVisibility(View.VISIBLE);
                        holder.savingsAmount = String.valueOf(tours.get(i).getDisc2Day());
                        // "5000" gives "YOU SAVE ₹ 5,000". A non-numeric value throws
                        // NumberFormatException, which the catch below absorbs.
                        int savings = Integer.parseInt(holder.savingsAmount);
                        holder.priceFormat = new DecimalFormat("##,##,###");
                        holder.savingsAmount = holder.priceFormat.format(savings);
                        holder.yousaveButton.setText("YOU SAVE \u20B9 " + holder.savingsAmount);

                        if (tours.get(i).getDisc2Day() == null) {
                            holder.yousaveButton.setVisibility(View.GONE);

                        }
                    } else {
                        holder.yousaveButton.setVisibility(View.GONE);

                    }
                } else {
                    holder.yousaveButton.setVisibility(View.GONE);
                }



                // journeyCategory must be non-null on this path; "REGULAR" in any letter case
                // hides the plane icon, and any other value shows it.
                if (tours.get(i).getJourneyCategory().equalsIgnoreCase("REGULAR")) {
                    holder.planeButton.setVisibility(View.GONE);
                } else {
                    holder.planeButton.setVisibility(View.VISIBLE);
                }
                // A null city leaves the text that the reset above cleared.
                if (tours.get(i).getStartCity() != null) {

                    // "-" stands for no city; the text is then cleared.
                    if(!tours.get(i).getStartCity().equalsIgnoreCase("-")) {

                        holder.startingText.setText(tours.get(i).getStartCity());
                    } else {
                        holder.startingText.setText("");
                    }
                }
                if (tours.get(i).getEndCity() != null) {

                    if(!tours.get(i).getEndCity().equalsIgnoreCase("-")) {

                        holder.endingText.setText(tours.get(i).getEndCity());
                    } else {
                        holder.endingText.setText("");
                    }
                }
            }
            else {

                // Only the TOURMAS0 name is read; savings, plane and cities stay unset
                tours.get(i).getTourMaster().getName();

            }





            // Without tour_series_info, the price, thumbnail and badge are filled. With it, only
            // the series name is read, so the price text and thumbnail stay cleared.
            if(tours.get(i).getTourSeriesInfo()==null){


                // A missing or empty net cost shows "Coming Soon". Otherwise it is formatted like
                // COST_2DAY, for example "120000" gives "₹ 120,000*", without a strike-through.
                if (tours.get(i).getNetCost() != null) {
                    if (!tours.get(i).getNetCost().isEmpty()) {
                        holder.costText = String.valueOf((tours.get(i).getNetCost()));

                        int cost = Integer.parseInt(holder.costText);
                        holder.priceFormat = new DecimalFormat("##,##,###");
                        holder.costText = holder.priceFormat.format(cost);
                        String priceText = "\u20B9 " + holder.costText + "*";
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            holder.tourCostText.setText(Html.fromHtml(priceText, Html.FROM_HTML_MODE_LEGACY));
                        } else {
                            holder.tourCostText.setText(Html.fromHtml(priceText));
                        }
                    } else {
                        holder.tourCostText.setText("Coming Soon");
                    }
                } else {
                    holder.tourCostText.setText("Coming Soon");
                }

                if (tours.get(i).getImages() != null) {
                    // get(0) throws on an empty list and the catch absorbs it; an empty first
                    // entry shows no image, and only the first image is ever used.
                    if (!tours.get(i).getImages().get(0).equals("")) {
                        String imgUrl = tours.get(i).getImages().get(0);
                        // The fixed upload prefix is swapped for Constants.imageURL and spaces
                        // become %20, so a name such as "goa beach.jpg" ends in "goa%20beach.jpg".
                        imgUrl = imgUrl.replace("http://erp.tours.example/cdngrid/uploads", Constants.imageURL).replace(" ", "%20");

                        // IOUtils builds the Fresco controller from the URL and this row's
                        // progress bar.
                        holder.thumbnail.setController(IOUtils.getFrescoImageController(context, imgUrl, holder.imageProgress));
                        holder.thumbnail.setHierarchy(IOUtils.getFrescoImageHierarchy(context));
                    } else {
                        // imageProgress is not part of the reset, so it is hidden explicitly when
                        // there is no image.
                        holder.imageProgress.setVisibility(View.GONE);
                        holder.thumbnail.setController(null);
                    }

                } else {
                    holder.imageProgress.setVisibility(View.GONE);
                    holder.thumbnail.setController(null);
                }


                // triangleLabel is hidden only on this path. The badge shows only when bestSeller
                // equals "Yes", ignoring case.
                if (tours.get(i).getTourMaster()==null){
                    holder.triangleLabel.setVisibility(View.GONE);

                    if (tours.get(i).getBestSeller() != null) {
                        if (!tours.get(i).getBestSeller().isEmpty()) {
                            if (tours.get(i).getBestSeller().equalsIgnoreCase("Yes")) {
                                holder.bestsellerButton.setVisibility(View.VISIBLE);
                            } else {
                                holder.bestsellerButton.setVisibility(View.GONE);
                            }

                        } else {
                            holder.bestsellerButton.setVisibility(View.GONE);

                        }
                    } else {
                        holder.bestsellerButton.setVisibility(View.GONE);

                    }

                }else {
                    tours.get(i).getTourMaster().getInfo();
                }

            }else {
                tours.get(i).getTourSeriesInfo().getSeriesName();
            }

        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        // The count comes from tours; getDataSet's list has the same size because both are copies
        // of one input.
        return tours.size();
    }


    /**
     * Caches the row's views once per holder. priceFormat, costText and savingsAmount are scratch
     * values that each bind overwrites.
     */
    public static class TourViewHolder extends RecyclerView.ViewHolder {
        DecimalFormat priceFormat;
        TextView nameText;
        SimpleDraweeView thumbnail;
        TextView tourCostText, cost2DayText;
        TextView codeText;
        TextView daysText;
        TextView nightsText;
        TextView tourCodeText;

        Button yousaveButton;
        Button  bestsellerButton;

        TextView startingText;
        TextView endingText;

        TextView triangleLabel;


        FancyButton planeButton;


        TextView nightsLabel;
        TextView countriesLabel;
        TextView cityLabel;

        TextView countriesValue;
        TextView cityValue;

        String costText;
        String savingsAmount;

        final ProgressBar imageProgress;


        public TourViewHolder(View view) {
            super(view);
            imageProgress = view.findViewById(R.id.subImageProgBar);
            thumbnail = view.findViewById(R.id.thumbnail);
            nameText = view.findViewById(R.id.Name);
            yousaveButton=view.findViewById(R.id.yousaveLayout);
            tourCostText = view.findViewById(R.id.TourCostTxt);
            codeText = view.findViewById(R.id.code);
            daysText = view.findViewById(R.id.days);
            nightsText = view.findViewById(R.id.nights);
            tourCodeText = view.findViewById(R.id.tourcodeTXT);
            cost2DayText = view.findViewById(R.id.COST_2DAY);
            bestsellerButton = view.findViewById(R.id.bestseller);

            planeButton = view.findViewById(R.id.plane);
            startingText = view.findViewById(R.id.starting);
            endingText = view.findViewById(R.id.ending);



            LinearLayout holderLayout = view.findViewById(R.id.holder1);
            LinearLayout holderLayout_1 = view.findViewById(R.id.holder2);
            countriesValue = view.findViewById(R.id.countries);
            cityValue = view.findViewById(R.id.city);
            nightsLabel = view.findViewById(R.id.nightsText);
            countriesLabel = view.findViewById(R.id.countriesText);
            cityLabel = view.findViewById(R.id.cityText);
            triangleLabel=view.findViewById(R.id.triangleLabelView);


        }
    }

    /**
     * Returns the internal copy itself, not a new list; LandingPageProductsActivity indexes it by
     * adapter position.
     */
    public ArrayList<TourItem> getDataSet() {
        return toursCopy;
    }


}
