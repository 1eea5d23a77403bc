/*
 * Shows tour inclusions by hosting one fragment in the addInclusion container, picked from the
 * "TourType" intent extra: "India Tours" gets InclusionsFragment and any other value gets
 * WorldInclusionsFragment. The toolbar, the network receiver and the fragment are all set up
 * inside one try block. A lost connection shows a snackbar that links to Wi-Fi settings, and the
 * receiver is unregistered in onDestroy.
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
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.talvoro.kesaritourstravels.network.NetworkChangeReceiver;
import com.talvoro.kesaritourstravels.network.NetworkUtils;
import com.talvoro.kesaritourstravels.network.SnackbarHelper;

public class InclusionForm extends AppCompatActivity implements NetworkChangeReceiver.NetworkStateListener {
    private NetworkChangeReceiver networkReceiver;
    CoordinatorLayout coordinatorLayout;
    private String tourType="";
    private InclusionsFragment inclusionsFragment;
    private WorldInclusionsFragment worldInclusionsFragment;
    private Bundle qExtras;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_inclusionform);
        try {
            Toolbar mToolBar = findViewById(R.id.toolbar);
            setSupportActionBar(mToolBar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            networkReceiver = new NetworkChangeReceiver(this);
            registerReceiver(networkReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
            coordinatorLayout = findViewById(R.id.coordinatorLayout);
            qExtras =getIntent().getExtras();
            // With no extras, qExtras is null. With no TourType key, tourType becomes null. Either
            // way a call here or on the next check throws, and the catch below leaves the screen
            // without a fragment.
            tourType=qExtras.getString("TourType");
            LinearLayout addInclusion = findViewById(R.id.addInclusion);
            // The match is exact and case-sensitive, so any string other than "India Tours" falls
            // to the world fragment.
            if (tourType.equals("India Tours")){
                inclusionsFragment =new InclusionsFragment();
                FragmentManager fm = getSupportFragmentManager();
                FragmentTransaction ft = fm.beginTransaction();
                ft.add(R.id.addInclusion, inclusionsFragment);
                // Committed only on first creation. After recreation the fragment manager restores
                // the fragment it already holds, so a second commit would stack a duplicate in
                // addInclusion.
                if (savedInstanceState == null) ft.commit();

            }else {
                worldInclusionsFragment =new WorldInclusionsFragment();
                FragmentManager fm = getSupportFragmentManager();
                FragmentTransaction ft = fm.beginTransaction();
                ft.add(R.id.addInclusion, worldInclusionsFragment);
                if (savedInstanceState == null) ft.commit();

            }




        }catch (Exception ex){
            ex.printStackTrace();
        }
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            InclusionForm.this.finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void NetworkOpen() {
    }
    @Override
    public void NetworkClose() {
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
        unregisterReceiver(networkReceiver);
    }
}
