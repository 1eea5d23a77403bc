/*
 * Shows tour-leader testimonials fetched from a remote JSON endpoint in a vertical list. onCreate
 * sets up the toolbar and the list and registers a NetworkChangeReceiver for connectivity
 * broadcasts. Its NetworkOpen callback is the only caller of loadTestimonials here, and
 * NetworkClose shows a snackbar with a shortcut to Wi-Fi settings. loadTestimonials sends a GET
 * through IOUtils, parses the response array into Testimonial objects and installs a new
 * TestimonialsAdapter. The progress bar, the list and its holder sit in static fields that
 * onCreate must set before any callback uses them.
 */
package com.talvoro.kesaritourstravels.TourleaderTestimonials;

import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.provider.Settings;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talvoro.kesaritourstravels.R;
import com.talvoro.kesaritourstravels.network.NetworkChangeReceiver;
import com.talvoro.kesaritourstravels.network.NetworkUtils;
import com.talvoro.kesaritourstravels.network.SnackbarHelper;
import com.talvoro.kesaritourstravels.utils.Constants;
import com.talvoro.kesaritourstravels.utils.IOUtils;
import com.talvoro.kesaritourstravels.utils.MyLog;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class TourleaderTestimonialsActivity extends AppCompatActivity implements NetworkChangeReceiver.NetworkStateListener {

    private String logTag = getClass().getSimpleName();

    @Override
    public void NetworkClose() {
        try {
            // Availability is checked again before warning, so the snackbar appears only when the
            // connection is actually down.
            if (!NetworkUtils.isNetworkAvailable(this)) {
                SnackbarHelper.showSnackbar(
                        this,
                        "No internet access!",
                        "Settings",
                        recyclerHolder,
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The action opens the system Wi-Fi settings screen.
                                TourleaderTestimonialsActivity.this.startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
                            }
                        }
                );
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void NetworkOpen() {
        try {
            // Every NetworkOpen reloads from scratch, replacing the list and the adapter rather
            // than adding to them.
            loadTestimonials();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * These fields are static, so the views are shared by all instances and hold whichever ones
     * the latest onCreate set.
     */
    private static ProgressBar progressBar;
    private static RecyclerView recyclerView;
    private static RelativeLayout recyclerHolder;
    private TestimonialsAdapter adapter;
    private List<Testimonial> testimonials;
    private LinearLayoutManager layoutManager;

    private NetworkChangeReceiver networkReceiver;

    public TourleaderTestimonialsActivity() {
    }

    public void loadTestimonials() {
        try {
            String url = "https://login.travelco.example/route/rsData/view_schema_wrapper_collection_data/tourleader_testimonials";
            MyLog.i(logTag + "link@@", url);

            IOUtils ioUtils = new IOUtils();
            // Constants.GET selects the request method, and a successful body is parsed below as a
            // JSON array of objects.
            ioUtils.getCommonStringRequest(
                    Constants.GET,
                    "getTourLeaderTestimonialsList",
                    this,
                    url,
                    new IOUtils.VolleyCallback() {
                        @Override
                        public void onSuccess(String result) {
                            try {
                                // The spinner is hidden first so it goes away even if parsing
                                // below throws, and the catch hides it as well.
                                progressBar.setVisibility(View.GONE);
                                MyLog.i(logTag + "###########", result);
                                JSONArray jsonArray = new JSONArray(result);
                                int jsonArraylength = jsonArray.length();
                                // A new list per response keeps repeated loads from duplicating
                                // entries.
                                testimonials = new ArrayList<>();

                                for (int i = 0; i < jsonArraylength; i++) {
                                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                                    Testimonial testimonial = new Testimonial();

                                    // Each missing key becomes "", so the adapter never sees null.
                                    // For example, {"title":"A"} yields title "A" and four empty
                                    // fields, and the empty photo path gives the placeholder
                                    // image.
                                    if (jsonObject.has("title")) {
                                        testimonial.setTitle(jsonObject.getString("title"));
                                    } else {
                                        testimonial.setTitle("");
                                    }

                                    if (jsonObject.has("subtitle")) {
                                        testimonial.setSubtitle(jsonObject.getString("subtitle"));
                                    } else {
                                        testimonial.setSubtitle("");
                                    }

                                    if (jsonObject.has("tourleader_name")) {
                                        testimonial.setTourleaderName(jsonObject.getString("tourleader_name"));
                                    } else {
                                        testimonial.setTourleaderName("");
                                    }

                                    if (jsonObject.has("tourleader_photo")) {
                                        testimonial.setTourleaderPhoto(jsonObject.getString("tourleader_photo"));
                                    } else {
                                        testimonial.setTourleaderPhoto("");
                                    }

                                    if (jsonObject.has("testimonials")) {
                                        testimonial.setTestimonials(jsonObject.getString("testimonials"));
                                    } else {
                                        testimonial.setTestimonials("");
                                    }

                                    testimonials.add(testimonial);
                                }

                                // A fresh adapter is built over the new list and swapped onto the
                                // RecyclerView.
                                adapter = new TestimonialsAdapter(testimonials, TourleaderTestimonialsActivity.this);
                                recyclerView.setAdapter(adapter);
                                adapter.notifyDataSetChanged();
                            } catch (Exception e) {
                                e.printStackTrace();
                                progressBar.setVisibility(View.GONE);
                            }
                        }
                    },
                    new IOUtils.VolleyFailureCallback() {
                        @Override
                        public void onFailure(String error) {
                            MyLog.i(logTag, error.toString());
                            // On failure only the spinner is hidden, and the list keeps whatever
                            // it showed before.
                            progressBar.setVisibility(View.GONE);
                        }
                    });
        } catch (Exception e) {
            // Errors raised while building the request are only logged.
            MyLog.i(logTag, e.getMessage());
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            setContentView(R.layout.activity_tourleader_testimonials);

            Toolbar myToolbar = findViewById(R.id.toolbar);
            setSupportActionBar(myToolbar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            setTitle("एक अविस्मरणीय अनुभव");

            networkReceiver = new NetworkChangeReceiver(this);
            // This pairs with unregisterReceiver in onDestroy, and connectivity changes reach
            // NetworkOpen and NetworkClose through this receiver.
            registerReceiver(networkReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));

            progressBar = findViewById(R.id.progressBar);
            recyclerView = findViewById(R.id.recyclerview);
            recyclerHolder = findViewById(R.id.relativelay_reclview);

            layoutManager = new LinearLayoutManager(this);
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            recyclerView.setLayoutManager(layoutManager);
            // Changes to row content do not resize the RecyclerView itself, which lets it skip a
            // relayout when the adapter changes.
            recyclerView.setHasFixedSize(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        try {
            // If onCreate failed before registering the receiver, unregisterReceiver throws and
            // the catch absorbs it.
            super.onDestroy();

            // Unregister network broadcast receiver
            unregisterReceiver(networkReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        try {
            // The home id is the up arrow enabled in onCreate. Finishing closes the screen, and
            // the superclass result is still returned.
            if (item.getItemId() == android.R.id.home) {
                // home/up button pressed
                finish();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return super.onOptionsItemSelected(item);
    }
}
