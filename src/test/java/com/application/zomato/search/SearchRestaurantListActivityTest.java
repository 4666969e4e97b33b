package com.application.zomato.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.PersistableBundle;

import androidx.test.platform.app.InstrumentationRegistry;

import com.library.zomato.ordering.searchv14.SearchDeeplinkStore;

import java.util.HashMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SearchRestaurantListActivityTest {

    @Test
    public void restoredWithPersistentStateOpensTheStoredDineoutLinkAndCloses() {
        // The search deeplinks the app stores from its config (androidx.camera.view.j sets the same field).
        HashMap<String, String> links = new HashMap<>();
        links.put("dineout", "zomato://search?type=dineout");
        SearchDeeplinkStore.deeplinks = links;

        // Its code runs in onCreate(Bundle, PersistableBundle), which the system calls when it
        // brings the activity back with persistent state.
        SearchRestaurantListActivity activity = Robolectric.buildActivity(SearchRestaurantListActivity.class).get();
        InstrumentationRegistry.getInstrumentation().callActivityOnCreate(activity, null, new PersistableBundle());

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, next.getAction());
        assertEquals("zomato://search?type=dineout", next.getDataString());
        assertTrue(activity.isFinishing());
    }
}
