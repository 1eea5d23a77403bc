/*
 * Shows the highlights of one tour: onCreateView reads the tour code, type and country from the
 * fragment arguments, and loadHighlights builds the matching endpoint URL. fetchHighlights then
 * requests it through IOUtils, and populateHighlights parses the JSON array into CruiseItem
 * objects while filling the views. Each successful response is also written to Realm as a
 * RouteRecord paired with its URL. When the connectivity receiver reports the network as closed,
 * NetworkClose replays the latest such record through the same parser. The Realm instance, the
 * receiver and the progress dialog are set up in onCreateView and released in onDestroy.
 */
package com.talvoro.kesaritourstravels.dates;

import android.app.Dialog;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talvoro.kesaritourstravels.BookingForm;
import com.talvoro.kesaritourstravels.InclusionForm;
import com.talvoro.kesaritourstravels.Navigation;
import com.talvoro.kesaritourstravels.R;
import com.talvoro.kesaritourstravels.Views.ExpandableTextView;
import com.talvoro.kesaritourstravels.cache.RouteRecord;
import com.talvoro.kesaritourstravels.model.CruiseItem;
import com.talvoro.kesaritourstravels.network.MyApplication;
import com.talvoro.kesaritourstravels.network.NetworkChangeReceiver;
import com.talvoro.kesaritourstravels.utils.Constants;
import com.talvoro.kesaritourstravels.utils.IOUtils;
import com.talvoro.kesaritourstravels.utils.MyLog;

import io.realm.Realm;
import io.realm.RealmConfiguration;
import io.realm.RealmQuery;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Implementing NetworkStateListener lets the NetworkChangeReceiver created in onCreateView call
 * NetworkClose and NetworkOpen on this fragment.
 */
public class HighlightsFragment extends Fragment implements NetworkChangeReceiver.NetworkStateListener {

    private TextView uspInfoView, categoryView, mealTypeView, specialMealView, toppingsView, tourNameView, joiningDate1View, joiningDate2View, busDataView, airlineDataView, specialNotesView, visaTypeView;
    private ExpandableTextView joiningData1View, visaAlertView, joiningData2View;
    private RecyclerView joinLeaveList;
    private LinearLayoutManager layoutManager;
    private Bundle arguments;
    /**
     * Used only as the log tag when starting the request in fetchHighlights fails.
     */
    private String logTag = getClass().getSimpleName();
    private String tourCode = "";
    private String country = "";
    private String tourType = "";
    private Button daysButton, enquiryButton, inclusionButton;
    private Intent intent;
    private ArrayList<String> dateList = new ArrayList<>();
    /**
     * formatDate reuses these date fields and the shared calendar on every call, so each call
     * overwrites the previous call's state.
     */
    private String datePattern = "";
    private SimpleDateFormat dateFormat;
    private Calendar calendar = new GregorianCalendar();
    private Date lastDate;
    private String formattedPrice;
    private DecimalFormat priceFormat;
    private TextView amountView;
    private String linkUrl;
    /**
     * Opened in onCreateView and closed in onDestroy; both the response cache write and the
     * offline replay in NetworkClose go through this instance.
     */
    private Realm realm;
    /**
     * Holds the item being built for the current array element; a fresh one replaces it for each
     * element.
     */
    private CruiseItem tourDetail;

    private NetworkChangeReceiver connectivityReceiver;
    private LinearLayout visaLayout;
    /**
     * Null until the first parse. Both button handlers read element 0, so they depend on
     * populateHighlights having parsed at least one element.
     */
    List<CruiseItem> tours;
    /**
     * Rewritten for every parsed element, so after a parse it reflects the last element. The
     * enquiry button does nothing unless it is true.
     */
    boolean hasZone = false;
    /**
     * Shown by fetchHighlights. It is dismissed on success, on failure, when starting the request
     * throws, or in onDestroy.
     */
    Dialog progressDialog;

    /**
     * Offline fallback: it finds stored records whose "JSON" field equals the current URL and
     * takes the last one. If that record's name alias matches the URL ignoring case, its stored
     * response text is parsed as though it had just arrived. If no record is found, the code ends
     * in the catch below and the views keep their current contents.
     */
    @Override
    public void NetworkClose() {
        try {
            RealmQuery realmQuery = realm.where(RouteRecord.class);
            realmQuery.equalTo("JSON", linkUrl);
            RouteRecord tempData = (RouteRecord) realmQuery.findAll().last();
            if (tempData.getNameAlias().equalsIgnoreCase(linkUrl)) {
                MyLog.i("dates_output", tempData.toString());
                populateHighlights(tempData.getCodeAlias());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Left empty, so regaining connectivity does not start a new fetch.
     */
    @Override
    public void NetworkOpen() {

    }

    /**
     * Expects the text of a JSON array; any other text makes the constructor throw, and the outer
     * catch swallows it. Each element becomes a CruiseItem. Some views are written per element
     * while parsing: the visa layout, special notes, USP bullets and join/leave alerts. The
     * summary views are written from element 0 after the loop. A JSONException partway through
     * stops the whole parse, leaving the views partly updated.
     */
    public void populateHighlights(String Response) {
        try {
            MyLog.d("HighlightResponse", Response);
            JSONObject jsonObject;
            JSONArray outputArrayAdd = new JSONArray(Response);
            tours = new ArrayList<>();
            dateList = new ArrayList<>();
            List<String> alerts_output = new ArrayList<>();
            List<String> require_output = new ArrayList<>();
            for (int i = 0; i < outputArrayAdd.length(); i++) {
                jsonObject = outputArrayAdd.getJSONObject(i);
                tourDetail = new CruiseItem(); // initialising my model class

                // getString throws when TOUR_ID is absent, which aborts the parse for every
                // element.
                tourDetail.setTourId(jsonObject.getString("TOUR_ID"));
                tourDetail.setCurrency(jsonObject.getString("currency"));
                // Days come from the first entry of TOURMAS0. When TOURMAS0 is missing the days
                // become "0". When it is present but lacks TM_DAYS, the days are left unset.
                if (jsonObject.has("TOURMAS0")) {
                    JSONArray jsonArrayYear = jsonObject.getJSONArray("TOURMAS0");
                    JSONObject jsonObjectYear = jsonArrayYear.getJSONObject(0);

                    if (jsonObjectYear.has("TM_DAYS")) {
                        tourDetail.setTourDays(jsonObjectYear.getString("TM_DAYS"));
                    }
                } else {
                    tourDetail.setTourDays("0");
                }

                String val = jsonObject.getString("TOUR_ID");

                // Case-sensitive match on the id "D" hides the visa section. Because this runs per
                // element, the last element decides the visibility.
                if (val.equals("D")) {
                    visaLayout.setVisibility(View.GONE);
                } else {
                    visaLayout.setVisibility(View.VISIBLE);
                }

                if (jsonObject.has("TOURNAME")) {
                    tourDetail.setTourName(jsonObject.getString("TOURNAME"));
                }

                if (jsonObject.has("F_TYPE")) {
                    tourDetail.setFType(jsonObject.getString("F_TYPE"));
                }

                if (jsonObject.has("generated_NETCOST")) {
                    tourDetail.setNetCost(jsonObject.getString("generated_NETCOST"));
                }
                if (jsonObject.has("TM_ZONE")) {
                    hasZone = true;
                    tourDetail.setTourZone(jsonObject.getString("TM_ZONE"));
                } else {
                    hasZone = false;
                    tourDetail.setTourZone("");
                }
                if (jsonObject.has("F_HTLCATG")) {
                    tourDetail.setHotelCategory(jsonObject.getString("F_HTLCATG"));
                }

                if (jsonObject.has("F_MEALTYPE")) {
                    tourDetail.setMealType(jsonObject.getString("F_MEALTYPE"));
                }

                if (jsonObject.has("F_SPLMEAL1")) {
                    tourDetail.setSpecialMeal(jsonObject.getString("F_SPLMEAL1"));
                }

                if (jsonObject.has("F_TOPPING1")) {
                    tourDetail.setToppings(jsonObject.getString("F_TOPPING1"));
                }

                if (jsonObject.has("F_BUSTYPE")) {
                    tourDetail.setBusType(jsonObject.getString("F_BUSTYPE"));
                }

                if (jsonObject.has("SUGG_AIRLN")) {
                    tourDetail.setSuggestedAirline(jsonObject.getString("SUGG_AIRLN"));
                }
                // Defaults to an empty string so the summary step can test it with equals(""). The
                // visa_alerts block below may replace it.
                if (jsonObject.has("F_VALERT1")) {
                    tourDetail.setVisaAlert(jsonObject.getString("F_VALERT1"));
                } else {
                    tourDetail.setVisaAlert("");
                }
                JSONArray itinerary = null;
                JSONArray itineraryTourUsp= null;
                String spNote = "";
                // A missing or malformed ITINERARY_NEW only skips the special notes and USP list;
                // this try keeps the rest of the element's parsing going.
                try {
                    itinerary = jsonObject.getJSONArray("ITINERARY_NEW");
                    // Re-parsing the string form accepts the first entry whether it is stored as a
                    // JSONObject or as a string holding JSON text.
                    JSONObject jsonObject1 = new JSONObject(String.valueOf(itinerary.get(0)));
                    JSONObject jsonObject2 = jsonObject1.getJSONObject("itnr");
                    itineraryTourUsp = jsonObject2.getJSONArray("itineraryTourUsp");
                    // Read before the USP loop, so a missing spNote throws here and the USP
                    // bullets are skipped as well.
                    spNote = jsonObject2.getString("spNote");
                    MyLog.d("spNote", spNote);
                    // The two-argument fromHtml exists from API 24 (N); flag 0 is the legacy mode.
                    // Older devices use the one-argument form.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        specialNotesView.setText(Html.fromHtml(spNote,0));
                    } else {
                        specialNotesView.setText(Html.fromHtml(spNote));
                    }

                    for (int j = 0; j < itineraryTourUsp.length(); j++) {
                        JSONObject jsonObjectNew1 = itineraryTourUsp.getJSONObject(j);
                        String details1 = jsonObjectNew1.getString("details");
                        MyLog.d("details1", details1);
                        // append rather than setText, so bullet lines accumulate over all elements
                        // and over every call of this method on the same view.
                        uspInfoView.append("\u2022" + " " + details1);
                        uspInfoView.append("\n");
                        tourDetail.setUspDetail(details1);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Two alert entries fill both joining slots, and one entry fills the first slot
                // and hides the second. An empty or absent array shows "Not Available" and hides
                // the date views. Any other length matches neither branch, so the views keep what
                // they held.
                if (jsonObject.has("tour_join_leave_alerts")) {
                    JSONArray jsonArrayJoinLeaveAlerts = jsonObject.getJSONArray("tour_join_leave_alerts");
                    String join_output = "";
                    MyLog.i("tour_join_leave_alerts", String.valueOf(jsonArrayJoinLeaveAlerts.length()));
                    // Comparing the text form with "[]" is true only for an empty array.
                    if (!jsonArrayJoinLeaveAlerts.toString().equalsIgnoreCase("[]")) {
                        if (jsonArrayJoinLeaveAlerts.length() == 2) {
                            JSONObject jsonObjectAlerts1 = jsonArrayJoinLeaveAlerts.getJSONObject(0);
                            JSONArray alertsJoin = jsonObjectAlerts1.getJSONArray("alerts");


                            for (int k1 = 0; k1 < alertsJoin.length(); k1++) {
                                // For alerts ["a","b"] this builds "• a\n• b\n".
                                join_output = join_output + "\u2022" + " " + alertsJoin.getString(k1) + "\n";
                            }
                            String fromDate = jsonObjectAlerts1.getString("From_date");
                            String toDate = jsonObjectAlerts1.getString("to_date");
                            // Dates the parser cannot read come back as empty strings, so the
                            // range shows just " - ".
                            fromDate = formatDate(fromDate);
                            toDate = formatDate(toDate);
                            joiningDate1View.setText(fromDate + " - " + toDate);
                            joiningData1View.setText(join_output);

                            String join_output2 = "";
                            JSONObject jsonObjectAlerts2 = jsonArrayJoinLeaveAlerts.getJSONObject(1);
                            JSONArray alertsJoin2 = jsonObjectAlerts2.getJSONArray("alerts");


                            for (int k1 = 0; k1 < alertsJoin2.length(); k1++) {
                                join_output2 = join_output2 + "\u2022" + " " + alertsJoin2.getString(k1) + "\n";
                            }
                            fromDate = jsonObjectAlerts2.getString("From_date");
                            toDate = jsonObjectAlerts2.getString("to_date");
                            fromDate = formatDate(fromDate);
                            toDate = formatDate(toDate);
                            joiningDate2View.setText(fromDate + " - " + toDate);
                            joiningData2View.setText(join_output2);

                        } else if (jsonArrayJoinLeaveAlerts.length() == 1) {
                            JSONObject jsonObjectAlerts1 = jsonArrayJoinLeaveAlerts.getJSONObject(0);
                            JSONArray alertsJoin = jsonObjectAlerts1.getJSONArray("alerts");


                            for (int k1 = 0; k1 < alertsJoin.length(); k1++) {
                                join_output = join_output + "\u2022" + " " + alertsJoin.getString(k1) + "\n";
                            }
                            String fromDate = jsonObjectAlerts1.getString("From_date");
                            String toDate = jsonObjectAlerts1.getString("to_date");
                            fromDate = formatDate(fromDate);
                            toDate = formatDate(toDate);
                            joiningDate1View.setText(fromDate + " - " + toDate);
                            joiningData1View.setText(join_output);
                            // With one entry, the second slot is hidden instead of showing stale
                            // text.
                            joiningDate2View.setVisibility(View.GONE);
                            joiningData2View.setVisibility(View.GONE);
                        }
                    } else {
                        joiningDate1View.setVisibility(View.GONE);
                        joiningData1View.setText("Not Available");
                        joiningDate2View.setVisibility(View.GONE);
                        joiningData2View.setVisibility(View.GONE);
                    }
                } else {
                    joiningDate1View.setVisibility(View.GONE);
                    joiningData1View.setText("Not Available");
                    joiningDate2View.setVisibility(View.GONE);
                    joiningData2View.setVisibility(View.GONE);
                }

                // Both "visa_require" and "alerts" must exist once visa_alerts is present; a
                // missing one throws to the outer catch and ends the parse.
                if (jsonObject.has("visa_alerts")) {
                    JSONObject jsonObjectAlerts = jsonObject.getJSONObject("visa_alerts");
                    JSONArray alerts = jsonObjectAlerts.getJSONArray("visa_require");
                    JSONArray Visa_alerts = jsonObjectAlerts.getJSONArray("alerts");
                    String require_str = "";
                    String alert_str = "";


                    for (int k = 0; k < alerts.length(); k++) {
                        require_str = require_str + "\u2022" + " " + alerts.getString(k) + "\n";
                        // Set after every appended line, so the final value holds all bullets.
                        tourDetail.setVisaRequirement(require_str);
                    }

                    for (int k = 0; k < Visa_alerts.length(); k++) {
                        alert_str = alert_str + "\u2022" + " " + Visa_alerts.getString(k) + "\n";
                        // Only runs when the array has entries; an empty alerts array keeps the
                        // F_VALERT1 value set above.
                        tourDetail.setVisaAlert(alert_str);
                    }
                }
                MyLog.d("from date... ", dateList.toString());

                tours.add(tourDetail);
            }

            //set data
            if (tours != null && !tours.isEmpty()) {
                // These values replace the name, days and amount placeholders that onCreateView
                // took from the arguments.
                tourNameView.setText(tours.get(0).getTourName());
                daysButton.setText(tours.get(0).getTourDays() + " Days");
                if (tours.get(0).getNetCost() != null && !tours.get(0).getNetCost().equals("")) {

                    MyLog.d("Value of cost ", tours.get(0).getNetCost());
                    // The cost must be a whole number that fits in an int. A decimal or
                    // non-numeric value throws NumberFormatException, caught by the outer catch,
                    // and the views below keep their previous text.
                    int price_new = Integer.parseInt(tours.get(0).getNetCost());

                    String currency = tours.get(0).getCurrency();
                    MyLog.d("currency", currency);

                    // Java's DecimalFormat applies only the last grouping interval, so this
                    // pattern groups by three: 1234567 becomes "1,234,567".
                    priceFormat = new DecimalFormat("##,##,###");
                    formattedPrice = priceFormat.format(price_new);
                    String priceNew = "";
                    // getString throws IllegalStateException when the fragment is not attached.
                    // priceNew then stays empty and the amount view is cleared.
                    try {
                        if (formattedPrice != null) {
                            if (currency.equalsIgnoreCase("USD")) {
                                // &nbsp; keeps the currency symbol and the number on one line once
                                // fromHtml renders it; only "USD" selects the US symbol.
                                priceNew = getString(R.string.us) + "&nbsp;" + formattedPrice + "*";
                            } else {
                                priceNew = getString(R.string.Rs) + "&nbsp;" + formattedPrice + "*";
                            }
                            MyLog.d("RUPPE", priceNew);
                        }
                    } catch (IllegalStateException e) {
                        e.printStackTrace();
                    }
                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
                        amountView.setText(Html.fromHtml(priceNew, Html.FROM_HTML_MODE_LEGACY));
                    } else {
                        amountView.setText(Html.fromHtml(priceNew));
                    }

                } else {
                    // Shown when the cost is absent or empty.
                    amountView.setText("Coming Soon");
                }

                tours.get(0).getFType().equals("");

                // Each detail falls back to "Not available" when its value is an empty string.
                if (!tours.get(0).getHotelCategory().equals("")) {
                    categoryView.setText(tours.get(0).getHotelCategory());
                } else {
                    categoryView.setText("Not available");
                }
                if (!tours.get(0).getMealType().equals("")) {
                    mealTypeView.setText(tours.get(0).getMealType());
                } else {
                    mealTypeView.setText("Not available");
                }
                if (!tours.get(0).getSpecialMeal().equals("")) {
                    specialMealView.setText(tours.get(0).getSpecialMeal());
                } else {
                    specialMealView.setText("Not available");
                }
                if (!tours.get(0).getToppings().equals("")) {
                    toppingsView.setText(tours.get(0).getToppings());
                } else {
                    toppingsView.setText("Not available");
                }

                if (!tours.get(0).getBusType().equals("")) {
                    busDataView.setText(tours.get(0).getBusType());
                } else {
                    busDataView.setText("Not available");
                }

                if (!tours.get(0).getSuggestedAirline().equals("")) {
                    airlineDataView.setText(tours.get(0).getSuggestedAirline());
                } else {
                    airlineDataView.setText("Not available");
                }

                if (!tours.get(0).getVisaAlert().equals("")) {
                    // trim drops the trailing newline left by the bullet builder.
                    visaAlertView.setText(tours.get(0).getVisaAlert().trim());
                } else {
                    visaAlertView.setText("Not available");
                }

                // Null is tested here because the visa requirement is only set when visa_alerts
                // exists.
                if ((tours.get(0).getVisaRequirement() != null) && !tours.get(0).getVisaRequirement().equals("")) {
                    visaTypeView.setText(tours.get(0).getVisaRequirement().trim());
                } else {
                    visaTypeView.setText("Not Available");
                }


            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Converts yyyy-MM-dd text to day/month/year with no zero padding: day 5 of month 3 prints as
     * "5/3/" plus the four-digit year. Returns an empty string when parsing fails. Because it
     * shares fields with the rest of the class, it is not for concurrent use.
     */
    public String formatDate(String date) {
        try {
            datePattern = "yyyy-MM-dd";
            dateFormat = new SimpleDateFormat(datePattern);
            // SimpleDateFormat is lenient by default, so out-of-range parts roll over instead of
            // failing; a month of 13 becomes January of the next year.
            lastDate = dateFormat.parse(date);
            calendar.setTime(lastDate);
            int year = calendar.get(Calendar.YEAR);
            // Calendar.MONTH is zero-based, hence the +1 when the string is built.
            int monthNumber = (calendar.get(Calendar.MONTH));
            int dayNumber = calendar.get(Calendar.DAY_OF_MONTH);
            String new_date = String.valueOf(dayNumber) + "/" + String.valueOf(monthNumber + 1) + "/" + String.valueOf(year);
            return new_date;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";

    }

    /**
     * Shows the progress dialog, then issues a GET tagged "Highlights". On success it parses the
     * result, dismisses the dialog and then caches the raw response. On failure it only dismisses
     * the dialog, so the argument placeholders stay on screen.
     */
    public void fetchHighlights(String linkurl){
        try {

            progressDialog = MyApplication.showProgressDialog(getActivity());
            MyLog.d("link_FOR_HIGHLIGHTS",linkurl);
            IOUtils iUtils = new IOUtils();
            iUtils.getCommonStringRequest(Constants.GET, "Highlights", getActivity(), linkurl, new IOUtils.VolleyCallback() {
                @Override
                public void onSuccess(String result) {
                    populateHighlights(result);
                    if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                    // cache the response under its request URL
                    try {
                        MyLog.i("saved", result);
                        // createObject needs an open write transaction. The record pairs the raw
                        // response with the linkUrl field, which loadHighlights set to the same
                        // URL it passed in, so NetworkClose can find it later.
                        realm.beginTransaction();
                        RouteRecord r = realm.createObject(RouteRecord.class);
                        r.setCodeAlias(result);
                        r.setNameAlias(linkUrl);
                        realm.commitTransaction();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            }, new IOUtils.VolleyFailureCallback() {
                @Override
                public void onFailure(String response) {
                    if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                }
            });
        } catch (Exception e) {
            // Reached if showing the dialog or starting the request throws; the dialog is still
            // dismissed.
            MyLog.i (logTag ,e.getMessage());
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        }
    }

    /**
     * "World Tours", "India Tours", "Best Deal" and "Group Tours" use the country-and-code
     * endpoint. "Speciality Tours" uses its own country-and-code endpoint, and every other type
     * uses the economy endpoint with the code only. Spaces become %20, so code "AB 12" becomes
     * "AB%2012". tourType must be non-null because equals is called on it.
     */
    public void loadHighlights() {
        if (tourType.equals("World Tours") || tourType.equals("India Tours") || tourType.equals("Best Deal") || tourType.equals("Group Tours")) {
           // country was already encoded in onCreateView, so this replace finds no spaces in it.
           linkUrl = Constants.WorldIndiaHighlights + country.replace(" ", "%20") + "/" + tourCode.replace(" ", "%20");
        } else if (!tourType.equals("Speciality Tours")) {
            linkUrl = Constants.EconomyHighlights + tourCode.replace(" ", "%20");
        }else{
            linkUrl = Constants.SpecialityHighlights + country.replace(" ", "%20") + "/" + tourCode.replace(" ", "%20");
        }
        MyLog.i("link", linkUrl);
        fetchHighlights(linkUrl);

    }

    /**
     * Needs arguments with a non-null "Country", since replace is called on it. It binds the
     * views, seeds the name, days and amount from the arguments as placeholders, opens Realm,
     * registers the receiver, wires the buttons and finally starts the fetch.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        final View view = inflater.inflate(R.layout.fragment_highlights, container, false);
        arguments = getArguments();
        tourCode = arguments.getString("TourCode");
        tourType = arguments.getString("TourType");
        country = arguments.getString("Country").replace(" ", "%20");
        uspInfoView = view.findViewById(R.id.txtUspInfo);
        categoryView = view.findViewById(R.id.txtCategory);
        mealTypeView = view.findViewById(R.id.txtMealtype);
        specialMealView = view.findViewById(R.id.txtSpecialMeal);
        toppingsView = view.findViewById(R.id.txtToppings);
        busDataView = view.findViewById(R.id.txtBusData);
        airlineDataView = view.findViewById(R.id.txtAirlineData);
        visaTypeView = view.findViewById(R.id.visaTypeTxt);
        visaAlertView = view.findViewById(R.id.txtVisaAlert);
        joiningData1View = view.findViewById(R.id.txtJoiningData1);
        joiningDate1View = view.findViewById(R.id.joiningdate1);
        joiningData2View = view.findViewById(R.id.txtJoiningData2);
        joiningDate2View = view.findViewById(R.id.joiningdate2);
        joinLeaveList = view.findViewById(R.id.join_leave);
        visaLayout = view.findViewById(R.id.visaLinearLayout);
        // The join/leave list gets a vertical linear layout and a fixed size.
        joinLeaveList.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        joinLeaveList.setLayoutManager(layoutManager);
        daysButton = view.findViewById(R.id.tourNoDays);
        daysButton.setText(arguments.getString("TourDays"));
        enquiryButton = view.findViewById(R.id.btn_enquiry);
        tourNameView = view.findViewById(R.id.txtTourName);
        specialNotesView = view.findViewById(R.id.specialNotesTV);
        tourNameView.setText(arguments.getString("TourName"));
        amountView = view.findViewById(R.id.txtAmount);
        amountView.setText(arguments.getString("TourAmount"));
        inclusionButton = view.findViewById(R.id.btn_inclusion);

        RealmConfiguration.Builder configBuilder = new RealmConfiguration.Builder();
        // A schema change deletes the local Realm file instead of migrating it, which discards
        // every cached response.
        configBuilder.deleteRealmIfMigrationNeeded();
        // When the view is recreated within the same fragment instance, the earlier Realm instance
        // is closed first, so only one stays open.
        if (realm != null && !realm.isClosed()) {
            realm.close();
        }
        realm = Realm.getInstance(configBuilder.build());

        if (connectivityReceiver != null) {
            getActivity().unregisterReceiver(connectivityReceiver);
        }
        connectivityReceiver = new NetworkChangeReceiver(this);
        // Unregistered in onDestroy. Each creation of the view replaces the earlier receiver.
        getActivity().registerReceiver(connectivityReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));

        // The zone comes from element 0, but the hasZone check reflects the last parsed element.
        // The zone and tour name are committed synchronously to the shared Navigation editor
        // before the booking screen starts. finishActivity(2) finishes an activity this activity
        // had started with request code 2.
        enquiryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(hasZone) {
                    intent = new Intent(getActivity().getApplicationContext(), BookingForm.class);
                    intent.putExtra("TourZone", tours.get(0).getTourZone());
                    intent.putExtra("TourCode", tourCode);
                    Navigation.editor.putString("Zone", tours.get(0).getTourZone());
                    Navigation.editor.putString("TourName", tours.get(0).getTourName());
                    Navigation.editor.commit();
                    startActivity(intent);
                    getActivity().finishActivity(2);
                    MyLog.i("TourZone", tours.get(0).getTourZone());
                    MyLog.i("TourCode", tourCode);
                }
            }
        });

        inclusionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {

                    intent = new Intent(getActivity().getApplicationContext(), InclusionForm.class);

                    // Any casing of id "D" opens inclusions as India Tours, and every other id
                    // opens them as World Tours. The try also covers a click made before any tour
                    // has been parsed.
                    if (tours.get(0).getTourId().equalsIgnoreCase("D")) {
                        intent.putExtra("TourType", "India Tours");
                    } else {
                        intent.putExtra("TourType", "World Tours");
                    }

                    startActivity(intent);
                    getActivity().finishActivity(2);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // Runs last because the success handler writes to the views and to Realm, which must both
        // be ready.
        loadHighlights();

        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A failure in one step is caught, but the steps after it are then skipped.
        try {
            realm.close();
            getActivity().unregisterReceiver(connectivityReceiver);
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
