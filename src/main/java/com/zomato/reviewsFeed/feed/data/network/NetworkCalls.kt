package com.zomato.reviewsFeed.feed.data.network

import com.zomato.commons.logging.ExceptionLogger
import com.zomato.commons.network.Resource
import retrofit2.Response
import java.util.concurrent.CancellationException

/**
 * Runs a Retrofit call and wraps its outcome. Success only when the status is 2xx and the body is
 * non-null; every other outcome, including a thrown exception, becomes Resource.error() with no
 * detail. Cancellations are not logged.
 */
suspend fun <T> safeNetworkCall(block: suspend () -> Response<T>): Resource<T> {
    return try {
        val response = block()
        val body = response.body()
        if (response.isSuccessful && body != null) {
            Resource.success(body)
        } else {
            Resource.error()
        }
    } catch (exception: Exception) {
        if (exception !is CancellationException) {
            ExceptionLogger.logException(exception)
        }
        Resource.error()
    }
}
