/*
 * Shows the departure dates of one tour, from the network when possible and from a Realm cache
 * otherwise. onCreateView reads the fragment arguments, opens a Realm, registers a connectivity
 * receiver and calls requestDates. requestDates builds a URL from the tour type, country and tour
 * code, keeps it in dateUrl, and hands it to fetchDates, whose success callback passes the raw
 * response to populateDates and then stores it in Realm under dateUrl. When the receiver reports
 * lost connectivity, NetworkClose loads the stored response for dateUrl into populateDates
 * instead. populateDates turns the first JSON object into one TourItem of per-departure lists for
 * a DatesAdapter. onDestroy closes the Realm and unregisters the receiver.
 */
package com.talvoro.kesaritourstravels.dates;

import android.app.Dialog;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.talvoro.kesaritourstravels.DatesAdapter;
import com.talvoro.kesaritourstravels.R;
import com.talvoro.kesaritourstravels.cache.PackageRecord;
import com.talvoro.kesaritourstravels.network.MyApplication;
import com.talvoro.kesaritourstravels.network.NetworkChangeReceiver;
import com.talvoro.kesaritourstravels.model.TourItem;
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

public class DatesFragment extends Fragment implements NetworkChangeReceiver.NetworkStateListener
{
    Dialog progressDialog;
    private String logTag = getClass().getSimpleName();
    /**
     * These defaults are overwritten in onCreateView by argument values; tourType, countryName and
     * tourCode must then be non-null, because requestDates calls equals and replace on them.
     * dateUrl is the key used to save and find cached responses.
     */
    private String countryName = "",tourCode="",tourType="",tourName="",dateUrl="";
    private int position = 0;
    private String tourJson = "";
    /**
     * Static, so the last value read from the "TmZone" argument is shared by every instance and
     * passed to each DatesAdapter.
     */
    public static String timeZone = "";
    private RecyclerView recyclerView;
    private RecyclerView.Adapter adapter;
    /**
     * Set by populateDates to a one-element list holding the TourItem built from the response.
     */
    public List<TourItem> tours;
    private LinearLayoutManager layoutManager;
    private Realm realm;
    public RelativeLayout listContainer;
    public TextView messageView;
    private NetworkChangeReceiver networkReceiver;
    LinearLayout headerLayout;

    private ProgressBar progressBar;


    // Offline: show the cached response stored for the current dates URL
    @Override
    public void NetworkClose() {


        try {


            // Matches records whose "JSON" field equals the current URL.
            RealmQuery<PackageRecord> query = realm.where(PackageRecord.class);
            query.equalTo("JSON", dateUrl);

            // fetchDates adds a new record on every successful load instead of updating one, so
            // the last match is taken. An empty result makes last() throw, and the catch below
            // swallows it, leaving the screen unchanged.
            PackageRecord record = query.findAll().last();


            // The record's name alias holds the URL it was saved for (compared ignoring case), and
            // its code alias holds the raw response text.
            if (record.getNameAlias().equalsIgnoreCase(dateUrl)) {
                MyLog.i("dates_output", record.toString());

                populateDates(record.getCodeAlias());

            }


        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Nothing runs when connectivity returns; the network load happens only from onCreateView
     * through requestDates.
     */
    @Override
    public void NetworkOpen() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_dates, container, false);
        Bundle b=getArguments();
        RealmConfiguration.Builder builder = new RealmConfiguration.Builder();
        // A schema change deletes the whole Realm file, cached date responses included, instead of
        // migrating it.
        builder.deleteRealmIfMigrationNeeded();
        // Closing an earlier instance before reopening keeps a single open Realm per fragment when
        // the view is created again.
        if (realm != null && !realm.isClosed()) {
            realm.close();
        }
        realm = Realm.getInstance(builder.build());


        if (networkReceiver != null) {
            getActivity().unregisterReceiver(networkReceiver);
        }
        networkReceiver = new NetworkChangeReceiver(this);
        // This registration is paired with the unregister call in onDestroy, or above when the
        // view is made again.
        getActivity().registerReceiver(networkReceiver, new IntentFilter(android.net.ConnectivityManager.CONNECTIVITY_ACTION));

        // getArguments must have been set, or b is null and these calls throw. Missing keys give
        // null strings and 0 for "Pos".
        tourCode = b.getString("TourCode");
        countryName = b.getString("CountryName");
        position = b.getInt("Pos");
        tourType = b.getString("TourType");
        tourName = b.getString("TourName");
        timeZone=b.getString("TmZone");

        if (countryName != null) {

            MyLog.d("Country name... " , countryName);
            MyLog.d("TourCode.... " , tourCode);
            MyLog.d("TourType.... " , tourType);
            MyLog.d("TourName.... ",tourName);
        }

        listContainer = view.findViewById(R.id.relativelay_reclview);
        headerLayout = view.findViewById(R.id.headerDates);

        // Built in code rather than in the layout; populateDates reuses this same view for its
        // "Coming Soon!!!" message.
        messageView = new TextView(getActivity());



        progressBar = view.findViewById(R.id.datesProgressBar);
        // populateDates hides the bar on the empty and the filled paths.
        progressBar.setVisibility(View.VISIBLE);
        requestDates();

        recyclerView = view.findViewById(R.id.dates_ReView);

        recyclerView.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);

        return view;
    }


   /**
    * Expects the text of a JSON array and reads only element 0. An empty array, or a missing or
    * empty-string TOURMAS0, shows "Coming Soon!!!" and hides the header. A missing
    * generated_NETCOST returns without changing any view. Text that does not parse as an array is
    * caught by the outer catch.
    */
   public void populateDates(String subTourMasterArray){

        try{
            JSONArray subArray=new JSONArray(subTourMasterArray);
            Log.i("subJsonArray", subTourMasterArray.toString());

            // True only for an array with no elements.
            if (subArray.toString().equalsIgnoreCase("[]")){

                recyclerView.setVisibility(View.GONE);
                listContainer.setVisibility(View.VISIBLE);
                // Clearing first detaches messageView from an earlier call, since adding a view
                // that already has a parent throws.
                listContainer.removeAllViews();
                messageView.setText("Coming Soon!!!");
                messageView.setGravity(Gravity.CENTER);
                messageView.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                listContainer.addView(messageView);
                progressBar.setVisibility(View.GONE);

                headerLayout.setVisibility(View.GONE);

            }
            else {
                // These lists run in parallel: index i in each belongs to element i of TOURMAS0.
                // Keys read with has() get "" when absent, so those lists keep the same length.
                ArrayList<String> bonanzaAds = new ArrayList<String>();

                ArrayList<String> add_disc = new ArrayList<String>();
                ArrayList<String> seatstatus = new ArrayList<String>();
                ArrayList<String> deal=new ArrayList<>();
                ArrayList<String> days= new ArrayList<>();
                ArrayList<String> tmdt1=new ArrayList<>();
                ArrayList<String> costday=new ArrayList<>();
                ArrayList<String> discday =new ArrayList<>();
                ArrayList<String> finCategories=new ArrayList<>();
                ArrayList<String> tourCode=new ArrayList<>();
                ArrayList<String> currency=new ArrayList<>();

                ArrayList<String> tmHub=new ArrayList<>();
                List<TourItem> itemList = new ArrayList<>();
                JSONObject finalObject = subArray.getJSONObject(0);
                MyLog.d("DATE_finalObject",String.valueOf(finalObject));

                TourItem toursItem = new TourItem();
                // Leaves the progress bar and the list as they were.
                if (!finalObject.has("generated_NETCOST")){
                    return;
                }
                if (!finalObject.has("TOURMAS0")){

                    recyclerView.setVisibility(View.GONE);
                    listContainer.setVisibility(View.VISIBLE);
                    listContainer.removeAllViews();

                    messageView.setText("Coming Soon!!!");
                    messageView.setGravity(Gravity.CENTER);
                    messageView.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                    listContainer.addView(messageView);
                    progressBar.setVisibility(View.GONE);

                    headerLayout.setVisibility(View.GONE);

                    return;
                }

                // Covers a TOURMAS0 sent as an empty string instead of an array.
                if (finalObject.get("TOURMAS0").equals("")){

                    recyclerView.setVisibility(View.GONE);
                    listContainer.setVisibility(View.VISIBLE);
                    listContainer.removeAllViews();

                    messageView.setText("Coming Soon!!!");
                    messageView.setGravity(Gravity.CENTER);
                    messageView.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                    listContainer.addView(messageView);
                    progressBar.setVisibility(View.GONE);

                    headerLayout.setVisibility(View.GONE);

                    return;
                }
                // Throws if TOURMAS0 is some other non-array value, which ends population through
                // the outer catch.
                JSONArray tmArray=finalObject.getJSONArray("TOURMAS0");
                Gson jsonSerializer = new Gson();
                // tourJson holds Gson's serialization of the JSONArray object and is passed on to
                // DatesAdapter.
                tourJson = jsonSerializer.toJson(tmArray);
                Log.i("TOURMASArray", tmArray.toString());
                if (finalObject.has("_id")) {
                    toursItem.setId(finalObject.getString("_id"));

                }
                if (finalObject.has("TOURCODE")) {
                    toursItem.setTourCode(finalObject.getString("TOURCODE"));

                }
                if (finalObject.has("TOURNAME")) {
                    toursItem.setTourName(finalObject.getString("TOURNAME"));

                }
                if (finalObject.has("tourzoneimages")) {
                    String mapUrl=finalObject.getString("tourzoneimages");
                    toursItem.setTourZoneImages(mapUrl.trim());
                }
                if (finalObject.has("generated_NETCOST")) {
                    toursItem.setGeneratedNetCost(finalObject.getString("generated_NETCOST"));

                }
                if (finalObject.has("generated_COST_2DAY")) {

                    toursItem.setGeneratedCost2Day(finalObject.getString("generated_COST_2DAY"));

                }
                if (finalObject.has("generated_DISC_2DAY")) {

                    toursItem.setGeneratedDisc2Day(finalObject.getString("generated_DISC_2DAY"));

                }
                if (finalObject.has("TOUR_DAYS")) {

                    toursItem.setTourDays(finalObject.getString("TOUR_DAYS"));

                }


                for (int i=0;i<tmArray.length();i++)
                {
                    JSONObject object = tmArray.getJSONObject(i);
                    if (object.has("bonanza_AD")) {

                        bonanzaAds.add(object.getString("bonanza_AD"));


                    } else {
                        bonanzaAds.add("");

                    }
                    if (object.has("additionalDiscount")) {

                        JSONObject addDisc = object.getJSONObject("additionalDiscount");


                        // Joins the discount name, the R.string.Rs text and the amount; for
                        // example, name "Early Bird" and amount "5000" give "Early Bird " + Rs
                        // text + "5000". A non-object additionalDiscount, or a missing name or
                        // amount, throws and ends population.
                        add_disc.add(addDisc.getString("name")+" "+getActivity().getResources().getString(R.string.Rs)+addDisc.getString("amount"));


                    } else {
                        add_disc.add("");

                    }
                    if (object.has("seatStatus")) {

                        seatstatus.add(object.getString("seatStatus"));


                    }
                    else {
                        seatstatus.add("");

                    }
                    if (object.has("LST_2DEAL")) {

                        deal.add(object.getString("LST_2DEAL"));

                    } else {
                        deal.add("");

                    }


                }

                for (int i=0;i<tmArray.length();i++)
                {
                    JSONObject object = tmArray.getJSONObject(i);
                    if (object.has("TM_DAYS")) {

                        days.add(object.getString("TM_DAYS"));


                    } else {
                        days.add("");

                    }
                }
                for (int i=0;i<tmArray.length();i++)
                {
                    JSONObject object = tmArray.getJSONObject(i);
                    if (object.has("currency")) {

                        currency.add(object.getString("currency"));


                    } else {
                        currency.add("");

                    }
                }


                   // These five loops call getString with no has() check, so one departure missing
                   // TM_DT1, COST_2DAY, DISC_2DAY, TM_FINCATG or TM_TCD throws. The outer catch
                   // then skips the adapter and the progress bar stays visible.
                   for (int i=0;i<tmArray.length();i++)
                   {

                       tmdt1.add(tmArray.getJSONObject(i).getString("TM_DT1"));

                   }

                   for (int i=0;i<tmArray.length();i++)
                   {

                       costday.add(tmArray.getJSONObject(i).getString("COST_2DAY"));



                   }
                   for (int i=0;i<tmArray.length();i++)
                   {

                       discday.add(tmArray.getJSONObject(i).getString("DISC_2DAY"));


                   }
                   for (int i=0;i<tmArray.length();i++)
                   {

                       finCategories.add(tmArray.getJSONObject(i).getString("TM_FINCATG"));


                   }

                   for (int i=0;i<tmArray.length();i++)
                   {

                       // This local list shadows the tourCode field inside the else branch.
                       tourCode.add(tmArray.getJSONObject(i).getString("TM_TCD"));


                   }

                   // a failure while reading hubs still lets the item be shown
                   try {
                       // If an element throws partway through, the catch below keeps the entries
                       // gathered so far, so tmHub can end up shorter than the other lists.
                       for (int i=0;i<tmArray.length();i++)
                       {
                           //hub name

                           JSONObject object = tmArray.getJSONObject(i);
                           if (object.has("TM_HUB")) {

                               tmHub.add(object.getString("TM_HUB"));


                           } else {
                               tmHub.add("");

                           }

                       }
                   } catch (Exception e){

                       e.printStackTrace();
                   }

                try {
                    // Throws when TOUR_ID is absent, and the catch below then skips setting the
                    // adapter.
                    toursItem.setTourId(finalObject.getString("TOUR_ID"));
                    toursItem.setTmDays(days);
                    toursItem.setBonanzaAd(bonanzaAds);
					toursItem.setAdditionalDiscount(add_disc);
                    toursItem.setSeatStatus(seatstatus);

                    toursItem.setLastDeal(deal);

                    toursItem.setTmDt1(tmdt1);

                    toursItem.setCost2Day(costday);
                    toursItem.setDisc2Day(discday);
                    toursItem.setFinCategory(finCategories);
                    toursItem.setTmTcd(tourCode);
                    toursItem.setTmHub(tmHub);
                    toursItem.setTmHub(tmHub);
                    toursItem.setCurrency(currency);

                    itemList.add(toursItem);
                    tours = itemList;
                    progressBar.setVisibility(View.GONE);
                    MyLog.i("tourID",tours.get(0).getTourId());
                    MyLog.i("tourCODE",tours.get(0).getTourCode());

                    // The adapter gets the one-item list, the "Pos" argument, the tour id,
                    // tourJson, the shared time zone, the tour type and the activity.
                    adapter = new DatesAdapter(itemList,position,tours.get(0).getTourId(),tourJson,timeZone,tourType,getActivity());
                    recyclerView.setAdapter(adapter);

                    headerLayout.setVisibility(View.VISIBLE);

                } catch (Exception e){

                    e.printStackTrace();
                }
            }

        }
        catch (Exception e){

            e.printStackTrace();

        }
    }




    /**
     * Shows a progress dialog and issues a GET tagged "Dates". Both callbacks and the catch below
     * dismiss the dialog. Only the success path caches anything.
     */
    public void fetchDates(String datesUrl){

        try {

            progressDialog = MyApplication.showProgressDialog(getActivity());
            new IOUtils().getCommonStringRequest(Constants.GET, "Dates", getActivity(), datesUrl, new IOUtils.VolleyCallback() {
                @Override
                public void onSuccess(String result) {


				     // populateDates catches its own exceptions, so a response that fails to
				     // display is still saved below.
				     populateDates(result);
                    if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.dismiss();


                    }

                    try {
                        MyLog.i("saved",result);
                        // The record links the raw response (code alias) to the field dateUrl
                        // (name alias), which NetworkClose reads back. The saved key is always the
                        // field, not the datesUrl parameter, though requestDates sets both to the
                        // same value.
                        realm.beginTransaction();

                        PackageRecord record = realm.createObject(PackageRecord.class);
                        record.setCodeAlias(result);
                        record.setNameAlias(dateUrl);
                        realm.commitTransaction();
                    }catch (Exception e){

                        e.printStackTrace();
                    }

                }
            }, new IOUtils.VolleyFailureCallback() {
                // A failed request only dismisses the dialog; the cached copy is read only when
                // NetworkClose runs.
                @Override
                public void onFailure(String result) {

                    if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.dismiss();

                    }

                }
            });

        }catch (Exception e){
            // Reached when starting the request itself throws, for example if getActivity()
            // returns null.
            MyLog.i(logTag,e.getMessage());

            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();

            }

        }
    }



    /**
     * Picks one of three base URLs from the tour type, and encodes only spaces as %20. For
     * example, "World Tours" with country "South Africa" and code "SA 01" gives
     * Constants.WorldDomesticDates + "South%20Africa/SA%2001". Any type other than the five named
     * ones uses EconomyDates, which adds "/" and the code with no country.
     */
    public void requestDates() {
        String linkDates;

        if (tourType.equals("World Tours") || tourType.equals("India Tours")|| tourType.equals("Best Deal")||tourType.equals("Group Tours")) {

            linkDates= Constants.WorldDomesticDates +countryName.replace(" ","%20")+"/"+tourCode.replace(" ","%20");

            // Set before the fetch so that the success callback and NetworkClose use this URL as
            // the cache key.
            dateUrl=linkDates;
            Log.i("datelink",linkDates);

            fetchDates(linkDates);

        } else if (tourType.equals("Speciality Tours")) {

            linkDates= Constants.SpecialityDates+countryName.replace(" ","%20")+"/"+tourCode.replace(" ","%20");


            dateUrl=linkDates;

            fetchDates(linkDates);


        } else {

            linkDates= Constants.EconomyDates+"/"+tourCode.replace(" ","%20");
            dateUrl=linkDates;

            Log.i("ECONOMYDATELINK",linkDates);

            fetchDates(linkDates);

        }
    }

    /**
     * Releases what onCreateView acquired. All steps share one try, so an exception in an earlier
     * step skips the later ones.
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

        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
