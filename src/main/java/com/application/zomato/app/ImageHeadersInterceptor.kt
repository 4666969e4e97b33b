/*
 * Adds the app's common headers to each image request passing through OkHttp, then forces an
 * Accept header that prefers AVIF and WebP. Because header() replaces values, any Accept header
 * from HeaderUtils is overwritten.
 */
package com.application.zomato.app

import com.application.zomato.app.utils.HeaderUtils
import okhttp3.Interceptor
import okhttp3.Response
import com.zomato.commons.logging.ExceptionLogger

class ImageHeadersInterceptor: Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val requestBuilder = chain.request().newBuilder()

        // If fetching headers fails, the error is logged and the request continues without them.
        try {
            val map: Map<String, String> = HeaderUtils.getHeaders()
            for ((key, value) in map) {
                // Pairs with an empty key or value are dropped. addHeader appends, so a name
                // already on the request ends up with two values.
                if (key.isNotEmpty() && value.isNotEmpty()) {
                    requestBuilder.addHeader(key, value)
                }
            }
        } catch (t: Throwable) {
            ExceptionLogger.logException(t)
        }

        // setting accept header explicitly to support avif/webp images
        requestBuilder.header("Accept", "image/avif,image/webp,image/*,*/*")
        requestBuilder.method(chain.request().method, chain.request().body)

        return chain.proceed(requestBuilder.build())
    }

    companion object
}
