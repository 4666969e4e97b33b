package com.zomato.dining.zomatoLive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.application.zomato.R;
import com.application.zomato.app.StandInServer;
import com.zomato.dining.deeplinks.DeeplinkIntentFactory;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The live home as the zomato://live/search deep link opens it: the events search from the stand-in; a row opens its event. */
@RunWith(RobolectricTestRunner.class)
public class ZomatoLiveHomeActivityTest {

    /**
     * The intent comes from the deep link factory, so city_id reaches the activity the way the
     * link passes it.
     */
    private static ZomatoLiveHomeActivity open() {
        Intent intent = DeeplinkIntentFactory.resolveDeeplinkIntent(ApplicationProvider.getApplicationContext(),
                Uri.parse("zomato://live/search?city_id=1"));
        return Robolectric.buildActivity(ZomatoLiveHomeActivity.class, intent).setup().get();
    }

    @Test
    public void listsTheEventsAndARowOpensItsEvent() {
        // The first row's click action points at a live event link with event_id 5. The second row
        // has none.
        StandInServer.answer("/gw/goout/events/search", """
                {"results": [
                   {"type": "v2_image_text_snippet_type_79", "data": {"id": "a", "title": {"text": "Jazz Night"},
                     "click_action": {"type": "deeplink", "deeplink": {"url": "zomato://live/event?event_id=5"}}}},
                   {"type": "v2_image_text_snippet_type_79", "data": {"id": "b", "title": {"text": "Comedy Hour"}}}]}""");
        ZomatoLiveHomeActivity activity = open();

        RecyclerView list = activity.findViewById(R.id.recycler_view);
        StandInServer.await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        String body = StandInServer.request("/gw/goout/events/search").getBody().readUtf8();
        // city_id arrives as a query value in the link and must appear in the body as the string
        // "1". request_type must be initial on this first load.
        assertTrue(body, body.contains("\"city_id\":\"1\"") && body.contains("\"request_type\":\"initial\""));
        // R.id.overlay serves the error case too. Here it must be GONE once the rows show.
        assertEquals(View.GONE, activity.findViewById(R.id.overlay).getVisibility());
        List<String> texts = StandInServer.texts(activity.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.containsAll(List.of("Jazz Night", "Comedy Hour")));

        // Clicking the first row must start exactly the event link from its click action, query
        // included.
        list.getChildAt(0).performClick();
        StandInServer.await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals("zomato://live/event?event_id=5", shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void anErrorAnswerShowsTheErrorOverlay() {
        StandInServer.answer("/gw/goout/events/search", 500, "{}");
        ZomatoLiveHomeActivity activity = open();

        View overlay = activity.findViewById(R.id.overlay);
        // The same overlay id that is GONE in the first test must show the error text here.
        StandInServer.await(() -> StandInServer.texts(overlay).contains("Something went wrong"));
        assertTrue(StandInServer.texts(overlay).toString(), StandInServer.texts(overlay).contains("Something went wrong"));
        assertFalse(activity.isFinishing());
    }
}
