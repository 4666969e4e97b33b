package com.zomato.commons.network

/**
 * A failed network call, handed to error callbacks.
 */
class NetworkError(val throwable: Throwable? = null)
