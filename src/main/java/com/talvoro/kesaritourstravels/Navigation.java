package com.talvoro.kesaritourstravels;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.provider.Settings;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.gson.Gson;
import com.talvoro.kesaritourstravels.DifferentLogin.GuestList.QrScanner;
import com.talvoro.kesaritourstravels.utils.IOUtils;
import com.talvoro.kesaritourstravels.utils.MyLog;

/**
 * The main screen and the launcher. Holds the preferences every screen shares (all on the one file
 * "TalvoroTours"), hosts the home screen and opens from its menu the screens nothing else opens.
 */
public class Navigation extends AppCompatActivity {

    public static final String CUSTOM_TAB_PACKAGE_NAME = "com.android.chrome";
    private static final String TAG = "Navigation";

    public static SharedPreferences sharedPreferences, preferences, prefs, A;
    public static SharedPreferences.Editor editor, sharedPreferencesEditor, B;
    public static Gson gson;
    /**
     * The installed version name, compared with the server's by IOUtils.getAppCurrentVersion.
     */
    public static String S;

    /**
     * Called by the application at start, before any screen reads the shared fields.
     */
    public static void init(Context context) {
        sharedPreferences = preferences = prefs = A = context.getSharedPreferences("TalvoroTours", Context.MODE_PRIVATE);
        editor = sharedPreferencesEditor = B = sharedPreferences.edit();
        gson = new Gson();
        try {
            S = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            S = "";
        }
    }

    /**
     * Every permission that IOUtils.checkAndRequestPermissions asked for was granted.
     */
    public static void z(Activity activity) {
        MyLog.i(TAG, "Permissions granted for " + activity.getLocalClassName());
    }

    /**
     * GPS is off: asks the user to turn location on.
     */
    public static void l(final Activity activity) {
        new AlertDialog.Builder(activity)
                .setMessage("Please turn on location")
                .setPositiveButton("Settings", (dialog, which) ->
                        activity.startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)))
                .setNegativeButton("Cancel", null)
                .show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_navigation);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        IOUtils.getAppCurrentVersion(this, Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.navigation, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Class<?> screen = screenFor(item.getItemId());
        if (screen == null) {
            return super.onOptionsItemSelected(item);
        }
        startActivity(new Intent(this, screen));
        return true;
    }

    private static Class<?> screenFor(int itemId) {
        if (itemId == R.id.menu_qr_scanner) return QrScanner.class;
        return null;
    }
}
