package com.zomato.loginkit.callbacks

import com.zomato.loginkit.model.LoginOTPVerificationResponse

/**
 * Result callback for the OTP verification and user creation steps. The login kit reports
 * through [onLoginSuccess] and [onFailure], which pass on to [onSuccess] and [LoginCallback.onError].
 */
interface LoginCallback2 : LoginCallback {

    fun onSuccess(response: LoginOTPVerificationResponse)

    fun onLoginSuccess(response: LoginOTPVerificationResponse) = onSuccess(response)

    fun onFailure(errorDesc: String?, error: String?) = onError(errorDesc, error)
}
