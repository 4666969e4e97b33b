/*
 * Turns Facebook sign-in events into AuthLoginActions calls tagged LoginSource.FACEBOOK.
 * Credentials go on to onFacebookAuthData, while errors, a denied permission and failures become
 * onLoginFailure with a FailureData carrying the generic or permission message.
 */
package com.zomato.loginkit.callbacks

import com.application.zomato.R
import com.zomato.loginkit.AuthLoginActions
import com.zomato.loginkit.LoginSource
import com.zomato.loginkit.common.ResourceUtils
import com.zomato.loginkit.helpers.AuthCallback
import com.zomato.loginkit.helpers.FbLoginData
import com.zomato.loginkit.model.FailureData
import com.zomato.loginkit.model.FailureReason
import java.lang.ref.WeakReference

class FacebookCallback(authLoginsActions: AuthLoginActions) : AuthCallback {


    /**
     * Held weakly so the callback does not keep the screen alive; once it is collected, get()
     * returns null and every event is dropped.
     */
    var authActions = WeakReference<AuthLoginActions>(authLoginsActions)
    var defaultErrorMessage: String? =
        ResourceUtils.getString(R.string.something_went_wrong_generic)

    /**
     * Starting sends nothing here, unlike in the Google and OTP callbacks.
     */
    override fun onStart() {}

    override fun onLoginSuccess(facebookAuthData: FbLoginData) {
        authActions.get()?.onFacebookAuthData(facebookAuthData)
    }

    override fun onError(e: Exception?) {
        authActions.get()?.onLoginFailure(
            LoginSource.FACEBOOK,
            FailureData(FailureReason.FACEBOOK_EXCEPTION, e, defaultErrorMessage, null)
        )
    }

    /**
     * Uses the permission-denied message and does not pass permissionName on.
     */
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

    override fun onCancel() {
        authActions.get()?.onLoginCancelled(LoginSource.FACEBOOK)
    }

    override fun onFailure(failureReason: FailureReason) {
        authActions.get()?.onLoginFailure(
            LoginSource.FACEBOOK,
            FailureData(failureReason, null, defaultErrorMessage, null)
        )
    }



}
