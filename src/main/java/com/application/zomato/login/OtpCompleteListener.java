/*
 * Hides the soft keyboard, using the activity the listener was created with, once the custom OTP
 * field reports that the code has been entered.
 */
package com.application.zomato.login;

import com.application.zomato.views.customViews.CustomOtpEditText;
import com.zomato.commons.helpers.KeyboardUtils;

public final class OtpCompleteListener implements CustomOtpEditText.OtpListener {

    public final ZomatoActivity activity;

    public OtpCompleteListener(ZomatoActivity zomatoActivity) {
        this.activity = zomatoActivity;
    }

    @Override
    public final void onOtpEntered() {
        KeyboardUtils.hideKeyboard(this.activity);
    }
}
