/*
 * Shows tour search results in a list. fetchSearchResults sends a tagged request, and its
 * SearchCallback later passes the response to populateResults. populateResults turns each
 * qualifying JSON object into a TourItem, appends it to tourList, records its dates in
 * dayDateLists, then puts a new SearchResultsAdapter over tourList on the UI thread. These lists,
 * tourCount and resultsLoaded are static, so every instance shares them and they outlive a
 * recreated fragment. Once a list has loaded, each new search clears them before requesting again,
 * and tapping a row stores the tour's keys through Navigation.editor and opens TourDetail.
 */
package com.talvoro.kesaritourstravels.Search_HomePage;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talvoro.kesaritourstravels.Navigation;
import com.talvoro.kesaritourstravels.R;
import com.talvoro.kesaritourstravels.RecyclerItemClickListener;
import com.talvoro.kesaritourstravels.TourDetail;
import com.talvoro.kesaritourstravels.model.TourItem;
import com.talvoro.kesaritourstravels.network.MyApplication;
import com.talvoro.kesaritourstravels.utils.Constants;
import com.talvoro.kesaritourstravels.utils.IOUtils;
import com.talvoro.kesaritourstravels.utils.MyLog;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

import org.json.JSONArray;
import org.json.JSONObject;

public class SearchFragment extends Fragment {

    public RecyclerView resultsView;
    public LinearLayoutManager layoutManager;
    public RecyclerView.Adapter adapter;
    /**
     * The adapter is built over this list itself, so binding and the click handler both read rows
     * from it by position.
     */
    public static List<TourItem> tourList = new ArrayList<TourItem>();
    /**
     * Counts every kept tour of the current search and is reset with tourList on a repeat search.
     * populateResults uses it as the insert index into dayDateLists.
     */
    public static int tourCount = 0;
    String TAG = getClass().getSimpleName();
    ArrayList<String> arr = new ArrayList<String>();
    /**
     * Holds the dates of the tour being parsed, and is valid only during one pass of the
     * populateResults loop.
     */
    public static ArrayList<String> dayDates = new ArrayList<>();
    /**
     * Entry k holds the TM_DT1 dates of the k-th tour kept since the last reset. Every TourItem is
     * handed this same outer list.
     */
    public static ArrayList<ArrayList<String>> dayDateLists = new ArrayList<>();
    private Timer timer = new Timer();

    //for detail window
    private String selectedTourCode = "";
    private String selectedTourId = "";
    private String selectedTourName = "";
    /**
     * Null until onCreateView assigns it, which is why each caller checks it before use.
     */
    public ProgressBar progressBar;
    /**
     * Set once a result list has been shown. From then on fetchSearchResults cancels pending
     * searches and clears old rows before each request.
     */
    static boolean resultsLoaded;

    /**
     * Parses result as a JSON array and appends a TourItem for each element that has
     * generated_NETCOST; other elements are skipped. Most missing optional keys leave a field
     * unset, and a few set "". An exception is printed and ends the whole call, so later elements
     * are not parsed and the adapter is not replaced. Causes include text that is not an array, a
     * kept element without a non-empty TOURMAS0, or an entry without TM_DT1.
     * PopulateResultsRunnable calls it on the UI thread.
     */
    public void populateResults(String result, final Activity activity) {

        try {
            JSONArray array = new JSONArray(result);

            for (int i = 0; i < array.length(); i++) {
                JSONObject j = array.getJSONObject(i);
                TourItem tourItem = new TourItem();
                if (j.has("generated_NETCOST")) {
                    JSONArray jMas = j.getJSONArray("TOURMAS0");
                    if (j.has("_id"))
                        tourItem.setId(j.getString("_id"));
                    if (j.has("images")) {
                        JSONArray jImg = j.getJSONArray("images");
                        // The image is kept only when the first entry is not the empty string. An
                        // empty images array or an empty first entry leaves the image unset, while
                        // a missing images key sets "".
                        if (jImg.length() > 0 && !jImg.get(0).equals(""))
                            tourItem.setImage(jImg.getString(0).trim());
                    } else
                        tourItem.setImage("");
                    if (j.has("journeyCategory"))
                        tourItem.setJourneyCategory(j.getString("journeyCategory"));
                    if (j.has("bestSeller"))
                        tourItem.setBestSeller(j.getString("bestSeller"));
                    else
                        tourItem.setBestSeller("");
                    if (j.has("start_city"))
                        tourItem.setStartCity(j.getString("start_city"));
                    else
                        tourItem.setStartCity("");
                    if (j.has("end_city"))
                        tourItem.setEndCity(j.getString("end_city"));
                    if (j.has("total_city"))
                        tourItem.setTotalCity(j.getString("total_city"));
                    if (j.has("total_country"))
                        tourItem.setTotalCountry(j.getString("total_country"));
                    if (j.has("TM_ZONE"))
                        tourItem.setTmZone(j.getString("TM_ZONE"));

                    if (j.has("TOURCODE"))
                        tourItem.setTourCode(j.getString("TOURCODE"));
                    if (j.has("TOUR_ID"))
                        tourItem.setTourId(j.getString("TOUR_ID"));
                    if (j.has("TOURNAME"))
                        tourItem.setTourName(j.getString("TOURNAME"));
                    if (j.has("tourzoneimages"))
                        tourItem.setTourZoneImages(j.getString("tourzoneimages").trim());
                    if (j.has("generated_NETCOST"))
                        tourItem.setNetCost(j.getString("generated_NETCOST"));
                    if (j.has("generated_COST_2DAY"))
                        tourItem.setCost2Day(j.getString("generated_COST_2DAY"));
                    if (j.has("generated_DISC_2DAY"))
                        tourItem.setDisc2Day((j.getString("generated_DISC_2DAY")));
                    if (j.has("ITINERARY_COUNT"))
                        tourItem.setItineraryCount(j.getInt("ITINERARY_COUNT"));
                    if (j.has("additionalDiscount")) {
                        JSONObject jAdditionalDiscount = j.getJSONObject("additionalDiscount");
                        tourItem.setAdditionalDiscountName(jAdditionalDiscount.getString("name"));
                        // The amount is prefixed with the R.string.Rs text. getResources() needs
                        // the fragment attached to a context, and otherwise the exception aborts
                        // the parse.
                        tourItem.setAdditionalDiscountAmount(getResources().getString(R.string.Rs) + jAdditionalDiscount.getString("amount"));
                    } else if (!j.has("additionalDiscount")) {
                        tourItem.setAdditionalDiscountName("");
                        tourItem.setAdditionalDiscountAmount("");
                    }

                    String usp = "";
                    if (j.has("tour_usp")) {
                        JSONArray jArrUsp = j.getJSONArray("tour_usp");
                        for (int q = 0; q < jArrUsp.length(); q++) {
                            // Each point becomes a bulleted line, e.g. ["Meals","Visa"] gives "•
                            // Meals\n• Visa\n". The item is updated on each pass, so the last pass
                            // leaves the full text, and an empty array never sets it.
                            usp = usp + "\u2022 " + jArrUsp.getString(q) + "\n";
                            tourItem.setTourUsp(usp);
                        }
                    }

                    // The day count comes only from the first TOURMAS0 entry, and an empty
                    // TOURMAS0 throws here.
                    JSONObject jMas0 = jMas.getJSONObject(0);
                    if (jMas0.has("TM_DAYS"))
                        tourItem.setDays(jMas0.getString("TM_DAYS"));

                    // Cleared at the start of each kept tour, then filled with one TM_DT1 value
                    // per TOURMAS0 entry, in array order.
                    dayDates.clear();
                    for (int l = 0; l < jMas.length(); l++) {

                        JSONObject jDates = jMas.getJSONObject(l);
                        String dates = jDates.getString("TM_DT1");
                        dayDates.add(dates);
                    }
                    // Counted only here, so a tour that failed to parse above leaves tourCount - 1
                    // equal to dayDateLists.size(), as add(index) requires.
                    tourCount++;
                    dayDateLists.add((tourCount - 1), dayDates);
                    // The stored entry is this same list object. Without a new list here, the next
                    // tour's clear() would empty the dates just saved.
                    dayDates = new ArrayList<>();
                    // Every item gets the whole shared list, not only its own dates. Its own entry
                    // sits at the item's index in tourList, as long as both lists were cleared
                    // together.
                    tourItem.setDayDates(dayDateLists);
                    tourItem.setCurrency(activity.getString(R.string.Rs));
                    tourList.add(tourItem);

                }

            }


            // Called from the UI thread, runOnUiThread runs this at once. A new adapter goes over
            // the same static tourList each time, and resultsLoaded puts the next search into
            // clearing mode.
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    adapter = new SearchResultsAdapter(tourList, activity);
                    resultsView.setAdapter(adapter);
                    adapter.notifyDataSetChanged();
                    resultsLoaded = true;

                }
            });


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends a "Search"-tagged request for url. On a repeat search, pending "Search" requests are
     * cancelled and the old rows cleared with the spinner shown. A failure hides the progress bar
     * and shows a short message.
     */
    public void fetchSearchResults(String url, final Activity activity) {

        try {

            MyLog.d("getSearchJSONTask", url);
            // While resultsLoaded is false nothing is cleared, so new results are appended to
            // whatever tourList already holds.
            if (resultsLoaded) {
                MyApplication.getInstance().cancelPendingRequests("Search");
                // tourList, dayDateLists and tourCount are reset together, so the insert index in
                // populateResults keeps matching dayDateLists.size().
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        tourList.clear();
                        dayDateLists.clear();
                        tourCount = 0;
                        if (adapter != null)
                            adapter.notifyDataSetChanged();
                        if (progressBar != null)
                            progressBar.setVisibility(View.VISIBLE);
                    }
                });
            }
            IOUtils utils = new IOUtils();
            // cancelPendingRequests above matches this "Search" tag. Success goes through
            // SearchCallback, which holds this fragment to reach populateResults and progressBar.
            utils.getCommonStringRequest(Constants.GET, "Search", activity, url, new SearchCallback(this, activity),
                    new IOUtils.VolleyFailureCallback() {
                @Override
                public void onFailure(final String result) {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (progressBar != null)
                                progressBar.setVisibility(View.GONE);
                            Toast.makeText(activity, "Unable to load tours. Please try again.", Toast.LENGTH_SHORT).show();
                        }
                    });
                }
            });

        } catch (Exception e) {
            // Errors while setting up the request are only logged, and no failure message is
            // shown.
            MyLog.i(activity.getLocalClassName(), e.getMessage());
        }
    }


    /**
     * Builds the vertical result list and finds progressBar. populateResults attaches the adapter
     * later, so the list stays empty until a search loads.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.search_list, container, false);

        TextView emptyTextView = view.findViewById(R.id.emptyElement);

        resultsView = view.findViewById(R.id.subList_ReView);
        resultsView.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        resultsView.setLayoutManager(layoutManager);
        progressBar = view.findViewById(R.id.pb);

        resultsView.addOnItemTouchListener(new RecyclerItemClickListener(getActivity(), new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                try {
                    Intent intent = new Intent(getActivity(), TourDetail.class);
                    // position indexes the static tourList, the list the current adapter shows.
                    TourItem tourItemClicked = tourList.get(position);
                    selectedTourCode = tourItemClicked.getTourCode();
                    selectedTourId = tourItemClicked.getTourId();
                    selectedTourName = tourItemClicked.getTourName();
                    Navigation.editor.putString("SubTourCode", selectedTourCode);
                    Navigation.editor.putString("TourId", selectedTourId);
                    Navigation.editor.putString("TourName", selectedTourName);
                    Navigation.editor.putInt("Pos", position);
                    Navigation.editor.putString("SubTourCodeCountry", tourItemClicked.getTourCodeCountry());
                    // The tour id picks SubTourType: "D" gives India Tours and "I" gives World
                    // Tours. Any other id leaves SubTourType unwritten in this call.
                    if (tourItemClicked.getTourId().equalsIgnoreCase("D"))
                        Navigation.editor.putString("SubTourType", "India Tours");
                    else if (tourItemClicked.getTourId().equalsIgnoreCase("I"))
                        Navigation.editor.putString("SubTourType", "World Tours");
                    // All keys are committed before TourDetail starts, and the intent itself
                    // carries no extras.
                    Navigation.editor.commit();
                    startActivity(intent);
                } catch (Exception e) {
                    // An exception, such as a position past the end of tourList, is printed and no
                    // screen opens.
                    e.printStackTrace();
                }

            }
        }));

        return view;

    }


    @Override
    public void onSaveInstanceState(Bundle outState) {
    }

    @Override
    public void onResume() {
        super.onResume();
    }

}
