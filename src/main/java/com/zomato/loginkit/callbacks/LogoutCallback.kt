package com.zomato.loginkit.callbacks

/**
 * Signals that logout finished. Errors come through onError.
 */
interface LogoutCallback : LoginCallback {
    fun onComplete()
}
