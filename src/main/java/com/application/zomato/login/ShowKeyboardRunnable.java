/*
 * Focuses the given text field and asks the input method manager to toggle the soft keyboard with
 * SHOW_FORCED. Any exception is logged and not rethrown.
 */
package com.application.zomato.login;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.google.android.material.textfield.TextInputEditText;
import com.zomato.commons.logging.ExceptionLogger;

public final class ShowKeyboardRunnable implements Runnable {

    public final ZomatoActivity activity;
    public final EditText editText;

    public ShowKeyboardRunnable(ZomatoActivity activity, TextInputEditText editText) {
        this.activity = activity;
        this.editText = editText;
    }

    @Override
    public void run() {
        Activity hostActivity = activity;
        View inputView = editText;
        try {
            // Focus comes first so the keyboard attaches to this field.
            inputView.requestFocus();
            ((InputMethodManager) hostActivity.getSystemService(Context.INPUT_METHOD_SERVICE))
                    .toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
        } catch (Exception e) {
            // Logging here keeps a failure, such as a missing service, from escaping to whatever
            // runs this task.
            ExceptionLogger.logException(e);
        }
    }
}
