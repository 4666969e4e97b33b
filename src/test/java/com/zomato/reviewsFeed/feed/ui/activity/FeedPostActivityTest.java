/*
 * Robolectric tests for two post screens that share one canned two-snippet response. The feed post
 * screen is opened by a post_id extra and answered on /post/info, and the review detail screen is
 * opened by the same extra and answered on a wildcard review path. A @Before step stores a
 * signed-in uid and access token in preferences ahead of each test. The first test also climbs
 * from the restaurant's title to the nearest clickable ancestor and checks that the click starts
 * an activity whose data is the snippet's deeplink URL.
 */
package com.zomato.reviewsFeed.feed.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.application.zomato.app.ShownText;
import com.application.zomato.app.StandInServer;
import com.zomato.reviewsFeed.reviewv2.views.ReviewDetailActivity;

import com.zomato.commons.helpers.BasePreferencesManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp") // tall enough to show the whole post
public class FeedPostActivityTest {

    /**
     * An author row, then a restaurant row whose deeplink click_action URL the first test expects
     * as the started intent's data.
     */
    private static final String POST = """
            {"status":"0","has_more":false,"results":[
              {"layout_config":{"snippet_type":"feed_snippet_type_3"},
               "feed_snippet_type_3":{"title":{"text":"Meera Rao"},"subtitle":{"text":"12 reviews"}}},
              {"layout_config":{"snippet_type":"feed_snippet_type_4"},
               "feed_snippet_type_4":{"title":{"text":"Asha's Kitchen"},"subtitle":{"text":"Indiranagar"},
                 "click_action":{"type":"deeplink","deeplink":{"url":"zomato://restaurant/77"}}}}]}""";

    /**
     * Builds the given activity with only a post_id extra and runs it through setup. It returns
     * the decor view so callers can search the whole window for texts.
     */
    private static View open(Class<? extends Activity> screen, String postId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("post_id", postId);
        return Robolectric.buildActivity(screen, intent).setup().get().getWindow().getDecorView();
    }

    /** Signed in as login leaves the user (uid and access token). */
    @Before
    public void signIn() {
        // Both values are written before any activity is built, because @Before runs ahead of each
        // test method.
        BasePreferencesManager.putInt(42, "uid");
        BasePreferencesManager.putString("access_token", "tok-42");
    }

    @Test
    public void postShowsItsAuthorAndRestaurantWhoseRowOpensTheRestaurant() {
        StandInServer.answer("/post/info", POST);
        // As FeedPostActivity.createIntent builds it from a feed post (only "post_id").
        View root = open(FeedPostActivity.class, "55");

        assertNotNull(StandInServer.texts(root).toString(), ShownText.await(root, "Meera Rao"));
        assertNotNull(StandInServer.request("/post/info"));
        View row = ShownText.find(root, "Asha's Kitchen");
        while (row != null && !row.hasOnClickListeners()) row = row.getParent() instanceof View ? (View) row.getParent() : null;
        assertNotNull("no clickable view holds the restaurant's title", row);
        row.performClick();
        // The started intent is recorded on the application's shadow, so it is read from there.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(next.toString(), "zomato://restaurant/77", String.valueOf(next.getData()));
    }

    @Test
    public void reviewDetailShowsTheReview() {
        StandInServer.answer("/reviews.json/get/*", POST);
        // As ReviewDetailActivity.createIntent builds it from the profile's review list.
        View root = open(ReviewDetailActivity.class, "91");

        assertNotNull(StandInServer.texts(root).toString(), ShownText.await(root, "Meera Rao"));
        assertNotNull(ShownText.await(root, "Asha's Kitchen"));
        // The wildcard answer matches any id, so this check shows that the screen put the extra's
        // 91 into the path. The message lists every request made if it does not match.
        assertNotNull(StandInServer.requests().toString(), StandInServer.request("/reviews.json/get/91"));
    }
}
