/*
 * Shows a list of cabins and prices for one cruise package, loading it over the network and
 * falling back to a locally cached copy. onCreateView opens a Realm instance, registers the
 * connectivity receiver, reads the cruise, vessel and package names from shared preferences and
 * sets up the list. It then calls setupItineraryCon, which builds requestUrl and calls
 * fetchCabins. A successful response goes through parseCabins and is also stored as a
 * ContactRecord paired with requestUrl. NetworkClose reads such a record back and runs the same
 * parser, so requestUrl and realm are the state both paths depend on.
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

import com.talvoro.kesaritourstravels.Cruise.CabinAdapter;
import com.talvoro.kesaritourstravels.Navigation;
import com.talvoro.kesaritourstravels.R;
import com.talvoro.kesaritourstravels.cache.ContactRecord;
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

public class CruiseCabinFragment extends Fragment implements NetworkChangeReceiver.NetworkStateListener{
    private RecyclerView recyclerView;
    private LinearLayoutManager layoutManager;
    /**
     * Filled from shared preferences in onCreateView and joined into requestUrl; the empty initial
     * values are replaced before any request is built.
     */
    private String cruiseName="",tourVessel="",packageName="";
    private String tag = getClass().getSimpleName();
    private RecyclerView.Adapter adapter;
    private ProgressBar progressBar;
    private NetworkChangeReceiver connectivityReceiver;
    private Realm realm;
    /**
     * Set by setupItineraryCon; it is both the address fetched and the value that cached responses
     * are stored with and looked up by.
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
            // Each successful fetch adds a new record, so several may match this filter and the
            // last of the results is taken. If none match, last() throws and the catch below
            // leaves the screen unchanged.
            RealmQuery<ContactRecord> realmQuery = realm.where(ContactRecord.class);
            realmQuery = realmQuery.equalTo("JSON",
                    requestUrl);
            ContactRecord contactRecord = realmQuery.findAll().last();
            // The cached body is parsed only when the record's stored name alias also equals the
            // URL, ignoring case.
            if (contactRecord.getNameAlias().equalsIgnoreCase(requestUrl)) {
                MyLog.i("CruiseCabin_output", contactRecord.toString());
                parseCabins(contactRecord.getCodeAlias());
            }
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Nothing is done when connectivity returns; the network request is made only from
     * onCreateView.
     */
    @Override
    public void NetworkOpen() {

    }

    /**
     * Expects a JSON array whose first element holds a "price" array, and builds one model per
     * entry. For example, [{"price":[{"cabin":"Suite","price":"1200"}]}] yields one model with
     * cabin Suite and price 1200. Elements after the first are ignored, and a key missing from an
     * entry leaves that field unset. Malformed input or a missing "price" array throws, is caught
     * here, and leaves the progress bar visible.
     */
    public void parseCabins(String s) {
        try {
            JSONArray jsonArray = new JSONArray(s);
            JSONObject jsonObject1 = jsonArray.getJSONObject(0);
            jsonArray = jsonObject1.getJSONArray("price");
            List<ItineraryModel> itineraryModels = new ArrayList<>();
            for (int i = 0; i < jsonArray.length(); i++){
                jsonObject1 = jsonArray.getJSONObject(i);
                ItineraryModel itineraryModel = new ItineraryModel();
                if (jsonObject1.has("cabin")){
                    itineraryModel.setCabin(jsonObject1.getString("cabin"));
                }
                if (jsonObject1.has("price")){
                    itineraryModel.setPrice(jsonObject1.getString("price"));
                }
                itineraryModels.add(itineraryModel);
            }
            // The progress bar is hidden in both branches, but a new adapter is attached only when
            // at least one entry was read, so an empty array keeps whatever list was already
            // shown.
            if(!itineraryModels.isEmpty()){

                progressBar.setVisibility(View.GONE);

                adapter = new CabinAdapter(itineraryModels);
                recyclerView.setAdapter(adapter);
            }
            else {

                progressBar.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the progress dialog and then issues a GET for url. The dialog is dismissed on success,
     * on failure, or if starting the request throws.
     */
    public void fetchCabins(String url) {
        try {
            progressDialog = MyApplication.showProgressDialog(getActivity());
            IOUtils ioUtils = new IOUtils();
            ioUtils.getCommonStringRequest(Constants.GET, "CruiseCabinData", getActivity(), url, new IOUtils.VolleyCallback() {
                @Override
                public void onSuccess(String result) {
                    // Parsing runs before caching, so the list still updates if the cache write
                    // below fails.
                    parseCabins(result);
                    if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                    // Cache the response under the request URL for offline use.
                    try {
                        MyLog.i("saved", result);
                        // A new record is created on every success rather than updating an
                        // existing one, pairing the raw body with the current requestUrl.
                        realm.beginTransaction();
                        ContactRecord contactRecord = realm.createObject(ContactRecord.class);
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
        View mainView = inflater.inflate(R.layout.fragment_cruisecabin, container, false);
        // Opens a new Realm instance on every call. The config deletes the local database when its
        // schema needs migration, so cached responses can be lost after a model change.
        RealmConfiguration.Builder realmConfiguration = new RealmConfiguration.Builder();
        realmConfiguration.deleteRealmIfMigrationNeeded();
        realm = Realm.getInstance(realmConfiguration.build());

        // The fragment passes itself as the listener; this registration is undone in onDestroy.
        connectivityReceiver = new NetworkChangeReceiver(this);
        getActivity().registerReceiver(connectivityReceiver, new IntentFilter(CONNECTIVITY_ACTION));
        try {
            // Missing preferences fall back to placeholder text, which still ends up in the URL;
            // for example, "No CruiseName" becomes "No%20CruiseName".
            cruiseName = Navigation.sharedPreferences.getString("SubCruiseName", "No CruiseName");
            tourVessel = Navigation.sharedPreferences.getString("SubTourVessel","No Vessel");
            packageName = Navigation.sharedPreferences.getString("Title","No PackageName");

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

            MyLog.d("Cruisename",cruiseName);
            MyLog.d("Cruisevessel",tourVessel);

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
        requestUrl = Constants.CruiseBanner+cruiseName.replace(" ", "%20")+"/"+tourVessel.replace(" ", "%20")+"/"+packageName.replace(" ","%20") ;
        fetchCabins(requestUrl );
    }
}
