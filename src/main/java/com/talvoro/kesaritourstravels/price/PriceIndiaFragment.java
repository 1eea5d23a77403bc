/*
 * Shows a tour's price sheet: it fetches one JSON document for a tour code, then fills fixed price
 * rows, join-only values, a discount headline, bulleted alerts and a list of hotel rows built at
 * run time. onCreateView finds every view and then calls loadPrices, which shows a loading dialog
 * and sends a GET request whose success callback hands the body to parseAndShowPrices. Parsing
 * writes straight into the view fields, so it depends on onCreateView having run first. The
 * loading dialog is one field shared by loadPrices, its callbacks and onDestroyView, and each of
 * them dismisses it only if it is still showing.
 */
package com.talvoro.kesaritourstravels.price;

import android.app.Dialog;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.talvoro.kesaritourstravels.R;
import com.talvoro.kesaritourstravels.model.TourItem;
import com.talvoro.kesaritourstravels.network.MyApplication;
import com.talvoro.kesaritourstravels.utils.Constants;
import com.talvoro.kesaritourstravels.utils.IOUtils;
import com.talvoro.kesaritourstravels.utils.MyLog;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * All data arrives through the arguments bundle and the network response, and all results go into
 * view fields, so no state outlives the view except these fields.
 */
public class PriceIndiaFragment extends Fragment {

    /**
     * Price-chart views by row: adult is row 0, child row 1, mat row 2, triple row 4, single row
     * 5; childAge and extra rows are declared below. Each row has a base price, a total and, in
     * the next field group, a discount view.
     */
    private TextView adultRupeeView, adultTotalRupeeView, childRupeeView, childTotalView, matRupeeView, matTotalView, tripleRupeeView, tripleTotalView, singleRupeeView, singleTotalView;
    /**
     * Discount column, one view per price-chart row from 0 to 6, filled from TourItem.getDiscount.
     */
    private TextView adultDiscRupeeView, childDiscTotalView, matDiscTotalView, childAgeDiscTotalView, tripleDiscTotalView, singleDiscTotalView, extraDiscTotalView;
    private TextView discountTextView, regionTextView;
    /**
     * Join-only values filled from the first TOURSLBD entry: NRI_CUR_1 goes to curTypeJoinView,
     * NRI_AD_1 to adult, NRI_CH1_1 to child, NRI_CH2_1 to mat, NRI_CH4_1 to infant, NRI_TRP_1 to
     * triple and NRI_SGL_1 to single, while extraJoinView always gets a dash.
     */
    private TextView adultJoinView, childJoinView, infantJoinView, matJoinView, tripleJoinView, singleJoinView, extraJoinView,curTypeJoinView;
    private TextView childAgeRupeeView, childAgeTotalView, extraRupeeView, extraTotalView;
    /**
     * Row headings, tourTitle1 to tourTitle7 matching price-chart rows 0 to 6; tourTitle7 is
     * hidden when the chart has six or fewer rows.
     */
    private TextView tourTitle1, tourTitle2, tourTitle3, tourTitle4, tourTitle5, tourTitle6, tourTitle7;
    private ProgressBar progressBar;
    /**
     * Container that parseAndShowPrices appends one bordered hotel row to per HOTELS entry; it is
     * never cleared here, so each successful load adds another full set of rows.
     */
    public LinearLayout hotelsLayout;
    /**
     * Reassigned for every hotel row, so after parsing they only point at the views of the last
     * hotel; hotelNoteView is the exception and comes from the layout.
     */
    private TextView placeView, hotelNameView, nightsView, hotelNoteView;
    private View separatorView1, separatorView2, separatorView3;
    /**
     * tourCode comes from the arguments and forms priceUrl; tourFin is read and logged only.
     */
    private String tourCode = "",tourFin="", priceUrl = "";
    private String logTag = getClass().getSimpleName();
    /**
     * Shared by loadPrices, both of its callbacks and onDestroyView; whichever runs first
     * dismisses it, and the isShowing checks make later dismiss calls no-ops.
     */
    Dialog loadingDialog;

    /**
     * Kept public and without parameters because the framework re-creates fragments through this
     * constructor; inputs arrive in the arguments bundle read in onCreateView.
     */
    public PriceIndiaFragment() {

    }


    /**
     * Turns the response body into screen content in stages: price chart, TOURSLBD join values,
     * two single-entry sections, headline, then alerts, hotels and note. Each chart row and the
     * headline have their own try, so one bad row affects only itself. A failure anywhere else
     * lands in the outer catch and skips every stage after it.
     */
    private void parseAndShowPrices(String response) {

        // Reused by every price row; each value is only valid until the next row overwrites it.
        int eachPrice;
        int eachTotalPrice;
        int eachDiscPrice;

        try {

            // Hidden before any parsing so the spinner goes away even when the body is not valid
            // JSON and the outer catch is hit.
            progressBar.setVisibility(View.GONE);

            // DecimalFormat uses only the last grouping interval, so this pattern groups by
            // threes: 1234567 prints as 1,234,567 and 45000 as 45,000.
            DecimalFormat myFormatter = new DecimalFormat("##,##,###");

            // A body that is not a JSON object throws here and nothing below runs; loadPrices
            // still dismisses the dialog after this method returns.
            JSONObject jObj = new JSONObject(response);
            // Index meaning depends on arrival order: chart rows come first, followed by one item
            // each for TOURSLBD, TOURMAS0 and TOURNAME when present. Without PRICE_CHART, index 0
            // is whichever of those came first.
            List<TourItem> tourItemList = new ArrayList<>();
            MyLog.d("Object is", jObj.toString());

            if (jObj.has("PRICE_CHART")) {

                JSONArray array1 = jObj.getJSONArray("PRICE_CHART");

                // Every chart entry is parsed, but only the first seven are displayed below.
                for (int i = 0; i < array1.length(); i++) {

                    JSONObject object1 = array1.getJSONObject(i);

                    TourItem tourItem = new TourItem();

                    // Each key is optional; a missing key skips its setter and leaves that
                    // TourItem field as constructed, which usually makes that row's display fail
                    // below.
                    if (object1.has("type")) {
                        tourItem.setTourType(object1.getString("type"));
                    }
                    if (object1.has("price_inr")) {
                        tourItem.setPriceInr(object1.getString("price_inr"));
                    }
                    if (object1.has("price_forex")) {
                        tourItem.setPriceForex(object1.getString("price_forex"));
                    }
                    if (object1.has("forex_code")) {
                        tourItem.setForexCode(object1.getString("forex_code"));
                    }
                    if (object1.has("forex_rate")) {
                        tourItem.setForexRate(object1.getString("forex_rate"));
                    }
                    if (object1.has("price_forex_inr")) {
                        tourItem.setPriceForexInr(object1.getString("price_forex_inr"));
                    }
                    if (object1.has("curr_disc")) {
                        tourItem.setCurrDisc(object1.getString("curr_disc"));
                    }
                    if (object1.has("curr_disc_currency")) {
                        tourItem.setCurrDiscCurrency(object1.getString("curr_disc_currency"));
                    }
                    if (object1.has("price_without_disc")) {
                        tourItem.setPriceWithoutDisc(object1.getString("price_without_disc"));
                    }
                    if (object1.has("price_with_disc")) {
                        tourItem.setPriceWithDisc(object1.getString("price_with_disc"));
                    }

                    tourItemList.add(tourItem);
                }

                // Row 0 fills the adult views. Each text goes through Integer.parseInt, so a value
                // like "45000" shows as 45,000, while "45,000", "45000.50", a missing row or a
                // null value throws and is caught. Views set before the throw keep their new text;
                // the rest keep the layout's text.
                try {

                    MyLog.d("Tour Type... ", tourItemList.get(0).getTourType().toString());
                    tourTitle1.setText(tourItemList.get(0).getTourType().toString());
                    eachPrice = Integer.parseInt(tourItemList.get(0).getPrice());
                    adultRupeeView.setText(myFormatter.format(eachPrice));
                    eachTotalPrice = Integer.parseInt(tourItemList.get(0).getTotalPrice());
                    adultTotalRupeeView.setText(myFormatter.format(eachTotalPrice));
                    eachDiscPrice = Integer.parseInt(tourItemList.get(0).getDiscount());
                    adultDiscRupeeView.setText(myFormatter.format(eachDiscPrice));

                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Row 1 fills the child views, with the same parse and catch rule as row 0.
                try {

                    tourTitle2.setText(tourItemList.get(1).getTourType().toString());
                    eachPrice = (Integer.parseInt(tourItemList.get(1).getPrice().toString()));
                    childRupeeView.setText(myFormatter.format(eachPrice));
                    eachTotalPrice = (Integer.parseInt(tourItemList.get(1).getTotalPrice().toString()));
                    childTotalView.setText(myFormatter.format(eachTotalPrice));
                    eachDiscPrice = (Integer.parseInt(tourItemList.get(1).getDiscount().toString()));
                    childDiscTotalView.setText(myFormatter.format(eachDiscPrice));

                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Row 2 fills the mat views.
                try {

                    tourTitle3.setText(tourItemList.get(2).getTourType().toString());
                    eachPrice = (Integer.parseInt(tourItemList.get(2).getPrice().toString()));
                    matRupeeView.setText(myFormatter.format(eachPrice));
                    eachTotalPrice = (Integer.parseInt(tourItemList.get(2).getTotalPrice().toString()));
                    matTotalView.setText(myFormatter.format(eachTotalPrice));
                    eachDiscPrice = (Integer.parseInt(tourItemList.get(2).getDiscount().toString()));
                    matDiscTotalView.setText(myFormatter.format(eachDiscPrice));

                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Row 3 fills the childAge views.
                try {

                    tourTitle4.setText(tourItemList.get(3).getTourType().toString());
                    eachPrice = (Integer.parseInt(tourItemList.get(3).getPrice().toString()));
                    childAgeRupeeView.setText(myFormatter.format(eachPrice));
                    eachTotalPrice = (Integer.parseInt(tourItemList.get(3).getTotalPrice().toString()));
                    childAgeTotalView.setText(myFormatter.format(eachTotalPrice));
                    eachDiscPrice = (Integer.parseInt(tourItemList.get(3).getDiscount().toString()));
                    childAgeDiscTotalView.setText(myFormatter.format(eachDiscPrice));

                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Row 4 fills the triple views.
                try {

                    tourTitle5.setText(tourItemList.get(4).getTourType().toString());
                    eachPrice = (Integer.parseInt(tourItemList.get(4).getPrice().toString()));
                    tripleRupeeView.setText(myFormatter.format(eachPrice));
                    eachTotalPrice = (Integer.parseInt(tourItemList.get(4).getTotalPrice().toString()));
                    tripleTotalView.setText(myFormatter.format(eachTotalPrice));
                    eachDiscPrice = (Integer.parseInt(tourItemList.get(4).getDiscount().toString()));
                    tripleDiscTotalView.setText(myFormatter.format(eachDiscPrice));

                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Row 5 fills the single views; rows 0 to 5 are always attempted, whatever the
                // chart length.
                try {

                    tourTitle6.setText(tourItemList.get(5).getTourType().toString());
                    eachPrice = (Integer.parseInt(tourItemList.get(5).getPrice().toString()));
                    singleRupeeView.setText(myFormatter.format(eachPrice));
                    eachTotalPrice = (Integer.parseInt(tourItemList.get(5).getTotalPrice().toString()));
                    singleTotalView.setText(myFormatter.format(eachTotalPrice));
                    eachDiscPrice = (Integer.parseInt(tourItemList.get(5).getDiscount().toString()));
                    singleDiscTotalView.setText(myFormatter.format(eachDiscPrice));

                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Only the seventh row is optional on screen: with seven or more entries it fills
                // the extra views, otherwise its heading and three value views are removed from
                // the layout.
                if (array1.length() > 6) {
                    try {

                        // The discount is parsed into eachPrice here rather than eachDiscPrice;
                        // since each value is shown right after parsing, the output is the same.
                        tourTitle7.setText(tourItemList.get(6).getTourType().toString());
                        eachPrice = (Integer.parseInt(tourItemList.get(6).getPrice().toString()));
                        extraRupeeView.setText(myFormatter.format(eachPrice));
                        eachPrice = (Integer.parseInt(tourItemList.get(6).getDiscount().toString()));
                        extraDiscTotalView.setText(myFormatter.format(eachPrice));
                        eachTotalPrice = (Integer.parseInt(tourItemList.get(6).getTotalPrice().toString()));
                        extraTotalView.setText(myFormatter.format(eachTotalPrice));

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    tourTitle7.setVisibility(View.GONE);
                    extraRupeeView.setVisibility(View.GONE);
                    extraDiscTotalView.setVisibility(View.GONE);
                    extraTotalView.setVisibility(View.GONE);
                }

            }

            // Only the first TOURSLBD entry is used; an empty array throws, and the outer catch
            // then skips the headline, alerts, hotels and note.
            if (jObj.has("TOURSLBD")) {

                JSONArray array1 = jObj.getJSONArray("TOURSLBD");
                JSONObject object1 = array1.getJSONObject(0);

                TourItem tourItem = new TourItem();

                // Room values and NRI_CH3_1 are only stored on this item and appended to the list,
                // while the other NRI values go straight to the join views.
                if (object1.has("RM_AD_1")) {
                    tourItem.setRoomAdult(object1.getString("RM_AD_1"));
                }
                if (object1.has("RM_CH2_1")) {
                    tourItem.setRoomChild2(object1.getString("RM_CH2_1"));
                }
                if (object1.has("RM_AD_1")) {
                    tourItem.setRoomAdult(object1.getString("RM_AD_1"));
                }
                if (object1.has("RM_CH2_1")) {
                    tourItem.setRoomChild2(object1.getString("RM_CH2_1"));
                }
                if (object1.has("RM_CH3_1")) {
                    tourItem.setRoomChild3(object1.getString("RM_CH3_1"));
                }
                if (object1.has("RM_CH1_1")) {
                    tourItem.setRoomChild1(object1.getString("RM_CH1_1"));
                }
                if (object1.has("RM_AD3_1")) {
                    tourItem.setRoomAdult3(object1.getString("RM_AD3_1"));
                }
                if (object1.has("RM_SING_1")) {
                    tourItem.setRoomSingle(object1.getString("RM_SING_1"));
                }
                if (object1.has("RM_EBED_1")) {
                    tourItem.setRoomExtraBed(object1.getString("RM_EBED_1"));
                }

                if (object1.has("NRI_CUR_1")) {
                    // Join values are shown as the raw strings from the response, with no number
                    // parsing or grouping.
                    curTypeJoinView.setText(object1.getString("NRI_CUR_1"));
                }
                if (object1.has("NRI_AD_1")) {
                    adultJoinView.setText(object1.getString("NRI_AD_1"));
                }
                if (object1.has("NRI_CH1_1")) {
                    childJoinView.setText(object1.getString("NRI_CH1_1"));
                }
                if (object1.has("NRI_CH2_1")) {
                    matJoinView.setText(object1.getString("NRI_CH2_1"));
                }
                if (object1.has("NRI_CH3_1")) {
                    tourItem.setNriChild3(object1.getString("NRI_CH3_1"));
                }
                if (object1.has("NRI_CH4_1")) {
                    infantJoinView.setText(object1.getString("NRI_CH4_1"));
                }
                if (object1.has("NRI_TRP_1")) {
                    tripleJoinView.setText(object1.getString("NRI_TRP_1"));
                }
                if (object1.has("NRI_SGL_1")) {
                    singleJoinView.setText(object1.getString("NRI_SGL_1"));
                }

                tourItemList.add(tourItem);

                try {
                    // The extra row has no join value in the response, so it is shown as a dash,
                    // but only when TOURSLBD is present.
                    extraJoinView.setText("-");
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            // Like TOURSLBD, only the first entry is read, and an empty array ends parsing through
            // the outer catch.
            if (jObj.has("TOURMAS0")) {

                JSONArray array1 = jObj.getJSONArray("TOURMAS0");
                JSONObject object1 = array1.getJSONObject(0);

                TourItem tourItem = new TourItem();
                if (object1.has("COST_2DAY")) {
                    tourItem.setCost2Day(object1.getString("COST_2DAY"));
                }
                if (object1.has("DISC_2DAY")) {
                    tourItem.setDisc2Day(object1.getString("DISC_2DAY"));
                }

                tourItemList.add(tourItem);
            }

            // The advance amount is stored on a list item only; nothing in this method shows it.
            if (jObj.has("TOURNAME")) {

                JSONArray array1 = jObj.getJSONArray("TOURNAME");
                JSONObject object1 = array1.getJSONObject(0);

                TourItem tourItem = new TourItem();
                if (object1.has("F_ADVTOPAY")) {
                    tourItem.setAdvanceToPay(object1.getString("F_ADVTOPAY"));
                }
                tourItemList.add(tourItem);

            }


            // The headline has its own try, so if the first price row is missing or its discount
            // or total does not parse, the alerts, hotel rows and hotel note are still shown.
            try {

                // Reads list index 0, so with a chart whose first row has discount "5000" and
                // total "40000", the headline shows Rs.5,000 and Rs.40,000 in bold red.
                // FROM_HTML_MODE_LEGACY exists from API 24, so older devices use the one-argument
                // fromHtml.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    discountTextView.setText(Html.fromHtml("Current Discount available is Rs.<font color=#f44336><b>" + myFormatter.format(Integer.parseInt(tourItemList.get(0).getDiscount().toString())) + "</b></font> per person. Net tour price today is Rs.<font color=#f44336><b>" + myFormatter.format(Integer.parseInt(tourItemList.get(0).getTotalPrice().toString())) + "</b></font> onwards per adult on twin sharing basis.", Html.FROM_HTML_MODE_LEGACY));
                } else {
                    discountTextView.setText(Html.fromHtml("Current Discount available is Rs.<font color=#f44336><b>" + myFormatter.format(Integer.parseInt(tourItemList.get(0).getDiscount().toString())) + "</b></font> per person. Net tour price today is Rs.<font color=#f44336><b>" + myFormatter.format(Integer.parseInt(tourItemList.get(0).getTotalPrice().toString())) + "</b></font> onwards per adult on twin sharing basis."));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {

                // Alerts and hotels share this try: a failure while building a hotel row stops the
                // remaining rows and the note, but an alert text already set stays.
                String regString = "";

                if (jObj.has("WEB_ALERTS")) {

                    JSONArray array = jObj.getJSONArray("WEB_ALERTS");

                    for (int i = 0; i < array.length(); i++) {
                        // Each alert becomes its own paragraph starting with a bullet and a
                        // non-breaking space. The alert text is inserted unescaped, so any HTML
                        // tags in it are rendered.
                        regString = regString + "<p>&#8226;&nbsp;" + (array.getString(i) + "</p>");
                    }

                    // Always added as the last bullet when WEB_ALERTS exists, so an empty array
                    // still shows this one line; without WEB_ALERTS the view keeps its layout
                    // text.
                    regString = regString + "<p>&#8226;&nbsp;" + ("<b>*Conditions apply." + "</b></p>");

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        regionTextView.setText(Html.fromHtml(regString, Html.FROM_HTML_MODE_LEGACY));

                    } else {
                        regionTextView.setText(Html.fromHtml(regString));
                    }
                }

                if (jObj.has("HOTELS")) {// Hotel details: one row per hotel
                    JSONArray array2 = jObj.getJSONArray("HOTELS");
                    for (int j = 0; j < array2.length(); j++) {
                        JSONObject object = array2.getJSONObject(j);
                        // Text sizes are in sp and margins in pixels; weight 1 on each of the
                        // three text columns gives them equal shares of the row width.
                        placeView = new TextView(getActivity());
                        placeView.setGravity(Gravity.CENTER);
                        placeView.setTextSize(16);
                        LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
                        params2.setMargins(5, 4, 0, 0);
                        placeView.setLayoutParams(params2);
                        if (object.has("F_PLACE")) {

                            placeView.setText(object.getString("F_PLACE"));
                        }


                        // The colour is looked up again for each separator and each row, though
                        // the resource is the same every time.
                        separatorView1 = new View(getActivity());
                        int color2 = ContextCompat.getColor(getActivity(), R.color.viewColor);
                        separatorView1.setBackgroundColor(color2);
                        // One pixel wide and full row height, so it draws a vertical line between
                        // columns.
                        LinearLayout.LayoutParams params3 = new LinearLayout.LayoutParams(1, ViewGroup.LayoutParams.MATCH_PARENT);
                        params3.setMargins(5, 0, 5, 0);
                        separatorView1.setLayoutParams(params3);


                        hotelNameView = new TextView(getActivity());
                        hotelNameView.setTextSize(16);
                        hotelNameView.setGravity(Gravity.CENTER);
                        LinearLayout.LayoutParams params4 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
                        params4.setMargins(0, 4, 0, 0);
                        hotelNameView.setLayoutParams(params4);
                        if (object.has("hotel_name")) {

                            hotelNameView.setText(object.getString("hotel_name"));
                        }

                        separatorView2 = new View(getActivity());
                        int color3 = ContextCompat.getColor(getActivity(), R.color.viewColor);
                        separatorView2.setBackgroundColor(color3);
                        // params3 is shared with separatorView1, and params4 below is shared by
                        // the name and nights columns, so changing either object later changes
                        // every view that uses it.
                        separatorView2.setLayoutParams(params3);


                        nightsView = new TextView(getActivity());
                        nightsView.setTextSize(16);
                        nightsView.setGravity(Gravity.CENTER);
                        nightsView.setLayoutParams(params4);
                        if (object.has("F_NIGHTS")) {

                            nightsView.setText(object.getString("F_NIGHTS"));
                        }


                        separatorView3 = new View(getActivity());
                        int color4 = ContextCompat.getColor(getActivity(), R.color.viewColor);
                        separatorView3.setBackgroundColor(color4);
                        // Full width and one pixel high: the horizontal line drawn under each
                        // hotel row.
                        LinearLayout.LayoutParams params5 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1);
                        params5.setMargins(0, 5, 0, 5);
                        separatorView3.setLayoutParams(params5);


                        // Column order on screen is place, line, hotel name, line, nights.
                        LinearLayout layout4 = new LinearLayout(getActivity());
                        layout4.setOrientation(LinearLayout.HORIZONTAL);
                        layout4.addView(placeView);
                        layout4.addView(separatorView1);
                        layout4.addView(hotelNameView);
                        layout4.addView(separatorView2);
                        layout4.addView(nightsView);


                        // The vertical wrapper puts the horizontal line under the three columns
                        // instead of beside them.
                        LinearLayout layout5 = new LinearLayout(getActivity());
                        layout5.setOrientation(LinearLayout.VERTICAL);
                        layout5.addView(layout4);
                        layout5.addView(separatorView3);

                        hotelsLayout.addView(layout5);

                    }
                }
                // Set even when there is no HOTELS key, but skipped if WEB_ALERTS or any hotel row
                // threw first.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    hotelNoteView.setText(Html.fromHtml("<b>Note:</b> Under unavoidable circumtances Hotels are subject to change, in such condition substitute hotel of similar category is provided.", Html.FROM_HTML_MODE_LEGACY));
                } else {
                    hotelNoteView.setText(Html.fromHtml("<b>Note:</b> Under unavoidable circumtances Hotels are subject to change, in such condition substitute hotel of similar category is provided."));
                }

            } catch (Exception e) {
                e.printStackTrace();

            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }



    /**
     * Public, so it can be called again; each call shows a new dialog over the field, and each
     * successful response appends another set of hotel rows.
     */
    public void loadPrices(String url) {
        try {
            // Shown before the request so it covers the whole round trip; both callbacks and the
            // catch below close it.
            loadingDialog = MyApplication.showProgressDialog(getActivity());
            IOUtils ioUtils = new IOUtils();
            ioUtils.getCommonStringRequest(Constants.GET, "PriceIndia", getActivity(), url, new IOUtils.VolleyCallback() {
                @Override
                public void onSuccess(String response) {

                    // Parsing runs before the dismiss, so the dialog stays up while the views are
                    // filled.
                    parseAndShowPrices(response);

                    if (loadingDialog != null) {
                        if (loadingDialog.isShowing()) {
                            loadingDialog.dismiss();
                        }
                    }
                }
            }, new IOUtils.VolleyFailureCallback() {
                @Override
                public void onFailure(String error) {
                    if (loadingDialog != null) {
                        if (loadingDialog.isShowing()) {
                            loadingDialog.dismiss();
                        }
                    }
                    // parseAndShowPrices never runs on failure, so the spinner is hidden here
                    // instead.
                    progressBar.setVisibility(View.GONE);
                    // The toast needs a context, so it is skipped once the fragment is no longer
                    // attached.
                    if (getActivity() != null) {
                        Toast.makeText(getActivity(), "Unable to load prices. Please try again.", Toast.LENGTH_LONG).show();
                    }
                }
            });
        } catch (Exception e) {
            // Only failures thrown while setting up the request reach here; the message is logged
            // and the dialog closed, with no toast.
            MyLog.i(logTag, e.getMessage());
            if (loadingDialog != null) {
                if (loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
            }
        }
    }

    /**
     * Every view is looked up before loadPrices is called, because both callbacks write into these
     * fields.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootview = inflater.inflate(R.layout.fragment_priceindia, container, false);

        // The fragment must be created with an arguments bundle holding TourCode and TourFin;
        // without a bundle the getString calls throw.
        Bundle bundle = getArguments();
        progressBar = rootview.findViewById(R.id.subImageProgBar);
        // Stays visible until parseAndShowPrices or the failure callback hides it.
        progressBar.setVisibility(View.VISIBLE);

        tourCode = bundle.getString("TourCode");
        tourFin=bundle.getString("TourFin");
        MyLog.d("Code....", tourCode);
        MyLog.d("Fin....", tourFin);

        hotelNoteView = rootview.findViewById(R.id.hotelNote);
        hotelsLayout = rootview.findViewById(R.id.layout1);

        adultDiscRupeeView = rootview.findViewById(R.id.txtAdultDiscRup);
        childDiscTotalView = rootview.findViewById(R.id.txtChildDiscTotal);
        matDiscTotalView = rootview.findViewById(R.id.txtMatDiscTotal);
        childAgeDiscTotalView = rootview.findViewById(R.id.txtChildAgeDiscTotal);
        tripleDiscTotalView = rootview.findViewById(R.id.txtTripleDiscTotal);
        singleDiscTotalView = rootview.findViewById(R.id.txtSingleDiscTotal);
        extraDiscTotalView = rootview.findViewById(R.id.txtExtraDiscTotal);

        adultRupeeView = rootview.findViewById(R.id.txtAdultRup);
        adultTotalRupeeView = rootview.findViewById(R.id.txtAdultTotalRup);
        childRupeeView = rootview.findViewById(R.id.txtChildRup);
        childTotalView = rootview.findViewById(R.id.txtChildTotal);
        matRupeeView = rootview.findViewById(R.id.txtMatRup);
        matTotalView = rootview.findViewById(R.id.txtMatTotal);
        tripleRupeeView = rootview.findViewById(R.id.txtTripleRup);
        tripleTotalView = rootview.findViewById(R.id.txtTripleTotal);
        singleRupeeView = rootview.findViewById(R.id.txtSingleRup);
        singleTotalView = rootview.findViewById(R.id.txtSingleTotal);
        discountTextView = rootview.findViewById(R.id.discountTxt);
        childAgeRupeeView = rootview.findViewById(R.id.txtChildAgeRup);
        childAgeTotalView = rootview.findViewById(R.id.txtChildAgeTotal);
        extraRupeeView = rootview.findViewById(R.id.txtExtraRup);
        extraTotalView = rootview.findViewById(R.id.txtExtraTotal);

        adultJoinView = rootview.findViewById(R.id.txtAdultJoin);
        childJoinView = rootview.findViewById(R.id.txtChildJoin);
        infantJoinView = rootview.findViewById(R.id.txtInfantJoin);
        matJoinView = rootview.findViewById(R.id.txtMatJoin);
        tripleJoinView = rootview.findViewById(R.id.txtTripleJoin);
        singleJoinView = rootview.findViewById(R.id.txtSingleJoin);
        extraJoinView = rootview.findViewById(R.id.txtExtraJoin);
        curTypeJoinView = rootview.findViewById(R.id.curTypeJoin);

        tourTitle1 = rootview.findViewById(R.id.title1);
        tourTitle2 = rootview.findViewById(R.id.title2);
        tourTitle3 = rootview.findViewById(R.id.title3);
        tourTitle4 = rootview.findViewById(R.id.title4);
        tourTitle5 = rootview.findViewById(R.id.title5);
        tourTitle6 = rootview.findViewById(R.id.title6);
        tourTitle7 = rootview.findViewById(R.id.title7);

        regionTextView = rootview.findViewById(R.id.regText);

        // The tour code is appended as it is, so a missing TourCode turns into the text null at
        // the end of the URL.
        priceUrl = Constants.PriceIndia + tourCode;

        // Started last, once every view field has been set.
        loadPrices(priceUrl);

        return rootview;
    }


    /**
     * Closes a dialog still showing when the view is torn down, such as when the user leaves
     * before the response arrives, so it does not outlive the screen.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (loadingDialog != null) {
            if (loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
        }
    }


}
