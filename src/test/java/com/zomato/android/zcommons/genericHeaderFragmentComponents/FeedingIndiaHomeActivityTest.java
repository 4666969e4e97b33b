package com.zomato.android.zcommons.genericHeaderFragmentComponents;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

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
public class FeedingIndiaHomeActivityTest {

    /**
     * Builds one result row of snippet type image_text_snippet_type_12 titled with the given text;
     * the text goes into the JSON unescaped, so it must hold no quotes or backslashes.
     */
    private static String row(String title) {
        return "{\"layout_config\":{\"snippet_type\":\"image_text_snippet_type_12\"},"
                + "\"image_text_snippet_type_12\":{\"title\":{\"text\":\"" + title + "\"}}}";
    }

    @Test
    public void zomalandHomeLinkShowsTheRowsTheServerGives() {
        // Signed-in state and a location are stored before the router runs, since the link is
        // followed as a signed-in user.
        BasePreferencesManager.putString("access_token", "token");
        BasePreferencesManager.putInt(42, "uid");
        BasePreferencesManager.putString("cached_zomato_location_v2",
                "{\"city_id\":1,\"entity_id\":10,\"entity_type\":\"subzone\",\"lat\":28.6,\"lon\":77.2}");
        StandInServer.answer("/gw/zomaland/home", "{\"results\":[" + row("Zomaland Pune") + "," + row("Zomaland Delhi") + "]}");

        Robolectric.buildActivity(DeepLinkRouter.class, new Intent(Intent.ACTION_VIEW, Uri.parse("zomato://zomaland/home?city=pune"))).create();
        // A one-element array lets the lambda below keep the intent it finds.
        Intent[] next = new Intent[1];
        StandInServer.await(() -> {
            // Each pass empties the queue of started activities and keeps the last intent aimed at
            // FeedingIndiaHomeActivity, so starts of other screens are passed over and the wait
            // ends once one is found.
            for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
                if (i.getComponent() != null && i.getComponent().getClassName().equals(FeedingIndiaHomeActivity.class.getName())) next[0] = i;
            }
            return next[0] != null;
        });
        // On failure the message lists every recorded request, to show what the router asked for.
        assertNotNull("not opened; requests: " + StandInServer.requests(), next[0]);

        FeedingIndiaHomeActivity activity = Robolectric.buildActivity(FeedingIndiaHomeActivity.class, next[0]).setup().get();
        View root = activity.getWindow().getDecorView();
        assertTrue(StandInServer.await(() -> StandInServer.texts(root).containsAll(Arrays.asList("Zomaland Pune", "Zomaland Delhi"))));
        HomeListGenericHeaderFragment fragment = (HomeListGenericHeaderFragment)
                activity.getSupportFragmentManager().findFragmentByTag("feed_india_fragment");
        // Two items, one for each row in the answer.
        assertEquals(2, fragment.adapter.getItemCount());
        assertEquals("POST", StandInServer.request("/gw/zomaland/home").getMethod());
    }
}
