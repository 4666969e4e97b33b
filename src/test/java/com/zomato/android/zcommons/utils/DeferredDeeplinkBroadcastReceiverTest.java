package com.zomato.android.zcommons.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.application.zomato.app.StandInServer;
import com.application.zomato.app.ZomatoApp;
import com.application.zomato.app.appsflyer.AppsFlyerAttributionHandler;
import com.application.zomato.routers.DeepLinkRouter;
import com.application.zomato.tabbed.home.HomeActivity;
import com.application.zomato.tabbed.home.HomeRepoProvider;
import com.zomato.commons.helpers.BasePreferencesManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DeferredDeeplinkBroadcastReceiverTest {

    @Test
    public void deferredLinkArrivingWhileHomeIsOpenIsRouted() throws Exception {
        // Home's repository and the current location are held for the process; start afresh.
        HomeRepoProvider.Companion.setRepo(null);
        com.library.zomato.ordering.location.LocationManager2.INSTANCE.currentLocation = null;
        // So are the local broadcasts, with the receivers of homes that earlier tests left open.
        java.lang.reflect.Field broadcasts = androidx.localbroadcastmanager.content.LocalBroadcastManager.class.getDeclaredField("mInstance");
        broadcasts.setAccessible(true);
        broadcasts.set(null, null);
        BasePreferencesManager.putString("access_token", "token");
        BasePreferencesManager.putInt(42, "uid");
        BasePreferencesManager.putString("cached_zomato_location_v2",
                "{\"city_id\":1,\"entity_id\":10,\"entity_type\":\"subzone\",\"lat\":28.6,\"lon\":77.2}");
        StandInServer.answer("/menu/search_config", "{\"status\":\"success\"}");
        ZomatoApp.getInstance().initOrderSdk();
        Robolectric.buildActivity(HomeActivity.class).setup();
        // Home's start asks for the search config in the background: let it reach the server while this test's answer stands.
        StandInServer.request("/menu/search_config");
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) { }

        // The attribution SDK hands over the install's deferred link.
        AppsFlyerAttributionHandler.Companion.openDeeplink(RuntimeEnvironment.getApplication(), "zomato://notifications");
        shadowOf(Looper.getMainLooper()).idle();

        Intent routed = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(DeepLinkRouter.class.getName(), routed.getComponent().getClassName());
        assertEquals("zomato://notifications", routed.getStringExtra("uri"));
        assertTrue(routed.getBooleanExtra("isSourceInApp", false));
        assertEquals("", BasePreferencesManager.getString("DEEPLINK_URL_KEY", ""));
    }
}
