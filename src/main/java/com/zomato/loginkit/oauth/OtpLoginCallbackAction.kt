/*
 * Passes an OTP login response to the callback of an OtpLogin request; other request types throw
 * ClassCastException.
 */
package com.zomato.loginkit.oauth

import com.zomato.loginkit.model.OtpLoginResponse

internal class OtpLoginCallbackAction(
    private val request: LoginActionRequest,
    private val response: OtpLoginResponse,
) : () -> Unit {
    override fun invoke() {
        (request as LoginActionRequest.OtpLogin).callback.onOtpLogin(response)
    }
}
