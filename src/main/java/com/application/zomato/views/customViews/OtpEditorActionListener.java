package com.application.zomato.views.customViews;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

/**
 * Keyboard "done" on the hidden OTP field: a short code shakes the active box, a complete one is
 * reported to the OTP listener. Other actions are left to the field.
 */
public class OtpEditorActionListener implements TextView.OnEditorActionListener {
    public final CustomOtpEditText otpEditText;

    public OtpEditorActionListener(CustomOtpEditText otpEditText) {
        this.otpEditText = otpEditText;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId != EditorInfo.IME_ACTION_DONE) {
            return false;
        }
        if (otpEditText.checkLengthOrShake()) {
            otpEditText.notifyIfComplete();
        }
        return true;
    }
}
