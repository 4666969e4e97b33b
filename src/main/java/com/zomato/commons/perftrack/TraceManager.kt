/*
 * Keeps Firebase Performance traces by name, so a trace can be started in one place and stopped in
 * another. startTrace starts a trace, stores it under its type and tags it with three attributes
 * read from BasePreferencesManager. stopTraceWithAttributes removes the trace, adds the caller's
 * attributes and stops it. Stopping a type that was never started, or was already stopped, does
 * nothing.
 */
package com.zomato.commons.perftrack

import com.google.firebase.perf.FirebasePerformance
import com.google.firebase.perf.metrics.Trace
import com.zomato.commons.helpers.BasePreferencesManager
import java.util.HashMap
import java.util.concurrent.ConcurrentHashMap

object TraceManager {
    val traces = HashMap<String, Trace>()

    val metrics = ConcurrentHashMap<String, com.google.firebase.perf.metrics.a>(50)

    val performance: FirebasePerformance = FirebasePerformance.getInstance()

    fun startTrace2(traceType: String) {
        val trace = FirebasePerformance.startTrace(traceType)
        // Starting the same type again replaces the stored trace, so a later stop reaches only the
        // newest one.
        traces[traceType] = trace
        traces[traceType]?.putAttribute(
            "user_id",
            BasePreferencesManager.h().toString()
        )
        traces[traceType]?.putAttribute(
            "city_id",
            BasePreferencesManager
                .d(
                    "city_id",
                    -1
                ).toString()
        )
        traces[traceType]?.putAttribute(
            "jumbo_session_id",
            BasePreferencesManager.f("jumbo_session_id", "")
        )
        traces[traceType]
    }

    fun startTrace(traceType: String) = startTrace2(traceType)

    fun stopTrace(traceType: String) {
        stopTraceWithAttributes(traceType, null)
    }

    fun stopTraceWithAttributes(
        traceType: String,
        attributes: HashMap<String, String>?,
    ) {
        // Removing first makes a repeated stop a no-op; the caller's attributes are added before
        // stop() so they are recorded with the trace.
        val trace = traces.remove(traceType)
        if (trace != null) {
            attributes?.forEach { (k, v) ->
                trace.putAttribute(k, v)
            }
            trace.stop()
        }
    }
}
