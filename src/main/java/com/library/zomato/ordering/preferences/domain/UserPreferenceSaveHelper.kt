/*
 * Sends a preference save request in a background coroutine and reports to a weakly held callback.
 * savePreferences starts a 2-second timer alongside the first call to makeCall. Only that first
 * attempt carries callbacks that reach the listener, and they go quiet once the timer fires.
 * Failed attempts go through retryCall with no-op callbacks and a growing delay, so later results
 * never reach the listener.
 */
package com.library.zomato.ordering.preferences.domain

import android.support.v4.media.e
import com.library.zomato.commonskit.CommonsKitHelper
import com.library.zomato.ordering.common.PreferencesManager
import com.library.zomato.ordering.preferences.data.PreferencesApiService
import com.zomato.commons.logging.ExceptionLogger
import com.zomato.ui.atomiclib.data.action.ApiCallActionData
import java.lang.ref.WeakReference
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlin.math.pow
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class UserPreferenceSaveHelper(
    private val callback: WeakReference<Callback>
) {
    interface Callback {
        suspend fun onSuccess()
        fun onFailure()
        fun onTimeout()
    }

    private val apiService = CommonsKitHelper.createService(PreferencesApiService::class.java)
    private val maxRetries = 6
    private val timeoutSeconds = 2L
    /**
     * Set only by the timer and never reset, so one instance serves a single save.
     */
    private val timedOut = AtomicBoolean(false)

    /**
     * Logs exceptions that escape the launched coroutine, such as ones thrown inside the success
     * callback, and reports failure unless the timeout already fired.
     */
    private class ErrorHandler(private val helper: UserPreferenceSaveHelper?) :
        AbstractCoroutineContextElement(CoroutineExceptionHandler),
        CoroutineExceptionHandler {

        override fun handleException(
            context: CoroutineContext,
            exception: Throwable
        ) {

            ExceptionLogger.log(exception)
            if (helper?.timedOut?.get() != true) {
                helper?.callback?.get()?.onFailure()
            }
        }
    }

    fun savePreferences(
        apiCallActionData: ApiCallActionData,
        hashMap: HashMap<String, Any>
    ) {
        GlobalScope.launch(ErrorHandler(this)) {
            val url = e.q(
                CommonsKitHelper.getApiHost(),
                apiCallActionData.url
            )

            // After the fixed wait, stop reporting results and notify the timeout
            val timeoutJob = launch {
                // This child coroutine is cancelled once the request succeeds; otherwise onTimeout
                // fires 2 seconds after launch.
                delay(TimeUnit.SECONDS.toMillis(timeoutSeconds))
                // The flag is set before notifying, so a result that arrives during onTimeout is
                // ignored.
                timedOut.set(true)
                callback.get()?.onTimeout()
                callback.clear()
            }

            val onSuccess: suspend () -> Unit = {
                if (!timedOut.get()) {
                    // Cancelling the timer stops onTimeout from following a success that came in
                    // under 2 seconds.
                    timeoutJob.cancel()
                    callback.get()?.onSuccess()
                }
            }

            val onFailure: suspend () -> Unit = {
                if (!timedOut.get()) {
                    callback.get()?.onFailure()
                }
            }

            makeCall(apiCallActionData, url, hashMap, 1, onSuccess, onFailure)
        }
    }

    private suspend fun makeCall(
        data: ApiCallActionData,
        url: String,
        params: HashMap<String, Any>,
        attempt: Int,
        onSuccess: suspend () -> Unit,
        onFailure: suspend () -> Unit
    ) {
        // If failureRetryCount is null, the limit is 6 attempts. If it is 0, the first call
        // returns at once and only the timer notifies the listener.
        if (attempt > (data.failureRetryCount ?: maxRetries)) return

        // Exponential backoff before each retry
        if (attempt > 1) {
            // The wait is 2^(attempt-1) seconds: attempt 2 waits 2s and attempt 6 waits 32s, so
            // every retry starts after the timeout.
            val backoff = TimeUnit.SECONDS.toMillis(2.0.pow((attempt - 1).toDouble()).toLong())
            delay(backoff)
        }

        var shouldRetry = false
        try {
            val response = apiService.savePreferences(url, params)
            // Only a status of exactly "success" counts, and any other status triggers a retry.
            if (response.status == "success") {
                onSuccess()
                if (response.autoApplyVegFilter == true) {
                    PreferencesManager.getSelectedFilters().let { filters ->
                        filters.add("veg")
                        PreferencesManager.saveSelectedFilters(filters)
                    }
                }
            } else {
                onFailure()
                shouldRetry = true
            }
        } catch (e: Exception) {
            // Request errors are caught and logged here, so they never reach ErrorHandler.
            onFailure()
            shouldRetry = true
            ExceptionLogger.log(e)
        } finally {
            if (shouldRetry) {
                retryCall(data, url, params, attempt + 1)
            }
        }
    }

    private suspend fun retryCall(
        data: ApiCallActionData,
        url: String,
        params: HashMap<String, Any>,
        attempt: Int
    ) {
        // Empty callbacks mean a retry that succeeds only updates the veg filter and reports
        // nothing.
        makeCall(data, url, params, attempt, {}, {})
    }
}
