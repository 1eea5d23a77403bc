/*
 * Shows one tour's detail screen: a collapsing header with an image slider above three tabs for
 * highlights, itinerary and dates. onCreate reads the tour's code, country, type and name from
 * Navigation.prefs, builds the tabs and calls loadBanner, which picks a banner URL by tour type
 * and hands it to fetchBanner. A successful reply is drawn by loadSliderImages and saved to Realm
 * under that URL. NetworkClose later redraws the newest saved reply for the URL and offers Wi-Fi
 * settings when offline.
 */
package com.talvoro.kesaritourstravels;

import android.app.Dialog;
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
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.ToxicBakery.viewpager.transforms.DefaultTransformer;
import com.daimajia.slider.library.SliderLayout;
import com.daimajia.slider.library.SliderTypes.BaseSliderView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.talvoro.kesaritourstravels.NewItineraryLayout.Itinerary_frag;
import com.talvoro.kesaritourstravels.cache.BookingRecord;
import com.talvoro.kesaritourstravels.dates.DatesFragment;
import com.talvoro.kesaritourstravels.dates.HighlightsFragment;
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
import org.json.JSONObject;

public class TourDetail extends AppCompatActivity implements NetworkChangeReceiver.NetworkStateListener {

    /**
     * Parent view for the offline snackbar shown by NetworkClose.
     */
    CoordinatorLayout coordinatorLayout;
    /**
     * Progress dialog shown by fetchBanner; it is dismissed on success, on failure, when building
     * the request throws, and in onDestroy if still showing.
     */
    Dialog loadingDialog;
    /**
     * Opened in onCreate and closed in onDestroy; holds the saved banner replies that NetworkClose
     * reads.
     */
    private Realm realm;
    /**
     * Arguments for the highlights tab; they must exist before loadBanner runs, since
     * loadSliderImages writes the tour name, days and price into them.
     */
    private Bundle overviewArgs;
    /**
     * Given to both the itinerary tab and the dates tab as the same object.
     */
    private Bundle detailArgs;

    private ViewPager viewPager;
    private SlidingTabLayout tabLayout;
    private SliderLayout sliderLayout;

    private NetworkChangeReceiver connectivityReceiver;

    /**
     * Read from the "Pos" preference and passed on to the dates tab.
     */
    private int position = 0;

    /**
     * Each tour field holds an empty string until onCreate replaces it; the four read from
     * preferences fall back to "No section" when their key is missing.
     */
    private String tourCode = "";
    private String countryName = "";
    private String tourType = "";
    private String tourName = "";
    private String tmZone = "";
    private String startDate = "";
    /**
     * Log tag used when fetchBanner catches an exception.
     */
    private String tag = getClass().getSimpleName();
    /**
     * Banner URL built by loadBanner; the success callback stores replies under it and
     * NetworkClose looks them up by it, so it must be set before fetchBanner runs.
     */
    private String requestUrl = "";

    /**
     * Keeps the collapsing toolbar title blank while the header is open, and shows code-name only
     * once the app bar is fully collapsed.
     */
    private void setupToolbar() {
        final CollapsingToolbarLayout collapsingToolbar = findViewById(R.id.collapsing_toolbar);
        collapsingToolbar.setTitle(" ");

        final AppBarLayout appBarLayout = findViewById(R.id.appbar);
        appBarLayout.setExpanded(true);

        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            boolean titleShown = false;
            int scrollRange = -1;

            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // -1 marks the range as unread; it is read on the first callback and then kept for
                // the listener's lifetime.
                if (scrollRange == -1) {
                    scrollRange = appBarLayout.getTotalScrollRange();
                }
                // verticalOffset runs from 0 when expanded down to minus the range, so the sum is
                // 0 only when fully collapsed: a range of 400 and an offset of -400 gives 0.
                if (scrollRange + verticalOffset == 0) {
                    if (tourType.equals("Economy Tours")) {
                        collapsingToolbar.setTitle(tourCode + "-" + tourName);
                    } else {
                        collapsingToolbar.setTitle(tourCode + "-" + tourName);
                    }
                    titleShown = true;
                } else if (titleShown) {
                    collapsingToolbar.setTitle(" ");
                    titleShown = false;
                }
            }
        });
    }

    /**
     * Redraws the banner from the newest cached reply for requestUrl, then offers Wi-Fi settings
     * if NetworkUtils reports no network.
     */
    @Override
    public void NetworkClose() {
        try {
            RealmQuery<BookingRecord> query1 = realm.where(BookingRecord.class);
            query1.equalTo("JSON", requestUrl);
            // last() picks the newest of possibly many records, since each successful fetch adds
            // one; a failed lookup lands in the catch below and the snackbar check still runs.
            BookingRecord results = query1.findAll().last();
            // fetchBanner stores the URL as the name alias and the raw reply as the code alias, so
            // the match is checked on the name and the slides are drawn from the code.
            if (results.getNameAlias().equalsIgnoreCase(requestUrl)) {
                MyLog.i("dates_output", results.toString());
                loadSliderImages(results.getCodeAlias());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (!NetworkUtils.isNetworkAvailable(TourDetail.this)) {
            SnackbarHelper.showSnackbar(TourDetail.this, "No internet access", "Settings", coordinatorLayout, new View.OnClickListener() {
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

    /**
     * Parses a JSON array reply in which each element may carry the tour's name, days, net cost
     * and an image list, any of which may be absent. Any parse error skips the rest of the method,
     * so an element whose image list cannot be read stops the later slides and the summary values
     * too.
     */
    public void loadSliderImages(String response) {
        try {
            JSONArray jsonArray = new JSONArray(response);
            List<TourImageData> tourlists = new ArrayList<TourImageData>();
            List<BannerImage> bannerImageList = new ArrayList<BannerImage>();
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject responseObj = jsonArray.getJSONObject(i);
                TourImageData list = new TourImageData();
                if (responseObj.has("TOURNAME")) {
                    list.setTourName(responseObj.getString("TOURNAME"));
                }
                if (responseObj.has("TOUR_DAYS")) {
                    list.setTourDays(responseObj.getString("TOUR_DAYS"));
                }
                if (responseObj.has("generated_NETCOST")) {
                    list.setNetCost(responseObj.getString("generated_NETCOST"));
                }
                if (responseObj.has("tourcode_allimages")) {
                    // getString returns the field as text, so this check skips an image field sent
                    // as an empty string before it is read as an array.
                    if (!responseObj.getString("tourcode_allimages").equals("")) {
                        JSONArray imageArray = responseObj.getJSONArray("tourcode_allimages");
                        for (int j = 0; j < imageArray.length(); j++) {
                            JSONObject pathObject = imageArray.getJSONObject(j);
                            String path = pathObject.getString("path");
                            String title = pathObject.getString("title");
                            BannerImage bannerImage = new BannerImage();
                            bannerImage.setImagePath(path);
                            bannerImage.setImageTitle(title);
                            MyLog.i(path, title);
                            bannerImageList.add(bannerImage);
                        }
                    }
                }
                tourlists.add(list);
            }
            // The highlights tab shows the tour's name, days and price from these until its own
            // reply fills them.
            if (!tourlists.isEmpty()) {
                overviewArgs.putString("TourName", tourlists.get(0).getTourName());
                overviewArgs.putString("TourDays", tourlists.get(0).getTourDays());
                overviewArgs.putString("TourAmount", tourlists.get(0).getNetCost());
            }
            if (!bannerImageList.isEmpty()) {
                // Old slides are cleared only when the new reply has images, so a reply without
                // images keeps the current slides.
                sliderLayout.removeAllSliders();
                for (int i = 0; i < bannerImageList.size(); i++) {
                    HashMap<String, String> image_lists = new HashMap<String, String>();
                    // Each map holds a single title-to-path entry, so the inner loop makes exactly
                    // one slide per image with its title as the caption; images that share a title
                    // still get separate slides.
                    image_lists.put(bannerImageList.get(i).getImageTitle(), bannerImageList.get(i).getImagePath());
                    for (String name : image_lists.keySet()) {
                        BaseSliderView sliderView = new TextSliderView(getApplicationContext());
                        sliderView.description(name);
                        sliderView.image(image_lists.get(name));
                        sliderView.setScaleType(BaseSliderView.ScaleType.Fit);
                        sliderLayout.addSlider(sliderView);
                        // The page indicator is hidden again each time a slide is added.
                        sliderLayout.getPagerIndicator().setVisibility(View.INVISIBLE);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_tourdetail);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        RealmConfiguration.Builder configBuilder = new RealmConfiguration.Builder();
        // A schema change wipes the local Realm file instead of migrating it, which removes every
        // cached banner reply.
        configBuilder.deleteRealmIfMigrationNeeded();
        realm = Realm.getInstance(configBuilder.build());

        coordinatorLayout = findViewById(R.id.coordinatorLayout);

        connectivityReceiver = new NetworkChangeReceiver(this);
        // Paired with unregisterReceiver in onDestroy.
        registerReceiver(connectivityReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));

        // Everything from here sits in one try, so a failure leaves the rest of the screen unbuilt
        // and the banner unrequested.
        try {
            tourCode = Navigation.prefs.getString("SubTourCode", "No section");
            countryName = Navigation.prefs.getString("SubTourCodeCountry", "No section");
            tourType = Navigation.prefs.getString("SubTourType", "No section");
            tourName = Navigation.prefs.getString("TourName", "No section");
            // These two come from the launching intent and may be null; they are only forwarded to
            // the dates tab.
            tmZone = getIntent().getStringExtra("TmZone");
            startDate = getIntent().getStringExtra("setTM_DT1_start");
            position = Navigation.prefs.getInt("Pos", 0);
            MyLog.i("TourCode", tourCode);
            MyLog.i("TourType", tourType);
            MyLog.i("Country", countryName);
            MyLog.i("Tourname", tourName);

            if (tourType.equals("Economy Tours")) {
                tourName = Navigation.prefs.getString("TourName", "No section");
                setTitle(tourCode + "-" + tourName);
            } else {
                setTitle(tourCode + "-" + tourName);
            }

            setupToolbar();
            // Get the ViewPager and set it's PagerAdapter so that it can display items
            viewPager = findViewById(R.id.tourDetailPager);
            viewPager.setAdapter(new TourPagerAdapter(getSupportFragmentManager()));

            // Give the SlidingTabLayout the ViewPager
            tabLayout = findViewById(R.id.tourDetailTabs);
            tabLayout.setDistributeEvenly(true);
            tabLayout.setViewPager(viewPager);

            // Set custom tab colors.
            tabLayout.setSelectedIndicatorColors(ContextCompat.getColor(getApplicationContext(), R.color.colorPrimary));

            //sets the transformer for animation
            viewPager.setPageTransformer(true, new DefaultTransformer());

            // Set slider layouts
            sliderLayout = findViewById(R.id.slider);
            sliderLayout.setPresetTransformer(SliderLayout.Transformer.Default);

            // need to pass on these two arguments to the tabs
            overviewArgs = new Bundle();
            detailArgs = new Bundle();
            new Bundle();

            // sliderLayout must be found before this call, because the reply's slides are added to
            // it.
            loadBanner();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the Realm and the receiver set up in onCreate; the dialog is then dismissed so
        // it does not outlive the screen.
        realm.close();
        unregisterReceiver(connectivityReceiver);
        if (loadingDialog != null && loadingDialog.isShowing())
            loadingDialog.dismiss();
    }

    public boolean onOptionsItemSelected(MenuItem item) {

        // The up arrow finishes this screen; the item is still passed on to the superclass.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Shows a progress dialog and sends a GET for the banner JSON; the callbacks run later and
     * read the requestUrl field rather than this parameter, which loadBanner keeps equal to it.
     */
    public void fetchBanner(String requestUrl) {
        try {
            loadingDialog = MyApplication.showProgressDialog(TourDetail.this);
            IOUtils ioUtils = new IOUtils();
            ioUtils.getCommonStringRequest(Constants.GET, "TourDetailBanner", this, requestUrl, new IOUtils.VolleyCallback() {
                @Override
                public void onSuccess(String response) {
                    // The reply is drawn before it is cached, so a Realm failure below only loses
                    // the cache entry.
                    loadSliderImages(response);
                    if (loadingDialog != null && loadingDialog.isShowing()) {
                        loadingDialog.dismiss();
                    }
                    try {
                        MyLog.i("saved", response);
                        // Each success writes a new record rather than updating an old one, so
                        // repeated visits add records for the same URL and NetworkClose reads the
                        // last.
                        realm.beginTransaction();
                        BookingRecord upr = realm.createObject(BookingRecord.class);
                        upr.setCodeAlias(response);
                        upr.setNameAlias(TourDetail.this.requestUrl);
                        realm.commitTransaction();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }, new IOUtils.VolleyFailureCallback() {
                @Override
                public void onFailure(String response) {
                    // A failed request only closes the dialog; the slider keeps whatever it
                    // already showed.
                    if (loadingDialog != null && loadingDialog.isShowing()) {
                        loadingDialog.dismiss();
                    }
                }
            });
        } catch (Exception e) {
            // Reached only when building or sending the request throws at once, before any
            // callback.
            MyLog.i(tag, e.getMessage());
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
        }
    }

    /**
     * Builds the banner URL from the tour type, stores it in requestUrl and fetches it.
     */
    public void loadBanner() {
        String banner = "/";
        // World, India, Best Deal and Group tours share one base with a country/code tail; spaces
        // become %20, so country "South Africa" and code "SA 10" give base +
        // "South%20Africa/SA%2010".
        if (tourType.equals("World Tours")) {
            banner = Constants.WorldDomesticBanner + countryName.replace(" ", "%20") + "/" + tourCode.replace(" ", "%20");
        } else if (tourType.equals("India Tours")) {
            banner = Constants.WorldDomesticBanner + countryName.replace(" ", "%20") + "/" + tourCode.replace(" ", "%20");
        } else if (tourType.equals("Best Deal")) {
            banner = Constants.WorldDomesticBanner + countryName.replace(" ", "%20") + "/" + tourCode.replace(" ", "%20");
        } else if (tourType.equals("Group Tours")) {
            banner = Constants.WorldDomesticBanner + countryName.replace(" ", "%20") + "/" + tourCode.replace(" ", "%20");
        } else if (tourType.equals("Speciality Tours")) {
            // Speciality tours use their own base with the same country/code tail.
            banner = Constants.SpecialityBanner + countryName.replace(" ", "%20") + "/" + tourCode.replace(" ", "%20");
        } else {
            // Every other type, including "Economy Tours" and the "No section" default, uses only
            // the tour code.
            banner = Constants.EconomyBanner + tourCode.replace(" ", "%20");
        }
        // Stored before the fetch because the success callback and NetworkClose read this field.
        requestUrl = banner;
        fetchBanner(requestUrl);
    }

    /**
     * Supplies the three detail tabs; getPageTitle indexes tourdetailtabs by position, so that
     * array needs at least three entries.
     */
    class TourPagerAdapter extends FragmentPagerAdapter {

        String[] tabTitles = getResources().getStringArray(R.array.tourdetailtabs);

        public TourPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return 3;
        }

        @Override
        public Fragment getItem(int position) {
            Fragment fragment = null;
            Bundle args;
            switch (position) {
                case 0:
                    fragment = new HighlightsFragment();
                    // The tour's identity is written into overviewArgs each time, next to the
                    // summary that loadSliderImages may already have added.
                    overviewArgs.putString("TourCode", tourCode);
                    overviewArgs.putString("Country", countryName);
                    overviewArgs.putString("TourType", tourType);
                    args = overviewArgs;
                    break;
                case 1:
                    // Tabs 1 and 2 are both given the detailArgs object itself, so keys written
                    // for one tab go into the bundle the other tab holds.
                    fragment = new Itinerary_frag();
                    detailArgs.putString("TourCode", tourCode);
                    args = detailArgs;
                    break;
                case 2:
                    fragment = new DatesFragment();
                    detailArgs.putString("TourType", tourType);
                    detailArgs.putString("CountryName", countryName);
                    detailArgs.putString("TourCode", tourCode);
                    detailArgs.putString("TmZone", tmZone);
                    // Qualified with TourDetail.this because getItem's parameter named position
                    // shadows the field.
                    detailArgs.putInt("Pos", TourDetail.this.position);
                    detailArgs.putString("TourName", tourName);
                    detailArgs.putString("setTM_DT1_start", startDate);

                    args = detailArgs;
                    break;
                default:
                    return null;
            }
            fragment.setArguments(args);
            return fragment;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tabTitles[position];
        }
    }

}
