/*
 * Holds mutable switches and labels for timing view creation and binding: a global tracing flag,
 * log prefixes for create and bind durations, separate system-trace and method-trace flags for
 * each phase, and optional trace tags.
 */
package com.zomato.ui.atomiclib.utils.rv.viewrenderer.base

/**
 * All flags default to false and all tags to null; only the two prefixes have values.
 */
data class PerformanceAnalysisTrackerConfig(
    var shouldEnableGlobalPerformanceTracing: Boolean = false,
    var customOnCreateLoggerPrefix: String = "ZPerfTraceLogger: onCreate time taken : ",
    var customOnBindLoggerPrefix: String = "ZPerfTraceLogger: onBind time taken : ",
    var shouldEnableOnCreateSystemTracing: Boolean = false,
    var shouldEnableOnCreateMethodTracing: Boolean = false,
    var shouldEnableOnBindSystemTracing: Boolean = false,
    var shouldEnableOnBindMethodTracing: Boolean = false,
    var onCreateSystemTraceTag: String? = null,
    var onBindSystemTraceTag: String? = null,
    var onCreateMethodTraceTag: String? = null,
    var onBindMethodTraceTag: String? = null
)
