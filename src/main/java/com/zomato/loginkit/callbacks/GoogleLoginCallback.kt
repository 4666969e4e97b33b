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

/**
 * Passes Google sign-in events to the login screen's [AuthLoginActions] under LoginSource.GOOGLE.
 * The screen is held weakly, so events stop once it is gone.
 */
class GoogleLoginCallback(authLoginActions: AuthLoginActions) : GoogleLoginHelper.Listener {

    private val authActions = WeakReference(authLoginActions)

    private val defaultErrorMessage: String? =
        ResourceUtils.getString(R.string.something_went_wrong_generic)

    override fun onStart() {
        authActions.get()?.onLoginStarted(LoginSource.GOOGLE)
    }

    override fun onFailure(reason: FailureReason, error: Exception?) {
        authActions.get()?.onLoginFailure(
            LoginSource.GOOGLE,
            FailureData(reason, error, defaultErrorMessage, error?.message)
        )
    }

    override fun onSuccess(idTokenInfo: IdTokenInfo) {
        authActions.get()?.onGoogleAuthData(idTokenInfo)
    }

    override fun onCancel() {
        authActions.get()?.onLoginCancelled(LoginSource.GOOGLE)
    }

    /**
     * Reported as a failure; the dialog, when there is one, is shown and carries the message.
     */
    override fun onPlayServicesUnavailable(dialog: AlertDialog?) {
        authActions.get()?.run {
            var message: String? = null
            if (dialog != null) {
                showDialog(dialog)
            } else {
                message = defaultErrorMessage
            }
            onLoginFailure(
                LoginSource.GOOGLE,
                FailureData(FailureReason.GOOGLE_API_AVAILABILITY_ERROR, null, message, null)
            )
        }
    }
}
