/*
 * Puts two events into the store and the chronological key list directly, the way store() does it,
 * then starts the list screen from the notification's PendingIntent. The test taps the top row and
 * opens the detail screen from the intent that the tap starts. Both singletons are cleared first,
 * so only the two events stored here can be listed. The key list's order decides which event sits
 * at position 0.
 */
package com.daldelia.analyticsnotifier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.application.zomato.app.StandInServer;
import com.daldelia.analyticsnotifier.eventdetail.activities.ActivityEventDetail;
import com.daldelia.analyticsnotifier.eventlist.activities.ActivityAnalyticsEventList;
import com.daldelia.analyticsnotifier.model.EventData;
import com.daldelia.analyticsnotifier.singletons.EventDataStore;

import java.util.List;
import java.util.Map;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The analytics interceptor: events stored as the analytics manager stores them (newest key first)
 * are listed by the screen its notification opens; a tap on one opens its detail, which shows the
 * event's important keys, destinations and its properties by section.
 */
@RunWith(RobolectricTestRunner.class)
public class AnalyticsEventsTest {

    /**
     * The tall w400dp-h1600dp screen lets both rows lay out, so their texts can be collected.
     */
    @Test
    @Config(qualifiers = "w400dp-h1600dp")
    public void notificationListsTheEventsAndATapShowsOne() {
        EventDataStore.INSTANCE.getEventDataMap().clear();
        AnalyticsNotifier.INSTANCE.getEventKeysChronological().clear();
        // The first event has no important keys and no sections. The second marks product_id as
        // important and has a session section, which the detail screen shows under its own
        // heading.
        store("EventData_1", new EventData<>("Cart Viewed", Map.of("cart_id", "c1"), List.of("rudder"), null, "9:05:07 PM", null));
        store("EventData_2", new EventData<>("Product Added", Map.of("product_id", "11", "price", "28"), List.of("rudder"),
                Set.of("product_id"), "9:06:10 PM", Map.of("session", Map.of("session_id", "s1"))));

        // init builds the notification. Its content intent is read back through the PendingIntent
        // shadow's saved intent, so the list opens exactly as a tap on the notification would open
        // it.
        AnalyticsNotifier.INSTANCE.init((Application) ApplicationProvider.getApplicationContext());
        Intent opened = shadowOf(AnalyticsNotifier.INSTANCE.getNotificationBuilder().build().contentIntent).getSavedIntent();
        Activity list = Robolectric.buildActivity(ActivityAnalyticsEventList.class, opened).setup().get();

        View root = list.getWindow().getDecorView();
        // A list row joins the bracketed destination list and the important key with a newline,
        // for example [rudder] followed by product_id: 11. That is why that text is matched as one
        // string.
        assertTrue(StandInServer.texts(root).toString(), StandInServer.await(() -> StandInServer.texts(root).containsAll(
                List.of("Product Added", "[rudder]\nproduct_id: 11", "9:06:10 PM", "Cart Viewed", "9:05:07 PM"))));
        RecyclerView rows = list.findViewById(com.application.zomato.R.id.recyclerViewEvent);
        // Position 0 holds the newest event, Product Added, because store() puts each key at the
        // front of the list.
        rows.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent next = shadowOf(list).getNextStartedActivity();
        assertEquals(ActivityEventDetail.class.getName(), next.getComponent().getClassName());
        // The detail screen learns which event to show from its key, EventData_2, passed as the
        // event_key extra.
        assertEquals("EventData_2", next.getStringExtra("event_key"));

        Activity detail = Robolectric.buildActivity(ActivityEventDetail.class, next).setup().get();
        View shown = detail.getWindow().getDecorView();
        assertTrue(StandInServer.texts(shown).toString(), StandInServer.await(() -> StandInServer.texts(shown).containsAll(
                List.of("Product Added", "product_id: 11", "[rudder]", "Event Properties", "price", "28", "session", "session_id", "s1"))));
    }

    private static void store(String key, EventData<?, ?> event) {
        // The unchecked cast lets events with any type arguments go into the map, whose values are
        // typed EventData<Object, Object>.
        @SuppressWarnings("unchecked") EventData<Object, Object> data = (EventData<Object, Object>) event;
        EventDataStore.INSTANCE.getEventDataMap().put(key, data);
        // Inserting at index 0 keeps the newest key first. After the two calls above, the list
        // reads EventData_2, then EventData_1.
        AnalyticsNotifier.INSTANCE.getEventKeysChronological().add(0, key);
    }
}
