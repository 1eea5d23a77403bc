/*
 * Fetches one tour's price data over a GET request and fills a price screen with it. onCreateView
 * binds the text views, builds the URL from Constants.PriceAdultWorld plus the "TourCode" argument
 * and calls loadPrices. loadPrices shows a progress dialog and passes the response text to
 * populatePrices on success, or hides the spinner and shows a toast on failure. populatePrices
 * parses the JSON: it fills the price figures from the first PRICE_CHART row, sets rate, discount,
 * alert and join text, and appends one row per hotel. The dialog field is shared by loadPrices,
 * its two callbacks and onDestroyView, and each checks it for null and isShowing before
 * dismissing.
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

public class HoneymoonPriceFragment extends Fragment {
    /**
     * Reassigned for every hotel row in populatePrices, so each holds only the last row's divider.
     * The first two are vertical column separators and the third is the horizontal line under a
     * row.
     */
    View divider1;
    View divider2;
    View divider3;

    /**
     * Set by loadPrices. It is dismissed by either callback, by the catch in loadPrices or by
     * onDestroyView, whichever runs first.
     */
    Dialog dialog;
    /**
     * Shown in onCreateView. It is hidden at the start of populatePrices or in the failure
     * callback, but not when loadPrices itself throws.
     */
    private ProgressBar progressBar;

    /**
     * Recreated for each HOTELS entry, so after the loop these point at the last row's views only.
     */
    TextView placeText, hotelNameText, nightsText;
    /**
     * Container that receives one vertical block per HOTELS entry. Blocks are only appended here,
     * never removed.
     */
    public LinearLayout hotelsLayout;
    TextView hotelNoteText;
    /**
     * The adult price views below are filled from index 0 of the parsed price list, and the join
     * views from the first JL_SLABW row.
     */
    private TextView adultRupeeText;
    private TextView adultUsdText;
    private TextView adultUsdRsText;
    private TextView adultDiscText;
    private TextView adultNetText;
    private TextView currencyRateText;
    private TextView adultTotalText;
    private TextView webAlertsText;
    private TextView joinText;
    private TextView currentDiscountText;
    private TextView adultJoinText, childJoinText, infantJoinText,matJoinText,
            tripleJoinText, singleJoinText, curCodeText, regionText,title1Text;

    /**
     * Used only as the log tag when loadPrices catches an exception.
     */
    private String logTag = getClass().getSimpleName();

    private String requestUrl = "";

    /**
     * Both are read from the fragment arguments. tourCode becomes the end of the request URL,
     * while tourFin is only logged.
     */
    private String tourCode = "", tourFin = "";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View rootview = inflater.inflate(R.layout.fragment_priceadultworld, container, false);
        // The spinner stays visible until populatePrices runs or the request fails.
        progressBar = rootview.findViewById(R.id.subImageProgBar);
        progressBar.setVisibility(View.VISIBLE);

        // The fragment must be created with an arguments Bundle; with none, args is null and the
        // next line throws. A missing "TourCode" key gives a null code, which string concatenation
        // later turns into the text "null" in the URL.
        Bundle args = getArguments();
        tourCode = args.getString("TourCode");
        tourFin = args.getString("TourFin");

        MyLog.d("Code....", tourCode);
        MyLog.d("Fin....", tourFin);

        hotelNoteText = rootview.findViewById(R.id.hotelNote);
        hotelsLayout = rootview.findViewById(R.id.layout1);

        title1Text = rootview.findViewById(R.id.title1);
        adultRupeeText = rootview.findViewById(R.id.txtAdultRup);
        adultTotalText = rootview.findViewById(R.id.txtAdultTotal);
        adultDiscText = rootview.findViewById(R.id.txtAdultDisc);
        adultNetText = rootview.findViewById(R.id.txtAdultNet);
        adultUsdText = rootview.findViewById(R.id.txtAdultUsd);
        currencyRateText = rootview.findViewById(R.id.curRate);
        webAlertsText = rootview.findViewById(R.id.regText);
        currentDiscountText = rootview.findViewById(R.id.curDisc);
        adultJoinText = rootview.findViewById(R.id.txtAdultJoin);
        childJoinText = rootview.findViewById(R.id.txtChildJoin);
        infantJoinText = rootview.findViewById(R.id.txtInfantJoin);
        matJoinText = rootview.findViewById(R.id.txtMatJoin);
        tripleJoinText = rootview.findViewById(R.id.txtTripleJoin);
        singleJoinText = rootview.findViewById(R.id.txtSingleJoin);
        joinText = rootview.findViewById(R.id.joinText);

        curCodeText = rootview.findViewById(R.id.txtCurCode);
        regionText = rootview.findViewById(R.id.txtRegion);
        adultUsdRsText = rootview.findViewById(R.id.txtAdultUsdRs);

        // The code is appended as is with no encoding. For example, a code "ABC" gives the base
        // URL followed directly by "ABC".
        requestUrl = Constants.PriceAdultWorld + tourCode;

        // All views are bound above, so populatePrices can write to them whenever the success
        // callback runs.
        loadPrices(requestUrl);
        return rootview;
    }

    /**
     * Hiding the spinner first keeps it from staying up when parsing fails. The outer try means a
     * malformed top-level value, such as a PRICE_CHART entry that is not an object, stops
     * everything after it, including the hotel rows.
     */
    private void populatePrices(String results) {
        try {
            progressBar.setVisibility(View.GONE);
            JSONObject jsonObject = new JSONObject(results);
            // PRICE_CHART rows are added first, then one item each for TOURNAME and JL_SLABW. Only
            // index 0 is read, so it is the first chart row when PRICE_CHART has rows; otherwise
            // it is the TOURNAME or JL_SLABW item, whose price fields are never set.
            List<TourItem> list = new ArrayList<>();
            MyLog.d("Object is", jsonObject.toString());
            if (jsonObject.has("PRICE_CHART")) {
                JSONArray jsonArray = jsonObject.getJSONArray("PRICE_CHART");

                // Each field is copied only when its key is present; a missing key leaves that
                // setter uncalled.
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject innerObject = jsonArray.getJSONObject(i);
                    TourItem tourItem = new TourItem();
                    if (innerObject.has("type")) {
                        tourItem.setType(innerObject.getString("type"));
                    }
                    if (innerObject.has("price_inr")) {
                        tourItem.setPriceInr(innerObject.getString("price_inr"));
                    }
                    if (innerObject.has("price_forex")) {
                        tourItem.setPriceForex(innerObject.getString("price_forex"));
                    }
                    if (innerObject.has("forex_code")) {
                        tourItem.setForexCode(innerObject.getString("forex_code"));
                    }
                    if (innerObject.has("forex_rate")) {
                        tourItem.setForexRate(innerObject.getString("forex_rate"));
                    }
                    if (innerObject.has("price_forex_inr")) {
                        tourItem.setPriceForexInr(innerObject.getString("price_forex_inr"));
                    }
                    if (innerObject.has("curr_disc")) {
                        tourItem.setCurrDisc(innerObject.getString("curr_disc"));
                    }
                    if (innerObject.has("curr_disc_currency")) {
                        tourItem.setCurrDiscCurrency(innerObject.getString("curr_disc_currency"));
                    }
                    if (innerObject.has("price_without_disc")) {
                        tourItem.setPriceWithoutDisc(innerObject.getString("price_without_disc"));
                    }
                    if (innerObject.has("price_with_disc")) {
                        tourItem.setPriceWithDisc(innerObject.getString("price_with_disc"));
                    }
                    list.add(tourItem);
                }
                // An empty list makes list.get(0) throw, and a null getter result makes toString
                // throw. Views set before the failing line keep their new text, the rest keep the
                // layout's text, and parsing goes on with TOURNAME.
                try{
                    DecimalFormat formatter = new DecimalFormat("#");
                    title1Text.setText(list.get(0).getType().toString());
                    adultRupeeText.setText(list.get(0).getPriceInr().toString());
                    adultUsdText.setText(list.get(0).getPriceForex().toString());
                    adultUsdRsText.setText(list.get(0).getPriceForexInr().toString());
                    adultTotalText.setText(list.get(0).getPriceWithoutDisc().toString());
                    adultDiscText.setText(list.get(0).getCurrDisc().toString());
                    adultNetText.setText(list.get(0).getPriceWithDisc().toString());
                    curCodeText.setText(list.get(0).getForexCode().toString());
                    // With forex_code "USD" this shows "USD converted to INR *".
                    regionText.setText(list.get(0).getForexCode().toString() + " converted to INR *");
                }catch (Exception e){
                    e.printStackTrace();
                }

            }
            // Only the first TOURNAME row is read, and its F_ADVTOPAY value is stored on an item
            // appended after the chart rows. It reaches index 0 only when PRICE_CHART produced no
            // rows.
            if (jsonObject.has("TOURNAME")) {
                JSONArray jsonArray = jsonObject.getJSONArray("TOURNAME");
                if (jsonArray.length() > 0) {
                    JSONObject innerObject = jsonArray.getJSONObject(0);
                    TourItem tourItem = new TourItem();

                    if (innerObject.has("F_ADVTOPAY")) {
                        tourItem.setAdvanceToPay(innerObject.getString("F_ADVTOPAY"));
                    }

                    list.add(tourItem);
                }
            }
            // The first row's values go straight into the join views: TC_AD to adult, TC_CH1 to
            // child, TC_CH2 to infant, TC_CH1WB to mat, TC_AD3 to triple and TC_SING to single.
            // The TourItem appended here carries no fields.
            if (jsonObject.has("JL_SLABW")) {
                JSONArray jsonArray = jsonObject.getJSONArray("JL_SLABW");

                if (jsonArray.length() > 0) {
                    JSONObject innerObject = jsonArray.getJSONObject(0);
                    TourItem tourItem = new TourItem();

                    if (innerObject.has("TC_AD")) {
                        adultJoinText.setText(innerObject.getString("TC_AD"));
                    }
                    if (innerObject.has("TC_CH1")) {
                        childJoinText.setText(innerObject.getString("TC_CH1"));
                    }
                    if (innerObject.has("TC_CH2")) {
                        infantJoinText.setText(innerObject.getString("TC_CH2"));
                    }
                    if (innerObject.has("TC_CH1WB")) {
                        matJoinText.setText(innerObject.getString("TC_CH1WB"));
                    }
                    if (innerObject.has("TC_AD3")) {
                        tripleJoinText.setText(innerObject.getString("TC_AD3"));
                    }
                    if (innerObject.has("TC_SING")) {
                        singleJoinText.setText(innerObject.getString("TC_SING"));
                    }

                    list.add(tourItem);
                }
            }
            // One try covers the rate line, alerts, discount, hotel note and join text. The rate
            // line and the discount have tries of their own, so with no chart row at index 0, or
            // one lacking a figure, the alerts, hotel note and join text are still shown.
            try {
                try {
                // Html.fromHtml(String, int) exists only from API 24 (Android N), so older
                // versions use the one-argument form; FROM_HTML_MODE_LEGACY keeps the same layout
                // as that form. With code "USD" and rate "83" the rate part reads "USD=Rs.83" in
                // bold red.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    //for android 7.0
                    currencyRateText.setText(Html.fromHtml("* The Discount varies as seats get booked or as per management's deal policy **Currency Rate : <font color=#f44336><b>" +
                            list.get(0).getForexCode().toString() + "=Rs." + list.get(0).getForexRate().toString() + "</b></font>", Html.FROM_HTML_MODE_LEGACY));
                } else {
                    currencyRateText.setText(Html.fromHtml("* The Discount varies as seats get booked or as per management's deal policy **Currency Rate : <font color=#f44336><b>" +
                            list.get(0).getForexCode().toString() + "=Rs." + list.get(0).getForexRate().toString() + "</b></font>"));

                }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Each alert string becomes its own bulleted paragraph, and a fixed "*Conditions
                // apply." bullet is always added last. For example, ["A","B"] gives three bullets:
                // A, B and the conditions line. An empty array still shows the conditions line,
                // and a missing key leaves the view untouched.
                if (jsonObject.has("WEB_ALERTS")) {
                    JSONArray jsonArray = jsonObject.getJSONArray("WEB_ALERTS");
                    String alert = "";
                    for (int i = 0; i < jsonArray.length(); i++) {
                        alert += "<p>&#8226;&nbsp;" + jsonArray.getString(i) + "</p>";
                    }
                    alert += "<p>&#8226;&nbsp;<b>*Conditions apply.</b></p>";

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        //for android 7.0
                        webAlertsText.setText(Html.fromHtml(alert, Html.FROM_HTML_MODE_LEGACY));
                    } else {
                        webAlertsText.setText(Html.fromHtml(alert));
                    }
                }

                // The sentence uses curr_disc and price_with_disc from index 0. With "5000" and
                // "95000" it reads "Rs.5000 per person ... Rs.95000 onwards". On failure the view
                // keeps the layout's text.
                try {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    currentDiscountText.setText(Html.fromHtml("Current Discount available is <font color=#f44336><b>Rs." +
                            list.get(0).getCurrDisc().toString() + "</b></font> per person. Net tour price today is " +
                            "<font color=#f44336><b>Rs." + list.get(0).getPriceWithDisc().toString() + "</b></font> onwards per adult on twin sharing basis.", Html.FROM_HTML_MODE_LEGACY));
                } else {
                    currentDiscountText.setText(Html.fromHtml("Current Discount available is <font color=#f44336><b>Rs." +
                            list.get(0).getCurrDisc().toString() + "</b></font> per person. Net tour price today is " +
                            "<font color=#f44336><b>Rs." + list.get(0).getPriceWithDisc().toString() + "</b></font> onwards per adult on twin sharing basis."));

                }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // This fixed note has no try of its own. It is skipped only if reading WEB_ALERTS
                // above throws, for example when that key holds something other than an array.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    //for android 7.0
                    hotelNoteText.setText(Html.fromHtml("<b>Note:</b> Under unavoidable circumtances Hotels are subject to change, " +
                            "in such condition substitute hotel of similar category is provided.", Html.FROM_HTML_MODE_LEGACY));
                } else {
                    hotelNoteText.setText(Html.fromHtml("<b>Note:</b> Under unavoidable circumtances Hotels are subject to change, " +
                            "in such condition substitute hotel of similar category is provided."));
                }

                // The first row's JL_1 to JL_18 values are joined in order with no separator, and
                // missing or empty values are skipped. Line breaks come only from the "*" markers
                // handled below. JL_1 assigns instead of appending, which gives the same result
                // because text starts empty.
                if (jsonObject.has("JL_ALERT")) {
                    JSONArray jsonArray = jsonObject.getJSONArray("JL_ALERT");
                    if (jsonArray.length() != 0) {
                        JSONObject innerObject = jsonArray.getJSONObject(0);
                        String text = "";

                        if (innerObject.has("JL_1") && !innerObject.getString("JL_1").isEmpty()) {
                            text = innerObject.getString("JL_1");
                        }
                        if (innerObject.has("JL_2") && !innerObject.getString("JL_2").isEmpty()) {
                            text += innerObject.getString("JL_2");
                        }
                        if (innerObject.has("JL_3") && !innerObject.getString("JL_3").isEmpty()) {
                            text += innerObject.getString("JL_3");
                        }
                        if (innerObject.has("JL_4") && !innerObject.getString("JL_4").isEmpty()) {
                            text += innerObject.getString("JL_4");
                        }
                        if (innerObject.has("JL_5") && !innerObject.getString("JL_5").isEmpty()) {
                            text += innerObject.getString("JL_5");
                        }
                        if (innerObject.has("JL_6") && !innerObject.getString("JL_6").isEmpty()) {
                            text += innerObject.getString("JL_6");
                        }
                        if (innerObject.has("JL_7") && !innerObject.getString("JL_7").isEmpty()) {
                            text += innerObject.getString("JL_7");
                        }
                        if (innerObject.has("JL_8") && !innerObject.getString("JL_8").isEmpty()) {
                            text += innerObject.getString("JL_8");
                        }
                        if (innerObject.has("JL_9") && !innerObject.getString("JL_9").isEmpty()) {
                            text += innerObject.getString("JL_9");
                        }
                        if (innerObject.has("JL_10") && !innerObject.getString("JL_10").isEmpty()) {
                            text += innerObject.getString("JL_10");
                        }
                        if (innerObject.has("JL_11") && !innerObject.getString("JL_11").isEmpty()) {
                            text += innerObject.getString("JL_11");
                        }
                        if (innerObject.has("JL_12") && !innerObject.getString("JL_12").isEmpty()) {
                            text += innerObject.getString("JL_12");
                        }
                        if (innerObject.has("JL_13") && !innerObject.getString("JL_13").isEmpty()) {
                            text += innerObject.getString("JL_13");
                        }
                        if (innerObject.has("JL_14") && !innerObject.getString("JL_14").isEmpty()) {
                            text += innerObject.getString("JL_14");
                        }
                        if (innerObject.has("JL_15") && !innerObject.getString("JL_15").isEmpty()) {
                            text += innerObject.getString("JL_15");
                        }
                        if (innerObject.has("JL_16") && !innerObject.getString("JL_16").isEmpty()) {
                            text += innerObject.getString("JL_16");
                        }
                        if (innerObject.has("JL_17") && !innerObject.getString("JL_17").isEmpty()) {
                            text += innerObject.getString("JL_17");
                        }
                        if (innerObject.has("JL_18") && !innerObject.getString("JL_18").isEmpty()) {
                            text += innerObject.getString("JL_18");
                        }

                        // Every "*" starts a new bullet line. For example, "a*b" becomes "a<br>
                        // &#8226;&nbsp;b", so leading text before the first "*" has no bullet.
                        text = text.replace("*", "<br>" + " &#8226;&nbsp;");

                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            //for android 7.0
                            joinText.setText(Html.fromHtml(text, Html.FROM_HTML_MODE_LEGACY));
                        } else {
                            joinText.setText(Html.fromHtml(text));
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // This block sits outside the try above, so hotel rows are still added when the alert
            // section throws. It needs the fragment attached, since getActivity() supplies the
            // context for every view and colour.
            if (jsonObject.has("HOTELS")) {
                JSONArray jsonArray = jsonObject.getJSONArray("HOTELS");
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject innerObject = jsonArray.getJSONObject(i);

                    placeText = new TextView(getActivity());
                    placeText.setGravity(Gravity.CENTER);
                    placeText.setTextSize(16);
                    // Width MATCH_PARENT with weight 1 makes the three text columns share the row
                    // equally. setMargins takes pixels, not dp.
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.
                            LayoutParams.WRAP_CONTENT, 1);
                    layoutParams.setMargins(5, 4, 0, 0);
                    placeText.setLayoutParams(layoutParams);
                    if (innerObject.has("F_PLACE")) {
                        placeText.setText(innerObject.getString("F_PLACE"));
                    }

                    divider1 = new View(getActivity());
                    divider1.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.viewColor));
                    // One pixel wide and full height, for a vertical line between columns. The
                    // same params object is reused for divider2 below.
                    LinearLayout.LayoutParams divLayoutParams = new LinearLayout.LayoutParams(1, LinearLayout.LayoutParams.MATCH_PARENT);
                    divLayoutParams.setMargins(5, 0, 5, 0);
                    divider1.setLayoutParams(divLayoutParams);

                    hotelNameText = new TextView(getActivity());
                    hotelNameText.setTextSize(16);
                    hotelNameText.setGravity(Gravity.CENTER);
                    // This params object is shared by hotelNameText and nightsText, so changing it
                    // changes both columns.
                    LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.
                            LayoutParams.WRAP_CONTENT, 1);
                    layoutParams1.setMargins(0, 4, 0, 0);
                    hotelNameText.setLayoutParams(layoutParams1);
                    if (innerObject.has("hotel_name")) {
                        hotelNameText.setText(innerObject.getString("hotel_name"));
                    }

                    divider2 = new View(getActivity());
                    divider2.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.viewColor));
                    divider2.setLayoutParams(divLayoutParams);

                    nightsText = new TextView(getActivity());
                    nightsText.setTextSize(16);
                    nightsText.setGravity(Gravity.CENTER);
                    nightsText.setLayoutParams(layoutParams1);
                    if (innerObject.has("F_NIGHTS")) {
                        nightsText.setText(innerObject.getString("F_NIGHTS"));
                    }

                    divider3 = new View(getActivity());
                    divider3.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.viewColor));
                    // Full width and one pixel high, for the line under each hotel row.
                    LinearLayout.LayoutParams div2LayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1);
                    div2LayoutParams.setMargins(0, 5, 0, 5);
                    divider3.setLayoutParams(div2LayoutParams);

                    // Columns are added in the order place, divider, hotel name, divider, nights.
                    // The outer vertical layout then stacks that row over its bottom divider.
                    LinearLayout twoLayout = new LinearLayout(getActivity());
                    twoLayout.setOrientation(LinearLayout.HORIZONTAL);
                    twoLayout.addView(placeText);
                    twoLayout.addView(divider1);
                    twoLayout.addView(hotelNameText);
                    twoLayout.addView(divider2);
                    twoLayout.addView(nightsText);

                    LinearLayout threeLayout = new LinearLayout(getActivity());
                    threeLayout.setOrientation(LinearLayout.VERTICAL);
                    threeLayout.addView(twoLayout);
                    threeLayout.addView(divider3);

                    hotelsLayout.addView(threeLayout);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The dialog is created before the request so that either callback can dismiss it.
     * "PriceAdultWorld" is passed to IOUtils as the request's name. If an exception escapes, only
     * the message is logged and the dialog dismissed, so the spinner stays visible.
     */
    public void loadPrices(String requestUrl) {
        try {
            dialog = MyApplication.showProgressDialog(getActivity());
            IOUtils ioUtils = new IOUtils();
            ioUtils.getCommonStringRequest(Constants.GET, "PriceAdultWorld", getActivity(), requestUrl, new IOUtils.VolleyCallback() {
                @Override
                public void onSuccess(String result) {
                    // The dialog is dismissed after the views are filled, so it stays up while
                    // populatePrices runs.
                    populatePrices(result);
                    if (dialog != null && dialog.isShowing()) {
                        dialog.dismiss();
                    }
                }
            }, new IOUtils.VolleyFailureCallback() {
                @Override
                public void onFailure(String result) {
                    if (dialog != null && dialog.isShowing()) {
                        dialog.dismiss();
                    }
                    // The toast is shown only while getActivity() is non-null, so it is skipped
                    // once the fragment is detached.
                    progressBar.setVisibility(View.GONE);
                    if (getActivity() != null) {
                        Toast.makeText(getActivity(), "Unable to load prices. Please try again.", Toast.LENGTH_LONG).show();
                    }
                }
            });
        } catch (Exception e) {
            MyLog.i(logTag, e.getMessage());
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
        }
    }


    /**
     * If the view is destroyed before either callback runs, this dismisses the dialog so it does
     * not stay on screen.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
