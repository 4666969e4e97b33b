/*
 * Turns the global performance analysis config, when a provider supplies one, into the flat create
 * and bind tracing switches and log prefixes a renderer reads. Every field defaults to off, null
 * or an empty prefix, so a bare instance disables all tracing.
 */
package com.zomato.ui.atomiclib.utils.rv.viewrenderer.base

import com.zomato.ui.atomiclib.init.AtomicLibGlobals

/**
 * Per renderer view of [PerformanceAnalysisTrackerConfig], in the names the adapter reads:
 * the create and bind sides each have a system trace, a method trace and a log prefix.
 */
class RendererPerformanceConfig(
    val enabled: Boolean = false,
    val createTraceEnabled: Boolean = false,
    val createTraceName: String? = null,
    val createMethodTracingEnabled: Boolean = false,
    val createMethodTracingName: String? = null,
    val createReporting: String = "",
    val bindTraceEnabled: Boolean = false,
    val bindTraceName: String? = null,
    val bindMethodTracingEnabled: Boolean = false,
    val bindMethodTracingName: String? = null,
    val bindReporting: String = ""
) {
    companion object {
        /**
         * Builds a new instance on each call; ViewRenderer calls it lazily, once per renderer.
         */
        fun fromGlobalConfig(): RendererPerformanceConfig {
            // A null provider or a null config both fall back to the all-off defaults.
            val config = AtomicLibGlobals.provider?.getPerformanceConfig() ?: return RendererPerformanceConfig()
            // Each value is copied as is: the create fields come from the onCreate settings and
            // the bind fields from the onBind ones.
            return RendererPerformanceConfig(
                enabled = config.shouldEnableGlobalPerformanceTracing,
                createTraceEnabled = config.shouldEnableOnCreateSystemTracing,
                createTraceName = config.onCreateSystemTraceTag,
                createMethodTracingEnabled = config.shouldEnableOnCreateMethodTracing,
                createMethodTracingName = config.onCreateMethodTraceTag,
                createReporting = config.customOnCreateLoggerPrefix,
                bindTraceEnabled = config.shouldEnableOnBindSystemTracing,
                bindTraceName = config.onBindSystemTraceTag,
                bindMethodTracingEnabled = config.shouldEnableOnBindMethodTracing,
                bindMethodTracingName = config.onBindMethodTraceTag,
                bindReporting = config.customOnBindLoggerPrefix
            )
        }
    }
}
