/*
 * Wraps each OkHttp call to record telemetry. If the call throws, buildFailure turns the exception
 * into a synthetic Response, which is returned instead of the exception. A real response goes to
 * MetricsReporter.reportMetrics; if it is not a usable success, it is also logged as an
 * "AppAPIFailure" Jumbo event. The shared NetworkConfigHolder.commonLogger is told when the
 * request starts and when a response arrives. Logging errors are caught, so they never change what
 * the caller receives.
 */
package com.zomato.commons.perftrack

import com.library.zomato.jumbo2.Jumbo
import com.library.zomato.jumbo2.tables.EventRecord
import com.zomato.commons.common.CommonLogger
import com.zomato.commons.network.NetworkConfigHolder
import com.zomato.commons.network.utils.NetworkUtils
import java.net.UnknownHostException
import java.util.concurrent.CancellationException
import okhttp3.Request
import okhttp3.Response
import okhttp3.Interceptor

class ApiFailureInterceptor(
    val tag: String,
    val metricsListener: CommonLogger?,
) : Interceptor {
    val failureType: String = "AppAPIFailure"

    override fun intercept(chain: Interceptor.Chain): Response {
        val request: Request = chain.request()
        NetworkConfigHolder.commonLogger?.onRequestStarted(request)
        val response =
            try {
                chain.proceed(request).also {
                    NetworkConfigHolder.commonLogger?.onResponseReceived(request, it)
                    MetricsReporter.reportMetrics(request, it, chain, null, tag)
                }
            } catch (exception: Exception) {
                // Returning here means callers never see the exception; they get a Response whose
                // code and message were chosen by MetricsReporter.buildErrorResponse.
                val metricResponse = buildFailure(exception, request, chain)
                return metricResponse
            }
        try { // Jumbo Logging
            // Precedence groups this as (success with a body) or camera host, so camera hosts skip
            // the event even on errors.
            if (response.isSuccessful && response.body != null || NetworkUtils.isCameraUrl(request.url.host)) {
                return response
            }

            // Holds the request URL, which becomes value1; the next line holds the status code as
            // text, which becomes value2.
            val responseCode = response.request.url.toString()
            val headers = response.code.toString()
            var errorMessage = ""
            // The body text replaces the empty default only when it is non-empty. If reading
            // fails, the body object's toString() is used, and anything else thrown is only
            // logged, so the event is still sent.
            try {
                try {
                    NetworkUtils.getResponseBody(response)
                        .also {
                            if (it.isNotEmpty()) {
                                errorMessage = it
                            }
                        }
                } catch (e: Exception) {
                    errorMessage = response.body.toString()
                }
            } catch (throwable: Throwable) {
                NetworkConfigHolder.commonLogger?.logAndPrintException(throwable)
            }
            Jumbo.sendEvent(
                EventRecord.EventRecordBuilder().apply {
                    eventName = failureType
                    value1 = responseCode
                    value2 = headers
                    value3 = errorMessage
                }.build()
            )
        } catch (failure: Exception) {
            NetworkConfigHolder.commonLogger?.logAndPrintException(failure)
        }
        return response
    }

    private fun buildFailure(
        exception: Exception,
        request: Request,
        chain: Interceptor.Chain,
    ): Response {
        val metricResponse =
            MetricsReporter.buildErrorResponse(
                exception,
                request,
                chain.connection()?.let { it.protocol() },
                tag
            )

        // Unknown-host and cancellation failures still get a synthetic response but are left out
        // of the request metrics.
        if (exception !is UnknownHostException && exception !is CancellationException) {
            MetricsReporter.reportMetrics(
                request,
                metricResponse,
                chain,
                exception.javaClass.simpleName,
                tag
            )
        }
        return metricResponse
    }
}
