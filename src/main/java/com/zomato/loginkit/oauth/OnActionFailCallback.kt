/*
 * Routes an action failure to whatever waits on that request type. Requests with their own
 * callback get onError or onFailure with both error strings. Email, sign-up, Google, Facebook and
 * hash-based logins instead go to the helper's network-failure report, which receives only the
 * description. A nested request first prepares login, then reports the failure of the request it
 * wraps from a coroutine, so the helper's onActionFail handles that inner request again rather
 * than this class.
 */
package com.zomato.loginkit.oauth

import com.zomato.loginkit.LoginSource
import com.zomato.loginkit.model.LoginOTPVerificationResponse
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class OnActionFailCallback(
    private val loginActionRequest: LoginActionRequest,
    private val errorDesc: String?,
    private val error: String?,
    private val impl: OauthBaseLoginHelperImpl<*>
) : () -> Unit {
    override fun invoke() {
        when (loginActionRequest) {
            is LoginActionRequest.OtpLogin -> {
                loginActionRequest.callback.onError(errorDesc, error)
            }
            is LoginActionRequest.Login -> {
                impl.reportNetworkFailure(LoginSource.EMAIL_LOGIN, errorDesc)
            }
            is LoginActionRequest.SignUp -> {
                impl.reportNetworkFailure(LoginSource.EMAIL_SIGN_UP, errorDesc)
            }
            is LoginActionRequest.GoogleAuth -> {
                impl.reportNetworkFailure(LoginSource.GOOGLE, errorDesc)
            }
            is LoginActionRequest.FacebookAuth -> {
                impl.reportNetworkFailure(LoginSource.FACEBOOK, errorDesc)
            }
            is LoginActionRequest.SendOtp -> {
                loginActionRequest.callback.onError(errorDesc, error)
            }
            is LoginActionRequest.Hash -> {
                // A Hash request may carry no callback, and then the failure is dropped without
                // any report.
                loginActionRequest.callback?.onError(errorDesc, error)
            }
            is LoginActionRequest.TokenLogin -> {
                loginActionRequest.callback.onFailure(errorDesc, error)
            }
            is LoginActionRequest.CreateUser -> {
                loginActionRequest.callback.onFailure(errorDesc, error)
            }
            is LoginActionRequest.VerifyOtp -> {
                loginActionRequest.callback.onFailure(errorDesc, error)
            }
            is LoginActionRequest.GoogleHash,
            is LoginActionRequest.FacebookHash -> {
                // Both hash-based social flows report under the OTP source, not under their own
                // provider.
                impl.reportNetworkFailure(LoginSource.OTP, errorDesc)
            }
            is LoginActionRequest.Migration -> {
                loginActionRequest.migrationCallback.onError(errorDesc, error)
            }
            is LoginActionRequest.Logout -> {
                loginActionRequest.logoutUserCallback.onLogoutFailure(errorDesc, error)
            }
            is LoginActionRequest.NestedRequest -> {
                impl.prepareLogin()
                // Launched in GlobalScope, so the report runs asynchronously after invoke returns
                // and is not cancelled with any caller's scope.
                GlobalScope.launch {
                    ActionFailCoroutine(impl, loginActionRequest, errorDesc, error)()
                }
            }
            is LoginActionRequest.VerifyCode -> {}
        }
    }
}
