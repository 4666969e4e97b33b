package com.zomato.loginkit.oauth

import com.zomato.loginkit.model.LoginOTPVerificationResponse

/**
 * Only valid for a NestedRequest; the cast fails for any other request type.
 */
class ActionFailCoroutine(
    private val impl: OauthBaseLoginHelperImpl<*>,
    private val loginActionRequest: LoginActionRequest,
    private val errorDesc: String?,
    private val error: String?
) {
    suspend operator fun invoke() {
        // Reports the failure against the request wrapped inside the nested one
        impl.onActionFail(
            (loginActionRequest as LoginActionRequest.NestedRequest).loginActionRequest,
            errorDesc,
            error
        )
    }
}
