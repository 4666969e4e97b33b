package com.zomato.commons.network

/**
 * The outcome of a network call: the parsed response, or the failure.
 */
interface NetworkCallback<T> {
    fun onSuccess(response: T)
    fun onFailure(throwable: Throwable?)
}
