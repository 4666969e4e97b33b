/*
 * Wraps login details in a new verification response, without assigning user itself, and passes it
 * to a VerifyOtp request's callback; other requests fail the cast.
 */
package com.zomato.loginkit.oauth

import com.zomato.loginkit.model.LoginDetails
import com.zomato.loginkit.model.LoginOTPVerificationResponse

internal class OtpVerifyAction(
    private val request: LoginActionRequest,
    private val details: LoginDetails,
) : () -> Unit {
    override fun invoke() {
        val callback = (request as LoginActionRequest.VerifyOtp).callback
        val response = LoginOTPVerificationResponse()
        OauthLoginTypeResolver.copyLoginDetails(response, details)
        callback.onLoginSuccess(response)
    }
}
