/*
 * Turns Google sign-in listener events into AuthLoginActions calls tagged LoginSource.GOOGLE. An
 * ID token is forwarded to onGoogleAuthData, and problems are wrapped in FailureData with the
 * generic message.
 */
package com.zomato.loginkit.callbacks

import android.app.AlertDialog
import com.application.zomato.R
import com.zomato.loginkit.AuthLoginActions
import com.zomato.loginkit.LoginSource
import com.zomato.loginkit.common.ResourceUtils
import com.zomato.loginkit.helpers.GoogleLoginHelper
import com.zomato.loginkit.helpers.IdTokenInfo
import com.zomato.loginkit.model.FailureData
import com.zomato.loginkit.model.FailureReason
import java.lang.ref.WeakReference

class GoogleCallback(authLoginActions: AuthLoginActions) : GoogleLoginHelper.Listener {

    /**
     * Weakly held, so events arriving after the screen is collected are silently dropped.
     */
    var authActions = WeakReference(authLoginActions)
    var defaultErrorMessage: String? =
        ResourceUtils.getString(R.string.something_went_wrong_generic)

    override fun onStart() {
        authActions.get()?.onLoginStarted(LoginSource.GOOGLE)
    }

    /**
     * When a dialog is supplied, the screen shows it and the failure carries a null message.
     * Without one, the generic message is used, so the failure text is set only when no dialog is
     * shown.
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

    override fun onSuccess(googleAuthData: IdTokenInfo) {
        authActions.get()?.onGoogleAuthData(googleAuthData)
    }

    override fun onCancel() {
        authActions.get()?.onLoginCancelled(LoginSource.GOOGLE)
    }

    /**
     * The exception's message goes in as the last FailureData field.
     */
    override fun onFailure(failureReason: FailureReason, e: Exception?) {
        authActions.get()?.onLoginFailure(
            LoginSource.GOOGLE,
            FailureData(failureReason, e, defaultErrorMessage, e?.message)
        )
    }
}
