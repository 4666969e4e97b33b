/*
 * Serves as the Facebook, Google and login-details callback at once, reporting to AuthLoginActions
 * mostly under LoginSource.OTP. It keeps the hash it was built with and forwards social
 * credentials through the hash-taking methods, while finished logins go straight to
 * onLoginSuccess. Permission and Play-services problems are reported under FACEBOOK and GOOGLE
 * instead.
 */
package com.zomato.loginkit.callbacks

import android.app.AlertDialog
import android.text.TextUtils
import com.application.zomato.R
import com.zomato.loginkit.AuthLoginActions
import com.zomato.loginkit.LoginSource
import com.zomato.loginkit.common.ResourceUtils
import com.zomato.loginkit.helpers.AuthCallback
import com.zomato.loginkit.helpers.FbLoginData
import com.zomato.loginkit.helpers.GoogleLoginHelper
import com.zomato.loginkit.helpers.IdTokenInfo
import com.zomato.loginkit.model.FailureData
import com.zomato.loginkit.model.FailureReason
import com.zomato.loginkit.model.LoginDetails
import java.lang.ref.WeakReference

/**
 * hash is passed unchanged with every Facebook and Google credential forwarded from here.
 */
class OtpAuthCallback(authLoginActions: AuthLoginActions, val hash: String) : AuthCallback, GoogleLoginHelper.Listener, LoginDetailsCallback {

    var defaultErrorMessage: String? =
        ResourceUtils.getString(R.string.something_went_wrong_generic)
    var authActions = WeakReference(authLoginActions)

    override fun onStart() {
        authActions.get()?.onLoginStarted(LoginSource.OTP)
    }


    override fun onLoginDetails(loginDetails: LoginDetails) {
        authActions.get()?.onLoginSuccess(LoginSource.OTP, loginDetails)
    }

    /**
     * The exception form of onError, from AuthCallback, reports FACEBOOK_EXCEPTION under OTP; the
     * string form below reports network failures.
     */
    override fun onError(e: Exception?) {
        authActions.get()?.onLoginFailure(
            LoginSource.OTP,
            FailureData(FailureReason.FACEBOOK_EXCEPTION, e, defaultErrorMessage, null)
        )
    }


    override fun onPermissionDenied(permissionName: String) {
        authActions.get()?.onLoginFailure(
            LoginSource.FACEBOOK, FailureData(
                FailureReason.EMAIL_PERMISSION_DENIED,
                null,
                ResourceUtils.getString(R.string.fb_email_permission_denied),
                null
            )
        )
    }

    override fun onLoginSuccess(facebookAuthData: FbLoginData) {
        authActions.get()?.onFacebookAuthWithHash(hash, facebookAuthData)
    }

    /**
     * An empty or null errorType falls back to the generic message, and errorMessage is kept as
     * detail. For example, errorType "" with errorMessage "timeout" yields the generic text plus
     * "timeout".
     */
    override fun onError(errorType: String?, errorMessage: String?) {
        authActions.get()?.onLoginFailure(
            LoginSource.OTP,
            FailureData(
                FailureReason.NETWORK_CALL_FAILURE,
                null,
                if (TextUtils.isEmpty(errorType)) defaultErrorMessage else errorType,
                errorMessage
            )
        )
    }

    /**
     * Same dialog-or-message choice as in GoogleCallback, reported under GOOGLE rather than OTP.
     */
    override fun onPlayServicesUnavailable(dialog: AlertDialog?) {
        authActions.get()?.run {
            var msg: String? = null
            if (dialog != null) {
                showDialog(dialog)
            } else {
                msg = defaultErrorMessage
            }
            onLoginFailure(
                LoginSource.GOOGLE,
                FailureData(FailureReason.GOOGLE_API_AVAILABILITY_ERROR, null, msg, null)
            )
        }
    }

    /**
     * Two onFailure overloads exist because the Google listener passes an exception and
     * AuthCallback does not; both report under OTP with the generic message.
     */
    override fun onFailure(failureReason: FailureReason, e: Exception?) {
        authActions.get()?.onLoginFailure(
            LoginSource.OTP,
            FailureData(failureReason, e, defaultErrorMessage, e?.message)
        )
    }

    override fun onFailure(failureReason: FailureReason) {
        authActions.get()?.onLoginFailure(
            LoginSource.OTP,
            FailureData(failureReason, null, defaultErrorMessage, null)
        )
    }

    /**
     * Google credentials go to onGoogleAuth with the stored hash, not to onGoogleAuthData.
     */
    override fun onSuccess(googleAuthData: IdTokenInfo) {
        authActions.get()?.onGoogleAuth(hash, googleAuthData)
    }

    override fun onCancel() {
        authActions.get()?.onLoginCancelled(LoginSource.OTP)
    }

}
