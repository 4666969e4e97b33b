/*
 * Relays login kit progress events to the screen that started the login, tagging each event with
 * the login source. The activity is held only weakly, so once it has been collected every event is
 * silently dropped. Whatever activity is passed in must be a ZomatoActivity, because each callback
 * casts to it.
 */
package com.application.zomato.login

import android.text.TextUtils
import com.application.zomato.R
import com.zomato.loginkit.LoginActivity
import com.zomato.loginkit.LoginSource
import com.zomato.loginkit.callbacks.LoginProgressCallback
import com.zomato.loginkit.common.ResourceUtils
import com.zomato.loginkit.model.FailureData
import com.zomato.loginkit.model.FailureReason
import com.zomato.loginkit.model.LoginDetails
import com.zomato.loginkit.model.LoginOTPVerificationResponse
import java.lang.ref.WeakReference

class LoginCallbackHandler<T : LoginOTPVerificationResponse>(
    val loginSource: LoginSource,
    activity: LoginActivity<T>?
) : LoginProgressCallback {
    /**
     * A weak reference means a pending login call does not keep a closed activity in memory.
     */
    var activityRef: WeakReference<LoginActivity<T>> = WeakReference<LoginActivity<T>>(activity)
    /**
     * Used by onError when the kit reports a null or empty message.
     */
    var defaultErrorMessage: String? = ResourceUtils.getString(R.string.something_went_wrong_generic)

    override fun onStart() {
        // Any other login source gets no start notification.
        when (loginSource) {
            LoginSource.OTP, LoginSource.FACEBOOK, LoginSource.EMAIL_LOGIN, LoginSource.EMAIL_SIGN_UP -> {
                val loginActivity = activityRef.get()
                if (loginActivity != null) {
                    (loginActivity as ZomatoActivity).onLoginStart(loginSource)
                }
            }
            else -> {}
        }
    }

    override fun onLoginSuccess(loginDetails: LoginDetails) {
        val loginActivity = activityRef.get()
        if (loginActivity != null) {
            (loginActivity as ZomatoActivity).onLoginSuccess(loginSource, loginDetails)
        }
    }

    /**
     * Every error is reported as NETWORK_CALL_FAILURE, and an empty message is replaced by the
     * default one.
     */
    override fun onError(message: String?, details: String?) {
        val loginActivity = activityRef.get()
        if (loginActivity != null) {
            (loginActivity as ZomatoActivity).onLoginFailure(
                loginSource,
                FailureData(
                    FailureReason.NETWORK_CALL_FAILURE,
                    null,
                    if (TextUtils.isEmpty(message)) defaultErrorMessage else message,
                    details
                )
            )
        }
    }
}
