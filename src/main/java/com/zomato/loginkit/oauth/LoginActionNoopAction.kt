package com.zomato.loginkit.oauth

/**
 * Does nothing but cast the request to CreateUser, so any other subtype throws.
 */
internal class LoginActionNoopAction(
    private val request: LoginActionRequest,
) : () -> Unit {
    override fun invoke() {
        // Only checks that the request is a create-user request.
        request as LoginActionRequest.CreateUser
    }
}
