/*
 * Shows one landing page: its title, an HTML description, a header image and a vertical list of
 * tour sections drawn by SectionAdapter. onCreate finds the views, opens a Realm cache and
 * registers a NetworkChangeReceiver with this activity as its listener, but never loads the page
 * itself. NetworkOpen fetches the page JSON, renders it through populateLandingPage and stores the
 * response in Realm under the page URL. NetworkClose renders the stored JSON instead and offers
 * WiFi settings in a snackbar. onDestroy closes the Realm and unregisters the receiver.
 */
package com.talvoro.kesaritourstravels.LandingPage.SectionedRecyclerView;

import android.app.Dialog;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.Html;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talvoro.kesaritourstravels.LandingPage.LandingPageMain;
import com.talvoro.kesaritourstravels.LandingPage.TourGroup;
import com.talvoro.kesaritourstravels.R;
import com.talvoro.kesaritourstravels.Views.ExpandableTextView;
import com.talvoro.kesaritourstravels.cache.AddressRecord;
import com.talvoro.kesaritourstravels.network.MyApplication;
import com.talvoro.kesaritourstravels.network.NetworkChangeReceiver;
import com.talvoro.kesaritourstravels.network.NetworkUtils;
import com.talvoro.kesaritourstravels.network.SnackbarHelper;
import com.talvoro.kesaritourstravels.utils.Constants;
import com.talvoro.kesaritourstravels.utils.IOUtils;
import com.talvoro.kesaritourstravels.utils.MyLog;

import com.google.gson.Gson;
import com.squareup.picasso.Picasso;

import io.realm.Realm;
import io.realm.RealmConfiguration;
import io.realm.RealmQuery;

import java.util.ArrayList;
import java.util.List;

public class RecyclerViewActivity extends AppCompatActivity implements NetworkChangeReceiver.NetworkStateListener
{

    private RecyclerView recyclerView;
    /**
     * Layout for every section's inner list, read from the "recycler_view_type" intent extra and
     * handed unchanged to SectionAdapter.
     */
    private RecyclerLayoutType sectionType;
    LandingPageMain landingPageData;
    NestedScrollView scrollHolder;
    RelativeLayout coordinatorLayout;
    ImageView thumbnail;
    String landingPageName="";
    public Gson gson;
    /**
     * Built in onCreate from Constants.LandingPage plus the page name; it is both the request URL
     * and the cache key.
     */
    private String landingPageUrl;
    private NetworkChangeReceiver networkReceiver;
    private Realm realm;
    ProgressBar tourProgressBar;
    /**
     * Shared by the fetch callbacks and NetworkClose, so whichever path finishes first can dismiss
     * it.
     */
    Dialog progressDialog;
    ExpandableTextView landingPageText;
    private String tag = getClass().getSimpleName();
    @Override
    public void NetworkClose() 
    {
        try
        {
            // Offline path: finds the cached record for this page URL and renders its stored JSON,
            // so a page fetched earlier still shows without network.
            RealmQuery<AddressRecord> addressRecordQuery = realm.where(AddressRecord.class);
            addressRecordQuery.equalTo("JSON", landingPageUrl);
            AddressRecord addressRecord = addressRecordQuery.findFirst();
            // The record must also have a name alias equal to the URL, ignoring case; without a
            // match nothing is rendered and the progress bar stays visible.
            if(addressRecord != null && addressRecord.getNameAlias().equalsIgnoreCase(landingPageUrl))
            {
                populateLandingPage(addressRecord.getCodeAlias());
            }
            // Closes a dialog left open by an earlier fetch that never reached its callbacks.
            if (progressDialog != null && progressDialog.isShowing()) 
            {
                progressDialog.dismiss();
            }
            // The snackbar is shown only if the network is still unavailable when this runs.
            if(!NetworkUtils.isNetworkAvailable(this))
            {
                SnackbarHelper.showSnackbar(this, "No internet access", "Settings", coordinatorLayout,
                        new View.OnClickListener()
                        {
                            @Override
                            public void onClick(View v) 
                            {
                                // Open WiFi settings when the button is clicked
                                Intent intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
                                startActivity(intent);
                            }
                        });
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

    }

    @Override
    public void NetworkOpen()
    {
        fetchLandingPage();
    }

    /**
     * Renders one landing page response; used both for fresh responses and for cached JSON, so
     * both paths draw the page the same way.
     */
    public void populateLandingPage(String data)
    {
        try
        {
            landingPageData = gson.fromJson(data, LandingPageMain.class);
            getSupportActionBar().setTitle(landingPageData.getLandingPageTitle());
            // Html.fromHtml(String, int) exists only from API 24 (N); older devices use the
            // one-argument form. The markup is reduced to plain trimmed text.
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) 
            {
                landingPageText.setText(Html.fromHtml(landingPageData.getDescription(), 0).toString().trim());
            } 
            else 
            {
                landingPageText.setText(Html.fromHtml(landingPageData.getDescription()).toString().trim());
            }
            List<TourGroup> tours = new ArrayList<TourGroup>();
            // The first section is left out of the list
            landingPageData.getTours().remove(0);
            // The adapter receives the shortened list, so section positions start after the
            // removed first entry.
            SectionAdapter sectionAdapter = new SectionAdapter(this, sectionType, landingPageData.getTours());
            recyclerView.setAdapter(sectionAdapter);
            // Only the first image URL is used; it is loaded into the header thumbnail.
            Picasso.with(this)
                    .load(landingPageData.getImages().get(0))
                    .into(thumbnail);
            // The content is revealed and the spinner hidden only after every step above
            // succeeded; any exception skips these two lines.
            scrollHolder.setVisibility(View.VISIBLE);
            tourProgressBar.setVisibility(View.GONE);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }
    /**
     * Requests the page over the network; the progress dialog opened here is dismissed on success,
     * on failure and when the request cannot be started.
     */
    public void fetchLandingPage()
    {
        try
        {
            progressDialog = MyApplication.showProgressDialog(this);
            new IOUtils().getCommonStringRequest(Constants.GET, "LandingPage", this, landingPageUrl, new IOUtils.VolleyCallback()
            {
                @Override
                public void onSuccess(String result)
                {
                    populateLandingPage(result);
                    if (progressDialog != null && progressDialog.isShowing())
                    {
                        progressDialog.dismiss();
                    }
                    // populateLandingPage catches its own errors, so the response is cached even
                    // if it could not be rendered. Older records for this page are replaced.
                    if (realm == null || realm.isClosed())
                    {
                        return;
                    }
                    // Delete and insert run in one transaction, so readers see either the old
                    // record or the new one, never neither.
                    realm.beginTransaction();
                    realm.where(AddressRecord.class).equalTo("JSON", landingPageUrl).findAll().deleteAllFromRealm();
                    // The new record pairs the raw response with the page URL, matching what
                    // NetworkClose looks up.
                    AddressRecord cacheRecord = realm.createObject(AddressRecord.class);
                    cacheRecord.setCodeAlias(result);
                    cacheRecord.setNameAlias(landingPageUrl);
                    realm.commitTransaction();
                }
            }, new IOUtils.VolleyFailureCallback() {
                @Override
                public void onFailure(String error) {
                    if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                }
            });
        }
        catch (Exception e)
        {
            MyLog.i(tag,e.getMessage());
            if (progressDialog != null && progressDialog.isShowing())
            {
                progressDialog.dismiss();
            }
        }



    }

    @Override
    protected void onCreate(Bundle savedInstanceState) 
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.recycler_view_activity);
        ProgressBar subImageProgBar;
        try
        {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);

            scrollHolder = findViewById(R.id.ScrollHolder);
            // Read before setupRecyclerView so the type is known before SectionAdapter is created.
            sectionType = (RecyclerLayoutType)getIntent().getSerializableExtra("recycler_view_type");
            coordinatorLayout=findViewById(R.id.coordinatorLayout);
            // Must come after scrollHolder is found, because setupRecyclerView asks scrollHolder
            // for focus.
            setupRecyclerView();
            gson= new Gson();
            landingPageName = getIntent().getStringExtra("landingPageName");
            MyLog.i("landingPage2",landingPageName);
            landingPageUrl = Constants.LandingPage + landingPageName;
            //Config to store data
            RealmConfiguration.Builder cacheRealmconf = new RealmConfiguration.Builder();
            // A schema change discards the cached pages instead of failing with a migration error.
            cacheRealmconf.deleteRealmIfMigrationNeeded();
            realm = Realm.getInstance(cacheRealmconf.build());
            landingPageText = findViewById(R.id.landingPageText);
            thumbnail = findViewById(R.id.thumbnail);
            subImageProgBar = findViewById(R.id.subImageProgBar);
            tourProgressBar = findViewById(R.id.tourProgressBar);
            networkReceiver = new NetworkChangeReceiver(this);
            // Since onCreate never calls fetchLandingPage, loading starts only once the receiver
            // reports a network state through NetworkOpen or NetworkClose.
            registerReceiver(networkReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
            RelativeLayout layout = findViewById(R.id.layout1);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    private void setupRecyclerView() 
    {
        //setup the recycler view
        try
        {
            // The outer list is always vertical; sectionType only affects the lists inside each
            // section.
            recyclerView = findViewById(R.id.sectioned_recycler_view);
            recyclerView.setHasFixedSize(true);
            LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
            recyclerView.setLayoutManager(mLayoutManager);
            // With nested scrolling off, the NestedScrollView scrolls the header, description and
            // sections together as one page.
            recyclerView.setNestedScrollingEnabled(false);
            // Keeping the list unfocusable and focusing the scroll holder stops the page from
            // jumping down to the list when it loads.
            recyclerView.setFocusable(false);
            scrollHolder.requestFocus();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        try
        {
            // Closing the Realm here is what the realm check in the success callback guards
            // against.
            realm.close();
            unregisterReceiver(networkReceiver);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) 
    {
        switch (item.getItemId()) 
        {
            // Handles the up arrow enabled in onCreate by finishing this screen; the event is
            // still passed on to super.
            case android.R.id.home: {
                finish();
                break;
            }
        }
        return super.onOptionsItemSelected(item);
    }
}
