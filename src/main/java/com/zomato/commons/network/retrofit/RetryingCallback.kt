/*
 * Wraps a Retrofit callback so that a call failing with UnknownHostException is retried on a clone
 * with exponential backoff, up to the communicator's retry limit, sending an event for each retry
 * and for exhaustion. Results that are not retried go to the wrapped callback, on callbackExecutor
 * when one is given.
 */
package com.zomato.commons.network.retrofit

import com.library.zomato.jumbo2.tables.EventRecord
import com.zomato.commons.network.NetworkConfigHolder
import java.io.IOException
import java.net.UnknownHostException
import java.util.concurrent.Executor
import java.util.concurrent.TimeUnit
import kotlin.math.pow
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class RetryingCallback<T> (
    private val tag: String,
    private val actualCall: Call<T>,
    val actualCallback: Callback<T>,
    private val callbackExecutor: Executor? = null,
    private val retryEnabled: Boolean
): Callback<T> {

    private var retryCount = 0
    private val backoffMultiplier = 2f
    private val retryAttemptedEvent = "network_kit_retry_attempted"
    private val retryExhaustedEvent = "network_kit_retry_exhausted"
    override fun onFailure(call: Call<T>, t: Throwable) {
        val nextRetryCount = retryCount + 1
        // With no communicator the limit is 0, so every failure counts as exhausted. With a limit
        // of 3, the first two failures retry and the third is passed on; the exhaustion event is
        // sent whatever the error type or retryEnabled.
        val retryExhausted = nextRetryCount >= (NetworkConfigHolder.communicator?.maxRetryCount()?: 0L)
        if (retryExhausted) {
            val retryEvent = EventRecord.EventRecordBuilder()
            retryEvent.apply {
                eventName = retryExhaustedEvent
                eventValue = tag
                url = call.request().url.toString()
                send()
            }
        }
        if (retryEnabled && !retryExhausted && t is UnknownHostException) {
            retryCount++
            val initialDelay = NetworkConfigHolder.communicator?.retryBaseDelayMillis() ?: 0L
            // The delay is the base times 2 raised to the new retry count: with a 500 ms base, the
            // first retry waits 1000 ms and the second 2000 ms. The sleep blocks the thread
            // running this callback.
            val delay = initialDelay.times(backoffMultiplier.pow(retryCount))
            TimeUnit.MILLISECONDS.sleep(delay.toLong())
            val urlString =actualCall.request().url.toString()
            val retryEvent = EventRecord.EventRecordBuilder()
            retryEvent.apply {
                eventName = retryAttemptedEvent
                eventValue = retryCount.toString()
                url = urlString
                send()
            }
            // Enqueuing the clone with this same callback keeps retryCount across attempts.
            actualCall.clone().enqueue(this)
        } else {
            // execute returns Unit, so the elvis branch runs only when callbackExecutor is null,
            // and the wrapped callback then runs on the current thread.
            callbackExecutor?.execute {
                actualCallback.onFailure(call, t)
            } ?: actualCallback.onFailure(call, t)
        }
    }

    override fun onResponse(call: Call<T>, response: Response<T>) {
        callbackExecutor?.execute {
            if (call.isCanceled) {
                // A cancelled call is reported as a failure.
                actualCallback.onFailure(call, IOException("Cancelled"))
            } else {
                actualCallback.onResponse(call, response)
            }
        } ?: run {
            if (call.isCanceled) {
                // A cancelled call is reported as a failure.
                actualCallback.onFailure(call, IOException("Cancelled"))
            } else {
                actualCallback.onResponse(call, response)
            }

        }
    }
}
