package com.ixvinix.myair.map;

import com.google.android.gms.maps.model.LatLng;
import com.ixvinix.myair.service.model.AirMapInfo;

import k.a0.d.k_2;

/**
 * Map marker for one air-quality reading, built from the parsed info plus the raw JSON text it
 * came from.
 */
public final class AirMarker implements f.b.h.a.g.b {
    private final String json;
    private final AirMapInfo info;
    @Override
    public LatLng c() {
        LatLng latLng = getInfo().getLatLng();
        k_2.c(latLng);
        return latLng;
    }

    /**
     * Null when the reading carries no value text; otherwise the parsed number from k.h0.k_2.b.
     */
    public final Double getValueDouble() {
        final String value = getInfo().getValue();
        return value != null ? k.h0.k_2.b(value) : null;
    }

    @Override
    public String getTitle() {
        String deviceId = getInfo().getDeviceId();
        k_2.c(deviceId);
        return deviceId;
    }

    public final AirMapInfo getInfo() {
        return info;
    }

    public final String getJson() {
        return json;
    }

    @Override
    public String a() {
        return getJson();
    }

    public AirMarker(AirMapInfo info, String json) {
        k_2.e(info, "info");
        k_2.e(json, "json");
        this.info = info;
        this.json = json;
    }
}
