/*
 * Shows a day-by-day itinerary for one cruise package in a vertical list, loading it over the
 * network and falling back to a locally cached copy. onCreateView closes any Realm instance it
 * still holds and opens a new one, replaces any earlier connectivity receiver, reads the names
 * from shared preferences and sets up the list. It then calls setupItineraryCon, which builds
 * requestUrl and calls fetchItinerary. A successful body is parsed by parseItinerary and stored as
 * a TripRecord paired with requestUrl. NetworkClose finds the last matching record and runs the
 * same parser on it.
 */
package com.talvoro.kesaritourstravels.cruise;

import android.app.Dialog;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talvoro.kesaritourstravels.Cruise.ItineraryAdapter;
import com.talvoro.kesaritourstravels.Navigation;
import com.talvoro.kesaritourstravels.R;
import com.talvoro.kesaritourstravels.cache.TripRecord;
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

public class CruiseItineraryFragment extends Fragment implements NetworkChangeReceiver.NetworkStateListener{
    private RecyclerView recyclerView;
    private LinearLayoutManager layoutManager;
    private ProgressBar progressBar;
    /**
     * The three name fields are filled from shared preferences in onCreateView and joined into
     * requestUrl.
     */
    private String tag = getClass().getSimpleName(),cruiseName="",vesselName="",packageName="";
    private RecyclerView.Adapter Adapter;
    private NetworkChangeReceiver connectivityReceiver;
    private Realm realm;
    /**
     * Set by setupItineraryCon; it is both the address fetched and the value cached responses are
     * stored with and looked up by.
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
        try {
            // Several records may match because every successful fetch adds one, so the last of
            // the results is taken. With no match, last() throws and the catch leaves the list
            // unchanged.
            RealmQuery<TripRecord> realmQuery = realm.where(TripRecord.class);
            realmQuery = realmQuery.equalTo("JSON",
                    requestUrl);
            TripRecord tripRecord = realmQuery.findAll().last();
            // The cached body is parsed only when the stored name alias also equals the URL,
            // ignoring case.
            if (tripRecord.getNameAlias().equalsIgnoreCase(requestUrl)) {
                MyLog.i("itinerary_cruise_output", tripRecord.toString());
                parseItinerary(tripRecord.getCodeAlias());
            }
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Nothing is done when connectivity returns; the request is made only from onCreateView.
     */
    @Override
    public void NetworkOpen() {

    }

    /**
     * Shows the progress dialog and issues a GET for url. The dialog is dismissed on success, on
     * failure, or if starting the request throws.
     */
    public void fetchItinerary(String url) {
        try {
            progressDialog = MyApplication.showProgressDialog(getActivity());
            IOUtils ioUtils = new IOUtils();
            ioUtils.getCommonStringRequest(Constants.GET, "CruiseItinary", getActivity(), url, new IOUtils.VolleyCallback() {
                @Override
                public void onSuccess(String result) {
                    // The list is updated before the cache write, so a failing write does not keep
                    // it from showing.
                    parseItinerary(result);
                    if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                    // Cache the response under the request URL for offline use.
                    try {
                        MyLog.i("saved", result);
                        // A new record is created on every success rather than replacing an
                        // existing one, pairing the raw body with the current requestUrl.
                        realm.beginTransaction();
                        TripRecord contactRecord = realm.createObject(TripRecord.class);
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

    /**
     * Takes the "itinerary" array from the first element of the outer array and builds one model
     * per entry, copying day, description and destination when present. For example,
     * [{"itinerary":[{"day":"1","destination":"Port A"}]}] yields one model with no description.
     * Malformed input or a missing array throws and is caught, leaving the progress bar visible.
     */
    public void parseItinerary(String s) {
        try {
            JSONArray jsonArray = new JSONArray(s);
            JSONObject jsonObject1 = jsonArray.getJSONObject(0);
            jsonArray = jsonObject1.getJSONArray("itinerary");
            List<ItineraryModel> itineraryModels = new ArrayList<>();
            for (int i = 0; i < jsonArray.length(); i++){
                jsonObject1 = jsonArray.getJSONObject(i);
                ItineraryModel itineraryModel = new ItineraryModel();
                if (jsonObject1.has("day")){
                    itineraryModel.setDay(jsonObject1.getString("day"));
                }
                if (jsonObject1.has("description")){
                    itineraryModel.setDescription(jsonObject1.getString("description"));
                }
                if (jsonObject1.has("destination")){
                    itineraryModel.setDestination(jsonObject1.getString("destination"));
                }
                itineraryModels.add(itineraryModel);
            }
            // The progress bar is hidden either way, but an adapter is attached only when at least
            // one entry was read, so an empty array keeps the earlier list.
            if(!itineraryModels.isEmpty()){

                progressBar.setVisibility(View.GONE);

                Adapter = new ItineraryAdapter(itineraryModels);
                recyclerView.setAdapter(Adapter);
            }
            else {

                progressBar.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View mainView = inflater.inflate(R.layout.fragment_crusieitinerary, container, false);
        try {
            Bundle args = getArguments();
            // Any Realm instance still open from an earlier view is closed before a new one is
            // opened, so the fragment holds one at a time. The config deletes the database when a
            // migration is needed.
            RealmConfiguration.Builder realmConfiguration = new RealmConfiguration.Builder();
            realmConfiguration.deleteRealmIfMigrationNeeded();
            if (realm != null && !realm.isClosed()) {
                realm.close();
            }
            realm = Realm.getInstance(realmConfiguration.build());

            // A receiver from an earlier view is unregistered before a new one is registered,
            // keeping one registration per fragment.
            if (connectivityReceiver != null) {
                getActivity().unregisterReceiver(connectivityReceiver);
            }
            connectivityReceiver = new NetworkChangeReceiver(this);
            getActivity().registerReceiver(connectivityReceiver, new IntentFilter(CONNECTIVITY_ACTION));
            // Missing preferences fall back to placeholder text, which is still encoded into the
            // URL.
            cruiseName = Navigation.sharedPreferences.getString("SubCruiseName", "No CruiseName");
            vesselName = Navigation.sharedPreferences.getString("SubTourVessel", "No Vessel");
            packageName = Navigation.sharedPreferences.getString("Title", "No PackageName");
            progressBar = mainView.findViewById(R.id.progressBar);
            progressBar.setVisibility(View.VISIBLE);
            recyclerView = mainView.findViewById(R.id.itinerary_ReView);
            recyclerView.setHasFixedSize(true);
            layoutManager = new LinearLayoutManager(getActivity());
            layoutManager.setOrientation(RecyclerView.VERTICAL);
            recyclerView.setLayoutManager(layoutManager);
            // Runs after the progress bar and list are set up, because a parsed response writes to
            // both.
            setupItineraryCon();
        } catch (Exception e){
            e.printStackTrace();
        }

        return mainView;
    }

    @Override
    public void onDestroy() {
        // All three cleanup steps share one try, so an exception in an earlier step skips the
        // later ones and only prints a stack trace.
        super.onDestroy();
        try {
            realm.close();
            getActivity().unregisterReceiver(connectivityReceiver);
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    public void setupItineraryCon(){
        // Only spaces are encoded. With cruise "Royal Star", vessel "Sea Queen" and package "Grand
        // Tour", the URL is Constants.CruiseBanner followed by
        // Royal%20Star/Sea%20Queen/Grand%20Tour.
        requestUrl = Constants.CruiseBanner+cruiseName.replace(" ", "%20")+"/"+vesselName.replace(" ", "%20")+"/"+packageName.replace(" ","%20") ;
        fetchItinerary(requestUrl);
    }
}
