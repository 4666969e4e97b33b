// Stand-in for the Amazon Pay SDK's KuberMetricEventsLogger (com.amazon.apay instrumentation is not served by
// the registry). A plain stand-in: metric events are dropped.
package com.amazon.apay.instrumentation.logger;

public class KuberMetricEventsLogger {

    public void addMetricEvent(String component, String metric) {
    }

    public void addMetricEvent(String component, String metric, String value, String details) {
    }
}
