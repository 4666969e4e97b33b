/*
 * Handles the OTP page's close icon: dismisses the OTP input's popup and then goes back through
 * the activity's goBack.
 */
package com.application.zomato.login;

import android.view.View;

public final class OtpBackClickListener implements View.OnClickListener {

    public final ZomatoActivity activity;

    public OtpBackClickListener(ZomatoActivity zomatoActivity) {
        this.activity = zomatoActivity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.otpPage.otpInput.dismissPopup();
        this.activity.goBack(view);
    }
}
