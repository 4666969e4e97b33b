package com.application.zomato.main;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Looper;

import androidx.activity.ComponentActivity;

import com.google.firebase.messaging.RemoteMessage;
import com.zomato.notifications.services.ZomatoFirebaseMessagingService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ChatBroadcastReceiverTest {

    @Test
    public void supportChatPushIsShownAndItsUnreadCountReachesTheOwnerUntilItIsDestroyed() {
        ActivityController<ComponentActivity> owner = Robolectric.buildActivity(ComponentActivity.class).setup();
        List<Integer> counts = new ArrayList<>();
        // As the home tabs' location header registers it.
        new ChatBroadcastReceiver(owner.get(), owner.get(), counts::add);

        pushSupportReply();
        NotificationManager manager = (NotificationManager) owner.get().getSystemService(Context.NOTIFICATION_SERVICE);
        Notification shown = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("We have replied", shown.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertEquals(List.of(1), counts);

        owner.destroy();
        pushSupportReply();
        assertEquals(1, counts.size());
    }

    private static void pushSupportReply() {
        Robolectric.buildService(ZomatoFirebaseMessagingService.class).create().get().onMessageReceived(
                new RemoteMessage.Builder("1234567890@fcm.googleapis.com")
                        .addData("command", "push")
                        .addData("notification_id", "chat-1")
                        .addData("title", "Support")
                        .addData("message", "We have replied")
                        .addData("deeplink", "zomato://unified-support?id=55")
                        .build());
        shadowOf(Looper.getMainLooper()).idle();
    }
}
