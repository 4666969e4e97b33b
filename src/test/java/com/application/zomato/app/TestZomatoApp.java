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
        BasePreferencesManager.initialize(this);
        StandInServer.start();
        super.onCreate();
    }
}
