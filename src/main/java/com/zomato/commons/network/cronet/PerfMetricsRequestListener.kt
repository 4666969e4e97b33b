/*
 * Cronet request-finished listener whose callbacks run on the given executor. It passes each
 * non-null finished request to FirebasePerfRequestFinishedAction, except those whose URL
 * NetworkUtils marks for skipping.
 */
package com.zomato.commons.network.cronet

import com.zomato.commons.network.utils.NetworkUtils
import com.zomato.commons.perftrack.PerfTrackMetricsListener
import org.chromium.net.RequestFinishedInfo
import java.util.concurrent.ExecutorService

/**
 * This is a listener for all outgoing requests that are logged only from cronet.
 */

class PerfMetricsRequestListener(val perfLogging: PerfTrackMetricsListener, executor: ExecutorService) :
    RequestFinishedInfo.Listener(executor) {

    override fun onRequestFinished(info: RequestFinishedInfo?) {
        if (info == null) return
        val firebasePerfRequestFinishedAction =
            FirebasePerfRequestFinishedAction(perfLogging, info)
        // This check uses the full URL, while the action later checks only the host before
        // emitting a failure event.
        if (NetworkUtils.shouldSkipLogging(info.url)) {
            return
        }
        firebasePerfRequestFinishedAction()
    }

}
