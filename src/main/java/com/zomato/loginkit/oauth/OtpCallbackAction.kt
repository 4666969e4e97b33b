package com.zomato.loginkit.oauth

import com.zomato.loginkit.model.OtpLoginResponse

/**
 * The request must be Hash. Its callback may be null, and then nothing happens.
 */
internal class OtpCallbackAction(
    private val request: LoginActionRequest,
    private val response: OtpLoginResponse,
) : () -> Unit {
    override fun invoke() {
        (request as LoginActionRequest.Hash).callback?.onOtpLogin(response)
    }
}
