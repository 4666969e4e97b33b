/*
 * Turns login details into a verification response for a CreateUser request's callback; any other
 * request type fails the cast with ClassCastException.
 */
package com.zomato.loginkit.oauth

import com.zomato.loginkit.model.LoginDetails
import com.zomato.loginkit.model.LoginOTPVerificationResponse

internal class CreateUserSuccessAction(
    private val request: LoginActionRequest,
    private val details: LoginDetails,
) : () -> Unit {
    override fun invoke() {
        val callback = (request as LoginActionRequest.CreateUser).callback
        val response = LoginOTPVerificationResponse()
        OauthLoginTypeResolver.copyLoginDetails(response, details)
        // Unlike the verify and token actions, this one also assigns the user itself.
        response.user = details.user
        callback.onLoginSuccess(response)
    }
}
