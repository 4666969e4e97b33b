package com.library.zomato.ordering.location.search.model

/**
 * Told when pinning or unpinning a saved address fails; the throwable carries the message to show.
 */
interface PinUnpinCallback {
    fun onFailure(throwable: Throwable)
}
