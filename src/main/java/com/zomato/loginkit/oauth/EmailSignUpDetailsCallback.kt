/*
 * Passes fetched login details to the helper, tagged with the email sign-up source, when invoked
 * as a no-argument callback.
 */
package com.zomato.loginkit.oauth

import com.zomato.loginkit.LoginSource
import com.zomato.loginkit.model.LoginDetails

class EmailSignUpDetailsCallback(
    private val impl: OauthBaseLoginHelperImpl<*>,
    private val details: LoginDetails
) : () -> Unit {
    override fun invoke() {
        impl.onLoginDetails(LoginSource.EMAIL_SIGN_UP, details)
    }
}
