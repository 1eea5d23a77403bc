/*
 * Shows domestic tour packages as a two-column grid of cards and opens SubTourList for the tapped
 * card. Connectivity callbacks drive loading. When the network comes up, fetchTours requests
 * Constants.WebPackages, parseTourJson turns the DOMESTIC_PACKAGE array into CruiseItem objects
 * for a TourCardAdapter, and the raw response is stored as the single SummaryRecord in Realm. When
 * the network drops, NetworkClose feeds that cached text back through parseTourJson. onCreateView
 * must run before any callback, since it creates the views, the receiver and the Realm instance
 * they use, and onDestroy releases them.
 */
package com.talvoro.kesaritourstravels.tours;

import android.app.Dialog;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.reflect.TypeToken;
import com.talvoro.kesaritourstravels.Navigation;
import com.talvoro.kesaritourstravels.R;
import com.talvoro.kesaritourstravels.RecyclerItemClickListener;
import com.talvoro.kesaritourstravels.SubTourList;
import com.talvoro.kesaritourstravels.TourCardAdapter;
import com.talvoro.kesaritourstravels.cache.SummaryRecord;
import com.talvoro.kesaritourstravels.model.CruiseItem;
import com.talvoro.kesaritourstravels.network.MyApplication;
import com.talvoro.kesaritourstravels.network.NetworkChangeReceiver;
import com.talvoro.kesaritourstravels.utils.Constants;
import com.talvoro.kesaritourstravels.utils.IOUtils;
import com.talvoro.kesaritourstravels.utils.MyLog;

import io.realm.Realm;
import io.realm.RealmConfiguration;
import io.realm.RealmResults;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class IndiaTourFragment extends Fragment implements NetworkChangeReceiver.NetworkStateListener {

    Dialog progressDialog;
    /**
     * Items from the latest successful start of parseTourJson, indexed the same way as the
     * adapter's positions; null until the first parse reaches the list creation, then replaced as
     * a whole on each parse.
     */
    private List<CruiseItem> tours;
    private String url;
    private RecyclerView recyclerView;
    private ProgressBar progressBar;
    private String json;
    private Realm realm;
    private String TAG = getClass().getSimpleName();
    private RecyclerView.Adapter adapter;
    private LinearLayoutManager layoutManager;
    private NetworkChangeReceiver connectivityReceiver;
    private String countryName;
    private Intent intent;
    /**
     * useSavedTours decides on click whether the country name comes from savedTours, the copy read
     * back from preferences, or from tours.
     */
    private boolean useSavedTours;
    private ArrayList<CruiseItem> savedTours;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_tour_adapter, container, false);
        url = Constants.WebPackages;

        progressBar = rootView.findViewById(R.id.tourProgressBar);
        progressBar.setVisibility(View.GONE);

        recyclerView = rootView.findViewById(R.id.tourtabs_ReView);
        recyclerView.setHasFixedSize(true);

        // Two spans, so positions 0 and 1 fill the first row, 2 and 3 the second, and so on; the
        // position the click listener reports is used directly as a list index.
        layoutManager = new GridLayoutManager(getContext(), 2);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        recyclerView.setLayoutManager(layoutManager);

        // Registered here and unregistered in onDestroy, or here when the view is made again. Keep
        // the two paired so the activity does not keep a receiver for a destroyed fragment.
        if (connectivityReceiver != null) {
            getActivity().unregisterReceiver(connectivityReceiver);
        }
        // The receiver is built with this fragment as its NetworkStateListener, which is how
        // NetworkOpen and NetworkClose get called.
        connectivityReceiver = new NetworkChangeReceiver(IndiaTourFragment.this);
        getActivity().registerReceiver(connectivityReceiver,
                new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));

        RealmConfiguration.Builder builder = new RealmConfiguration.Builder();
        // With deleteRealmIfMigrationNeeded, a schema change deletes the Realm file instead of
        // migrating it, so the cached response is lost and offline loading finds nothing until the
        // next successful fetch.
        builder.deleteRealmIfMigrationNeeded();
        // Closes an instance left from an earlier view before opening a new one, so the fragment
        // holds one open Realm at a time for onDestroy to close.
        if (realm != null && !realm.isClosed()) {
            realm.close();
        }
        realm = Realm.getInstance(builder.build());

        recyclerView.addOnItemTouchListener(new RecyclerItemClickListener(getActivity().getApplicationContext(),
                new RecyclerItemClickListener.OnItemClickListener() {
                    @Override

                    public void onItemClick(View view, int position) {
                        intent = new Intent(getActivity().getApplicationContext(), SubTourList.class);

                        // If the lookup throws, for example when no parse has filled the list yet,
                        // the exception is only printed and countryName keeps its earlier value
                        // (null at first), which is then sent on.
                        try {
                            if (useSavedTours) {
                                countryName = savedTours.get(position).getCountryName();
                            } else {
                                countryName = tours.get(position).getCountryName();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        intent.putExtra("CountryName", countryName);
                        intent.putExtra("TourType","India Tours");
                        intent.putExtra("pos", position);
                        // The same three values go both into the intent extras and into
                        // Navigation.editor, and commit runs before the activity is started.
                        Navigation.editor.putString("CountryName",countryName);
                        Navigation.editor.putString("TourSection","India Tours");
                        Navigation.editor.putInt("pos",position);
                        Navigation.editor.commit();
                        startActivityForResult(intent, 2);
                        getActivity().finishActivity(2);
                    }
                }));

        return rootView;
    }

    // Offline: rebuild the list from the cached response
    @Override
    public void NetworkClose() {
        // fetchTours leaves one SummaryRecord, so usually this loop runs once and parses that
        // response; with none cached nothing is parsed and the grid stays as it was, and with
        // several each pass parses the aliases joined so far.
        RealmResults<SummaryRecord> realmResults = realm.where(SummaryRecord.class).findAll();
        String indiaTours = "";
        for (SummaryRecord summaryRecord : realmResults) {
            indiaTours += summaryRecord.getNameAlias();
            parseTourJson(indiaTours);
        }
    }

    @Override
    public void NetworkOpen() {
        fetchTours();
    }

    public void parseTourJson(String jsonStr) {
        try {
            JSONArray mainArray = null;
            JSONObject jsonObj = new JSONObject(jsonStr);
            // getJSONArray throws if the key is missing or not an array, and the catch below then
            // leaves tours, the adapter and the grid unchanged.
            mainArray = jsonObj.getJSONArray("DOMESTIC_PACKAGE");
            tours = new ArrayList<>();
            for (int i = 0; i < mainArray.length(); i++) {
                JSONObject models = mainArray.getJSONObject(i);
                CruiseItem model = new CruiseItem();
                // Fields are copied only for entries that have COST_2DAY; an entry without it is
                // still added as a CruiseItem with nothing set, so list positions match array
                // indexes.
                if (models.has("COST_2DAY")) {
                    if (models.has("name")) {
                        model.setName(models.getString("name"));
                    }
                    if (models.has("image")) {
                        model.setImage(models.getString("image").trim());
                    }
                    if (models.has("SeriesOption")) {
                        // getInt accepts numbers and numeric strings; any other value throws and
                        // ends the whole parse in the catch, before the adapter is rebuilt.
                        model.setSeriesOption(models.getInt("SeriesOption"));
                    }
                    if (models.has("DepartureOptions")) {
                        model.setDepartureOptions(models.getInt("DepartureOptions"));
                    }
                    if (models.has("FirstDate")) {
                        model.setFirstDate(models.getString("FirstDate"));
                    }
                    if (models.has("LastDate")) {
                        model.setLastDate(models.getString("LastDate"));
                    }
                    if (models.has("COST_2DAY")) {
                        model.setCost2Day(models.getInt("COST_2DAY"));
                    }
                }
                tours.add(model);
            }

            // tours are serialized to JSON and stored under IndiaTourJson with isTourIndia set,
            // then read back and deserialized into savedTours, giving a second list with the same
            // content.
            json = Navigation.gson.toJson(tours);
            Navigation.editor.putBoolean("isTourIndia", true);
            Navigation.editor.putString("IndiaTourJson",json);
            Navigation.editor.commit();
            String shared = Navigation.preferences.getString("IndiaTourJson","");
            Type listType = new TypeToken<ArrayList<CruiseItem>>(){}.getType();
            savedTours = Navigation.gson.fromJson(shared,listType);
            // The bar was already hidden in onCreateView; during a fetch the dialog is what shows
            // progress.
            progressBar.setVisibility(View.GONE);
            // A new adapter is created on each parse and replaces the old one, so the grid shows
            // the list just built.
            adapter = new TourCardAdapter(tours, getActivity().getApplicationContext());
            recyclerView.setAdapter(adapter);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void fetchTours() {
        try {
            // The dialog is dismissed on success, on failure, when this block throws, and in
            // onDestroy; each path checks isShowing first, so a second dismiss has no effect.
            progressDialog = MyApplication.showProgressDialog(getActivity());
            // Init Object
            IOUtils ioUtils = new IOUtils();
            ioUtils.getCommonStringRequest(Constants.GET,
                    "IndiaFragment",
                    getActivity(),
                    url,
                    new IOUtils.VolleyCallback() {
                        @Override
                        public void onSuccess(final String response) {
                            // Parsing runs before the cache write, and the write still happens if
                            // parsing failed, because parseTourJson catches its own errors.
                            parseTourJson(response);
                            if (progressDialog != null && progressDialog.isShowing()) {
                                progressDialog.dismiss();
                            }
                            // onDestroy may have closed Realm before the response arrives; writing
                            // then would throw, so the cache update is skipped.
                            if (realm == null || realm.isClosed()) {
                                return;
                            }
                            // Replace the cached response
                            realm.executeTransaction(new Realm.Transaction() {
                                @Override
                                public void execute(Realm realm) {
                                    try {
                                        RealmResults<SummaryRecord> realmResults = realm.where(SummaryRecord.class).findAll();
                                        // Both branches end with one SummaryRecord holding the new
                                        // response: a non-empty result is deleted first, so two
                                        // old records become none and then one, while an empty
                                        // result, which prints as "[]", just gets the new record.
                                        if (!realmResults.toString().equalsIgnoreCase("[]")) {
                                            realmResults.deleteAllFromRealm();
                                            SummaryRecord obj = realm.createObject(SummaryRecord.class);
                                            obj.setNameAlias(response.toString());
                                        } else {
                                            SummaryRecord obj = realm.createObject(SummaryRecord.class);
                                            obj.setNameAlias(response.toString());
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            });
                        }
                    },
                    // Volley Failure Method Calling
                    new IOUtils.VolleyFailureCallback() {
                        @Override
                        public void onFailure(String message) {
                            // Nothing is parsed or cached on failure, so the grid keeps whatever
                            // an earlier parse put there.
                            if (progressDialog != null && progressDialog.isShowing()) {
                                progressDialog.dismiss();
                            }
                        }
                    });

        } catch (Exception e) {
            MyLog.i(TAG, e.getMessage());
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // All three releases share one try, so an exception from an earlier step skips the later
        // ones.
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
