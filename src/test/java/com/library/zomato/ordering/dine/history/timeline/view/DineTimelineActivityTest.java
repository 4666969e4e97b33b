/*
 * Opens the dine-in visits timeline with a DineTimelineInitModel holding res_id 42 and checks the
 * result of one /dine/history/timeline answer. The checks cover the request path, the hidden
 * overlay, the header and visit texts, and that tapping the first visit starts its order details
 * deep link. Only the first visit has a click_action, and has_more is 0.
 */
package com.library.zomato.ordering.dine.history.timeline.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.application.zomato.R;
import com.application.zomato.app.StandInServer;
import com.library.zomato.ordering.dine.history.timeline.data.DineTimelineInitModel;

import java.util.HashMap;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The dine-in visits timeline as the zomato://dine/order_history link opens it (init_model): visits from the stand-in; a visit opens its order. */
@RunWith(RobolectricTestRunner.class)
public class DineTimelineActivityTest {

    @Test
    public void listsTheVisitsAndAVisitOpensItsOrder() {
        StandInServer.answer("/dine/history/timeline", """
                {"navigation_header": {"title": {"text": "Your visits"}}, "has_more": 0,
                 "items": [
                   {"title": {"text": "Pasta Place"}, "subtitle": {"text": "12 Dec"},
                    "click_action": {"type": "deeplink", "deeplink": {"url": "zomato://dine/order_details?order_id=9"}}},
                   {"title": {"text": "Curry House"}, "subtitle": {"text": "3 Dec"}}]}""");
        HashMap<String, String> params = new HashMap<>();
        params.put("res_id", "42");
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), DineTimelineActivity.class)
                .putExtra("init_model", new DineTimelineInitModel(params));
        DineTimelineActivity activity = Robolectric.buildActivity(DineTimelineActivity.class, intent).setup().get();

        RecyclerView list = activity.findViewById(R.id.rv);
        // The check allows more adapter rows than the two visits.
        StandInServer.await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() >= 2);
        // The list is measured and laid out by hand so that its first child exists for the tap
        // below.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        // The first page is requested with start=0, ahead of the res_id taken from the init model.
        assertEquals("/dine/history/timeline?start=0&res_id=42", StandInServer.request("/dine/history/timeline").getPath());
        // A successful answer must leave the overlay GONE.
        assertEquals(View.GONE, activity.findViewById(R.id.overlay).getVisibility());
        List<String> texts = StandInServer.texts(activity.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.containsAll(List.of("Your visits", "Pasta Place", "12 Dec", "Curry House", "3 Dec")));

        // boundary is the view inside the first row that runs that visit's click_action.
        list.getChildAt(0).findViewById(R.id.boundary).performClick();
        StandInServer.await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals("zomato://dine/order_details?order_id=9", shadowOf(activity).getNextStartedActivity().getDataString());
    }
}
