/*
 * Holds weather for one place as text fields plus a coordinate map, and can convert itself to an
 * AirMapInfo for the map. No constructor or setter assigns the fields, so values arrive through
 * Gson's fromJson in the weather callbacks. getLatLng reads the coordinate map, and toAirMapInfo
 * builds on it. equals, hashCode and toString cover all seven fields by value.
 */
package com.ixvinix.myair.bean;

import com.google.android.gms.maps.model.LatLng;
import com.ixvinix.myair.service.model.AirMapInfo;

import java.util.HashMap;

import kotlin.jvm.internal.Intrinsics;

public final class WeatherData {
    private String location;
    private String city;
    private String town;
    private String temperature;
    private String humidity;
    /**
     * Keyed by "_latitude" and "_longitude"; getLatLng needs both keys to be present.
     */
    private HashMap<String, Double> coordinates;
    private String timestamp;

    public final String getHumidity() {
        return humidity;
    }

    public final String getTemperature() {
        return temperature;
    }

    public final LatLng getLatLng() {
        // A missing map or either missing key gives null, so a half-filled coordinate never
        // becomes a LatLng.
        if (coordinates == null || coordinates.get("_latitude") == null || coordinates.get("_longitude") == null) {
            return null;
        }
        return new LatLng(coordinates.get("_latitude"), coordinates.get("_longitude"));
    }

    public final AirMapInfo toAirMapInfo() {
        LatLng position = getLatLng();
        // Without a position, latitude and longitude become empty strings; a latitude of 25.5
        // becomes "25.5".
        String latitude = position != null ? String.valueOf(position.latitude) : "";
        LatLng position2 = getLatLng();
        String longitude = position2 != null ? String.valueOf(position2.longitude) : "";
        // The place name joins city and town with one space, so city "A" and town "B" give "A B".
        // The other arguments are fixed values.
        return new AirMapInfo(
                latitude,
                longitude,
                temperature,
                "O",
                "W",
                null,
                city + " " + town,
                timestamp,
                "aqi",
                false,
                null
        );
    }

    @Override
    public boolean equals(Object o) {
        if (this != o) {
            if (o instanceof WeatherData) {
                WeatherData other = (WeatherData) o;
                if (Intrinsics.areEqual(location, other.location) && Intrinsics.areEqual(city, other.city)
                        && Intrinsics.areEqual(town, other.town)
                        && Intrinsics.areEqual(temperature, other.temperature)
                        && Intrinsics.areEqual(humidity, other.humidity)
                        && Intrinsics.areEqual(coordinates, other.coordinates)
                        && Intrinsics.areEqual(timestamp, other.timestamp)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Folds each field in declaration order, multiplying the running total by 31 before adding
        // the next field's hash; a null field adds 0.
        int result = (location != null ? location.hashCode() : 0) * 31;
        result = (result + (city != null ? city.hashCode() : 0)) * 31;
        result = (result + (town != null ? town.hashCode() : 0)) * 31;
        result = (result + (temperature != null ? temperature.hashCode() : 0)) * 31;
        result = (result + (humidity != null ? humidity.hashCode() : 0)) * 31;
        result = (result + (coordinates != null ? coordinates.hashCode() : 0)) * 31;
        return result + (timestamp != null ? timestamp.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "WeatherData(location=" + location + ", city=" + city + ", town=" + town + ", temperature=" + temperature
                + ", humidity=" + humidity + ", coordinates=" + coordinates + ", timestamp=" + timestamp + ")";
    }
}
