/*
 * init sets up the shared preference handles, a Gson instance and the installed version name as
 * static fields that other screens read; until init runs they stay null. On creation the screen
 * shows HomeFragment and starts the version check. Submitting in the toolbar search box moves
 * SearchFragment into the same container and passes it the query. The other menu items open
 * screens: the website opens in WebActivity, and the rest are activities looked up by screenFor.
 */
package com.talvoro.kesaritourstravels;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.provider.Settings;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.talvoro.kesaritourstravels.Career.ResumeActivity;
import com.talvoro.kesaritourstravels.DifferentLogin.GuestList.QrScanner;
import com.talvoro.kesaritourstravels.FitEnquiry.FitEnquiryActivity;
import com.talvoro.kesaritourstravels.GuestFroms.GuestFromActivity;
import com.talvoro.kesaritourstravels.DifferentLogin.OTPLoginActivity;
import com.talvoro.kesaritourstravels.newLogin.LoginActivity;
import com.talvoro.kesaritourstravels.newLogin.Profile.ProfileActivity;
import com.talvoro.kesaritourstravels.Search_HomePage.ChatActivity;
import com.talvoro.kesaritourstravels.Search_HomePage.SearchFragment;
import com.talvoro.kesaritourstravels.TourleaderTestimonials.TourleaderTestimonialsActivity;
import com.talvoro.kesaritourstravels.WebView.WebActivity;
import com.talvoro.kesaritourstravels.utils.Constants;
import com.talvoro.kesaritourstravels.home.HomeFragment;
import com.talvoro.kesaritourstravels.GuestAudioFeedback.GuestAudioFeedbackActivity;
import com.talvoro.kesaritourstravels.newLogin.BookingDetails.BookingDetailsActivity;
import com.talvoro.kesaritourstravels.utils.IOUtils;
import com.talvoro.kesaritourstravels.utils.MyLog;

/**
 * The main screen and the launcher. Holds the preferences every screen shares (all on the one file
 * "TalvoroTours"), hosts the home screen and opens from its menu the screens nothing else opens.
 */
public class Navigation extends AppCompatActivity {

    public static final String CUSTOM_TAB_PACKAGE_NAME = "com.android.chrome";
    private static final String TAG = "Navigation";

    /**
     * After init all four names refer to one SharedPreferences object, so a key written through
     * one is visible through the others.
     */
    public static SharedPreferences sharedPreferences, preferences, prefs, tourSelectionPreferences;
    /**
     * All three names share one editor, so puts made by any screen are written together by the
     * next commit or apply, whoever calls it.
     */
    public static SharedPreferences.Editor editor, sharedPreferencesEditor, tourSelectionEditor;
    public static Gson gson;
    /**
     * The installed version name, compared with the server's by IOUtils.getAppCurrentVersion.
     */
    public static String versionName;

    /**
     * Called by the application at start, before any screen reads the shared fields.
     */
    public static void init(Context context) {
        sharedPreferences = preferences = prefs = tourSelectionPreferences = context.getSharedPreferences("TalvoroTours", Context.MODE_PRIVATE);
        // edit() is called only once, so every screen shares this editor instead of getting a
        // fresh one for each change.
        editor = sharedPreferencesEditor = tourSelectionEditor = sharedPreferences.edit();
        gson = new Gson();
        try {
            // Flag 0 asks for no extra package details, because only versionName is read.
            versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // After init, versionName is never null, even when the package lookup fails.
            versionName = "";
        }
    }

    /**
     * Every permission that IOUtils.checkAndRequestPermissions asked for was granted.
     */
    public static void onPermissionsGranted(Activity activity) {
        // This only logs; the activity's local class name shows which screen asked.
        MyLog.i(TAG, "Permissions granted for " + activity.getLocalClassName());
    }

    /**
     * GPS is off: asks the user to turn location on.
     */
    public static void askToTurnOnLocation(final Activity activity) {
        // Settings opens the system location page; Cancel has a null listener and only closes the
        // dialog.
        new AlertDialog.Builder(activity)
                .setMessage("Please turn on location")
                .setPositiveButton("Settings", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        activity.startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
                    }
                })
                .setNegativeButton("Cancel", null)
                .show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_navigation);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // This runs only on a fresh start. After recreation the fragment manager restores the
        // fragment that was shown, and replacing it would discard that fragment, for example an
        // open SearchFragment.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().replace(R.id.container, new HomeFragment()).commit();
        }
        // Runs on every creation, rotation included, and sends the device's ANDROID_ID with the
        // version check.
        IOUtils.getAppCurrentVersion(this, Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.navigation, menu);
        // The search item in R.menu.navigation must declare a SearchView as its action view, or
        // this cast fails.
        SearchView searchView = (SearchView) menu.findItem(R.id.menu_search).getActionView();
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Returning true tells the SearchView that the submit has been handled.
                search(query);
                return true;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Returning false leaves typing to the default behaviour; no search runs until the
                // user submits.
                return false;
            }
        });
        return true;
    }

    /**
     * Shows SearchFragment in the container, if it is not shown yet, and sends the query through it.
     */
    void search(String query) {
        // The fragment that fills the container now, or null if there is none.
        Fragment shown = getSupportFragmentManager().findFragmentById(R.id.container);
        // Reuses a SearchFragment that is already shown, so repeated searches keep one instance.
        // For example, with home shown a new fragment is made and swapped in; with search shown
        // the same one is used and no transaction runs.
        SearchFragment searchFragment = shown instanceof SearchFragment ? (SearchFragment) shown : new SearchFragment();
        if (shown != searchFragment) {
            // commitNow carries out the swap at once, so the fragment is already added when
            // fetchSearchResults is called on it below; a plain commit would leave the swap
            // pending.
            getSupportFragmentManager().beginTransaction().replace(R.id.container, searchFragment).commitNow();
        }
        // The request address is Constants.Live_Search followed by the query exactly as typed.
        searchFragment.fetchSearchResults(Constants.Live_Search + query, this);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The website item is handled separately because it needs extras: the site address from
        // resources and the item's title.
        if (item.getItemId() == R.id.menu_web) {
            startActivity(new Intent(this, WebActivity.class).putExtra("url", getString(R.string.web_site_url)).putExtra("title", item.getTitle()));
            return true;
        }
        Class<?> screen = screenFor(item.getItemId());
        // Ids that screenFor does not map fall back to the default handling.
        if (screen == null) {
            return super.onOptionsItemSelected(item);
        }
        startActivity(new Intent(this, screen));
        return true;
    }

    /**
     * Maps a menu id to the activity class it opens, or returns null for any other id. A new menu
     * entry needs a branch here as well as an item in R.menu.navigation.
     */
    private static Class<?> screenFor(int itemId) {
        if (itemId == R.id.menu_qr_scanner) {
            return QrScanner.class;
        }
        if (itemId == R.id.menu_contact_us) {
            return ContactUs.class;
        }
        if (itemId == R.id.menu_more) {
            return More.class;
        }
        if (itemId == R.id.menu_fit_enquiry) {
            return FitEnquiryActivity.class;
        }
        if (itemId == R.id.menu_guest_form) {
            return GuestFromActivity.class;
        }
        if (itemId == R.id.menu_chat) {
            return ChatActivity.class;
        }
        if (itemId == R.id.menu_testimonials) {
            return TourleaderTestimonialsActivity.class;
        }
        if (itemId == R.id.menu_my_tours) {
            return com.talvoro.kesaritourstravels.MyTours.MyToursActivity.class;
        }
        if (itemId == R.id.menu_otp_login) {
            return OTPLoginActivity.class;
        }
        if (itemId == R.id.menu_login) {
            return LoginActivity.class;
        }
        if (itemId == R.id.menu_profile) {
            return ProfileActivity.class;
        }
        if (itemId == R.id.menu_career) {
            return ResumeActivity.class;
        }
        if (itemId == R.id.menu_bookings) {
            return BookingDetailsActivity.class;
        }
        if (itemId == R.id.menu_audio_feedback) {
            return GuestAudioFeedbackActivity.class;
        }
        return null;
    }
}
