/*
 * Robolectric tests for ZStoriesActivity, opened the way open() builds it: one piggyback story
 * whose ApiCallActionData the screen posts to gw/stories/details. Pages of story_page_type_1 show
 * their title and subtitle, and a tap on a page's rightTapView moves to the next page. A failed
 * answer shows its own message along with a retry button. The within helper steps the main looper
 * task by task, so the last test can check page timing against the screen's clock rather than wall
 * time.
 */
package com.zomato.android.zcommons.zStories;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;

import com.application.zomato.R;
import com.application.zomato.app.ShownText;
import com.application.zomato.app.StandInServer;
import com.zomato.android.zcommons.zStories.data.ZStoryPiggybackData;
import com.zomato.ui.atomiclib.data.action.ApiCallActionData;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class ZStoriesActivityTest {

    /**
     * Two 5-second pages in one collection, shared by the first two tests.
     */
    private static final String STORIES = """
            {"status": "success", "result": {"story_collections": [{"id": "s1", "stories": [
              {"story_page_type": "story_page_type_1", "story_page_type_1": {"title": {"text": "Monsoon specials"},
                "subtitle1": {"text": "Hot chai and pakoras"}, "duration": 5}},
              {"story_page_type": "story_page_type_1", "story_page_type_1": {"title": {"text": "Rainy day deals"},
                "subtitle1": {"text": "20% off soups"}, "duration": 5}}]}]}}""";

    /** As the crystal action resolver opens an open-story action: one story at position 0 with its post body. */
    private static ZStoriesActivity open() {
        ApiCallActionData openStory = new ApiCallActionData("gw/stories/details", null, "{\"story\":1}");
        List<ZStoryPiggybackData> stories = new ArrayList<>();
        // The post body is passed to the piggyback entry both on its own and inside the action.
        stories.add(new ZStoryPiggybackData(0, "", openStory.getPostBody(), null, null, openStory));
        // The wrapper starts at position 0, the only story in the list.
        Intent intent = ZStoriesActivity.Companion.createIntent(RuntimeEnvironment.getApplication(),
                new ZStoriesPiggybackWrapper(stories, 0, null), "Zomato");
        return Robolectric.buildActivity(ZStoriesActivity.class, intent).setup().get();
    }

    @Test
    public void theStoryShowsItsFirstPageAndATapOnTheRightShowsTheNext() {
        StandInServer.answer("/gw/stories/details", STORIES);
        View root = open().getWindow().getDecorView();
        assertNotNull(ShownText.await(root, "Monsoon specials"));
        assertNotNull(ShownText.find(root, "Hot chai and pakoras"));
        // Worked example: the body {"story":1} is sent as a string value under postback_params, so
        // its quotes come back escaped: {"postback_params":"{\"story\":1}"}.
        assertEquals("{\"postback_params\":\"{\\\"story\\\":1}\"}",
                StandInServer.request("/gw/stories/details").getBody().readUtf8());

        // Climbing from the title to its container makes the tap view found below belong to the
        // page that shows this title.
        View page = ShownText.find(root, "Monsoon specials");
        while (page.getId() != R.id.container) page = (View) page.getParent();
        // The second page's title is absent before the tap, so its appearance afterwards proves
        // the tap advanced.
        assertNull(ShownText.find(root, "Rainy day deals"));
        page.findViewById(R.id.rightTapView).performClick();
        assertNotNull(ShownText.await(root, "Rainy day deals"));
        assertNotNull(ShownText.find(root, "20% off soups"));
    }

    @Test
    public void aStoryTheServerCannotGiveShowsItsMessageAndRetryLoadsIt() {
        // Unlike the scratch card screen, this screen shows the server's message itself.
        StandInServer.answer("/gw/stories/details", "{\"status\": \"failed\", \"message\": \"Story not available\"}");
        ZStoriesActivity activity = open();
        View root = activity.getWindow().getDecorView();
        assertNotNull(ShownText.await(root, "Story not available"));

        StandInServer.answer("/gw/stories/details", STORIES);
        // The retry button is reached by climbing from the message until an ancestor contains it,
        // which ties the button to this error view.
        View retry = ShownText.find(root, "Story not available");
        while (retry.findViewById(R.id.retryButton) == null) retry = (View) retry.getParent();
        retry.findViewById(R.id.retryButton).performClick();
        assertNotNull(ShownText.await(root, "Monsoon specials"));
    }

    @Test
    public void eachStoryPageShowsForItsOwnDurationNotTheFirstPagesOne() {
        // Durations 30, 1 and 5: if the second page reused the first page's 30 seconds, "Chai
        // time" could not appear within 1.5 seconds.
        StandInServer.answer("/gw/stories/details", """
                {"status": "success", "result": {"story_collections": [{"id": "s1", "stories": [
                  {"story_page_type": "story_page_type_1", "story_page_type_1": {"title": {"text": "Monsoon specials"}, "duration": 30}},
                  {"story_page_type": "story_page_type_1", "story_page_type_1": {"title": {"text": "Rainy day deals"}, "duration": 1}},
                  {"story_page_type": "story_page_type_1", "story_page_type_1": {"title": {"text": "Chai time"}, "duration": 5}}]}]}}""");
        View root = open().getWindow().getDecorView();
        View[] page = new View[1];
        // A one-element array lets the lambda store the found view for use after the wait.
        assertTrue(within(5000, () -> (page[0] = ShownText.find(root, "Monsoon specials")) != null));
        while (page[0].getId() != R.id.container) page[0] = (View) page[0].getParent();
        // A second into the first page, a tap on the right shows the second page.
        within(1000, () -> false);
        // The wait above always runs its full second, because its condition never holds; it only
        // moves the screen's clock on.
        page[0].findViewById(R.id.rightTapView).performClick();
        // Half a second is enough for the tap to show the second page, well before any duration
        // ends.
        assertTrue(within(500, () -> ShownText.find(root, "Rainy day deals") != null));

        // The second page lasts one second: within a second and a half the third page shows.
        assertTrue("the second page still shows", within(1500, () -> ShownText.find(root, "Chai time") != null));
    }

    /**
     * Whether the condition comes to hold within this much of the screen's time: the screen's tasks run
     * one by one (each frame moves its clock on a frame), waiting (up to thirty seconds) for its background work.
     */
    private static boolean within(long millis, BooleanSupplier condition) {
        // The main looper is driven by hand, so time passes only as its tasks run.
        ShadowLooper main = shadowOf(Looper.getMainLooper());
        // SystemClock here is the screen's clock, which advances as looper tasks run, so the limit
        // counts screen time.
        long until = SystemClock.uptimeMillis() + millis;
        // A wall-clock cap of thirty seconds ends the loop if background work never posts anything
        // back.
        long realEnd = System.currentTimeMillis() + 30000;
        while (!condition.getAsBoolean()) {
            if (SystemClock.uptimeMillis() >= until || System.currentTimeMillis() >= realEnd) return false;
            // Running one task at a time lets the condition be checked between tasks, so it is
            // caught as soon as it holds.
            if (!main.isIdle()) {
                main.runOneTask();
            } else {
                try {
                    // With nothing queued, a short real sleep lets background threads post their
                    // results to the looper.
                    Thread.sleep(5);
                } catch (InterruptedException e) {
                    // The interrupt flag is restored for the runner, and the wait counts as
                    // failed.
                    Thread.currentThread().interrupt();
                    return false;
                }
            }
        }
        // Reached only when the condition held before either limit ran out.
        return true;
    }
}
