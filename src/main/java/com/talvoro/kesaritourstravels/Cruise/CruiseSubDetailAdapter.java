/*
 * Binds cruise TourItem rows to cards in a RecyclerView and lets the list be filtered with
 * animated changes. The constructor copies the incoming data into two lists: items, which drives
 * the display, and dataSet. removeItem and addItem repoint dataSet at items, while animateTo
 * compares a new list against items by removing, then adding, then moving. onBindViewHolder fills
 * the text, rating and a Fresco image, then groups the row's departure dates by month into HTML
 * made of bold month names followed by day numbers. The month grouping works in adapter-level
 * scratch lists and strings, which each bind clears or reallocates before and after use.
 */
package com.talvoro.kesaritourstravels.Cruise;

import android.content.Context;
import android.os.Build;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.talvoro.kesaritourstravels.R;
import com.talvoro.kesaritourstravels.model.TourItem;
import com.talvoro.kesaritourstravels.utils.Constants;
import com.talvoro.kesaritourstravels.utils.IOUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

public class CruiseSubDetailAdapter extends RecyclerView.Adapter<CruiseSubDetailAdapter.CruiseSubDetailViewHolder>{
    /**
     * Drives what is displayed; every position passed to a notify method refers to this list.
     */
    private List<TourItem> items;
    /**
     * Starts as a separate copy of the constructor data; after removeItem or addItem it becomes
     * the same list object as items, and moveItem leaves it untouched.
     */
    private ArrayList<TourItem> dataSet;
    private String daysText = "", currentDate = "", datePattern = "";
    private Context context;
    /**
     * Reused across binds; setTime overwrites it before each field is read, so one date's values
     * never carry into the next.
     */
    private Calendar calendar = new GregorianCalendar();
    private SimpleDateFormat dateFormat;
    private Date parsedDate;
    private ArrayList<Integer> yearsList = new ArrayList<>(), monthsList = new ArrayList<>(), yearsCSList = new ArrayList<>();
    /**
     * Holds the twelve month lists in calendar order during a bind, so its index matches
     * Calendar.MONTH and monthsArray.
     */
    private ArrayList<ArrayList<Integer>> monthsCSList = new ArrayList<>();
    /**
     * One day-number list per month, filled during a bind and then handed over to monthsCSList.
     */
    private ArrayList<Integer> janList = new ArrayList<>(), febList = new ArrayList<>(), marList = new ArrayList<>(), aprList = new ArrayList<>(), mayList = new ArrayList<>(), junList = new ArrayList<>(),
            julList = new ArrayList<>(), augList = new ArrayList<>(), sepList = new ArrayList<>(), octList = new ArrayList<>(), novList = new ArrayList<>(), decList = new ArrayList<>();
    /**
     * Display names indexed by Calendar.MONTH, from 0 for January to 11 for December; the card
     * shows these exact strings.
     */
    private String[] monthsArray = {"Jan", "Feb", "Mar", "April", "May", "June", "July", "Aug", "Sept", "Oct", "Nov", "Dec"};
    /**
     * finalData collects the HTML for one bind and is reset once it has been shown.
     */
    private String currentMonth = "", finalData = "";

    public static class CruiseSubDetailViewHolder extends RecyclerView.ViewHolder {
        TextView subTitle, tourName, nightsLabel, daysLabel, costLabel, segmentLabel, highlightLabel, datesLabel, regionLabel;
        SimpleDraweeView image;
        RatingBar ratingBar;
        final ProgressBar imageProgress;


        public CruiseSubDetailViewHolder(View v) {
            super(v);
            image = v.findViewById(R.id.subItemImage);
            imageProgress = v.findViewById(R.id.subImageProgBar);
            subTitle = v.findViewById(R.id.loadSubTxt);
            tourName = v.findViewById(R.id.loadTourName);
            nightsLabel = v.findViewById(R.id.loadNights);
            daysLabel = v.findViewById(R.id.loadDays);
            costLabel = v.findViewById(R.id.TourCostTxt);
            highlightLabel = v.findViewById(R.id.loadHighLightTxt);
            segmentLabel = v.findViewById(R.id.TourSegmentTxt);
            datesLabel= v.findViewById(R.id.loadDatesTxt);
            regionLabel = v.findViewById(R.id.loadRegion);
            ratingBar = v.findViewById(R.id.starRating);
        }
    }

    /**
     * Both lists are built as separate copies, so removing from items changes neither the caller's
     * list nor dataSet until setDataSet repoints it.
     */
    public CruiseSubDetailAdapter(List<TourItem> data, Context context) {
        this.items = new ArrayList<TourItem>(data);
        this.dataSet = new ArrayList<TourItem>(data);
        this.context = context;
    }

    /**
     * Removes the item from items, then repoints dataSet at items, which also calls
     * notifyDataSetChanged, before signalling the single removal. The cast holds because the
     * constructor builds items as an ArrayList.
     */
    public TourItem removeItem(int position) {
        final TourItem model = items.remove(position);
        setDataSet((ArrayList<TourItem>) items);
        notifyItemRemoved(position);
        return model;
    }

    public void addItem(int position, TourItem model) {
        items.add(position, model);
        setDataSet((ArrayList<TourItem>) items);
        notifyItemInserted(position);
    }

    /**
     * Replaces the dataSet reference without copying and requests a full rebind; items itself is
     * not changed.
     */
    public void setDataSet(ArrayList<TourItem> data){
        this.dataSet = data;
        notifyDataSetChanged();
    }

    /**
     * Only items is reordered, and toPosition is read against the list after the removal: for
     * [A,B,C], moving 0 to 2 removes A to give [B,C], then inserts A at 2 to give [B,C,A].
     */
    public void moveItem(int fromPosition, int toPosition) {
        final TourItem model = items.remove(fromPosition);
        items.add(toPosition, model);
        notifyItemMoved(fromPosition, toPosition);
    }

    /**
     * The order of the three passes matters: for items [A,B,C] and new models [C,A], the removal
     * pass drops B to leave [A,C], the addition pass finds nothing missing, and the move pass puts
     * A at index 1 to give [C,A]. Membership is tested with TourItem.equals through contains and
     * indexOf.
     */
    public void animateTo(List<TourItem> models) {
        applyAndAnimateRemovals(models);
        applyAndAnimateAdditions(models);
        applyAndAnimateMovedItems(models);
    }

    private void applyAndAnimateRemovals(List<TourItem> newModels) {
        // Walks backwards so that removing index i does not shift the indices still to be visited.
        for (int i = items.size() - 1; i >= 0; i--) {
            final TourItem model = items.get(i);
            if (!newModels.contains(model)) {
                removeItem(i);
            }
        }
    }

    private void applyAndAnimateAdditions(List<TourItem> newModels) {
        // Inserts each model missing from items at the index it has in newModels; the final order
        // is settled by the move pass.
        for (int i = 0, count = newModels.size(); i < count; i++) {
            final TourItem model = newModels.get(i);
            if (!items.contains(model)) {
                addItem(i, model);
            }
        }
    }

    private void applyAndAnimateMovedItems(List<TourItem> newModels) {
        // Walks from the end and moves each model to the index it has in newModels; models that
        // are already in place or not present are skipped.
        for (int toPosition = newModels.size() - 1; toPosition >= 0; toPosition--) {
            final TourItem model = newModels.get(toPosition);
            final int fromPosition = items.indexOf(model);
            if (fromPosition >= 0 && fromPosition != toPosition) {
                moveItem(fromPosition, toPosition);
            }
        }
    }

    /**
     * Returns the live list, not a copy.
     */
    public ArrayList<TourItem> getDataSet(){
        return this.dataSet;
    }

    @Override
    public CruiseSubDetailViewHolder onCreateViewHolder(ViewGroup parent,
                                                      int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.cruisesubdetail_cardlayout, parent, false);
        return new CruiseSubDetailViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final CruiseSubDetailViewHolder holder, final int position) {
        try{
            // Each text is trimmed; if a getter returns null, the exception goes to the outer
            // catch and the later fields of this card keep their recycled values.
            holder.subTitle.setText(items.get(position).getSubTitle().trim());
            holder.tourName.setText("| "+items.get(position).getTitle().trim());
            // Nights are derived as days minus one, so "8" gives 7 Nights. The raw string is
            // parsed without trimming, so a value with spaces throws NumberFormatException into
            // the outer catch.
            int s  = Integer.parseInt(items.get(position).getTourDays())-1;
            holder.nightsLabel.setText(String.valueOf(s).trim()+" Nights");
            holder.daysLabel.setText(items.get(position).getTourDays().trim()+" Days");
            holder.costLabel.setText("$ "+items.get(position).getCost().trim());
            holder.segmentLabel.setText(items.get(position).getSegment().trim());
            holder.highlightLabel.setText(items.get(position).getHighlight().trim());
            // The rating string is parsed as a float, so "4.5" fills four and a half stars.
            holder.ratingBar.setRating(Float.parseFloat(items.get(position).getRating()));
            holder.regionLabel.setText(items.get(position).getRegion().trim());

            // An image loads only for a non-null, non-empty URL; the else branch hides the spinner
            // and clears the controller so a recycled card drops its previous picture.
            if(items.get(position).getImageUrl() != null && !items.get(position).getImageUrl().equals(""))
            { //No I18n

                // A fixed upload-path prefix is swapped for Constants.imageURL, and spaces are
                // percent-encoded, so "ship deck.jpg" becomes "ship%20deck.jpg".
                String imageUrl = items.get(position).getImageUrl().replace("http://erp.travel.example/cdngrid/uploads", Constants.imageURL);//No I18n
                imageUrl = imageUrl.replace(" ", "%20");//No I18n
                holder.image.setController(IOUtils.getFrescoImageController(context, imageUrl, holder.imageProgress));
                holder.image.setHierarchy(IOUtils.getFrescoImageHierarchy(context));
            }else{
                holder.imageProgress.setVisibility(View.GONE);
                holder.image.setController(null);
            }

            // The row's own dates sit at index 0 of its list. When this row's dates are null,
            // datesLabel keeps the recycled card's text.
            if(items.get(position).getDates() != null){

                // The scratch state belongs to the adapter, so it is cleared at the start of each
                // bind to keep one row's dates out of another's.
                monthsList.clear();
                yearsCSList.clear();
                janList.clear();
                febList.clear();
                marList.clear();
                aprList.clear();
                mayList.clear();
                junList.clear();
                julList.clear();
                augList.clear();
                sepList.clear();
                octList.clear();
                novList.clear();
                decList.clear();
                monthsCSList.clear();

                // Group the departure dates by month as day numbers
                for (int m = 0; m < items.get(position).getDates().get(0).size(); m++) {

                    // Each entry is read as text and must match yyyy-MM-dd; an entry that fails to
                    // parse is printed and skipped, and the remaining entries are still grouped.
                    currentDate = items.get(position).getDates().get(0).get(m).toString();

                    datePattern = "yyyy-MM-dd";
                    dateFormat = new SimpleDateFormat(datePattern);

                    try{

                        parsedDate = dateFormat.parse(currentDate);

                        // Calendar.MONTH is zero-based: a date whose MM is 03 and dd is 19 gives
                        // month 2, so the day 19 goes into marList.
                        calendar.setTime(parsedDate);
                        int year = calendar.get(Calendar.YEAR);
                        int month = calendar.get(Calendar.MONTH);
                        int day = calendar.get(Calendar.DAY_OF_MONTH);

                        yearsList.add(year);
                        if(month == 0){
                            janList.add(day);

                        }else if(month == 1){

                            febList.add(day);
                        }else if(month == 2){

                            marList.add(day);
                        }else if(month == 3){

                            aprList.add(day);
                        }else if(month == 4){

                            mayList.add(day);
                        }else if(month == 5){

                            junList.add(day);
                        }else if(month == 6){

                            julList.add(day);
                        }else if(month == 7){

                            augList.add(day);
                        }else if(month == 8){
                            sepList.add(day);

                        }else if(month == 9){

                            octList.add(day);
                        }else if(month == 10){

                            novList.add(day);
                        }else if(month == 11){

                            decList.add(day);
                        }

                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }
                // Sorts the days of each month in ascending order, so days 19 and 5 print as "5,
                // 19".
                Collections.sort(janList);
                Collections.sort(febList);
                Collections.sort(marList);
                Collections.sort(aprList);
                Collections.sort(mayList);
                Collections.sort(junList);
                Collections.sort(julList);
                Collections.sort(augList);
                Collections.sort(sepList);
                Collections.sort(octList);
                Collections.sort(novList);
                Collections.sort(decList);

                // The position of each list in monthsCSList equals its Calendar month, which lines
                // it up with its label in monthsArray.
                monthsCSList.add(0, janList);
                monthsCSList.add(1, febList);
                monthsCSList.add(2, marList);
                monthsCSList.add(3, aprList);
                monthsCSList.add(4, mayList);
                monthsCSList.add(5, junList);
                monthsCSList.add(6, julList);
                monthsCSList.add(7, augList);
                monthsCSList.add(8, sepList);
                monthsCSList.add(9, octList);
                monthsCSList.add(10, novList);
                monthsCSList.add(11, decList);

                // monthsCSList now holds these list objects, so new ones are created; otherwise
                // the next bind's clear() calls would empty the lists just handed over.
                janList = new ArrayList<>();
                febList = new ArrayList<>();
                marList = new ArrayList<>();
                aprList = new ArrayList<>();
                mayList = new ArrayList<>();
                junList = new ArrayList<>();
                julList = new ArrayList<>();
                augList = new ArrayList<>();
                sepList = new ArrayList<>();
                octList = new ArrayList<>();
                novList = new ArrayList<>();
                decList = new ArrayList<>();

                // Builds text such as " <b>Mar</b>  5, 19&nbsp; <b>April</b>  2&nbsp;" in calendar
                // order; empty months are left out.
                for(int i = 0; i < monthsCSList.size(); i++){

                    // Months with no dates are left out, and daysText is reset after every month
                    // whether or not that month was used.
                    if(monthsCSList.get(i).size() >= 1){

                        currentMonth = monthsArray[i];

                        for(int j = 0; j < monthsCSList.get(i).size(); j++){

                            // The last day gets no trailing separator, so days 5 and 19 give "5,
                            // 19".
                            if(j == monthsCSList.get(i).size()-1)
                                daysText += String.valueOf(monthsCSList.get(i).get(j));
                            else
                                daysText += String.valueOf(monthsCSList.get(i).get(j))+", ";
                        }
                        finalData += " <b>"+currentMonth+"</b>  "+daysText+"&nbsp;";
                    }
                    daysText = "";
                }

                // API 24 and above use the overload with the legacy flag, and older versions use
                // the one-argument form. Both render the b tags as bold and &nbsp; as a
                // non-breaking space.
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
                    holder.datesLabel.setText(Html.fromHtml(finalData.trim(),Html.FROM_HTML_MODE_LEGACY));
                else
                    holder.datesLabel.setText(Html.fromHtml(finalData.trim()));
                // Reset so the next bind starts from an empty month list and no text.
                monthsCSList = new ArrayList<>();
                finalData = "";
            }
        }
        catch (Exception e){
            e.printStackTrace();
        }
    }


    @Override
    public int getItemCount() {
        // The count follows items, not dataSet.
        return items.size();
    }
}
