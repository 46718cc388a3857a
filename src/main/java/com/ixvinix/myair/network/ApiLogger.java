/*
 * Defines the network logging contract. startTrace opens a trace for one request and returns an
 * ApiTraceInfo, which must be passed back to stopTrace when the response arrives. logError records
 * a failed call as separate string fields. ApiTraceInfo is an immutable holder for the API name,
 * the start time and the two Firebase Performance objects, with value-style equals, hashCode and
 * toString.
 */
package com.ixvinix.myair.network;

import com.google.firebase.perf.metrics.Trace;
import com.google.firebase.perf.metrics.HttpMetric;

import kotlin.jvm.internal.Intrinsics;

public interface ApiLogger {
    /**
     * The returned info is the only link between start and stop, so the caller must keep it until
     * it calls stopTrace.
     */
    ApiLogger.ApiTraceInfo startTrace(String url, String apiName, String requestMethod);

    /**
     * Status code and response size are boxed types, so a caller may pass null for either.
     */
    void stopTrace(ApiLogger.ApiTraceInfo info, Integer statusCode, Long responseSize);

    void logError(String name, String statusCode, String returnCode, String desc);

    public static final class ApiTraceInfo {
        private final String apiName;
        /**
         * startTime has no getter; it only takes part in equals, hashCode and toString.
         */
        private final long startTime;
        private final HttpMetric metric;
        private final Trace trace;

        public ApiTraceInfo(String apiName, long startTime, HttpMetric metric, Trace trace) {
            this.apiName = apiName;
            this.startTime = startTime;
            this.metric = metric;
            this.trace = trace;
        }

        public final HttpMetric getMetric() {
            return this.metric;
        }

        public final Trace getTrace() {
            return this.trace;
        }

        @Override
        public boolean equals(Object other) {
            if (this != other) {
                if (other instanceof ApiLogger.ApiTraceInfo) {
                    ApiLogger.ApiTraceInfo that = (ApiLogger.ApiTraceInfo)other;
                    // Two infos are equal when all four fields match; the object fields are
                    // compared null-safely by their own equals.
                    if (Intrinsics.areEqual(this.apiName, that.apiName) && this.startTime == that.startTime && Intrinsics.areEqual(this.metric, that.metric) && Intrinsics.areEqual(this.trace, that.trace)) {
                        return true;
                    }
                }

                return false;
            } else {
                return true;
            }
        }

        @Override
        public int hashCode() {
            String name = this.apiName;
            int traceHash = 0;
            // Uses the usual 31-multiplier combination in field order, with null fields
            // contributing 0. For example, all fields null and startTime 0 give
            // ((0*31+0)*31+0)*31+0 = 0.
            int result = ((name != null ? name.hashCode() : 0) * 31 + Long.hashCode(this.startTime)) * 31;
            HttpMetric metric = this.metric;
            int resultWithMetric = (result + (metric != null ? metric.hashCode() : 0)) * 31;
            Trace trace = this.trace;
            if (trace != null) {
                traceHash = trace.hashCode();
            }

            return resultWithMetric + traceHash;
        }

        @Override
        public String toString() {
            return "ApiTraceInfo(apiName=" + this.apiName + ", startTime=" + this.startTime + ", metric=" + this.metric + ", trace=" + this.trace + ")";
        }
    }
}
