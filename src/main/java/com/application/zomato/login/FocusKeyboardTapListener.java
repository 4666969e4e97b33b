/*
 * Click handler that focuses the clicked view and then shows the soft keyboard through the stored
 * activity, the same two steps as the other focus click listener here.
 */
package com.application.zomato.login;

import android.view.View;

import com.zomato.commons.helpers.KeyboardUtils;

public final class FocusKeyboardTapListener implements View.OnClickListener {
    public final ZomatoActivity activity;

    public FocusKeyboardTapListener(ZomatoActivity zomatoActivity) {
        this.activity = zomatoActivity;
    }

    @Override
    public final void onClick(View view) {
        view.requestFocus();
        KeyboardUtils.showKeyboard(this.activity);
    }
}
