package com.library.zomato.ordering.searchv14;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AutoSuggestionV14ActivityTest {

    @Test
    public void autoSuggestionFromOrderTrackingShowsItsTabs() {
        // As OrderingNavigatorImpl.createOrderTrackingIntent("key_interaction_source_auto_suggestion") builds it.
        Intent intent = AutoSuggestionV14Activity.Companion.createIntent(RuntimeEnvironment.getApplication(),
                null, null, null, null, null, null, null, null, null, null, null, false);
        AutoSuggestionV14Activity activity = Robolectric.buildActivity(AutoSuggestionV14Activity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(activity.isFinishing());
        assertTrue(activity.getSupportFragmentManager().findFragmentByTag("AutoSuggestionTabsFragment").isAdded());
    }
}
