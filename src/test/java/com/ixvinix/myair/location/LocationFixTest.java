/*
 * Drives LocationHelper through startLocationUpdates and checkLocationSettingsForActivity against
 * Robolectric's shadow LocationManager and records what reaches the caller. Each test sets
 * permissions and provider state on the shadows, starts the helper, simulates fixes and idles the
 * main looper so queued callbacks run before the assertions. The shared listener collects fixes
 * and failure types into two lists, and the tests count them.
 */
package com.ixvinix.myair.location;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.provider.Settings;

import com.google.android.gms.common.api.ResolvableApiException;
import com.ixvinix.myair.callback.Callback;
import com.ixvinix.myair.callback.LocationListener;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's single location fix: LocationHelper asks the fused client (stand-in on android's
 * LocationManager) for updates and hands the first fix to the caller's listener; with location off,
 * the settings check sends the user to the location settings.
 */
@RunWith(RobolectricTestRunner.class)
public class LocationFixTest {
    private Application app;
    private LocationManager manager;
    /**
     * JUnit builds a new test instance per method, so both lists start empty in each test.
     */
    private final List<Location> fixes = new ArrayList<>();
    private final List<LocationListener.FailType> failures = new ArrayList<>();
    /**
     * The listener only records, so the list sizes show how many callbacks each path fired.
     */
    private final LocationListener listener = new LocationListener() {
        @Override
        public void onLocation(Location location) {
            fixes.add(location);
        }

        @Override
        public void onFailure(LocationListener.FailType failType) {
            failures.add(failType);
        }
    };

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        manager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        // Location and GPS are on by default; the tests that need them off switch them off
        // themselves.
        shadowOf(manager).setLocationEnabled(true);
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
    }

    private static Location fix(double lat, double lng) {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(lat);
        location.setLongitude(lng);
        // Each fix carries the current time.
        location.setTime(System.currentTimeMillis());
        return location;
    }

    @Test
    public void theFirstFixReachesTheListenerAndUpdatesThenStop() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // The helper is typed as the LocationService interface, which is what callers use.
        LocationService service = new LocationHelper();

        service.startLocationUpdates(app, listener);
        // Idling after each simulated fix delivers it before the next one is sent.
        shadowOf(manager).simulateLocation(fix(25.0330, 121.5654));
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(manager).simulateLocation(fix(25.1000, 121.6000));
        shadowOf(Looper.getMainLooper()).idle();

        // Only the first of the two fixes reached the listener, so updates ended after it.
        assertEquals(1, fixes.size());
        // The tight tolerance means the coordinates pass through unchanged.
        assertEquals(25.0330, fixes.get(0).getLatitude(), 1e-9);
        assertEquals(121.5654, fixes.get(0).getLongitude(), 1e-9);
        assertTrue(failures.isEmpty());
    }

    @Test
    public void withoutThePermissionTheListenerHearsNoPermission() {
        shadowOf(app).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        new LocationHelper().startLocationUpdates(app, listener);
        // Idling lets any posted callback run before the lists are counted.
        shadowOf(Looper.getMainLooper()).idle();

        // Exactly one failure is reported and no fix.
        assertEquals(1, failures.size());
        assertEquals(LocationListener.FailType.NO_PERMISSION, failures.get(0));
        assertTrue(fixes.isEmpty());
    }

    @Test
    public void withLocationOffTheListenerHearsTheGpsProviderFails() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // Both providers and the location switch are off, so no provider is left.
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        shadowOf(manager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
        shadowOf(manager).setLocationEnabled(false);

        new LocationHelper().startLocationUpdates(app, listener);
        shadowOf(Looper.getMainLooper()).idle();

        // Only the first reported failure is checked.
        assertEquals(LocationListener.FailType.GPS_PROVIDER_NOT_WORK, failures.get(0));
        assertTrue(fixes.isEmpty());
    }

    @Test
    public void withLocationOffTheSettingsCheckOpensTheLocationSettingsAndReportsTheError() {
        shadowOf(manager).setLocationEnabled(false);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final List<Exception> errors = new ArrayList<>();
        // The request code 2003 is checked below to come back on the started intent. onSuccess
        // throws, so the test fails if the check passes.
        new LocationHelper().checkLocationSettingsForActivity(activity, 2003, new Callback() {
            @Override
            public void onSuccess() {
                throw new AssertionError("location is off");
            }

            @Override
            public void onError(Exception exception) {
                errors.add(exception);
            }
        });

        // No looper idling happens before this line, so the error reached the callback before the
        // call returned.
        assertEquals(1, errors.size());
        assertTrue(errors.get(0) instanceof ResolvableApiException);
        // the resolution: the system's location settings, answered under the caller's request code
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        // The resolution is an intent for the system location-settings screen.
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, started.intent.getAction());
        assertEquals(2003, started.requestCode);
    }
}
