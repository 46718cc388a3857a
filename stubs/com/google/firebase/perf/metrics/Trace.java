// Stand-in for com.google.firebase.perf.metrics.Trace (Firebase is not served here); not the real thing.
// Records its name, attributes and start/stop times; sends nothing.
package com.google.firebase.perf.metrics;

import java.util.HashMap;
import java.util.Map;

public class Trace {
    public final String name;
    public final Map<String, String> attributes = new HashMap<>();
    public long startNanos;
    public long stopNanos;

    public Trace(String name) {
        this.name = name;
    }

    public void start() {
        startNanos = System.nanoTime();
    }

    public void stop() {
        stopNanos = System.nanoTime();
    }

    /**
     * Nothing is checked here; the real one enforces attribute limits.
     */
    public void putAttribute(String attribute, String value) {
        attributes.put(attribute, value);
    }
}
