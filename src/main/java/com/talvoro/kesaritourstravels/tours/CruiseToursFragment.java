/*
 * Shows cruise lines in a two-column grid, loaded from Constants.CruiseLiner when the network
 * comes up and rebuilt from the raw response cached in Realm as a TitleRecord when it goes down.
 * onCreateView opens the Realm and registers a NetworkChangeReceiver with this fragment as the
 * listener. NetworkOpen calls loadCruises, whose success callback parses through populateCruises
 * and then overwrites the cached record, while NetworkClose feeds the cached text to
 * populateCruises. populateCruises fills cruises, which backs the adapter, and also stores a Gson
 * copy that is read back into cachedCruises; the click handler chooses between the two lists with
 * fromCache.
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
import com.talvoro.kesaritourstravels.Cruise.CruiseTabAdapter;
import com.talvoro.kesaritourstravels.Navigation;
import com.talvoro.kesaritourstravels.R;
import com.talvoro.kesaritourstravels.RecyclerItemClickListener;
import com.talvoro.kesaritourstravels.SubTourList;
import com.talvoro.kesaritourstravels.cache.TitleRecord;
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

public class CruiseToursFragment extends Fragment implements NetworkChangeReceiver.NetworkStateListener {
    private RecyclerView recyclerView;
    private RecyclerView.Adapter cruiseAdapter;
    private List<CruiseItem> cruises;
    private String cruisesJson;
    /**
     * Decoded back from the CruiseTourJson entry right after each parse has stored it.
     */
    private ArrayList<CruiseItem> cachedCruises;
    private String selectedCruise;
    private NetworkChangeReceiver networkReceiver;
    /**
     * Read only by the click handler, to choose cachedCruises over cruises when resolving a tapped
     * position.
     */
    private boolean fromCache;
    private String TAG = CruiseToursFragment.this.getClass().getSimpleName();
    private Intent detailIntent;
    private String cruiseUrl;
    private ProgressBar progressBar;
    private LinearLayoutManager layoutManager;
    Dialog pd;
    private Realm realm;

    @Override
    public void NetworkClose() {
        // Offline: rebuild the list from the cached response
        RealmResults<TitleRecord> query1 = realm.where(TitleRecord.class).findAll();
        String CommonStrings = "";
        // Each cached record's text is appended and parsed after every append; loadCruises keeps a
        // single record, so normally the last saved response is parsed once.
        for (TitleRecord namerecord : query1) {
            CommonStrings += namerecord.getNameAlias();
            populateCruises(CommonStrings);
        }
    }

    @Override
    public void NetworkOpen() {
        loadCruises();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragment_cruise_adapter, container, false);
        cruiseUrl = Constants.CruiseLiner;
        progressBar = rootView.findViewById(R.id.tourProgressBar);
        progressBar.setVisibility(View.GONE);
        recyclerView = rootView.findViewById(R.id.tourtabs_ReView);
        recyclerView.setHasFixedSize(true);
        // Two columns, with positions running left to right, so position 3 is the second card of
        // the second row.
        layoutManager = new GridLayoutManager(getContext(),2);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);

            // Create the Realm configuration
            RealmConfiguration.Builder builder = new RealmConfiguration.Builder();
            builder.deleteRealmIfMigrationNeeded();
            RealmConfiguration config = builder.build();
            // The Realm and receiver left by an earlier onCreateView are released before new ones
            // are taken, so there is one instance and one registration per view.
            if (realm != null && !realm.isClosed()) {
                realm.close();
            }
            if (networkReceiver != null) {
                getActivity().unregisterReceiver(networkReceiver);
            }
            realm = Realm.getInstance(config);
            networkReceiver = new NetworkChangeReceiver(this);
            getActivity().registerReceiver(networkReceiver, new IntentFilter(
                    ConnectivityManager.CONNECTIVITY_ACTION));

        recyclerView.addOnItemTouchListener(new RecyclerItemClickListener(getActivity().getApplicationContext(), new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position)
            {
                detailIntent=new Intent(getActivity().getApplicationContext(),SubTourList.class);

                try {
                    // If the lookup throws (for example a position past the end of the list), the
                    // exception is caught and selectedCruise keeps its previous value, which is
                    // then sent.
                    selectedCruise = fromCache ? cachedCruises.get(position).getCruiseName() : cruises.get(position).getCruiseName();
                }catch (Exception e){
                    e.printStackTrace();
                }
                detailIntent.putExtra("CountryName",selectedCruise);
                // Cruises is the fixed tour type for every card in this grid.
                detailIntent.putExtra("TourType", "Cruises");
                Navigation.editor.putString("CountryName",selectedCruise);
                Navigation.editor.putString("TourSection", "Cruises");
                Navigation.editor.commit();
                startActivityForResult(detailIntent,2);
                getActivity().finishActivity(2);
            }
        }));
        return rootView;
    }
    /**
     * Expects a top-level JSON array; only entries with a logo field become cards, e.g. four
     * entries with one lacking logo yield three. Text that is not an array throws before cruises
     * is replaced, so the old list and adapter stay.
     */
    public void populateCruises(String CommonString) {

        try {
            JSONArray jsonArray = new JSONArray(CommonString);

            cruises = new ArrayList<CruiseItem>();

            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                CruiseItem rowItem = new CruiseItem();
                if(jsonObject.has("logo")) {

                    if (jsonObject.has("cruise_name")) {
                        MyLog.d("Cruise Name....", jsonObject.getString("cruise_name"));
                        rowItem.setCruiseName(jsonObject.getString("cruise_name"));
                    }
                    if (jsonObject.has("logo")) {
                        rowItem.setLogo(jsonObject.getString("logo").trim());
                    }
                    cruises.add(rowItem);
                }
            }
            progressBar.setVisibility(View.GONE);

            cruisesJson = Navigation.gson.toJson(cruises);
            Navigation.editor.putBoolean("isTourCruise",true);
            Navigation.editor.putString("CruiseTourJson",cruisesJson);
            Navigation.editor.commit();
            // Reads back the JSON that was just committed, with DataNull as the fallback when the
            // key is absent.
            String CachedTours = Navigation.preferences.getString("CruiseTourJson","DataNull");
            Type listtype = new TypeToken<ArrayList<CruiseItem>>(){}.getType();
            cachedCruises = Navigation.gson.fromJson(CachedTours,listtype);
            // The adapter is built on cruises, not on the decoded cachedCruises.
            cruiseAdapter = new CruiseTabAdapter(cruises,"Cruises", getActivity().getApplicationContext());
            recyclerView.setAdapter(cruiseAdapter);

            MyLog.d("CruiseTour Shared",Boolean.toString(Navigation.preferences.getBoolean("isTourCruise",false)));
            // These logs run after the adapter is set, so when the list is empty and get(0)
            // throws, only the log is skipped.
            MyLog.d("CruiseTour Shared",cachedCruises.get(0).toString());

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public void loadCruises() {
        try {
            pd = MyApplication.showProgressDialog(getActivity());

            IOUtils iOut  = new IOUtils();
            iOut.getCommonStringRequest(Constants.GET,"Cruises",getActivity(),cruiseUrl,new IOUtils.VolleyCallback() {
                @Override
                public void onSuccess(final String response) {
                    // Parsing happens before the cache write, so even text that cannot be parsed
                    // replaces the cached record.
                    populateCruises(response);
                    if (pd != null && pd.isShowing()) {
                        pd.dismiss();
                    }

                    // realm is null before onCreateView has opened it and closed after onDestroy;
                    // in either case the late response is not cached.
                    if (realm == null || realm.isClosed()) {
                        return;
                    }
                    // Replace the cached response with the new one
                    realm.executeTransaction(new Realm.Transaction() {
                        @Override
                        public void execute(Realm realm) {
                            try {
                                RealmResults<TitleRecord> query = realm.where(TitleRecord.class).findAll();
                                // An empty result prints as [], so this tests whether any record
                                // exists; both branches leave one TitleRecord holding this
                                // response.
                                if (!query.toString().equalsIgnoreCase("[]")) {
                                    query.deleteAllFromRealm();
                                    TitleRecord myTitles = realm.createObject(TitleRecord.class);
                                    myTitles.setNameAlias(response.toString());
                                } else {
                                    TitleRecord myTitles = realm.createObject(TitleRecord.class);
                                    myTitles.setNameAlias(response.toString());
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
                    // On failure the dialog is closed and nothing else changes; the grid and the
                    // cache keep their contents.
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
            // All cleanup shares one try, so a throw from close or unregister skips the later
            // steps instead of crashing teardown.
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
