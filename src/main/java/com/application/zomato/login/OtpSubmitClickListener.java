/*
 * Click handler for the OTP continue button that submits a complete, non-null OTP for verification
 * and records the tap.
 */
package com.application.zomato.login;

import android.view.View;

public final class OtpSubmitClickListener implements View.OnClickListener {
    public final ZomatoActivity activity;

    public OtpSubmitClickListener(ZomatoActivity zomatoActivity) {
        this.activity = zomatoActivity;
    }

    @Override
    public final void onClick(View view) {
        // An incomplete or null OTP is ignored and the button state is left as it is.
        if (this.activity.otpBinding.otpEditText.isOtpComplete()) {
            String otp = this.activity.otpBinding.otpEditText.getOtp();
            if (otp != null) {
                // Disabling the button before verifying keeps further taps from resubmitting while
                // verification runs.
                this.activity.otpBinding.continueButton.setEnabled(false);
                ZomatoActivity zomatoActivity = this.activity;
                // otpAutoRead is cleared because this OTP comes from a button tap.
                zomatoActivity.otpAutoRead = false;
                zomatoActivity.verifyOtp(otp, false);
                this.activity.getLoginTracker().getClass();
                LoginTracker.trackSimpleEvent("tapped_login_continue");
            }
        }
    }
}
