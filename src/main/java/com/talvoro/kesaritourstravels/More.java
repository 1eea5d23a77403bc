/*
 * Lists three options and routes each tap to a screen. Rows 0 and 1 open MoreOptions with the row
 * index as the "option" extra. Row 2 opens FamilyPromise. Like the other screens, it registers a
 * network receiver in onCreate, shows a Wi-Fi settings snackbar when the connection drops, and
 * unregisters the receiver in onDestroy.
 */
package com.talvoro.kesaritourstravels;

import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.provider.Settings;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.talvoro.kesaritourstravels.network.NetworkChangeReceiver;
import com.talvoro.kesaritourstravels.network.NetworkUtils;
import com.talvoro.kesaritourstravels.network.SnackbarHelper;

public class More extends AppCompatActivity implements NetworkChangeReceiver.NetworkStateListener {
    private ArrayAdapter<String> optionsAdapter;
    private NetworkChangeReceiver networkReceiver;

    private ListView optionsList;
    /**
     * Row order is part of the contract, because each index is passed on as the option code.
     * MoreOptions treats 0 as the gift form and 1 as feedback.
     */
    private String[] menuItems ={"Gift a Holiday","Guest Feedback","About Us"};
    private Intent optionIntent;
    CoordinatorLayout coordinatorLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_more);
        Toolbar mToolBar = findViewById(R.id.toolbar);
        setSupportActionBar(mToolBar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Registers BroadcastReceiver to track network connection changes.
        networkReceiver = new NetworkChangeReceiver(this);
        registerReceiver(networkReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        coordinatorLayout = findViewById(R.id.coordinatorLayout);
        optionsList=findViewById(R.id.list_view);
        // Each string is shown in the list_item text view of a morelist_customlayout row.
        optionsAdapter=new ArrayAdapter<String>(this,R.layout.morelist_customlayout,R.id.list_item,menuItems);
        optionsList.setAdapter(optionsAdapter);

        optionsList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {


                // Position 2 ("About Us") opens FamilyPromise; any later row only marks the row
                // selected and opens nothing.
                switch (position) {
                    // Rows 0 and 1 open the same activity, and only the option extra set below
                    // tells them apart.
                    case 0:
                        optionIntent = new Intent(More.this,MoreOptions.class);
                        break;

                    case 1:
                        optionIntent = new Intent(More.this,MoreOptions.class);
                        break;
                    case 2:
                        optionIntent = new Intent(More.this,FamilyPromise.class);
                        break;
                    default:
                        view.setSelected(true);

                        return;

                }
                // MoreOptions reads this with getIntExtra, defaulting to 0, while FamilyPromise
                // does not read it.
                optionIntent.putExtra("option",position);
                startActivity(optionIntent);
                // Marks the tapped row selected after the new screen has been started.
                view.setSelected(true);

            }
        });
    }


    @Override
    public void NetworkOpen() {
    }
    @Override
    public void NetworkClose() {
        // Connectivity is checked again, so the snackbar shows only when no network is available
        // as the callback arrives.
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
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            More.this.finish();
        }
        return super.onOptionsItemSelected(item);
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the registration in onCreate.
        unregisterReceiver(networkReceiver);
    }
}
