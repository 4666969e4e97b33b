package com.application.zomato.notifications.receivers;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.zomato.commons.helpers.BasePreferencesManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppUpdateBroadcastReceiverTest {

    @Test
    public void packageReplacedMarksTheAppUpdateAsNotYetHandled() {
        Application app = RuntimeEnvironment.getApplication();
        BasePreferencesManager.putBoolean("is_app_update_handled", true);

        app.sendBroadcast(new Intent(Intent.ACTION_MY_PACKAGE_REPLACED));
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(BasePreferencesManager.getBoolean("is_app_update_handled", true));
    }
}
