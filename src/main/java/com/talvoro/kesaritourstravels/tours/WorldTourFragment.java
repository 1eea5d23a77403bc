/*
 * Shows international tour packages in a two-column grid of cards, fetched from
 * Constants.WebPackages and cached in Realm for offline use. onCreateView sets up the grid, opens
 * a Realm, registers a connectivity receiver and installs the click handler, but it does not load
 * data itself. NetworkOpen calls loadWorldTours, whose success callback runs parseWorldTours and
 * stores the raw response as a LabelRecord; NetworkClose parses that cached response instead.
 * parseWorldTours saves the items as JSON through Navigation's preferences and shows them with a
 * TourCardAdapter. Tapping a card passes the country name and position to SubTourList through both
 * the intent and the preferences.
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
import com.talvoro.kesaritourstravels.cache.LabelRecord;
import com.talvoro.kesaritourstravels.model.CruiseItem;
import com.talvoro.kesaritourstravels.network.MyApplication;
import com.talvoro.kesaritourstravels.network.NetworkChangeReceiver;
import com.talvoro.kesaritourstravels.utils.Constants;
import com.talvoro.kesaritourstravels.utils.IOUtils;
import com.talvoro.kesaritourstravels.utils.MyLog;

import io.realm.Realm;
import io.realm.RealmConfiguration;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/*
 * A fragment class containing a list view of countries with specific tours available.
 */
public class WorldTourFragment extends Fragment implements NetworkChangeReceiver.NetworkStateListener {

    /**
     * countryName is set by the click handler from the item at the tapped position.
     */
    private String countryName, tourJson;
    /**
     * Assigned in onCreateView, before the receiver is registered, so NetworkOpen can only request
     * a set URL.
     */
    private String requestUrl;
    private Intent subTourIntent;
    private RecyclerView recyclerView;
    private RecyclerView.Adapter adapter;
    private LinearLayoutManager layoutManager;
    private boolean useSavedTours;
    /**
     * Copy of tourPackages read back from the preferences JSON at the end of each parseWorldTours
     * call.
     */
    private ArrayList<CruiseItem> savedTours;
    /**
     * One item per INTERNATION_PACKAGE entry, so list indexes match grid positions and JSON
     * indexes.
     */
    private List<CruiseItem> tourPackages;

    /**
     * Shown by loadWorldTours and dismissed on success, on failure, on a setup exception or in
     * onDestroy.
     */
    Dialog progressDialog;
    private Realm realm;
    private NetworkChangeReceiver networkReceiver;

    private String logTag = getClass().getSimpleName();

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = layoutInflater.inflate(R.layout.fragment_tour_adapter, container, false);
        requestUrl = Constants.WebPackages;
        recyclerView = view.findViewById(R.id.tourtabs_ReView);
        recyclerView.setHasFixedSize(true);
        layoutManager = new GridLayoutManager(getContext(), 2);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);

        RealmConfiguration.Builder config = new RealmConfiguration.Builder();
        // deleteRealmIfMigrationNeeded lets Realm drop the cache file rather than fail when the
        // schema changes.
        config.deleteRealmIfMigrationNeeded();
        // A recreated view on the same fragment instance releases the earlier Realm and receiver
        // first, so only one of each stays open.
        if (realm != null && !realm.isClosed()) {
            realm.close();
        }
        if (networkReceiver != null) {
            getActivity().unregisterReceiver(networkReceiver);
        }
        realm = Realm.getInstance(config.build());
        networkReceiver = new NetworkChangeReceiver(this);
        getActivity().registerReceiver(networkReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        // No data is loaded here; in the code shown, the grid fills only when NetworkOpen runs
        // loadWorldTours.
        recyclerView.addOnItemTouchListener(new RecyclerItemClickListener(getActivity().getApplicationContext(),
                new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {

                subTourIntent = new Intent(getActivity().getApplicationContext(), SubTourList.class);


                try {
                    // A position beyond the list throws; the exception is printed and the previous
                    // countryName is sent.
                    if (useSavedTours) {
                        countryName = savedTours.get(position).getCountryName();
                    } else {
                        countryName = tourPackages.get(position).getCountryName();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }


                subTourIntent.putExtra("CountryName", countryName);
                subTourIntent.putExtra("TourType", "World Tours");
                // The position travels with the country name, both as an extra and in the
                // preferences under "pos", so SubTourList can locate the package.
                subTourIntent.putExtra("pos", position);


                Navigation.editor.putString("CountryName", countryName);
                Navigation.editor.putString("TourSection", "World Tours");
                Navigation.editor.putInt("pos", position);


                // commit writes synchronously, so the preferences hold the selection before
                // SubTourList starts.
                Navigation.editor.commit();

                startActivityForResult(subTourIntent, 2);
                getActivity().finishActivity(2);


            }
        }));
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {

            // Releases what onCreateView acquired; an exception from any step is printed and
            // destruction still completes.
            realm.close();
            getActivity().unregisterReceiver(networkReceiver);


        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    @Override
    public void NetworkClose() {
        // Offline: rebuild the list from the cached response
        String rsp = "";
        // Each cached LabelRecord's text is appended and reparsed; with one stored record, its
        // response is parsed once.
        RealmResults<LabelRecord> cachedRecords = realm.where(LabelRecord.class).findAll();
        for (LabelRecord record : cachedRecords) {
            rsp += record.getNameAlias();
            parseWorldTours(rsp);
        }
    }

    @Override
    public void NetworkOpen() {
        // Every time a connection is reported, a fresh request runs and the cached response is
        // replaced.
        loadWorldTours();
    }


    public void parseWorldTours(String response) {

        try {
            // The response must be a JSON object holding an "INTERNATION_PACKAGE" array; otherwise
            // the catch leaves the grid unchanged.
            JSONObject jsonObject = new JSONObject(response);

            JSONArray MasterCategory = jsonObject.getJSONArray("INTERNATION_PACKAGE");
            tourPackages = new ArrayList<>();


            for (int i = 0; i < MasterCategory.length(); i++) {

                JSONObject PackageObject = MasterCategory.getJSONObject(i);
                CruiseItem tourItem = new CruiseItem();


                // Only entries with "COST_2DAY" get their fields copied, but every entry is still
                // added. For example, [{"COST_2DAY":500,"name":"Goa"},{"name":"Rome"}] yields two
                // items: the first named Goa costing 500, the second blank.
                if (PackageObject.has("COST_2DAY")) {


                    if (PackageObject.has("name")) {
                        tourItem.setName(PackageObject.getString("name"));

                    }


                    if (PackageObject.has("image")) {


                        tourItem.setImage(PackageObject.getString("image").trim());
                    }


                    if (PackageObject.has("SeriesOption")) {
                        // getInt throws when the value is not numeric, which aborts the whole
                        // parse before the adapter is replaced.
                        tourItem.setSeriesOption(PackageObject.getInt("SeriesOption"));

                    }


                    if (PackageObject.has("DepartureOptions")) {
                        tourItem.setDepartureOptions(PackageObject.getInt("DepartureOptions"));

                    }


                    if (PackageObject.has("FirstDate")) {
                        tourItem.setFirstDate(PackageObject.getString("FirstDate"));
                    }

                    if (PackageObject.has("LastDate")) {
                        tourItem.setLastDate(PackageObject.getString("LastDate"));

                    }


                    if (PackageObject.has("COST_2DAY")) {
                        tourItem.setCost(PackageObject.getInt("COST_2DAY"));


                    }

                }

                tourPackages.add(tourItem);

            }

            // The items are saved under WorldTourJson with isTourWorld set to true, then read back
            // through a TypeToken so Gson restores the ArrayList<CruiseItem> element type.
            tourJson = Navigation.gson.toJson(tourPackages);

            Navigation.editor.putBoolean("isTourWorld", true);
            Navigation.editor.putString("WorldTourJson", tourJson);


            // Apply the changes
            Navigation.editor.commit();

            String json = Navigation.preferences.getString("WorldTourJson", "DataNull");
            java.lang.reflect.Type type = new TypeToken<ArrayList<CruiseItem>>() {
            }.getType();
            savedTours = Navigation.gson.fromJson(json, type);
            // The adapter receives the live tourPackages list, not the deserialized copy.
            adapter = new TourCardAdapter(tourPackages, getActivity().getApplicationContext());
            recyclerView.setAdapter(adapter);
            MyLog.d("WorldTour Shared", Boolean.toString(Navigation.preferences.getBoolean("isTourWorld", false)));
            // An empty package array makes get(0) throw here; the catch swallows it after the
            // adapter is already set.
            MyLog.d("WorldTour Shared", savedTours.get(0).toString());

        } catch (Exception e) {
            e.printStackTrace();
        }


    }




    public void loadWorldTours() {
        try {
            progressDialog = MyApplication.showProgressDialog(getActivity());
            new IOUtils().getCommonStringRequest(Constants.GET, "WorldFragment", getActivity(), requestUrl,
                    new IOUtils.VolleyCallback() {
                        @Override
                        public void onSuccess(final String response) {
                            // Parsing runs before caching, so a failed Realm write cannot affect
                            // the grid.
                            parseWorldTours(response);

                            if (progressDialog != null && progressDialog.isShowing()) {
                                progressDialog.dismiss();
                            }

                            // Cache the latest response for offline use
                            if (realm == null || realm.isClosed()) {
                                return;
                            }
                            realm.executeTransaction(new Realm.Transaction() {
                                @Override
                                public void execute(Realm realm) {
                                    try {
                                        RealmResults<LabelRecord> rsp = realm.where(LabelRecord.class).findAll();
                                        // If the results are non-empty, older records are deleted
                                        // first. Either branch then stores the raw response in a
                                        // new LabelRecord for NetworkClose.
                                        if (!rsp.toString().equalsIgnoreCase("[]")) {
                                            rsp.deleteAllFromRealm();
                                            LabelRecord no = realm.createObject(LabelRecord.class);
                                            no.setNameAlias(response.toString());
                                        } else {
                                            LabelRecord no = realm.createObject(LabelRecord.class);
                                            no.setNameAlias(response.toString());
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            });
                        }
                    }, new IOUtils.VolleyFailureCallback() {
                @Override
                public void onFailure(String errorString) {
                    if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                }
            });

        } catch (Exception e) {
            // This covers exceptions thrown while building the request; network errors arrive
            // through onFailure instead.
            MyLog.i(logTag, e.getMessage());
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        }
    }

}
