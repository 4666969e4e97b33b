/*
 * Checks the two halves of app-update handling. The package-replaced broadcast must clear the
 * is_app_update_handled flag. The next Splash start must then schedule one FCM token sync and set
 * the flag again. The flag is pre-set, and the reads use opposite defaults, so each assertion
 * proves a real write.
 */
package com.application.zomato.notifications.receivers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import androidx.work.impl.WorkManagerImpl;

import com.application.zomato.activities.Splash;
import com.zomato.commons.helpers.BasePreferencesManager;
import com.zomato.notifications.workers.fcmtokensync.FCMTokenSyncWorker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppUpdateBroadcastReceiverTest {

    @Test
    public void packageReplacedHasTheNextStartSyncThePushToken() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Starting from true makes the receiver's clearing of the flag observable.
        BasePreferencesManager.putBoolean("is_app_update_handled", true);

        app.sendBroadcast(new Intent(Intent.ACTION_MY_PACKAGE_REPLACED));
        // Broadcasts are delivered on the main looper, so it is idled before the flag is read.
        shadowOf(Looper.getMainLooper()).idle();
        // The default of true means a missing key would also fail, so false must have been
        // written.
        assertFalse(BasePreferencesManager.getBoolean("is_app_update_handled", true));

        // The first screen of the next start schedules the token sync and marks the update handled.
        Robolectric.buildActivity(Splash.class).create();
        // The sync is looked up as unique work under FCMTokenSyncWorker's TAG, and exactly one
        // entry must exist.
        assertEquals(1, WorkManagerImpl.getInstance(app)
                .getWorkInfosForUniqueWork(FCMTokenSyncWorker.Companion.getTAG()).get().size());
        // A default of false here means true must have been written by Splash.
        assertTrue(BasePreferencesManager.getBoolean("is_app_update_handled", false));
    }
}
