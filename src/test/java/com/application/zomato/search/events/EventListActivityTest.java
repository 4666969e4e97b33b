package com.application.zomato.search.events;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.application.zomato.R;
import com.application.zomato.app.StandInServer;
import com.application.zomato.newRestaurant.view.SinglePostPage;
import com.application.zomato.routers.DeepLinkRouter;
import com.application.zomato.search.events.model.DateItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Date;

@RunWith(RobolectricTestRunner.class)
public class EventListActivityTest {

    /**
     * One page holds two events; callback_data start 2 with has_more 1 makes the list request
     * another page, so two fetches give four items.
     */
    private static final String PAGE = """
            {"data":{"callback_data":{"start":2},"events":{"has_more":1,"payload":[
              {"event_id":71,"title":"Jazz night","restaurant":{"id":501,"name":"Peter Cat"}},
              {"event_id":72,"title":"Quiz evening","restaurant":{"id":502,"name":"Mocambo"}}]}}}""";

    private static EventListActivity openFromLink() {
        // DeepLinkRouter.openEventList: zomato://events
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("zomato://events"))
                .setClass(RuntimeEnvironment.getApplication(), DeepLinkRouter.class);
        DeepLinkRouter router = Robolectric.buildActivity(DeepLinkRouter.class, link).setup().get();
        // The router has started the event list during setup, and that intent is reused to build
        // the real screen.
        Intent intent = shadowOf(router).getNextStartedActivity();
        return Robolectric.buildActivity(EventListActivity.class, intent).setup().get();
    }

    @Test
    public void eventsLinkListsTheEventsOfTodayAndAnEventOpensItsPost() {
        StandInServer.answer("/tabbed/event", PAGE);
        EventListActivity activity = openFromLink();
        RecyclerView list = findList(activity.findViewById(R.id.container));

        // The list asks for the next page with the callback data of the first; the stand-in
        // answers every page with the same two events.
        assertTrue(StandInServer.await(() -> list.getAdapter().getItemCount() == 4));
        // The second request carries the first page's callback data URL-encoded in its query:
        // {"start":2} appears as %7B%22start%22%3A2%7D.
        assertTrue(StandInServer.requests().stream().anyMatch(r -> r.getPath().contains("callback_data=%7B%22start%22%3A2%7D")));
        assertEquals("Jazz night", ((TextView) list.getChildAt(0).findViewById(R.id.title_text)).getText().toString());
        assertEquals("Quiz evening", ((TextView) list.getChildAt(1).findViewById(R.id.title_text)).getText().toString());
        TextView date = activity.findViewById(R.id.text);
        // The date header shows today formatted with DateItem's own format, so the expectation is
        // computed the same way.
        assertEquals(DateItem.Companion.getDateFormat().format(new Date()), date.getText().toString());

        // Tapping the second row opens its event's post, with res_id 502 from the restaurant and
        // post_id "72" from event_id as a string.
        list.getChildAt(1).performClick();
        Intent post = shadowOf(activity).getNextStartedActivity();
        assertEquals(SinglePostPage.class.getName(), post.getComponent().getClassName());
        assertEquals(502, post.getIntExtra("res_id", 0));
        assertEquals("72", post.getStringExtra("post_id"));
    }

    @Test
    public void anErrorAnswerShowsTheErrorAndRefreshAsksAgain() {
        // A 500 answer makes the screen show the generic error text instead of a list.
        StandInServer.answer("/tabbed/event", 500, "{}");
        EventListActivity activity = openFromLink();
        View root = activity.findViewById(R.id.container);
        assertTrue(StandInServer.await(() -> StandInServer.texts(root).contains(
                activity.getString(R.string.something_went_wrong_generic))));

        StandInServer.answer("/tabbed/event", PAGE);
        // The request count before the tap, so the check after it proves the refresh made a new
        // fetch.
        int asked = StandInServer.requests().size();
        root.findViewById(R.id.ncv_refresh_button).performClick();
        RecyclerView list = findList(root);
        // Once the answer is swapped for a real page, the refresh fills the list.
        assertTrue(StandInServer.await(() -> list.getAdapter().getItemCount() > 0));
        assertTrue(StandInServer.requests().size() > asked);
    }

    /**
     * Depth-first search returning the first RecyclerView found, or null when the tree holds none.
     */
    private static RecyclerView findList(View v) {
        if (v instanceof RecyclerView) return (RecyclerView) v;
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                RecyclerView found = findList(((android.view.ViewGroup) v).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }
}
