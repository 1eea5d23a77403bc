/*
 * Robolectric test that location updates start only once fine location is granted and GPS is on,
 * and that a fix passed to the service is stored. IOUtils.checkAndRequestPermissions is called
 * before and after the grant, and the started-service queue shows that only the second call starts
 * LocationUpdatesService. The service is then created from that same intent. Its private
 * locationCallback is read by reflection and given a fix directly, so no real location client has
 * to deliver one.
 */
package com.talvoro.kesaritourstravels.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;

import com.google.android.gms.common.GoogleApiAvailabilityLight;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationResult;
import com.talvoro.kesaritourstravels.Navigation;
import com.talvoro.kesaritourstravels.utils.IOUtils;
import com.talvoro.kesaritourstravels.utils.SharedPrefUtil;

import java.lang.reflect.Field;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LocationUpdatesServiceTest {

    @Test
    public void grantedPermissionsWithGpsOnStartTheServiceWhoseResultsAreStored() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Play services reads the app's meta-data once per sandbox: read it now, while this app is
        // whole, not from the location client's own thread, which may run on into the next test.
        GoogleApiAvailabilityLight.getInstance().isGooglePlayServicesAvailable(app);
        Activity activity = Robolectric.buildActivity(Navigation.class).setup().get();
        LocationManager locationManager = (LocationManager) app.getSystemService(LocationManager.class);

        // GPS is enabled before both calls, so the permission is the only thing that differs
        // between them.
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        IOUtils.checkAndRequestPermissions(activity, Manifest.permission.ACCESS_FINE_LOCATION);
        // Reading the next started service also takes it off the queue, so the check after the
        // grant sees only what that call started.
        assertNull("not started before the permission is granted", shadowOf(app).getNextStartedService());

        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        IOUtils.checkAndRequestPermissions(activity, Manifest.permission.ACCESS_FINE_LOCATION);
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(LocationUpdatesService.class.getName(), started.getComponent().getClassName());

        // Built from the started intent, so the service runs as the permission check launched it.
        LocationUpdatesService service = Robolectric.buildService(LocationUpdatesService.class, started).create().get();
        Field callbackField = LocationUpdatesService.class.getDeclaredField("locationCallback");
        callbackField.setAccessible(true);
        // A single GPS fix; the stored location must match it to within 1e-4 degrees.
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(18.5204);
        fix.setLongitude(73.8567);
        ((LocationCallback) callbackField.get(service)).onLocationResult(LocationResult.create(Collections.singletonList(fix)));

        // SharedPrefUtil.getLocation reads back what the callback stored.
        Location stored = SharedPrefUtil.getLocation(app);
        assertEquals(18.5204, stored.getLatitude(), 1e-4);
        assertEquals(73.8567, stored.getLongitude(), 1e-4);
    }
}
