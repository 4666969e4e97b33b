package com.zomato.ui.atomiclib.data.action

/**
 * Told how an api action ended: the parsed response, or what went wrong.
 */
interface ApiActionListener {
    fun onSuccess(response: Any?)

    fun onFailure(t: Throwable)
}
