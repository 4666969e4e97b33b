/*
 * Fetches repeatedly through a PollingDataHandler until the result is null or complete, then calls
 * onPollingFinished once with that result.
 */
package com.calvizo.calvizoCommonsKit.utils.util

import kotlinx.coroutines.delay

class PollingManager<T>(val dataHandler: PollingDataHandler<T>) {
    var isPolling: Boolean = false

    suspend fun startPolling() {
        isPolling = true
        // The first fetch uses 0, later fetches use the interval returned for the previous data
        var pollInterval: Long = 0L
        // If isPolling is set to false from outside, the loop exits before the next fetch without
        // calling onPollingFinished.
        while (isPolling) {
            val data: T? = dataHandler.fetchData(pollInterval)
            if (data != null && !dataHandler.isPollingComplete(data)) {
                pollInterval = dataHandler.getPollInterval(data)
                val retryAfter: Long = dataHandler.getRetryDelay(data)
                // The wait uses the retry delay. The poll interval is only handed to the next
                // fetchData.
                delay(retryAfter)
            } else {
                isPolling = false
                dataHandler.onPollingFinished(data)
                break
            }
        }

    }
}
