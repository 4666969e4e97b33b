/*
 * Click handler for linking the account to Google: it logs the "google" choice, then asks the
 * activity to start Google login with the response's identifier hash.
 */
package com.application.zomato.login

import android.view.View
import com.application.zomato.data.LoginOTPVerificationUserDetailResponse

class GoogleLinkClickListener(val activity: ZomatoActivity, val response: LoginOTPVerificationUserDetailResponse) : View.OnClickListener {
    override fun onClick(view: View?) {
        LoginAnalytics.trackEventFull(
            "link_account_user_selection", "app_login",
            "", "google", "", "", ""
        )
        activity.startGoogleLogin(response.identifierHash)
    }
}
