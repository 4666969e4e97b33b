package com.zomato.commons.polling

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent

import com.zomato.commons.network.NetworkConfigHolder

import java.util.Timer
import java.util.TimerTask
import java.util.concurrent.CancellationException

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.withContext

/**
 * Poller which operates in dependence of Android lifecycle methods to start and stop
 */
abstract class LifecycleAwarePoller<T> {
    private var pollerListener: PollerListener<T>? = null
    private var timer: Timer? = null
    private val pollerJob: CompletableJob = SupervisorJob()
    private val pollerIOScope: CoroutineScope = CoroutineScope(Dispatchers.IO + pollerJob)
    internal var lifeCycleOwner: LifecycleOwner? = null

    companion object {
        /**
         * Lower bound in milliseconds for the delay between polls.
         */
        private const val MIN_DELAY = 300L
    }

    /**
     * Suspend function that can execute a long-running task
     *
     * @return the result of the long running task or null if an exception occurred
     * (which will be caught by the poller and handled in [PollerListener.onError])
     */
    abstract suspend fun doWork(): T?

    /**
     * Defining condition for when the polling is to be continued
     *
     * @param result result of the long-running task
     * @return whether to continue the polling process
     */
    abstract fun shouldContinuePolling(result: T): Boolean

    /**
     * Next delay interval in millisecond before the next time the work is done
     *
     * Code MUST make sure the value returned is a positive value.
     * If the return value is null or not positive, the poller is stopped with a failure.
     *
     * @param result result of the long-running task
     * @return the delay interval in millisecond
     */
    abstract fun nextIntervalDelayInMillis(result: T): Long?

    open fun onPollerStarted() {
        // No-op
    }

    /**
     * Gets called before the next poll is scheduled.
     *
     * @param result result of the long-running task
     */
    open fun onPollerReStarted(result: T) {
        // No-op
    }

    /**
     * Poller lifecycle owner check failed.
     *
     * Override the method if not satisfied with the default behaviour.
     *
     * @param state current state of the lifecycle owner
     */
    open fun handleLifecycleFailure(state: Lifecycle.State?) {
        NetworkConfigHolder.exceptionLogger?.logAndPrintException(PollerInternalException.LifecycleCheckFailure(state))
        stop()
    }

    /**
     * Starter method to start/re-start the poller
     *
     * @param lifeCycleOwner An optional parameter to set the lifecycle owner. When set, the poller
     *                       will stop on [Lifecycle.Event.ON_DESTROY] and stop polling when the
     *                       owner is below [Lifecycle.State.CREATED]. This param
     *                       can be ignored safely if no specific use case is required
     * @param pollerListener callback listener to return the result of the long-running task
     * @param delayInMillis initial delay before initiating polling
     */
    fun explicitStart(lifeCycleOwner: LifecycleOwner? = null, pollerListener: PollerListener<T>, delayInMillis: Long = 0) {
        this.pollerListener = pollerListener
        this.lifeCycleOwner = lifeCycleOwner
        // Blocks the calling thread until the observer is registered on the main dispatcher;
        // calling this from the main thread itself would wait on its own dispatcher.
        runBlocking {
            pollerIOScope.launch(Dispatchers.Main) {
                this@LifecycleAwarePoller.lifeCycleOwner?.lifecycle?.addObserver(lifecycleObserver)
            }
        }
        // A fresh timer is needed because a cancelled Timer rejects further scheduling.
        timer = Timer()
        start(delayInMillis)
    }

    /**
     * Stops the poller when the owner is destroyed so the poller does not outlive it.
     */
    inner class LifeCycleActivityObserver : LifecycleObserver {
        @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
        fun onDestroyed() {
            stop()
        }
    }

    /**
     * Schedules the next data fetch after the given delay
     */
    private fun start(delayInMillis: Long) {
        // Each poll is a one-shot task, rescheduled only after the previous result is handled, so
        // polls never overlap.
        timer?.schedule(object : TimerTask() {
            override fun run() {
                fetchData()
            }
        }, delayInMillis)
    }

    /**
     * Stopper method. For internal use only. External consumers should call [explicitStop]
     */
    private fun stop() {
        // Observer removal must run on the main thread; the owner is cleared right after, so the
        // launched block may see null and skip the removal if it runs late.
        pollerIOScope.launch(Dispatchers.Main) {
            lifeCycleOwner?.lifecycle?.removeObserver(lifecycleObserver)
        }
        // Clearing the listener first means results arriving after stop reach no callback.
        lifeCycleOwner = null
        pollerListener = null
        timer?.cancel()
        timer = null
        // Only the running work of the job is cancelled while it is still active. The shared
        // scope stays usable, so this poller instance can be restarted with explicitStart.
        if (pollerJob.isActive) {
            pollerJob.cancelChildren()
        }
    }

    /**
     * Stopper method that can be called by consumers from explicit use cases
     */
    fun explicitStop() {
        stop()
    }

    internal val lifecycleObserver = LifeCycleActivityObserver()

    /**
     * Runs on the main thread so the subclass hooks and listener callbacks are called there.
     */
    private suspend fun checkForPolling(resultObj: T) = withContext(Dispatchers.Main) {
        // Stop polling when success
        if (shouldContinuePolling(resultObj).not()) {
            pollerListener?.onSuccess(resultObj)
            stop()
            return@withContext
        }

        // Stop polling based on lifecycle state
        if (!passLifecycleOwnerCheck()) {
            handleLifecycleFailure(lifeCycleOwner?.lifecycle?.currentState)
            return@withContext
        }

        // Keep polling with next interval delay in millisecond
        val nextDelay = nextIntervalDelayInMillis(resultObj) ?: -1

        // Stop with a failure if delay interval <= 0
        if (nextDelay > 0) {
            onPollerReStarted(resultObj)
            // Delays below MIN_DELAY are raised to it, so a returned 50 becomes 300 milliseconds,
            // while 0, negatives and null fail the poller instead.
            start(maxOf(nextDelay, MIN_DELAY))
        } else {
            stopWithFailure(PollerInternalException.IntervalDelayInvalidException(nextDelay))
        }
    }

    private fun fetchData() {
        pollerIOScope.launch {
            try {
                val resultObj = doWork()
                // A null result is treated as a failure, matching the contract of doWork.
                if (resultObj == null) {
                    stopWithFailure(PollerInternalException.NullWorkResult())
                } else {
                    checkForPolling(resultObj)
                }
            } catch (exception: Exception) {
                stopWithFailure(exception)
            }
        }
    }

    private suspend fun stopWithFailure(exception: Exception? = null) {
        // Cancellation comes from stop cancelling the job, so it is not logged, but the listener
        // is still told through onError.
        if (exception !is CancellationException) NetworkConfigHolder.exceptionLogger?.logAndPrintException(exception)
        notifyListener {
            pollerListener?.onError(exception)
        }
        stop()
    }

    private fun passLifecycleOwnerCheck(): Boolean {
        return when (lifeCycleOwner) {
            // With no owner the check always passes; with an owner, a missing state counts as a
            // failure.
            null -> true
            else -> lifeCycleOwner?.lifecycle?.currentState?.isAtLeast(Lifecycle.State.CREATED) ?: false
        }
    }

    private suspend fun notifyListener(body: () -> Unit) {
        withContext(Dispatchers.Main) { body() }
    }

    /**
     * Holder for the poller's internal exceptions
     */
    class PollerInternalException {
        class NullWorkResult : Exception("The result of the polling task cannot be null")
        class IntervalDelayInvalidException(delay: Long) : Exception(
            "Polling interval delay cannot be smaller or equal to zero. Interval provided -> $delay"
        )

        class LifecycleCheckFailure(lifecycleState: Lifecycle.State?) : Exception(
            "The lifecycle state check must at-least be Lifecycle.State.CREATED. Lifecycle " +
                "state provided -> $lifecycleState"
        )
    }

    /**
     * Callback listener interface for polling
     */
    interface PollerListener<T> {
        /**
         * Gets called when [shouldContinuePolling] returns false
         */
        fun onSuccess(result: T)

        /**
         * Gets called when the polling stops with a failure
         *
         * In every case, the polling is stopped; explicitStart starts it again
         */
        fun onError(e: Exception?)
    }
}
