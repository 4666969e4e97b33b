/*
 * Records the trimmed length of the name input and enables the name page's submit button once it
 * holds any non-space character.
 */
package com.application.zomato.login;

import android.text.Editable;
import android.text.TextWatcher;

public final class NonEmptyTextWatcher implements TextWatcher {

    public final ZomatoActivity activity;

    public NonEmptyTextWatcher(ZomatoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // LoginInputWatcher writes the same inputLength field, so it holds whichever watched field
        // changed last.
        activity.inputLength = s.toString().trim().length();
        activity.nameInputViews.submitButton.setEnabled(activity.inputLength > 0);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
