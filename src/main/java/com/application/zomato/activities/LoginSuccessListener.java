/*
 * Guest (skip) login callback for the splash screen. On success it records the login, schedules an
 * FCM token sync tagged as a splash guest login, refreshes the aerobar when it has entries and
 * opens home. On error it clears loginNavigated and sends the user to login. Both paths do nothing
 * once the splash is finishing or destroyed.
 */
package com.application.zomato.activities;

import android.content.Context;

import androidx.annotation.NonNull;

import com.application.zomato.app.ZomatoApp;
import com.application.zomato.login.LoginMessageCallback;
import com.library.zomato.ordering.utils.ZUtil;
import com.zomato.android.zcommons.aerobar.AeroBarHelper;
import com.zomato.android.zcommons.aerobar.AeroBarManager;
import com.zomato.commons.helpers.ListUtils;
import com.zomato.notifications.workers.fcmtokensync.FCMTokenSyncTask;

public final class LoginSuccessListener implements LoginMessageCallback {

    public final Splash splash;

    public LoginSuccessListener(Splash splash) {
        this.splash = splash;
    }

    @Override
    public final void onStart() {
    }


    @Override
    public final void onError(String code, String message) {
        // Checking both states keeps navigation from starting on an activity that is already going
        // away.
        if (!splash.isFinishing() && !splash.isDestroyed()) {
            splash.loginNavigated = false;
            splash.routeToLogin("skip_login_failure");
        }
    }

    @Override
    public final void showMessage(@NonNull String message) {
        if (!splash.isFinishing() && !splash.isDestroyed()) {
            ZUtil.onUserLoggedIn(message);

            Context context = ZomatoApp.instance.getApplicationContext();
            FCMTokenSyncTask.INSTANCE.scheduleTokenSync(context, FCMTokenSyncTask.TokenSource.SPLASH_GUEST_LOGIN);
            // A null or empty aerobar list skips the refresh.
            if (!ListUtils.isNullOrEmpty(AeroBarManager.instance.getAeroBarDataArrayList())) {
                AeroBarHelper.refreshAeroBar("aerobar_api_refresh_source_splash");
            }

            this.splash.routeToHome("skip_login_success");
        }
    }
}
