/*
 * Retries failed requests in a blocking loop, sleeping between attempts on the calling thread. A
 * retry needs both a MethodMarker annotation on the Retrofit method and an UnknownHostException.
 * Any other failure, or reaching maxRetries attempts, rethrows the exception. Each retry sends an
 * attempted event, and running out of attempts sends an exhausted event.
 */
package com.zomato.commons.network.interceptors

import com.library.zomato.jumbo2.Jumbo
import com.library.zomato.jumbo2.tables.EventRecord
import com.zomato.commons.network.MethodMarker
import okhttp3.Interceptor
import okhttp3.Response
import retrofit2.Invocation
import java.net.UnknownHostException
import java.util.concurrent.TimeUnit

/**
 * Retries requests of methods annotated with [MethodMarker] that fail with an
 * [UnknownHostException], up to [maxRetries] attempts, backing off exponentially
 * from [retryDelayMillis].
 */
class RetryInterceptor(
  val maxRetries: Long = 0,
  val retryDelayMillis: Long = 0
) : Interceptor {

  /**
   * The delay before retry n+1 is retryDelayMillis × 2^n.
   */
  val backoffFactor = 2f
  val attemptedEventName = "network_kit_retry_attempted"
  val exhaustedEventName = "network_kit_retry_exhausted"



  override
  fun intercept(chain: Interceptor.Chain): Response {
    val request = chain.request()

    val annotation = request.tag(Invocation::class.java)?.method()?.getAnnotation(MethodMarker::class.java)

    val url = request.url.toString()
    var tryCount = 0
    while (true) {
      tryCount++
      try {
        // No event is sent for the first attempt. var1 counts retries, so it is 1 on the second
        // attempt.
        if (tryCount > 1) {
          Jumbo.logEvent(EventRecord.EventRecordBuilder().apply {
            eventName = attemptedEventName
            var1 = (tryCount - 1).toString()
            var2 = url
          }.build())
        }
        return chain.proceed(request)
      } catch (exception: Exception) {
        // maxRetries caps total attempts, not retries. With the default of 0, the first failure
        // already counts as exhausted, so nothing is retried.
        val shouldRetry = if (tryCount >= maxRetries) {
          // log exhausted event
          Jumbo.logEvent(
              EventRecord.EventRecordBuilder().apply {
                eventName = exhaustedEventName
              }.build()
          )
          false
        } else {
          exception is UnknownHostException
        }
        if (shouldRetry && annotation != null) {
          // Example: with retryDelayMillis=100 and maxRetries=3, the first failure sleeps 200 ms
          // and the second sleeps 400 ms. The third failure hits the cap and rethrows.
          TimeUnit.MILLISECONDS.sleep(
              (retryDelayMillis.toFloat() * Math.pow(backoffFactor.toDouble(), tryCount.toDouble()).toFloat()).toLong()
          )
        } else {
          throw exception
        }
      }
    }
  }
}
