/*
 * Shows a tour's day-by-day itinerary in a vertical list. onCreateView reads the TourCode argument
 * and calls getItineraryDetails, which posts it as "tcd" through IOUtils. The success callback
 * hands the raw reply to ItineraryDetailsResponse, which parses the ITINERARY_NEW array into
 * ItineraryModel rows and binds them to the list. The progress bar is shown at creation and hidden
 * in each visibility branch of the response handling and on failure. An empty or missing array, or
 * a failed request, shows itineraryDataTxt and hides the list instead.
 */
package com.talvoro.kesaritourstravels.newLogin.Modules.Itinerary;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talvoro.kesaritourstravels.NewItineraryLayout.ItineraryDetailsRecycler_Adapter;
import com.talvoro.kesaritourstravels.R;
import com.talvoro.kesaritourstravels.model.ItineraryModel;
import com.talvoro.kesaritourstravels.utils.Constants;
import com.talvoro.kesaritourstravels.utils.IOUtils;
import com.talvoro.kesaritourstravels.utils.MyLog;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class FragmentItinerary extends Fragment {

    private LinearLayoutManager layoutManager;
    private RecyclerView recList;
    private ProgressBar progressBarFull;
    private String TAG = getClass().getSimpleName();
    /**
     * Rebuilt from ITINERARY_NEW each time a reply is parsed; the adapter is built over this list.
     */
    ArrayList<ItineraryModel> jsonItineraryModelListEnglish;
    ItineraryDetailsRecycler_Adapter adapterItineraryDetails;
    TextView itineraryDataTxt;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment

        View rootView=inflater.inflate(R.layout.fragment_guest_itinerary, container, false);
        progressBarFull = rootView.findViewById(R.id.progressBar);
        itineraryDataTxt = rootView.findViewById(R.id.itineraryDataTxt);
        // Stays visible until a reply or a failure reaches one of the visibility branches below.
        progressBarFull.setVisibility(View.VISIBLE);
        recList = rootView.findViewById(R.id.tourtabs_ReView);
        // Tells the RecyclerView that its own size does not change with the adapter's contents, so
        // item changes need no new layout pass of the parent.
        recList.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(getActivity());
        // vertical list
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recList.setLayoutManager(layoutManager);

        // The creator of this fragment must supply the tour code under the key "TourCode"; it
        // becomes the "tcd" field of the request.
        String TourCode = getArguments().getString("TourCode");

        // The request is asynchronous, so the views are looked up first; the callbacks change
        // their visibility later.
        getItineraryDetails(Constants.GuestItinerary, TourCode);


        return rootView;
    }

    /**
     * Parses the server reply, turning each element of ITINERARY_NEW into one ItineraryModel.
     * Missing header, details and meal fields default to empty strings, so these setters never
     * receive null. A parse error is printed by the catch and leaves the views as they were,
     * including the progress bar.
     */
    public void ItineraryDetailsResponse(String response) {
        try {
            JSONObject obj = new JSONObject(response);
            if (obj.has("ITINERARY_NEW")) {
                // Compares the array's text form with "[]" to detect an empty array; an empty
                // array takes the same no-data branch as a missing key.
                if (!obj.getJSONArray("ITINERARY_NEW").toString().equals("[]")) {
                    JSONArray jsonArray = obj.getJSONArray("ITINERARY_NEW");
                    jsonItineraryModelListEnglish = new ArrayList<>();
                    int count = jsonArray.length();
                    for (int i = 0; i < count; i++) {
                        JSONObject jsonObject = jsonArray.getJSONObject(i);

                        ItineraryModel itineraryModel = new ItineraryModel();
                        if (jsonObject.has("header")) {
                            itineraryModel.setHeader(jsonObject.getString("header"));
                        } else {
                            itineraryModel.setHeader("");
                        }

                        if (jsonObject.has("details")) {
                            itineraryModel.setDetails(jsonObject.getString("details"));
                        } else {
                            itineraryModel.setDetails("");
                        }
                        if (jsonObject.has("day_no")) {
                            itineraryModel.setDayNo(jsonObject.getString("day_no"));
                        } else {
                            // Without day_no the 1-based position is used, so the third element (i
                            // = 2) gets "3".
                            itineraryModel.setDayNo(String.valueOf(i + 1));
                        }
                        if (jsonObject.has("meals")) {
                            // meals must be a JSON object here; any other type makes getJSONObject
                            // throw, and the whole parse stops in the catch.
                            JSONObject jsonmealsObject = jsonObject.getJSONObject("meals");
                            if (jsonmealsObject.has("meal_type")) {
                                itineraryModel.setMealType(jsonmealsObject.getString("meal_type"));
                            } else {
                                itineraryModel.setMealType("");
                            }
                        } else {
                            itineraryModel.setMealType("");
                        }
                        jsonItineraryModelListEnglish.add(itineraryModel);

                        adapterItineraryDetails = new ItineraryDetailsRecycler_Adapter(jsonItineraryModelListEnglish, getActivity());
                        recList.setAdapter(adapterItineraryDetails);
                        adapterItineraryDetails.notifyDataSetChanged();
                    }

                    progressBarFull.setVisibility(View.GONE);
                    itineraryDataTxt.setVisibility(View.GONE);
                } else {
                    itineraryDataTxt.setVisibility(View.VISIBLE);
                    recList.setVisibility(View.GONE);
                    progressBarFull.setVisibility(View.GONE);
                }
            } else {
                itineraryDataTxt.setVisibility(View.VISIBLE);
                recList.setVisibility(View.GONE);
                progressBarFull.setVisibility(View.GONE);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds {"tcd": TCode} and POSTs it to URL through IOUtils with the tag "SocialLogin". The
     * reply comes back through the callbacks below, not as a return value.
     */
    public void getItineraryDetails(String URL, String TCode) {

        try {
            MyLog.i("ItineraryLink", URL);

            JSONObject mainObj = new JSONObject();
            try {
                mainObj.put("tcd", TCode);

                new IOUtils().sendCommonJSONObjectRequest(Constants.POST, "SocialLogin", getActivity(), URL, mainObj, new IOUtils.VolleyCallback() {
                    @Override
                    public void onSuccess(String result) {
                        MyLog.d("Response######", result.toString());
                        ItineraryDetailsResponse(result);
                    }
                }, new IOUtils.VolleyFailureCallback() {
                    @Override
                    public void onFailure(String result) {
                        // A failed request gets the same no-data view as an empty or missing
                        // itinerary.
                        itineraryDataTxt.setVisibility(View.VISIBLE);
                        recList.setVisibility(View.GONE);
                        progressBarFull.setVisibility(View.GONE);
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }


        } catch (Exception e) {
            MyLog.i(TAG, e.getMessage());
        }
    }


}
