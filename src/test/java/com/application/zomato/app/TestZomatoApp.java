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
        try {
            java.lang.reflect.Field broadcasts = androidx.localbroadcastmanager.content.LocalBroadcastManager.class.getDeclaredField("mInstance");
            broadcasts.setAccessible(true);
            broadcasts.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        BasePreferencesManager.initialize(this);
        StandInServer.start();
        super.onCreate();
    }
}
