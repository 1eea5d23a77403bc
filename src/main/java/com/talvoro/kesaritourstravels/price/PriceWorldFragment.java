/*
 * Fetches one tour's price details from a URL built from the tour code, then fills a fixed price
 * table, currency and discount lines, join prices, alert texts and a list of hotel rows from the
 * JSON reply. onCreateView binds every view from the layout and then starts the request through
 * loadPriceWorld. The success callback hands the raw body to populateViews, which parses it and
 * writes straight into the bound fields, so binding has to finish before the request starts. Two
 * loading indicators run together: a progress bar inside the layout and a dialog from
 * MyApplication. Both are taken down on success or failure, and the dialog is also dismissed when
 * the view is destroyed.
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
import com.talvoro.kesaritourstravels.network.MyApplication;
import com.talvoro.kesaritourstravels.model.TourItem;
import com.talvoro.kesaritourstravels.utils.Constants;
import com.talvoro.kesaritourstravels.utils.IOUtils;
import com.talvoro.kesaritourstravels.utils.MyLog;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class PriceWorldFragment extends Fragment {
    /**
     * After any PRICE_CHART is parsed, exactly one of these two is hidden: child24Layout when the
     * chart does not have seven entries, conversionTextLayout when it does.
     */
    LinearLayout child24Layout,conversionTextLayout;
    /**
     * tourCode is appended to the price URL; tourFin is read from the arguments but is only logged
     * in this class.
     */
    private String tourCode = "",tourFin="";
    /**
     * Kept as a field so both request callbacks and onDestroyView can dismiss the same dialog.
     */
    Dialog progressDialog;
    /**
     * Taken from the runtime class, so a subclass would log under its own name.
     */
    private String LogTag=getClass().getSimpleName();
    /**
     * Cells are filled by chart position, not by the type text: adult from entry 0, child 1, mat
     * 2, triple 3, single 4, infant 5.
     */
    private TextView adultRup,adultTotal,childRup,childTotal,infantRup,infantTotal,matRup,matTotal,tripleRup,tripleTotal,singleRup,singleTotal;
    /**
     * currencyRate and currencyDisc are built from chart entry 0, regionText shows the WEB_ALERTS
     * bullets, the Join views take JL_SLABW or TOURSLBD values, and joinText takes the JL_ALERT
     * text.
     */
    private TextView currencyRate, regionText, currencyDisc,
            adultJoin, childJoin, infantJoin, matJoin, tripleJoin, singleJoin, joinText, currencyTypeJoin;
    /**
     * For each chart row the cells show, in order, INR price, forex price, forex converted to INR,
     * price without discount, discount and price with discount, all parsed as int and formatted.
     */
    private TextView adultNet,childNet,matNet,infantNet,tripleNet,singleNet,adultDisc,childDisc,matDisc,
            infantDisc,tripleDisc,singleDisc,adultUsd,childUsd,infantUsd,matUsd,tripleUsd,
            singleUsd,
            row1Title,row2Title,row3Title, row4Title, row5Title, row6Title,
            adultUsdRs, childUsdRs, matUsdRs, tripleUsdRs, singleUsdRs,infantUsdRs,currencyCode,region;
    /**
     * Views for the seventh chart entry, written only when the chart has exactly seven entries;
     * hotelNote gets fixed text on every reply that reaches the alerts step.
     */
    TextView row7Title, infantRup7, infantUsd7, infantUsdRs7, infantTotal7, infantDisc7, infantNet7, hotelNote;
    /**
     * populateViews hides this bar before it parses anything, so a reply that fails to parse still
     * clears it.
     */
    private ProgressBar progressBar;
    /**
     * This class only adds hotel rows here and never clears the container first, so each parsed
     * reply appends after any rows already present.
     */
    public LinearLayout hotelsContainer;

    /**
     * Set in onCreateView as Constants.PriceWorld followed by the tour code.
     */
    private String priceWorldUrl="";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.fragment_priceworld,container,false);

        // Shown at once and hidden only by populateViews or the failure callback; if the request
        // setup itself throws, it stays visible.
        progressBar= view.findViewById(R.id.subImageProgBar);
        progressBar.setVisibility(View.VISIBLE);

        // Arguments must be set before the view is created; with none, b is null and the next line
        // throws.
        Bundle b = this.getArguments();
        // A missing key gives null here, and the string concatenation that builds the URL then
        // appends the text "null".
        tourCode = b.getString("TourCode");
         tourFin = b.getString("TourFin");

        MyLog.d("Code....",tourCode); MyLog.d("Fin....",tourFin);

        // Every cell is bound before the request starts, because the callbacks write into these
        // fields.
        child24Layout= view.findViewById(R.id.child_2_4);
        conversionTextLayout= view.findViewById(R.id.conversionText);
        row7Title= view.findViewById(R.id.title7);
        infantRup7= view.findViewById(R.id.txtInfantRup7);
        infantUsd7= view.findViewById(R.id.txtInfantUsd7);
        infantUsdRs7= view.findViewById(R.id.txtInfantUsdRs7);
        infantTotal7= view.findViewById(R.id.txtInfantTotal7);
        infantDisc7= view.findViewById(R.id.txtInfantDisc7);
        infantNet7= view.findViewById(R.id.txtInfantNet7);

        hotelNote= view.findViewById(R.id.hotelNote);
        adultRup= view.findViewById(R.id.txtAdultRup);
        adultTotal= view.findViewById(R.id.txtAdultTotal);
        childRup= view.findViewById(R.id.txtChildRup);
        childTotal= view.findViewById(R.id.txtChildTotal);
        infantRup= view.findViewById(R.id.txtInfantRup);
        infantTotal= view.findViewById(R.id.txtInfantTotal);
        matRup= view.findViewById(R.id.txtMatRup);
        matTotal= view.findViewById(R.id.txtMatTotal);
        tripleRup= view.findViewById(R.id.txtTripleRup);
        tripleTotal= view.findViewById(R.id.txtTripleTotal);
        singleRup= view.findViewById(R.id.txtSingleRup);
        singleTotal= view.findViewById(R.id.txtSingleTotal);
        adultDisc= view.findViewById(R.id.txtAdultDisc);
        childDisc= view.findViewById(R.id.txtChildDisc);
        matDisc= view.findViewById(R.id.txtMatDisc);
        infantDisc= view.findViewById(R.id.txtInfantDisc);
        tripleDisc= view.findViewById(R.id.txtTripleDisc);
        singleDisc= view.findViewById(R.id.txtSingleDisc);
        adultNet= view.findViewById(R.id.txtAdultNet);
        childNet= view.findViewById(R.id.txtChildNet);
        matNet= view.findViewById(R.id.txtMatNet);
        infantNet= view.findViewById(R.id.txtInfantNet);
        tripleNet= view.findViewById(R.id.txtTripleNet);
        singleNet= view.findViewById(R.id.txtSingleNet);
        adultUsd= view.findViewById(R.id.txtAdultUsd);
        childUsd= view.findViewById(R.id.txtChildUsd);
        infantUsd= view.findViewById(R.id.txtInfantUsd);
        matUsd= view.findViewById(R.id.txtMatUsd);
        tripleUsd= view.findViewById(R.id.txtTripleUsd);
        singleUsd= view.findViewById(R.id.txtSingleUsd);
        currencyRate=view.findViewById(R.id.curRate);
        regionText=view.findViewById(R.id.regText);
        currencyDisc=view.findViewById(R.id.curDisc);
        
        // Join views receive the raw strings from the reply, with no int parsing or number
        // formatting.
        adultJoin = view.findViewById(R.id.txtAdultJoin);
        childJoin = view.findViewById(R.id.txtChildJoin);
        infantJoin = view.findViewById(R.id.txtInfantJoin);
        matJoin = view.findViewById(R.id.txtMatJoin);
        tripleJoin = view.findViewById(R.id.txtTripleJoin);
        singleJoin = view.findViewById(R.id.txtSingleJoin);
        joinText = view.findViewById(R.id.joinText);
        currencyTypeJoin = view.findViewById(R.id.curTypeJoin);

        // Row titles take each chart entry's type text as given.
        row1Title= view.findViewById(R.id.title1);
        row2Title= view.findViewById(R.id.title2);
        row3Title= view.findViewById(R.id.title3);
        row4Title= view.findViewById(R.id.title4);
        row5Title= view.findViewById(R.id.title5);
        row6Title= view.findViewById(R.id.title6);

        // Cells for the forex price converted to INR, one per chart row.
        adultUsdRs= view.findViewById(R.id.txtAdultUsdRs);
        childUsdRs= view.findViewById(R.id.txtChildUsdRs);
        matUsdRs= view.findViewById(R.id.txtMatUsdRs);
        tripleUsdRs= view.findViewById(R.id.txtTripleUsdRs);
        singleUsdRs= view.findViewById(R.id.txtSingleUsdRs);
        infantUsdRs= view.findViewById(R.id.txtInfantUsdRs);

        // Both are set from chart entry 0's forex code.
        currencyCode= view.findViewById(R.id.txtCurCode);
        region= view.findViewById(R.id.txtRegion);

        // Hotel rows are built in code and added to this container.
        hotelsContainer = view.findViewById(R.id.layout1);
        
        // The request runs on every onCreateView, so a recreated view fetches again into its own
        // fresh cells.
        priceWorldUrl=Constants.PriceWorld+tourCode;
        loadPriceWorld(priceWorldUrl);
        return view;
    }

    /**
     * Shows the dialog, then issues a GET through IOUtils with "PriceWorld" as its label; the
     * result arrives later through one of the two callbacks. The catch below covers only errors
     * raised while setting up the request.
     */
    public void loadPriceWorld(String url)
    {
        try
        {
            // Shown before the request is issued, so whichever callback runs finds it in the
            // field.
            progressDialog= MyApplication.showProgressDialog(getActivity());
            IOUtils ioUtils = new IOUtils();
            ioUtils.getCommonStringRequest(Constants.GET, "PriceWorld", getActivity(), url, new IOUtils.VolleyCallback() {
                @Override
                public void onSuccess(String result) {
                    // The views are filled first and the dialog dismissed afterwards, so it covers
                    // the whole fill; populateViews catches its own errors, so the dismissal is
                    // still reached on a bad body.
                    populateViews(result);

                    // The isShowing check skips a dialog that is already gone, for example one
                    // dismissed by onDestroyView.
                    if(progressDialog!=null&&progressDialog.isShowing())
                    {
                        progressDialog.dismiss();
                    }
                }
            }, new IOUtils.VolleyFailureCallback() {
                @Override
                public void onFailure(String result) {
                    if(progressDialog!=null&&progressDialog.isShowing())
                    {
                        progressDialog.dismiss();
                    }
                    // The bar is hidden here because populateViews, which hides it on success, is
                    // not called on failure.
                    progressBar.setVisibility(View.GONE);
                    // The reply can arrive after the fragment is detached, when getActivity() is
                    // null; the toast is then skipped.
                    if (getActivity() != null) {
                        Toast.makeText(getActivity(), "Unable to load prices. Please try again.", Toast.LENGTH_LONG).show();
                    }
                }
            });
        }
        catch (Exception e)
        {
            // Only the message is logged; on this path the layout progress bar stays visible.
            MyLog.i(LogTag,e.getMessage());
            if(progressDialog!=null&&progressDialog.isShowing())
            {
                progressDialog.dismiss();
            }
        }

    }

    /**
     * Writes the reply into the bound views in a fixed order: price chart, tour name, join prices,
     * alerts and note, then hotels. Each chart row and a few other steps have their own try block,
     * so one bad row leaves the rest filled. An error outside those blocks lands in the outer
     * catch and skips every later step.
     */
    private void populateViews(String result)
    {
        try
        {
            // Used for every price cell. Each value is parsed with Integer.parseInt first, so a
            // price such as "1250.50" or an empty string throws, leaving that cell and the rest of
            // its row unchanged.
            DecimalFormat df = new DecimalFormat("##,##,###");

            // Hidden before the JSON is parsed, so malformed text still clears the bar.
            progressBar.setVisibility(View.GONE);
            // Throws JSONException when the body is not a JSON object; the outer catch then leaves
            // every view as it was.
            JSONObject mainObject=new JSONObject(result);
            // Chart entries sit at positions 0 to 6 and are read back by index below; later
            // sections append their items after them.
            List<TourItem> priceList = new ArrayList<>();
            List<String> roomTypes = new ArrayList<>();
            MyLog.d("Object is",mainObject.toString());

            // Without PRICE_CHART, none of the price rows, the currency rate line or the discount
            // line is written.
            if(mainObject.has("PRICE_CHART"))
            {
                JSONArray priceChartArray=mainObject.getJSONArray("PRICE_CHART");
                for(int i=0;i<priceChartArray.length();i++)
                {
                    // Each key is copied only when present; getString also returns a JSON number
                    // as its text, so numeric prices still reach parseInt as strings.
                    JSONObject object=priceChartArray.getJSONObject(i);
                    TourItem item=new TourItem();
                    if(object.has("type"))
                    {
                        item.setType(object.getString("type"));
                    }
                    if(object.has("price_inr"))
                    {
                        item.setPriceInr(object.getString("price_inr"));
                    }
                    if(object.has("price_forex"))
                    {
                        item.setPriceForex(object.getString("price_forex"));
                    }
                    if(object.has("forex_code"))
                    {
                        item.setForexCode(object.getString("forex_code"));
                    }
                    if(object.has("forex_rate"))
                    {
                        item.setForexRate(object.getString("forex_rate"));
                    }
                    if(object.has("price_forex_inr"))
                    {
                        item.setPriceForexInr(object.getString("price_forex_inr"));
                    }
                    if(object.has("curr_disc"))
                    {
                        item.setCurrDisc(object.getString("curr_disc"));
                    }
                    if( object.has("curr_disc_currency"))
                    {
                        item.setCurrDiscCurrency(object.getString("curr_disc_currency"));
                    }
                    if(object.has("price_without_disc"))
                    {
                        item.setPriceWithoutDisc(object.getString("price_without_disc"));
                    }
                    if( object.has("price_with_disc"))
                    {
                        item.setPriceWithDisc(object.getString("price_with_disc"));
                    }
                    // Every entry is added, even one with none of the keys, so list indexes match
                    // chart positions.
                    priceList.add(item);
                }

                // With exactly seven rows the seventh row is filled and the conversion text hidden; otherwise the seventh row is hidden
                if (priceChartArray.length()==7) {
                    // A failure here stops the seventh row at the failing cell, but the conversion
                    // text is still hidden by the statement after this try.
                    try {
                        row7Title.setText(priceList.get(6).getType().toString());
                        infantRup7.setText(df.format(Integer.parseInt(priceList.get(6).getPriceInr().toString())));
                        infantUsd7.setText(df.format(Integer.parseInt(priceList.get(6).getPriceForex().toString())));
                        infantUsdRs7.setText(df.format(Integer.parseInt(priceList.get(6).getPriceForexInr().toString())));
                        infantTotal7.setText(df.format(Integer.parseInt(priceList.get(6).getPriceWithoutDisc().toString())));
                        infantDisc7.setText(df.format(Integer.parseInt(priceList.get(6).getCurrDisc().toString())));
                        infantNet7.setText(df.format(Integer.parseInt(priceList.get(6).getPriceWithDisc().toString())));

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    conversionTextLayout.setVisibility(View.GONE);
                } else {
                    child24Layout.setVisibility(View.GONE);
                }
                // Rows are read by fixed index. A chart with fewer than six entries throws
                // IndexOutOfBoundsException at the first missing row, and that row's catch leaves
                // it at its layout text while the others are filled. For example, four entries
                // fill rows 1 to 4 and leave rows 5 and 6 unchanged.
                try {
                    DecimalFormat df7 = new DecimalFormat("#");
                    // Entry 0 also supplies the currency rate line, code and region text. These
                    // are set only after all six of its price cells parse, so a bad entry-0 price
                    // also leaves them unwritten.
                    row1Title.setText(priceList.get(0).getType().toString());
                    adultRup.setText(df.format(Integer.parseInt(priceList.get(0).getPriceInr().toString())));
                    adultUsd.setText(df.format(Integer.parseInt(priceList.get(0).getPriceForex().toString())));
                    adultUsdRs.setText(df.format(Integer.parseInt(priceList.get(0).getPriceForexInr().toString())));
                    adultTotal.setText(df.format(Integer.parseInt(priceList.get(0).getPriceWithoutDisc().toString())));
                    adultDisc.setText(df.format(Integer.parseInt(priceList.get(0).getCurrDisc().toString())));
                    adultNet.setText(df.format(Integer.parseInt(priceList.get(0).getPriceWithDisc().toString())));

                    // fromHtml with a mode flag exists from API 24; older versions use the
                    // one-argument form with the same markup.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        // The code and rate are shown as text and not parsed, so a forex code
                        // "USD" with rate "83.5" shows "USD=Rs.83.5" in bold red.
                        currencyRate.setText(Html.fromHtml("* The Discount varies as seats get booked or as per management's deal policy **Currency Rate : <font color=#f44336><b>"+priceList.get(0).getForexCode().toString()+"="+"Rs."+priceList.get(0).getForexRate().toString()+"</b></font>", Html.FROM_HTML_MODE_LEGACY));
                    } else {
                        currencyRate.setText(Html.fromHtml("* The Discount varies as seats get booked or as per management's deal policy **Currency Rate : <font color=#f44336><b>"+priceList.get(0).getForexCode().toString()+"="+"Rs."+priceList.get(0).getForexRate().toString()+"</b></font>"));
                    }
                    currencyCode.setText(priceList.get(0).getForexCode().toString());
                    // With forex code "USD", the region text reads "USD converted to INR *".
                    region.setText(priceList.get(0).getForexCode().toString()+" converted to INR *");

                } catch (Exception e)
                {
                    e.printStackTrace();
                }
                try {

                    // Entry 1 fills the child cells, independent of whether entry 0 succeeded.
                    row2Title.setText(priceList.get(1).getType().toString());
                    childRup.setText(df.format(Integer.parseInt(priceList.get(1).getPriceInr().toString())));
                    childUsd.setText(df.format(Integer.parseInt(priceList.get(1).getPriceForex().toString())));
                    childUsdRs.setText(df.format(Integer.parseInt(priceList.get(1).getPriceForexInr().toString())));
                    childTotal.setText(df.format(Integer.parseInt(priceList.get(1).getPriceWithoutDisc().toString())));
                    childDisc.setText(df.format(Integer.parseInt(priceList.get(1).getCurrDisc().toString())));
                    childNet.setText(df.format(Integer.parseInt(priceList.get(1).getPriceWithDisc().toString())));

                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    // Entry 2 fills the mat cells.
                    row3Title.setText(priceList.get(2).getType().toString());
                    matRup.setText(df.format(Integer.parseInt(priceList.get(2).getPriceInr().toString())));
                    matUsd.setText(df.format(Integer.parseInt(priceList.get(2).getPriceForex().toString())));
                    matUsdRs.setText(df.format(Integer.parseInt(priceList.get(2).getPriceForexInr().toString())));
                    matTotal.setText(df.format(Integer.parseInt(priceList.get(2).getPriceWithoutDisc().toString())));
                    matDisc.setText(df.format(Integer.parseInt(priceList.get(2).getCurrDisc().toString())));
                    matNet.setText(df.format(Integer.parseInt(priceList.get(2).getPriceWithDisc().toString())));

                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {

                    // Entry 3 fills the triple cells.
                    row4Title.setText(priceList.get(3).getType().toString());
                    tripleRup.setText(df.format(Integer.parseInt(priceList.get(3).getPriceInr().toString())));
                    tripleUsd.setText(df.format(Integer.parseInt(priceList.get(3).getPriceForex().toString())));
                    tripleUsdRs.setText(df.format(Integer.parseInt(priceList.get(3).getPriceForexInr().toString())));
                    tripleTotal.setText(df.format(Integer.parseInt(priceList.get(3).getPriceWithoutDisc().toString())));
                    tripleDisc.setText(df.format(Integer.parseInt(priceList.get(3).getCurrDisc().toString())));
                    tripleNet.setText(df.format(Integer.parseInt(priceList.get(3).getPriceWithDisc().toString())));

                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {

                    // Entry 4 fills the single cells.
                    row5Title.setText(priceList.get(4).getType().toString());
                    singleRup.setText(df.format(Integer.parseInt(priceList.get(4).getPriceInr().toString())));
                    singleUsd.setText(df.format(Integer.parseInt(priceList.get(4).getPriceForex().toString())));
                    singleUsdRs.setText(df.format(Integer.parseInt(priceList.get(4).getPriceForexInr().toString())));
                    singleTotal.setText(df.format(Integer.parseInt(priceList.get(4).getPriceWithoutDisc().toString())));
                    singleDisc.setText(df.format(Integer.parseInt(priceList.get(4).getCurrDisc().toString())));
                    singleNet.setText(df.format(Integer.parseInt(priceList.get(4).getPriceWithDisc().toString())));

                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    // The sixth entry fills the views named infant, while a seventh entry, when
                    // present, fills the ones ending in 7.
                    row6Title.setText(priceList.get(5).getType().toString());
                    infantRup.setText(df.format(Integer.parseInt(priceList.get(5).getPriceInr().toString())));
                    infantUsd.setText(df.format(Integer.parseInt(priceList.get(5).getPriceForex().toString())));
                    infantUsdRs.setText(df.format(Integer.parseInt(priceList.get(5).getPriceForexInr().toString())));
                    infantTotal.setText(df.format(Integer.parseInt(priceList.get(5).getPriceWithoutDisc().toString())));
                    infantDisc.setText(df.format(Integer.parseInt(priceList.get(5).getCurrDisc().toString())));
                    infantNet.setText(df.format(Integer.parseInt(priceList.get(5).getPriceWithDisc().toString())));

                } catch (Exception e) {
                    e.printStackTrace();
                }
                // This line has its own try, like the rows above. If row 0 is missing, or its
                // discount or net price does not parse, the discount text keeps its layout default
                // and the join prices, alerts and hotel list below are still filled.
                try {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    // Discount and net price are entry 0's values again, parsed and formatted the
                    // same way as the table cells.
                    currencyDisc.setText(Html.fromHtml("Current Discount available is <font color=#f44336><b>Rs."+df.format(Integer.parseInt(priceList.get(0).getCurrDisc().toString()))+"</b></font> per person. Net tour price today is <font color=#f44336><b>Rs." + df.format(Integer.parseInt(priceList.get(0).getPriceWithDisc().toString()))+"</b></font> onwards per adult on twin sharing basis.", Html.FROM_HTML_MODE_LEGACY));
                } else {
                    currencyDisc.setText(Html.fromHtml("Current Discount available is <font color=#f44336><b>Rs." + df.format(Integer.parseInt(priceList.get(0).getCurrDisc().toString()))+"</b></font> per person. Net tour price today is <font color=#f44336><b>Rs." + df.format(Integer.parseInt(priceList.get(0).getPriceWithDisc().toString())) + "</b></font> onwards per adult on twin sharing basis."));
                }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            // Only the first TOURNAME entry is read; its item holds just the advance amount and is
            // appended after the chart entries, so indexes 0 to 6 are unaffected.
            if(mainObject.has("TOURNAME"))
            {
                JSONArray array=mainObject.getJSONArray("TOURNAME");
                if (array.length() > 0) {
                {
                    JSONObject object=array.getJSONObject(0);
                    TourItem item=new TourItem();
                    if(object.has("F_ADVTOPAY"))
                    {
                        item.setAdvanceToPay(object.getString("F_ADVTOPAY"));
                    }
                    priceList.add(item);
                }
                }
            }

            // Join prices come from JL_SLABW's first entry when it has one. An empty JL_SLABW
            // falls back to TOURSLBD, and a missing JL_SLABW uses TOURSLBD directly in the else
            // branch further down.
            if(mainObject.has("JL_SLABW"))
            {
                JSONArray array = mainObject.getJSONArray("JL_SLABW");
                if (array.length() > 0) {
                    JSONObject object = array.getJSONObject(0);
                    TourItem item = new TourItem();
                    if (object.has("TC_CURCODE")) {
                        currencyTypeJoin.setText(object.getString("TC_CURCODE"));
                    }
                    if (object.has("TC_AD")) {
                        adultJoin.setText(object.getString("TC_AD"));
                    }
                    if (object.has("TC_CH1")) {
                        childJoin.setText(object.getString("TC_CH1"));
                    }
                    // Here TC_CH2 fills infantJoin and TC_CH1WB fills matJoin; both TOURSLBD
                    // branches instead map NRI_CH2_1 to matJoin and NRI_CH4_1 to infantJoin.
                    if (object.has("TC_CH2")) {
                        infantJoin.setText(object.getString("TC_CH2"));
                    }
                    if (object.has("TC_CH1WB")) {
                        matJoin.setText(object.getString("TC_CH1WB"));
                    }
                    if (object.has("TC_AD3")) {
                        tripleJoin.setText(object.getString("TC_AD3"));
                    }
                    if (object.has("TC_SING")) {
                        singleJoin.setText(object.getString("TC_SING"));
                    }
                    priceList.add(item);
                }
                else
                {
                    // Reached only when JL_SLABW is present but empty; an empty TOURSLBD then
                    // leaves the join views as they were.
                    if(mainObject.has("TOURSLBD"))
                    {
                        JSONArray arr = mainObject.getJSONArray("TOURSLBD");
                        if(arr.length()>0)
                        {
                            JSONObject object=arr.getJSONObject(0);
                            if(object.has("NRI_CUR_1")){
                                currencyTypeJoin.setText(object.getString("NRI_CUR_1"));
                            }
                            if(object.has("NRI_AD_1")){
                                adultJoin.setText(object.getString("NRI_AD_1"));
                            }
                            if(object.has("NRI_CH1_1")){
                                childJoin.setText(object.getString("NRI_CH1_1"));
                            }
                            if(object.has("NRI_CH2_1")){
                                matJoin.setText(object.getString("NRI_CH2_1"));
                            }
                            if(object.has("NRI_CH4_1")){
                                infantJoin.setText(object.getString("NRI_CH4_1"));
                            }
                            if(object.has("NRI_TRP_1")){
                                tripleJoin.setText(object.getString("NRI_TRP_1"));
                            }
                            if(object.has("NRI_SGL_1")){
                                singleJoin.setText(object.getString("NRI_SGL_1"));
                            }
                        }
                    }
                }
            }

            else
            {
                // This branch reads element 0 with no length check. An empty TOURSLBD array throws
                // JSONException here, and the outer catch then skips the alerts, the note and the
                // hotel rows.
                if(mainObject.has("TOURSLBD")) {
                    JSONArray arrMain=mainObject.getJSONArray("TOURSLBD");
                    JSONObject object=arrMain.getJSONObject(0);
                    if (object.has("NRI_CUR_1")){
                        currencyTypeJoin.setText(object.getString("NRI_CUR_1"));
                    }
                    if (object.has("NRI_AD_1")){
                        adultJoin.setText(object.getString("NRI_AD_1"));
                    }
                    if (object.has("NRI_CH1_1")){
                        childJoin.setText(object.getString("NRI_CH1_1"));
                    }
                    if (object.has("NRI_CH2_1")){
                        matJoin.setText(object.getString("NRI_CH2_1"));
                    }
                    if (object.has("NRI_CH4_1")){
                        infantJoin.setText(object.getString("NRI_CH4_1"));
                    }
                    if (object.has("NRI_TRP_1")){
                        tripleJoin.setText(object.getString("NRI_TRP_1"));
                    }
                    if (object.has("NRI_SGL_1")){
                        singleJoin.setText(object.getString("NRI_SGL_1"));
                    }
                }
            }
            // Alerts, note and join text share one try, so a failure here stops the rest of this
            // block but still lets the hotel rows be built.
            try {
                // htmlString gathers JL_ALERT text for joinText; strhtmlString gathers WEB_ALERTS
                // bullets for regionText.
                String htmlString = "";
                String strhtmlString = "";
                if (mainObject.has("WEB_ALERTS")) {
                    JSONArray array = mainObject.getJSONArray("WEB_ALERTS");
                    // Each alert becomes its own bulleted paragraph. With alerts "A" and "B",
                    // regionText shows three bullets including the closing one, and an empty array
                    // shows only the closing one.
                    for (int i = 0; i < array.length(); i++) {
                        strhtmlString += "<p>&#8226;&nbsp;" + array.getString(i) + "</p>";
                    }
                    // This string never goes through the asterisk replacement used for joinText,
                    // so the asterisk here is shown as written.
                    strhtmlString += "<p>&#8226;&nbsp;<b>*Conditions apply.</b></p>";
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        regionText.setText(Html.fromHtml(strhtmlString, Html.FROM_HTML_MODE_LEGACY));
                    } else {
                        regionText.setText(Html.fromHtml(strhtmlString));
                    }
                }
                // Fixed text, written on every reply that reaches this point, whether or not there
                // are alerts.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    hotelNote.setText(Html.fromHtml("<b>Note:</b> Under unavoidable circumtances Hotels are subject to change, in such condition substitute hotel of similar category is provided.", Html.FROM_HTML_MODE_LEGACY));
                } else {

                    hotelNote.setText(Html.fromHtml("<b>Note:</b> Under unavoidable circumtances Hotels are subject to change, in such condition substitute hotel of similar category is provided."));
                }
                if (mainObject.has("JL_ALERT"))
                {
                    JSONArray arr2 = mainObject.getJSONArray("JL_ALERT");
                    // Only the first JL_ALERT entry is read.
                    if (arr2.length() != 0) {
                        JSONObject object = arr2.getJSONObject(0);
                        // JL_1 to JL_18 are appended in key order with nothing between them,
                        // skipping absent or empty keys; any separation has to come from asterisks
                        // in the text, which become bullets below.
                        if (object.has("JL_1") && !object.getString("JL_1").isEmpty()) {
                            htmlString += object.getString("JL_1");
                        }
                        if (object.has("JL_2") && !object.getString("JL_2").isEmpty()) {
                            htmlString += object.getString("JL_2");
                        }
                        if (object.has("JL_3") && !object.getString("JL_3").isEmpty()) {
                            htmlString += object.getString("JL_3");
                        }
                        if (object.has("JL_4") && !object.getString("JL_4").isEmpty()) {
                            htmlString += object.getString("JL_4");
                        }
                        if (object.has("JL_5") && !object.getString("JL_5").isEmpty()) {
                            htmlString += object.getString("JL_5");
                        }
                        if (object.has("JL_6") && !object.getString("JL_6").isEmpty()) {
                            htmlString += object.getString("JL_6");
                        }
                        if (object.has("JL_7") && !object.getString("JL_7").isEmpty()) {
                            htmlString += object.getString("JL_7");
                        }
                        if (object.has("JL_8") && !object.getString("JL_8").isEmpty()) {
                            htmlString += object.getString("JL_8");
                        }
                        if (object.has("JL_9") && !object.getString("JL_9").isEmpty()) {
                            htmlString += object.getString("JL_9");
                        }
                        if (object.has("JL_10") && !object.getString("JL_10").isEmpty()) {
                            htmlString += object.getString("JL_10");
                        }
                        if (object.has("JL_11") && !object.getString("JL_11").isEmpty()) {
                            htmlString += object.getString("JL_11");
                        }
                        if (object.has("JL_12") && !object.getString("JL_12").isEmpty()) {
                            htmlString += object.getString("JL_12");
                        }
                        if (object.has("JL_13") && !object.getString("JL_13").isEmpty()) {
                            htmlString += object.getString("JL_13");
                        }
                        if (object.has("JL_14") && !object.getString("JL_14").isEmpty()) {
                            htmlString += object.getString("JL_14");
                        }
                        if (object.has("JL_15") && !object.getString("JL_15").isEmpty()) {
                            htmlString += object.getString("JL_15");
                        }
                        if (object.has("JL_16") && !object.getString("JL_16").isEmpty()) {
                            htmlString += object.getString("JL_16");
                        }
                        if (object.has("JL_17") && !object.getString("JL_17").isEmpty()) {
                            htmlString += object.getString("JL_17");
                        }
                        if (object.has("JL_18") && !object.getString("JL_18").isEmpty()) {
                            htmlString += object.getString("JL_18");
                        }
                    }
                    // Every asterisk becomes a line break followed by a bullet. For example,
                    // "*Visa*Meals" becomes "<br> &#8226;&nbsp;Visa<br> &#8226;&nbsp;Meals", so a
                    // leading asterisk also yields a leading break. An empty JL_ALERT array still
                    // sets joinText, to empty text.
                    String s = htmlString.replace("*", "<br> &#8226;&nbsp;");
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {

                        joinText.setText(Html.fromHtml(s, Html.FROM_HTML_MODE_LEGACY));
                    } else {
                        joinText.setText(Html.fromHtml(s));
                    }

                }
            }catch (Exception e)
            {
                e.printStackTrace();
            }

            // Each HOTELS entry becomes a horizontal row of place, hotel name and nights, split by
            // 1-pixel vertical lines, then wrapped with a 1-pixel horizontal line below and
            // appended to hotelsContainer.
            if(mainObject.has("HOTELS"))
            {
                JSONArray array=mainObject.getJSONArray("HOTELS");
                for(int i=0;i<array.length();i++)
                {
                    JSONObject object=array.getJSONObject(i);
                    // The hotel view fields are reassigned for every entry, so after the loop they
                    // hold only the last row's views.
                    hotelPlaceText=new TextView(getActivity());
                    hotelPlaceText.setGravity(Gravity.CENTER);
                    hotelPlaceText.setTextSize(16);
                    // Each of the three texts gets weight 1.0, so they divide the row's width
                    // between them.
                    LinearLayout.LayoutParams text_Params2 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f);
                    text_Params2.setMargins(5,4,0,0);
                    hotelPlaceText.setLayoutParams(text_Params2);

                    // A missing key leaves the text empty but still builds the row, keeping the
                    // columns aligned.
                    if(object.has("F_PLACE"))
                    {
                        hotelPlaceText.setText(object.getString("F_PLACE"));
                    }
                    separator1=new View(getActivity());
                    separator1.setBackgroundColor(ContextCompat.getColor(getActivity(),R.color.viewColor));
                    // One pixel wide and full row height; the same params object is reused for
                    // separator2.
                    LinearLayout.LayoutParams itemsSeparatorParams = new LinearLayout.LayoutParams(1, ViewGroup.LayoutParams.MATCH_PARENT);
                    itemsSeparatorParams.setMargins(5, 0, 5, 0);
                    separator1.setLayoutParams(itemsSeparatorParams);

                    hotelNameText=new TextView(getActivity());
                    hotelNameText.setTextSize(16);
                    hotelNameText.setGravity(Gravity.CENTER);
                    // text_Params1 is also given to nightsText, so the name and nights texts share
                    // margins and weight.
                    LinearLayout.LayoutParams text_Params1 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f);
                    text_Params1.setMargins(0, 4, 0, 0);
                    hotelNameText.setLayoutParams(text_Params1);
                    if(object.has("hotel_name"))
                    {
                        hotelNameText.setText(object.getString("hotel_name"));
                    }
                    separator2=new View(getActivity());
                    separator2.setBackgroundColor(ContextCompat.getColor(getActivity(),R.color.viewColor));
                    separator2.setLayoutParams(itemsSeparatorParams);

                    nightsText=new TextView(getActivity());
                    nightsText.setTextSize(16);
                    nightsText.setGravity(Gravity.CENTER);
                    nightsText.setLayoutParams(text_Params1);
                    if (object.has("F_NIGHTS"))
                    {
                        nightsText.setText(object.getString("F_NIGHTS"));
                    }
                    separator3=new View(getActivity());
                    separator3.setBackgroundColor(ContextCompat.getColor(getActivity(),R.color.viewColor));
                    // Full width and one pixel tall, placed under the row inside the vertical
                    // wrapper.
                    LinearLayout.LayoutParams itemsSeparatorParams1 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1);
                    itemsSeparatorParams1.setMargins(0, 5, 0, 5);
                    separator3.setLayoutParams(itemsSeparatorParams1);
                    LinearLayout subLayout=new LinearLayout(getActivity());
                    subLayout.setOrientation(LinearLayout.HORIZONTAL);
                    subLayout.addView(hotelPlaceText);
                    subLayout.addView(separator1);
                    subLayout.addView(hotelNameText);
                    subLayout.addView(separator2);
                    subLayout.addView(nightsText);
                    LinearLayout layout=new LinearLayout(getActivity());
                    layout.setOrientation(LinearLayout.VERTICAL);
                    layout.addView(subLayout);
                    layout.addView(separator3);
                    // Appended after any rows already in the container.
                    hotelsContainer.addView(layout);

                }
            }

        }
        catch (Exception e)
        {
            // Whatever was written before the failure stays on screen, and the remaining steps are
            // skipped.
            e.printStackTrace();
        }
    }

    /**
     * Hold the views of the hotel row built most recently; only the loop in populateViews assigns
     * them.
     */
    TextView hotelPlaceText,hotelNameText,nightsText;
    View separator1,separator2,separator3;

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dismisses the dialog together with the view, so it is not left showing once the
        // fragment's views are gone.
        if(progressDialog!=null&&progressDialog.isShowing())
        {
            progressDialog.dismiss();
        }
    }
}
