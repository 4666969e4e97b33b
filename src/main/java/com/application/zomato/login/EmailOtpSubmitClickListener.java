package com.application.zomato.login;

import android.view.View;

import com.zomato.loginkit.model.LoginData;

/**
 * Submits the OTP typed on the email OTP page: it logs in with the entered email and that OTP.
 */
public final class EmailOtpSubmitClickListener implements View.OnClickListener {

    public final ZomatoActivity activity;

    public EmailOtpSubmitClickListener(ZomatoActivity zomatoActivity) {
        this.activity = zomatoActivity;
    }

    @Override
    public final void onClick(View view) {
        // The field itself rejects too-short input, and nothing else runs.
        if (this.activity.emailOtpViewHolder.otpEditText.checkLengthOrShake()) {
            String otp = this.activity.emailOtpViewHolder.otpEditText.getOtp();
            if (otp != null) {
                // Disabled to block repeat taps while the login is under way.
                this.activity.emailOtpViewHolder.submitButton.setEnabled(false);
                this.activity.loginWithOtp(new LoginData(this.activity.enteredEmail, otp), false);
            }
        }
    }
}
