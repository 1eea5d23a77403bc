/*
 * Shows tour packages in a vertical list, fetched from Constants.WebPackages when the network
 * comes up and rebuilt from a Realm-cached copy of the last response when it goes down.
 * onCreateView opens the Realm and registers a NetworkChangeReceiver with this fragment as the
 * listener. NetworkOpen leads to loadTours, whose success callback parses the response through
 * populateTours and then replaces the cached NameRecord; NetworkClose feeds the cached text to
 * populateTours instead. populateTours rebuilds the tours list, which backs both the adapter and
 * the row click handler, so a tapped position indexes the same list. onDestroy closes the Realm
 * and unregisters the receiver that onCreateView set up.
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
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.reflect.TypeToken;
import com.talvoro.kesaritourstravels.Navigation;
import com.talvoro.kesaritourstravels.R;
import com.talvoro.kesaritourstravels.RecyclerItemClickListener;
import com.talvoro.kesaritourstravels.SubTourList;
import com.talvoro.kesaritourstravels.cache.NameRecord;
import com.talvoro.kesaritourstravels.adapters.HomeRowAdapter;
import com.talvoro.kesaritourstravels.adapters.TourItem;
import com.talvoro.kesaritourstravels.network.MyApplication;
import com.talvoro.kesaritourstravels.network.NetworkChangeReceiver;
import com.talvoro.kesaritourstravels.utils.AppConstant;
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

public class AllToursFragment extends Fragment implements NetworkChangeReceiver.NetworkStateListener {
    private RecyclerView recyclerView;
    private HomeRowAdapter adapter;
    /**
     * Rows shown by the adapter, with domestic packages first and then international ones;
     * replaced on each parse that gets past both array lookups, and read by position in the click
     * handler.
     */
    private List<TourItem> tours;
    private List<TourItem> headerTours = new ArrayList<>();
    private NetworkChangeReceiver networkReceiver;
    private Intent detailIntent;
    private String sName;
    private int viewType;
    private String selectedCountry;
    private String requestUrl;
    private ProgressBar progressBar;
    private String TAG = AllToursFragment.this.getClass().getSimpleName();
    Dialog pd;
    /**
     * Opened in onCreateView and closed in onDestroy; the success callback in loadTours checks
     * isClosed because a network reply can arrive after the fragment is destroyed.
     */
    private Realm realm;

    @Override
    public void NetworkClose() {
        // Offline: rebuild the list from the cached response
        RealmResults<NameRecord> query1 = realm.where(NameRecord.class).findAll();
        String CommonStrings = "";
        // Each stored record's text is appended and the accumulated string is parsed after every
        // append; loadTours keeps a single record, so normally the last saved response is parsed
        // once. With no records nothing is parsed and the current list stays.
        for (NameRecord namerecord : query1) {
            CommonStrings += namerecord.getNameAlias();
            populateTours(CommonStrings);
        }
    }

    @Override
    public void NetworkOpen() {
        // Fetches fresh data; the response also overwrites the offline cache that NetworkClose
        // reads.
        loadTours();
    }

    private String AllToursJson;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_all_tour,container, false);
        requestUrl = Constants.WebPackages;
        progressBar = rootView.findViewById(R.id.progressBar);
        progressBar.setVisibility(View.GONE);
        recyclerView = rootView.findViewById(R.id.multipleRowRecyclerView);


        // use a linear layout manager
        recyclerView.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(),LinearLayoutManager.VERTICAL,false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // If onCreateView runs again on the same fragment instance, the earlier receiver is
        // unregistered first so connectivity events are not delivered twice.
        if (networkReceiver != null) {
            getActivity().unregisterReceiver(networkReceiver);
        }
        networkReceiver = new NetworkChangeReceiver(this);
        getActivity().registerReceiver(networkReceiver, new IntentFilter(
                ConnectivityManager.CONNECTIVITY_ACTION));

        // Create the Realm configuration
        RealmConfiguration.Builder builder = new RealmConfiguration.Builder();
        // On a schema change the local database file is deleted instead of migrated, which
        // discards the cached response rather than failing to open.
        builder.deleteRealmIfMigrationNeeded();
        RealmConfiguration config = builder.build();
        // A Realm opened by an earlier onCreateView is closed before being replaced, so each
        // getInstance is matched by one close.
        if (realm != null && !realm.isClosed()) {
            realm.close();
        }
        realm = Realm.getInstance(config);
        recyclerView.addOnItemTouchListener(new RecyclerItemClickListener(getActivity().getApplicationContext(), new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position)
            {

                detailIntent=new Intent(getActivity().getApplicationContext(),SubTourList.class);
                // position indexes tours directly because the adapter was built on the same list;
                // e.g. with two domestic rows and one international row, position 2 is the World
                // Tours row.
                selectedCountry = tours.get(position).getName();
                detailIntent.putExtra("CountryName",selectedCountry);
                detailIntent.putExtra("TourType", tours.get(position).getTourType());
                // The selection is also saved through Navigation's editor under CountryName and
                // TourSection, and committed before the activity starts.
                Navigation.editor.putString("CountryName",selectedCountry);
                Navigation.editor.putString("TourSection", tours.get(position).getTourType());
                Navigation.editor.commit();
                startActivityForResult(detailIntent,2);
                getActivity().finishActivity(2);
            }
        }));
        return rootView;

    }

    /**
     * Expects a JSON object holding the arrays DOMESTIC_PACKAGE and INTERNATION_PACKAGE; if the
     * text is not an object or either key is missing, the exception is caught before tours is
     * reassigned, so the previous list and adapter remain.
     */
    public void populateTours(String CommonString) {
        try {

            JSONObject res = new JSONObject(CommonString);
            JSONArray jsonArray = res.getJSONArray("DOMESTIC_PACKAGE");
            JSONArray jsonArray1 = res.getJSONArray("INTERNATION_PACKAGE");
            int i;


            tours = new ArrayList<TourItem>();
            for (i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                TourItem rowItem = new TourItem();
                // Only entries carrying COST_2DAY become rows; e.g. three domestic entries of
                // which one lacks COST_2DAY give two India Tours rows. A non-integer COST_2DAY,
                // SeriesOption or DepartureOptions throws and ends parsing, leaving tours partly
                // filled and the adapter not replaced.
                if(jsonObject.has("COST_2DAY")) {
                    if (jsonObject.has("name")) {
                        rowItem.setName(jsonObject.getString("name"));
                    }
                    if (jsonObject.has("image")) {
                        rowItem.setImage(jsonObject.getString("image").trim());
                    }
                    if (jsonObject.has("SeriesOption")) {
                        rowItem.setSeriesOption(jsonObject.getInt("SeriesOption"));
                    }
                    if (jsonObject.has("DepartureOptions")) {
                        rowItem.setDepartureOptions(jsonObject.getInt("DepartureOptions"));
                    }
                    if (jsonObject.has("FirstDate")) {
                        rowItem.setFirstDate(jsonObject.getString("FirstDate"));
                    }
                    if (jsonObject.has("LastDate")) {
                        rowItem.setLastDate(jsonObject.getString("LastDate"));
                    }
                    if (jsonObject.has("COST_2DAY")) {
                        rowItem.setCost(jsonObject.getInt("COST_2DAY"));
                    }
                    // The tour type comes from the source array, and the click handler forwards it
                    // as TourType and TourSection.
                    rowItem.setTourType("India Tours");
                    viewType = AppConstant.FIRST_ROW;
                    sName = "India Tours";
                    headerTours.add(new TourItem(viewType, sName, "", ""));
                    tours.add(rowItem);
                }
            }
            for (i = 0; i < jsonArray1.length(); i++) {
                JSONObject jsonObject = jsonArray1.getJSONObject(i);
                TourItem rowItem = new TourItem();
                if(jsonObject.has("COST_2DAY")) {
                    if (jsonObject.has("name")) {
                        rowItem.setName(jsonObject.getString("name"));
                    }
                    if (jsonObject.has("image")) {
                        rowItem.setImage(jsonObject.getString("image").trim());
                    }
                    if (jsonObject.has("SeriesOption")) {
                        rowItem.setSeriesOption(jsonObject.getInt("SeriesOption"));
                    }
                    if (jsonObject.has("DepartureOptions")) {
                        rowItem.setDepartureOptions(jsonObject.getInt("DepartureOptions"));
                    }
                    if (jsonObject.has("FirstDate")) {
                        rowItem.setFirstDate(jsonObject.getString("FirstDate"));
                    }
                    if (jsonObject.has("LastDate")) {
                        rowItem.setLastDate(jsonObject.getString("LastDate"));
                    }
                    if (jsonObject.has("COST_2DAY")) {
                        rowItem.setCost(jsonObject.getInt("COST_2DAY"));
                    }
                    rowItem.setTourType("World Tours");
                    viewType = AppConstant.FIRST_ROW;
                    sName = "World Tours";
                    headerTours.add(new TourItem(viewType, sName, "", ""));
                    tours.add(rowItem);
                }
            }

            progressBar.setVisibility(View.GONE);

            // The parsed list is serialized with Navigation's Gson and stored under AllTourJson
            // with isAllTour set, so the rows are kept as JSON through Navigation's editor in
            // addition to the raw response kept in Realm.
            AllToursJson = Navigation.gson.toJson(tours);
            Navigation.editor.putBoolean("isAllTour",true);
            Navigation.editor.putString("AllTourJson",AllToursJson);
            Navigation.editor.commit();
            String CachedTours = Navigation.preferences.getString("AllTourJson","");
            Type listtype = new TypeToken<ArrayList<TourItem>>(){}.getType();
            List<TourItem> Items = Navigation.gson.fromJson(CachedTours,listtype);
            adapter = new HomeRowAdapter(getActivity().getApplicationContext(), tours);
            recyclerView.setAdapter(adapter);

        } catch(Exception e){
            e.printStackTrace();
        }
    }


    public void loadTours(){

        try {
            // Held in pd so the success, failure and exception paths and onDestroy can each
            // dismiss it if it is still showing.
            pd = MyApplication.showProgressDialog(getActivity());

            IOUtils iOut  = new IOUtils();
            iOut.getCommonStringRequest(Constants.GET,"ALLTour",getActivity(),requestUrl,new IOUtils.VolleyCallback() {
                @Override
                public void onSuccess(final String response) {
                    // The list is rebuilt before the cache is written, so a response that fails to
                    // parse is still stored and will be parsed again by NetworkClose.
                    populateTours(response);
                    if (pd != null && pd.isShowing()) {
                        pd.dismiss();
                    }
                    // Replace the cached response with the new one
                    if (realm.isClosed()) {
                        // After onDestroy the Realm is closed and a transaction would throw, so
                        // the cache update is skipped.
                        return;
                    }
                    realm.executeTransaction(new Realm.Transaction() {
                        @Override
                        public void execute(Realm realm) {
                            try {
                                RealmResults<NameRecord> query = realm.where(NameRecord.class).findAll();
                                // An empty result prints as [], so this tests whether any record
                                // exists; both branches end with one NameRecord holding this
                                // response, so the cache keeps just the latest reply.
                                if (!query.toString().equalsIgnoreCase("[]")) {
                                    query.deleteAllFromRealm();
                                    NameRecord myTitles = realm.createObject(NameRecord.class);
                                    myTitles.setNameAlias(response);
                                } else {
                                    NameRecord myTitles = realm.createObject(NameRecord.class);
                                    myTitles.setNameAlias(response);
                                }
                            }catch (Exception e){
                                e.printStackTrace();
                            }

                        }
                    });

                }
            },new IOUtils.VolleyFailureCallback() {
                @Override
                public void onFailure(String result) {
                    // On failure the dialog is closed and nothing else changes; the list and the
                    // cache keep their previous contents.
                    if (pd != null && pd.isShowing()) {
                        pd.dismiss();
                    }
                }
            });

        }catch (Exception e){
            MyLog.i(TAG,e.getMessage());
            if (pd != null && pd.isShowing()) {
                pd.dismiss();
            }
        }

    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            // All cleanup shares one try, so if closing or unregistering throws (for example for a
            // receiver that is no longer registered), the later steps are skipped without
            // interrupting teardown.
            realm.close();
            getActivity().unregisterReceiver(networkReceiver);
            if (pd != null && pd.isShowing()) {
                pd.dismiss();
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }


}
