/*
 * Tests the search results screen started through SearchV14Activity.Launcher.createIntentFromMap
 * with a q parameter. Results from get_search_results are shown, and a tapped result starts its
 * deeplink. A 500 shows the no-content view, whose refresh asks again. An intent without that
 * configuration finishes at once and sends no request. resultRequests counts hits on the results
 * path over the whole test, and GoldHistoryActivityTest.withText finds a view by text.
 */
package com.library.zomato.ordering.searchv14;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.application.zomato.R;
import com.application.zomato.app.StandInServer;

import com.application.zomato.gold.newgold.history.GoldHistoryActivityTest;

import java.time.Duration;
import java.util.Arrays;
import java.util.HashMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SearchV14ActivityTest {

    private static final String RESULTS = "/gateway/search/v1/get_search_results";

    /**
     * Matches the path with equals, so a request whose path carried a query string would not be
     * counted.
     */
    private static long resultRequests() {
        return StandInServer.requests().stream().filter(r -> r.getPath().equals(RESULTS)).count();
    }

    /**
     * A row of type image_text_snippet_type_12 whose click action is a deeplink; the title and
     * link are pasted in raw.
     */
    private static String snippet(String title, String link) {
        return "{\"type\":\"image_text_snippet_type_12\",\"image_text_snippet_type_12\":{\"title\":{\"text\":\"" + title
                + "\"},\"click_action\":{\"type\":\"deeplink\",\"deeplink\":{\"url\":\"" + link + "\"}}}}";
    }

    @Test
    public void searchLinkShowsTheResultsAndAResultOpensItsPage() {
        // has_more false marks this as the only page.
        StandInServer.answer(RESULTS, "{\"status\":\"success\",\"has_more\":false,\"results\":["
                + snippet("Pizza Hut", "zomato://restaurant/501") + "," + snippet("La Pino'z", "zomato://restaurant/502") + "]}");
        HashMap<String, String> params = new HashMap<>();
        params.put("q", "pizza");
        Intent intent = SearchV14Activity.Launcher.createIntentFromMap(RuntimeEnvironment.getApplication(), params);
        SearchV14Activity activity = Robolectric.buildActivity(SearchV14Activity.class, intent).setup().get();
        View root = activity.getWindow().getDecorView();
        assertTrue(StandInServer.await(() -> StandInServer.texts(root).containsAll(Arrays.asList("Pizza Hut", "La Pino'z"))));

        // Climbs from the label to the nearest ancestor with a click listener, which is the
        // tappable row.
        View row = GoldHistoryActivityTest.withText(root, "La Pino'z");
        while (!row.hasOnClickListeners()) row = (View) row.getParent();
        row.performClick();
        // Runs the posted click handling for 500 ms before the started intent is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertNotNull(next);
        // The intent data is the deeplink of the second row, 502 rather than 501, which shows the
        // tapped row was the one opened.
        assertEquals("zomato://restaurant/502", next.getDataString());
    }

    @Test
    public void searchLinkAsksForItsQueryAndAnErrorShowsRetryThatAsksAgain() {
        StandInServer.answer(RESULTS, 500, "{}");
        // DeepLinkRouter.openSearchWithParams: zomato://search?q=pizza
        HashMap<String, String> params = new HashMap<>();
        params.put("q", "pizza");
        Intent intent = SearchV14Activity.Launcher.createIntentFromMap(RuntimeEnvironment.getApplication(), params);
        SearchV14Activity activity = Robolectric.buildActivity(SearchV14Activity.class, intent).setup().get();

        String body = StandInServer.request(RESULTS).getBody().readUtf8();
        // The first load's JSON body must carry the query and request_type initial.
        assertTrue(body, body.contains("\"q\":\"pizza\"") && body.contains("\"request_type\":\"initial\""));
        // Waits for the no-content message view to exist and be shown.
        assertTrue(StandInServer.await(() -> activity.findViewById(R.id.ncv_message) != null
                && activity.findViewById(R.id.ncv_message).isShown()));
        assertEquals("Something went wrong", ((TextView) activity.findViewById(R.id.ncv_message)).getText().toString());

        activity.findViewById(R.id.ncv_refresh_button).performClick();
        // Worked: the initial request plus the one from refresh make two.
        assertTrue(StandInServer.await(() -> resultRequests() == 2));
    }

    @Test
    public void openedWithoutItsConfigTheScreenClosesQuietly() {
        // A bare intent with no extras, so the screen has no configuration.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchV14Activity.class);
        SearchV14Activity activity = Robolectric.buildActivity(SearchV14Activity.class, intent).setup().get();
        assertTrue(activity.isFinishing());
        // No request went to the results path, so the screen closed without fetching.
        assertEquals(0, resultRequests());
    }
}
