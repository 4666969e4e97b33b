/*
 * Robolectric test of MigratorActivity. A stored place must be sent with the tabbed-home request,
 * and once the activity finishes, the deeplink it was started with must be handed on to
 * DeepLinkRouter unchanged.
 */
package com.application.zomato.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;

import com.application.zomato.app.StandInServer;
import com.application.zomato.routers.DeepLinkRouter;
import com.zomato.commons.helpers.BasePreferencesManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MigratorActivityTest {

    @Test
    public void aStoredPlaceIsResolvedAndTheDeepLinkHandedBack() {
        // Stores the place the activity is expected to read, id 7 of type subzone.
        BasePreferencesManager.putInt(7, "selected_entity_id");
        BasePreferencesManager.putString("selected_entity_type", "subzone");
        // Canned tabbed-home answer with the same entity, 7 and subzone, as the stored place.
        StandInServer.answer("/gw/tabbed-home", "{\"status\":\"success\",\"location\":{\"entity_id\":7,\"entity_type\":\"subzone\","
                + "\"entity_title\":\"Park Street\",\"place\":{\"place_id\":\"7\",\"place_type\":\"subzone\"}},"
                + "\"tabs\":[{\"id\":\"TAB_TYPE_HOME\",\"subtabs\":[{\"page_type\":\"PAGE_ORDER\"}]}]}");
        // As DeepLinkRouter hands a link over when no location is known yet.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MigratorActivity.class)
                .setData(Uri.parse("zomato://search"));
        MigratorActivity activity = Robolectric.buildActivity(MigratorActivity.class, intent).setup().get();
        // The activity's work is asynchronous, so the test awaits its finishing before reading the
        // request or the next intent.
        assertTrue(StandInServer.await(() -> activity.isFinishing()));
        // Shows that the stored entity id 7 reached the query string.
        assertTrue(StandInServer.request("/gw/tabbed-home").getRequestUrl().toString().contains("entity_id=7"));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(DeepLinkRouter.class.getName(), next.getComponent().getClassName());
        // The data string must be the launch URI exactly, so the link survives the hand-over.
        assertEquals("zomato://search", next.getDataString());
    }
}
