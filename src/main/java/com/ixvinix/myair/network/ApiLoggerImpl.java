/*
 * Implements the logging contract on top of the PerformanceTracker and AppLogger singletons.
 * startTrace starts a network metric for the URL and a custom trace named after the API at the
 * same moment. stopTrace ends both with the same status code and size. Errors are sent as an
 * API-category tracking event.
 */
package com.ixvinix.myair.network;

import java.util.Map;

import kotlin.TuplesKt;
import kotlin.collections.MapsKt;

import com.ixvinix.myair.config.TrackingEvent;
import com.ixvinix.myair.location.PerformanceTracker;
import com.ixvinix.myair.logging.AppLogger;

public final class ApiLoggerImpl implements ApiLogger{
    public ApiLoggerImpl() {
    }

    @Override
    public ApiTraceInfo startTrace(String url, String apiName, String requestMethod) {
        PerformanceTracker instance = PerformanceTracker.INSTANCE;
        // System.nanoTime is a monotonic clock for measuring intervals, not wall time, so
        // startTime is only meaningful against another nanoTime reading.
        return new ApiTraceInfo(apiName, System.nanoTime(), instance.startNetworkMetric(url, requestMethod), instance.startTrace(apiName, requestMethod));
    }

    @Override
    public void stopTrace(ApiLogger.ApiTraceInfo info, Integer statusCode, Long responseSize) {
        PerformanceTracker instance = PerformanceTracker.INSTANCE;
        instance.stopNetworkMetric(info.getMetric(), statusCode, responseSize);
        instance.stopTrace(info.getTrace(), statusCode, responseSize);
    }

    @Override
    public void logError(String name, String statusCode, String returnCode, String desc) {
        // The keys are fixed strings, and Kotlin's mapOf with several pairs keeps them in this
        // insertion order.
        Map<String, String> map = MapsKt.mapOf(TuplesKt.to("name", name), TuplesKt.to("statusCode", statusCode), TuplesKt.to("returnCode", returnCode), TuplesKt.to("desc", desc));
        TrackingEvent trackingEvent = new TrackingEvent(TrackingEvent.TrackingCategory.API, map);
        AppLogger.INSTANCE.log(trackingEvent);
    }
}
