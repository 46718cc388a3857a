/*
 * Builds stored measurements through one helper and checks the exact text that
 * MeasurementUploadSerializer.instance gives for a two-row batch and for an empty one, so any
 * change to field order, number format or null handling shows up as a string mismatch.
 */
package com.ixvinix.myair.chartdata;

import static org.junit.Assert.assertEquals;

import com.ixvinix.myair.db.entity.BleMeasurementData;

import org.junit.Test;

import java.util.Arrays;
import java.util.Collections;

/**
 * Measurement upload payload: each stored measurement becomes one JSON object of strings, the
 * batch a "[a, b]" list; an empty batch is the empty string.
 */
public class MeasurementUploadTest {

    /**
     * Only the position, PM2.5 value, cover flag and accuracy vary; every other field is fixed, so
     * both expected objects share them. Passing null for the position and accuracy exercises the
     * serializer's null branch.
     */
    private static BleMeasurementData measurement(Double lat, Double lng, String pm25, boolean covered, Float accuracy) {
        BleMeasurementData data = new BleMeasurementData();
        data.setLatitude(lat);
        data.setLongitude(lng);
        data.setPM25(pm25);
        data.setUtcTime("2026-12-12T10:00:00");
        data.setTrigger("1");
        data.setCover(covered);
        data.setTemperature("25");
        data.setHumidity("60");
        data.setVersion("3");
        data.setAccuracy(accuracy);
        data.setAccuracyType("gps");
        return data;
    }

    @Test
    public void measurementsBecomeAJsonListOfStrings() {
        // The first row has a full position and accuracy, and the second has none, so one expected
        // string covers both the quoted number and the JSON null case.
        String json = MeasurementUploadSerializer.instance.toUploadJson(Arrays.asList(
                measurement(25.033, 121.5654, "12", true, 4.5f),
                measurement(null, null, "80", false, null)));

        // Worked numbers: latitude 25.033 is written as "25.033000" and accuracy 4.5f as
        // "4.500000", six decimals each. The stored time gains a trailing Z, and the cover flag
        // true/false becomes "Y"/"N". Altitude and altitudeAccuracy are null because the helper
        // never sets them. The objects are joined by a comma and a space.
        assertEquals("[{\"lat\":\"25.033000\",\"lng\":\"121.565400\",\"type\":\"pm25\",\"value\":\"12\","
                + "\"detectTime\":\"2026-12-12T10:00:00Z\",\"trigger\":\"1\",\"covered\":\"Y\",\"temperature\":\"25\","
                + "\"humidity\":\"60\",\"protocolVersion\":\"3\",\"accuracy\":\"4.500000\",\"altitude\":null,"
                + "\"altitudeAccuracy\":null,\"accuracyType\":\"gps\"}, "
                + "{\"lat\":null,\"lng\":null,\"type\":\"pm25\",\"value\":\"80\","
                + "\"detectTime\":\"2026-12-12T10:00:00Z\",\"trigger\":\"1\",\"covered\":\"N\",\"temperature\":\"25\","
                + "\"humidity\":\"60\",\"protocolVersion\":\"3\",\"accuracy\":null,\"altitude\":null,"
                + "\"altitudeAccuracy\":null,\"accuracyType\":\"gps\"}]", json);
    }

    @Test
    public void anEmptyBatchIsEmptyText() {
        assertEquals("", MeasurementUploadSerializer.instance.toUploadJson(Collections.<BleMeasurementData>emptyList()));
    }
}
