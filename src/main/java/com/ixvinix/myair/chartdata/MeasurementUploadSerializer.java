/*
 * Each measurement is copied into an upload record of mostly string fields and then serialised on
 * its own by Gson. Coordinates, accuracy and altitude go through formatDecimal, other numbers
 * through String.valueOf, and the cover flag becomes "Y" or "N". The per-record JSON strings are
 * joined by the list's toString into JSON array text, and an empty input gives "" rather than
 * "[]".
 */
package com.ixvinix.myair.chartdata;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.ixvinix.myair.db.entity.BleMeasurementData;
import com.ixvinix.myair.service.model.BleMeasurementUploadData;
import com.ixvinix.myair.util.NumberFormatKt;

import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

/**
 * Converts measurements into the JSON string used for uploading them.
 */
public final class MeasurementUploadSerializer {

    /**
     * Shared stateless instance; the private constructor stops others from being made.
     */
    public static final MeasurementUploadSerializer instance = new MeasurementUploadSerializer();

    private MeasurementUploadSerializer() {

    }

    public final String toUploadJson(@NotNull List<BleMeasurementData> srcList) {
        Intrinsics.checkNotNullParameter(srcList, "srcList");
        String result;

        //pm25 list to string
        GsonBuilder builder = new GsonBuilder();
        // Null fields, such as missing coordinates, are written as JSON null instead of being
        // omitted.
        builder.serializeNulls();
        Gson gson = builder.create();

        List bleMeasurementList = new ArrayList();
        Iterator iterator = (srcList).iterator();

        // The outer loop runs once and exits at the break.
        while (true) {
            while (iterator.hasNext()) {
                BleMeasurementData bleMeasurementData = (BleMeasurementData)
                    iterator.next();
                // A missing latitude, longitude, accuracy, altitude or altitude accuracy stays
                // null rather than being formatted.
                BleMeasurementUploadData bleMeasurementUploadData = new BleMeasurementUploadData(
                    bleMeasurementData.getLatitude() != null ? NumberFormatKt.formatDecimal(bleMeasurementData.getLatitude(), 0, 1, null) : null, bleMeasurementData.getLongitude() != null ? NumberFormatKt.formatDecimal(bleMeasurementData.getLongitude(), 0, 1, null) : null,
                    "pm25", String.valueOf(bleMeasurementData.getPM25()), bleMeasurementData.getUtcTime() + 'Z',
                    String.valueOf(bleMeasurementData.getTrigger()),
                    bleMeasurementData.isCover() ? "Y" : "N", String.valueOf(bleMeasurementData.getTemperature()),
                    String.valueOf(bleMeasurementData.getHumidity()),
                    String.valueOf(bleMeasurementData.getVersion()), bleMeasurementData.getAccuracy() != null ? NumberFormatKt.formatDecimal(bleMeasurementData.getAccuracy(), 0, 1, null) : null,
                    bleMeasurementData.getAltitude() != null ? NumberFormatKt.formatDecimal(bleMeasurementData.getAltitude(), 0, 1, null) : null, bleMeasurementData.getAltitudeAccuracy() != null ? NumberFormatKt.formatDecimal(bleMeasurementData.getAltitudeAccuracy(), 0, 1, null) : null,
                    bleMeasurementData.getAccuracyType());
                String json = gson.toJson(bleMeasurementUploadData);
                bleMeasurementList.add(json);
            }

            if (bleMeasurementList.size() > 0) {
                // ArrayList.toString wraps the elements in brackets separated by ", ", so two
                // records give "[{...}, {...}]".
                result = bleMeasurementList.toString();
                Intrinsics.checkNotNullExpressionValue(result, "bleMeasurementList.toString()");
            } else {
                result = "";
            }
            break;
        }

        return result;
    }
}
