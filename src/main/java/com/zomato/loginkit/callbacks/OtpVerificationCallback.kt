/*
 * Login callback that receives the LoginOTPVerificationResponse after OTP verification.
 */
package com.zomato.loginkit.callbacks

import com.zomato.loginkit.model.LoginOTPVerificationResponse

interface OtpVerificationCallback : LoginCallback {

    fun onVerified(loginResponse: LoginOTPVerificationResponse)

}
