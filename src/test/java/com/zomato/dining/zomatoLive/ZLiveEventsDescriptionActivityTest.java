package com.zomato.dining.zomatoLive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.application.zomato.R;
import com.application.zomato.app.StandInServer;
import com.zomato.dining.deeplinks.DeeplinkIntentFactory;

import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The live event page as the zomato://live/event deep link opens it: the event's rows from the stand-in, asked with the link's query. */
@RunWith(RobolectricTestRunner.class)
public class ZLiveEventsDescriptionActivityTest {

    /**
     * The intent is resolved from the deep link rather than built by hand, so the test covers how
     * the link's query reaches the activity.
     */
    private static ZLiveEventsDescriptionActivity open() {
        Intent intent = DeeplinkIntentFactory.resolveDeeplinkIntent(ApplicationProvider.getApplicationContext(),
                Uri.parse("zomato://live/event?event_id=5"));
        return Robolectric.buildActivity(ZLiveEventsDescriptionActivity.class, intent).setup().get();
    }

    @Test
    public void showsTheEventRowsAndARowOpensItsLink() {
        StandInServer.answer("/gw/zlive/events/details", """
                {"results": [
                   {"type": "v2_image_text_snippet_type_79", "data": {"id": "a", "title": {"text": "Jazz Night"},
                     "click_action": {"type": "deeplink", "deeplink": {"url": "zomato://live/tickets/5"}}}},
                   {"type": "v2_image_text_snippet_type_79", "data": {"id": "b", "title": {"text": "Comedy Hour"}}}]}""");
        ZLiveEventsDescriptionActivity activity = open();

        RecyclerView list = activity.findViewById(R.id.homeRecyclerView);
        // getChildCount() == 2 requires the rows to be laid out already, so this file does no
        // manual measure and layout.
        StandInServer.await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2 && list.getChildCount() == 2);
        // Runs delayed work that was posted on the main looper within the next 300 ms, before the
        // shimmer visibility is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        // The full path must be exactly /gw/zlive/events/details?event_id=5. It carries the
        // event_id from the link and no other parameter.
        assertEquals("/gw/zlive/events/details?event_id=5", StandInServer.request("/gw/zlive/events/details").getPath());
        assertEquals(View.GONE, activity.findViewById(R.id.shimmerLayout).getVisibility());
        List<String> texts = StandInServer.texts(activity.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.containsAll(List.of("Jazz Night", "Comedy Hour")));
        // Rules out the rows and the error text showing together.
        assertFalse(texts.toString(), texts.contains("Something went wrong"));

        list.getChildAt(0).performClick();
        StandInServer.await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals("zomato://live/tickets/5", shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void anErrorAnswerShowsTheErrorOverlay() {
        StandInServer.answer("/gw/zlive/events/details", 500, "{}");
        ZLiveEventsDescriptionActivity activity = open();

        // This page's overlay has the id homeNitroOverlay, not overlay or nitroOverlay as in the
        // other pages.
        View overlay = activity.findViewById(R.id.homeNitroOverlay);
        StandInServer.await(() -> StandInServer.texts(overlay).contains("Something went wrong"));
        assertTrue(StandInServer.texts(overlay).toString(), StandInServer.texts(overlay).contains("Something went wrong"));
        assertFalse(activity.isFinishing());
    }
}
