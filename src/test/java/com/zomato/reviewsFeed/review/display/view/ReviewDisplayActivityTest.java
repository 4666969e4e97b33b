/*
 * Robolectric tests for the restaurant reviews screen, opened for restaurant 77 through the same
 * intent builder the app uses. One test answers with two review snippets and checks that they and
 * the Reviews heading show and that the id reached the request path. It then taps the search bar's
 * text field and checks that the started intent targets ReviewsSearchActivity with res_id 77. The
 * other test answers with a 500, checks that the no-content view shows a laid-out retry button,
 * swaps in the good answer and taps retry until the reviews appear.
 */
package com.zomato.reviewsFeed.review.display.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.application.zomato.R;
import com.application.zomato.app.ShownText;
import com.application.zomato.app.StandInServer;
import com.application.zomato.newRestaurant.ResReviewsIntentKt;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp") // the search bar and pills above the list take a small screen's height
public class ReviewDisplayActivityTest {

    /**
     * Each review snippet is wrapped in a page_sections entry of type TAB_DATA holding the usual
     * layout_config and typed snippet data.
     */
    private static final String REVIEWS = """
            {"status":"success","has_more":false,"restaurant_info":{"id":77,"name":"Asha's Kitchen"},
             "page_sections":[
              {"type":"TAB_DATA","data":{"layout_config":{"snippet_type":"feed_snippet_type_3"},
               "feed_snippet_type_3":{"title":{"text":"Meera Rao"},"subtitle":{"text":"12 reviews"}}}},
              {"type":"TAB_DATA","data":{"layout_config":{"snippet_type":"feed_snippet_type_3"},
               "feed_snippet_type_3":{"title":{"text":"Ravi K"},"subtitle":{"text":"3 reviews"}}}}]}""";

    @Test
    public void reviewsShowAndTheSearchBarOpensReviewSearchForTheRestaurant() {
        StandInServer.answer("/restaurant_reviews/*", REVIEWS);
        // As ShortlinkRouter opens a restaurant's reviews link.
        Intent intent = ResReviewsIntentKt.getResReviewsIntent(77, RuntimeEnvironment.getApplication(), null);
        ReviewDisplayActivity activity = Robolectric.buildActivity(ReviewDisplayActivity.class, intent).setup().get();
        View root = activity.getWindow().getDecorView();

        assertNotNull(StandInServer.texts(root).toString(), ShownText.await(root, "Meera Rao"));
        assertNotNull(ShownText.find(root, "Ravi K"));
        // "Reviews" is not in the answer, so this text comes from the screen itself.
        assertNotNull(ShownText.find(root, "Reviews"));
        assertNotNull(StandInServer.request("/restaurant_reviews/77"));

        // The click goes to the search bar's inner edittext rather than to the bar. The next
        // started intent is then read from the activity's shadow.
        root.findViewById(R.id.review_display_search_bar).findViewById(R.id.edittext).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ReviewsSearchActivity.class.getName(), next.getComponent().getClassName());
        // A default of 0 makes a missing extra fail as a mismatch rather than as a crash.
        assertEquals(77, next.getIntExtra("res_id", 0));
    }

    @Test
    public void aFailedLoadShowsTheErrorAndTryAgainLoadsTheReviews() {
        StandInServer.answer("/restaurant_reviews/*", 500, "{}");
        Intent intent = ResReviewsIntentKt.getResReviewsIntent(77, RuntimeEnvironment.getApplication(), null);
        View root = Robolectric.buildActivity(ReviewDisplayActivity.class, intent).setup().get().getWindow().getDecorView();

        // The search is confined to the no-content view so that it cannot match a "Try again" text
        // elsewhere on the screen.
        TextView retry = ShownText.await(root.findViewById(R.id.no_content_view), "Try again");
        assertNotNull(StandInServer.texts(root).toString(), retry);
        // A positive height shows that the button was laid out, not just present in the tree.
        assertTrue(retry.getHeight() > 0);
        assertNotNull(ShownText.find(root, "Something went wrong"));

        // The answer is replaced before the tap so the retry request gets the successful reviews
        // page.
        StandInServer.answer("/restaurant_reviews/*", REVIEWS);
        retry.performClick();
        assertNotNull(StandInServer.texts(root).toString(), ShownText.await(root, "Meera Rao"));
    }
}
