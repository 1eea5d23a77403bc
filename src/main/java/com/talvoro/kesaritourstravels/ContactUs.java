/*
 * Shows contact information: a fixed address text, a map marker at preset coordinates, contact
 * rows that open the dialer, an email app or a messaging app, and a list of branches fetched from
 * the network. onCreate wires the views, starts the asynchronous map load that ends in onMapReady,
 * and calls loadBranches. showBranches then parses the string result with Gson into the
 * RecyclerView adapter. The connectivity receiver registered in onCreate hides the branch section
 * through NetworkClose and shows it again through NetworkOpen, and onDestroy unregisters it.
 */
package com.talvoro.kesaritourstravels;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.gson.Gson;
import com.talvoro.kesaritourstravels.AllBranches.BranchListRecycler_Adapter;
import com.talvoro.kesaritourstravels.AllBranches.BranchMainPOJO;
import com.talvoro.kesaritourstravels.network.NetworkChangeReceiver;
import com.talvoro.kesaritourstravels.network.NetworkUtils;
import com.talvoro.kesaritourstravels.network.SnackbarHelper;
import com.talvoro.kesaritourstravels.utils.Constants;
import com.talvoro.kesaritourstravels.utils.IOUtils;
import com.talvoro.kesaritourstravels.utils.MyLog;

import org.json.JSONArray;
import org.json.JSONObject;

public class ContactUs extends AppCompatActivity implements NetworkChangeReceiver.NetworkStateListener, OnMapReadyCallback  {

    private TextView addressView, telView, tollFreeView, smsView, emailView;
    public LinearLayoutManager layoutManager;
    public RecyclerView recyclerView;
    public RecyclerView.Adapter branchAdapter;
    private Context context;
    public Gson jsonParser;
    private BranchMainPOJO branchData;
    private NetworkChangeReceiver connectivityReceiver;
    CoordinatorLayout coordinatorLayout;
    NestedScrollView scrollView;
    LinearLayout contentLayout;

    /**
     * The point used for both the marker and the camera centre in onMapReady.
     */
    private double latitude = 19.034937, longitude =72.842513;

    /**
     * Requires a SupportMapFragment with id map in the layout; getMapAsync later calls onMapReady
     * on this activity.
     */
    private void initMap() {

        SupportMapFragment fm = (SupportMapFragment) getSupportFragmentManager()
                .findFragmentById(R.id.map);
        fm.getMapAsync(this);
    }

    /**
     * The branch section is hidden whenever this callback fires. The snackbar with its Wi-Fi
     * settings action appears only when NetworkUtils reports no network.
     */
    @Override
    public void NetworkClose() {

        contentLayout.setVisibility(View.GONE);
        if (!NetworkUtils.isNetworkAvailable(this))
            SnackbarHelper.showSnackbar(this, "No internet access", "Settings", coordinatorLayout, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
                }
            });
    }

    @Override
    public void NetworkOpen() {
        contentLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {

        // Adds a single titled marker, then centres the camera on the same point at zoom 15.
        MarkerOptions markerOptions = new MarkerOptions();
        markerOptions.position(new LatLng(latitude, longitude));
        markerOptions.title("Sunrise Holidays Group");
        googleMap.addMarker(markerOptions);

        googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(latitude,longitude),15));

    }

      /**
       * Issues a GET for the branch list through IOUtils under the tag BranchList. A successful
       * body goes straight to showBranches, while a failure leaves the current list as it was.
       */
      public void loadBranches(Context context){

        String urls = "";
        try {

            urls = Constants.BranchList;
            MyLog.d("url", urls);
            new IOUtils().getCommonStringRequest(Constants.GET,"BranchList", context, urls, new IOUtils.VolleyCallback() {
                @Override
                public void onSuccess(String result) {
                    MyLog.d("BranchListActivity", result);
                    showBranches(result);
                }
            }, new IOUtils.VolleyFailureCallback() {
                @Override
                public void onFailure(String error) {

                }
            });

        } catch (Exception e) {
            MyLog.i("BranchListActivity", e.getMessage());

        }
    }
    /**
     * The response is a bare JSON array, so it is wrapped as an object under "data" to fit
     * BranchMainPOJO. For example, [{…},{…}] becomes {"data":[{…},{…}]}, and getData yields the
     * two entries. Depends on jsonParser from onCreate; a parse error is only logged.
     */
    public void showBranches(String data) {

        try {

            //1st convert data to jsonObject with heading data[]
            JSONObject JOBJ = new JSONObject();
            JSONArray jsonArray = new JSONArray(data);
            JOBJ.put("data", jsonArray);

            MyLog.i("BranchListActivityDATA", JOBJ.toString());
            branchData = jsonParser.fromJson(JOBJ.toString(), BranchMainPOJO.class);

            // A new adapter replaces the previous one on each successful load.
            branchAdapter = new BranchListRecycler_Adapter(branchData.getData(), ContactUs.this);
            recyclerView.setAdapter(branchAdapter);
            branchAdapter.notifyDataSetChanged();

        } catch (Exception e) {
            MyLog.i("BranchListActivity", e.getMessage());

        }

    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_contactus);
        // Start for toolbar
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        //get application Context
        context = getApplicationContext();
        // Must exist before loadBranches at the end of onCreate, because showBranches uses it.
        jsonParser = new Gson();

        connectivityReceiver = new NetworkChangeReceiver(this);
        registerReceiver(connectivityReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));

        scrollView = findViewById(R.id.mapScroll);
        // end for toolbar
        contentLayout = findViewById(R.id.branchHolder);

        coordinatorLayout = findViewById(R.id.coordinatorLayout);

        addressView = findViewById(R.id.address);
        telView = findViewById(R.id.telContact);
        TextView faxView = findViewById(R.id.faxContact);
        tollFreeView = findViewById(R.id.tollfreeContact);
        smsView = findViewById(R.id.smsContact);
        emailView = findViewById(R.id.emailTv);

        String address = "Sunrise Holidays Company\n" +
                "12, Example Street, Sample Town,\n" +
                "Sample City - 000000.\n" +
                "CIN No : U00000XX0000XXX000000\n" +
                "Office hours : Mon to Sat -10a.m to 7p.m, Sunday closed.";

        addressView.setText(address);
        initMap();

        tollFreeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // ACTION_DIAL only fills in the number in the dialer, so unlike ACTION_CALL it
                // needs no CALL_PHONE permission.
                Intent callIntent = new Intent(Intent.ACTION_DIAL);
                callIntent.setData(Uri.parse("tel:1800555010"));
                // Started from the application context, so it needs its own task
                callIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(callIntent);
            }
        });

        emailView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                String email = "holiday@sunrise-holidays.example";
                // SENDTO with a mailto: URI limits the chooser to apps that handle email
                // addresses.
                Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + email));
                startActivity(Intent.createChooser(intent, "Chooser Title"));
            }
        });

        smsView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // ACTION_VIEW on an sms: URI opens a messaging app addressed to that number.
                Intent sendIntent = new Intent(Intent.ACTION_VIEW);
                sendIntent.setData(Uri.parse("sms:"+ "5550100123"));
                sendIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(sendIntent);
            }
        });

        telView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent = new Intent(Intent.ACTION_DIAL);
                intent.setData(Uri.parse("tel:" +"915550100200"));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        });


        ImageView transparentImageView = findViewById(R.id.transparent_image);

        transparentImageView.setOnTouchListener(new ImageView.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent ev) {
                // Keep the scroll view from taking touches while the map is dragged.

                int action = ev.getAction();
                switch (action) {
                    case MotionEvent.ACTION_DOWN:
                    case MotionEvent.ACTION_MOVE:
                        scrollView.requestDisallowInterceptTouchEvent(true);
                        return false;

                    case MotionEvent.ACTION_UP:
                        scrollView.requestDisallowInterceptTouchEvent(false);
                        return true;

                    default:
                        return true;
                }
            }
        });

        // Start for RecycleView components
        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setHasFixedSize(true);

        // use a linear layout manager
        layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        // Nested scrolling is off so the outer NestedScrollView scrolls the list together with the
        // rest of the page.
        recyclerView.setNestedScrollingEnabled(false);

        // Passes the activity itself as the request context.
        loadBranches(this);

    }

    /**
     * Pairs with the registerReceiver call in onCreate.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(connectivityReceiver);
    }

    /**
     * The Up arrow finishes the screen; with no break, the superclass call still runs afterwards.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem it)
    {
        switch (it.getItemId())
        {
            case android.R.id.home:

                finish(); //Exit to the main activity.
        }

        return super.onOptionsItemSelected(it);
    }
}
