/*
 * Shows one tailor-made tour: an image slider in a collapsing header and two tabs, itinerary and
 * costing, held by a ViewPager. onCreate opens a Realm and registers a connectivity receiver with
 * this activity as listener. It then reads the country and tour code from Navigation.prefs, builds
 * the itinerary URL from them and fetches it. A successful fetch fills the slider from the
 * response and saves the raw response in a CityRecord under that URL; when the network drops,
 * NetworkClose reads a saved record back to refill the slider. onDestroy closes the Realm,
 * unregisters the receiver and dismisses any progress dialog.
 */
package com.talvoro.kesaritourstravels.NewTailorMadeHolidays;

import android.app.Dialog;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.provider.Settings;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.daimajia.slider.library.SliderLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.talvoro.kesaritourstravels.Navigation;
import com.talvoro.kesaritourstravels.R;
import com.talvoro.kesaritourstravels.cache.CityRecord;
import com.talvoro.kesaritourstravels.network.MyApplication;
import com.talvoro.kesaritourstravels.network.NetworkChangeReceiver;
import com.talvoro.kesaritourstravels.network.NetworkUtils;
import com.talvoro.kesaritourstravels.network.SnackbarHelper;
import com.talvoro.kesaritourstravels.tabs.SlidingTabLayout;
import com.talvoro.kesaritourstravels.utils.Constants;
import com.talvoro.kesaritourstravels.utils.IOUtils;
import com.talvoro.kesaritourstravels.utils.MyLog;

import io.realm.Realm;
import io.realm.RealmConfiguration;
import io.realm.RealmQuery;

import org.json.JSONArray;
import org.json.JSONObject;

public class TailormadeTabs2 extends AppCompatActivity implements NetworkChangeReceiver.NetworkStateListener {
    CoordinatorLayout coordinatorLayout;
    private ViewPager tabPager;
    private SlidingTabLayout tabSlider;
    private NetworkChangeReceiver connectivityReceiver;
    private int currentTab;
    private SliderLayout imageSlider;
    private String countryName = "", tourCode = "";
    /**
     * itineraryUrl is also the cache key: records are saved with it as name alias and looked up by
     * it when the network drops.
     */
    private String itineraryUrl="";
    Dialog progressDialog;
    private Realm realm;
    private String logTag=getClass().getSimpleName();

    private void setupCollapsingToolbar() {
        final CollapsingToolbarLayout collapsingToolbar = findViewById(R.id.collapsing_toolbar);
        collapsingToolbar.setTitle(" ");
        //Initializing app bar layout
        AppBarLayout appBarLayout = findViewById(R.id.appbar);
        appBarLayout.setExpanded(true);

        //setting listener to app bar to detect collapse
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {

            // isShow remembers whether the title is showing, so the title is cleared only once on
            // leaving the collapsed state rather than on every offset event.
            boolean isShow = false;
            int scrollRange = -1;

            //method to give title based on collapsing and expansion
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // The total scroll range is read on the first offset event and kept for all later
                // events.
                if (scrollRange == -1) {
                    scrollRange = appBarLayout.getTotalScrollRange();
                }
                // verticalOffset is negative while collapsing, so with a range of 300 an offset of
                // -300 sums to 0, meaning fully collapsed, and the country and tour code appear as
                // the title.
                if (scrollRange + verticalOffset == 0) {
                    collapsingToolbar.setTitle(countryName + " " + tourCode);
                    isShow = true;
                } else if (isShow) {
                    collapsingToolbar.setTitle(" ");
                    isShow = false;
                }
            }
        });
    }

    @Override
    public void NetworkClose() {
        try {
            // Looks for records whose "JSON" field equals the URL, takes the last match, and uses
            // it only if its name alias also equals the URL; any error in the lookup is logged and
            // the connectivity check below still runs.
            RealmQuery<CityRecord> realmQuery =  this.realm.where(CityRecord.class);
            realmQuery.equalTo("JSON",itineraryUrl);
            CityRecord giftRealml = realmQuery.findAll().last();
            if (giftRealml.getNameAlias().equalsIgnoreCase(itineraryUrl)) {
                MyLog.i("itinerary_output", giftRealml.toString());
                loadSliderImages(giftRealml.getCode());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The snackbar appears only when no network is available, and its action opens the system
        // Wi-Fi settings.
        if (!NetworkUtils.isNetworkAvailable(this)) {
            SnackbarHelper.showSnackbar(TailormadeTabs2.this, "No internet access", "Settings", coordinatorLayout, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
                }
            });
        }
    }

    @Override
    public void NetworkOpen() {

    }

    public void fetchItinerary(String url) {
        try{
            // The dialog is shown before the request and dismissed on success, on failure, and
            // when starting the request throws, so every path closes it.
            progressDialog = MyApplication.showProgressDialog(TailormadeTabs2.this);
            IOUtils ioUtils = new IOUtils();
            ioUtils.getCommonStringRequest(Constants.GET, "ItineraryTailor2", TailormadeTabs2.this, url, new IOUtils.VolleyCallback() {
                @Override
                public void onSuccess(String result) {
                    // The slider is filled before the dialog closes and before caching, so a Realm
                    // error below does not stop the images from showing.
                    loadSliderImages(result);//to show
                    if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                    try {
                        MyLog.i("saved",result);
                        // Each successful fetch creates a new CityRecord inside a transaction
                        // rather than updating an existing one, storing the response as its code
                        // and the URL as its name alias.
                        TailormadeTabs2.this.realm.beginTransaction();
                        CityRecord realmqs = TailormadeTabs2.this.realm.createObject(CityRecord.class);
                        realmqs.setCode(result);
                        realmqs.setNameAlias(itineraryUrl);
                        TailormadeTabs2.this.realm.commitTransaction();
                    }catch (Exception e)
                    {
                        e.printStackTrace();
                    }

                }
            },new IOUtils.VolleyFailureCallback() {
                @Override
                public void onFailure(String result) {
                    if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                }
            });
        }
        catch (Exception e){
            MyLog.i(logTag,e.getMessage());
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        }
    }

    /**
     * Adds one slider page per URL in the "fitimages" array. A missing key adds nothing. Invalid
     * JSON, or a bad entry, is logged and stops the remaining entries. Pages replace whatever the
     * slider held.
     */
    public void loadSliderImages(String result)
    {
        try {
            JSONObject JSONobj = new JSONObject(result);
            if(JSONobj.has("fitimages")) {
                JSONArray jsonArray =  JSONobj.getJSONArray("fitimages");
                // Old pages are removed only when "fitimages" is present, so a response without it
                // leaves the current pages in place.
                imageSlider.removeAllSliders();
                for(int i=0;i<jsonArray.length();i++)
                {
                    String url = jsonArray.getString(i);
                    com.daimajia.slider.library.SliderTypes.BaseSliderView sliderView = new com.daimajia.slider.library.SliderTypes.DefaultSliderView(getApplicationContext());
                    sliderView.image(url);
                    sliderView.setScaleType(com.daimajia.slider.library.SliderTypes.BaseSliderView.ScaleType.Fit);
                    imageSlider.addSlider(sliderView);
                    imageSlider.getPagerIndicator().setVisibility(View.INVISIBLE);
                }
            }

        }catch (Exception e)
        {
            MyLog.i("ErrorLog",e.getMessage());
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tailormade_tabs2);
        // All of onCreate sits in one try, so a failure at any step skips the rest and is only
        // logged.
        try {
            Toolbar toolbar = findViewById(R.id.toolbar);
            setSupportActionBar(toolbar);
            ActionBar upArrow = getSupportActionBar();
            upArrow.setDisplayHomeAsUpEnabled(true);

            RealmConfiguration.Builder configBuilder = new RealmConfiguration.Builder();
            // A schema change deletes the stored Realm data instead of requiring a migration, so
            // cached itineraries are lost on such a change.
            configBuilder.deleteRealmIfMigrationNeeded();
            realm  = Realm.getInstance(configBuilder.build());

            connectivityReceiver = new NetworkChangeReceiver(this);
            // The receiver gets this activity as its listener, which is how NetworkClose and
            // NetworkOpen are reached; it is unregistered in onDestroy.
            registerReceiver(connectivityReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));

            // The country defaults to "No Country" and the tour code to empty when the preferences
            // lack them.
            countryName = Navigation.prefs.getString("SubTourCodeCountry","No Country");
            tourCode = Navigation.prefs.getString("SubTourCode","");
            setTitle(countryName + " " + tourCode);
            setupCollapsingToolbar();

            coordinatorLayout = findViewById(R.id.coordinatorLayout);

            tabPager = findViewById(R.id.tourTabsPager);
            TabPagerAdapter tabPagerAdapter = new TabPagerAdapter(getSupportFragmentManager());
            tabPager.setAdapter(tabPagerAdapter);

            tabSlider = findViewById(R.id.tourTabSlider);
            tabSlider.setDistributeEvenly(true);

            tabSlider.setViewPager(tabPager);
            // currentTab is never assigned, so it stays 0 and the itinerary tab opens first.
            tabPager.setCurrentItem(currentTab);

            //Set the tab indicator color
            tabSlider.setSelectedIndicatorColors(androidx.core.content.ContextCompat.getColor(getApplicationContext(), R.color.colorPrimary));

            imageSlider = findViewById(R.id.slider);
            imageSlider.setPresetTransformer(SliderLayout.Transformer.Default);
            // Spaces become %20 in both parts, so a country "New Zealand" and code "NZ 12" give a
            // path ending in New%20Zealand/NZ%2012 after the base URL.
            itineraryUrl = Constants.TailorMadeItinerary+countryName.replace(" ", "%20")+"/"+tourCode.replace(" ", "%20");
            MyLog.i("getFITPackageWithNamev2",itineraryUrl);
            // The fetch runs last, after imageSlider is assigned, because its success callback
            // writes to the slider.
            fetchItinerary(itineraryUrl);

        }catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            // Releases the Realm instance, the receiver and the dialog that were acquired during
            // creation.
            this.realm.close();
            unregisterReceiver(this.connectivityReceiver);
            if(progressDialog != null && progressDialog.isShowing()){
                progressDialog.dismiss();
            }
        }catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            // The toolbar's up arrow closes this screen, and the event still passes to the
            // superclass.
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    class TabPagerAdapter extends androidx.fragment.app.FragmentPagerAdapter {

        String tabTitles[];
        public TabPagerAdapter(FragmentManager fm) {
            super(fm);
            // Tab titles come from a string resource array, indexed by page position.
            tabTitles= getResources().getStringArray(R.array.tailoractivityname);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tabTitles[position];
        }

        @Override
        public Fragment getItem(int position) {
            // Position 0 builds the itinerary fragment and 1 the costing fragment; getCount of 2
            // keeps the pager from asking for any other position, where this would return null.
            Fragment fragment = null;
            switch (position) {
                case 0:
                    fragment = new TailorMadeItineraryFragment();
                    break;
                case 1:
                    fragment = new TailorMadeCostingFragment();
                    break;
                default:
                    break;
            }
            return fragment;
        }

        @Override
        public int getCount() {
            return 2;
        }
    }
}
