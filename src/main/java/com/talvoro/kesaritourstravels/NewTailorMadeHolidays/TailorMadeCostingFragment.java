/*
 * Shows the hotel costing options for the tour picked earlier and keeps a Realm copy of each
 * response for offline display. onCreateView reads the country code, tour code and position from
 * shared preferences, registers a connectivity receiver, opens a Realm, builds the request URL and
 * calls fetchCosting. A successful response is rendered by showCosting, which turns the "costing"
 * array into ItineraryModel rows for a CostingAdapter, and is then stored as a DriverRecord keyed
 * by the URL. NetworkClose renders the latest stored response for that URL through the same
 * showCosting path. onDestroy closes the Realm and unregisters the receiver that onCreateView set
 * up.
 */
package com.talvoro.kesaritourstravels.NewTailorMadeHolidays;

import android.app.Dialog;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talvoro.kesaritourstravels.Navigation;
import com.talvoro.kesaritourstravels.R;
import com.talvoro.kesaritourstravels.cache.DriverRecord;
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

public class TailorMadeCostingFragment extends Fragment implements NetworkChangeReceiver.NetworkStateListener {
    private RecyclerView recyclerView;
    private CostingAdapter adapter;
    private LinearLayoutManager layoutManager;
    private ProgressBar progressBar;
    private TextView messageView;
    private RelativeLayout messageContainer;
    private Realm realm;
    private String tag = this.getClass().getSimpleName();
    /**
     * Read from the "Pos" preference and handed unchanged to each CostingAdapter.
     */
    private int position = 0;
    private String countryCode = "";
    private String tourCode = "";
    /**
     * Built once in onCreateView; it is both the request address and the key under which responses
     * are cached and looked up.
     */
    private String url = "";
    /**
     * Replaced on every fetch; success, failure, a request exception and onDestroy each dismiss it
     * only when it is non-null and still showing.
     */
    Dialog progressDialog;
    private NetworkChangeReceiver networkReceiver;


    // Without a connection, show the response cached for the current URL.
    @Override
    public void NetworkClose() {
        try {
            // Every successful fetch adds a new record rather than replacing one, so the last
            // match holds the most recent response; any failure in the lookup is swallowed by the
            // catch and the view stays as it was.
            RealmQuery<DriverRecord> query = realm.where(DriverRecord.class);
            query.equalTo("JSON", url);
            DriverRecord record = query.findAll().last();
            // The name alias holds the URL the response was fetched for, as written in
            // fetchCosting; the match ignores case.
            if (record.getNameAlias().equalsIgnoreCase(url)) {
                MyLog.i("itinerary_output", record.toString());
                showCosting(record.getCodeAlias());

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void NetworkOpen() {

    }



    public void showCosting(String output) {
        try {
            JSONObject jsonObject = new JSONObject(output);
            progressBar.setVisibility(View.GONE);
            // A new TextView is made on every call but is added to the container only in the empty
            // case below.
            messageView = new TextView(getActivity());

            List<ItineraryModel> list = new ArrayList<>();
            JSONArray jsonArray = jsonObject.getJSONArray("costing");
            // An empty array serializes as "[]", so this branch means no entries; the list is
            // hidden and a centred "Coming Soon" message fills the container.
            if (jsonArray.toString().equalsIgnoreCase("[]")) {
                recyclerView.setVisibility(View.GONE);
                messageContainer.setVisibility(View.VISIBLE);
                MyLog.i("Not", "available");
                messageView.setText("Coming Soon!! ");
                messageView.setGravity(Gravity.CENTER);
                messageView.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
                messageContainer.addView(messageView);
            } else {
                // Each absent field becomes an empty string so the adapter never receives null;
                // for example an entry with only HTL_NM1 and HT_TWIN gives blank category, triple,
                // single, both child prices and both validity dates.
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject costObj = jsonArray.getJSONObject(i);
                    ItineraryModel model = new ItineraryModel();
                    if (costObj.has("HTL_NM1")) {
                        model.setHotelName(costObj.getString("HTL_NM1"));
                    } else {
                        model.setHotelName("");
                    }
                    if (costObj.has("CATEGORY")) {
                        model.setCategory(costObj.getString("CATEGORY"));
                    } else {
                        model.setCategory("");
                    }
                    if (costObj.has("HT_TWIN")) {
                        model.setTwinPrice(costObj.getString("HT_TWIN"));
                    } else {
                        model.setTwinPrice("");
                    }
                    if (costObj.has("HT_TRIPLE")) {
                        model.setTriplePrice(costObj.getString("HT_TRIPLE"));
                    } else {
                        model.setTriplePrice("");
                    }
                    if (costObj.has("HT_SINGLE")) {
                        model.setSinglePrice(costObj.getString("HT_SINGLE"));
                    } else {
                        model.setSinglePrice("");
                    }
                    if (costObj.has("CH_W_BED")) {
                        model.setChildWithBedPrice(costObj.getString("CH_W_BED"));
                    } else {
                        model.setChildWithBedPrice("");
                    }
                    if (costObj.has("CH_WO_BED")) {
                        model.setChildWithoutBedPrice(costObj.getString("CH_WO_BED"));
                    } else {
                        model.setChildWithoutBedPrice("");
                    }
                    if (costObj.has("VALID_FROM")) {
                        model.setValidFrom(costObj.getString("VALID_FROM"));
                    } else {
                        model.setValidFrom("");
                    }
                    if (costObj.has("VALID_TO")) {
                        model.setValidTo(costObj.getString("VALID_TO"));
                    } else {
                        model.setValidTo("");
                    }

                    list.add(model);
                }

                // A new adapter replaces any earlier one, so a cached render followed by a fresh
                // fetch shows only the latest list.
                adapter = new CostingAdapter(list, position);
                recyclerView.setAdapter(adapter);
                adapter.notifyDataSetChanged();


            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Issues a GET through IOUtils with a progress dialog shown. The response is rendered before
     * it is cached, so a failing Realm write still leaves the costing on screen.
     */
    public void fetchCosting(String url) {
        try {
            progressDialog = MyApplication.showProgressDialog(getActivity());
            IOUtils ioUtils = new IOUtils();
            ioUtils.getCommonStringRequest(Constants.GET, "CostingTailorMade", getActivity(), url, new IOUtils.VolleyCallback() {
                @Override
                public void onSuccess(String result) {
                    showCosting(result);

                    if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }

                    try {

                        MyLog.i("saved", result);
                        realm.beginTransaction();
                        DriverRecord record = realm.createObject(DriverRecord.class);
                        record.setCodeAlias(result);
                        // The key comes from the url field, not the parameter; they are equal when
                        // the call comes from onCreateView.
                        record.setNameAlias(TailorMadeCostingFragment.this.url);
                        realm.commitTransaction();

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            }, new IOUtils.VolleyFailureCallback() {
                @Override
                public void onFailure(String result) {
                    // Only the dialog is closed here; no cached copy is rendered on this path,
                    // that is done by NetworkClose.
                    if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                }
            });

        } catch (Exception e) {
            // Covers exceptions thrown while setting up the request, before any callback can run.
            MyLog.i(tag, e.getMessage());
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_tailormade_costing, container, false);


        try {

            networkReceiver = new NetworkChangeReceiver(this);
            // Paired with unregisterReceiver in onDestroy.
            getActivity().registerReceiver(networkReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));

            RealmConfiguration.Builder builder = new RealmConfiguration.Builder();
            // On a schema change the stored data is deleted instead of migrated, so cached
            // responses can be lost.
            builder.deleteRealmIfMigrationNeeded();

            realm = Realm.getInstance(builder.build());


            Navigation.sharedPreferences.getString("SubTourCity", "");
            Navigation.sharedPreferences.getString("SubTourType", "No Country");
            countryCode = Navigation.sharedPreferences.getString("SubTourCodeCountry", "No Country");
            tourCode = Navigation.sharedPreferences.getString("SubTourCode", "");
            position = Navigation.sharedPreferences.getInt("Pos", 0);
            progressBar = view.findViewById(R.id.itiCorpoProgressBar);
            progressBar.setVisibility(View.VISIBLE);
            recyclerView = view.findViewById(R.id.itinerary_ReView);

            recyclerView.setHasFixedSize(true);
            layoutManager = new LinearLayoutManager(getActivity());
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            recyclerView.setLayoutManager(layoutManager);

            messageContainer = view.findViewById(R.id.relativelay_reclview);
            // Only spaces are encoded; for example country "South Africa" and tour code "SA 01"
            // give TailorMadeItinerary followed by "South%20Africa/SA%2001".
            url = Constants.TailorMadeItinerary + countryCode.replace(" ", "%20") + "/" + tourCode.replace(" ", "%20");
            MyLog.i("getFITPackageWithNamev2", url);

            // The progress bar made visible above stays up until showCosting hides it.
            fetchCosting(url);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return view;
    }


    /**
     * Releases what onCreateView acquired; the three steps share one try, so an exception in an
     * earlier step skips the later ones.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            realm.close();
            getActivity().unregisterReceiver(networkReceiver);
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }


        } catch (Exception e) {
            e.printStackTrace();
        }


    }


}
