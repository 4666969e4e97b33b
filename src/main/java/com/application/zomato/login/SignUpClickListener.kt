/*
 * Handles the sign-up tap. It first hides the keyboard. When both userName and userEmail are
 * non-empty, it stores the name in loginData and starts OTP sign-up, through the OAuth helper if
 * oauth_enabled is set. Otherwise it calls the login service, with a LoginCallbackHandler for
 * EMAIL_SIGN_UP wrapped in LoginDetailsCallback.
 */
package com.application.zomato.login

import android.text.TextUtils
import android.view.View
import android.view.inputmethod.InputMethodManager
import com.library.zomato.commonskit.commons.CleverTapHelper
import com.library.zomato.ordering.utils.TrackerHelper
import com.zomato.commons.helpers.BasePreferencesManager
import com.zomato.loginkit.LoginSource
import com.zomato.loginkit.common.NetworkUtils
import com.zomato.loginkit.model.LoginOTPVerificationResponse
import com.zomato.loginkit.model.SignUpWithOtpData
import com.zomato.loginkit.oauth.LoginActionRequest

class SignUpClickListener(val activity: ZomatoActivity) : View.OnClickListener {
    override fun onClick(v: View) = with(activity) {
        (getSystemService(android.content.Context.INPUT_METHOD_SERVICE) as InputMethodManager)
            .hideSoftInputFromWindow(loginViewHolder.loginInput.windowToken, 0)
        if (!TextUtils.isEmpty(userName) && !TextUtils.isEmpty(userEmail)) {
            loginData.userName = userName
            val signupWithOtpData = SignUpWithOtpData(userName, userEmail)
            // Unlike the direct path, the OAuth request carries only the sign-up data and no
            // callback.
            if (BasePreferencesManager.getBoolean("oauth_enabled", false))
                getOauthLoginHelper()?.handleLoginAction(
                    LoginActionRequest.SignUp(signupWithOtpData)
                )
            else
                getLoginRepository().run {
                    val callback = LoginCallbackHandler<LoginOTPVerificationResponse>(LoginSource.EMAIL_SIGN_UP, activity)
                    // onStart is invoked by hand so that progress is shown before the call is
                    // queued.
                    callback.onStart()
                    LoginRepository.loginService.signUp(
                        signupWithOtpData.name,
                        signupWithOtpData.email,
                        NetworkUtils.getVersionMap()
                    ).enqueue(
                        LoginDetailsCallback(callback)
                    )
                }

        }
        // These three tracking events fire on every tap, including taps with an empty name or
        // email, when no request is sent.
        LoginTracker.trackSimpleEvent("api_signup_intent")
        CleverTapHelper.sendEvent(TrackerHelper.createCleverTapEvent("Signup_Button_Tapped"))
        LoginEventTracker.trackSignUp("signup_page", userName, userEmail)
    }
}
