/*
 * Holds an air-map response: the status fields inherited from ResponseData plus an air-type string
 * and a list of AirMapInfo entries, each null until set.
 */
package com.ixvinix.myair.service.model;

import java.util.List;

public final class AirMap extends ResponseData {
    private String airType;
    private List<AirMapInfo> data;

    public final String getAirType() {
        return this.airType;
    }

    public final List<AirMapInfo> getData() {
        return this.data;
    }

    public final void setAirType(String airType) {
        this.airType = airType;
    }

    public final void setData(List<AirMapInfo> data) {
        this.data = data;
    }
}
