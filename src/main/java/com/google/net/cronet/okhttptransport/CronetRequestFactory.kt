/*
 * Turns an OkHttp Request into a Cronet UrlRequest and turns Cronet's results back into an OkHttp
 * Response. startCall copies the method, headers, length, content type and upload provider, then
 * returns an exchange that pairs the unstarted UrlRequest with a handle holding the request and
 * its bridge callback. The caller must start the UrlRequest before buildResponse. buildResponse
 * blocks on the callback's futures for headers and body, then builds the Response. It drops the
 * length and encoding headers when Cronet has already decoded the body.
 */
package com.google.net.cronet.okhttptransport

import android.text.TextUtils
import com.google.common.base.Splitter
import com.google.common.collect.Iterables
import com.google.common.util.concurrent.MoreExecutors
import com.google.common.util.concurrent.Uninterruptibles
import java.io.IOException
import java.net.ProtocolException
import java.util.ArrayList
import java.util.Collections
import java.util.concurrent.ExecutionException
import java.util.concurrent.Executor
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response
import okhttp3.ResponseBody
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.ResponseBody.Companion.asResponseBody
import okio.Source
import okio.buffer
import org.chromium.net.CronetEngine
import org.chromium.net.UrlRequest
import org.chromium.net.UrlResponseInfo

/**
 * Creates the Cronet [UrlRequest] for an OkHttp [Request] and builds the OkHttp [Response]
 * from the Cronet results.
 */
class CronetRequestFactory(
    val engine: CronetEngine,
    executor: ExecutorService,
    val redirectStrategy: RedirectStrategy
) {
  /**
   * Cronet calls the upload data provider on this executor; see setUploadDataProvider in
   * startCall.
   */
  val executor: Executor = executor
  /**
   * Each factory gets its own cached thread pool for converting request bodies.
   */
  private val uploadFactory: RequestBodyConverter = RequestBodyConverterImpl.create(Executors.newCachedThreadPool())

  /** The request and the Cronet callback that receives its response. */
  private class CallHandle(val request: Request, val callback: OkHttpBridgeRequestCallback) : CronetHandle

  class CronetExchange(val urlRequest: UrlRequest, val delegate: CronetHandle) {

    @Throws(IOException::class)
    fun buildResponse(): Response {
      // The delegate must be a CallHandle, and only startCall creates those, since the class is
      // private.
      val handle = delegate as CallHandle
      val request: Request = handle.request
      val callback: OkHttpBridgeRequestCallback = handle.callback
      val builder = Response.Builder()
      val headersFuture = callback.getUrlResponseInfo()
      val info: UrlResponseInfo = try {
        // Waits even if the thread is interrupted. A failed future surfaces as IOException so
        // OkHttp callers see an I/O error.
        Uninterruptibles.getUninterruptibly(headersFuture)
      } catch (e: ExecutionException) {
        throw IOException(e)
      }

      val contentTypeValues = info.allHeaders["Content-Type"]
      val contentType: String? =
          if (contentTypeValues != null && contentTypeValues.isNotEmpty()) {
            // With several Content-Type values, the last one wins.
            Iterables.getLast(contentTypeValues)
          } else {
            null
          }

      val encodings = ArrayList<String>()
      val encodingHeaders: List<String> =
          info.allHeaders["Content-Encoding"] ?: Collections.emptyList()
      for (header in encodingHeaders) {
        // A header such as "gzip, br" adds two entries, gzip and br.
        Iterables.addAll(encodings, COMMA_SPLITTER.split(header))
      }
      // Length and encoding headers are kept unless Cronet already decoded the body.
      val keepEncodingHeaders = encodings.isEmpty() || !ENCODINGS_HANDLED_BY_CRONET.containsAll(encodings)

      // For example, encodings [gzip] are all in the handled set, so the length is not read and
      // stays -1. Encodings [gzip, identity] include an unhandled value, so the headers are kept.
      var contentLength: String? = null
      if (keepEncodingHeaders) {
        val lengthValues = info.allHeaders["Content-Length"]
        if (lengthValues != null && lengthValues.isNotEmpty()) {
          contentLength = Iterables.getLast(lengthValues)
        }
      }

      val httpStatusCode = info.httpStatusCode
      val bodySource: Source = try {
        // Waits for the body source in the same way and with the same error mapping as the
        // headers.
        Uninterruptibles.getUninterruptibly(callback.getBodySource())
      } catch (e: ExecutionException) {
        throw IOException(e)
      }

      // -1 tells asResponseBody the length is unknown. HEAD forces 0, and a length that does not
      // parse stays -1.
      var length = -1L
      if (request.method == "HEAD") {
        length = 0L
      } else if (contentLength != null) {
        try {
          length = contentLength.toLong()
        } catch (e: NumberFormatException) {
          // the length stays unknown
        }
      }

      // For example, a 204 with Content-Length 5 throws ProtocolException, which is an
      // IOException, while a 204 with length 0 or no length passes.
      if ((httpStatusCode == 204 || httpStatusCode == 205) && length > 0L) {
        throw ProtocolException("HTTP $httpStatusCode had non-zero Content-Length: $contentLength")
      }

      val mediaType = contentType?.toMediaTypeOrNull()
      val source = bodySource.buffer()
      val body = source.asResponseBody(mediaType, length)

      builder.request(request)
      builder.code(info.httpStatusCode)
      builder.message(info.httpStatusText)
      val negotiatedProtocol = info.negotiatedProtocol
      // Substrings are checked in this order, so "h3" maps to QUIC, "h2" to HTTP_2, and an empty
      // or unmatched value to HTTP_1_0.
      builder.protocol(
          if (negotiatedProtocol.contains("quic")) Protocol.QUIC
          else if (negotiatedProtocol.contains("h3")) Protocol.QUIC
          else if (negotiatedProtocol.contains("spdy")) Protocol.HTTP_2
          else if (negotiatedProtocol.contains("h2")) Protocol.HTTP_2
          else if (negotiatedProtocol.contains("http1.1")) Protocol.HTTP_1_1
          else Protocol.HTTP_1_0)
      builder.body(body)
      // Headers are copied in their original order. When Cronet decoded the body, Content-Length
      // and Content-Encoding, matched ignoring case, are left out because they describe the
      // encoded bytes.
      for (entry in info.allHeadersAsList) {
        if (keepEncodingHeaders ||
            !(entry.key.equals("Content-Length", ignoreCase = true) ||
                entry.key.equals("Content-Encoding", ignoreCase = true))) {
          builder.addHeader(entry.key, entry.value)
        }
      }
      return builder.build()
    }

  }

  interface CronetHandle

  /** Builds the Cronet request for the given OkHttp request. */
  @Throws(IOException::class)
  fun startCall(
      request: Request,
      readTimeoutMillis: Int,
      writeTimeoutMillis: Int
  ): CronetExchange {
    // The callback gets the read timeout and redirect strategy; the write timeout is used only for
    // the upload conversion below.
    val callback =
        OkHttpBridgeRequestCallback(readTimeoutMillis.toLong(), this.redirectStrategy)

    // Callbacks run directly on Cronet's own thread; allowDirectExecutor permits that executor for
    // the callback.
    val builder =
        engine
            .newUrlRequestBuilder(request.url.toString(), callback, MoreExecutors.directExecutor())
            .allowDirectExecutor()
    builder.setHttpMethod(request.method)

    var i = 0
    // Headers are copied by index, so repeated names keep every value.
    while (i < request.headers.size) {
      builder.addHeader(request.headers.name(i), request.headers.value(i))
      i++
    }
    val body: RequestBody? = request.body
    if (body != null) {
      // Content-Length is added only when the request lacks one and the body knows its size; -1
      // means unknown.
      if (request.header("Content-Length") == null && body.contentLength() != -1L) {
        builder.addHeader("Content-Length", body.contentLength().toString())
      }
      // A zero-length body gets no Content-Type and no upload provider, so only headers are sent.
      if (body.contentLength() != 0L) {
        // Content-Type precedence: the request's own header, then the body's media type, then
        // "application/json".
        if (!TextUtils.isEmpty(request.header("Content-Type"))) {
          builder.addHeader("Content-Type", request.header("Content-Type"))
        } else if (body.contentType() != null) {
          builder.addHeader("Content-Type", body.contentType().toString())
        } else {
          builder.addHeader("Content-Type", "application/json")
        }
        builder.setUploadDataProvider(
            this.uploadFactory.convertRequestBody(body, writeTimeoutMillis), this.executor)
      }
    }
    // The request is built but not started; CronetInterceptor starts it after registering it.
    return CronetExchange(builder.build(), CallHandle(request, callback))
  }

  companion object {
    /** Encodings Cronet decodes itself: their length and encoding headers no longer apply. */
    private val ENCODINGS_HANDLED_BY_CRONET = setOf("br", "deflate", "gzip", "x-gzip")
    /**
     * Trims and drops blanks, so " gzip ,, br" splits into gzip and br.
     */
    private val COMMA_SPLITTER = Splitter.on(',').trimResults().omitEmptyStrings()
  }
}
