/*
 * Shows a tour's itinerary, fetched from a URL built from the TourCode argument, and falls back to
 * a Realm cache when the network is reported closed. onCreateView sets up the list, opens Realm,
 * registers a connectivity receiver and starts the request, and onDestroy closes Realm,
 * unregisters the receiver and dismisses any loader. getItinerary shows a progress dialog, passes
 * a successful response to ItineraryResponse and then stores it in Realm with the link as its key.
 * NetworkClose reads the last cached record for that link and replays it through the same
 * ItineraryResponse. For an empty array, ItineraryResponse shows a centred placeholder message;
 * otherwise it builds day models and sets a new adapter.
 */
package com.talvoro.kesaritourstravels.NewItineraryLayout;

import static android.net.ConnectivityManager.CONNECTIVITY_ACTION;

import android.app.Dialog;
import android.content.IntentFilter;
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

import com.talvoro.kesaritourstravels.R;
import com.talvoro.kesaritourstravels.cache.PlaceRecord;
import com.talvoro.kesaritourstravels.network.MyApplication;
import com.talvoro.kesaritourstravels.network.NetworkChangeReceiver;
import com.talvoro.kesaritourstravels.model.ItineraryModel;
import com.talvoro.kesaritourstravels.utils.Constants;
import com.talvoro.kesaritourstravels.utils.IOUtils;
import com.talvoro.kesaritourstravels.utils.MyLog;

import io.realm.Realm;
import io.realm.RealmConfiguration;
import io.realm.RealmQuery;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The receiver is constructed with this fragment as its listener, so connectivity changes it
 * reports arrive at NetworkClose or NetworkOpen here.
 */
public class Itinerary_frag extends Fragment implements NetworkChangeReceiver.NetworkStateListener {

    /**
     * setupItineraryCon sets this before the request starts. It is then reused as the cache key
     * when saving and reading Realm records, so NetworkClose can find nothing until it has been
     * set.
     */
    private String JsonLink = "";
    private String tourSeries = "";
    private NetworkChangeReceiver networkUtilsReceiver;
    public RelativeLayout relativeLayout;
    private LinearLayoutManager llmItinerary;
    private RecyclerView recListItinerary;
    private RecyclerView.Adapter adapterItinerary;
    /**
     * Dismissed on success, on failure, when an exception is thrown, and in onDestroy, each time
     * only if it is still showing.
     */
    Dialog dialogLoader;
    public TextView valueTV;
    private String TAG = this.getClass().getSimpleName();
    ProgressBar ItiProgressBar ;
    /**
     * Opened in onCreateView and closed in onDestroy, so the save after a fetch and the offline
     * lookup must both happen between those two calls.
     */
    private Realm realm;

    /**
     * Android recreates fragments through a public no-argument constructor, so data reaches this
     * fragment through its arguments bundle.
     */
    public Itinerary_frag() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_itinerary_frag, container, false);
        // getArguments() must not be null and should hold a TourCode string; if no arguments were
        // set, this call throws.
        tourSeries = getArguments().getString("TourCode");
        ItiProgressBar = rootView.findViewById(R.id.itiProgressBar);
        ItiProgressBar.setVisibility(View.VISIBLE);
        recListItinerary = rootView.findViewById(R.id.itinerary_ReView);
        recListItinerary.setHasFixedSize(true);
        llmItinerary = new LinearLayoutManager(getContext());
        llmItinerary.setOrientation(LinearLayoutManager.VERTICAL);
        recListItinerary.setLayoutManager(llmItinerary);
        /* Initialize Realm database */
        RealmConfiguration.Builder builder = new RealmConfiguration.Builder();
        // If the stored schema differs from the model classes, the whole Realm file is deleted
        // instead of migrated, which discards any cached itinerary responses.
        builder.deleteRealmIfMigrationNeeded();
        realm = Realm.getInstance(builder.build());
        networkUtilsReceiver= new NetworkChangeReceiver(this);
        // Registered here and unregistered in onDestroy, so it stays active for the fragment's
        // whole life, including after onDestroyView.
        getActivity().registerReceiver(networkUtilsReceiver, new IntentFilter(CONNECTIVITY_ACTION));
        relativeLayout =  rootView.findViewById(R.id.relativelay_reclview);
        // Built in code and added to relativeLayout only when the response is an empty array.
        valueTV=new TextView(getActivity());
        // Called last because the response handlers use the list, relativeLayout, valueTV and
        // Realm, which must already exist.
        setupItineraryCon();
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // All three steps share one try block, so if closing Realm or unregistering the receiver
        // throws, the remaining steps are skipped and the error is only printed.
        try{
            realm.close();
            getActivity().unregisterReceiver(networkUtilsReceiver);
            if (dialogLoader != null) {
                if (dialogLoader.isShowing()) {
                    dialogLoader.dismiss();
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public void setupItineraryCon(){
        // The link is the Itinerary base constant with the tour code appended, and the same string
        // later serves as the cache key.
        String url =Constants.Itinerary+tourSeries;
        JsonLink=url;
        MyLog.i("link",JsonLink);
        getItinerary(JsonLink);

    }


    /* Offline: show the cached response for this link, if any */
    @Override
    public void NetworkClose(){
        try{
            RealmQuery<PlaceRecord> routineQhotels = realm.where(PlaceRecord.class);
            routineQhotels.equalTo("JSON", JsonLink);
            // On Realm results, last() throws when nothing is cached for this link, and the catch
            // then leaves the screen unchanged.
            PlaceRecord routine= routineQhotels.findAll().last();
            // The stored response is replayed only when the record's name alias equals the link,
            // ignoring case.
            if(routine.getNameAlias().equalsIgnoreCase(JsonLink)){
                MyLog.i("itinerary_output",routine.toString());
                ItineraryResponse(routine.getCodeAlias());
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void NetworkOpen() {
    }

    /**
     * The parameter shadows the field, which is why the save below names
     * Itinerary_frag.this.JsonLink explicitly as its key.
     */
    public void getItinerary(String JsonLink) {
        try{
            // The dialog is shown before the request is issued, and each callback and the catch
            // dismiss it.
            dialogLoader = MyApplication.showProgressDialog(getActivity());

            IOUtils ioUtils = new IOUtils();
            ioUtils.getCommonStringRequest(Constants.GET, "ItineraryFragment", getActivity(),
                    JsonLink, new IOUtils.VolleyCallback() {
                        @Override
                        public void onSuccess(String response) {
                            // The response is shown before it is cached, so a failure while saving
                            // does not stop the list from appearing.
                            ItineraryResponse(response);
                            // dismiss the progress dialog once the data has arrived
                            if (dialogLoader != null) {
                                if (dialogLoader.isShowing()) {
                                    dialogLoader.dismiss();
                                }
                            }
                            try {
                                MyLog.i("saved",response);
                                // Each success creates a new record instead of updating an
                                // existing one, so several records can share the same link, and
                                // NetworkClose reads the last of them.
                                realm.beginTransaction();
                                PlaceRecord park=realm.createObject(PlaceRecord.class);
                                park.setCodeAlias(response);
                                park.setNameAlias(Itinerary_frag.this.JsonLink);
                                realm.commitTransaction();
                            }catch (Exception e){
                                e.printStackTrace();
                            }
                        }
                    }, new IOUtils.VolleyFailureCallback() {
                        @Override
                        public void onFailure(String response) {
                            // Failure only dismisses the loader, so the progress bar and any
                            // content shown earlier stay as they were.
                            if (dialogLoader != null) {
                                if (dialogLoader.isShowing()) {
                                    dialogLoader.dismiss();
                                }
                            }
                        }
                    });
        }catch (Exception e){
            MyLog.i(TAG,e.getMessage());
            if (dialogLoader != null) {
                if (dialogLoader.isShowing()) {
                    dialogLoader.dismiss();
                }
            }
        }

    }

    public void ItineraryResponse(String response){
        // Only the exact text "[]" counts as empty. Any other text is parsed, and if it is not a
        // JSON array, the catch leaves the list and the progress bar unchanged.
        if(!response.equalsIgnoreCase("[]")){

            // The placeholder and the list swap visibility, so only one of them is on screen at a
            // time.
            relativeLayout.setVisibility(View.GONE);
            recListItinerary.setVisibility(View.VISIBLE);
            try{
                JSONArray tempstoriesType = new JSONArray(response);
                List<ItineraryModel> SearchHotelList = new ArrayList<>();
                for(int i=0;i<tempstoriesType.length();i++)
                {
                    JSONObject jsonObject = tempstoriesType.getJSONObject(i);
                    ItineraryModel jsonItineraryModel = new ItineraryModel();
                    // Objects without "_id" are still added, as blank models, so every array
                    // element produces one card.
                    if(jsonObject.has("_id"))
                    {
                        if(jsonObject.has("_id"))
                        {
                            jsonItineraryModel.setId(jsonObject.getString("_id"));
                        }
                        if(jsonObject.has("tourseries"))
                        {
                            jsonItineraryModel.setTourseries(jsonObject.getString("tourseries"));
                        }
                        if(jsonObject.has("tourname"))
                        {
                            jsonItineraryModel.setTourname(jsonObject.getString("tourname"));
                        }
                        if(jsonObject.has("valid_from"))
                        {
                            jsonItineraryModel.setValidFrom(jsonObject.getString("valid_from"));
                        }
                        if(jsonObject.has("valid_to"))
                        {
                            jsonItineraryModel.setValidTo(jsonObject.getString("valid_to"));
                        }
                        if(jsonObject.has("category_type"))
                        {
                            jsonItineraryModel.setCategoryType(jsonObject.getString("category_type"));
                        }
                        if(jsonObject.has("visiting_region"))
                        {
                            jsonItineraryModel.setVisitingRegion(jsonObject.getString("visiting_region"));
                        }
                        if(jsonObject.has("no_of_days"))
                        {
                            jsonItineraryModel.setNoOfDays(jsonObject.getString("no_of_days"));
                        }

                    }
                    SearchHotelList.add(jsonItineraryModel);
                }
                 // A new adapter is set on each response, so an offline replay or a second fetch
                 // replaces the list instead of adding to it.
                 ItiProgressBar.setVisibility(View.GONE);
                adapterItinerary =new NewItineraryRecycler_Adapter(SearchHotelList,getActivity());
                recListItinerary.setAdapter(adapterItinerary);
                adapterItinerary.notifyDataSetChanged();
            }catch (JSONException e){
                e.printStackTrace();
            }
        }else {

            recListItinerary.setVisibility(View.GONE);
            relativeLayout.setVisibility(View.VISIBLE);
            // Clearing the children first lets the single valueTV be added again, because addView
            // throws for a view that already has a parent.
            relativeLayout.removeAllViews();
            valueTV.setText("Coming Soon!!!");
            valueTV.setGravity(Gravity.CENTER);
            valueTV.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
            relativeLayout.addView(valueTV);
            ItiProgressBar.setVisibility(View.GONE);

        }
    }
}
