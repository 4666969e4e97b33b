/*
 * Runs once for each finished Cronet request. It takes the matching request/response pair out of
 * the listener's cache, passes it to the communicator and logs request metrics. For non-successful
 * or bodiless responses it also emits an API-failure event, unless the host is skipped. Errors
 * while doing so are logged, and most of them cause a second metrics call that names the
 * exception.
 */
package com.zomato.commons.network.cronet

import com.library.zomato.jumbo2.Jumbo
import com.library.zomato.jumbo2.tables.EventRecord
import com.zomato.commons.network.NetworkConfigHolder
import com.zomato.commons.network.utils.NetworkUtils
import com.zomato.commons.perftrack.PerfTrackMetricsListener
import org.chromium.net.RequestFinishedInfo
import java.net.UnknownHostException
import java.util.concurrent.CancellationException

internal class FirebasePerfRequestFinishedAction(
    val firebasePerfLogging: PerfTrackMetricsListener?,
    val info: RequestFinishedInfo
) : () -> Unit {

    override fun invoke() {
        firebasePerfLogging?.let {
            val info = info
            // Removing the entry, rather than reading it, means a URL's cached pair is processed
            // once; with no entry, nothing happens.
            val requestResponseWrapper = it.requestCache.remove(info.url)
            if (requestResponseWrapper != null) {
                val request = requestResponseWrapper.request
                val response = requestResponseWrapper.response
                // OkHttp's protocol string, e.g. "h2" or "http/1.1".
                val requestStatus = response.protocol.toString()
                try {
                    NetworkConfigHolder.communicator?.handleResponse(request, response)
                    it.logRequestMetrics(info, request, response, requestStatus, null)
                    try {
                        if ((!response.isSuccessful || response.body == null) &&
                            !NetworkUtils.shouldSkipLogging(request.url.host)
                        ) {
                            val url = response.request.url.toString()
                            val responseCode = response.code.toString()
                            val failedResponseReason = requestResponseWrapper.failedResponseReason
                            val failureMessage =
                                failedResponseReason ?: it.extractFailureMessage(response)
                            Jumbo.logEvent(
                                EventRecord.builder()
                                    .setEventName(it.apiFailureTag)
                                    .setUrl(url)
                                    .setStatusCode(responseCode)
                                    .setFailureReason(failureMessage)
                                    .build()
                            )
                        }
                    } catch (e: Exception) {
                        NetworkConfigHolder.communicator?.run {
                            logAndPrintException(e)
                        }
                    }
                } catch (e: Exception) {
                    NetworkConfigHolder.communicator?.run {
                        logAndPrintException(e)
                    }
                    // Unknown-host and cancellation errors are logged but get no error metric.
                    if (e is UnknownHostException || e is CancellationException) {
                        return
                    }
                    it.logRequestMetrics(
                        info, request, response, requestStatus, e::class.java.simpleName
                    )
                }
            }
        }
    }
}
