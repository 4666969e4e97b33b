/*
 * Turns a Retrofit call into a Resource. A successful response with a body becomes success. A
 * non-2xx reply, a missing body or any thrown exception becomes error, and only non-cancellation
 * exceptions are logged.
 */
package com.zomato.reviewsFeed.feed.data.network

import com.zomato.commons.logging.ExceptionLogger
import com.zomato.commons.network.Resource
import retrofit2.Response
import java.util.concurrent.CancellationException

suspend fun <T : Any> safeApiCall(block: suspend () -> Response<T>): Resource<T> {
    try {
        val response = block()
        return if (response.isSuccessful) {
            // Even a 2xx reply with no body, for example 204, ends up as an error.
            val body = response.body()
            body?.let {
                Resource.success(body)
            } ?: Resource.error()
        } else {
            Resource.error()
        }
    } catch (exception: Exception) {
        // Cancellations are not logged
        if (exception !is CancellationException) {
            ExceptionLogger.logException(exception)
        }
        return Resource.error()
    }
}
