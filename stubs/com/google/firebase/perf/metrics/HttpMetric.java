// Stand-in for com.google.firebase.perf.metrics.HttpMetric (Firebase is not served here); not the real thing.
// Records the request it measures, its response code and payload size; sends nothing.
package com.google.firebase.perf.metrics;

public class HttpMetric {
    public final String url;
    public final String httpMethod;
    public int responseCode;
    public long responsePayloadSize;
    public long startNanos;
    public long stopNanos;

    public HttpMetric(String url, String httpMethod) {
        this.url = url;
        this.httpMethod = httpMethod;
    }

    public void start() {
        startNanos = System.nanoTime();
    }

    /**
     * Sends nothing, unlike the real one's stop.
     */
    public void stop() {
        stopNanos = System.nanoTime();
    }

    public void setHttpResponseCode(int code) {
        responseCode = code;
    }

    public void setResponsePayloadSize(long bytes) {
        responsePayloadSize = bytes;
    }
}
