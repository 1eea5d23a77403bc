/*
 * Shows the hotels for one tour code in a vertical RecyclerView. onCreateView reads the TourCode
 * argument and sets up the list, setupHotelList appends the code to the hotel list URL, and
 * getHotelsList sends the request through IOUtils. A successful response goes to
 * HotelsListResponse. It hides the progress bar, parses the body into HotelListMainPOJO with Gson
 * and sets a new HotelList_RecyclerViewAdapter on the list.
 */
package com.talvoro.kesaritourstravels.newLogin.Modules.ReservationInfo.Hotel;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.talvoro.kesaritourstravels.R;
import com.talvoro.kesaritourstravels.utils.Constants;
import com.talvoro.kesaritourstravels.utils.IOUtils;
import com.talvoro.kesaritourstravels.utils.MyLog;

public class HotelDetailsFragment extends Fragment {
    private String JsonLink="", tourCode="";
    private Gson gson;
    private HotelListMainPOJO hotelListMainPOJO;
    private RecyclerView recyclerView;
    private HotelList_RecyclerViewAdapter hotelList_recyclerViewAdapter;
    private LinearLayoutManager linearLayoutManager;
    private ProgressBar progressBar;
    private String TAG = getClass().getSimpleName();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_hotel_details, container, false);

        try {
            // Without an arguments Bundle this throws. The catch then skips the rest of setup, so
            // no request is made and no Gson is created.
            tourCode = getArguments().getString("TourCode");
            MyLog.i("Tourcode####", tourCode);

            progressBar = view.findViewById(R.id.progressBar);

            recyclerView = view.findViewById(R.id.list);
            recyclerView.setHasFixedSize(true);

            // initiate the recyclerview
            linearLayoutManager = new LinearLayoutManager(getActivity());
            linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            recyclerView.setLayoutManager(linearLayoutManager);

            setupHotelList();

            // HotelsListResponse parses with this Gson, so it has to be set before the success
            // callback runs.
            gson = new Gson();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return view;
    }

    public void setupHotelList() {
        try {
            // The URL is the base constant followed directly by the tour code.
            JsonLink = Constants.getCurrentTourHotelDetailsList + tourCode;
            MyLog.i(TAG + " link", JsonLink);
            getHotelsList(JsonLink);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void getHotelsList(String jsonLink) {
        try {
            IOUtils ioUtils = new IOUtils();
            ioUtils.getCommonStringRequest(Constants.GET, "CruiseFactSheet", getActivity(),
                    jsonLink, new IOUtils.VolleyCallback() {
                        @Override
                        public void onSuccess(String response) {
                            // All parsing and view updates happen in HotelsListResponse.
                            HotelsListResponse(response);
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

    public void HotelsListResponse(String response) {
        try {
            // The progress bar is hidden first, so it is gone even when parsing or adapter setup
            // then fails.
            progressBar.setVisibility(View.GONE);
            hotelListMainPOJO = gson.fromJson(response, HotelListMainPOJO.class);

            // No empty-data message is shown here. The parsed list goes straight to a new adapter,
            // whatever its size.
            hotelList_recyclerViewAdapter = new HotelList_RecyclerViewAdapter(
                    hotelListMainPOJO.getData(), getActivity());
            recyclerView.setAdapter(hotelList_recyclerViewAdapter);
            hotelList_recyclerViewAdapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
