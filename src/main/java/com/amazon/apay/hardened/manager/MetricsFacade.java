/*
 * Static entry point for recording metric events through a shared KuberMetricEventsLogger held in
 * a public static field. Both record methods do nothing while metricLogger is null, so callers can
 * record at any time without checking for a logger.
 */
package com.amazon.apay.hardened.manager;

import com.amazon.apay.instrumentation.logger.CrashEventsLogger;
import com.amazon.apay.instrumentation.logger.KuberMetricEventsLogger;

public final class MetricsFacade {

    public static KuberMetricEventsLogger metricLogger;
    public static CrashEventsLogger crashLogger;

    /**
     * Records only metrics without crash events
     */
    public static void recordMetric(final String component, final String metric) {
        if (metricLogger != null) {
            metricLogger.addMetricEvent(component, metric);
        }
    }

    /**
     * Records only metrics without crash events
     */
    public static void recordMetricWithDetails(
            final String component,
            final String metric,
            final String value,
            final String details) {
        if (metricLogger != null) {
            // Passes value and details through unchanged alongside component and metric.
            metricLogger.addMetricEvent(component, metric, value, details);
        }
    }

}
