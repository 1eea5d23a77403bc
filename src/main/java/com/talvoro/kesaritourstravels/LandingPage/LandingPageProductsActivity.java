/*
 * Shows a list of tours that arrives as a JSON array string in the "JSONDATA" extra, titled by the
 * "title" extra. onCreate wraps the array under "tourcodes", parses it with Gson into a TourGroup
 * and hands its tour list to a TourAdapter. Tapping a row writes that tour's code, id, name, type
 * and zone through Navigation.tourSelectionEditor, then opens TourDetail. A NetworkChangeReceiver
 * is registered in onCreate and unregistered in onDestroy; its NetworkClose callback shows a
 * snackbar linking to Wi-Fi settings.
 */
package com.talvoro.kesaritourstravels.LandingPage;

import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.provider.Settings;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.talvoro.kesaritourstravels.Navigation;
import com.talvoro.kesaritourstravels.R;
import com.talvoro.kesaritourstravels.RecyclerItemClickListener;
import com.talvoro.kesaritourstravels.TourDetail;
import com.talvoro.kesaritourstravels.network.NetworkChangeReceiver;
import com.talvoro.kesaritourstravels.network.NetworkUtils;
import com.talvoro.kesaritourstravels.network.SnackbarHelper;
import com.talvoro.kesaritourstravels.utils.MyLog;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LandingPageProductsActivity extends AppCompatActivity implements NetworkChangeReceiver.NetworkStateListener {
    @Override
    public void NetworkOpen() {

    }

    @Override
    public void NetworkClose() {

        // Availability is rechecked here, so the snackbar appears only if the network is down when
        // the callback runs; its action opens the system Wi-Fi settings.
        if(!NetworkUtils.isNetworkAvailable(this)){
            SnackbarHelper.showSnackbar(LandingPageProductsActivity.this, "No internet access",
                    "Settings", coordinatorLayout, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
                        }
                    });
        }
    }

    private NetworkChangeReceiver networkReceiver;

    private String TAG = LandingPageProductsActivity.class.getSimpleName();


    RecyclerView recyclerView;
    LinearLayoutManager layoutManager;
    Gson gson;
    TourAdapter adapter;
    String jsonData="";
    TourGroup landingPage;
    JSONObject requestJson;
    ProgressBar progressBar;
    CoordinatorLayout coordinatorLayout;
    private String subTourCode = "";
    private String tourId="";
    private String tourName="";
    private String subTourType="";
    private String subTourCodeCountry="";
    private String title = "";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_landing_page_products);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        gson = new Gson();

        // The receiver calls back into this activity as its NetworkStateListener. It must be
        // unregistered in onDestroy, so keep these two lifecycle calls paired.
        networkReceiver = new NetworkChangeReceiver(this);
        registerReceiver(networkReceiver,
                new IntentFilter(
                        ConnectivityManager.CONNECTIVITY_ACTION));

        // The extra must hold a JSON array of tour objects; it is wrapped and parsed further
        // below.
        jsonData = getIntent().getStringExtra("JSONDATA");

        title = getIntent().getStringExtra("title");
        setTitle(title);

        MyLog.i("JSONDATA",jsonData);
        gson = new Gson();
        progressBar = findViewById(R.id.tourProgressBar);
        // The tours come from the intent rather than from a request, so the progress bar stays
        // hidden.
        progressBar.setVisibility(View.GONE);


        recyclerView = findViewById(R.id.rec_ReView);
        recyclerView.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);

        coordinatorLayout = findViewById(R.id.coordinatorLayout);
        // Clicks read from adapter.getDataSet(), which has the same order as the displayed list,
        // so the position indexes the tapped tour. The adapter is set at the end of onCreate,
        // before any row can be tapped.
        recyclerView.addOnItemTouchListener(new RecyclerItemClickListener(getApplicationContext(), new RecyclerItemClickListener.OnItemClickListener() {
            @Override public void onItemClick(View view, int position) {
                Intent intent = new Intent(LandingPageProductsActivity.this, TourDetail.class);
                // Each toString call here needs its field to be non-null on the tapped tour.
                subTourCode = adapter.getDataSet().get(position).getTourCode().toString();

                tourId = adapter.getDataSet().get(position).getDocumentId().toString();
                tourName=adapter.getDataSet().get(position).getTourName().toString();
                subTourType=adapter.getDataSet().get(position).getTourId().toString();
                subTourCodeCountry=adapter.getDataSet().get(position).getTmZone().toString();
                // TOUR_ID holds a one-letter type: "D" becomes "India Tours", "I" becomes "World
                // Tours", and any other value is stored unchanged.
                if(subTourType.equalsIgnoreCase("D")){
                    subTourType="India Tours";
                }
                else if(subTourType.equalsIgnoreCase("I")){
                    subTourType="World Tours";
                }
                Navigation.tourSelectionEditor.putString("SubTourCode", subTourCode);
                Navigation.tourSelectionEditor.putString("SubTourType", subTourType);

                Navigation.tourSelectionEditor.putString("TourId",tourId);
                Navigation.tourSelectionEditor.putString("TourName",tourName);
                Navigation.tourSelectionEditor.putInt("Pos",position);

                if(subTourType.equals("Economy Tours"))
                {
                    intent.putExtra("TourName",adapter.getDataSet().get(position).getTourName().toString());
                    Navigation.tourSelectionEditor.putString("TourName",adapter.getDataSet().get(position).getTourName().toString());

                }
                else
                {
                    intent.putExtra("SubTourCodeCountry", subTourCodeCountry);
                    Navigation.tourSelectionEditor.putString("SubTourCodeCountry", subTourCodeCountry);

                }

                // commit writes synchronously, so the values are stored before TourDetail starts.
                Navigation.tourSelectionEditor.commit();

                startActivity(intent);

               finishActivity(2);
            }
        }));


        // Builds {"tourcodes": [...], "title": ...} to match TourGroup's serialized names. If
        // jsonData is not a JSON array, the exception is only printed and no tourcodes key is
        // added.
        try
        {
            requestJson=new JSONObject();
            JSONArray jsonArray = new JSONArray(jsonData);
            requestJson.put("tourcodes", jsonArray);
            requestJson.put("title",title);

        }
        catch (JSONException jse)
        {
            jse.printStackTrace();
        }
        // Gson maps each element of tourcodes to a TourItem; TourAdapter then copies that list.
        landingPage=gson.fromJson(requestJson.toString(),TourGroup.class);
        progressBar.setVisibility(View.GONE);
        adapter = new TourAdapter(landingPage.getTourcodes(), LandingPageProductsActivity.this);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        /* Unregister broadcast listener */
        unregisterReceiver(networkReceiver);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The toolbar's up arrow closes this screen.
        if(id == android.R.id.home){
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

}
