package com.zomato.commons.perftrack

/**
 * Named performance traces; see [TraceManager].
 */
object PerfTracker {

    @JvmStatic
    fun startTrace(traceType: String) = TraceManager.startTrace2(traceType)

    /**
     * Stops the trace, adding [attributes] to it first; null adds none.
     */
    @JvmStatic
    fun stopTrace(traceType: String, attributes: HashMap<String, String>?) =
        TraceManager.stopTraceWithAttributes(traceType, attributes)
}
