package com.application.zomato.app;

import com.zomato.android.zcommons.aerobar.AeroBarManager;
import com.zomato.commons.helpers.BasePreferencesManager;

/**
 * The app as the tests run it (robolectric.properties): ZomatoApp on a debug build whose staging-server
 * setting, stored before the start as after the deep link's override, points at the server stand-in.
 */
public class TestZomatoApp extends ZomatoApp {

    @Override
    public void onCreate() {
        // Each test is a fresh start of the app, but the test JVM keeps the kits' process-wide holders:
        // the aero bars that an earlier test's screens stacked are not this process's.
        AeroBarManager.instance.getAeroBarStack().clear();
        // So are home's repository and the local broadcasts, which would hand this
        // start's answers to the screens (and receivers) of an earlier test.
        com.application.zomato.tabbed.home.HomeRepoProvider.Companion.setRepo(null);
        // And the quick-delivery cart's database, whose file an earlier test's start had.
        com.daldelia.quickdelivery.service.database.AppDatabase.instance = null;
        // And the active orders' database, with the list last read from it.
        com.zomato.android.zcommons.aerobar.database.ActiveOrderDB.Companion.setInstance(null);
        com.zomato.android.zcommons.aerobar.database.ActiveOrderCache.orders = null;
        com.zomato.android.zcommons.aerobar.database.ActiveOrderCache.lastClearTime = 0L;
        // And the kit's cart and preference managers, made once on an earlier start's database.
        renewLazy("cartDBManager$delegate", () -> new com.daldelia.quickdelivery.service.database.cart.CartDBManager(
                com.daldelia.quickdelivery.QuickDeliveryLib.INSTANCE.getDatabase().cartDao()));
        renewLazy("preferencesDBManager$delegate", () -> new com.daldelia.quickdelivery.service.database.preferences.PreferencesDBManager(
                com.daldelia.quickdelivery.QuickDeliveryLib.INSTANCE.getDatabase().preferencesDao()));
        try {
            java.lang.reflect.Field broadcasts = androidx.localbroadcastmanager.content.LocalBroadcastManager.class.getDeclaredField("mInstance");
            broadcasts.setAccessible(true);
            broadcasts.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        // And the ordering kit's context, which an earlier start's Splash handed it.
        com.library.zomato.ordering.common.OrderSDK.getInstance().context = null;
        com.library.zomato.ordering.common.OrderSDK.getInstance().applicationContext = null;
        BasePreferencesManager.initialize(this);
        StandInServer.start();
        super.onCreate();
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override public void onActivityCreated(android.app.Activity activity, android.os.Bundle state) { screens.add(activity); }
            @Override public void onActivityStarted(android.app.Activity activity) { }
            @Override public void onActivityResumed(android.app.Activity activity) { }
            @Override public void onActivityPaused(android.app.Activity activity) { }
            @Override public void onActivityStopped(android.app.Activity activity) { }
            @Override public void onActivitySaveInstanceState(android.app.Activity activity, android.os.Bundle state) { }
            @Override public void onActivityDestroyed(android.app.Activity activity) { screens.remove(activity); }
        });
    }

    private final java.util.List<android.app.Activity> screens = new java.util.ArrayList<>();

    /**
     * The test is over (Robolectric ends the app): its screens' windows go, so that an answer that reaches
     * them late lays nothing out while the next test's app is being set up, when there is no app to measure in.
     */
    @Override
    public void onTerminate() {
        for (android.app.Activity activity : screens) {
            android.view.View window = activity.getWindow().peekDecorView();
            if (window != null && window.isAttachedToWindow()) {
                try {
                    activity.getWindowManager().removeViewImmediate(window);
                } catch (RuntimeException e) {
                    // A screen whose views fail to come off leaves its window; the test itself is over.
                }
            }
        }
        screens.clear();
        // Its image loads end with it too: a decode left running on the loader's threads would meet Robolectric's
        // reset for the next test (no locale then, so the loader's drawing helpers fail to initialise for the
        // rest of the run), and a load of the same image in the next test would join it and share its failure.
        com.bumptech.glide.Glide.tearDown();
        super.onTerminate();
    }

    private static void renewLazy(String delegate, kotlin.jvm.functions.Function0<?> initializer) {
        try {
            java.lang.reflect.Field field = com.daldelia.quickdelivery.QuickDeliveryLib.class.getDeclaredField(delegate);
            field.setAccessible(true);
            Object lazy = field.get(null);
            java.lang.reflect.Field value = lazy.getClass().getDeclaredField("_value");
            value.setAccessible(true);
            value.set(lazy, kotlin.UNINITIALIZED_VALUE.INSTANCE);
            java.lang.reflect.Field init = lazy.getClass().getDeclaredField("initializer");
            init.setAccessible(true);
            init.set(lazy, initializer);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
