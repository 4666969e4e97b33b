package com.google.net.cronet.okhttptransport

import android.text.TextUtils
import com.google.android.play.core.assetpacks.f1
import com.google.common.base.o
import com.google.common.util.concurrent.t
import com.google.common.util.concurrent.v
import com.google.common.util.concurrent.y
import java.io.IOException
import java.net.ProtocolException
import java.util.ArrayList
import java.util.Collections
import java.util.concurrent.ExecutionException
import java.util.concurrent.Executor
import java.util.concurrent.ExecutorService
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response
import okhttp3.ResponseBody
import okhttp3.m
import okio.b0
import okio.q
import okio.x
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
    uploadFactory: f,
    val headerFilter: k,
    val responseBuffer: d
) {
  val executor: Executor = executor
  val uploadFactory: e = uploadFactory

  class CronetExchange(val urlRequest: UrlRequest, delegate: h) {
    val delegate: CronetHandle = delegate

    @Throws(IOException::class)
    fun buildResponse(): Response {
      val handle = delegate as h
      val request: Request = handle.a
      val callback: OkHttpBridgeRequestCallback = handle.b
      val builder = Response.Builder()
      val headersFuture: v<UrlResponseInfo> = callback.e
      val info: UrlResponseInfo = try {
        // This blocks until the response headers arrive. A failure is rethrown as IOException.
        y.a(headersFuture) as UrlResponseInfo
      } catch (e: ExecutionException) {
        throw IOException(e)
      }

      val contentTypeValues = info.allHeaders["Content-Type"]
      val contentType: String? =
          if (contentTypeValues != null && contentTypeValues.isNotEmpty()) {
            f1.A(contentTypeValues) as String
          } else {
            null
          }

      val encodings = ArrayList<String>()
      val encodingHeaders: List<String> =
          info.allHeaders["Content-Encoding"] ?: Collections.emptyList()
      for (header in encodingHeaders) {
        f1.o(o(k.b, header), encodings)
      }
      // Length and encoding headers are kept unless Cronet already decoded the body.
      val keepEncodingHeaders = encodings.isEmpty() || !k.a.containsAll(encodings)

      var contentLength: String? = null
      if (keepEncodingHeaders) {
        val lengthValues = info.allHeaders["Content-Length"]
        if (lengthValues != null && lengthValues.isNotEmpty()) {
          contentLength = f1.A(lengthValues) as String
        }
      }

      val httpStatusCode = info.httpStatusCode
      val bodySource: b0 = try {
        y.a(callback.a) as b0
      } catch (e: ExecutionException) {
        throw IOException(e)
      }

      // -1 means unknown. HEAD is always 0, and an unparsable Content-Length leaves it at -1.
      var length = -1L
      if (request.b == "HEAD") {
        length = 0L
      } else if (contentLength != null) {
        try {
          length = contentLength.toLong()
        } catch (e: NumberFormatException) {
          // the length stays unknown
        }
      }

      // 204 and 205 carry no body, so any positive length is rejected. For example, 204 with
      // Content-Length 10 throws.
      if ((httpStatusCode == 204 || httpStatusCode == 205) && length > 0L) {
        throw ProtocolException("HTTP $httpStatusCode had non-zero Content-Length: $contentLength")
      }

      val mediaType: m? = if (contentType != null) m.d.a(contentType) else null
      val source: x = q.c(bodySource)
      val body = ResponseBody.b.b(source, mediaType, length)

      builder.i(request)
      builder.d(info.httpStatusCode)
      builder.g(info.httpStatusText)
      val negotiatedProtocol = info.negotiatedProtocol
      // The order matters. "h3-29" maps to QUIC and "spdy/3" maps to HTTP_2. Anything unmatched,
      // including an empty value, becomes HTTP_1_0.
      builder.h(
          if (negotiatedProtocol.contains("quic")) Protocol.QUIC
          else if (negotiatedProtocol.contains("h3")) Protocol.QUIC
          else if (negotiatedProtocol.contains("spdy")) Protocol.HTTP_2
          else if (negotiatedProtocol.contains("h2")) Protocol.HTTP_2
          else if (negotiatedProtocol.contains("http1.1")) Protocol.HTTP_1_1
          else Protocol.HTTP_1_0)
      builder.b(body)
      for (entry in info.allHeadersAsList) {
        // When the encoding headers are dropped, every other header is still copied.
        if (keepEncodingHeaders ||
            !(entry.key.equals("Content-Length", ignoreCase = true) ||
                entry.key.equals("Content-Encoding", ignoreCase = true))) {
          builder.a(entry.key, entry.value)
        }
      }
      return builder.c()
    }

  }

  interface CronetHandle

  /** Builds the Cronet request for the given OkHttp request. */
  @Throws(IOException::class)
  fun startCall(
      request: Request,
      bufferSize: Int,
      uploadBufferSize: Int
  ): CronetExchange {
    val callback =
        OkHttpBridgeRequestCallback(bufferSize, this.responseBuffer)

    val builder =
        engine
            .newUrlRequestBuilder(request.a.i, callback, t.a())
            .allowDirectExecutor()
    builder.setHttpMethod(request.b)

    var i = 0
    // The header storage alternates names and values, so half its size is the header count.
    while (i < request.c.a.size / 2) {
      builder.addHeader(request.c.c(i), request.c.i(i))
      i++
    }
    val body: RequestBody? = request.d
    if (body != null) {
      // Content-Length is added only when the caller did not set one and the body length is known,
      // that is, not -1.
      if (request.a("Content-Length") == null && body.a() != -1L) {
        builder.addHeader("Content-Length", body.a().toString())
      }
      // A zero-length body gets no Content-Type and no upload provider.
      if (body.a() != 0L) {
        // An explicit Content-Type header wins, then the body's media type, and otherwise
        // application/json.
        if (!TextUtils.isEmpty(request.a("Content-Type"))) {
          builder.addHeader("Content-Type", request.a("Content-Type"))
        } else if (body.b() != null) {
          builder.addHeader("Content-Type", body.b().toString())
        } else {
          builder.addHeader("Content-Type", "application/json")
        }
        builder.setUploadDataProvider(
            this.uploadFactory.a(body, uploadBufferSize), this.executor)
      }
    }
    return CronetExchange(builder.build(), h(this, request, callback))
  }
}
