/*
 * Shows the price screen for one tour. The title and tour fields come from the launching intent's
 * extras, and one of four price fragments is chosen by finance type and tour id and placed in
 * priceTourLay. That extras bundle, with TourCode and TourFin added, becomes the fragment's
 * arguments. The activity also listens for connectivity changes and offers Wi-Fi settings when
 * offline.
 */
package com.talvoro.kesaritourstravels;

import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.provider.Settings;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentTransaction;

import com.talvoro.kesaritourstravels.network.NetworkChangeReceiver;
import com.talvoro.kesaritourstravels.network.NetworkUtils;
import com.talvoro.kesaritourstravels.network.SnackbarHelper;
import com.talvoro.kesaritourstravels.price.HoneymoonPriceFragment;
import com.talvoro.kesaritourstravels.price.PriceAdultFragment;
import com.talvoro.kesaritourstravels.price.PriceIndiaFragment;
import com.talvoro.kesaritourstravels.price.PriceWorldFragment;
import com.talvoro.kesaritourstravels.utils.MyLog;

public class TourPrice extends AppCompatActivity implements NetworkChangeReceiver.NetworkStateListener {

    private Bundle args;
    private String tourCode = "";
    private String tourId = "";
    private String countryName = "";
    private String financeType = "";
    private String tourName = "";
    private NetworkChangeReceiver connectivityReceiver;
    /**
     * Only one of these four fragment fields is assigned per screen; the others stay null.
     */
    private PriceIndiaFragment dealPriceFragment;
    private PriceAdultFragment honeymoonDealFragment;
    private PriceWorldFragment priceFragment;
    private HoneymoonPriceFragment honeymoonFragment;

    /**
     * Parent view for the offline snackbar.
     */
    CoordinatorLayout coordinatorLayout;

    @Override
    public void NetworkClose() {
        // Offers a Settings action that opens Wi-Fi settings when NetworkUtils reports no network;
        // nothing else is refreshed.
        if (!NetworkUtils.isNetworkAvailable(TourPrice.this)) {
            SnackbarHelper.showSnackbar(TourPrice.this, "No internet access", "Settings", coordinatorLayout, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
                    startActivity(intent);
                }

            });
        }
    }

    @Override
    public void NetworkOpen() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_tourprice);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        connectivityReceiver = new NetworkChangeReceiver(this);
        registerReceiver(connectivityReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));

        coordinatorLayout = findViewById(R.id.coordinatorLayout);

        // getExtras returns null when the intent has no extras, and equals is called on
        // financeType and tourId below, so the caller must supply "Fin" and "TourId".
        args = getIntent().getExtras();
        tourCode = args.getString("TourCode");
        tourId = args.getString("TourId");
        countryName = args.getString("CountryName");
        financeType = args.getString("Fin");
        tourName = args.getString("TourName");

        // Logging sits in a try so that a failure there does not stop the screen from being built.
        try {
            MyLog.d("Tourcodein tour price", tourCode);
            MyLog.d("TourIdin tour price", tourId);
            MyLog.d("Country Name tour price", countryName);
            MyLog.d("TourIdin tour price", financeType);
            MyLog.d("TourName tour price", tourName);
        } catch (Exception e) {
            e.printStackTrace();
        }

        setTitle(tourCode + " - " + tourName);

        LinearLayout linearLayout = findViewById(R.id.priceTourLay);

        FragmentTransaction fragmentTransaction = null;

        // Honeymoon tours with id "D" get PriceAdultFragment and other honeymoon tours get
        // HoneymoonPriceFragment; other "D" tours get PriceIndiaFragment and the rest get
        // PriceWorldFragment.
        if (financeType.equals("Honeymoon")) {
            if (tourId.equals("D")) {
                honeymoonDealFragment = new PriceAdultFragment();
                // The extras bundle is reused as the arguments, so the fragment also receives
                // TourId, CountryName, Fin and TourName, with TourFin repeating the Fin value.
                args.putString("TourCode", tourCode);
                args.putString("TourFin", financeType);
                honeymoonDealFragment.setArguments(args);
                fragmentTransaction = getSupportFragmentManager().beginTransaction();
                fragmentTransaction.add(R.id.priceTourLay, honeymoonDealFragment);
            } else {
                honeymoonFragment = new HoneymoonPriceFragment();
                args.putString("TourCode", tourCode);
                args.putString("TourFin", financeType);
                honeymoonFragment.setArguments(args);
                fragmentTransaction = getSupportFragmentManager().beginTransaction();
                fragmentTransaction.add(R.id.priceTourLay, honeymoonFragment);
            }
        } else {
            if (tourId.equals("D")) {
                dealPriceFragment = new PriceIndiaFragment();
                args.putString("TourCode", tourCode);
                args.putString("TourFin", financeType);
                dealPriceFragment.setArguments(args);
                fragmentTransaction = getSupportFragmentManager().beginTransaction();
                fragmentTransaction.add(R.id.priceTourLay, dealPriceFragment);
            } else {
                priceFragment = new PriceWorldFragment();
                args.putString("TourCode", tourCode);
                args.putString("TourFin", financeType);
                priceFragment.setArguments(args);
                fragmentTransaction = getSupportFragmentManager().beginTransaction();
                fragmentTransaction.add(R.id.priceTourLay, priceFragment);
            }
        }

        //commit action is added here; a recreated screen keeps the fragment it restores
        if (savedInstanceState == null) fragmentTransaction.commit();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the registerReceiver call in onCreate.
        unregisterReceiver(connectivityReceiver);
    }

    public boolean onOptionsItemSelected(MenuItem item) {

        // The up arrow finishes this screen; the item is still passed on to the superclass.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }

        return super.onOptionsItemSelected(item);
    }

}
