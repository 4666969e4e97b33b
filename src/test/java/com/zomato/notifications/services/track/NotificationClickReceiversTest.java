/*
 * Checks both tap paths that end in a scheduled click-track job. A plain tap goes through
 * NotificationClickTrackBroadcastReceiver, which opens the wrapped intent. A tap on an action
 * button of a posted push clears that notification. The clickTrackJob helper finds the job by the
 * id hashCode(track_id + "clicked"), and fails the test when the job is missing or its action
 * extra is not "clicked".
 */
package com.zomato.notifications.services.track;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.application.zomato.app.StandInServer;
import com.application.zomato.routers.DeepLinkRouter;
import com.google.firebase.messaging.RemoteMessage;
import com.zomato.notifications.NotificationSdk;
import com.zomato.notifications.services.ZomatoFirebaseMessagingService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNotificationManager;

/** A tap on a notification or on one of its buttons: the click is tracked. */
@RunWith(RobolectricTestRunner.class)
public class NotificationClickReceiversTest {

    @Test
    public void tapThroughTheClickReceiverTracksTheClickAndOpensTheLink() {
        Context app = RuntimeEnvironment.getApplication();
        // The tap intent as the displayer builds it where taps go through the receiver.
        Intent target = NotificationSdk.INSTANCE.getConfig().getNotificationsConfig().getClickIntent("zomato://notifications", null);
        target.putExtra("track_id", "trk-7");
        // An explicit broadcast to the receiver, with the real target wrapped in EXTRA_INTENT.
        app.sendBroadcast(new Intent(app, NotificationClickTrackBroadcastReceiver.class).putExtra(Intent.EXTRA_INTENT, target));
        // Idling the main looper delivers the broadcast before the checks.
        shadowOf(Looper.getMainLooper()).idle();

        // The receiver started the wrapped intent as an activity.
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(DeepLinkRouter.class.getName(), opened.getComponent().getClassName());
        assertEquals("zomato://notifications", opened.getStringExtra("uri"));
        assertEquals("trk-7", clickTrackJob(app, "trk-7").getExtras().getString("track_id"));
    }

    @Test
    public void buttonTapTracksTheClickAndClearsTheNotification() throws Exception {
        StandInServer.answer("/push_received.json", "{\"response\":{\"status\":\"success\"}}");
        Context app = RuntimeEnvironment.getApplication();
        Robolectric.buildService(ZomatoFirebaseMessagingService.class).create().get().onMessageReceived(
                new RemoteMessage.Builder("1234567890@fcm.googleapis.com")
                        .addData("command", "push")
                        .addData("notification_id", "order-9")
                        .addData("title", "Order delivered")
                        .addData("message", "Rate your food")
                        .addData("action_buttons", "{\"primary_action_button\":{\"text\":\"Rate\",\"track_params\":{\"track_id\":\"trk-9\"},"
                                + "\"click_action\":{\"type\":\"deeplink\",\"deeplink\":{\"url\":\"zomato://notifications\"}}}}")
                        .build());
        ShadowNotificationManager notifications = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE));
        // Posted under the hashCode of "order-9", the same rule as for every push.
        Notification posted = notifications.getNotification("order-9".hashCode());
        assertEquals("Rate", posted.actions[0].title.toString());

        // Sending the button's PendingIntent stands for the user's tap. The idle that follows lets
        // the resulting work run.
        posted.actions[0].actionIntent.send();
        shadowOf(Looper.getMainLooper()).idle();

        // The tap removed the notification, leaving none.
        assertEquals(0, notifications.size());
        assertEquals("trk-9", clickTrackJob(app, "trk-9").getExtras().getString("track_id"));
    }

    private static JobInfo clickTrackJob(Context app, String trackId) {
        // Job id rule for click tracks: "trk-7" gives ("trk-7clicked").hashCode().
        JobInfo job = ((JobScheduler) app.getSystemService(Context.JOB_SCHEDULER_SERVICE)).getPendingJob((trackId + "clicked").hashCode());
        assertNotNull("no click track scheduled", job);
        assertEquals("clicked", job.getExtras().getString("action"));
        return job;
    }
}
