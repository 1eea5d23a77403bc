/*
 * Shows the signed-in user's bookings. onCreate sets up the toolbar and list, then
 * getBookingDetail sends a GET request behind a progress dialog. Its success callback passes the
 * body to getBookingDetailsResponse, which fills the RecyclerView through
 * BookingListRecycler_Adapter, or shows a centred "Data not available!" message in the overlay
 * layout when the data array is empty. The gson, bookingHistory and relativelay_reclview fields
 * must be set in onCreate before the request returns, because the response handler uses all three.
 */
package com.talvoro.kesaritourstravels.newLogin.BookingDetails;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talvoro.kesaritourstravels.R;
import com.talvoro.kesaritourstravels.network.MyApplication;
import com.talvoro.kesaritourstravels.utils.Constants;
import com.talvoro.kesaritourstravels.utils.IOUtils;
import com.talvoro.kesaritourstravels.utils.MyLog;

import com.google.gson.Gson;

import org.json.JSONObject;

public class BookingDetailsActivity extends AppCompatActivity {


    /**
     * Log tag from the runtime class name, so a subclass logs under its own name.
     */
    private String TAG = getClass().getSimpleName();
    NestedScrollView ScrollHolder;
    private RecyclerView bookingHistory;
    public RecyclerView.Adapter adapter1;
    private LinearLayoutManager linearLayoutManager1;
    public Gson gson;
    private RelativeLayout relativelay_reclview;
    /**
     * Shared between getBookingDetail and its callbacks; every path that ends the request
     * dismisses it.
     */
    Dialog dialogLoader;
    /**
     * Replaced by each non-empty response; the adapter receives its data list.
     */
    BookingPOJO bookingDetailsResponse;
    /**
     * Leaves this logged-in screen on the "LOGOUT" broadcast that MyFirebaseMessagingService sends.
     */
    private final BroadcastReceiver logoutReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            finish();
        }
    };

    /**
     * Shows the loader, then hands the request to IOUtils with the label "Booking Details". On
     * success the loader closes before parsing, so a parse error cannot leave it on screen. On
     * failure the loader only closes and the list keeps whatever it showed before.
     */
    public void getBookingDetail(String bookurl) {

        try {
            dialogLoader = MyApplication.showProgressDialog(this);


            new IOUtils().getCommonStringRequest(Constants.GET, "Booking Details", this, bookurl, new IOUtils.VolleyCallback() {
                @Override
                public void onSuccess(String response) {
                    try {
                        // The dialog may already be gone, for example after the activity was
                        // closed, so it is dismissed only while showing.
                        if (dialogLoader != null && dialogLoader.isShowing()) {
                            dialogLoader.dismiss();
                        }
                        getBookingDetailsResponse(response);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }, new IOUtils.VolleyFailureCallback() {
                @Override
                public void onFailure(String volleyError) {
                    try {
                        if (dialogLoader != null && dialogLoader.isShowing()) {
                            dialogLoader.dismiss();
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });




        } catch (Exception e) {
            // Setting up the request can throw before any callback runs; the loader is closed here
            // so it does not stay up.
            MyLog.i(TAG, e.getMessage());
            if (dialogLoader != null && dialogLoader.isShowing()) {
                dialogLoader.dismiss();
            }
        }
    }

    /**
     * Does nothing when the response has no "data" key. If "data" is not an array, getJSONArray
     * throws and the error is only logged, so the screen is left as it was.
     */
    public void getBookingDetailsResponse(String response) {
        try {
            JSONObject jobj = new JSONObject(response);

            // Created on every call but added to the layout only when the array is empty.
            TextView tvNdfound = new TextView(BookingDetailsActivity.this);

            if (jobj.has("data")) {


                // Detects an empty array by its text form; for example {"data":[]} gives "[]".
                if (jobj.getJSONArray("data").toString().equalsIgnoreCase("[]")) {

                    bookingHistory.setVisibility(View.GONE);

                    relativelay_reclview.setVisibility(View.VISIBLE);
                    // Clears any earlier message so repeated loads do not stack one TextView on
                    // another.
                    relativelay_reclview.removeAllViews();

                    tvNdfound.setText("Data not available!");
                    tvNdfound.setGravity(Gravity.CENTER_VERTICAL | Gravity.CENTER_HORIZONTAL);
                    tvNdfound.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
                    relativelay_reclview.addView(tvNdfound);
                } else {
                    bookingHistory.setVisibility(View.VISIBLE);
                    relativelay_reclview.setVisibility(View.GONE);

                    // Parses the whole body a second time, now into the typed model whose getData
                    // list feeds the adapter.
                    bookingDetailsResponse = gson.fromJson(response.toString(), BookingPOJO.class);

                    adapter1 = new BookingListRecycler_Adapter(bookingDetailsResponse.getData(), this);
                    bookingHistory.setAdapter(adapter1);
                    adapter1.notifyDataSetChanged();
                }

            }
        } catch (Exception e) {
            // Any JSON or Gson error ends here and is only logged.
            MyLog.i("BookingListActivity", e.getMessage());

        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        try {
            // The layout must be set before any findViewById call below returns a view.
            setContentView(R.layout.activity_booking_details);
            // From Android 13 a receiver of the app's own broadcast is registered as not exported.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                registerReceiver(logoutReceiver, new IntentFilter("LOGOUT"), Context.RECEIVER_NOT_EXPORTED);
            } else {
                registerReceiver(logoutReceiver, new IntentFilter("LOGOUT"));
            }
            Toolbar myToolbar = findViewById(R.id.toolbar);

            setSupportActionBar(myToolbar);
            // The action bar exists here because the toolbar was just set as the support action
            // bar.
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle("My Bookings");

            // Created before the request starts because the response handler uses it.
            gson = new Gson();
            bookingHistory = findViewById(R.id.bookingHistory);
            relativelay_reclview = findViewById(R.id.relativelay_reclview);

            bookingHistory.setFocusable(false);
            bookingHistory.setHasFixedSize(true);
            linearLayoutManager1 = new LinearLayoutManager(this);
            linearLayoutManager1.setAutoMeasureEnabled(true);
            linearLayoutManager1.setOrientation(LinearLayoutManager.VERTICAL);
            bookingHistory.setLayoutManager(linearLayoutManager1);
            // Lets the list scroll together with its parent instead of on its own.
            bookingHistory.setNestedScrollingEnabled(false);


            // Runs last, once the views and gson are ready for the callback.
            getBookingDetail(Constants.BookingHistoryList);


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate.
        unregisterReceiver(logoutReceiver);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow closes the screen; super is still called for every item.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

}
