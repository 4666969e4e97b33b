package com.zomato.notifications.services;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import com.google.firebase.messaging.RemoteMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNotificationManager;

@RunWith(RobolectricTestRunner.class)
public class ZomatoFirebaseMessagingServiceTest {

    @Test
    public void pushMessagePostsANotificationWithItsTitleAndText() {
        ZomatoFirebaseMessagingService service =
                Robolectric.buildService(ZomatoFirebaseMessagingService.class).create().get();
        RemoteMessage message = new RemoteMessage.Builder("1234567890@fcm.googleapis.com")
                .setMessageId("0:1700000000000000%abc")
                .addData("command", "push")
                .addData("notification_id", "order-42")
                .addData("title", "Your order is on the way")
                .addData("message", "Arriving in 20 minutes")
                .addData("deeplink", "zomato://order/42")
                .build();

        service.onMessageReceived(message);

        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        ShadowNotificationManager shadow = shadowOf(manager);
        assertEquals(1, shadow.size());
        Notification posted = shadow.getNotification("order-42".hashCode());
        assertEquals("Your order is on the way", posted.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("Arriving in 20 minutes", posted.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
    }
}
