/*
 * Shows tailor-made holiday destinations in a two-column grid, using data fetched from
 * Constants.TailorMadeHolidays and cached for offline use. onCreateView opens a Realm, registers a
 * connectivity receiver and calls loadTours, which issues a GET request. On success, parseTourList
 * turns the JSON into CruiseItem lists, saves them as JSON through Navigation's preferences and
 * sets the adapter, and the raw response is written to a NoteRecord in Realm. NetworkClose
 * rebuilds the grid from that cached record. Tapping a cell stores the chosen country in the
 * SubTourList intent and in the preferences before starting it, and onDestroy releases the Realm,
 * the receiver and the dialog.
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
import com.talvoro.kesaritourstravels.TailorMade.TailorMadeAdapter;
import com.talvoro.kesaritourstravels.cache.NoteRecord;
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

public class TailorMadeFragment extends Fragment implements NetworkChangeReceiver.NetworkStateListener {

    /**
     * Filled by the click handler from the tapped position and passed on to SubTourList.
     */
    private String countryName, countrySubName, tourJson;
    private String requestUrl = "";
    private Intent subTourIntent;
    private RecyclerView tourRecyclerView;
    private RecyclerView.Adapter adapter;

    private LinearLayoutManager layoutManager;
    private boolean useSavedTours;
    /**
     * Copy of tourPackages read back from the preferences JSON at the end of each parseTourList
     * call.
     */
    private ArrayList<CruiseItem> savedTours;
    /**
     * Replaced by a new list on every parseTourList call; both the adapter and the click handler
     * read from it.
     */
    private List<CruiseItem> tourPackages;
    private ProgressBar progressBar;
    /**
     * Created by loadTours and dismissed on success, on failure, on a setup exception or in
     * onDestroy.
     */
    Dialog progressDialog;
    /**
     * Opened in onCreateView and closed in onDestroy; it holds the last successful response as a
     * NoteRecord.
     */
    private Realm realm;
    private NetworkChangeReceiver networkReceiver;


    private String logTag = getClass().getSimpleName();

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = layoutInflater.inflate(R.layout.fragment_tour_adapter, container, false);
        requestUrl = Constants.TailorMadeHolidays;
        MyLog.i("LinkTailormade", requestUrl);
        progressBar = view.findViewById(R.id.tourProgressBar);
        // Stays hidden while loading, because loadTours shows a progress dialog instead;
        // parseTourList hides the bar again.
        progressBar.setVisibility(View.GONE);
        tourRecyclerView = view.findViewById(R.id.tourtabs_ReView);
        tourRecyclerView.setHasFixedSize(true);

        // Two columns, so positions run left to right and then down; position 3 is the second cell
        // of the second row.
        layoutManager = new GridLayoutManager(getContext(), 2);

        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        tourRecyclerView.setLayoutManager(layoutManager);


        // deleteRealmIfMigrationNeeded makes Realm wipe the file rather than fail when the schema
        // changes, so the cached response can be lost but opening still succeeds.
        RealmConfiguration.Builder config = new RealmConfiguration.Builder();
        config.deleteRealmIfMigrationNeeded();
        // onCreateView can run again on the same fragment instance when its view is recreated.
        // Releasing the earlier Realm and receiver first keeps only one of each open, so neither
        // leaks.
        if (realm != null && !realm.isClosed()) {
            realm.close();
        }
        if (networkReceiver != null) {
            getActivity().unregisterReceiver(networkReceiver);
        }
        realm = Realm.getInstance(config.build());
        networkReceiver = new NetworkChangeReceiver(this);
        getActivity().registerReceiver(networkReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));


        // Runs after the Realm is opened, because the success callback writes the response into
        // it.
        loadTours();

        tourRecyclerView.addOnItemTouchListener(new RecyclerItemClickListener(getActivity().getApplicationContext(),
                new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {

                subTourIntent = new Intent(getActivity().getApplicationContext(), SubTourList.class);

                try {
                    // The lookups index the first package's country and sub-name lists by grid
                    // position. If anything is missing or the position is out of range, the
                    // exception is printed and the previous countryName and countrySubName values
                    // are sent instead.
                    if (useSavedTours) {
                        countryName = savedTours.get(0).getCountryNameList().get(+position).toString();
                        countrySubName = savedTours.get(0).getCountrySubNameList().get(position).toString();
                    } else {
                        countryName = tourPackages.get(0).getCountryNameList().get(+position).toString();
                        countrySubName = tourPackages.get(0).getCountrySubNameList().get(position).toString();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }


                // The selection goes into the intent extras and also into Navigation's preferences
                // under the same keys, plus a fixed section label. commit writes synchronously, so
                // the values are stored before SubTourList starts.
                subTourIntent.putExtra("CountryName", countryName);
                subTourIntent.putExtra("CountrySubName", countrySubName);
                subTourIntent.putExtra("TourType", "Tailormade Holidays");
                Navigation.editor.putString("CountryName", countryName);
                Navigation.editor.putString("CountrySubName", countrySubName);
                Navigation.editor.putString("TourSection", "Tailormade Holidays");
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

            // Releases what onCreateView acquired. All three steps share one try, so an exception
            // is printed and the fragment is still destroyed.
            realm.close();
            getActivity().unregisterReceiver(networkReceiver);


        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    public void loadTours() {
        try {
            // The dialog is created before the request, so every callback path can dismiss it.
            progressDialog = MyApplication.showProgressDialog(getActivity());

            new IOUtils().getCommonStringRequest(Constants.GET, "Corporate", getActivity(), requestUrl,
                    new IOUtils.VolleyCallback() {
                        @Override
                        public void onSuccess(final String response) {

                            // The grid is parsed and shown before caching, so a failed Realm write
                            // cannot affect what is displayed.
                            parseTourList(response);
                            if (progressDialog != null && progressDialog.isShowing()) {
                                progressDialog.dismiss();
                            }

                            // Cache the latest response for offline use
                            if (realm.isClosed()) {
                                return;
                            }
                            realm.executeTransaction(new Realm.Transaction() {
                                @Override
                                public void execute(Realm realm) {
                                    try {
                                        RealmResults<NoteRecord> rsp = realm.where(NoteRecord.class).findAll();
                                        // If the results' string form is not "[]", the older
                                        // records are deleted first. Both branches then store the
                                        // raw response text in a new NoteRecord, which
                                        // NetworkClose reads back.
                                        if (!rsp.toString().equalsIgnoreCase("[]")) {
                                            rsp.deleteAllFromRealm();
                                            NoteRecord no = realm.createObject(NoteRecord.class);
                                            no.setNameAlias(response.toString());
                                        } else {
                                            NoteRecord no = realm.createObject(NoteRecord.class);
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
            // This covers exceptions thrown while setting up the request, not network errors,
            // which arrive through onFailure.
            MyLog.i(logTag, e.getMessage());
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        }
    }


    public void parseTourList(String response) {
        // Created once per call and shared by every package item, so they hold all packages'
        // country entries in JSON order. The click handler reads them through the first package.
        ArrayList<String> countries = new ArrayList<>();
        ArrayList<String> images = new ArrayList<>();
        ArrayList<String> cid = new ArrayList<>();

        try {

            // The response must be a top-level JSON array; anything else throws, and the catch
            // leaves the previous adapter in place.
            JSONArray TailorMadeHolidays = new JSONArray(response);
            tourPackages = new ArrayList<>();


            for (int i = 0; i < TailorMadeHolidays.length(); i++) {
                JSONObject tourPackage = TailorMadeHolidays.getJSONObject(i);
                //Create a package item
                CruiseItem tourItem = new CruiseItem();
                JSONArray country = tourPackage.getJSONArray("country");

                // A package without "_id" still gets a name-less item. However, getString("_id")
                // inside the country loop throws for such a package if it lists any country, which
                // ends the parse.
                if (tourPackage.has("_id")){
                    tourItem.setName(tourPackage.getString("_id"));
                }

                //Row
                for (int j = 0; j < country.length(); j++) {
                    JSONObject tailorMadeCountry = country.getJSONObject(j);
                    //Item
                    countries.add(tailorMadeCountry.getString("Country"));

                    // One id is added per country, not per package, so cid lines up index by index
                    // with countries.
                    cid.add(tourPackage.getString("_id"));

                    // An entry is added to images for every country, "" when a country lacks
                    // "countryWise_images", so its indices match countries.
                    if (tailorMadeCountry.has("countryWise_images")) {
                        JSONArray image = tailorMadeCountry.getJSONArray("countryWise_images");
                        if (image.length() > 0 && !image.getString(0).equals("")) {
                            // The first image is trimmed and then its spaces are encoded. For
                            // example, " Bali beach.jpg" becomes "Bali beach.jpg" and then
                            // "Bali%20beach.jpg"; trimming first stops edge spaces turning into
                            // %20.
                            String file = image.getString(0).trim();
                            tourItem.setImage(file.replace(" ", "%20"));
                            images.add(file.replace(" ", "%20"));
                        } else {
                            tourItem.setImage("");
                            images.add("");
                        }
                    } else {
                        images.add("");
                    }
                }



                // Each item gets references to the lists built so far, not separate per-package
                // lists.
                tourItem.setIdList(cid);
                tourItem.setCountryList(countries);
                tourItem.setImageList(images);
                tourPackages.add(tourItem);
            }
            // Only reached when the whole array parsed; any JSONException skips the saving and
            // adapter steps below.
            progressBar.setVisibility(View.GONE);

            // The parsed list is saved under TailorTourJson with isTourTailor set to true. It is
            // then read back and deserialized through a Gson TypeToken, because a plain class
            // literal cannot carry the ArrayList<CruiseItem> element type.
            tourJson = Navigation.gson.toJson(tourPackages);
            Navigation.editor.putBoolean("isTourTailor", true);
            Navigation.editor.putString("TailorTourJson", tourJson);
            Navigation.editor.commit();
            String json = Navigation.preferences.getString("TailorTourJson", "DataNull");
            java.lang.reflect.Type type = new TypeToken<ArrayList<CruiseItem>>() {
            }.getType();
            savedTours = Navigation.gson.fromJson(json, type);

            // The adapter is given tourPackages, not the deserialized savedTours.
            adapter = new TailorMadeAdapter(tourPackages, "Tailormade Holidays", getActivity());

            tourRecyclerView.setAdapter(adapter);

            MyLog.d("TailorTour Shared", Boolean.toString(Navigation.preferences.getBoolean("isTourTailor", false)));
            // An empty response array makes get(0) throw here. The catch swallows it, and the
            // adapter has already been set by then.
            MyLog.d("TailorTour Shared", savedTours.get(0).toString());


        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void NetworkClose() {
        // Offline: rebuild the list from the cached response
        String rsp = "";
        // Each cached record's text is appended to rsp and reparsed. With the single record a
        // successful load leaves, the loop parses that response once.
        RealmResults<NoteRecord> cachedRecords = realm.where(NoteRecord.class).findAll();
        for (NoteRecord record : cachedRecords) {
            rsp += record.getNameAlias();
            parseTourList(rsp);
        }
    }

    /**
     * Regaining the network starts no reload here; loadTours runs only from onCreateView.
     */
    @Override
    public void NetworkOpen() {

    }
}
