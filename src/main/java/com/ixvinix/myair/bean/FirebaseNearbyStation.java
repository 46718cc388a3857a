/*
 * Models one nearby station reading with site details, GPS position and sensor values, all in
 * mutable fields, and has only the implicit no-argument constructor. Getters expose just the
 * coordinates, PM2.5, site name and timestamp. The other fields take part only in equals, hashCode
 * and toString. Those three methods treat two readings as the same only when every one of the
 * seventeen fields matches.
 */
package com.ixvinix.myair.bean;

import java.util.Date;

import kotlin.jvm.internal.Intrinsics;

public final class FirebaseNearbyStation
{
    /**
     * Boxed types let each sensor value be null; gpsLat and gpsLng are primitives and so read as
     * 0.0 when never assigned.
     */
    private Float barometric;
    private Float co2;
    private String deviceId;
    private Boolean fakeGps;
    private Double gpsAlt;
    private double gpsLat;
    private double gpsLng;
    private Integer gpsNum;
    private Float humidity;
    private Float pm1;
    private Float pm10;
    private Float pm25;
    private String siteAddr;
    private String siteName;
    private Float temperature;
    private Date timestamp;
    private Float tvoc;

    public final double getGpsLat()
    {
        return this.gpsLat;
    }

    public final double getGpsLng()
    {
        return this.gpsLng;
    }

    public final Float getPm25()
    {
        return this.pm25;
    }

    public final String getSiteName()
    {
        return this.siteName;
    }

    public final Date getTimestamp()
    {
        return this.timestamp;
    }

    @Override
    public boolean equals(Object other)
    {
        boolean result;
        if (this != other) {
            same: {
                if (other instanceof FirebaseNearbyStation) {
                    FirebaseNearbyStation station = (FirebaseNearbyStation)other;
                    // Latitude and longitude go through Double.compare, so NaN equals NaN and 0.0
                    // differs from -0.0, matching the Double.hashCode used for them; every boxed
                    // field uses null-safe Intrinsics.areEqual, and a single difference falls
                    // through to false.
                    if (Intrinsics.areEqual(this.deviceId, station.deviceId) && Intrinsics.areEqual(this.siteName, station.siteName) && Intrinsics.areEqual(this.siteAddr, station.siteAddr) && Intrinsics.areEqual(this.gpsNum, station.gpsNum) && Double.compare(this.gpsLat, station.gpsLat) == 0 && Double.compare(this.gpsLng, station.gpsLng) == 0 && Intrinsics.areEqual(this.gpsAlt, station.gpsAlt) && Intrinsics.areEqual(this.fakeGps, station.fakeGps) && Intrinsics.areEqual(this.tvoc, station.tvoc) && Intrinsics.areEqual(this.barometric, station.barometric) && Intrinsics.areEqual(this.temperature, station.temperature) && Intrinsics.areEqual(this.pm1, station.pm1) && Intrinsics.areEqual(this.pm25, station.pm25) && Intrinsics.areEqual(this.pm10, station.pm10) && Intrinsics.areEqual(this.humidity, station.humidity) && Intrinsics.areEqual(this.co2, station.co2) && Intrinsics.areEqual(this.timestamp, station.timestamp)) {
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

    @Override
    public int hashCode()
    {
        // Hashes fold in the same field order that equals compares them, each step computing
        // result * 31 + fieldHash with 0 for a null field, so equal stations always hash alike.
        String text = this.deviceId;
        int timestampHash = 0;
        int deviceIdHash;
        if (text != null) {
            deviceIdHash = text.hashCode();
        } else {
            deviceIdHash = 0;
        }

        text = this.siteName;
        // After holding the siteName hash, fieldHash is reused as scratch for each later field.
        int fieldHash;
        if (text != null) {
            fieldHash = text.hashCode();
        } else {
            fieldHash = 0;
        }

        text = this.siteAddr;
        int siteAddrHash;
        if (text != null) {
            siteAddrHash = text.hashCode();
        } else {
            siteAddrHash = 0;
        }

        // The hash of gpsNum is parked in result first, then folded together with the three string
        // hashes and gpsLat on the next step.
        Integer satellites = this.gpsNum;
        int result;
        if (satellites != null) {
            result = satellites.hashCode();
        } else {
            result = 0;
        }

        // With the three strings and gpsNum all null, everything before the last term is 0 and
        // result becomes Double.hashCode(gpsLat), which is 0 for gpsLat 0.0.
        result = (((deviceIdHash * 31 + fieldHash) * 31 + siteAddrHash) * 31 + result) * 31 + Double.hashCode(this.gpsLat);
        // The trailing * 31 opens the slot that the gpsAlt hash is added into; each later step
        // likewise adds one field hash and multiplies again.
        result = (result * 31 + Double.hashCode(this.gpsLng)) * 31;
        Double altitude = this.gpsAlt;
        if (altitude != null) {
            fieldHash = altitude.hashCode();
        } else {
            fieldHash = 0;
        }

        result = (result + fieldHash) * 31;
        Boolean fake = this.fakeGps;
        if (fake != null) {
            fieldHash = fake.hashCode();
        } else {
            fieldHash = 0;
        }

        result = (result + fieldHash) * 31;
        Float reading = this.tvoc;
        if (reading != null) {
            fieldHash = reading.hashCode();
        } else {
            fieldHash = 0;
        }

        result = (result + fieldHash) * 31;
        reading = this.barometric;
        if (reading != null) {
            fieldHash = reading.hashCode();
        } else {
            fieldHash = 0;
        }

        result = (result + fieldHash) * 31;
        reading = this.temperature;
        if (reading != null) {
            fieldHash = reading.hashCode();
        } else {
            fieldHash = 0;
        }

        result = (result + fieldHash) * 31;
        reading = this.pm1;
        if (reading != null) {
            fieldHash = reading.hashCode();
        } else {
            fieldHash = 0;
        }

        result = (result + fieldHash) * 31;
        reading = this.pm25;
        if (reading != null) {
            fieldHash = reading.hashCode();
        } else {
            fieldHash = 0;
        }

        result = (result + fieldHash) * 31;
        reading = this.pm10;
        if (reading != null) {
            fieldHash = reading.hashCode();
        } else {
            fieldHash = 0;
        }

        result = (result + fieldHash) * 31;
        reading = this.humidity;
        if (reading != null) {
            fieldHash = reading.hashCode();
        } else {
            fieldHash = 0;
        }

        result = (result + fieldHash) * 31;
        reading = this.co2;
        if (reading != null) {
            fieldHash = reading.hashCode();
        } else {
            fieldHash = 0;
        }

        result = (result + fieldHash) * 31;
        // timestamp is the last field and is added without a further multiply; Date.hashCode
        // derives from the time in milliseconds.
        Date time = this.timestamp;
        if (time != null) {
            timestampHash = time.hashCode();
        }

        return result + timestampHash;
    }

    @Override
    public String toString()
    {
        // Every field is printed, nulls as "null" and the Date through its own toString.
        return "FirebaseNearbyStation(deviceId=" + this.deviceId + ", siteName=" + this.siteName + ", siteAddr=" + this.siteAddr + ", gpsNum=" + this.gpsNum + ", gpsLat=" + this.gpsLat + ", gpsLng=" + this.gpsLng + ", gpsAlt=" + this.gpsAlt + ", fakeGps=" + this.fakeGps + ", tvoc=" + this.tvoc + ", barometric=" + this.barometric + ", temperature=" + this.temperature + ", pm1=" + this.pm1 + ", pm25=" + this.pm25 + ", pm10=" + this.pm10 + ", humidity=" + this.humidity + ", co2=" + this.co2 + ", timestamp=" + this.timestamp + ")";
    }
}
