/*
 * Shows one tour's adult price page. When the view is created, it builds a price URL from the tour
 * code passed in the arguments and sends a GET request. The success callback hands the response
 * text to a JSON parser that fills the views. The parser reads the PRICE_CHART, TOURNAME,
 * TOURSLBD, TOURMAS0, WEB_ALERTS and HOTELS sections, and handles each one only when its key is
 * present. A progress bar and a loading dialog run while the request is open: the bar is hidden
 * when parsing starts or on failure, and the dialog is dismissed after parsing, on failure, on a
 * request error, or when the view is destroyed.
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

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * View fields are bound once in onCreateView and then written by the network callback, so
 * populatePrices depends on onCreateView having run first.
 */
public class PriceAdultFragment extends Fragment {
    /**
     * Both values come from the fragment arguments. tourCode becomes the end of the request URL,
     * while tourFin is only logged.
     */
    private String tourCode = "", tourFin = "";
    private String priceUrl = "";
    private ProgressBar progressBar;
    private TextView adultPriceText,adultTotalText,adultDiscountText,currencyTypeText;
    private TextView discountText, webAlertsText;
    private TextView adultJoinText,childJoinText,infantJoinText,matJoinText,tripleJoinText,singleJoinText,extraJoinText;
    private TextView titleText;
    /**
     * Hotel rows are appended here, one vertical LinearLayout per hotel. Nothing in this class
     * removes earlier rows.
     */
    public LinearLayout hotelsContainer;
    private String logTag = getClass().getSimpleName();
    /**
     * These are reassigned for each hotel row, so after loading they refer only to the last row's
     * views.
     */
    View hotelPlaceDivider, hotelNightsDivider, hotelRowDivider;
    TextView hotelPlaceText, hotelNameText, hotelNightsText, hotelNoteText;
    /**
     * Created in loadPrices and dismissed by whichever path finishes first. Every dismiss checks
     * for null and isShowing first.
     */
    Dialog loadingDialog;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_priceadult, container, false);
        // The bundle is expected to carry "TourCode" and "TourFin". A missing key gives null from
        // getString, and string concatenation then puts the text "null" at the end of the URL.
        Bundle bundleInGet = getArguments();

        progressBar = rootView.findViewById(R.id.subImageProgBar);
        // Stays visible until populatePrices starts or the request fails.
        progressBar.setVisibility(View.VISIBLE);

        tourCode = bundleInGet.getString("TourCode");
        tourFin = bundleInGet.getString("TourFin");

        MyLog.d("Code....",tourCode);
        MyLog.d("Fin....",tourFin);
        hotelNoteText = rootView.findViewById(R.id.hotelNote);
        hotelsContainer = rootView.findViewById(R.id.layout1);
        adultPriceText = rootView.findViewById(R.id.txtAdultRup);
        adultTotalText = rootView.findViewById(R.id.txtAdultTotalRup);
        adultDiscountText = rootView.findViewById(R.id.txtAdultDiscRup);
        currencyTypeText = rootView.findViewById(R.id.curTypeJoin);
        adultJoinText = rootView.findViewById(R.id.txtAdultJoin);
        childJoinText = rootView.findViewById(R.id.txtChildJoin);
        matJoinText = rootView.findViewById(R.id.txtMatJoin);
        infantJoinText = rootView.findViewById(R.id.txtInfantJoin);
        tripleJoinText = rootView.findViewById(R.id.txtTripleJoin);
        singleJoinText = rootView.findViewById(R.id.txtSingleJoin);
        extraJoinText = rootView.findViewById(R.id.txtExtraJoin);
        titleText = rootView.findViewById(R.id.title1);
        discountText = rootView.findViewById(R.id.discountTxt);
        webAlertsText = rootView.findViewById(R.id.regText);

        // The tour code is appended as-is, with no separator or encoding.
        priceUrl = Constants.PriceAdult + tourCode;
        // The request starts right away and the view is returned before any result arrives, which
        // is why every view is bound above this call.
        loadPrices(priceUrl);

        return rootView;
    }

    /**
     * Parses the response and fills the views. The progress bar is hidden before parsing, so even
     * a body that is not valid JSON leaves the bar gone; in that case the JSONObject constructor
     * throws into the outer catch. Sections are checked independently by key. However, a key whose
     * value is not an array makes getJSONArray throw, and that skips every later section outside
     * the inner try blocks.
     */
    private void populatePrices(String result)
    {
        try {
            progressBar.setVisibility(View.GONE);
            JSONObject data = new JSONObject(result);
            // Collects one TourItem per PRICE_CHART entry, followed by one each for TOURNAME,
            // TOURSLBD and TOURMAS0 when present. Only index 0 is read back, for the header texts.
            List<TourItem> tourItems = new ArrayList<>();
            TourItem tourItem;

            MyLog.d("Object is", data.toString());

            if (data.has("PRICE_CHART")) {
                JSONArray tPricesArray = data.getJSONArray("PRICE_CHART");

                // Every field is optional: a missing key leaves its setter uncalled. getString
                // returns numeric JSON values in their text form.
                for (int i = 0; i < tPricesArray.length(); i++) {
                    JSONObject tPrice = tPricesArray.getJSONObject(i);
                    tourItem = new TourItem();

                    if (tPrice.has("type")) {
                        tourItem.setType(tPrice.getString("type"));
                    }

                    if (tPrice.has("price_inr")) {
                        tourItem.setPriceInr(tPrice.getString("price_inr"));
                    }

                    if (tPrice.has("price_forex")) {
                        tourItem.setPriceForex(tPrice.getString("price_forex"));
                    }

                    if (tPrice.has("forex_code")) {
                        tourItem.setForexCode(tPrice.getString("forex_code"));
                    }

                    if (tPrice.has("forex_rate")) {
                        tourItem.setForexRate(tPrice.getString("forex_rate"));
                    }

                    if (tPrice.has("price_forex_inr")) {
                        tourItem.setPriceForexInr(tPrice.getString("price_forex_inr"));
                    }

                    if (tPrice.has("curr_disc")) {
                        tourItem.setCurrDisc(tPrice.getString("curr_disc"));
                    }

                    if (tPrice.has("curr_disc_currency")) {
                        tourItem.setCurrDiscCurrency(tPrice.getString("curr_disc_currency"));
                    }

                    if (tPrice.has("price_without_disc")) {
                        tourItem.setPriceWithoutDisc(tPrice.getString("price_without_disc"));
                    }

                    if (tPrice.has("price_with_disc")) {
                        tourItem.setPriceWithDisc(tPrice.getString("price_with_disc"));
                    }
                    tourItems.add(tourItem);
                }
// This inner try means an empty PRICE_CHART (where get(0) throws) or a failing getter skips only
// the header texts, and the sections below are still processed.
try{
                MyLog.d("Tour Price... ", tourItems.get(0).getTitle().toString());

                titleText.setText(tourItems.get(0).getTitle().toString());

                adultPriceText.setText(tourItems.get(0).getAdultPrice().toString());

                adultTotalText.setText(tourItems.get(0).getNetPrice().toString());
                adultDiscountText.setText(tourItems.get(0).getCurrentDiscount().toString());
                // FROM_HTML_MODE_LEGACY needs API 24, so older versions use the one-argument
                // fromHtml. Both branches build the same HTML, with the discount and the net price
                // in bold red.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    discountText.setText(Html.fromHtml("Current Discount available is Rs.<font color=#f44336><b>"+tourItems.get(0).getCurrentDiscount().toString()+"</b></font> per person. Net tour price today is Rs.<font color=#f44336><b>"+tourItems.get(0).getNetPrice().toString()+"</b></font> onwards per adult on twin sharing basis.",Html.FROM_HTML_MODE_LEGACY));
                } else {
                    discountText.setText(Html.fromHtml("Current Discount available is Rs.<font color=#f44336><b>"+tourItems.get(0).getCurrentDiscount().toString()+"</b></font> per person. Net tour price today is Rs.<font color=#f44336><b>"+tourItems.get(0).getNetPrice().toString()+"</b></font> onwards per adult on twin sharing basis."));
                }

}catch (Exception e) {
    e.printStackTrace();
}

            }

            if (data.has("TOURNAME")) {
                JSONArray tPricesArray = data.getJSONArray("TOURNAME");
                // Only the first element is read, and an empty array is skipped.
                if (tPricesArray.length() > 0) {
                    JSONObject tPrice = tPricesArray.getJSONObject(0);
                    tourItem = new TourItem();

                    if (tPrice.has("F_ADVTOPAY")) {
                        tourItem.setAdvanceToPay(tPrice.getString("F_ADVTOPAY"));
                    }

                    tourItems.add(tourItem);
                }
            }

            // As with TOURNAME, only the first element of TOURSLBD is used. Its RM_* room values
            // are stored in a TourItem.
            if (data.has("TOURSLBD")) {
                JSONArray tPricesArray = data.getJSONArray("TOURSLBD");
                if (tPricesArray.length() > 0) {
                    JSONObject tPrice = tPricesArray.getJSONObject(0);
                    tourItem = new TourItem();

                    if (tPrice.has("RM_AD_1")) {
                        tourItem.setRoomAdult(tPrice.getString("RM_AD_1"));
                    }

                    if (tPrice.has("RM_CH2_1")) {
                        tourItem.setRoomChild2(tPrice.getString("RM_CH2_1"));
                    }

                    if (tPrice.has("RM_AD_1")) {
                        tourItem.setRoomAdult(tPrice.getString("RM_AD_1"));
                    }

                    if (tPrice.has("RM_CH2_1")) {
                        tourItem.setRoomChild2(tPrice.getString("RM_CH2_1"));
                    }

                    if (tPrice.has("RM_CH3_1")) {
                        tourItem.setRoomChild3(tPrice.getString("RM_CH3_1"));
                    }

                    if (tPrice.has("RM_CH1_1")) {
                        tourItem.setRoomChild1(tPrice.getString("RM_CH1_1"));
                    }

                    if (tPrice.has("RM_AD3_1")) {
                        tourItem.setRoomAdult3(tPrice.getString("RM_AD3_1"));
                    }

                    if (tPrice.has("RM_SING_1")) {
                        tourItem.setRoomSingle(tPrice.getString("RM_SING_1"));
                    }

                    if (tPrice.has("RM_EBED_1")) {
                        tourItem.setRoomExtraBed(tPrice.getString("RM_EBED_1"));
                    }

                    // From here, most NRI_* values are written straight to the views: CH1 goes to
                    // the child text, CH2 to the mat text and CH4 to the infant text. NRI_CH3_1 is
                    // the exception and is stored only in the item.
                    if (tPrice.has("NRI_CUR_1")) {
                        currencyTypeText.setText(tPrice.getString("NRI_CUR_1"));
                    }

                    if (tPrice.has("NRI_AD_1")) {
                        adultJoinText.setText(tPrice.getString("NRI_AD_1"));
                    }

                    if (tPrice.has("NRI_CH1_1")) {
                        childJoinText.setText(tPrice.getString("NRI_CH1_1"));
                    }

                    if (tPrice.has("NRI_CH2_1")) {
                        matJoinText.setText(tPrice.getString("NRI_CH2_1"));
                    }

                    if (tPrice.has("NRI_CH3_1")) {
                        tourItem.setNriChild3(tPrice.getString("NRI_CH3_1"));
                    }

                    if (tPrice.has("NRI_CH4_1")) {
                        infantJoinText.setText(tPrice.getString("NRI_CH4_1"));
                    }

                    if (tPrice.has("NRI_TRP_1")) {
                        tripleJoinText.setText(tPrice.getString("NRI_TRP_1"));
                    }

                    if (tPrice.has("NRI_SGL_1")) {
                        singleJoinText.setText(tPrice.getString("NRI_SGL_1"));
                    }

                    tourItems.add(tourItem);
                    try {
                        // The extra-bed join cell has no source key. It is shown as a dash
                        // whenever TOURSLBD has an entry.
                        extraJoinText.setText("-");

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            // Only the first element's two-day cost and discount are kept.
            if (data.has("TOURMAS0")) {
                JSONArray tPricesArray = data.getJSONArray("TOURMAS0");
                if (tPricesArray.length() > 0) {
                    JSONObject tPrice = tPricesArray.getJSONObject(0);
                    tourItem = new TourItem();

                    if (tPrice.has("COST_2DAY")) {
                        tourItem.setCost2Day(tPrice.getString("COST_2DAY"));
                    }

                    if (tPrice.has("DISC_2DAY")) {
                        tourItem.setDisc2Day(tPrice.getString("DISC_2DAY"));
                    }

                    tourItems.add(tourItem);
                }
            }
// A separate try block. A failure in the alerts or hotels code skips the rest of this block,
// including the hotel note, but the price views set above keep their values.
try {
    String totalAlet = "";

    // Alerts are rendered only when the key exists; otherwise webAlertsText keeps its layout text.
    if (data.has("WEB_ALERTS")) {
        JSONArray webAlertsArray = data.getJSONArray("WEB_ALERTS");

        // Each alert becomes one bulleted paragraph. For example, ["A","B"] gives
        // "<p>&#8226;&nbsp;A</p><p>&#8226;&nbsp;B</p>". The conditions line is then always
        // appended, even for an empty array.
        for (int i = 0; i < webAlertsArray.length(); i++) {
            // Alert text is inserted raw, so any HTML tags it contains are interpreted by
            // fromHtml.
            totalAlet += "<p>&#8226;&nbsp;" + webAlertsArray.getString(i) + "</p>";
        }
        totalAlet += "<p>&#8226;&nbsp;<b>*Conditions apply.</b></p>";
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            webAlertsText.setText(Html.fromHtml(totalAlet, Html.FROM_HTML_MODE_LEGACY));
        } else {
            webAlertsText.setText(Html.fromHtml(totalAlet));
        }
    }

    if (data.has("HOTELS")) {
        JSONArray tHotels = data.getJSONArray("HOTELS");

        // one row per hotel: place | name | nights, followed by a horizontal divider
        for (int i = 0; i < tHotels.length(); i++) {
            JSONObject tHotel = tHotels.getJSONObject(i);

            // The place cell has weight 1.0, like the name and nights cells, so the three texts
            // carry equal weight in the row. The text size is in sp and the margins are in pixels.
            hotelPlaceText = new TextView(getActivity());
            hotelPlaceText.setGravity(Gravity.CENTER);
            hotelPlaceText.setTextSize(16);

            LinearLayout.LayoutParams txtParam = new LinearLayout.LayoutParams
                    (LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f);
            txtParam.setMargins(5, 4, 0, 0);
            hotelPlaceText.setLayoutParams(txtParam);

            if (tHotel.has("F_PLACE")) {
                hotelPlaceText.setText(tHotel.getString("F_PLACE"));
            }

            hotelPlaceDivider = new View(getActivity());
            hotelPlaceDivider.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.viewColor));
            // Vertical divider, 1 pixel wide and as tall as the row. The same params object is
            // reused for the second divider, so changing it alters both.
            LinearLayout.LayoutParams viewParam = new LinearLayout.LayoutParams
                    (1, LinearLayout.LayoutParams.MATCH_PARENT);
            viewParam.setMargins(5, 0, 5, 0);
            hotelPlaceDivider.setLayoutParams(viewParam);

            hotelNameText = new TextView(getActivity());
            hotelNameText.setTextSize(16);
            hotelNameText.setGravity(Gravity.CENTER);
            // These params are shared by the name and nights cells. Unlike the place cell, these
            // two cells have no left margin.
            LinearLayout.LayoutParams txtParam3 = new LinearLayout.LayoutParams
                    (LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f);
            txtParam3.setMargins(0, 4, 0, 0);

            hotelNameText.setLayoutParams(txtParam3);

            if (tHotel.has("hotel_name")) {
                hotelNameText.setText(tHotel.getString("hotel_name"));
            }

            hotelNightsDivider = new View(getActivity());
            hotelNightsDivider.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.viewColor));
            hotelNightsDivider.setLayoutParams(viewParam);

            hotelNightsText = new TextView(getActivity());
            hotelNightsText.setTextSize(16);
            hotelNightsText.setGravity(Gravity.CENTER);
            hotelNightsText.setLayoutParams(txtParam3);
            if (tHotel.has("F_NIGHTS")) {
                hotelNightsText.setText(tHotel.getString("F_NIGHTS"));
            }

            hotelRowDivider = new View(getActivity());
            hotelRowDivider.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.viewColor));
            // Horizontal divider that closes each hotel row: full width, 1 pixel high, with
            // 5-pixel gaps above and below.
            LinearLayout.LayoutParams viewParam2 = new LinearLayout.LayoutParams
                    (LinearLayout.LayoutParams.MATCH_PARENT, 1);
            viewParam2.setMargins(0, 5, 0, 5);
            hotelRowDivider.setLayoutParams(viewParam2);

            // The order of addView calls sets the order from left to right: place, divider, name,
            // divider, nights.
            LinearLayout childRow = new LinearLayout(getActivity());
            childRow.setOrientation(LinearLayout.HORIZONTAL);
            childRow.addView(hotelPlaceText);
            childRow.addView(hotelPlaceDivider);
            childRow.addView(hotelNameText);
            childRow.addView(hotelNightsDivider);
            childRow.addView(hotelNightsText);

            LinearLayout rowLayout = new LinearLayout(getActivity());
            rowLayout.setOrientation(LinearLayout.VERTICAL);
            rowLayout.addView(childRow);
            rowLayout.addView(hotelRowDivider);

            // Each row is appended after whatever the container already holds.
            hotelsContainer.addView(rowLayout);
        }
    }
    // The note is set whenever execution reaches this point, whether or not HOTELS was present.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
        hotelNoteText.setText(Html.fromHtml("<b>Note:</b> Under unavoidable circumtances Hotels are subject to change, in such condition substitute hotel of similar category is provided.",Html.FROM_HTML_MODE_LEGACY));
    } else {
        hotelNoteText.setText(android.text.Html.fromHtml("<b>Note:</b> Under unavoidable circumtances Hotels are subject to change, in such condition substitute hotel of similar category is provided."));
    }
} catch (Exception e)
{
    e.printStackTrace();
}
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens the loading dialog and sends a GET request tagged "PriceAdult" through IOUtils;
     * results arrive in the two callbacks. On success, the dialog is dismissed only after
     * populatePrices returns, so it stays up while the views are filled. If setting up the request
     * throws, the message is logged and the dialog is closed.
     */
    public void loadPrices(String url) {
        try {
            loadingDialog = MyApplication.showProgressDialog(getActivity());
           IOUtils ioUtils=new IOUtils();
            ioUtils.getCommonStringRequest(Constants.GET, "PriceAdult", getActivity(), url, new IOUtils.VolleyCallback() {
                @Override
                public void onSuccess(String result) {
                    // populatePrices catches its own exceptions, so the dismiss below is still
                    // reached after a parse failure.
                    populatePrices(result);
                    if (loadingDialog != null && loadingDialog.isShowing()) {
                        loadingDialog.dismiss();
                    }
                }
            }, new IOUtils.VolleyFailureCallback() {
                @Override
                public void onFailure(String result) {
                    // On failure the dialog and the progress bar are hidden and the user is told.
                    if (loadingDialog != null && loadingDialog.isShowing()) {
                        loadingDialog.dismiss();
                    }
                    progressBar.setVisibility(View.GONE);
                    // The fragment may be detached by the time the callback runs. getActivity()
                    // then returns null and the toast is skipped.
                    if (getActivity() != null) {
                        Toast.makeText(getActivity(), "Unable to load prices. Please try again.", Toast.LENGTH_LONG).show();
                    }
                }
            });

        }
        catch (Exception e)
        {
            MyLog.i(logTag,e.getMessage());
            if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        }
    }
    /**
     * Closes a dialog that is still open when the view goes away, because the request callbacks
     * may not have run yet.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

}
