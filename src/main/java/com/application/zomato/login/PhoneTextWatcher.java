/*
 * Watches the phone field: on every change it copies the text into the activity and enables the
 * send-OTP button only while the number is not blank.
 */
package com.application.zomato.login;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

public final class PhoneTextWatcher implements TextWatcher {
    public final ZomatoActivity activity;

    public PhoneTextWatcher(ZomatoActivity zomatoActivity) {
        this.activity = zomatoActivity;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        // The raw text is stored with its spaces, and trimming is used only for the check, so "
        // " is kept as phoneNumber but disables the button.
        this.activity.phoneNumber = s.toString();
        ZomatoActivity zomatoActivity = this.activity;
        if (!TextUtils.isEmpty(zomatoActivity.phoneNumber.trim())) {
            zomatoActivity.phoneBinding.sendOtpButton.setEnabled(true);
        } else {
            zomatoActivity.phoneBinding.sendOtpButton.setEnabled(false);
        }
    }
}
