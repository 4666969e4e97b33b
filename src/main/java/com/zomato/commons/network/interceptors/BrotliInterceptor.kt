/*
 * OkHttp interceptor that decodes Brotli or gzip response bodies. It returns a copy of the
 * response with the decoded body and without Content-Encoding or Content-Length, because those
 * headers describe the encoded bytes. Responses with no body, no encoding header or another
 * encoding pass through unchanged.
 */
package com.zomato.commons.network.interceptors

import okhttp3.Interceptor
import okhttp3.Response
import okhttp3.ResponseBody
import okio.GzipSource
import okio.buffer
import okio.source
import org.brotli.dec.BrotliInputStream

/*
To decompress brotli data
* */
class BrotliInterceptor: Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val originalResponse = chain.proceed(chain.request())
        if (originalResponse.body != null) {
            val contentEncoding = originalResponse.header("Content-Encoding")
            if (contentEncoding != null)  {
                val responseMediaType = originalResponse.body?.contentType()
                // The match is exact: "gzip" decodes, but "BR", "deflate" or "br, gzip" take the
                // else branch and are returned as received.
                val source = when {
                    originalResponse.header("Content-Encoding") == "br" ->
                        BrotliInputStream( originalResponse.body?.source()?.inputStream()).source().buffer()
                    originalResponse.header("Content-Encoding") == "gzip" ->
                    GzipSource(originalResponse.body!!.source()).buffer()
                    else -> return originalResponse
                }
                // The length is -1 because the decoded size is not known until the stream is read.
                val responseBody = ResponseBody.create(responseMediaType, -1L, source)

                return originalResponse.newBuilder()
                    .removeHeader("Content-Encoding")
                    .removeHeader("Content-Length")
                    .body(responseBody)
                    .build()
            }
        }
        return originalResponse
    }

}
