/*
 * Shows one cruise package: a collapsing header with an image banner, three tabbed fragment pages,
 * and an enquiry button that opens CruiseBookingForm with the zone and vessel code. onCreate reads
 * the title from the Intent and the zone, vessel code and package name from
 * Navigation.sharedPreferences, then builds the banner request URL from them. A successful fetch
 * fills the slider and also stores the raw response in Realm as a BookingRecord together with that
 * URL. When NetworkClose is called, it replays the last stored response for the same URL. The
 * Realm instance and the connectivity receiver are opened in onCreate and released in onDestroy.
 */
package com.talvoro.kesaritourstravels.Cruise;

import android.app.Dialog;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.provider.Settings;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.daimajia.slider.library.SliderLayout;
import com.daimajia.slider.library.SliderTypes.BaseSliderView;
import com.ToxicBakery.viewpager.transforms.DefaultTransformer;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.talvoro.kesaritourstravels.TextSliderView;
import com.talvoro.kesaritourstravels.Navigation;
import com.talvoro.kesaritourstravels.R;
import com.talvoro.kesaritourstravels.cache.BookingRecord;
import com.talvoro.kesaritourstravels.cruise.CruiseCabinFragment;
import com.talvoro.kesaritourstravels.cruise.CruiseFactSheetFragment;
import com.talvoro.kesaritourstravels.cruise.CruiseItineraryFragment;
import com.talvoro.kesaritourstravels.model.TourImageData;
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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CruiseTourDetail extends AppCompatActivity implements NetworkChangeReceiver.NetworkStateListener {
    /**
     * requestUrl is set by loadBanner and read by the fetch callback and by NetworkClose to match
     * cached records; it stays empty until loadBanner runs.
     */
    private String tourZone = "", tourCode = "", packageName="", tourTitle="", logTag = getClass().getSimpleName(), requestUrl = "";
    private Realm realmInstance;
    /**
     * One Bundle is shared by every fragment page; nothing is put into it in this class.
     */
    private Bundle tourArgs;
    private SlidingTabLayout tabSlider;
    private ViewPager tourPager;
    private SliderLayout bannerSlider;
    private NetworkChangeReceiver connectivityReceiver;
    /**
     * A new dialog is created for each fetch; every dismissal first checks for null and isShowing.
     */
    Dialog progressDialog;
    private Button enquiryButton;
    private Intent bookingIntent;

    CoordinatorLayout coordinatorLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cruisesdetail);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);


        RealmConfiguration.Builder conf = new RealmConfiguration.Builder();
        // A Realm schema change wipes the stored banner cache instead of making Realm.getInstance
        // fail.
        conf.deleteRealmIfMigrationNeeded();
        realmInstance = Realm.getInstance(conf.build());

        // This activity is passed to the receiver as its NetworkStateListener, and the receiver
        // stays registered until onDestroy.
        connectivityReceiver = new NetworkChangeReceiver(this);
        registerReceiver(connectivityReceiver, new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE"));
        coordinatorLayout = findViewById(R.id.coordinatorLayout);

        try{

            // getExtras() returns null when the Intent has no extras; this throws, and the catch
            // then skips all the setup below, leaving the pager, tabs and banner unset.
            tourTitle = getIntent().getExtras().getString("Title");
            // Missing preferences fall back to fixed placeholder strings, which then end up in the
            // banner URL and the booking extras.
            tourZone = Navigation.sharedPreferences.getString("SubCruiseName", "No CruiseName"); //No I18n
            tourCode = Navigation.sharedPreferences.getString("SubTourVessel", "No Vessel"); //No I18n
            packageName = Navigation.sharedPreferences.getString("Title", "No PackageName"); //No I18n
            setTitle(tourTitle);

            setupCollapsingToolbar();

            tourArgs = new Bundle();
            enquiryButton = findViewById(R.id.btn_enquiry);

            tourPager = findViewById(R.id.tourDetailPager);
            tourPager.setAdapter(new TourDetailPagerAdapter(getSupportFragmentManager()));

            tabSlider = findViewById(R.id.tourTabSlider);
            tabSlider.setDistributeEvenly(true);
            tabSlider.setViewPager(tourPager);
            tabSlider.setSelectedIndicatorColors(ContextCompat.getColor(getApplicationContext(), R.color.colorPrimary));

            tourPager.setPageTransformer(true, new DefaultTransformer());
            bannerSlider = findViewById(R.id.slider);
            bannerSlider.setPresetTransformer(SliderLayout.Transformer.Default);

            // Runs after bannerSlider has been found, because the fetch callbacks write slides
            // into it.
            loadBanner();

            enquiryButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Only the zone and the vessel code go to the booking form; the title and
                    // package name are not passed.
                    bookingIntent = new Intent(getApplicationContext(), CruiseBookingForm.class);
                    bookingIntent.putExtra("TourZone", tourZone); //No I18n
                    bookingIntent.putExtra("TourCode", tourCode); //No I18n
                    startActivity(bookingIntent);
                    finishActivity(2);
                }
            });
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // All three cleanups share one try, so an exception in an earlier step skips the later
        // ones and is only logged.
        try{
            realmInstance.close();
            unregisterReceiver(connectivityReceiver);
            if(progressDialog != null && progressDialog.isShowing())
                progressDialog.dismiss();
        }catch (Exception e){
            MyLog.i(logTag,e.getMessage());
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The Up arrow finishes the activity; the super call still runs for every item.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void NetworkOpen() {
        //No Code required here...
    }

    @Override
    public void NetworkClose() {
        // Offline: show the banner cached for the current request URL
        try {
            // Finds the stored BookingRecords matching requestUrl and takes the last one. An empty
            // result or any other failure falls into the catch, and the snackbar check below still
            // runs.
            RealmQuery dateQuery = realmInstance.where(BookingRecord.class);
            dateQuery.equalTo("JSON", requestUrl);
            BookingRecord dateRecord = (BookingRecord) dateQuery.findAll().last();
            // Replays the stored response only when its URL equals requestUrl, ignoring case.
            if(dateRecord.getUrl().equalsIgnoreCase(requestUrl)){
                MyLog.i("dates_output", dateRecord.toString());
                loadSliderImages(dateRecord.getResponse());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The snackbar appears only while NetworkUtils reports no network; its action opens the
        // Wi-Fi settings screen.
        if (!NetworkUtils.isNetworkAvailable(this)) {
            SnackbarHelper.showSnackbar(this, "No internet access", "Settings", coordinatorLayout, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
                    startActivity(intent);
                }
            });
        }
    }

    private void setupCollapsingToolbar(){
        final CollapsingToolbarLayout collapsingToolbar = findViewById(R.id.collapsing_toolbar);
        collapsingToolbar.setTitle(" ");
        AppBarLayout appBarLayout = findViewById(R.id.appbar);
        appBarLayout.setExpanded(true);

        // Show the title only while the app bar is fully collapsed
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            // totalScroll is cached from the first callback, and isShow tracks whether the title
            // is currently shown, so the title is reset only once for each change.
            int totalScroll = -1;
            boolean isShow = false;
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {

                if (totalScroll == -1)
                    totalScroll = appBarLayout.getTotalScrollRange();

                // The bar is fully collapsed when the offset equals minus the scroll range: with a
                // range of 300, an offset of -300 sums to 0 and shows the title, while -120 sums
                // to 180 and, if the title is shown, resets it.
                if (totalScroll + verticalOffset == 0) {
                    collapsingToolbar.setTitle(tourTitle);
                    isShow = true;
                } else if (isShow) {
                    collapsingToolbar.setTitle(" ");
                    isShow = false;
                }
            }
        });
    }

    public void loadSliderImages(String response){
        try {
            List<TourImageData> sliderItemList = new ArrayList<>();
            TourImageData image = new TourImageData();

            // Only the first object of the response array is read, and its "images" array supplies
            // the slide URLs; a malformed response lands in the outer catch.
            JSONArray arrayImages = new JSONArray(response);
            JSONObject objData = arrayImages.getJSONObject(0);
            image.setImages(objData.getJSONArray("images"));

            sliderItemList.add(image);

            if(!sliderItemList.isEmpty()) {

                if (sliderItemList.get(0).getImages() != null) {

                    int count = sliderItemList.get(0).getImages().length();
                    // The old slides are removed only after the images array has been read, so a
                    // response that fails to parse leaves the current banner in place.
                    bannerSlider.removeAllSliders();

                    for (int n = 0; n < count; n++) {
                        // The map holds a single entry per iteration, so one TextSliderView is
                        // built per image entry. A failing entry is skipped and the rest still
                        // load.
                        HashMap<String, String> url_maps = new HashMap<String, String>();
                        try {
                            String s = sliderItemList.get(0).getImages().getString(n);
                            url_maps.put("", sliderItemList.get(0).getImages().getString(n));

                            for (String name : url_maps.keySet()) {
                                TextSliderView textSliderView = new TextSliderView(getApplicationContext());
                                textSliderView.image(url_maps.get(name));
                                textSliderView.setScaleType(BaseSliderView.ScaleType.Fit);
                                bannerSlider.addSlider(textSliderView);
                                // The page indicator is hidden again after each slide is added.
                                bannerSlider.getPagerIndicator().setVisibility(View.INVISIBLE);
                            }
                        }catch (JSONException e){
                            e.printStackTrace();
                        }
                    }
                }
            }else{
                Toast.makeText(getApplicationContext(), "You are offline",Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void loadBanner(){
        // The three parts are joined with "/" after Constants.CruiseBanner, and spaces become %20,
        // so a zone of "South Asia" appears as "South%20Asia".
        requestUrl = Constants.CruiseBanner+tourZone.replace(" ","%20")+"/"+tourCode.replace(" ","%20")+"/"+packageName.replace(" ","%20");

        fetchTourBanner(requestUrl);
    }

    public void fetchTourBanner(String url){
        try{
            // The dialog is shown before the request, and the success, failure and exception paths
            // each dismiss it.
            progressDialog = MyApplication.showProgressDialog(this);

            new IOUtils().getCommonStringRequest(Constants.GET, "CruiseTourBanner",CruiseTourDetail.this,url, new IOUtils.VolleyCallback() {
                @Override
                public void onSuccess(String response) {
                    // The slides are loaded before the cache is written, so a Realm failure below
                    // does not affect what is shown.
                    loadSliderImages(response);
                    if(progressDialog != null && progressDialog.isShowing())
                        progressDialog.dismiss();
                    try {
                        MyLog.i("saved", response);
                        // Each success adds another record for the same URL instead of updating an
                        // existing one; NetworkClose reads the last match.
                        realmInstance.beginTransaction();
                        BookingRecord dateRecord = realmInstance.createObject(BookingRecord.class);
                        dateRecord.setResponse(response);
                        dateRecord.setUrl(requestUrl);
                        realmInstance.commitTransaction();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }, new IOUtils.VolleyFailureCallback() {
                @Override
                public void onFailure(String message) {
                    if(progressDialog != null && progressDialog.isShowing())
                        progressDialog.dismiss();
                }
            });
        }catch (Exception e){
            MyLog.i(logTag, e.getMessage());
            if(progressDialog != null && progressDialog.isShowing())
                progressDialog.dismiss();
        }
    }

    class TourDetailPagerAdapter extends FragmentPagerAdapter {
        /**
         * tabTitles is read when the adapter is built, and getPageTitle indexes it directly, so
         * the array resource needs at least three entries.
         */
        String[] tabTitles = getResources().getStringArray(R.array.cruisedetailtabs);

        public TourDetailPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            Fragment page = null;
            switch (position)
            {
                case 0:

                    page = new CruiseItineraryFragment();
                    break;

                case 1:

                    page = new CruiseCabinFragment();
                    break;

                case 2:

                    page = new CruiseFactSheetFragment();
                    break;

                default:

                    return null;
            }

            // Every page receives the same tourArgs bundle instance.
            page.setArguments(tourArgs);
            return page;
        }

        @Override
        public int getCount() {

            return 3;
        }

        @Override
        public CharSequence getPageTitle(int position) {

            return tabTitles[position];
        }
    }
}
