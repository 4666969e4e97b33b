/*
 * Login message callback that reacts only to a message, which it hands to ZUtil.onUserLoggedIn.
 * Errors and the start signal are ignored, so a failure changes nothing here.
 */
package com.application.zomato.activities;

import com.application.zomato.login.LoginMessageCallback;
import com.library.zomato.ordering.utils.ZUtil;

import org.jetbrains.annotations.NotNull;

public final class LoginLogListener implements LoginMessageCallback {

    @Override
    public final void showMessage(@NotNull String message) {
        ZUtil.onUserLoggedIn(message);
    }

    @Override
    public final void onError(String code, String message) {
    }

    @Override
    public final void onStart() {
    }
}
