// Stand-in for com.google.android.gms.location.FusedLocationProviderClient of play-services-location (not
// served here); not the real thing. A small working replacement on android's LocationManager (which
// Robolectric's ShadowLocationManager drives): a request listens to the GPS provider (high accuracy) or the
// network provider, whichever is enabled, and hands each fix to the callback as a LocationResult; a disabled
// provider is reported as LocationAvailability false. Callbacks run on the given looper (else the main one).
package com.google.android.gms.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class FusedLocationProviderClient {
    /** Keyed by callback, as with the real client, so any client instance can remove a request. */
    private static final Map<LocationCallback, LocationListener> LISTENERS = new HashMap<>();

    private final LocationManager manager;

    FusedLocationProviderClient(Context context) {
        manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    public Task<Void> requestLocationUpdates(LocationRequest request, final LocationCallback callback, Looper looper) {
        // A null looper means the main one here; the real client calls back on the calling thread.
        Looper target = looper != null ? looper : Looper.getMainLooper();
        String provider = pickProvider(request);
        if (provider == null) {
            new Handler(target).post(() -> callback.onLocationAvailability(new LocationAvailability(false)));
            return done();
        }
        LocationListener listener = new LocationListener() {
            @Override
            public void onLocationChanged(Location location) {
                callback.onLocationResult(LocationResult.create(Collections.singletonList(location)));
            }

            @Override
            public void onProviderEnabled(String name) {
                callback.onLocationAvailability(new LocationAvailability(true));
            }

            @Override
            public void onProviderDisabled(String name) {
                callback.onLocationAvailability(new LocationAvailability(false));
            }
        };
        synchronized (LISTENERS) {
            LocationListener old = LISTENERS.put(callback, listener);
            if (old != null) {
                manager.removeUpdates(old);
            }
        }
        // The request's fastest interval goes unused here, unlike the real client.
        manager.requestLocationUpdates(provider, request.getInterval(), 0f, listener, target);
        return done();
    }

    public Task<Void> removeLocationUpdates(LocationCallback callback) {
        LocationListener listener;
        synchronized (LISTENERS) {
            listener = LISTENERS.remove(callback);
        }
        if (listener != null) {
            manager.removeUpdates(listener);
        }
        return done();
    }

    private String pickProvider(LocationRequest request) {
        if (manager == null || !manager.isLocationEnabled()) {
            return null;
        }
        boolean gps = manager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        boolean network = manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        if (request.getPriority() == LocationRequest.PRIORITY_HIGH_ACCURACY) {
            return gps ? LocationManager.GPS_PROVIDER : network ? LocationManager.NETWORK_PROVIDER : null;
        }
        return network ? LocationManager.NETWORK_PROVIDER : gps ? LocationManager.GPS_PROVIDER : null;
    }

    private static Task<Void> done() {
        TaskCompletionSource<Void> source = new TaskCompletionSource<>();
        source.setResult(null);
        return source.getTask();
    }
}
