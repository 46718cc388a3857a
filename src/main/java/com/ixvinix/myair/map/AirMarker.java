/*
 * Wraps one AirMapInfo reading and its JSON text as a map clustering item. The position comes from
 * the reading's LatLng, the title from its device id, and the snippet is the raw JSON string.
 */
package com.ixvinix.myair.map;

import com.google.android.gms.maps.model.LatLng;
import com.ixvinix.myair.service.model.AirMapInfo;

import kotlin.jvm.internal.Intrinsics;

public final class AirMarker implements com.google.maps.android.clustering.ClusterItem {
    private final String json;
    private final AirMapInfo info;
    @Override
    public LatLng getPosition() {
        // Intrinsics.checkNotNull throws a NullPointerException when the reading has no LatLng, so
        // only readings with coordinates can be clustered.
        LatLng latLng = getInfo().getLatLng();
        Intrinsics.checkNotNull(latLng);
        return latLng;
    }

    /**
     * Null when the reading carries no value text; otherwise the parsed number from StringsKt.toDoubleOrNull.
     */
    public final Double getValueDouble() {
        final String value = getInfo().getValue();
        return value != null ? kotlin.text.StringsKt.toDoubleOrNull(value) : null;
    }

    @Override
    public String getTitle() {
        String deviceId = getInfo().getDeviceId();
        // The title follows the same rule: a reading without a device id fails here.
        Intrinsics.checkNotNull(deviceId);
        return deviceId;
    }

    public final AirMapInfo getInfo() {
        return info;
    }

    public final String getJson() {
        return json;
    }

    @Override
    public String getSnippet() {
        return getJson();
    }

    public AirMarker(AirMapInfo info, String json) {
        Intrinsics.checkNotNullParameter(info, "info");
        Intrinsics.checkNotNullParameter(json, "json");
        this.info = info;
        this.json = json;
    }
}
