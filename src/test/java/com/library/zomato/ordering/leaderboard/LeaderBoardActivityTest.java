package com.library.zomato.ordering.leaderboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.application.zomato.R;
import com.application.zomato.app.ShownText;
import com.application.zomato.app.StandInServer;
import com.application.zomato.routers.DeepLinkRouter;
import com.zomato.commons.helpers.BasePreferencesManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The leader board as zomato://leaderboard opens it: its page comes from the POST that the fragment's load builds. */
@RunWith(RobolectricTestRunner.class)
public class LeaderBoardActivityTest {

    /**
     * Holds a header, a sticky bottom with the user's rank and a show-me checkbox whose action
     * posts {"show":1}, and two result rows.
     */
    private static final String BOARD = """
            {"status": "success", "response": {
              "header_data": {"title": {"text": "Foodie leaderboard"}, "subtitle": {"text": "December in Delhi"},
                "sticky_container": {"bottom_container": {
                  "info_container_2": {"title": {"text": "You are #12"}},
                  "info_container_3": {"title": {"text": "Show me on the board"},
                    "checkbox": {"id": "show_me", "is_checked": false, "click_action": {"type": "api_call_on_tap",
                      "api_call_on_tap": {"url": "gamification/leaderboard/show_me", "post_body": "{\\"show\\":1}"}}}}}}},
              "results": [
                {"layout_config": {"snippet_type": "image_text_snippet_type_12"}, "image_text_snippet_type_12": {"title": {"text": "1. Asha"}}},
                {"layout_config": {"snippet_type": "image_text_snippet_type_12"}, "image_text_snippet_type_12": {"title": {"text": "2. Ravi"}}}]}}""";

    @Before
    public void signedInWithALocation() {
        BasePreferencesManager.putString("access_token", "token");
        BasePreferencesManager.putInt(42, "uid");
        BasePreferencesManager.putString("cached_zomato_location_v2",
                "{\"city_id\":1,\"entity_id\":10,\"entity_type\":\"subzone\",\"lat\":28.6,\"lon\":77.2}");
    }

    @Test
    public void theLinkShowsTheBoardAndShowMeSendsItsAction() {
        StandInServer.answer("/", BOARD);
        StandInServer.answer("/gamification/leaderboard/show_me", "{\"status\": \"success\"}");
        View root = open().getWindow().getDecorView();
        // Waiting for the last row means the page has bound, so the remaining texts are looked up
        // directly.
        assertNotNull(ShownText.await(root, "2. Ravi"));
        for (String text : new String[]{"Foodie leaderboard", "December in Delhi", "1. Asha", "You are #12", "Show me on the board"}) {
            assertNotNull(text, ShownText.find(root, text));
        }

        root.findViewById(R.id.cbShowMe).performClick();
        assertTrue(StandInServer.await(() -> StandInServer.request("/gamification/leaderboard/show_me") != null));
        // The action's post_body JSON {"show":1} arrives as the form body show=1.
        assertEquals("show=1", StandInServer.request("/gamification/leaderboard/show_me").getBody().readUtf8());
    }

    @Test
    public void aFailedAnswerShowsTheRetryViewAndRetryLoads() {
        // The HTTP answer succeeds but carries status failed, and that alone must bring up the
        // retry view.
        StandInServer.answer("/", "{\"status\": \"failed\", \"message\": \"Board closed\"}");
        View root = open().getWindow().getDecorView();
        assertTrue(StandInServer.await(() -> root.findViewById(R.id.ncvLeaderboard).getVisibility() == View.VISIBLE
                && ShownText.find(root, "Retry") != null));
        // BOARD replaces the failed answer before Retry, because the retry fetches the same path.
        StandInServer.answer("/", BOARD);
        ShownText.find(root, "Retry").performClick();
        assertNotNull(ShownText.await(root, "1. Asha"));
    }

    /**
     * Drains every intent the router started and keeps the last one aimed at LeaderBoardActivity,
     * skipping any others. The loop stops when getNextStartedActivity returns null, and the test
     * fails with a message if no match was found.
     */
    private static LeaderBoardActivity open() {
        Robolectric.buildActivity(DeepLinkRouter.class, new Intent(Intent.ACTION_VIEW, Uri.parse("zomato://leaderboard"))).create();
        Intent found = null;
        for (Intent next; (next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            if (next.getComponent() != null && LeaderBoardActivity.class.getName().equals(next.getComponent().getClassName())) found = next;
        }
        assertNotNull("LeaderBoardActivity not started", found);
        return Robolectric.buildActivity(LeaderBoardActivity.class, found).setup().get();
    }
}
