package com.zomato.loginkit.callbacks

/**
 * Signals the start of a logout and whether it succeeded or failed.
 */
interface LogoutCallback {
    fun onStart()
    fun onLogoutSuccess()
    fun onLogoutFailure(executionFlowInfo: String?, failureReason: String?)
}
