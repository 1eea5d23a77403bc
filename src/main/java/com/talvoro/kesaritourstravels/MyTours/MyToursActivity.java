/*
 * Hosts four tour pages in a ViewPager tied to a sliding tab strip, starting on the page given by
 * the "TabNum" intent extra. The title starts as the "TabName" preference and becomes the tab
 * label once the user changes page. A connectivity receiver is registered in onCreate and
 * unregistered in onDestroy; when it reports a lost connection, NetworkClose re-checks
 * availability and offers a link to the Wi-Fi settings.
 */
package com.talvoro.kesaritourstravels.MyTours;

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

import com.talvoro.kesaritourstravels.Navigation;
import com.talvoro.kesaritourstravels.R;
import com.talvoro.kesaritourstravels.network.NetworkChangeReceiver;
import com.talvoro.kesaritourstravels.network.NetworkUtils;
import com.talvoro.kesaritourstravels.network.SnackbarHelper;
import com.talvoro.kesaritourstravels.tabs.SlidingTabLayout;
import com.talvoro.kesaritourstravels.tours.SpecialityTourFragment;
import com.talvoro.kesaritourstravels.tours.WorldTourFragment;
import com.talvoro.kesaritourstravels.utils.Constants;

public class MyToursActivity extends AppCompatActivity implements NetworkChangeReceiver.NetworkStateListener {

    CoordinatorLayout coordinatorLayout;
    private SlidingTabLayout tabLayout;
    private ViewPager tourPager;
    /**
     * Starting page index; 0 when the intent has no "TabNum" extra.
     */
    private int tabNum;
    private NetworkChangeReceiver networkReceiver;

    String[] tabNames;
    /**
     * One Bundle reused by getItem for every page it builds.
     */
    private Bundle tabArguments;


    @Override
    public void NetworkOpen() {
    }

    @Override
    public void NetworkClose() {
        // The receiver's report is re-checked, so the snackbar appears only when NetworkUtils also
        // finds no network.
        boolean netWorkStatus = NetworkUtils.isNetworkAvailable(this);
        if (!netWorkStatus) {
            SnackbarHelper.showSnackbar(MyToursActivity.this, "No internet access", "Settings", coordinatorLayout, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The snackbar action opens the system Wi-Fi settings screen.
                    startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
                }
            });
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tourtabs);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        coordinatorLayout = findViewById(R.id.coordinatorLayout);
        tabArguments = new Bundle();
        tabNum = getIntent().getIntExtra("TabNum", 0);
        try {
            // Navigation.preferences is a static field; any exception while reading it is printed
            // and the default title stays.
            setTitle(Navigation.preferences.getString("TabName", ""));
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        //REGISTER BROAD CAST RECEIVER
        networkReceiver = new NetworkChangeReceiver(this);
        // Unregistered in onDestroy; the two calls must stay paired.
        registerReceiver(networkReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));

        tourPager = findViewById(R.id.tourTabsPager);
        tourPager.setAdapter(new TourTabsAdapter(getSupportFragmentManager()));
        tabLayout = findViewById(R.id.tourTabSlider);

        tabLayout.setViewPager(tourPager);
        // The change listener is added only below, so selecting this starting page does not fire
        // onPageSelected and the title keeps the preference value until the user changes page.
        tourPager.setCurrentItem(tabNum);
        tabLayout.setSelectedIndicatorColors(ContextCompat.getColor(getApplicationContext(), R.color.colorPrimary));
        // The first argument draws pages in reverse order while the transformer animates them.
        tourPager.setPageTransformer(true, new com.ToxicBakery.viewpager.transforms.DefaultTransformer());
        tourPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The title is the page's tab label. R.array.mytours needs an entry for every page
                // position, or this throws ArrayIndexOutOfBoundsException.
                tabNames = getResources().getStringArray(R.array.mytours);
                setTitle(tabNames[position]);
            }


            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * An inner class because it reads the activity's resources and tabArguments.
     */
    class TourTabsAdapter extends FragmentPagerAdapter {
        /**
         * Read once when the adapter is built in onCreate; getPageTitle indexes it by position, so
         * it needs four entries.
         */
        String[] tabTitles = getResources().getStringArray(R.array.mytours);

        public TourTabsAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tabTitles[position];
        }

        // Fragment shown for each tab position
        @Override
        public Fragment getItem(int num) {
            Fragment fragment;
            switch (num) {
                case 0:
                    return new AllToursFragment();
                case 1:
                    fragment = new WorldTourFragment();
                    tabArguments.putInt("SetTab", 1);
                    tabArguments.putString("SetTabLink", Constants.WebPackages);
                    fragment.setArguments(tabArguments);
                    return fragment;
                case 2:
                    fragment = new SpecialityTourFragment();
                    tabArguments.putInt("SetTab", 2);
                    tabArguments.putString("SetTabLink", Constants.WebPackages);
                    fragment.setArguments(new Bundle());
                    return fragment;
                case 3:
                    fragment = new com.talvoro.kesaritourstravels.tours.AllToursFragment();
                    tabArguments.putInt("SetTab", 5);
                    tabArguments.putString("SetTabLink", Constants.WebPackages);
                    fragment.setArguments(new Bundle());
                    return fragment;

                default:
                    return null;
            }
        }

        @Override
        public int getCount() {
            // Must match cases 0 to 3 in getItem and the entries of R.array.mytours.
            return 4;
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(networkReceiver);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // The up arrow enabled in onCreate closes this screen.
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
