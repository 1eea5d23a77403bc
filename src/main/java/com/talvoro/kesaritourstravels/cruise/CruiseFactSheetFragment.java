/*
 * Shows one ship's fact sheet (year built, tonnage, speed, decks, occupancy, crew, staterooms and
 * length) in eight text views, loading it over the network and falling back to a locally cached
 * copy. onCreateView opens Realm if none is open, replaces any earlier connectivity receiver,
 * reads the names from shared preferences and binds the views. It then calls setupItineraryCon,
 * which builds requestUrl and calls fetchFactSheet. A successful response goes through
 * parseFactSheet and is also stored as a HotelRecord paired with requestUrl. NetworkClose reads
 * such a record back and runs the same parser. The views must be bound before any parse, since
 * parseFactSheet writes to them directly.
 */
package com.talvoro.kesaritourstravels.cruise;

import android.app.Dialog;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.talvoro.kesaritourstravels.Navigation;
import com.talvoro.kesaritourstravels.R;
import com.talvoro.kesaritourstravels.cache.HotelRecord;
import com.talvoro.kesaritourstravels.model.ItineraryModel;
import com.talvoro.kesaritourstravels.network.MyApplication;
import com.talvoro.kesaritourstravels.network.NetworkChangeReceiver;
import com.talvoro.kesaritourstravels.utils.Constants;
import com.talvoro.kesaritourstravels.utils.IOUtils;
import com.talvoro.kesaritourstravels.utils.MyLog;

import io.realm.Realm;
import io.realm.RealmConfiguration;
import io.realm.RealmQuery;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import static android.net.ConnectivityManager.CONNECTIVITY_ACTION;

public class CruiseFactSheetFragment extends Fragment implements NetworkChangeReceiver.NetworkStateListener {
    /**
     * Each view shows one labelled value taken from the parsed model, such as "Crew - 400".
     */
    private TextView yearTxt, tonnageTxt, speedTxt, noofdeckTxt, occupancyTxt, crewTxt, stateroomsTxt, lengthTxt;
    private String cruiseName = "",vesselName = "", packageName = "";
    private String tag = getClass().getSimpleName();
    /**
     * Replaced on each parse that gets past reading the first array element; from then on it holds
     * the single model built from that element.
     */
    private List<ItineraryModel> details;
    private ProgressBar progressBar;
    private NetworkChangeReceiver connectivityReceiver;
    private Realm realm;
    /**
     * Set by setupItineraryCon; it serves both as the address fetched and as the value cached
     * responses are stored with and looked up by.
     */
    private String requestUrl = "";
    /**
     * Held in a field so that the success path, the failure path, a setup error and onDestroy can
     * each dismiss it.
     */
    Dialog progressDialog;

    // Without network, shows the response cached for the current request URL.
    @Override
    public void NetworkClose() {
        try  {
            // Each successful fetch adds a new record, so several may match this filter and the
            // last of the results is used. With no match, last() throws and the catch leaves the
            // views as they are.
            RealmQuery<HotelRecord> realmQuery = realm.where(HotelRecord.class);
            realmQuery = realmQuery.equalTo("JSON",
                    requestUrl);
            HotelRecord contactRecord = realmQuery.findAll().last();
            // The cached body is parsed only when the record's stored name alias also equals the
            // URL, ignoring case.
            if (contactRecord.getNameAlias().equalsIgnoreCase(requestUrl)) {
                MyLog.i("CruiseFactSheet_Realm", contactRecord.toString());
                parseFactSheet(contactRecord.getCodeAlias());
            }
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Connectivity returning triggers nothing; the network request is made only from onCreateView.
     */
    @Override
    public void NetworkOpen() {

    }

    /**
     * Reads only the first object of the JSON array. For example,
     * [{"year_of_built":"1998","crew":"400"}] sets those two fields and leaves the other six unset
     * on the model. Values are read with getString, so numeric JSON values arrive as text.
     */
    public void parseFactSheet(String s) {
        try {
            JSONArray jsonArray = new JSONArray(s);
            JSONObject jsonObject = jsonArray.getJSONObject(0);
            details = new ArrayList<>();
            ItineraryModel calssinfo = new ItineraryModel();
            if (jsonObject.has("year_of_built")) {
                calssinfo.setYearOfBuilt(jsonObject.getString("year_of_built"));
            }
            if (jsonObject.has("gross_tonnage")) {
                calssinfo.setGrossTonnage(jsonObject.getString("gross_tonnage"));
            }
            if (jsonObject.has("cruise_speed")) {
                calssinfo.setCruiseSpeed (jsonObject.getString("cruise_speed"));

            }
            if (jsonObject.has("no_of_decks")) {
                calssinfo.setNoOfDecks (jsonObject.getString("no_of_decks"));

            }
            if (jsonObject.has("passenger_capacity")) {
                calssinfo.setPassengerCapacity(jsonObject.getString("passenger_capacity"));

            }
            if (jsonObject.has("crew")) {
                calssinfo.setCrew(jsonObject.getString("crew"));

            }
            if (jsonObject.has("no_of_cabins")) {
                calssinfo.setNoOfCabins(jsonObject.getString("no_of_cabins"));

            }
            if (jsonObject.has("length_of_loop")) {
                calssinfo.setLengthOfLoop(jsonObject.getString("length_of_loop"));

            }

            details.add(calssinfo);

            // The progress bar is hidden before the views are filled. The views are filled in a
            // fixed order, so if a getter or setText throws, the remaining views keep their
            // earlier text and the exception is caught below.
            if(details !=null && !details.isEmpty()){
                MyLog.d("Fact Sheet", "Data Found");
                progressBar.setVisibility(View.GONE);
                // Each line puts a label before the value; a year of 1998 becomes "Year of built -
                // 1998".
                yearTxt.setText("Year of built - " + details.get(0).getYearOfBuilt().toString());
                tonnageTxt.setText("Tonnage - " + details.get(0).getGrossTonnage().toString());
                speedTxt.setText("Cruising speed - " + details.get  (0).getCruiseSpeed().toString());
                noofdeckTxt.setText("Number of decks - " + details.get(0).getNoOfDecks().toString());
                occupancyTxt.setText("Occupancy - " + details.get(0).getPassengerCapacity().toString());
                crewTxt.setText("Crew - " + details.get(0).getCrew().toString());
                stateroomsTxt.setText("Total staterooms - " + details.get(0).getNoOfCabins().toString());
                lengthTxt.setText("Length of ship - " + details.get(0).getLengthOfLoop().toString());

            }
            else {
                progressBar.setVisibility(View.GONE);
                MyLog.d("Fact Sheet", "Data Not Found");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the progress dialog and issues a GET for url. The dialog is dismissed on success, on
     * failure, or if starting the request throws.
     */
    public void fetchFactSheet(String url) {
        try {
            progressDialog = MyApplication.showProgressDialog(getActivity());
            IOUtils ioUtils = new IOUtils();
            ioUtils.getCommonStringRequest(Constants.GET, "CruiseFactSheet", getActivity(), url, new IOUtils.VolleyCallback() {
                @Override
                public void onSuccess(String result) {
                    // The views are filled before the cache write, so a failing write does not
                    // stop them being updated.
                    parseFactSheet(result);
                    if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                    // Cache the response under the request URL for offline use.
                    try {
                        MyLog.i("saved", result);
                        // A new record is created on every success rather than replacing an
                        // existing one, pairing the raw body with the current requestUrl.
                        realm.beginTransaction();
                        HotelRecord contactRecord = realm.createObject(HotelRecord.class);
                        contactRecord.setCodeAlias (result);
                        contactRecord.setNameAlias (requestUrl);
                        realm.commitTransaction();
                    } catch (Exception e){
                        e.printStackTrace();
                    }
                }

            }, new IOUtils.VolleyFailureCallback() {
                @Override
                public void onFailure(String message) {
                    if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                }
            });
        } catch (Exception e) {
            MyLog.i(tag, e.getMessage());
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View mainView = inflater.inflate(R.layout.fragment_cruisesheet, container, false);

        // A Realm instance is opened only when none is held or the held one was closed, so a
        // recreated view reuses an open instance. The config deletes the database when a schema
        // migration is needed.
        RealmConfiguration.Builder realmConfiguration = new RealmConfiguration.Builder();
        realmConfiguration.deleteRealmIfMigrationNeeded();
        if (realm == null || realm.isClosed()) {
            realm = Realm.getInstance(realmConfiguration.build());
        }

        // A receiver left from an earlier view is unregistered before the new one is registered,
        // so this fragment keeps one registration at a time.
        if (connectivityReceiver != null) {
            getActivity().unregisterReceiver(connectivityReceiver);
        }
        connectivityReceiver = new NetworkChangeReceiver(this);
        getActivity().registerReceiver(connectivityReceiver, new IntentFilter(CONNECTIVITY_ACTION));
        try {
            // Missing preferences fall back to placeholder text, which is still encoded into the
            // URL.
            cruiseName = Navigation.sharedPreferences.getString("SubCruiseName", "No CruiseName");
            vesselName = Navigation.sharedPreferences.getString("SubTourVessel","No Vessel");
            packageName = Navigation.sharedPreferences.getString("Title","No PackageName");

            // All eight text views and the progress bar are bound before setupItineraryCon,
            // because a parse writes to them.
            yearTxt = mainView.findViewById(R.id.yearTxt);
            tonnageTxt = mainView.findViewById(R.id.tonnageTxt);
            speedTxt = mainView.findViewById(R.id.speedTxt);
            noofdeckTxt = mainView.findViewById(R.id.noofdeckTxt);
            occupancyTxt = mainView.findViewById(R.id.occupancyTxt);
            crewTxt = mainView.findViewById(R.id.crewTxt);
            stateroomsTxt = mainView.findViewById(R.id.stateroomsTxt);
            lengthTxt = mainView.findViewById(R.id.lengthTxt);
            progressBar = mainView.findViewById(R.id.progressBar);
            progressBar.setVisibility(View.VISIBLE);

            setupItineraryCon();

            MyLog.d("Cruisename",cruiseName);
            MyLog.d("Cruisevessel",vesselName);
            MyLog.d("Package name",packageName);

        } catch (Exception e){
            e.printStackTrace();
        }

        return mainView;
    }

    @Override
    public void onDestroy() {
        // Closing Realm, unregistering the receiver and dismissing the dialog share one try, so an
        // exception in an earlier step skips the later ones and is only logged.
        super.onDestroy();
        try {
            realm.close();
            getActivity().unregisterReceiver(connectivityReceiver);
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        } catch (Exception e) {
            MyLog.i(tag, e.getMessage());
        }
    }

    public void setupItineraryCon(){

        // Only spaces are encoded. With cruise "Royal Star", vessel "Sea Queen" and package "Grand
        // Tour", the URL is Constants.CruiseBanner followed by
        // Royal%20Star/Sea%20Queen/Grand%20Tour.
        requestUrl = Constants.CruiseBanner+cruiseName.replace(" ", "%20")+"/"+vesselName.replace(" ", "%20")+"/"+packageName.replace(" ","%20");
        fetchFactSheet(requestUrl);
    }
}
