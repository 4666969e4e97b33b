/*
 * Signals the start of an action to the party tied to each request type. Requests with their own
 * callback get onStart. Email, sign-up, Google, Facebook and hash-based logins instead call the
 * helper's onLoginSuccess with a matching source. Any other request type, such as a nested or
 * verify-code request, falls to the else branch and is ignored.
 */
package com.zomato.loginkit.oauth

import com.zomato.loginkit.LoginSource
import com.zomato.loginkit.model.LoginOTPVerificationResponse

class OnActionStartCallback(
    private val loginActionRequest: LoginActionRequest,
    private val impl: OauthBaseLoginHelperImpl<*>
) : () -> Unit {
    override fun invoke() {
        when (loginActionRequest) {
            is LoginActionRequest.OtpLogin -> {
                loginActionRequest.callback.onStart()
            }
            is LoginActionRequest.Login -> {
                // Email login signals its start through onLoginSuccess, not through a start
                // callback.
                impl.onLoginSuccess(LoginSource.EMAIL_LOGIN)
            }
            is LoginActionRequest.SignUp -> {
                impl.onLoginSuccess(LoginSource.EMAIL_SIGN_UP)
            }
            is LoginActionRequest.GoogleAuth -> {
                impl.onLoginSuccess(LoginSource.GOOGLE)
            }
            is LoginActionRequest.FacebookAuth -> {
                impl.onLoginSuccess(LoginSource.FACEBOOK)
            }
            is LoginActionRequest.SendOtp -> {
                loginActionRequest.callback.onStart()
            }
            is LoginActionRequest.Hash -> {
                // A Hash request without a callback produces no start signal.
                loginActionRequest.callback?.onStart()
            }
            is LoginActionRequest.TokenLogin -> {
                loginActionRequest.callback.onStart()
            }
            is LoginActionRequest.CreateUser -> {
                loginActionRequest.callback.onStart()
            }
            is LoginActionRequest.VerifyOtp -> {
                loginActionRequest.callback.onStart()
            }
            is LoginActionRequest.GoogleHash,
            is LoginActionRequest.FacebookHash -> {
                // Hash-based Google and Facebook flows both start under the OTP source.
                impl.onLoginSuccess(LoginSource.OTP)
            }
            is LoginActionRequest.Migration -> {
                loginActionRequest.migrationCallback.onStart()
            }
            is LoginActionRequest.Logout -> {
                loginActionRequest.logoutUserCallback.onStart()
            }
            else -> {}
        }
    }
}
