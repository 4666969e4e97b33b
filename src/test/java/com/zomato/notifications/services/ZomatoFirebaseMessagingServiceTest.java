/*
 * Feeds Firebase data messages and a new token straight into ZomatoFirebaseMessagingService, and
 * checks what it causes. A push with text posts a notification, sends a received track to the test
 * server, and carries a tap intent to DeepLinkRouter; creating that router schedules a click-track
 * job. A push with neither title nor message posts nothing. A new token, once put into Firebase's
 * own token store by reflection, is sent to the server by the unique FCMTokenSyncWorker, which
 * also stores a refresh timestamp.
 */
package com.zomato.notifications.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.Context;
import android.content.Intent;

import com.application.zomato.app.StandInServer;
import com.application.zomato.routers.DeepLinkRouter;
import androidx.work.ListenableWorker;
import androidx.work.impl.WorkManagerImpl;

import com.google.firebase.FirebaseApp;
import com.google.firebase.FirebaseOptions;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.messaging.RemoteMessage;
import com.library.zomato.commonskit.workers.PeriodicSyncWorkerTest;
import com.zomato.commons.helpers.BasePreferencesManager;
import com.zomato.notifications.workers.fcmtokensync.FCMTokenSyncWorker;


import java.lang.reflect.Method;

import okhttp3.mockwebserver.RecordedRequest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNotificationManager;

@RunWith(RobolectricTestRunner.class)
public class ZomatoFirebaseMessagingServiceTest {

    @Test
    public void pushIsShownTrackedAsReceivedAndItsTapIsTrackedAsClicked() {
        // Answer for the received track that displaying the push sends.
        StandInServer.answer("/push_received.json", "{\"response\":{\"status\":\"success\"}}");
        ZomatoFirebaseMessagingService service =
                Robolectric.buildService(ZomatoFirebaseMessagingService.class).create().get();

        service.onMessageReceived(new RemoteMessage.Builder("1234567890@fcm.googleapis.com")
                .setMessageId("0:1700000000000000%abc")
                .addData("command", "push")
                .addData("notification_id", "order-42")
                .addData("title", "Your order is on the way")
                .addData("message", "Arriving in 20 minutes")
                .addData("deeplink", "zomato://notifications")
                .addData("track_id", "trk-42")
                .build());

        Context app = RuntimeEnvironment.getApplication();
        ShadowNotificationManager shadow = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE));
        // The notification is posted under the hashCode of its notification_id string, so
        // "order-42" is found by that same hash.
        Notification posted = shadow.getNotification("order-42".hashCode());
        assertEquals("Your order is on the way", posted.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("Arriving in 20 minutes", posted.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        RecordedRequest received = StandInServer.request("/push_received.json");
        // The received track goes as a form body with the push's track_id.
        // notification_displayed=1 because the notification was posted.
        assertEquals("track_id=trk-42&action=received&notification_displayed=1", received.getBody().readUtf8());

        // The tap opens the router with the push's extras, which schedules the click track.
        Intent tap = shadowOf(posted.contentIntent).getSavedIntent();
        assertEquals(DeepLinkRouter.class.getName(), tap.getComponent().getClassName());
        assertEquals("zomato://notifications", tap.getStringExtra("uri"));
        // Only creating the router is needed for it to schedule the click track.
        Robolectric.buildActivity(DeepLinkRouter.class, tap).create();
        // The click-track job's id is the hashCode of the track_id followed by "clicked", here
        // "trk-42clicked".
        JobInfo click = ((JobScheduler) app.getSystemService(Context.JOB_SCHEDULER_SERVICE)).getPendingJob(("trk-42" + "clicked").hashCode());
        assertNotNull(click);
        assertEquals("trk-42", click.getExtras().getString("track_id"));
        assertEquals("clicked", click.getExtras().getString("action"));
    }

    @Test
    public void pushWithNeitherTitleNorTextIsNotShown() {
        Robolectric.buildService(ZomatoFirebaseMessagingService.class).create().get().onMessageReceived(
                new RemoteMessage.Builder("1234567890@fcm.googleapis.com")
                        .addData("command", "push").addData("notification_id", "empty-1").build());

        // Zero notifications in the manager, since the push carried no title or message.
        assertEquals(0, shadowOf((NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE)).size());
    }

    @Test
    public void newTokenIsRegisteredWithTheServerByTheSyncWorker() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        StandInServer.answer("/add_user_device.json", "{\"response\":{\"status\":\"success\"}}");
        // The token that Firebase's own service handed the device, in Firebase's token store.
        FirebaseOptions options = FirebaseApp.getInstance().getOptions();
        // The sender id is taken from the options' GCM sender id. When that is null, it is the
        // second colon-separated field of the application id.
        String sender = options.getGcmSenderId() != null ? options.getGcmSenderId() : options.getApplicationId().split(":")[1];
        // versionCode is read so the saved token is recorded against the app's own version.
        String version = String.valueOf(app.getPackageManager().getPackageInfo(app.getPackageName(), 0).versionCode);
        // getStore is a private static method of FirebaseMessaging, so it is opened by reflection
        // and called with a null receiver.
        Method getStore = FirebaseMessaging.class.getDeclaredMethod("getStore", Context.class);
        getStore.setAccessible(true);
        Object store = getStore.invoke(null, app);
        Method saveToken = store.getClass().getDeclaredMethod("saveToken", String.class, String.class, String.class, String.class);
        saveToken.setAccessible(true);
        // Saves "fcm-1" for this sender and version, so the token the sync worker reads matches
        // the token passed to onNewToken below.
        saveToken.invoke(store, "", sender, "fcm-1", version);

        Robolectric.buildService(ZomatoFirebaseMessagingService.class).create().get().onNewToken("fcm-1");

        // onNewToken enqueues exactly one unique work entry named by FCMTokenSyncWorker's TAG.
        assertEquals(1, WorkManagerImpl.getInstance(app).getWorkInfosForUniqueWork(FCMTokenSyncWorker.Companion.getTAG()).get().size());
        // The worker is run by its class name, and its result must be success.
        assertEquals(ListenableWorker.Result.success(), PeriodicSyncWorkerTest.run(app, FCMTokenSyncWorker.class.getName()));
        // The registration posts the new token with push_enabled=1.
        assertTrue(StandInServer.request("/add_user_device.json").getBody().readUtf8().contains("device_token=fcm-1&push_enabled=1"));
        // A stored timestamp above the default 0 shows the worker recorded the refresh.
        assertTrue(BasePreferencesManager.getLong("GCM_TOKEN_REFRESH_TIMESTAMP", 0) > 0);
    }
}
