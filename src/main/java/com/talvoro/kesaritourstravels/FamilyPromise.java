/*
 * Shows the "About us" screen, which has a fixed promise text and a vertical list of awards read
 * from the bundled asset "awards". In onCreate the views are found and the list's layout manager
 * is set, and only then is the static loadAwards called. loadAwards reads the asset as UTF-8, maps
 * it with Gson onto AwardsResponse and attaches an AwardsAdapter to the static awardRecycler
 * field. A network receiver is registered in onCreate and unregistered in onDestroy. When it
 * reports a lost connection, NetworkClose shows a snackbar whose Settings action opens Wi-Fi
 * settings.
 */
package com.talvoro.kesaritourstravels;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.provider.Settings;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talvoro.kesaritourstravels.a.AwardsAdapter;
import com.talvoro.kesaritourstravels.a.AwardsResponse;
import com.talvoro.kesaritourstravels.network.NetworkChangeReceiver;
import com.talvoro.kesaritourstravels.network.NetworkUtils;
import com.talvoro.kesaritourstravels.network.SnackbarHelper;
import com.talvoro.kesaritourstravels.utils.MyLog;

import com.google.gson.Gson;

import java.io.IOException;
import java.io.InputStream;

import org.json.JSONObject;

public class FamilyPromise extends AppCompatActivity implements NetworkChangeReceiver.NetworkStateListener {
    private NetworkChangeReceiver networkReceiver;
    CoordinatorLayout coordinatorLayout;
    /**
     * These views, the context and the JSON text are static, so every instance of this screen
     * shares them, and the static loadAwards reaches the list only through awardRecycler.
     */
    private static NestedScrollView expenseScrollView;
    private static RecyclerView awardRecycler;
    private static Context appContext;
    private static String awardsJson;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_familypromise);
        // Registers BroadcastReceiver to track network connection changes.
        networkReceiver = new NetworkChangeReceiver(this);
        registerReceiver(networkReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        expenseScrollView = findViewById(R.id.expenseNestedScrollView);
        // Starts the page at its top.
        expenseScrollView.scrollTo(0, 0);
        coordinatorLayout = findViewById(R.id.coordinatorLayout);
        awardRecycler = findViewById(R.id.awardRecyclerView);
        TextView txtHeader = findViewById(R.id.awardsHeader);
        // The list sits inside the nested scroll view, so with its own nested scrolling off the
        // whole page scrolls as one piece.
        awardRecycler.setNestedScrollingEnabled(false);
        Toolbar mToolbar = findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle("About us");

        LinearLayoutManager awardsLayoutManager = new LinearLayoutManager(appContext);
        awardsLayoutManager.setOrientation(RecyclerView.VERTICAL);
        awardRecycler.setLayoutManager(awardsLayoutManager);

        // Must run after awardRecycler and its layout manager are set above, because loadAwards
        // attaches the adapter to that static field.
        loadAwards(this);
        TextView promiseTxt = findViewById(R.id.promiseTxt);
        promiseTxt.setText("Meridian means honesty, fair dealing & complete guest satisfaction. Thus, as a Tour Operator, we ensure working tirelessly to meet and outstrip our guest's expectation in an enjoyable and responsible way.\n" +
                "\n" +
                "With 37 wonderful years, we have focused on spreading happiness with world class Quality, Efficiency and Reliability. We have taken care that our guests get relaxing hotel rooms, sumptuous meals, expert Tour Leaders, safe travels and complete comfort. With an ample of Tour choices both Domestic & International, we ensure guests get the most of their taste, requirement and budget. So Hurry up & book a Holiday with Meridian.\n" +
                "\n" +
                "Yours Sincerely,\n" +
                "Meridian Family");

        appContext = this;
    }

    @Override
    public void NetworkOpen() {

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the registration in onCreate, so the receiver stops getting connectivity
        // broadcasts once the activity is destroyed.
        unregisterReceiver(networkReceiver);
    }

    // Reads the bundled awards JSON asset and fills the awards list with it.
    public static String loadAwards(final Context context) {

        // Cleared first so that a failed read leaves null here rather than the text from an
        // earlier call.
        awardsJson = null;
        try {
            InputStream is = context.getAssets().open("awards");
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            awardsJson = new String(buffer, "UTF-8");
            MyLog.d("loadJSONFromAsset", awardsJson.toString());
        } catch (IOException ex) {
            ex.printStackTrace();
            return null;
        }
        try {
            // This parse only feeds the log line. Invalid JSON throws here, the catch below skips
            // the adapter, and the raw text is still returned.
            JSONObject jsonObject = new JSONObject(awardsJson);
            MyLog.d("jsonObject", jsonObject.toString());

            Gson gson = new Gson();
            // Gson maps the same text onto AwardsResponse, and its getResults list becomes the
            // adapter's data.
            AwardsResponse myResponse = gson.fromJson(awardsJson, AwardsResponse.class);
            AwardsAdapter awardsAdapter = new AwardsAdapter(myResponse.getResults(), context);
            awardRecycler.setAdapter(awardsAdapter);
            awardsAdapter.notifyDataSetChanged();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // Returns the raw text whenever the asset was read, whether or not the list was filled.
        return awardsJson;
    }

    @Override
    public void NetworkClose() {
        // Availability is checked again when the callback arrives, so the snackbar appears only if
        // no network is reachable at that moment.
        if (!NetworkUtils.isNetworkAvailable(this)) {
            SnackbarHelper.showSnackbar(this, "No internet access", "Settings", coordinatorLayout, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Takes the user to the system Wi-Fi settings screen.
                    startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
                }
            });
        }
    }

}
