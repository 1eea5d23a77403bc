/*
 * Shows the day-by-day itinerary for the tour picked earlier and opens a booking form from an
 * enquiry button, keeping a Realm copy of each response for offline display. onCreateView reads
 * the country code, tour code and position from shared preferences, registers a connectivity
 * receiver, opens a Realm, builds the URL and calls fetchItinerary. A successful response is
 * rendered by showItinerary into ItineraryModel rows for an ItineraryAdapter, then stored as a
 * CityRecord keyed by the URL. NetworkClose renders the latest stored response for that URL, and
 * onDestroy closes the Realm and unregisters the receiver.
 */
package com.talvoro.kesaritourstravels.NewTailorMadeHolidays;

import android.app.Dialog;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talvoro.kesaritourstravels.Navigation;
import com.talvoro.kesaritourstravels.R;
import com.talvoro.kesaritourstravels.TailorMade.ItineraryAdapter;
import com.talvoro.kesaritourstravels.TailorMade.TailorBookingForm;
import com.talvoro.kesaritourstravels.cache.CityRecord;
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

public class TailorMadeItineraryFragment extends Fragment implements NetworkChangeReceiver.NetworkStateListener {
    private RecyclerView recyclerView;
    private ItineraryAdapter adapter;
    private LinearLayoutManager layoutManager;
    private ProgressBar progressBar;
    private Realm realm;
    private Button enquiryButton;
    /**
     * Rebuilt on each click of the enquiry button.
     */
    private Intent bookingIntent;
    private String countryCode = "";
    private String tourCode = "";
    /**
     * Read from the "Pos" preference and handed unchanged to each ItineraryAdapter.
     */
    private int position = 0;
    /**
     * Set once in onCreateView; used as the request address and as the cache key.
     */
    private String url = "";
    private String tag = this.getClass().getSimpleName();
    Dialog progressDialog;
    private NetworkChangeReceiver networkReceiver;


    // Without a connection, show the response cached for the current URL.
    @Override
    public void NetworkClose() {
        try {
            // Each successful fetch appends a record, so the last match is the most recent
            // response; any failure here is swallowed and the list stays as it was.
            RealmQuery<CityRecord> query = realm.where(CityRecord.class);
            query.equalTo("JSON", url);
            CityRecord record = query.findAll().last();
            if (record.getNameAlias().equalsIgnoreCase(url)) {
                MyLog.i("itinerary_output", record.toString());
                showItinerary(record.getCodeAlias());

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void NetworkOpen() {

    }

    /**
     * Sends the GET with a progress dialog up, renders the result, then caches it; a Realm write
     * failure is only printed and does not undo the render.
     */
    public void fetchItinerary(String url) {
        try {
            progressDialog = MyApplication.showProgressDialog(getActivity());
            IOUtils ioUtils = new IOUtils();
            ioUtils.getCommonStringRequest(Constants.GET, "ItinerayTailormade", getActivity(), url, new IOUtils.VolleyCallback() {
                @Override
                public void onSuccess(String result) {
                    showItinerary(result);

                    if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }

                    try {

                        MyLog.i("saved", result);
                        realm.beginTransaction();
                        CityRecord record = realm.createObject(CityRecord.class);
                        record.setCodeAlias(result);
                        // The cache key is the url field, which equals the parameter when called
                        // from onCreateView.
                        record.setNameAlias(TailorMadeItineraryFragment.this.url);
                        realm.commitTransaction();

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            }, new IOUtils.VolleyFailureCallback() {
                @Override
                public void onFailure(String result) {
                    // Nothing is rendered on failure; the cached copy is shown only through
                    // NetworkClose.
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
     * Reads the "Itinerary" array. An empty array gives an empty list with no message, and the
     * progress bar is hidden only after every entry parses, so any error leaves it visible with
     * the previous adapter in place.
     */
    public void showItinerary(String output) {

        try {
            JSONObject jsonObject = new JSONObject(output);
            List<ItineraryModel> list = new ArrayList<>();
            JSONArray jsonArray = jsonObject.getJSONArray("Itinerary");

            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject costObj = jsonArray.getJSONObject(i);
                ItineraryModel model = new ItineraryModel();

                // Absent fields default to empty strings; for example an entry with only
                // day_number "3" gives a row with blank id, detail and header.
                if (costObj.has("_id")) {
                    model.setId(costObj.getString("_id"));
                } else {
                    model.setId("");
                }
                if (costObj.has("day_detail")) {
                    model.setDayDetail(costObj.getString("day_detail"));
                } else {
                    model.setDayDetail("");
                }
                if (costObj.has("day_header")) {
                    model.setDayHeader(costObj.getString("day_header"));
                } else {
                    model.setDayHeader("");
                }

                if (costObj.has("day_number")) {
                    model.setDayNumber(costObj.getString("day_number"));
                } else {
                    model.setDayNumber("");
                }

                list.add(model);
            }
            // A new adapter replaces any earlier one, so a later render fully supersedes a cached
            // one.
            progressBar.setVisibility(View.GONE);
            adapter = new ItineraryAdapter(list, position);
            recyclerView.setAdapter(adapter);
            adapter.notifyDataSetChanged();
        } catch (Exception e) {
            MyLog.i("ErrorLog", e.getMessage());
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_tailormade_itinerary, container, false);

        try {
            // Preferences are read before the receiver and Realm are set up, so the codes are
            // ready before the URL is built below.
            Navigation.sharedPreferences.getString("SubTourCity", "");
            Navigation.sharedPreferences.getString("SubTourType", "No Country");
            countryCode = Navigation.sharedPreferences.getString("SubTourCodeCountry", "No Country");
            tourCode = Navigation.sharedPreferences.getString("SubTourCode", "");
            position = Navigation.sharedPreferences.getInt("Pos", 0);


            networkReceiver = new NetworkChangeReceiver(this);
            getActivity().registerReceiver(networkReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));

            RealmConfiguration.Builder builder = new RealmConfiguration.Builder();
            builder.deleteRealmIfMigrationNeeded();

            realm = Realm.getInstance(builder.build());
            progressBar = view.findViewById(R.id.itiCorpoProgressBar);
            progressBar.setVisibility(View.VISIBLE);

            enquiryButton = view.findViewById(R.id.btn_enquiry);

            recyclerView = view.findViewById(R.id.itinerary_ReView);
            recyclerView.setHasFixedSize(true);
            layoutManager = new LinearLayoutManager(getActivity());
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            recyclerView.setLayoutManager(layoutManager);

            // Same URL scheme as the costing screen; only spaces are turned into %20.
            url = Constants.TailorMadeItinerary + countryCode.replace(" ", "%20") + "/" + tourCode.replace(" ", "%20");
            MyLog.i("getFITPackageWithNamev2", url);

            fetchItinerary(url);

            // Attached after the fetch starts; if anything earlier in this try throws, the button
            // is left without a listener.
            enquiryButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    bookingIntent = new Intent(getActivity(), TailorBookingForm.class);
                    // The codes are passed as read from preferences, without the %20 encoding used
                    // in the URL.
                    bookingIntent.putExtra("TourZone", countryCode);
                    bookingIntent.putExtra("TourCode", tourCode);
                    startActivity(bookingIntent);
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
        return view;
    }

    /**
     * Releases the Realm, receiver and dialog from onCreateView; they share one try, so an
     * exception in an earlier step skips the later ones.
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
