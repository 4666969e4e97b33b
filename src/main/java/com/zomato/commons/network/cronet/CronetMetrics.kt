package com.zomato.commons.network.cronet

import com.zomato.commons.perftrack.PerfTrackMetricsListener
import java.util.concurrent.Executors
import org.chromium.net.ExperimentalCronetEngine

/**
 * Reports the metrics of every request this engine finishes to [listener], on a background
 * thread of its own; a null listener adds nothing.
 */
fun ExperimentalCronetEngine.addMetrics(listener: PerfTrackMetricsListener?) {
    listener ?: return
    addRequestFinishedListener(PerfMetricsRequestListener(listener, Executors.newSingleThreadExecutor()))
}
