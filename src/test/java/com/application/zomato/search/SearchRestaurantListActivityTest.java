/*
 * Checks that the search restaurant list screen forwards at once to the stored dineout search link
 * as an ACTION_VIEW intent, then finishes itself.
 */
package com.application.zomato.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.library.zomato.ordering.searchv14.SearchDeeplinkStore;

import java.util.HashMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SearchRestaurantListActivityTest {

    @Test
    public void opensTheStoredDineoutLinkAndCloses() {
        // The search deeplinks that home's answer stores (its "search_deeplinks").
        HashMap<String, String> links = new HashMap<>();
        links.put("dineout", "zomato://search?type=dineout");
        // Set before the activity is built, because the screen looks the link up while it starts.
        SearchDeeplinkStore.deeplinks = links;

        SearchRestaurantListActivity activity = Robolectric.buildActivity(SearchRestaurantListActivity.class).setup().get();

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, next.getAction());
        // The stored link is passed as the intent's data string, unchanged.
        assertEquals("zomato://search?type=dineout", next.getDataString());
        // isFinishing shows the screen closes itself right after handing the link off.
        assertTrue(activity.isFinishing());
    }
}
