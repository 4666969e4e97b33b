/*
 * Callback that logs one fetcher step with its communicator and message.
 */
package com.zomato.android.locationkit.utils

interface LocationSearchMarker {
    fun logFetcherEvent(step: String, communicator: String, message: String)
}
