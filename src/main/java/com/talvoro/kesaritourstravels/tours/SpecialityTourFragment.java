/*
 * Shows speciality tour packages as a two-column grid and opens SubTourList, tagged "Speciality
 * Tours", for the tapped card. A reachable network makes fetchTours download
 * Constants.WebPackages, and parseTourJson builds CruiseItem objects from SPECIALITY_PACKAGE for a
 * TourCardAdapter. The raw text is also kept as the one DetailRecord in Realm. A lost network
 * makes NetworkClose parse that cached text instead. The views, receiver and Realm all come from
 * onCreateView, so it must run before any of these callbacks, and onDestroy releases them.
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
import com.talvoro.kesaritourstravels.cache.DetailRecord;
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

public class SpecialityTourFragment extends Fragment implements NetworkChangeReceiver.NetworkStateListener {

    Dialog progressDialog;
    /**
     * Rebuilt by each parseTourJson that gets past reading the array; clicks index it by adapter
     * position, and it stays null until then.
     */
    private List<CruiseItem> tours;
    private String url;
    private RecyclerView recyclerView;

    private String json;
    private Realm realm;
    private String TAG = getClass().getSimpleName();
    private RecyclerView.Adapter adapter;
    private LinearLayoutManager layoutManager;
    private NetworkChangeReceiver connectivityReceiver;
    private String countryName;
    private Intent intent;
    /**
     * Chooses, in onItemClick, whether savedTours (the preferences copy) or tours supplies the
     * country name.
     */
    private boolean useSavedTours;
    private ArrayList<CruiseItem> savedTours;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_tour_adapter, container, false);
        url = Constants.WebPackages;

        recyclerView = rootView.findViewById(R.id.tourtabs_ReView);
        recyclerView.setHasFixedSize(true);

        // With two columns, items 0 and 1 share the first row and 2 and 3 the next; onItemClick
        // uses the reported position as the list index.
        layoutManager = new GridLayoutManager(getContext(), 2);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        recyclerView.setLayoutManager(layoutManager);

        // Registered here and unregistered in onDestroy, or here when the view is made again. The
        // two calls must stay paired.
        if (connectivityReceiver != null) {
            getActivity().unregisterReceiver(connectivityReceiver);
        }
        // Passing this fragment as the listener is what routes connectivity changes to NetworkOpen
        // and NetworkClose.
        connectivityReceiver = new NetworkChangeReceiver(SpecialityTourFragment.this);
        getActivity().registerReceiver(connectivityReceiver,
                new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));

        RealmConfiguration.Builder builder = new RealmConfiguration.Builder();
        // A schema change makes Realm drop the whole file rather than migrate, which empties the
        // DetailRecord cache until the next fetch succeeds.
        builder.deleteRealmIfMigrationNeeded();
        // An instance from a previous view is closed first, keeping one open Realm per fragment
        // for onDestroy to close.
        if (realm != null && !realm.isClosed()) {
            realm.close();
        }
        realm = Realm.getInstance(builder.build());

        recyclerView.addOnItemTouchListener(new RecyclerItemClickListener(getActivity().getApplicationContext(),
                new RecyclerItemClickListener.OnItemClickListener() {
                    @Override

                    public void onItemClick(View view, int position) {
                        intent = new Intent(getActivity().getApplicationContext(), SubTourList.class);

                        // When no parse has filled the list yet, the lookup throws; the exception
                        // is printed and the last countryName (null at first) still goes into the
                        // intent.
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
                        intent.putExtra("TourType","Speciality Tours");
                        intent.putExtra("pos", position);
                        // The extras are also committed through Navigation.editor, and the commit
                        // happens before startActivityForResult.
                        Navigation.editor.putString("CountryName",countryName);
                        Navigation.editor.putString("TourSection","Speciality Tours");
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
        // After a fetch there is one DetailRecord, so the loop parses that response once; an empty
        // cache parses nothing, and with several records each pass parses the aliases joined so
        // far.
        RealmResults<DetailRecord> realmResults = realm.where(DetailRecord.class).findAll();
        String specialTours = "";
        for (DetailRecord detailRecord : realmResults) {
            specialTours += detailRecord.getNameAlias();
            parseTourJson(specialTours);
        }
    }

    @Override
    public void NetworkOpen() {
        fetchTours();
    }

    public void parseTourJson(String jsonStr) {
        try {
            JSONObject mJsonObj = new JSONObject(jsonStr);
            // A missing or non-array SPECIALITY_PACKAGE throws here, before tours is replaced, so
            // the grid is left untouched.
            JSONArray mJsonArr = mJsonObj.getJSONArray("SPECIALITY_PACKAGE");
            tours = new ArrayList<>();
            for (int i = 0; i < mJsonArr.length(); i++) {
                JSONObject mjsonObj = mJsonArr.getJSONObject(i);
                CruiseItem popularModel = new CruiseItem();
                // Unlike the domestic parser, every entry has its fields copied whether or not
                // COST_2DAY is present, and each absent key just leaves that field unset.
                if(mjsonObj.has("name")){
                    popularModel.setName(mjsonObj.getString("name"));
                }
                if(mjsonObj.has("image")){
                    popularModel.setImage(mjsonObj.getString("image"));
                }
                if(mjsonObj.has("SeriesOption")){
                    // getInt takes numbers or numeric strings; any other value throws and abandons
                    // the parse before the new adapter is set.
                    popularModel.setSeriesOption(mjsonObj.getInt("SeriesOption"));
                }
                if(mjsonObj.has("DepartureOptions")){
                    popularModel.setDepartureOptions(mjsonObj.getInt("DepartureOptions"));
                }
                if(mjsonObj.has("FirstDate")){
                    popularModel.setFirstDate(mjsonObj.getString("FirstDate"));
                }
                if(mjsonObj.has("LastDate")){
                    popularModel.setLastDate(mjsonObj.getString("LastDate"));
                }
                if(mjsonObj.has("COST_2DAY")){
                    popularModel.setCost2Day(mjsonObj.getInt("COST_2DAY"));
                }
                tours.add(popularModel);
            }

            // The list is stored as JSON under SpecialTourJson with isTourSpecial set and read
            // straight back into savedTours; "DataNull" is returned only if the committed value is
            // not found.
            json = Navigation.gson.toJson(tours);
            Navigation.editor.putBoolean("isTourSpecial", true);
            Navigation.editor.putString("SpecialTourJson",json);
            Navigation.editor.commit();
            String shared = Navigation.preferences.getString("SpecialTourJson","DataNull");
            Type listType = new TypeToken<ArrayList<CruiseItem>>() {}.getType();
            savedTours = Navigation.gson.fromJson(shared,listType);
            // Each parse installs a new adapter over the list just built, replacing the previous
            // one.
            adapter = new TourCardAdapter(tours, getActivity().getApplicationContext());
            recyclerView.setAdapter(adapter);
            // These logs run after setAdapter, so if savedTours is empty and get(0) throws, the
            // grid is already showing and the catch just prints the error.
            boolean isSaved = Navigation.preferences.getBoolean("isTourSpecial",false);
            MyLog.d("SpecialTour Shared",Boolean.toString(isSaved));
            MyLog.d("SpecialTour Shared",savedTours.get(0).toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void fetchTours() {
        try {
            // The dialog is closed by the success path, the failure callback, the catch below, or
            // onDestroy, each guarded by isShowing so repeat calls do nothing.
            progressDialog = MyApplication.showProgressDialog(getActivity());
            // Init Object
            MyLog.d("JsonLink", url);
            IOUtils ioUtils = new IOUtils();
            ioUtils.getCommonStringRequest(Constants.GET,
                    "SpecialityFragment",
                    getActivity(),
                    url,
                    new IOUtils.VolleyCallback() {
                        @Override
                        public void onSuccess(final String response) {
                            // Parsing comes first, and because parseTourJson swallows its errors,
                            // the raw response is cached even when it could not be parsed.
                            parseTourJson(response);
                            if (progressDialog != null && progressDialog.isShowing()) {
                                progressDialog.dismiss();
                            }
                            // Replace the cached response
                            if (realm.isClosed()) {
                                return;
                            }
                            realm.executeTransaction(new Realm.Transaction() {
                                @Override
                                public void execute(Realm realm) {
                                    try {
                                        RealmResults<DetailRecord> realmResults = realm.where(DetailRecord.class).findAll();
                                        // Whichever branch runs, the result is a single
                                        // DetailRecord with the new response: existing records,
                                        // shown as anything other than "[]", are all deleted
                                        // before one is created.
                                        if (!realmResults.toString().equalsIgnoreCase("[]")) {
                                            realmResults.deleteAllFromRealm();
                                            DetailRecord obj = realm.createObject(DetailRecord.class);
                                            obj.setNameAlias(response.toString());
                                        } else {
                                            DetailRecord obj = realm.createObject(DetailRecord.class);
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
                            // On failure neither the grid nor the cache changes, so an earlier
                            // list stays visible.
                            if (progressDialog != null  && progressDialog.isShowing()) {
                                progressDialog.dismiss();
                            }
                        }
                    });

        } catch (Exception e) {
            MyLog.i(TAG, e.getMessage());
            if (progressDialog != null  && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // The releases run in one try, so an exception in an earlier step means the later ones are
        // not reached.
        try {
            realm.close();
            getActivity().unregisterReceiver(connectivityReceiver);
            if (progressDialog != null  && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
