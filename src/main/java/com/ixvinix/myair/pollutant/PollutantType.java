/*
 * Pairs each pollutant, plus the AQI index, with a lowercase API key and a display name; for PM25
 * these are "pm25" and "PM2.5".
 */
package com.ixvinix.myair.pollutant;

public enum PollutantType {
    AQI("aqi", "AQI"),
    PM25("pm25", "PM2.5"),
    PM10("pm10", "PM10"),
    O3("o3", "O3"),
    CO("co", "CO"),
    SO2("so2", "SO2"),
    NO2("no2", "NO2");
    
    private final String apiName;
    private final String displayName;

    private PollutantType(String str, String str2) {
        this.apiName = str;
        this.displayName = str2;
    }

    public final String getDisplayName() {
        return this.displayName;
    }

    public final String getApiName() {
        return this.apiName;
    }
}
