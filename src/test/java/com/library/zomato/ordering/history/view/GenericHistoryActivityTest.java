package com.library.zomato.ordering.history.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.application.zomato.app.ShownText;
import com.application.zomato.app.StandInServer;
import com.application.zomato.routers.DeepLinkRouter;
import com.zomato.commons.helpers.BasePreferencesManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class GenericHistoryActivityTest {

    /**
     * Builds one snippet with a title and a deeplink. Both are pasted in without escaping, so they
     * must contain no double quote or backslash. The apostrophe in "Asha's Kitchen" is fine.
     */
    private static String order(String title, String link) {
        return "{\"type\":\"image_text_snippet_type_12\",\"image_text_snippet_type_12\":{\"title\":{\"text\":\"" + title
                + "\"},\"click_action\":{\"type\":\"deeplink\",\"deeplink\":{\"url\":\"" + link + "\"}}}}";
    }

    /** With the v2 history page on, zomato://history opens it: it shows the past orders and an order opens its link. */
    @Test
    public void theHistoryLinkShowsTheOrdersAndAnOrderOpensItsLink() {
        BasePreferencesManager.putString("access_token", "token");
        BasePreferencesManager.putInt(42, "uid");
        BasePreferencesManager.putString("cached_zomato_location_v2",
                "{\"city_id\":1,\"entity_id\":10,\"entity_type\":\"subzone\",\"lat\":28.6,\"lon\":77.2}");
        BasePreferencesManager.putString("o2_history_page_type", "v2");
        StandInServer.answer("/gateway/search/v1/get_search_results", "{\"status\":\"success\",\"has_more\":false,\"results\":["
                + order("Asha's Kitchen", "zomato://t/9001") + "," + order("Dosa Corner", "zomato://t/9002") + "]}");
        // Only create() runs, so the router's next activity has to be started from its create.
        Robolectric.buildActivity(DeepLinkRouter.class, new Intent(Intent.ACTION_VIEW, Uri.parse("zomato://history"))).create();
        // A one-element array lets the lambda store the intent it polled, because lambdas can only
        // capture effectively final locals.
        Intent[] opened = new Intent[1];
        // getNextStartedActivity removes the intent from the queue, so it is saved at the moment
        // it ends the wait.
        assertTrue(StandInServer.await(() -> (opened[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null));
        assertEquals(GenericHistoryActivity.class.getName(), opened[0].getComponent().getClassName());

        GenericHistoryActivity activity = Robolectric.buildActivity(GenericHistoryActivity.class, opened[0]).setup().get();
        View root = activity.getWindow().getDecorView();
        assertTrue(StandInServer.await(() -> StandInServer.texts(root).containsAll(Arrays.asList("Asha's Kitchen", "Dosa Corner"))));

        // Climbs from the title text to the row view that actually has the click listener.
        View row = ShownText.find(root, "Dosa Corner");
        while (!row.hasOnClickListeners()) row = (View) row.getParent();
        row.performClick();
        Intent[] next = new Intent[1];
        assertTrue(StandInServer.await(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null));
        assertNotNull(next[0].getData());
        assertEquals("zomato://t/9002", next[0].getDataString());
    }
}
