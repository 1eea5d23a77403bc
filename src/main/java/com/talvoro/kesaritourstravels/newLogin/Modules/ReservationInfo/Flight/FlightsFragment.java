/*
 * Shows the flights for one tour code. onCreateView reads the TourCode argument and sets up a
 * vertical RecyclerView and a Gson; then setupFlightList builds the request URL and getFlightsList
 * sends it through IOUtils. A successful response goes to FlightListResponse. It hides the
 * progress bar and either fills the list through FlightList_RecyclerViewAdapter or, when the data
 * array is empty, replaces the list with a centred message.
 */
package com.talvoro.kesaritourstravels.newLogin.Modules.ReservationInfo.Flight;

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

import com.google.gson.Gson;
import com.talvoro.kesaritourstravels.R;
import com.talvoro.kesaritourstravels.utils.Constants;
import com.talvoro.kesaritourstravels.utils.IOUtils;
import com.talvoro.kesaritourstravels.utils.MyLog;

import org.json.JSONArray;
import org.json.JSONObject;

public class FlightsFragment extends Fragment {
    private String JsonLink="", tourCode="";
    private Gson gson;
    private FlightListMainPOJO flightListMainPOJO;
    private RecyclerView recyclerView;
    private FlightList_RecyclerViewAdapter flightList_recyclerViewAdapter;
    private LinearLayoutManager linearLayoutManager;
    private ProgressBar progressBar;
    private String TAG = getClass().getSimpleName();
    private RelativeLayout relativeLayout;
    /**
     * A new TextView is created for each response. It is the message view put into relativeLayout
     * when there is no data.
     */
    private TextView valueTV;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_flights, container, false);

        try {
            progressBar = view.findViewById(R.id.progressBar);
            // A missing arguments Bundle throws here. The catch below then skips the request, and
            // the fragment still returns its view without loading anything.
            tourCode = getArguments().getString("TourCode");
            MyLog.i("Tourcode####", tourCode);

            recyclerView = view.findViewById(R.id.list);
            recyclerView.setHasFixedSize(true);

            relativeLayout = view.findViewById(R.id.relativelay_reclview);
            // initiate the recyclerview
            linearLayoutManager = new LinearLayoutManager(getActivity());
            linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            recyclerView.setLayoutManager(linearLayoutManager);

            // Gson is created before the request starts because FlightListResponse parses with it.
            gson = new Gson();

            setupFlightList();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return view;
    }

    public void setupFlightList() {
        try {
            // The URL is the base constant followed directly by the tour code, with nothing added
            // between them.
            JsonLink = Constants.getFlightDataWithTCD + tourCode;
            MyLog.i(TAG + " link", JsonLink);
            getFlightsList(JsonLink);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void getFlightsList(String jsonLink) {
        try {
            IOUtils ioUtils = new IOUtils();
            ioUtils.getCommonStringRequest(Constants.GET, "CruiseFactSheet", getActivity(),
                    jsonLink, new IOUtils.VolleyCallback() {
                        @Override
                        public void onSuccess(String response) {
                            // Passes the raw body on; FlightListResponse does all parsing and view
                            // updates.
                            FlightListResponse(response);
                        }
                    }, new IOUtils.VolleyFailureCallback() {
                        @Override
                        public void onFailure(String failure) {

                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void FlightListResponse(String response) {
        try {
            // The progress bar is hidden before parsing, so it is gone even when the body fails to
            // parse.
            progressBar.setVisibility(View.GONE);
            flightListMainPOJO = gson.fromJson(response, FlightListMainPOJO.class);
            // The body is parsed a second time with org.json only to inspect data. getJSONArray
            // throws if the key is missing or is not an array, and the catch then leaves the list
            // and the message layout as they were.
            JSONObject baseJson = new JSONObject(response);
            JSONArray jsonArray = baseJson.getJSONArray("data");
            valueTV = new TextView(getActivity());

            // An empty array serialises to exactly [], so this branch means the server returned no
            // rows.
            if (jsonArray.toString().equalsIgnoreCase("[]")) {
                recyclerView.setVisibility(View.GONE);
                relativeLayout.setVisibility(View.VISIBLE);
                // Clearing first keeps repeated responses from stacking more than one message.
                relativeLayout.removeAllViews();
                valueTV.setText("Data not available!");
                valueTV.setGravity(Gravity.CENTER);
                valueTV.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT));
                relativeLayout.addView(valueTV);
            } else {
                relativeLayout.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);
                // A new adapter is built for each response from the Gson-parsed list.
                flightList_recyclerViewAdapter = new FlightList_RecyclerViewAdapter(
                        flightListMainPOJO.getData(), getActivity());
                recyclerView.setAdapter(flightList_recyclerViewAdapter);
                flightList_recyclerViewAdapter.notifyDataSetChanged();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
