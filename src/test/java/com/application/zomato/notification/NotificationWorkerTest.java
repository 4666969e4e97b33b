/*
 * Runs NotificationWorker once, with remote-config defaults standing in for fetched values, and
 * checks its effects. The worker must return success and post one notification using the
 * configured title and channel. It must also leave exactly one unique work entry named
 * "notification_work" for its next run. Permission and config must be in place before the worker
 * runs, since the worker reads them during that run.
 */
package com.application.zomato.notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import androidx.work.ListenableWorker;
import androidx.work.WorkInfo;
import androidx.work.impl.WorkManagerImpl;

import com.application.zomato.app.StandInServer;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.library.zomato.commonskit.workers.PeriodicSyncWorkerTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNotificationManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class NotificationWorkerTest {

    @Test
    public void configuredNotificationIsPostedAndTheNextRunScheduled() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Without this grant, posting a notification is refused on API levels that require
        // POST_NOTIFICATIONS, and the size check below would see 0.
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        // The values the worker reads from remote config.
        Map<String, Object> remote = new HashMap<>();
        remote.put("show_periodic_notification", true);
        remote.put("notification_title", "Hungry?");
        remote.put("notification_text", "Your favourites are a tap away");
        remote.put("notification_channel", "z_others");
        remote.put("notification_deeplink", "zomato://search");
        // Stored as a Long, since remote-config number values are read as longs.
        remote.put("notification_trigger_time", 19L);
        // setDefaultsAsync returns a Task; polling its isComplete keeps the worker from reading
        // config before the defaults are applied.
        assertTrue(StandInServer.await(FirebaseRemoteConfig.getInstance().setDefaultsAsync(remote)::isComplete));

        // The shared helper runs the worker by class name and hands back its Result.
        ListenableWorker.Result result = PeriodicSyncWorkerTest.run(app, NotificationWorker.class.getName());

        assertEquals(ListenableWorker.Result.success(), result);
        ShadowNotificationManager notifications = shadowOf(
                (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE));
        // Exactly one notification, so a duplicate post would fail here.
        assertEquals(1, notifications.size());
        Notification posted = notifications.getAllNotifications().get(0);
        assertEquals("Hungry?", posted.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("z_others", posted.getChannelId());
        // The reschedule is looked up by its unique work name, and its single entry must also
        // carry the same tag.
        List<WorkInfo> next = WorkManagerImpl.getInstance(app).getWorkInfosForUniqueWork("notification_work").get();
        assertEquals(1, next.size());
        assertTrue(next.get(0).getTags().contains("notification_work"));
    }
}
