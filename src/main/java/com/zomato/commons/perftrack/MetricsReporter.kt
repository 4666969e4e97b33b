/*
 * Turns OkHttp outcomes into Jumbo telemetry. buildErrorResponse converts a thrown exception into
 * a synthetic Response: its numeric code names the exception family and its message holds a JSON
 * ErrorBody. reportMetrics turns any response, real or synthetic, into an AppRequestMetric, plus
 * an Akamai cache event for cacheable responses. The two meet through the message field: for an
 * unsuccessful response, reportMetrics prefers response.message as the error text, so a synthetic
 * response carries its JSON description into the metric. Connection timing comes from
 * NetworkClientManager.callMetrics, which reportMetrics reads and then removes by URL.
 */
package com.zomato.commons.perftrack

import android.os.Build
import android.os.NetworkOnMainThreadException
import android.util.Log
import com.library.zomato.jumbo2.ActionRunnable
import com.library.zomato.jumbo2.Jumbo
import com.library.zomato.jumbo2.tables.AppRequestMetric
import com.library.zomato.jumbo2.tables.EventRecord
import com.zomato.commons.helpers.ErrorContextHelper
import com.zomato.commons.network.AppContextProvider
import com.zomato.commons.network.BaseGsonParser
import com.zomato.commons.network.NetworkClientManager
import com.zomato.commons.network.NetworkConfigHolder
import com.zomato.commons.network.models.CallMetric
import com.zomato.commons.network.utils.NetworkUtils
import java.io.IOException
import java.io.InterruptedIOException
import java.net.ConnectException
import java.net.NoRouteToHostException
import java.net.PortUnreachableException
import java.net.SocketException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.concurrent.CancellationException
import javax.net.ssl.SSLException
import javax.net.ssl.SSLHandshakeException
import javax.net.ssl.SSLKeyException
import javax.net.ssl.SSLPeerUnverifiedException
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody
import okhttp3.Interceptor
import okhttp3.ResponseBody.Companion.toResponseBody
import okhttp3.internal.http2.ConnectionShutdownException
import okhttp3.internal.http2.StreamResetException
import org.apache.http.conn.ConnectTimeoutException

object MetricsReporter {
    /**
     * Builds a Response that no server sent. Code and message come from the exception, the
     * protocol falls back to HTTP_1_1 when there is no connection, and the body is the exception's
     * toString() wrapped in braces.
     */
    fun buildErrorResponse(
        ex: Exception,
        request: Request,
        protocol: Protocol?,
        tag: String,
    ): Response {
        var code = 0
        var body = ""
        try {
            // Subclasses are matched before their parents. SocketTimeoutException and the Apache
            // ConnectTimeoutException are both InterruptedIOException. StreamResetException, like
            // the SSL and socket families, is an IOException, so the generic IOException branch
            // only takes what the earlier branches miss. For example, a SocketTimeoutException
            // yields code 1007 and "InterruptedIOException-SocketTimeoutException".
            val errMsg =
                when (ex) {
                    is InterruptedIOException -> {
                        when (ex) {
                            is SocketTimeoutException -> {
                                code = 1007
                                "InterruptedIOException-SocketTimeoutException"
                            }
                            is ConnectTimeoutException -> {
                                code = 1008
                                "InterruptedIOException-ConnectTimeoutException"
                            }
                            else -> {
                                code = 1009
                                "InterruptedIOException-RemoteTimeoutException${ex.javaClass.simpleName}"
                            }
                        }
                    }

                    is SocketException -> {
                        when (ex) {
                            is NoRouteToHostException -> {
                                code = 1010
                                "SocketException-NoRouteToHostException"
                            }
                            is ConnectException -> {
                                code = 1011
                                "SocketException-ConnectException"
                            }
                            is PortUnreachableException -> {
                                code = 1012
                                "SocketException-PortUnreachableException"
                            }
                            else -> {
                                code = 1013
                                "SocketException-BindSocketException"
                            }
                        }
                    }
                    is SSLException -> {
                        when (ex) {
                            is SSLHandshakeException -> {
                                code = 1014
                                "SSLException-SSLHandshakeException"
                            }
                            is SSLPeerUnverifiedException -> {
                                code = 1015
                                "SSLException-SSLPeerUnverifiedException"
                            }
                            is SSLKeyException -> {
                                code = 1016
                                "SSLException-SSLKeyException"
                            }
                            else -> {
                                code = 1017
                                "SSLException-ProtocolTimeoutException"
                            }
                        }
                    }
                    is StreamResetException -> {
                        code = 1018
                        "StreamResetException"
                    }
                    is IOException -> {
                        code = 1019
                        "IOException"
                    }
                    is ConnectionShutdownException -> {
                        code = 1020
                        "ConnectionShutdownException"
                    }
                    is NetworkOnMainThreadException -> {
                        code = 1021
                        "NetworkOnMainThreadException"
                    }
                    else -> {
                        // A CancellationException gets 1999 with only its class name. Any other
                        // exception reaching this branch, such as an IllegalArgumentException,
                        // gets 1998 with its message and the request URL.
                        if (ex is UnknownHostException || ex is CancellationException) {
                            code = 1999
                            ex.javaClass.simpleName
                        } else {
                            code = 1998
                            "Error : ${ex.javaClass.simpleName} - ${ex.message} in ${request.url}"
                        }
                    }
                }
            val errBody =
                ErrorBody(
                    errMsg,
                    Log.getStackTraceString(ex)
                )
            // This JSON becomes the response message, which reportMetrics later uses as
            // errorMessage, since codes such as 1007 fall outside 200..299 and the response counts
            // as unsuccessful.
            body =
                BaseGsonParser.getGson(
                    tag
                ).toJson(errBody)
        } catch (t: Throwable) {
            // If classifying or serializing throws, the message falls back to this throwable's
            // class name and stack trace. The code resets to 0, discarding any code set above.
            NetworkConfigHolder.commonLogger?.logAndPrintException(t)
            val errBody =
                ErrorBody(
                    t.javaClass.simpleName,
                    Log.getStackTraceString(t)
                )
            body =
                BaseGsonParser.getGson(
                    tag
                ).toJson(errBody)
            code = 0
        }
        return Response
            .Builder()
            .request(request)
            .protocol(protocol ?: Protocol.HTTP_1_1)
            .message(body)
            .code(code)
            .body(
                "{$ex}".toResponseBody(null)
            ).build()
    }

    /**
     * Does nothing for camera hosts. Otherwise it may send an Akamai cache event at once, then
     * builds an AppRequestMetric here and posts its sending to Jumbo.dispatcher, keyed by the
     * request URL.
     */
    fun reportMetrics(
        request: Request,
        response: Response,
        chain: Interceptor.Chain,
        errorType: String?,
        tag: String,
    ) {
        val logger = NetworkConfigHolder.commonLogger
        if (!NetworkUtils.isCameraUrl(request.url.host)) {
            // OkHttp sets both timestamps on network responses. A synthetic response from
            // buildErrorResponse leaves them at the builder default of 0, so its time is 0.
            val time = response.receivedResponseAtMillis - response.sentRequestAtMillis
            val callMetric: CallMetric? =
                NetworkClientManager.callMetrics[request.url.toString()]
            // Removing the entry means a URL's recorded timing is consumed by the first report for
            // it. A later report for the same URL finds no callMetric, so its times fall back to 0
            // and its connection state to REUSED.
            NetworkClientManager.callMetrics.remove(request.url.toString())
            response.header("X-Check-Cacheable")
                ?.also { cacheInfo ->
                    if (cacheInfo.equals("YES", true)) {
                        Jumbo.sendEvent(
                            EventRecord.EventRecordBuilder().apply {
                                eventName = "AkamaiCacheInfo"
                                value1 = request.url.toString()
                                value2 = response.header("X-Cache")
                                value3 = response.header("Akamai-Cache-Status")
                                value4 = cacheInfo
                            }.build()
                        )
                    }
                }
            Jumbo.dispatcher.post(
                ActionRunnable(1, AppRequestMetric.Builder().apply {
                    component = logger?.run { getComponent()
                        "consumer"
                    } ?: ""
                    // appType and appVersion get fixed strings only when a logger is configured;
                    // otherwise the builder's own values stay.
                    if (logger != null) {
                        logger.getAppType()
                        appType = "zomato_android_v2"
                    }
                    if (logger != null) {
                        logger.appVersion
                        appVersion = "v17.9.8"
                    }
                    deviceName = "${Build.MANUFACTURER} ${Build.MODEL}"
                    osVersion = Build.VERSION.SDK_INT.toString()
                    requestMethod = request.method
                    // contentLength() returns -1 when the length is unknown, so both payload sizes
                    // can be -1 as well as 0 for a missing body.
                    requestPayloadSize = request.body?.contentLength() ?: 0L
                    requestContentType = request.header("Content-Type") ?: ""
                    requestContentEncoding = request.header("Content-Encoding") ?: ""
                    requestAcceptEncoding = request.header("Accept-Encoding") ?: ""
                    protocol = chain.connection()?.let { it.protocol().name } ?: ""
                    responseCode = response.code
                    responseTime = time
                    responseContentType = response.header("Content-Type") ?: ""
                    responseContentEncoding = response.header("Content-Encoding") ?: ""
                    responseAcceptEncoding = response.header("Accept-Encoding") ?: ""
                    responsePayloadSize = response.body?.contentLength() ?: 0L
                    tlsVersion = response.handshake?.tlsVersion?.name ?: ""
                    // AppContextProvider.appContext must be set before any report; otherwise the
                    // !! throws a NullPointerException out of reportMetrics.
                    networkType = NetworkUtils.getNetworkState(AppContextProvider.appContext!!)
                    networkOperator = NetworkUtils.getNetworkOperator()
                    countryId = logger?.countryId ?: 0
                    connectTime = callMetric?.connectTime ?: 0L
                    resolveTime = callMetric?.resolveTime ?: 0L
                    // For a failed response a non-empty message wins, such as the JSON from
                    // buildErrorResponse. A real failure with an empty reason phrase falls back to
                    // NetworkUtils.getResponseBody, then to the body's toString(); any throwable
                    // yields an empty string.
                    errorMessage =
                        if (response.isSuccessful) {
                            ""
                        } else {
                            try {
                                if (response.message.isNotEmpty()) {
                                    response.message
                                } else {
                                    try {
                                        NetworkUtils.getResponseBody(response)
                                    } catch (e: Exception) {
                                        response.body.toString()
                                    }
                                }
                            } catch (t: Throwable) {
                                NetworkConfigHolder.commonLogger?.logAndPrintException(t)
                                ""
                            }
                        }
                    edgeIpAddress = callMetric?.ipAddress ?: ""
                    requestId = request.header("X-Request-Id") ?: ""
                    akamaiRequestId = response.header("X-Akamai-Request-ID") ?: ""
                    amazonTraceId = response.header("x-amzn-trace-id") ?: ""
                    connectionState =
                        callMetric?.connectionState
                            ?: AppRequestMetric.ConnectionState.REUSED
                    isInternetConnected = NetworkUtils.isNetworkAvailable(AppContextProvider.appContext!!)
                    // A null page name, or no logger at all, is reported as "unknown".
                    pageName = logger?.getPageName(request.url) ?: "unknown"
                    errorContext = ErrorContextHelper.getErrorContext("com.zomato", tag)
                    // Null for real responses from ApiFailureInterceptor; for synthetic ones it is
                    // the exception's simple class name.
                    this.errorType = errorType
                }.build(), request.url.toString())
            )
        }
    }
}
