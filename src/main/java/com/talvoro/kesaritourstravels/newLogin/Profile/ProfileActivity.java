/*
 * Shows the signed-in user's name, phone number and email on a profile screen. onCreate binds the
 * views and registers logoutReceiver, then calls getProfileDetail, which shows a progress dialog
 * and issues a GET through IOUtils. The success callback hides the dialog and passes the body to
 * getProfileResponse, which parses it into ProfileResponse with the gson field and fills the
 * inputs and buttons. The failure callback only hides the dialog. onDestroy unregisters the
 * receiver that onCreate registered, so the two must stay paired.
 */
package com.talvoro.kesaritourstravels.newLogin.Profile;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.gson.Gson;
import com.talvoro.kesaritourstravels.R;
import com.talvoro.kesaritourstravels.network.MyApplication;
import com.talvoro.kesaritourstravels.utils.Constants;
import com.talvoro.kesaritourstravels.utils.IOUtils;
import com.talvoro.kesaritourstravels.utils.MyLog;

import mehdi.sakout.fancybuttons.FancyButton;

public class ProfileActivity extends AppCompatActivity {

    ProfileResponse profileResponse;
    /**
     * Used when the request cannot be set up; getProfileResponse logs under a fixed name instead.
     */
    private String TAG = getClass().getSimpleName();
    public Gson gson;
    EditText first_name, last_name;
    TextView phoneNumber, email;
    FancyButton verifyMobile, verifyEmail;
    Dialog dialogLoader;
    /**
     * Leaves this logged-in screen on the "LOGOUT" broadcast that MyFirebaseMessagingService sends.
     */
    private final BroadcastReceiver logoutReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            finish();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // getSupportActionBar is non-null here because the toolbar was just installed. Enabling
        // home-as-up makes the arrow reach onOptionsItemSelected as android.R.id.home.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("My Profile");

        first_name = findViewById(R.id.first_name);
        last_name = findViewById(R.id.last_name);
        phoneNumber = findViewById(R.id.phoneNumber);
        email = findViewById(R.id.email);

        verifyMobile = findViewById(R.id.verifyMobile);
        verifyEmail = findViewById(R.id.verifyEmail);
        // Created before the request is sent, because getProfileResponse needs it when the
        // response arrives.
        gson = new Gson();
        // From Android 13 a receiver of the app's own broadcast is registered as not exported.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(logoutReceiver, new IntentFilter("LOGOUT"), Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(logoutReceiver, new IntentFilter("LOGOUT"));
        }

        // Runs after the views are bound, so the success callback has them to fill.
        getProfileDetail(Constants.ProfileDetails);

    }

    public void getProfileDetail(String url) {
        try {
            // Kept in a field so the success, failure and exception paths can each dismiss it.
            // Each path checks isShowing first.
            dialogLoader = MyApplication.showProgressDialog(this);

            IOUtils ioUtils = new IOUtils();
            ioUtils.getCommonStringRequest(Constants.GET, "Profile Details", this, url, new IOUtils.VolleyCallback() {
                @Override
                public void onSuccess(String responseString) {

                    if (dialogLoader != null && dialogLoader.isShowing()) {
                        dialogLoader.dismiss();
                    }

                    getProfileResponse(responseString);

                }
            }, new IOUtils.VolleyFailureCallback() {
                @Override
                public void onFailure(String error) {

                    if (dialogLoader != null && dialogLoader.isShowing()) {
                        dialogLoader.dismiss();
                    }

                }
            });
        } catch (Exception e) {
            // If setting up the request throws, the message is logged and the dialog is dismissed
            // so it does not stay on screen.
            MyLog.i(TAG, e.getMessage());
            if (dialogLoader != null && dialogLoader.isShowing()) {
                dialogLoader.dismiss();
            }
        }

    }


    public void getProfileResponse(String responseBody) {
        try {
            // A body that does not parse, or that has no data object, throws inside this try. The
            // exception is logged and the fields keep their current text.
            profileResponse = gson.fromJson(responseBody.toString(), ProfileResponse.class);
            first_name.setText(profileResponse.getData().getFirstName());
            last_name.setText(profileResponse.getData().getLastName());
            // The phone number and email become the text of the verify buttons, not of the
            // phoneNumber and email views.
            verifyMobile.setText(profileResponse.getData().getPhoneNumber());
            verifyEmail.setText(profileResponse.getData().getEmail());
            profileResponse.getData().isCheckSMSOTP();
            profileResponse.getData().isCheckSMSOTP();
        } catch (Exception e) {
            MyLog.i("ProfileActivity", e.getMessage());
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

        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);

    }


}
