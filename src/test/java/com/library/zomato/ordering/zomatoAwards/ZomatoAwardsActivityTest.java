/*
 * Drives the awards activity under Robolectric, with StandInServer scripting each response. The
 * first home load gets no answer, so the retry view appears. A scripted home response is then
 * loaded by tapping retry, and a category row is tapped to fetch its nominees. Finally a refresh
 * is run through the fragment's view model. Each StandInServer.answer is registered before the tap
 * or fetch that requests its path, and count reads StandInServer.requests() to tell how often a
 * path was hit.
 */
package com.library.zomato.ordering.zomatoAwards;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.application.zomato.app.ShownText;
import com.application.zomato.app.StandInServer;
import com.library.zomato.ordering.zomatoAwards.ZomatoAwardsFragment.Companion.EntryPoint;
import com.library.zomato.ordering.zomatoAwards.ZomatoAwardsFragment.Companion.RequestType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The awards page, started with the KEY_CONFIG extra its own onCreate reads (nothing in the tree opens it). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1600dp")
public class ZomatoAwardsActivityTest {

    /**
     * The nominees call must turn the click action's JSON post_body into form fields, and the
     * refresh must bring back the rows without the nominees that were open before it.
     */
    @Test
    public void afterAFailedLoadTheAwardsShowAndACategoryOpensItsNomineesAlsoAfterARefresh() {
        // Nothing answered first: the page shows the code's retry view, and its retry loads again.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ZomatoAwardsActivity.class)
                .putExtra("KEY_CONFIG", new ZomatoAwardsFragment.InitModel(EntryPoint.TYPE_DEEPLINK, null, null, null));
        // setup() carries the activity through create, start and resume, so the first home load is
        // already under way here, before any answer is registered.
        ZomatoAwardsActivity activity = Robolectric.buildActivity(ZomatoAwardsActivity.class, intent).setup().get();
        View root = activity.getWindow().getDecorView();
        // No answer is registered yet, so the page has to reach its retry view.
        assertNotNull(ShownText.await(root, "Try again"));

        StandInServer.answer("/awards/home", """
                {"status": "success", "response": {"results": [
                 {"layout_config": {"snippet_type": "section_header_type_1"}, "section_header_type_1": {"title": {"text": "Vote for your favourites"}}},
                 {"id": "1", "layout_config": {"snippet_type": "accordion_snippet_type_6"}, "accordion_snippet_type_6": {
                   "title": {"text": "Best biryani"}, "subtitle": {"text": "12 nominees"},
                   "click_action": {"type": "api_call_on_tap", "api_call_on_tap": {"post_body": "{\\"award_id\\": \\"1\\", \\"event_id\\": \\"7\\"}"}}}},
                 {"id": "2", "layout_config": {"snippet_type": "accordion_snippet_type_6"}, "accordion_snippet_type_6": {
                   "title": {"text": "Best dessert"}, "subtitle": {"text": "8 nominees"}}}]}}""");
        // The home answer is registered just above, so the load this tap starts finds it.
        ShownText.find(root, "Try again").performClick();
        // The test waits on the last row of the response, then checks the other texts directly.
        assertNotNull(ShownText.await(root, "Best dessert"));
        for (String text : new String[]{"Vote for your favourites", "Best biryani", "12 nominees", "8 nominees"}) {
            assertNotNull(text, ShownText.find(root, text));
        }

        StandInServer.answer("/awards/nominees", """
                {"status": "success", "response": {"results": [
                 {"layout_config": {"snippet_type": "image_text_snippet_type_37"}, "image_text_snippet_type_37": {"id": "1",
                   "items": [{"title": {"text": "Paradise"}, "subtitle": {"text": "Hyderabad"}},
                             {"title": {"text": "Bawarchi"}, "subtitle": {"text": "RTC X Roads"}}]}}]}}""");
        // Only an ancestor of the title text holds the row's click listener, so the loop climbs
        // parents until it reaches one.
        View row = ShownText.find(root, "Best biryani");
        while (!row.hasOnClickListeners()) row = (View) row.getParent();
        row.performClick();
        assertNotNull(ShownText.await(root, "Bawarchi"));
        assertNotNull(ShownText.find(root, "Paradise"));
        // Example: a post_body of {"award_id": "1", "event_id": "7"} must arrive as
        // award_id=1&event_id=7.
        assertEquals("award_id=1&event_id=7", StandInServer.request("/awards/nominees").getBody().readUtf8());

        // Refreshed as the swipe does: the page is cleared and loaded again, and the same category opens its nominees again.
        ZomatoAwardsFragment page = (ZomatoAwardsFragment) activity.getSupportFragmentManager().findFragmentByTag("ZomatoAwardsFragment");
        // The count is taken before the refresh, so the await can demand exactly one more home
        // request.
        long loads = count("/awards/home");
        // The steps run in the order a swipe refresh uses: mark the request as a refresh, clear
        // the content, then fetch.
        page.getViewModel().setRequestType(RequestType.TYPE_REFRESH);
        page.resetContent();
        page.getViewModel().fetchAwards();
        // All three must hold together: one more home load, the earlier nominees gone and the
        // categories shown again.
        assertTrue(StandInServer.await(() -> count("/awards/home") == loads + 1
                && ShownText.find(root, "Paradise") == null && ShownText.find(root, "Best dessert") != null));
        row = ShownText.find(root, "Best biryani");
        while (!row.hasOnClickListeners()) row = (View) row.getParent();
        row.performClick();
        assertNotNull(ShownText.await(root, "Paradise"));
        // Two nominee requests, one for each tap on the category.
        assertEquals(2, count("/awards/nominees"));
    }

    /**
     * Counts recorded requests whose encoded path equals path exactly; a query string is not part
     * of encodedPath, so requests that carry one still count.
     */
    private static long count(String path) {
        return StandInServer.requests().stream().filter(r -> r.getRequestUrl().encodedPath().equals(path)).count();
    }
}
