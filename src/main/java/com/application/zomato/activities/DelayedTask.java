package com.application.zomato.activities;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.application.zomato.routers.DeepLinkRouter;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Runs one of several deferred actions; {@code kind} selects which one applies to {@code target}.
 */
public final class DelayedTask implements Function0<Unit> {

    public final int kind;

    public final Object target;

    public DelayedTask(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Unit invoke() {
        // kind 0 expects a Splash and kind 1 a DeepLinkRouter. A target of the
        // wrong class throws ClassCastException.
        switch (kind) {
            case 0: {
                Splash splash = (Splash) target;
                // After the logout the app is started again from its launch activity, as the router
                // does below.
                splash.setTimeoutHandler(new Handler(Looper.getMainLooper()));
                splash.setPendingRunnable(() -> {
                    Intent launchIntent = splash.getPackageManager().getLaunchIntentForPackage(splash.getPackageName());
                    splash.finishAffinity();
                    splash.startActivity(launchIntent);
                    System.exit(0);
                });
                splash.getTimeoutHandler().postDelayed(splash.getPendingRunnable(), 100L);
                return Unit.INSTANCE;
            }
            case 1: {
                DeepLinkRouter router = (DeepLinkRouter) target;
                (router.handler = new Handler(Looper.getMainLooper()))
                        .postDelayed(router.backPressedHandler = new androidx.activity.k(router, 12), 100L);
                return Unit.INSTANCE;
            }
            default: {
                // Any other kind belonged to the push SDK's own deferred work; nothing in the app
                // creates one.
                return Unit.INSTANCE;
            }
        }
    }
}
