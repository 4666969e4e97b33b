/*
 * Callbacks that PollingManager drives: fetching, the completion test, the finish hook, and the
 * two delays.
 */
package com.calvizo.calvizoCommonsKit.utils.util

interface PollingDataHandler<T> {
    suspend fun fetchData(retryAfter: Long): T?
    fun isPollingComplete(data: T): Boolean
    fun onPollingFinished(data: T?)
    fun getPollInterval(data: T?): Long
    fun getRetryDelay(data: T?): Long
}
