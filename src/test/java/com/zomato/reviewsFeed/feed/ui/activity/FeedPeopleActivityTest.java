/*
 * Robolectric test that opens the people list screen with a typed extra, lets it load a canned
 * likes page from StandInServer, and checks that both returned people and one subtitle reach the
 * view tree and that the likes endpoint was requested.
 */
package com.zomato.reviewsFeed.feed.ui.activity;

import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.view.View;

import com.application.zomato.app.ShownText;
import com.application.zomato.app.StandInServer;
import com.zomato.reviewsFeed.feed.ui.fragment.FeedPeopleFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FeedPeopleActivityTest {

    @Test
    public void peopleWhoLikedAPostList() {
        // Two rows of the same snippet type are queued so the test can tell that every result is
        // rendered, not just the first.
        StandInServer.answer("/feedpost/like/get_all", """
                {"status":"0","has_more":false,"results":[
                  {"layout_config":{"snippet_type":"feed_snippet_type_3"},
                   "feed_snippet_type_3":{"title":{"text":"Meera Rao"},"subtitle":{"text":"12 reviews"}}},
                  {"layout_config":{"snippet_type":"feed_snippet_type_3"},
                   "feed_snippet_type_3":{"title":{"text":"Kabir Shah"},"subtitle":{"text":"3 reviews"}}}]}""");
        // As ReviewListingCommunicator opens a post's likes (type 3, the post id).
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FeedPeopleActivity.class)
                .putExtra("extra_type_data", new FeedPeopleFragment.TypeData(3, "55"));
        FeedPeopleActivity activity = Robolectric.buildActivity(FeedPeopleActivity.class, intent).setup().get();
        View root = activity.getWindow().getDecorView();

        // The load is asynchronous, so the first text is awaited; the other texts come from the
        // same response, so a plain find is enough once it appears. The message lists every shown
        // text to help diagnose a blank screen.
        assertNotNull(StandInServer.texts(root).toString(), ShownText.await(root, "Meera Rao"));
        assertNotNull(ShownText.find(root, "Kabir Shah"));
        assertNotNull(ShownText.find(root, "12 reviews"));
        assertNotNull(StandInServer.request("/feedpost/like/get_all"));
    }
}
