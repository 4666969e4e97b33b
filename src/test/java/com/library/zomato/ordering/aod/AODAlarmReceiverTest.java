package com.library.zomato.ordering.aod;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.ContentResolver;
import android.content.Context;
import android.os.SystemClock;
import android.provider.Settings;

import com.application.zomato.app.StandInServer;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.oplus.flashbacksdk.FlashViewsManager;
import com.zomato.commons.helpers.BasePreferencesManager;

import okhttp3.mockwebserver.RecordedRequest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class AODAlarmReceiverTest {

    @Test
    public void refreshAlarmFetchesTheLiveOrderAndShowsItOnTheAlwaysOnDisplay() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // A device whose always-on display takes app views, with this app allowed.
        ContentResolver settings = app.getContentResolver();
        FlashViewsManager.Companion flash = FlashViewsManager.Companion;
        for (String key : new String[]{flash.getFEATURE(), flash.getAOD_FEATURE(), flash.getAOD_SCENE_FEATURE()}) {
            Settings.Secure.putInt(settings, key, 1);
        }
        // The remote flag that turns the feature on.
        assertTrue(StandInServer.await(FirebaseRemoteConfig.getInstance()
                .setDefaultsAsync(Collections.singletonMap("enable_aod", true))::isComplete));
        BasePreferencesManager.putString("aod_order_id", "ORDER-1");
        AODManager.INSTANCE.setFlashViewsManager(null);
        StandInServer.answer("/order/crystal/status", "{\"response\":{\"status\":\"on_the_way\",\"aod_data\":"
                + "{\"title\":\"Arriving soon\",\"subtitle\":\"Rider is nearby\",\"refresh_time_interval\":60,\"should_unsubscribe\":false}}}");

        // The refresh alarm as the order tracking schedules it, fired by the alarm manager.
        AodAlarmScheduler.scheduleRefresh(app, 1000L);
        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        alarms.peekNextScheduledAlarm().operation.send();

        RecordedRequest request = StandInServer.request("/order/crystal/status");
        assertNotNull(request);
        assertEquals("ORDER-1", request.getRequestUrl().queryParameter("tab_id"));
        assertTrue(StandInServer.await(() -> AODManager.INSTANCE.getFlashViewsManager() != null));
        // The next refresh is set from the interval the server gave (60 s), in place of the one that fired.
        assertTrue(StandInServer.await(() -> alarms.getScheduledAlarms().size() == 1
                && alarms.peekNextScheduledAlarm().triggerAtTime - SystemClock.elapsedRealtime() == 60_000L));
    }
}
