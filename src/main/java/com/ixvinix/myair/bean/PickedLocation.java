/*
 * Records a picked location: a required LatLng plus a name, a place type and optional weather
 * values (temperature, humidity and the weather data time). The coordinate is fixed at
 * construction, and the other five fields have setters. An object can therefore be created from
 * position, name and type alone and get its weather filled in later. equals and hashCode cover all
 * six fields, so any setter call changes both results.
 */
package com.ixvinix.myair.bean;

import com.google.android.gms.maps.model.LatLng;
import com.ixvinix.myair.pollutant.PlaceType;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class PickedLocation
{
    /**
     * The only final field; every constructor path reaches the null check on it.
     */
    private final LatLng latLng;
    private String name;
    private Float temperature;
    private PlaceType type;
    /**
     * Kept as a string, not a parsed time, and compared and hashed as text.
     */
    private String weatherDataTime;
    private Float humidity;

    public PickedLocation(LatLng latLng, String name, PlaceType type, Float temperature, Float humidity, String weatherDataTime)
    {
        // latLng must be non-null; name, type and the weather fields may be null.
        Intrinsics.checkNotNullParameter(latLng, "latLng");
        this.latLng = latLng;
        this.name = name;
        this.type = type;
        this.temperature = temperature;
        this.humidity = humidity;
        this.weatherDataTime = weatherDataTime;
    }

    // Default-argument constructor: each set bit in the mask replaces that argument with null.
    public PickedLocation(LatLng latLng, String name, PlaceType type, Float temperature, Float humidity, String weatherDataTime, int mask, DefaultConstructorMarker marker)
    {
        // Only bits 4, 8, 16 and 32 are consulted, for type, temperature, humidity and
        // weatherDataTime, so latLng and name always pass through; mask 56 keeps type and nulls
        // all three weather values.
        this(latLng, name, (mask & 4) != 0 ? null : type, (mask & 8) != 0 ? null : temperature,
                (mask & 16) != 0 ? null : humidity, (mask & 32) != 0 ? null : weatherDataTime);
    }

    // Kotlin's PickedLocation(latLng, name, type): the weather fields start out null
    public PickedLocation(LatLng latLng, String name, PlaceType type)
    {
        this(latLng, name, type, null, null, null);
    }

    public final LatLng getLatLng()
    {
        return this.latLng;
    }

    public final String getName()
    {
        return this.name;
    }

    public final Float getTemperature()
    {
        return this.temperature;
    }

    public final PlaceType getType()
    {
        return this.type;
    }

    public final Float getHumidity()
    {
        return this.humidity;
    }

    public final String getWeatherDataTime()
    {
        return this.weatherDataTime;
    }

    public final void setHumidity(Float humidity)
    {
        this.humidity = humidity;
    }

    @Override
    public boolean equals(Object other)
    {
        boolean result;
        if (this != other) {
            same: {
                if (other instanceof PickedLocation) {
                    PickedLocation location = (PickedLocation)other;
                    // PlaceType compares through areEqual, and temperature and humidity go through
                    // Float.equals, so NaN matches NaN and 0.0f differs from -0.0f.
                    if (Intrinsics.areEqual(this.latLng, location.latLng) && Intrinsics.areEqual(this.name, location.name) && Intrinsics.areEqual(this.type, location.type) && Intrinsics.areEqual(this.temperature, location.temperature) && Intrinsics.areEqual(this.humidity, location.humidity) && Intrinsics.areEqual(this.weatherDataTime, location.weatherDataTime)) {
                        break same;
                    }
                }

                result = false;
                return result;
            }
        }

        result = true;
        return result;
    }

    public final void setName(String name)
    {
        this.name = name;
    }

    public final void setTemperature(Float temperature)
    {
        this.temperature = temperature;
    }

    public final void setType(PlaceType type)
    {
        this.type = type;
    }

    @Override
    public int hashCode()
    {
        // Folds fields in constructor order as hash * 31 + next, 0 for null; a location whose
        // other five fields are null hashes to latLng.hashCode() * 31^5, that is times 28629151.
        LatLng position = this.latLng;
        int timeHash = 0;
        int latLngHash;
        if (position != null) {
            latLngHash = position.hashCode();
        } else {
            latLngHash = 0;
        }

        String text = this.name;
        int nameHash;
        if (text != null) {
            nameHash = text.hashCode();
        } else {
            nameHash = 0;
        }

        PlaceType placeType = this.type;
        int typeHash;
        if (placeType != null) {
            typeHash = placeType.hashCode();
        } else {
            typeHash = 0;
        }

        Float reading = this.temperature;
        int temperatureHash;
        if (reading != null) {
            temperatureHash = reading.hashCode();
        } else {
            temperatureHash = 0;
        }

        reading = this.humidity;
        int humidityHash;
        if (reading != null) {
            humidityHash = reading.hashCode();
        } else {
            humidityHash = 0;
        }

        text = this.weatherDataTime;
        if (text != null) {
            timeHash = text.hashCode();
        }

        return ((((latLngHash * 31 + nameHash) * 31 + typeHash) * 31 + temperatureHash) * 31 + humidityHash) * 31 + timeHash;
    }

    public final void setWeatherDataTime(String weatherDataTime)
    {
        this.weatherDataTime = weatherDataTime;
    }

    @Override
    public String toString()
    {
        return "PickedLocation(latLng=" + this.latLng + ", name=" + this.name + ", type=" + this.type + ", temperature=" + this.temperature + ", humidity=" + this.humidity + ", weatherDataTime=" + this.weatherDataTime + ")";
    }
}
