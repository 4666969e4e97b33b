/*
 * Watches HTTP calls made through an OkHttp client and reports failed ones to the host SDK without
 * altering the traffic. intercept proceeds with the request and then either catches a thrown
 * exception or checks the returned status and host before calling logApiCall. logApiCall builds a
 * string map of endpoint, method, headers, status, request body and timing from the chain and the
 * optional response. It passes that map, together with any exception, to
 * QuickDeliveryLib.quickDeliverySDKCallback.showApiError. After an exception has been reported, it
 * is rethrown.
 */
package com.daldelia.quickdelivery

import com.calvizo.calvizoCommonsKit.utils.NetworkUtils
import com.daldelia.quickdelivery.base.init.ApiExceptionData
import okhttp3.Interceptor
import okhttp3.Response
import okio.Buffer
import java.nio.charset.Charset
import java.util.HashMap
import java.util.Locale

class QuickDeliveryLoggerInterceptors : Interceptor {

    companion object {

        // Reports the request and response details of a failed API call
        @JvmStatic
        fun logApiCall(chain: Interceptor.Chain, response: Response?, exception: Throwable?) {
            // Each name here selects one branch of the when below and becomes a report key once
            // that branch has data. Keys that depend on the response are left out when response is
            // null.
            val keys = listOf(
                "endpoint", "method", "request_headers", "response_headers",
                "status_code", "request_body", "time_taken"
            )
            var errorDataMap: HashMap<String, String>? = null
            val request = chain.request()
            if (!keys.isNullOrEmpty()) {
                errorDataMap = HashMap()
                keys.forEach {
                    when (it) {
                        "endpoint" -> {
                            errorDataMap?.put(it, request.url?.toString() ?: "#-NA")
                        }
                        "method" -> {
                            errorDataMap?.put(it, request.method)
                        }
                        "request_headers" -> {
                            // Header names are copied into a HashMap with one value per name, so a
                            // header sent several times appears only once; toString renders it as
                            // {Accept=application/json, ...}.
                            val headers = HashMap<String, String?>()
                            for (header in request.headers.names()) {
                                headers.put(header, request.headers[header])
                            }
                            errorDataMap?.put(it, headers.toString())
                        }
                        "response_headers" -> if (response != null) {
                            errorDataMap?.put(
                                it,
                                response.headers.toString()
                            )
                        }
                        "status_code" -> {
                            if (response != null) {
                                errorDataMap?.put(it, response.code.toString())
                            }
                        }
                        "request_body" -> {
                            var requestBodyData = "#-NA"
                            try {
                                val requestBody = request.body
                                if (requestBody != null) {
                                    // The body is serialized into a fresh local Buffer, so reading
                                    // the string below consumes only this copy and not the request
                                    // that was sent.
                                    val buffer = Buffer()
                                    requestBody.writeTo(buffer)

                                    // Log only string data; for binary content only its size is logged
                                    val mediaType = requestBody.contentType()
                                    // Uses the charset declared in Content-Type, and falls back to
                                    // UTF-8 when there is no media type or it names no charset.
                                    val charset: Charset =
                                        mediaType?.charset(Charset.forName("UTF-8")) ?: Charset.forName("UTF-8")
                                    // Text bodies are logged in full; otherwise only the declared
                                    // length is formatted, so 2048 gives "Binary 2048-Byte Body"
                                    // and an unknown length from OkHttp gives -1.
                                    requestBodyData = if (NetworkUtils.isPlainText(buffer)) {
                                        buffer.readString(charset)
                                    } else {
                                        String.format(
                                            Locale.getDefault(),
                                            "Binary %d-Byte Body",
                                            requestBody.contentLength()
                                        )
                                    }
                                }
                            } catch (error: Exception) {
                                // A failure while serializing the body is printed and swallowed
                                // and leaves the placeholder value, so a bad body never stops the
                                // report.
                                error.printStackTrace()
                            }
                            errorDataMap?.put(it, requestBodyData)
                        }
                        "time_taken" -> {
                            // Elapsed milliseconds are OkHttp's received timestamp minus its sent
                            // timestamp; a request sent at 1000 and answered at 1250 gives "250".
                            if (response != null) {
                                errorDataMap?.put(
                                    it,
                                    ((response.receivedResponseAtMillis) - (response.sentRequestAtMillis)).toString()
                                )
                            }
                        }
                        "response_body" -> {
                            if (response != null) {
                                var responseBodyData = "#-NA"
                                try {
                                    val responseBody = response.body
                                    if (responseBody != null) {
                                        val source = responseBody.source()
                                        source.request(Long.MAX_VALUE)
                                        val buffer = source.buffer

                                        val mediaType = responseBody.contentType()
                                        val charset: Charset =
                                            mediaType?.charset(Charset.forName("UTF-8"))
                                                ?: Charset.forName("UTF-8")

                                        responseBodyData =
                                            if (NetworkUtils.isPlainText(buffer)) {
                                                buffer.clone().readString(charset)
                                            } else {
                                                String.format(
                                                    Locale.getDefault(),
                                                    "Binary %d-Byte Body",
                                                    buffer.size
                                                )
                                            }
                                    }
                                } catch (error: Exception) {
                                    error.printStackTrace()
                                }
                                errorDataMap?.put(it, responseBodyData)
                            }
                        }
                    }
                }
            }
            // The collected map, or an empty one, is passed together with the exception, which is
            // null for HTTP error responses.
            QuickDeliveryLib.quickDeliverySDKCallback.showApiError(
                ApiExceptionData(errorDataMap.orEmpty(), exception)
            )
        }
    }

    /**
     * Performs the request once and returns its response unchanged, so reporting runs on the side
     * and never alters what the caller receives.
     */
    override fun intercept(chain: Interceptor.Chain): Response {
        val response = try {
            chain.proceed(chain.request())
        } catch (exception: Exception) {
            // A transport failure has no response, so only request-side fields are reported, and
            // the exception is then rethrown so callers still see the failure.
            logApiCall(chain, null, exception)
            throw exception
        }

        val host = chain.request().url.host
        // A response is reported only when its host contains this fixed substring and its code is
        // above 300 and listed in NetworkUtils.NETWORK_ISSUE_RESPONSE_CODES. A 500 from any other
        // host, or a 200 from this host, is not reported.
        val shouldTrackApi = (host.contains("api2.shop.example")) &&
                (response.code > 300 && NetworkUtils.NETWORK_ISSUE_RESPONSE_CODES.contains(response.code))
        if (shouldTrackApi) {
            logApiCall(chain, response, null)
        }

        return response
    }
}
