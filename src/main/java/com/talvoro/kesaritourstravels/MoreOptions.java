/*
 * Shows one form chosen by the "option" int extra. Option 0 adds GiftFormFragment with the title
 * "Gift a Holiday", and option 1 adds FeedbackFragment with the title "Guest Feedback", both into
 * the loadOptions container. Any other value leaves the screen empty. The network receiver is
 * registered before the choice is made, and onDestroy unregisters it. When the connection drops,
 * NetworkClose offers a link to Wi-Fi settings.
 */
package com.talvoro.kesaritourstravels;

import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.provider.Settings;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.talvoro.kesaritourstravels.forms.FeedbackFragment;
import com.talvoro.kesaritourstravels.forms.GiftFormFragment;
import com.talvoro.kesaritourstravels.network.NetworkChangeReceiver;
import com.talvoro.kesaritourstravels.network.NetworkUtils;
import com.talvoro.kesaritourstravels.network.SnackbarHelper;

public class MoreOptions extends AppCompatActivity implements NetworkChangeReceiver.NetworkStateListener {

    private GiftFormFragment giftHolidayFragment;
    private FeedbackFragment feedbackFragment;
    private int selectedOption;
    private NetworkChangeReceiver networkReceiver;
    CoordinatorLayout coordinatorLayout;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_moreoptions);
        Toolbar mToolBar = findViewById(R.id.toolbar);
        setSupportActionBar(mToolBar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Registers BroadcastReceiver to track network connection changes.
        networkReceiver = new NetworkChangeReceiver(this);
        registerReceiver(networkReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        coordinatorLayout = findViewById(R.id.coordinatorLayout);

        // A missing extra defaults to 0, so the gift form is shown.
        selectedOption=getIntent().getIntExtra("option",0);

        String optionTitle="";
        switch (selectedOption){
            case 0:
                optionTitle="Gift a Holiday";
                giftHolidayFragment =new GiftFormFragment();
                FragmentManager fragmentManager = getSupportFragmentManager();
                FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                fragmentTransaction.add(R.id.loadOptions, giftHolidayFragment);
                // Skipped on recreation because the fragment manager restores the fragment it
                // already added, and committing again would add a second copy.
                if (savedInstanceState == null) fragmentTransaction.commit();
                break;
            case 1:
                optionTitle="Guest Feedback";
                feedbackFragment =new FeedbackFragment();
                FragmentManager fragmentManagerFeedback = getSupportFragmentManager();
                FragmentTransaction fragmentTransactionFeedback = fragmentManagerFeedback.beginTransaction();
                fragmentTransactionFeedback.add(R.id.loadOptions, feedbackFragment);
                if (savedInstanceState == null) fragmentTransactionFeedback.commit();
                break;
            default:
                // Any other option returns here, so no fragment is added and the title is not set.
                // The receiver registered above stays registered until onDestroy unregisters it.
                return;
        }
        // Reached only for options 0 and 1.
        setTitle(optionTitle);

    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            MoreOptions.this.finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void NetworkOpen() {
    }

    @Override
    public void NetworkClose() {
        // Connectivity is checked again, so the snackbar, whose Settings action opens Wi-Fi
        // settings, appears only when no network is available.
        if (!NetworkUtils.isNetworkAvailable(this)) {
            SnackbarHelper.showSnackbar(this, "No internet access", "Settings", coordinatorLayout, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
                }
            });
        }
    }



    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the registration in onCreate, which runs before the option switch can return
        // early.
        unregisterReceiver(networkReceiver);
    }
}
