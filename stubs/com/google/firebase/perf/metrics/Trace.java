// Stand-in for Firebase Performance Monitoring's Trace (firebase-perf is not served by the registry).
// A plain stand-in: it keeps its attributes and start/stop times locally; nothing is reported.
package com.google.firebase.perf.metrics;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class Trace {

    private final String name;
    private final Map<String, String> attributes = new ConcurrentHashMap<>();
    private long startTimeNanos = -1L;
    private long endTimeNanos = -1L;

    public Trace(String name) {
        this.name = name;
    }

    public void start() {
        if (startTimeNanos < 0) {
            startTimeNanos = System.nanoTime();
        }
    }

    public void stop() {
        if (startTimeNanos >= 0 && endTimeNanos < 0) {
            endTimeNanos = System.nanoTime();
        }
    }

    public void putAttribute(String attribute, String value) {
        if (attribute != null && value != null) {
            attributes.put(attribute, value);
        }
    }
}
