package com.zomato.loginkit.callbacks

import com.zomato.loginkit.model.LoginDetails

/**
 * Progress of one login attempt: started, succeeded with the login details, or failed with a
 * message and its details (either may be null).
 */
interface BaseLoginCallback {
    fun onStart()
    fun onError(message: String?, details: String?)
    fun onLoginSuccess(loginDetails: LoginDetails)
}
