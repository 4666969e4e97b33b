/*
 * Checks that a PushReceiver tied to an activity forwards each local notification-count broadcast
 * to its callback, and stops once that activity is destroyed.
 */
package com.zomato.notifications.receivers.pushreceiver;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.activity.ComponentActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.concurrent.atomic.AtomicInteger;

@RunWith(RobolectricTestRunner.class)
public class PushReceiverTest {

    @Test
    public void countBroadcastReachesTheListenerUntilTheOwnerIsDestroyed() {
        // setup() brings the activity to resumed, a live owner for the receiver.
        ActivityController<ComponentActivity> owner = Robolectric.buildActivity(ComponentActivity.class).setup();
        AtomicInteger updates = new AtomicInteger();
        // As the profile screen registers it.
        new PushReceiver(owner.get(), owner.get(), updates::incrementAndGet);
        LocalBroadcastManager broadcasts = LocalBroadcastManager.getInstance(owner.get());

        // What a successful click track sends.
        broadcasts.sendBroadcast(new Intent(PushReceiver.ACTION_NOTIFICATION_COUNT));
        // LocalBroadcastManager delivers sendBroadcast through the main looper, so the looper is
        // idled before the count is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, updates.get());

        owner.destroy();
        broadcasts.sendBroadcast(new Intent(PushReceiver.ACTION_NOTIFICATION_COUNT));
        shadowOf(Looper.getMainLooper()).idle();
        // The count stays at 1, so the broadcast sent after destroy never reached the callback.
        assertEquals(1, updates.get());
    }
}
