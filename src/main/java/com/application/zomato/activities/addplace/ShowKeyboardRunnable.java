/*
 * A Runnable that asks the input method manager to show the soft keyboard for one edit text, so
 * that a caller can post or delay the request.
 */
package com.application.zomato.activities.addplace;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import com.zomato.ui.android.nitro.editText.ZEditTextFinal;

/**
 *
 * Shows the soft keyboard for the given editText.
 *
 */
public final class ShowKeyboardRunnable implements Runnable {

    public final AddPlaceActivity activity;

    public final ZEditTextFinal editText;

    public ShowKeyboardRunnable(AddPlaceActivity activity, ZEditTextFinal editText) {
        this.activity = activity;
        this.editText = editText;
    }

    @Override
    public final void run() {
        InputMethodManager mgr = (InputMethodManager)activity.getSystemService(Context
                        .INPUT_METHOD_SERVICE);
        // Flag 0 adds neither the SHOW_IMPLICIT nor the SHOW_FORCED option.
        mgr.showSoftInput(editText, 0);
    }
}
