/*
 * Copies login details into a new verification response, without assigning user itself, and
 * delivers it to a TokenLogin request's callback; other request types throw ClassCastException.
 */
package com.zomato.loginkit.oauth

import com.zomato.loginkit.model.LoginDetails
import com.zomato.loginkit.model.LoginOTPVerificationResponse

internal class TokenLoginSuccessAction(
    private val request: LoginActionRequest,
    private val details: LoginDetails,
) : () -> Unit {
    override fun invoke() {
        val callback = (request as LoginActionRequest.TokenLogin).callback
        val response = LoginOTPVerificationResponse()
        OauthLoginTypeResolver.copyLoginDetails(response, details)
        callback.onLoginSuccess(response)
    }
}
