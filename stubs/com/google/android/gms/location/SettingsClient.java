// Stand-in for com.google.android.gms.location.SettingsClient of play-services-location (not served here);
// not the real thing. Checks the device's location settings through android's LocationManager: location must
// be on, with the GPS provider for high-accuracy requests and GPS or network for the others. A failure is a
// ResolvableApiException whose resolution opens the system's location settings.
package com.google.android.gms.location;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.provider.Settings;

import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

public class SettingsClient {
    private final Context context;

    SettingsClient(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public Task<LocationSettingsResponse> checkLocationSettings(LocationSettingsRequest request) {
        TaskCompletionSource<LocationSettingsResponse> source = new TaskCompletionSource<>();
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        boolean satisfied = manager != null && manager.isLocationEnabled();
        for (LocationRequest locationRequest : request.getLocationRequests()) {
            if (!satisfied) {
                break;
            }
            satisfied = manager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                    || (locationRequest.getPriority() != LocationRequest.PRIORITY_HIGH_ACCURACY
                    && manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER));
        }
        if (satisfied) {
            source.setResult(new LocationSettingsResponse());
        } else {
            // The real resolution shows a Play services dialog; this one opens the system location
            // settings screen.
            PendingIntent resolution = PendingIntent.getActivity(context, 0,
                    new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), PendingIntent.FLAG_IMMUTABLE);
            source.setException(new ResolvableApiException("6: RESOLUTION_REQUIRED", resolution));
        }
        return source.getTask();
    }
}
