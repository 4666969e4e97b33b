// Stand-in for the Amazon Pay SDK's CrashEventsLogger (com.amazon.apay instrumentation is not served by the
// registry). The callers only hold it in a field.
package com.amazon.apay.instrumentation.logger;

public class CrashEventsLogger {
}
