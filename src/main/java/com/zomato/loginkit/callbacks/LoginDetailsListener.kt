package com.zomato.loginkit.callbacks

import com.zomato.loginkit.model.LoginDetails

/**
 * Receives the login details of a successful login; failures arrive through onError.
 */
interface LoginDetailsListener : LoginCallback {
    fun onLoginDetails(loginDetails: LoginDetails)
}
