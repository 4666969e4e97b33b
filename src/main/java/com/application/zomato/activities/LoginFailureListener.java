/*
 * Login callback the splash screen uses for the login config request. On error it logs a
 * LoginConfigAPIFailure event, with the message as detail, and then moves the splash on to its
 * next screen with the reason "allowed_login_failure".
 */
package com.application.zomato.activities;

import android.text.TextUtils;

import com.application.zomato.login.LoginCallback;
import com.library.zomato.jumbo2.Jumbo;
import com.library.zomato.jumbo2.tables.EventRecord;

public final class LoginFailureListener implements LoginCallback {

    public final Splash splash;

    public LoginFailureListener(Splash splash) {
        this.splash = splash;
    }

    @Override
    public final void onStart() {
        throw null;
    }

    /** The login config request never logs anyone in, so there is nothing to do. */
    @Override
    public final void onLoginSuccess(com.zomato.loginkit.model.LoginDetails loginDetails) {
    }

    @Override
    public final void onError(String str, String message) {
        String details = android.support.v4.media.d.j(message, ", ", null);
        if (!TextUtils.isEmpty("LoginConfigAPIFailure")) {
            EventRecord.EventRecordBuilder builder = new EventRecord.EventRecordBuilder();
            builder.eventDetail = details;
            builder.eventName = "LoginConfigAPIFailure";
            Jumbo.logEvent(builder.build());
        }
        // Continue only once, even if several failures arrive
        if (!splash.splashCompleted) {
            // The flag is set before routing, so a further failure that arrives while
            // routeToNextScreen runs finds it already set and stops.
            splash.splashCompleted = true;
            splash.routeToNextScreen("allowed_login_failure");
        }
    }
}
