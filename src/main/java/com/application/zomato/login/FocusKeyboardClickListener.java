/*
 * Click handler that moves input focus to the tapped view and then asks the keyboard helper to
 * show the soft keyboard for the held activity.
 */
package com.application.zomato.login;

import android.view.View;

import com.zomato.commons.helpers.KeyboardUtils;

public final class FocusKeyboardClickListener implements View.OnClickListener {
    public final ZomatoActivity activity;

    public FocusKeyboardClickListener(ZomatoActivity zomatoActivity) {
        this.activity = zomatoActivity;
    }

    @Override
    public final void onClick(View view) {
        view.requestFocus();
        KeyboardUtils.showKeyboard(this.activity);
    }
}
