/*
 * Logs each request as a compressed curl command, and sometimes its response body, as analytics
 * events, without changing the response it returns. The request goes through the chain first. Only
 * Retrofit methods carrying LogResponseBody enter the logging flow. The response body is read up
 * front on the calling thread. Compression and sending then run in a GlobalScope coroutine on the
 * IO dispatcher, guarded by RequestLogExceptionHandler, so logging failures do not reach the
 * caller.
 */
package com.zomato.commons.network.interceptors

import android.text.SpannableString
import com.google.gson.JsonParser
import com.library.zomato.jumbo2.tables.EventRecord
import com.zomato.commons.network.BaseGsonParser
import com.zomato.commons.network.LogResponseBody
import com.zomato.commons.network.NetworkConfigHolder
import com.zomato.commons.network.utils.CurlCommandBuilder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import okhttp3.Interceptor
import okhttp3.Response
import retrofit2.Invocation
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.io.OutputStream
import java.net.UnknownHostException
import java.nio.charset.Charset
import java.util.concurrent.CancellationException
import java.util.zip.GZIPOutputStream

class CurlLoggerInterceptor(private val tag: String) : Interceptor {

  class CurlLoggerResponseBodyException(throwable: Throwable) : Exception(throwable)

  class CurlLoggerResponseCompressionException(throwable: Throwable) : Exception(throwable)

  override fun intercept(chain: Interceptor.Chain): Response {
    val request = chain.request()

    /**
     * The request is sent before any logging checks, so the checks never delay or alter the
     * network call.
     */
    val response = chain.proceed(request)

    /**
     * Retrofit tags each request with its Invocation, which gives access to the service method's
     * annotations. Requests not made through Retrofit have no tag and land in the non-logging
     * branch.
     */
    val annotation = request.tag(Invocation::class.java)?.method()?.getAnnotation(LogResponseBody::class.java)

    if (annotation == null) {
      EventRecord.EventRecordBuilder().apply {
        eventName = LOG_TAG
        var1 = "NOT_ENTERED_LOGGING_FLOW"
        var2 = request.url.toString()
      }.send()
      return response
    }

    EventRecord.EventRecordBuilder().apply {
      eventName = LOG_TAG
      var1 = "ENTERED_LOGGING_FLOW"
      var2 = request.url.toString()
    }.send()
    try {
      var responseBody: String? = null

      var shouldLogResponseBody = false
      // The body is logged only when the annotation asks for it and the communicator also enables
      // it. A null communicator counts as disabled.
      if (annotation.shouldLogResponseBody) {
        shouldLogResponseBody =
            NetworkConfigHolder.communicator?.isResponseBodyLoggingEnabled() == true
      }

      if (shouldLogResponseBody) {
        try {
          // The body is read here, before the coroutine starts, because the caller may consume or
          // close the response once intercept returns.
          val body = readResponseBody(response)
          responseBody = body

          var isValidJson = false
          try {
            JsonParser.parseString(body)
            isValidJson = true
          } catch (e: Exception) {
          }
          // Only a body that does not parse as JSON is logged.
          shouldLogResponseBody = !isValidJson

        } catch (e: Exception) {
          NetworkConfigHolder.communicator?.logAndPrintException(
              CurlLoggerResponseBodyException(e)
          )
        }
      }

      // GlobalScope ties the logging work to no caller lifecycle, so it is fire-and-forget and
      // keeps running after intercept returns.
      GlobalScope.launch(
          Dispatchers.IO + RequestLogExceptionHandler(
              request
          )
      ) {

        EventRecord.EventRecordBuilder().apply {
          eventName = LOG_TAG
          var1 = "ENTERED_LOGGING_FLOW_MECHANISM"
          var2 = request.url.toString()
        }.send()

        // The default "" means the body was not logged. It becomes null only when compressing the
        // body throws.
        var encodedResponseBody: String? = ""
        val curlCommand = CurlCommandBuilder(request).toCurlCommand()
        val compressedCurlCommand = gzipCompress(curlCommand)
        if (compressedCurlCommand != null) {
          // Gson serialises the ByteArray as a JSON array of numbers, so the event field holds
          // text rather than raw bytes.
          val curlCommandEncoded = BaseGsonParser.getGson(tag).toJson(compressedCurlCommand)

          try {
            if (shouldLogResponseBody && !responseBody.isNullOrEmpty()) {
              // All newlines, tabs and spaces are removed before compressing, including those
              // inside string values.
              responseBody = responseBody?.replace("\n", "")
              responseBody = responseBody?.replace("\t", "")
              responseBody = responseBody?.replace(" ", "")
              val responseBodyBytes = gzipCompress(responseBody!!)
              encodedResponseBody = BaseGsonParser.getGson(tag).toJson(responseBodyBytes)
            }
          } catch (e: Exception) {
            NetworkConfigHolder.communicator?.logAndPrintException(
                CurlLoggerResponseCompressionException(e)
            )
            encodedResponseBody = null
          }
          EventRecord.EventRecordBuilder().apply {
            eventName = LOG_TAG
            var1 = curlCommandEncoded
            var2 = request.url.toString()
            var5 = encodedResponseBody
          }.send()

        } else {
          EventRecord.EventRecordBuilder().apply {
            eventName = LOG_TAG
            var1 = "COMPRESSED_DATA_NULL"
            var2 = request.url.toString()
            var3 = curlCommand
          }.send()
        }
      }
    } catch (error: Throwable) {
      // Cancellation and unknown-host errors are ignored. Every other failure in the setup above
      // is reported and recorded as an event.
      if (error !is CancellationException &&
          error !is UnknownHostException
      ) {
        NetworkConfigHolder.communicator?.logAndPrintException(error)
        EventRecord.EventRecordBuilder().apply {
          eventName = LOG_TAG
          var1 = "OUTER_CATCH_BLOCK"
          var2 = request.url.toString()
          var3 = error.stackTraceToString()
        }.send()
      }
    }

    return response
  }


  // Returns null if compression fails.
  fun gzipCompress(data: String): ByteArray? {
    var byteArrayOutputStream: ByteArrayOutputStream? = null
    var gzipOutputStream: OutputStream? = null
    try {
      // The stream is sized to the input length, which is only a starting capacity, because gzip
      // output usually ends up smaller.
      byteArrayOutputStream = ByteArrayOutputStream(data.length)
      gzipOutputStream = GZIPOutputStream(byteArrayOutputStream)
      gzipOutputStream.write(data.toByteArray())
      // Closing the gzip stream writes the gzip trailer, so it has to happen before toByteArray or
      // the bytes are truncated.
      gzipOutputStream.close()
      val bytes = byteArrayOutputStream.toByteArray()
      byteArrayOutputStream.close()
      return bytes
    } catch (error: Throwable) {
      NetworkConfigHolder.communicator?.logAndPrintException(error)
      return null
    } finally {
      // The streams are closed again here so they are also closed on the error path. A second
      // close on a stream already closed here has no further effect.
      try {
        byteArrayOutputStream?.close()
        gzipOutputStream?.close()
      } catch (error: Throwable) {
        NetworkConfigHolder.communicator?.logAndPrintException(error)
      }
    }
  }

  // Reading the whole response body may cause OOM errors.
  @Throws(IOException::class)
  fun readResponseBody(response: Response): String {
    // request(Long.MAX_VALUE) buffers the whole body. Reading from a clone of the buffer leaves
    // the original unread for the caller. A missing body gives "".
    return response.body?.source()
        ?.apply { request(Long.MAX_VALUE) }?.buffer?.clone()?.readString(Charset.defaultCharset())
        ?.normalize().orEmpty()
  }

  private fun String.normalize(): String {
    // The text is wrapped in a SpannableString and turned back into a plain String.
    return SpannableString(this).toString()
  }

  companion object {
    /**
     * This event name is shared with RequestLogExceptionHandler, so coroutine failures are grouped
     * under the same events.
     */
    val LOG_TAG = "API_CURL"
  }
}
