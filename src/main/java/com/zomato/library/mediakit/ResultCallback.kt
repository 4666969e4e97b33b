package com.zomato.library.mediakit

/**
 * Reports one asynchronous result: either onSuccess with the data or onFailure with the error.
 */
interface ResultCallback<T> {
    /**
     * Called with the result on success
     */
    fun onSuccess(data: T)

    /**
     * Called with the error on failure
     */
    fun onFailure(e: Throwable)
}
