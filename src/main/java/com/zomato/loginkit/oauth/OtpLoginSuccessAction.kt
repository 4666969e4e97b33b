/*
 * When invoked as a function, forwards login details to the helper's onLoginDetails, tagged with
 * the OTP login source.
 */
package com.zomato.loginkit.oauth

import com.zomato.loginkit.LoginSource
import com.zomato.loginkit.model.LoginDetails

internal class OtpLoginSuccessAction(
    private val helper: OauthBaseLoginHelperImpl<*>,
    private val details: LoginDetails,
) : () -> Unit {
    override fun invoke() {
        helper.onLoginDetails(LoginSource.OTP, details)
    }
}
