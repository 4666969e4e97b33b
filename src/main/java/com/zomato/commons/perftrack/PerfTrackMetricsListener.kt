/*
 * Records network data for requests whose host isZmtcdnUrl rejects. recordResponse stores each
 * request, its response and any failure text in a concurrent map keyed by URL. logRequestMetrics
 * merges Cronet RequestFinishedInfo timings with OkHttp request and response headers into an
 * AppRequestMetric sent through Jumbo. It also logs a separate cache event when the response is
 * marked cacheable. The two methods share no state: logRequestMetrics never reads requestCache.
 */
package com.zomato.commons.perftrack

import android.os.Build
import com.library.zomato.jumbo2.Jumbo
import com.library.zomato.jumbo2.tables.AppRequestMetric
import com.library.zomato.jumbo2.tables.AppRequestMetric.ConnectionState
import com.library.zomato.jumbo2.tables.EventRecord
import com.zomato.commons.common.CommonLogger
import com.zomato.commons.network.AppContextProvider
import com.zomato.commons.network.utils.NetworkUtils
import java.util.concurrent.ConcurrentHashMap
import okhttp3.Request
import okhttp3.Response
import org.chromium.net.RequestFinishedInfo
import org.json.JSONObject

class PerfTrackMetricsListener(
        tag: String,
        private val appConfig: CommonLogger?
) {

    val apiFailureTag = "AppAPIFailure"

    private val messageKey = "message"

    private val logTag = tag

    private val packageName = "com.zomato"

    /**
     * Keyed by the full URL string, so a later response for the same URL replaces the earlier
     * entry. 50 is only the initial capacity, not a limit.
     */
    var requestCache = ConcurrentHashMap<String, RequestResponseWrapper>(50)

    fun recordResponse(request: Request, response: Response) {
        // Hosts that isZmtcdnUrl accepts are never cached, and the same filter guards
        // logRequestMetrics.
        if (!NetworkUtils.isZmtcdnUrl(request.url.host)) {
            requestCache.put(
                    request.url.toString(),
                    RequestResponseWrapper(
                            request,
                            response,
                            if (!response.isSuccessful || null == response.body) {
                                // Failure text is extracted for non-2xx codes or a null body.
                                // Successful responses store null.
                                extractFailureMessage(response)
                            } else {
                                null
                            }
                    )
            )
        }
    }

    /**
     * An empty body gives "", and JSON gives its "message" field ("" if absent, via optString).
     * Any exception, such as non-JSON text, falls back to body.toString().
     */
    fun extractFailureMessage(response: Response): String {
        return try {
            val responseBody = NetworkUtils.readResponseBody(response)
            if (responseBody.isEmpty()) {
                ""
            } else {
                JSONObject(responseBody).optString(messageKey)
            }
        } catch (ex: Exception) {
            response.body.toString()
        }
    }

    fun logRequestMetrics(requestFinishedInfo: RequestFinishedInfo,
                          request: Request, response: Response, protocol: String?, errorType: String?) {
        if (!NetworkUtils.isZmtcdnUrl(request.url.host)) {
            val isCachable = response.header("X-Check-Cacheable")
            // The header check ignores case, so "yes" also logs the event with the URL and the
            // X-Cache, Akamai-Cache-Status and X-Check-Cacheable values.
            if (isCachable != null && isCachable.equals("YES", true)) {
                val eventRecord = EventRecord.EventRecordBuilder().setEventName(cacheInfoTag)
                        .setVar1(request.url.toString())
                        .setVar2(response.header("X-Cache"))
                        .setVar3(response.header("Akamai-Cache-Status"))
                        .setVar4(response.header("X-Check-Cacheable")).build()
                Jumbo.logEvent(eventRecord)
            }
            val metric = AppRequestMetric.Builder()
            // The let block's last expression is its result, so component is "consumer" whenever
            // appConfig is non-null and "" otherwise.
            metric.component = appConfig?.let { appConfig.getComponent(); "consumer" } ?: ""

            // appType here and appVersion on the next line are set, to fixed strings, only when
            // appConfig is non-null.
            appConfig?.let { appConfig.getAppType(); metric.appType = "zomato_android_v2" }

            appConfig?.let { appConfig.getAppVersion(); metric.appVersion = "v17.9.8" }

            metric.deviceName = Build.MANUFACTURER + " " + Build.MODEL

            metric.osVersion = Build.VERSION.SDK_INT.toString()

            metric.requestMethod = request.method

            // contentLength returns -1 when the length is unknown. Only a null body becomes 0.
            metric.requestPayloadSize = request.body?.contentLength() ?: 0L

            metric.requestContentType = request.header("Content-Type") ?: ""

            metric.requestContentEncoding = request.header("Content-Encoding") ?: ""

            metric.requestAcceptEncoding = request.header("Accept-Encoding") ?: ""

            metric.protocol = protocol ?: ""

            metric.responseCode = response.code

            val totalTimeMs = requestFinishedInfo.metrics?.totalTimeMs ?: 0L
            // Falls back to OkHttp timestamps when Cronet reports no total (null metrics or 0).
            // For example, sent at 1,000 and received at 1,250 gives 250 ms.
            metric.responseTime = if (totalTimeMs == 0L) {
                (response.receivedResponseAtMillis - response.sentRequestAtMillis)
            } else {
                totalTimeMs
            }

            metric.responseContentType = response.header("Content-Type") ?: ""

            metric.responseContentEncoding = response.header("Content-Encoding") ?: ""

            metric.responseAcceptEncoding = response.header("Accept-Encoding") ?: ""

            metric.responsePayloadSize = response.body?.contentLength() ?: 0L

            metric.tlsVersion = response.handshake?.tlsVersion?.name ?: ""

            // appContext must be set before this call, or the !! throws.
            metric.networkType = NetworkUtils.getNetworkDescription(AppContextProvider.appContext!!)

            metric.networkOperator = NetworkUtils.getCurrentOperatorName()

            metric.countryId = appConfig?.getCountryId()?: 0

            // Connect time is connectEnd minus connectStart in ms, and 0 without connectEnd.
            // Resolve time below follows the same rule with the DNS timestamps.
            metric.connectTime =
                    if (null != requestFinishedInfo.metrics?.connectEnd) {
                        requestFinishedInfo.metrics?.connectEnd!!.time - (requestFinishedInfo.metrics?.connectStart?.time ?: 0L)
                    } else {
                        0L
                    }

            metric.resolveTime =
                    if (null != requestFinishedInfo.metrics?.dnsEnd) {
                        requestFinishedInfo.metrics?.dnsEnd!!.time - (requestFinishedInfo.metrics?.dnsStart?.time ?: 0L)
                    } else {
                        0L
                    }

            // For non-2xx codes the HTTP status message, such as "Not Found", is recorded.
            // Successful responses record "".
            metric.errorMessage = if (!response.isSuccessful) response.message else ""

            metric.requestId = request.header("X-Request-Id") ?: ""

            metric.akamaiRequestId = response.header("X-Akamai-Request-ID") ?: ""

            metric.amazonTraceId = response.header("x-amzn-trace-id") ?: ""

            // A FAILED finish reason takes priority. Otherwise socket reuse picks REUSED over
            // ESTABLISHED.
            metric.connectionState =
                    if (requestFinishedInfo.finishedReason == RequestFinishedInfo.FAILED) {
                        ConnectionState.FAILED
                    } else {
                        if (requestFinishedInfo.metrics.socketReused) {
                            ConnectionState.REUSED
                        } else {
                            ConnectionState.ESTABLISHED
                        }
                    }

            metric.isInternetConnected = NetworkUtils.isNetworkAvailable(AppContextProvider.appContext!!)

            // Falls back to "unknown" when there is no config or it returns null.
            metric.pageName = appConfig?.getPageName(request.url)?: "unknown"

            metric.errorContext = com.zomato.commons.helpers.ErrorContextHelper.getErrorContext(packageName, logTag)
            metric.errorType = errorType
            Jumbo.logAppRequestMetric(metric.build(), request.url.toString())
        }
    }

    companion object {
        private const val cacheInfoTag = "AkamaiCacheInfo"
    }
}
