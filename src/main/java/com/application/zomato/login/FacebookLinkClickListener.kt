/*
 * Click handler for linking the account to Facebook: it logs the "facebook" choice, initialises
 * Facebook auth, then asks the activity to start Facebook login with the response's identifier
 * hash.
 */
package com.application.zomato.login

import android.view.View
import com.application.zomato.data.LoginOTPVerificationUserDetailResponse
import com.application.zomato.helpers.FacebookHelper

class FacebookLinkClickListener(val activity: ZomatoActivity, val response: LoginOTPVerificationUserDetailResponse): View.OnClickListener {
    override fun onClick(view: View?) {
        LoginAnalytics.trackEventFull(
            "link_account_user_selection", "app_login",
            "", "facebook", "", "", ""
        )
        FacebookHelper.initAuth()
        activity.startFacebookLogin(response.identifierHash)
    }
}
