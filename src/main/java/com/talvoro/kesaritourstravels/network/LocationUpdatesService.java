/*
 * Android service that gets fused location fixes and stores each fix's latitude and longitude
 * through SharedPrefUtil. onCreate builds the provider client, the callback and a high-accuracy
 * request, then asks for the last known location. onStartCommand calls requestLocationUpdates,
 * which registers the callback and records the requesting flag through LocationPreferences.
 * Binding only returns the binder and does not start updates. onDestroy unregisters the callback.
 */
package com.talvoro.kesaritourstravels.network;

import android.app.Service;
import android.content.Intent;
import android.location.Location;
import android.os.Binder;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Looper;

import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.talvoro.kesaritourstravels.utils.Constants;
import com.talvoro.kesaritourstravels.utils.MyLog;
import com.talvoro.kesaritourstravels.utils.SharedPrefUtil;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

public class LocationUpdatesService extends Service {

    private static final String TAG = LocationUpdatesService.class.getSimpleName();

    /**
     * The same binder instance is returned to every client that binds.
     */
    private final IBinder binder = new LocalBinder();

    /**
     * Runs on its own HandlerThread created in onCreate; onDestroy clears its queued callbacks and
     * messages.
     */
    private Handler handler;

    private FusedLocationProviderClient fusedLocationClient;

    /**
     * Set only by getLastLocation's listener, and only when the task succeeds with a non-null
     * result.
     */
    private Location currentLocation;

    private LocationRequest locationRequest;

    private LocationCallback locationCallback;

    public LocationUpdatesService() {

    }

    /**
     * Must run before requestLocationUpdates, which hands this request to the provider; onCreate
     * builds it before any start command arrives.
     */
    private void createLocationRequest() {
        locationRequest = new LocationRequest();
        locationRequest.setInterval(Constants.UPDATE_INTERVAL);
        locationRequest.setFastestInterval(Constants.FASTEST_INTERVAL);
        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
    }

    /**
     * The lookup is asynchronous, so currentLocation stays null until the listener runs. A failed
     * task or a null result, such as when no fix is cached, only logs a warning.
     */
    private void getLastLocation() {
        try {
            fusedLocationClient.getLastLocation()
                    .addOnCompleteListener(new OnCompleteListener<Location>() {
                        @Override
                        public void onComplete(Task<Location> task) {
                            if (task.isSuccessful() && task.getResult() != null) {
                                currentLocation = task.getResult();
                            } else {
                                MyLog.w(TAG, "Failed to get location.");
                            }
                        }
                    });
        } catch (SecurityException unlikely) {
            MyLog.e(TAG, "Lost location permission." + unlikely);
        }
    }

    /**
     * Coordinates are narrowed to float, which keeps about 7 significant digits, so a latitude of
     * 18.5204303 is stored as about 18.520430.
     */
    private void onNewLocation(Location location) {
        MyLog.i(TAG, "New location: " + location);
        SharedPrefUtil.setLocation(this, (float) location.getLatitude(), (float) location.getLongitude());
    }

    /**
     * The flag is set to true before registering and reset to false if permission is missing.
     * Looper.myLooper() is the calling thread's looper, so when called from onStartCommand the
     * callbacks arrive on the main thread.
     */
    public void requestLocationUpdates() {
        MyLog.i(TAG, "Requesting location updates");
        LocationPreferences.setRequestingLocationUpdates(this, true);
        try {
            fusedLocationClient.requestLocationUpdates(locationRequest,
                    locationCallback, Looper.myLooper());
        } catch (SecurityException unlikely) {
            LocationPreferences.setRequestingLocationUpdates(this, false);
            MyLog.e(TAG, "Lost location permission. Could not request updates. " + unlikely);
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        MyLog.i(TAG, "in onBind()");
        return binder;
    }

    @Override
    public void onCreate() {
        fusedLocationClient = LocationServices.getFusedLocationProviderClient(this);
        locationCallback = new LocationCallback() {
            @Override
            public void onLocationResult(LocationResult locationResult) {
                super.onLocationResult(locationResult);
                // Only the most recent location in the delivered batch is stored.
                onNewLocation(locationResult.getLastLocation());
            }
        };
        createLocationRequest();
        getLastLocation();
        HandlerThread handlerThread = new HandlerThread(TAG);
        handlerThread.start();
        handler = new Handler(handlerThread.getLooper());
    }

    @Override
    public void onDestroy() {
        // Removes the same callback instance that requestLocationUpdates registered.
        fusedLocationClient.removeLocationUpdates(locationCallback);
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onRebind(Intent intent) {
        MyLog.i(TAG, "in onRebind()");
        super.onRebind(intent);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        MyLog.i(TAG, "Service started");
        // Updates begin only when the service is started, not when a client merely binds.
        requestLocationUpdates();
        // Tells the system to not try to recreate the service after it has been killed.
        return START_NOT_STICKY;
    }

    @Override
    public boolean onUnbind(Intent intent) {
        MyLog.i(TAG, "Last client unbound from service");
        // Returning true makes the system call onRebind when a client binds again after all
        // clients have unbound.
        return true;
    }

    public class LocalBinder extends Binder {

    }
}
