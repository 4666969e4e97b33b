/*
 * Callback from the custom OTP input: once an OTP has been entered, it hides the soft keyboard and
 * enables the continue button.
 */
package com.application.zomato.login;

import com.application.zomato.views.customViews.CustomOtpEditText;
import com.zomato.commons.helpers.KeyboardUtils;

public final class OtpInputListener implements CustomOtpEditText.OtpListener {
    public final ZomatoActivity activity;

    public OtpInputListener(ZomatoActivity zomatoActivity) {
        this.activity = zomatoActivity;
    }

    @Override
    public final void onOtpEntered() {
        KeyboardUtils.hideKeyboard(this.activity);
        this.activity.otpBinding.continueButton.setEnabled(true);
    }
}
