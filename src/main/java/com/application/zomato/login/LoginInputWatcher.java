/*
 * On every edit, stores the trimmed login input and its length on the activity. The submit button
 * is enabled only when the trimmed input has at least three characters.
 */
package com.application.zomato.login;

import android.text.Editable;
import android.text.TextWatcher;

public final class LoginInputWatcher implements TextWatcher {

    public final ZomatoActivity activity;

    public LoginInputWatcher(ZomatoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Trimming means "  ab " counts as 2, so the button stays disabled.
        activity.inputLength = s.toString().trim().length();
        activity.inputText = s.toString().trim();
        activity.inputViews.submitButton.setEnabled(activity.inputLength >= 3);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
