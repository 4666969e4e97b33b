/*
 * Click handler that requests a new OTP for the number the last OTP was sent to, passing a
 * callback that holds the activity and the resend button.
 */
package com.application.zomato.login;

import android.text.TextUtils;
import android.view.View;

import com.zomato.ui.atomiclib.atom.ZButton;

public final class ResendOtpClickListener2 implements View.OnClickListener {
    public final ZomatoActivity activity;

    public ResendOtpClickListener2(ZomatoActivity zomatoActivity) {
        this.activity = zomatoActivity;
    }

    @Override
    public final void onClick(View view) {
        ZomatoActivity zomatoActivity = this.activity;
        // Nothing is sent when there is no OTP data yet or otpPhoneNumber is null or empty.
        if (zomatoActivity.otpData == null || TextUtils.isEmpty(zomatoActivity.otpPhoneNumber)) {
            return;
        }
        ZButton zButton = zomatoActivity.otpBinding.resendButton;
        zomatoActivity.resendOtp(zomatoActivity.otpPhoneNumber, new OtpResendCallback(zomatoActivity, zButton));
    }
}
