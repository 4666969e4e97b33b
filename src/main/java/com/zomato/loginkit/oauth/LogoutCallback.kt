/*
 * Tells the logout request's callback that logout succeeded; throws ClassCastException unless
 * given a Logout request.
 */
package com.zomato.loginkit.oauth

class LogoutCallback(private val loginActionRequest: LoginActionRequest) : () -> Unit {
    override fun invoke() {
        (loginActionRequest as LoginActionRequest.Logout).logoutUserCallback.onLogoutSuccess()
    }
}
