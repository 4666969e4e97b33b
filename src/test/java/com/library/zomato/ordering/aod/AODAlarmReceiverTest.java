/*
 * Drives the always-on-display refresh from its alarm. Each test turns on the three flash view
 * secure settings and sets the remote default enable_aod. It also stores an order id, clears
 * AODManager's flash views manager and registers a status answer. Scheduling a refresh and sending
 * the alarm's PendingIntent makes the code fetch /order/crystal/status with the order id as tab_id
 * and create the manager. It then sets the next alarm from refresh_time_interval. The second test
 * also binds an IViewsService implementation through Robolectric, so the title and subtitle sent
 * in session updates can be collected.
 */
package com.library.zomato.ordering.aod;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.provider.Settings;

import com.application.zomato.app.StandInServer;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.oplus.flashbacksdk.FlashViewsManager;
import com.oplus.flashbacksdk.IViewsService;
import com.oplus.flashbacksdk.IViewsSession;
import com.oplus.flashbacksdk.ViewsConfiguration;
import com.zomato.commons.helpers.BasePreferencesManager;

import okhttp3.mockwebserver.RecordedRequest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

@RunWith(RobolectricTestRunner.class)
public class AODAlarmReceiverTest {

    @Test
    public void refreshAlarmFetchesTheLiveOrderAndShowsItOnTheAlwaysOnDisplay() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // A device whose always-on display takes app views, with this app allowed.
        ContentResolver settings = app.getContentResolver();
        FlashViewsManager.Companion flash = FlashViewsManager.Companion;
        // Each of the three feature keys is set to 1 in Settings.Secure, the values the device
        // check reads.
        for (String key : new String[]{flash.getFEATURE(), flash.getAOD_FEATURE(), flash.getAOD_SCENE_FEATURE()}) {
            Settings.Secure.putInt(settings, key, 1);
        }
        // The remote flag that turns the feature on.
        assertTrue(StandInServer.await(FirebaseRemoteConfig.getInstance()
                .setDefaultsAsync(Collections.singletonMap("enable_aod", true))::isComplete));
        // The stored order id is the one the refresh sends as tab_id.
        BasePreferencesManager.putString("aod_order_id", "ORDER-1");
        // Clearing the manager means a non-null value later can only come from this refresh.
        AODManager.INSTANCE.setFlashViewsManager(null);
        // refresh_time_interval is given in seconds: 60 here becomes the 60_000 ms gap checked for
        // the next alarm, and should_unsubscribe false keeps the refresh going.
        StandInServer.answer("/order/crystal/status", "{\"response\":{\"status\":\"on_the_way\",\"aod_data\":"
                + "{\"title\":\"Arriving soon\",\"subtitle\":\"Rider is nearby\",\"refresh_time_interval\":60,\"should_unsubscribe\":false}}}");

        // The refresh alarm as the order tracking schedules it, fired by the alarm manager.
        AodAlarmScheduler.scheduleRefresh(app, 1000L);
        // The shadow lets the test read the scheduled alarms and fire one.
        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        // Sending the earliest alarm's PendingIntent delivers the broadcast as the alarm would.
        alarms.peekNextScheduledAlarm().operation.send();

        // request gives the recorded request for this path, or null if none was made.
        RecordedRequest request = StandInServer.request("/order/crystal/status");
        assertNotNull(request);
        // The order id stored above must arrive as the tab_id query parameter.
        assertEquals("ORDER-1", request.getRequestUrl().queryParameter("tab_id"));
        // The status answer is handled asynchronously, so the manager is polled for until it is
        // set.
        assertTrue(StandInServer.await(() -> AODManager.INSTANCE.getFlashViewsManager() != null));
        // The next refresh is set from the interval the server gave (60 s), in place of the one that fired.
        assertTrue(StandInServer.await(() -> alarms.getScheduledAlarms().size() == 1
                && alarms.peekNextScheduledAlarm().triggerAtTime - SystemClock.elapsedRealtime() == 60_000L));
    }

    @Test
    public void theLiveOrdersTitleAndSubtitleReachTheFlashViewsServiceOnceItIsBound() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        FlashViewsManager.Companion flash = FlashViewsManager.Companion;
        // The same three settings are turned on here; without them the view is not shown.
        for (String key : new String[]{flash.getFEATURE(), flash.getAOD_FEATURE(), flash.getAOD_SCENE_FEATURE()}) {
            Settings.Secure.putInt(app.getContentResolver(), key, 1);
        }
        assertTrue(StandInServer.await(FirebaseRemoteConfig.getInstance()
                .setDefaultsAsync(Collections.singletonMap("enable_aod", true))::isComplete));
        BasePreferencesManager.putString("aod_order_id", "ORDER-1");
        // Starts with no manager, so the binding below is made by this refresh.
        AODManager.INSTANCE.setFlashViewsManager(null);
        StandInServer.answer("/order/crystal/status", "{\"response\":{\"status\":\"on_the_way\",\"aod_data\":"
                + "{\"title\":\"Arriving soon\",\"subtitle\":\"Rider is nearby\",\"refresh_time_interval\":60,\"should_unsubscribe\":false}}}");
        // The device's flash views service, where the manager binds: it keeps the texts it is sent.
        List<String> shown = new CopyOnWriteArrayList<>();
        // Only updateSession records anything; the other methods report success or do nothing so
        // the manager's session calls go through.
        IViewsService.Stub service = new IViewsService.Stub() {
            @Override public int getVersion() { return 1; }
            @Override public boolean hasSession(IViewsSession session) { return true; }
            @Override public boolean putBundle(IViewsSession session, Bundle bundle) { return true; }
            @Override public void registerSession(IViewsSession session) {}
            @Override public void releaseSession(IViewsSession session) {}
            @Override public void sendIntent(IViewsSession session, Intent intent) {}
            @Override public void unregisterSession(IViewsSession session) {}
            @Override public void updateSession(IViewsSession session, Bundle bundle) {
                // Only a TextAction under the "ViewAction" key adds its text; any other action is
                // ignored.
                if (bundle.getParcelable("ViewAction") instanceof FlashViewsManager.TextAction text) shown.add(text.getText());
            }
        };
        // The package, component and action come from ViewsConfiguration so the registered intent
        // equals the one the manager binds with.
        ViewsConfiguration views = ViewsConfiguration.INSTANCE;
        ComponentName component = new ComponentName(views.getSERVICE_PKG(), views.getSERVICE_COMPONENT_NAME());
        // Robolectric hands this service's binder to any bindService call whose intent equals this
        // one.
        shadowOf((Application) app).setComponentNameAndServiceForBindServiceForIntent(new Intent(views.getSERVICE_ACTION())
                .setPackage(views.getSERVICE_PKG()).setComponent(component), component, service);

        AodAlarmScheduler.scheduleRefresh(app, 1000L);
        // Fires the refresh alarm just as in the first test.
        shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).peekNextScheduledAlarm().operation.send();

        // Once bound, the order's title and subtitle are shown, and the manager is kept.
        assertTrue(shown.toString(), StandInServer.await(() -> shown.containsAll(List.of("Arriving soon", "Rider is nearby"))));
        // After showing the texts the manager is kept, not cleared.
        assertNotNull(AODManager.INSTANCE.getFlashViewsManager());
    }
}
