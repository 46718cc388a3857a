/*
 * Carries one drawable polyline together with its AirMapInfo reading, its WeatherData and an
 * optional list of ContributeLocation points. The options and the reading are fixed at
 * construction. The weather and the contribute points can be replaced later through their setters.
 * Equality, hash and text form use all four fields.
 */
package com.ixvinix.myair.map.contribute;

import com.google.android.gms.maps.model.PolylineOptions;
import com.ixvinix.myair.bean.WeatherData;
import com.ixvinix.myair.service.model.AirMapInfo;

import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class PolylineInfo {
    private final PolylineOptions options;
    private final AirMapInfo airMapInfo;
    private WeatherData weatherData;
    private List<ContributeLocation> contributePoints;

    public PolylineInfo(PolylineOptions options, AirMapInfo airMapInfo, WeatherData weatherData, List<ContributeLocation> contributePoints) {
        // Only options is checked; the reading, the weather and the point list may each be null.
        Intrinsics.checkNotNullParameter(options, "options");
        this.options = options;
        this.airMapInfo = airMapInfo;
        this.weatherData = weatherData;
        this.contributePoints = contributePoints;
    }

    public PolylineInfo(PolylineOptions polylineOptions, AirMapInfo airMapInfo, WeatherData weatherData, List contributePoints, int mask, DefaultConstructorMarker marker) {
        // Only bit 8 of the mask is read. When it is set, contributePoints becomes null whatever
        // was passed. The other three arguments always go through, so mask 8 with weather W keeps
        // W.
        this(polylineOptions, airMapInfo, weatherData, (mask & 8) != 0 ? null : contributePoints);
    }

    public final AirMapInfo getAirMapInfo() {
        return airMapInfo;
    }

    public final List<ContributeLocation> getContributePoints() {
        return contributePoints;
    }

    public final PolylineOptions getOptions() {
        return options;
    }

    public final WeatherData getWeatherData() {
        return weatherData;
    }

    /**
     * Because equals and hashCode read this field and weatherData, setting either one changes the
     * hash. Don't change an instance while it is a key in a HashMap or a member of a HashSet.
     */
    public final void setContributePoints(List<ContributeLocation> contributePoints) {
        this.contributePoints = contributePoints;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof PolylineInfo)) return false;

        PolylineInfo that = (PolylineInfo) other;
        return Intrinsics.areEqual(this.options, that.options)
                && Intrinsics.areEqual(this.airMapInfo, that.airMapInfo)
                && Intrinsics.areEqual(this.weatherData, that.weatherData)
                && Intrinsics.areEqual(this.contributePoints, that.contributePoints);
    }

    public final void setWeatherData(WeatherData weatherData) {
        this.weatherData = weatherData;
    }

    @Override
    public int hashCode() {
        int result = options != null ? options.hashCode() : 0;
        result = 31 * result + (airMapInfo != null ? airMapInfo.hashCode() : 0);
        result = 31 * result + (weatherData != null ? weatherData.hashCode() : 0);
        result = 31 * result + (contributePoints != null ? contributePoints.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "PolylineInfo(options=" + options + ", airMapInfo=" + airMapInfo + ", weatherData=" + weatherData + ", contributePoints=" + contributePoints + ')';
    }
}
