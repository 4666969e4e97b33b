package com.application.zomato.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ZomatoActivityTest {

    @Test
    public void loginFromSplashShowsPhoneEntryWhoseContinueWaitsForANumber() {
        Intent intent = ZomatoActivity.getStartIntent(RuntimeEnvironment.getApplication(), "SplashScreen")
                .putExtra("fromSplash", true)
                .putExtra("freshstart", true);
        ZomatoActivity activity = Robolectric.buildActivity(ZomatoActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("SplashScreen", activity.loginSource);
        assertTrue(activity.postLoginAction);
        assertFalse(activity.phoneBinding.sendOtpButton.isEnabled());

        activity.phoneBinding.mobileEditText.setText("9876543210");
        assertEquals("9876543210", activity.phoneNumber);
        assertTrue(activity.phoneBinding.sendOtpButton.isEnabled());
        assertFalse(activity.isFinishing());
    }
}
