/*
 * Acts as the coroutine exception handler for the logging coroutine in CurlLoggerInterceptor. It
 * keeps the request it was built with, so an uncaught failure can be reported along with the
 * request's URL and curl command.
 */
package com.zomato.commons.network.interceptors

import com.library.zomato.jumbo2.tables.EventRecord
import com.zomato.commons.network.NetworkConfigHolder
import com.zomato.commons.network.utils.CurlCommandBuilder
import kotlinx.coroutines.CoroutineExceptionHandler
import okhttp3.Request
import java.net.UnknownHostException
import java.util.concurrent.CancellationException
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

class RequestLogExceptionHandler(
      private val request: Request
) : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, throwable: Throwable) {
        // Cancellation and unknown-host errors are dropped silently. This matches the outer catch
        // in CurlLoggerInterceptor.
        if (throwable !is CancellationException && throwable !is UnknownHostException) {
            NetworkConfigHolder.communicator?.logAndPrintException(throwable)
            // The curl command is rebuilt here, uncompressed, because the failure may have
            // happened before or during compression.
            val curlCommand = CurlCommandBuilder(request).toCurlCommand()
            EventRecord.builder().apply {
                eventName = CurlLoggerInterceptor.LOG_TAG
                var1 = "EXCEPTION_COROUTINE"
                var2 = request.url.toString()
                var3 = throwable.stackTraceToString()
                var4 = curlCommand
            }.send()
        }
    }

}
