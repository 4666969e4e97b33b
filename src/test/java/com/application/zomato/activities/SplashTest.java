/*
 * Robolectric test of a fresh start. The app must run under ZomatoApp, and Splash must start
 * ZomatoActivity with fromSplash true and then finish itself.
 */
package com.application.zomato.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.application.zomato.app.ZomatoApp;
import com.application.zomato.login.ZomatoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {

    @Test
    public void freshInstallStartsTheAppAndRoutesFromSplashToLogin() {
        // Robolectric creates the application before the test body, so this confirms the app's own
        // Application class is in use.
        assertTrue(RuntimeEnvironment.getApplication() instanceof ZomatoApp);
        Splash splash = Robolectric.buildActivity(Splash.class).setup().get();

        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(ZomatoActivity.class.getName(), next.getComponent().getClassName());
        // getBooleanExtra falls back to false, so a missing extra fails this assertion.
        assertTrue(next.getBooleanExtra("fromSplash", false));
        assertTrue(splash.isFinishing());
    }
}
