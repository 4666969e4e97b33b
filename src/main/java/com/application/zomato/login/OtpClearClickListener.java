/*
 * Click handler on the OTP screen that empties the OTP input first and then goes back through the
 * activity, so no digits stay in the field.
 */
package com.application.zomato.login;

import android.view.View;

public final class OtpClearClickListener implements View.OnClickListener {
    public final ZomatoActivity activity;

    public OtpClearClickListener(ZomatoActivity zomatoActivity) {
        this.activity = zomatoActivity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.otpBinding.otpEditText.clearOtp();
        this.activity.goBack(view);
    }
}
