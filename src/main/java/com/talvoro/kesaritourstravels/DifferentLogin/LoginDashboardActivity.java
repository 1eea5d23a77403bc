/*
 * Shows a logged-in user's name, email and mobile from the launching Intent's extras, with buttons
 * that open scan, visa document and MICE query screens. The passport, document and visa buttons
 * appear only when an F_TCD extra is present, and each forwards F_TCD, F_FORM and F_TNO. The MICE
 * button forwards Name, Email and Mobile instead. Two receivers are registered in onCreate and
 * released in onDestroy: one watches connectivity to warn when the network drops, the other
 * listens for the LOGOUT broadcast and closes the screen.
 */
package com.talvoro.kesaritourstravels.DifferentLogin;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.talvoro.kesaritourstravels.DifferentLogin.DocumentScan.DocumentScanActivity;
import com.talvoro.kesaritourstravels.DifferentLogin.MiceQuery.MiceQueryActivity;
import com.talvoro.kesaritourstravels.DifferentLogin.PassportScan.PassportScanActivity;
import com.talvoro.kesaritourstravels.DifferentLogin.VisaDocuments.VisaDocumentListActivity;
import com.talvoro.kesaritourstravels.R;
import com.talvoro.kesaritourstravels.network.NetworkChangeReceiver;
import com.talvoro.kesaritourstravels.network.NetworkUtils;
import com.talvoro.kesaritourstravels.network.SnackbarHelper;

import java.util.ArrayList;
import java.util.List;

public class LoginDashboardActivity extends AppCompatActivity implements NetworkChangeReceiver.NetworkStateListener {
    private Button btnPassportScan, btnDocumentScan, btnVisaDoc, btnMiceQuery;
    CoordinatorLayout coordinatorLayout;
    TextView Name, Email, Mobile;
    /**
     * Created in onCreate with this activity passed as its NetworkStateListener, registered for
     * connectivity changes, and unregistered in onDestroy.
     */
    private NetworkChangeReceiver networkUtilsReceiver;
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
     * Connectivity is checked again before warning, so a close notice while a network is still
     * available shows nothing. The snackbar's Settings action opens the Wi-Fi settings screen.
     */
    @Override
    public void NetworkClose() {
        if (!NetworkUtils.isNetworkAvailable(this)) {
            SnackbarHelper.showSnackbar(this, "No internet access", "Settings", coordinatorLayout, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // This snippet is to open the device's WiFi settings
                    startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
                }
            });
        }
    }

    /**
     * A restored network needs no action on this screen.
     */
    @Override
    public void NetworkOpen() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_dashboard);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // The up arrow enabled here is handled in onOptionsItemSelected, where it finishes the
        // activity.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle("User Dashboard");

        networkUtilsReceiver = new NetworkChangeReceiver(this);
        // The receiver listens for the connectivity broadcast action, so it hears each network
        // change while this screen exists.
        registerReceiver(networkUtilsReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        // From Android 13 a receiver of the app's own broadcast is registered as not exported.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(logoutReceiver, new IntentFilter("LOGOUT"), Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(logoutReceiver, new IntentFilter("LOGOUT"));
        }

        btnPassportScan = findViewById(R.id.btnPassportScan);
        btnDocumentScan = findViewById(R.id.btnDocumentScan);
        btnVisaDoc = findViewById(R.id.btnVisaDoc);
        btnMiceQuery = findViewById(R.id.btnMiceQuery);
        coordinatorLayout = findViewById(R.id.coordinatorLayout);
        Name = findViewById(R.id.Name);
        Email = findViewById(R.id.Email);
        Mobile = findViewById(R.id.Mobile);

        // Without F_TCD only the Mice Query button is shown
        if (getIntent().getStringExtra("F_TCD") != null) {
            // Visibility is set in both branches, so the layout's default visibility never decides
            // the result.
            btnPassportScan.setVisibility(View.VISIBLE);
            btnDocumentScan.setVisibility(View.VISIBLE);
            btnVisaDoc.setVisibility(View.VISIBLE);
        } else {
            btnPassportScan.setVisibility(View.GONE);
            btnDocumentScan.setVisibility(View.GONE);
            btnVisaDoc.setVisibility(View.GONE);
        }

        // Set click listeners
        btnPassportScan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(LoginDashboardActivity.this, PassportScanActivity.class);
                // Each scan screen gets the same three extras, read from this activity's Intent at
                // click time; any that are absent are passed on as null.
                i.putExtra("F_TCD", getIntent().getStringExtra("F_TCD"));
                i.putExtra("F_FORM", getIntent().getStringExtra("F_FORM"));
                i.putExtra("F_TNO", getIntent().getStringExtra("F_TNO"));
                startActivity(i);
            }
        });

        btnDocumentScan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(LoginDashboardActivity.this, DocumentScanActivity.class);
                i.putExtra("F_TCD", getIntent().getStringExtra("F_TCD"));
                i.putExtra("F_FORM", getIntent().getStringExtra("F_FORM"));
                i.putExtra("F_TNO", getIntent().getStringExtra("F_TNO"));
                startActivity(i);
            }
        });

        btnVisaDoc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(LoginDashboardActivity.this, VisaDocumentListActivity.class);
                i.putExtra("F_TCD", getIntent().getStringExtra("F_TCD"));
                i.putExtra("F_FORM", getIntent().getStringExtra("F_FORM"));
                i.putExtra("F_TNO", getIntent().getStringExtra("F_TNO"));
                startActivity(i);
            }
        });

        btnMiceQuery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The MICE query screen gets the contact extras instead of the F_ values, and its
                // button stays visible whether or not F_TCD was given.
                Intent i = new Intent(LoginDashboardActivity.this, MiceQueryActivity.class);
                i.putExtra("Name", getIntent().getStringExtra("Name"));
                i.putExtra("Email", getIntent().getStringExtra("Email"));
                i.putExtra("Mobile", getIntent().getStringExtra("Mobile"));
                startActivity(i);
            }
        });

        // The header text comes straight from the launching extras, with no further lookup.
        Name.setText(getIntent().getStringExtra("Name"));
        Email.setText(getIntent().getStringExtra("Email"));
        Mobile.setText(getIntent().getStringExtra("Mobile"));

        List<String> items = new ArrayList<String>();
        if (getIntent().getStringExtra("F_TCD") != null) {
            items.add("Passport Scan");
            items.add("Document Scan");
            items.add("Visa Documents Required");
        }
        items.add("Mice Query");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Each receiver was registered once in onCreate, so each is unregistered once here;
        // skipping this would leave the receivers registered after the activity is destroyed.
        unregisterReceiver(networkUtilsReceiver);
        unregisterReceiver(logoutReceiver);
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Only the toolbar's home (up) item is handled here, and it closes this screen; every item
        // is still passed to the superclass.
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
        }
        return super.onOptionsItemSelected(item);
    }
}
