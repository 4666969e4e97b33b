package com.application.zomato.notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Looper;

import androidx.work.Configuration;
import androidx.work.Data;
import androidx.work.ListenableWorker;
import androidx.work.WorkInfo;
import androidx.work.WorkerParameters;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.utils.WorkForegroundUpdater;
import androidx.work.impl.utils.WorkProgressUpdater;

import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNotificationManager;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

@RunWith(RobolectricTestRunner.class)
public class NotificationWorkerTest {

    @Test
    public void configuredNotificationIsPostedAndTheNextRunScheduled() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        // The values the worker reads from remote config.
        Map<String, Object> remote = new HashMap<>();
        remote.put("show_periodic_notification", true);
        remote.put("notification_title", "Hungry?");
        remote.put("notification_text", "Your favourites are a tap away");
        remote.put("notification_channel", "z_others");
        remote.put("notification_deeplink", "zomato://search");
        remote.put("notification_trigger_time", 19L);
        Task<Void> defaults = FirebaseRemoteConfig.getInstance().setDefaultsAsync(remote);
        for (int i = 0; i < 100 && !defaults.isComplete(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }

        NotificationWorker worker = (NotificationWorker) workerAsWorkManagerMakesIt(app, NotificationWorker.class.getName());
        ListenableWorker.Result result = worker.doWork();

        assertEquals(ListenableWorker.Result.success(), result);
        ShadowNotificationManager notifications = shadowOf(
                (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE));
        assertEquals(1, notifications.size());
        Notification posted = notifications.getAllNotifications().get(0);
        assertEquals("Hungry?", posted.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("z_others", posted.getChannelId());
        List<WorkInfo> next = WorkManagerImpl.getInstance(app).getWorkInfosForUniqueWork("notification_work").get();
        assertEquals(1, next.size());
        assertTrue(next.get(0).getTags().contains("notification_work"));
    }

    /** The worker built through the app's WorkManager configuration, as its WorkerWrapper does. */
    private static ListenableWorker workerAsWorkManagerMakesIt(Context app, String className) {
        WorkManagerImpl wm = WorkManagerImpl.getInstance(app);
        Configuration config = wm.getConfiguration();
        WorkerParameters params = new WorkerParameters(UUID.randomUUID(), Data.EMPTY,
                Collections.singletonList(className), new WorkerParameters.RuntimeExtras(), 0, 0,
                config.getExecutor(), wm.getWorkTaskExecutor(), config.getWorkerFactory(),
                new WorkProgressUpdater(wm.getWorkDatabase(), wm.getWorkTaskExecutor()),
                new WorkForegroundUpdater(wm.getWorkDatabase(), wm.getProcessor(), wm.getWorkTaskExecutor()));
        return config.getWorkerFactory().createWorkerWithDefaultFallback(app, className, params);
    }
}
