package com.application.zomato.activities;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.application.zomato.routers.DeepLinkRouter;
import com.clevertap.android.sdk.InAppNotificationActivity;
import com.clevertap.android.sdk.p0;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Runs one of several deferred actions; {@code kind} selects which one applies to {@code target}.
 */
public final class DelayedTask implements Function0 {

    public final int kind;

    public final Object target;

    public DelayedTask(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        // kind 0 expects a Splash, kind 1 a DeepLinkRouter and anything else a p0. A target of the
        // wrong class throws ClassCastException.
        switch (kind) {
            case 0: {
                Splash splash = (Splash) target;
                (splash.delayHandler = new Handler(Looper.getMainLooper()))
                        .postDelayed(splash.delayedRunnable = new androidx.camera.camera2.internal.z(splash, 8), 100L);
                return Unit.INSTANCE;
            }
            case 1: {
                DeepLinkRouter router = (DeepLinkRouter) target;
                (router.delayHandler = new Handler(Looper.getMainLooper()))
                        .postDelayed(router.delayedRunnable = new androidx.activity.k(router, 12), 100L);
                return Unit.INSTANCE;
            }
            default: {
                Activity activity = ((p0) target).c_3;
                // Only an InAppNotificationActivity is acted on. Any other activity, or null, is
                // skipped.
                if (activity instanceof InAppNotificationActivity) {
                    ((InAppNotificationActivity) activity).le(null);
                }
                return Unit.INSTANCE;
            }
        }
    }
}
