/*
 * Shows the tour listings as six swipeable tabs under a sliding tab strip. onCreate opens the
 * pager at the tab given by the "TabNum" intent extra and titles the screen from the "TabName"
 * preference. After that, each page selection retitles the screen from the headertourtabsname
 * array. TabPagerAdapter creates each tab's fragment and its arguments, and the activity listens
 * for connectivity changes to offer Wi-Fi settings when offline.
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
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.talvoro.kesaritourstravels.network.NetworkChangeReceiver;
import com.talvoro.kesaritourstravels.network.NetworkUtils;
import com.talvoro.kesaritourstravels.network.SnackbarHelper;
import com.talvoro.kesaritourstravels.tabs.SlidingTabLayout;
import com.talvoro.kesaritourstravels.tours.AllToursFragment;
import com.talvoro.kesaritourstravels.tours.CruiseToursFragment;
import com.talvoro.kesaritourstravels.tours.IndiaTourFragment;
import com.talvoro.kesaritourstravels.tours.SpecialityTourFragment;
import com.talvoro.kesaritourstravels.tours.TailorMadeFragment;
import com.talvoro.kesaritourstravels.tours.WorldTourFragment;
import com.talvoro.kesaritourstravels.utils.Constants;

public class TourTabsActivity extends AppCompatActivity implements NetworkChangeReceiver.NetworkStateListener {

    private ViewPager tabPager;
    private SlidingTabLayout tabSlider;
    /**
     * One bundle, written by every getItem call, that tabs 0 and 1 both receive as their
     * arguments.
     */
    private Bundle tabArgs;
    private NetworkChangeReceiver connectivityReceiver;
    /**
     * Tab to open first, taken from the "TabNum" extra and defaulting to 0.
     */
    private int initialTab;

    /**
     * Reloaded on each page selection and indexed by page position, so it needs an entry for each
     * of the six tabs.
     */
    String[] headerNames;

    CoordinatorLayout coordinatorLayout;

    @Override
    public void NetworkClose() {
        // Offers a Settings action that opens Wi-Fi settings when NetworkUtils reports no network.
        if (!NetworkUtils.isNetworkAvailable(TourTabsActivity.this)) {
            SnackbarHelper.showSnackbar(TourTabsActivity.this, "No internet access", "Settings", coordinatorLayout, new View.OnClickListener() {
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

        setContentView(R.layout.activity_tourtabs);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        coordinatorLayout = findViewById(R.id.coordinatorLayout);

        tabArgs = new Bundle();
        initialTab = getIntent().getIntExtra("TabNum", 0);

        // A failure reading the preference is printed, and the screen carries on without this
        // title.
        try {
            setTitle(Navigation.prefs.getString("TabName", ""));
        } catch (Exception e) {
            e.printStackTrace();
        }

        connectivityReceiver = new NetworkChangeReceiver(this);
        registerReceiver(connectivityReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));

        // Get the ViewPager and set it's PagerAdapter so that it can display items
        tabPager = findViewById(R.id.tourTabsPager);
        tabPager.setAdapter(new TabPagerAdapter(getSupportFragmentManager()));

        // Give the SlidingTabLayout the ViewPager
        tabSlider = findViewById(R.id.tourTabSlider);
        tabSlider.setViewPager(tabPager);
        // The page change listener is added only below, so this jump to the starting tab does not
        // retitle the screen; the "TabName" title stays until another page is selected.
        tabPager.setCurrentItem(initialTab);

        // Set custom tab colors.
        tabSlider.setSelectedIndicatorColors(ContextCompat.getColor(getApplicationContext(), R.color.colorPrimary));

        //sets the transformer for animation
        tabPager.setPageTransformer(true, new com.ToxicBakery.viewpager.transforms.DefaultTransformer());

        tabPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int position) {

            }

            @Override
            public void onPageSelected(int position) {
                // The array is read again on each selection and indexed by position, so selecting
                // position 3 shows the fourth header name.
                headerNames = getResources().getStringArray(R.array.headertourtabsname);
                setTitle(headerNames[position]);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(connectivityReceiver);
    }

    public boolean onOptionsItemSelected(MenuItem item) {

        // The up arrow finishes this screen; the item is still passed on to the superclass.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Supplies the six tabs; getPageTitle indexes tourtabsname by position, so that array needs at
     * least six entries.
     */
    class TabPagerAdapter extends FragmentPagerAdapter {

        String[] tabTitles = getResources().getStringArray(R.array.tourtabsname);

        public TabPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return 6;
        }

        @Override
        public Fragment getItem(int position) {
            Fragment fragment = null;
            Bundle args;
            switch (position) {
                case 0:
                    // Tabs 0 and 1 receive the shared tabArgs object, and every case writes SetTab
                    // into it, so it holds the SetTab of whichever tab's getItem ran last, tabs 2
                    // to 5 included.
                    fragment = new IndiaTourFragment();
                    tabArgs.putInt("SetTab", 0);
                    tabArgs.putString("SetTabLink", Constants.WebPackages);
                    args = tabArgs;
                    break;
                case 1:
                    fragment = new WorldTourFragment();
                    tabArgs.putInt("SetTab", 1);
                    tabArgs.putString("SetTabLink", Constants.WebPackages);
                    args = tabArgs;
                    break;
                case 2:
                    fragment = new SpecialityTourFragment();
                    tabArgs.putInt("SetTab", 2);
                    tabArgs.putString("SetTabLink", Constants.WebPackages);
                    // Tabs 2 to 5 each get a new empty Bundle; the SetTab and SetTabLink values
                    // written for them go into tabArgs instead.
                    args = new Bundle();
                    break;
                case 3:
                    fragment = new TailorMadeFragment();
                    tabArgs.putInt("SetTab", 3);
                    // The tailor-made and cruise tabs write their own links, while the other four
                    // tabs write WebPackages.
                    tabArgs.putString("SetTabLink", Constants.TailorMadeHolidays);
                    args = new Bundle();
                    break;
                case 4:
                    fragment = new CruiseToursFragment();
                    tabArgs.putInt("SetTab", 4);
                    tabArgs.putString("SetTabLink", Constants.Cruises);
                    args = new Bundle();
                    break;
                case 5:
                    fragment = new AllToursFragment();
                    tabArgs.putInt("SetTab", 5);
                    tabArgs.putString("SetTabLink", Constants.WebPackages);
                    args = new Bundle();
                    break;
                default:
                    // Not reached while getCount returns 6.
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
