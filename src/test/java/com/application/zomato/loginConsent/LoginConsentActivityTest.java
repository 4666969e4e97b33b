package com.application.zomato.loginConsent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;


import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LoginConsentActivityTest {

    @Test
    public void consentAskedWithoutLoaderBeforeLoginIsCancelled() {
        // A calling app asks for consent on a fresh install: nobody is logged in yet.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LoginConsentActivity.class)
                .putExtra("client_id", "partner-app")
                .putExtra("hide_loader", true);
        LoginConsentActivity activity = Robolectric.buildActivity(LoginConsentActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        // Without the loader the page is drawn transparent with its overlay hidden ...
        assertEquals(View.GONE, activity.getOverlay().getVisibility());
        // ... and a logged-out user is sent back cancelled.
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
    }
}
