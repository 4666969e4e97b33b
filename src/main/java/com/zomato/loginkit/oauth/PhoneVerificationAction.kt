/*
 * Hands a phone verification response to a SendOtp request's callback; invoking it with another
 * request type throws ClassCastException.
 */
package com.zomato.loginkit.oauth

import com.zomato.loginkit.model.PhoneVerificationBaseResponse

internal class PhoneVerificationAction(
    private val request: LoginActionRequest,
    private val phoneOtpResponse: PhoneVerificationBaseResponse,
) : () -> Unit {
    override fun invoke() {
        (request as LoginActionRequest.SendOtp).callback.onPhoneVerificationResponse(phoneOtpResponse)
    }
}
