/*
 * On click, resends the verification email through ZomatoActivity and logs api_resend_email for
 * the login verify page.
 */
package com.application.zomato.login;

import android.view.View;

public final class ResendEmailClickListener implements View.OnClickListener {

    public final ZomatoActivity activity;

    public ResendEmailClickListener(ZomatoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ZomatoActivity.resendVerificationEmail(activity);
        activity.getLoginTracker().trackEvent("api_resend_email", "login_verify_page");
    }
}
