/*
 * Reports a thrown exception as a failed action for the request, passing its message, or the
 * helper's generic error message when that is null.
 */
package com.zomato.loginkit.oauth

import com.zomato.loginkit.model.LoginOTPVerificationResponse

class ActionFailExceptionHandler(
    private val impl: OauthBaseLoginHelperImpl<LoginOTPVerificationResponse>,
    private val request: LoginActionRequest,
    private val throwable: Throwable
) {
    suspend operator fun invoke() {
        impl.onActionFail(
            request,
            throwable.message ?: impl.genericErrorMessage,
            null
        )
    }
}
