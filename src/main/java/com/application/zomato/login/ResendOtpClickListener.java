/*
 * Handles the resend link on the OTP page. It asks the activity to send the OTP again through its
 * static resendOtp and logs an api_resend_email event for the login OTP page.
 */
package com.application.zomato.login;

import android.view.View;

public final class ResendOtpClickListener implements View.OnClickListener {

    public final ZomatoActivity activity;

    public ResendOtpClickListener(ZomatoActivity zomatoActivity) {
        this.activity = zomatoActivity;
    }

    @Override
    public final void onClick(View view) {
        ZomatoActivity.resendOtp(this.activity);
        this.activity.getLoginTracker().getClass();
        LoginTracker.trackEvent("api_resend_email", "login_otp_page");
    }
}
