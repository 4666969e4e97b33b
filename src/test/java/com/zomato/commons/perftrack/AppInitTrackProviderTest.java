/*
 * Checks that the cold start trace is opened when the content provider is created, as the system
 * would create it on process start, and that running the Splash activity through setup removes it
 * from TraceManager's open traces.
 */
package com.zomato.commons.perftrack;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.application.zomato.activities.Splash;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppInitTrackProviderTest {

    @Test
    public void coldStartTraceRunsFromTheProcessStartUntilTheSplash() {
        // As the system creates the manifest's provider at the start.
        Robolectric.setupContentProvider(AppInitTrackProvider.class, "com.application.zomato.AppInitTrackProvider");
        // The trace is looked up by the key "app_cold_start"; the same key must be gone after
        // Splash.
        assertTrue(TraceManager.INSTANCE.getTraces().containsKey("app_cold_start"));

        Robolectric.buildActivity(Splash.class).setup();

        assertFalse(TraceManager.INSTANCE.getTraces().containsKey("app_cold_start"));
    }
}
