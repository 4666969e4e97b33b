package com.zomato.loginkit.callbacks

import com.zomato.loginkit.model.LoginDetails

/**
 * A [BaseLoginCallback] that can also take login details fetched on their own; they count as a
 * successful login.
 */
interface LoginProgressCallback : BaseLoginCallback, LoginDetailsListener, LoginDetailsCallback {
    override fun onLoginDetails(loginDetails: LoginDetails) = onLoginSuccess(loginDetails)
}
