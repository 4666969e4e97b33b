/*
 * Launches ReviewActivity with a review-flow ResInitModel for restaurant 77 and a StandInServer
 * answer for the restaurant_reviews path. It checks that both feed snippets show, that no error
 * text appears, and that the request reached /restaurant_reviews/77. A click on the search bar's
 * edit text must then start ReviewsSearchActivity carrying the same restaurant id.
 */
package com.zomato.reviewsFeed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.application.zomato.R;
import com.application.zomato.app.ShownText;
import com.application.zomato.app.StandInServer;
import com.zomato.restaurantkit.newRestaurant.v14respage.utils.ResInitModel;
import com.zomato.reviewsFeed.review.display.view.ReviewsSearchActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp") // the search bar and pills above the list take a small screen's height
public class ReviewActivityTest {

    /**
     * Each TAB_DATA section wraps one feed snippet, and each snippet's title is expected to become
     * a shown text.
     */
    private static final String REVIEWS = """
            {"status":"success","has_more":false,"restaurant_info":{"id":77,"name":"Asha's Kitchen"},
             "page_sections":[
              {"type":"TAB_DATA","data":{"layout_config":{"snippet_type":"feed_snippet_type_3"},
               "feed_snippet_type_3":{"title":{"text":"Meera Rao"},"subtitle":{"text":"12 reviews"}}}},
              {"type":"TAB_DATA","data":{"layout_config":{"snippet_type":"feed_snippet_type_3"},
               "feed_snippet_type_3":{"title":{"text":"Ravi K"},"subtitle":{"text":"3 reviews"}}}}]}""";

    /** Nothing in the app opens it: started with the restaurant init model it reads, it hosts the restaurant's reviews tab. */
    @Test
    public void theReviewsTabShowsTheReviewsAndItsSearchBarOpensReviewSearch() {
        StandInServer.answer("/restaurant_reviews/*", REVIEWS);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ReviewActivity.class)
                .putExtra("res_menu_init_model", new ResInitModel(77, ResInitModel.Flow.REVIEW, ""));
        ReviewActivity activity = Robolectric.buildActivity(ReviewActivity.class, intent).setup().get();
        View root = activity.getWindow().getDecorView();

        // The test waits for the second entry to appear, and the first entry is then looked up
        // once, without waiting.
        assertNotNull(StandInServer.texts(root).toString(), ShownText.await(root, "Ravi K"));
        assertNotNull(ShownText.find(root, "Meera Rao"));
        assertNull(ShownText.find(root, "Something went wrong"));
        // request returns the recorded request for that exact path, and the id in it comes from
        // the init model.
        assertTrue(StandInServer.request("/restaurant_reviews/77") != null);

        // The click is sent to the edit text inside the search bar, not to the bar itself.
        root.findViewById(R.id.review_display_search_bar).findViewById(R.id.edittext).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ReviewsSearchActivity.class.getName(), next.getComponent().getClassName());
        // The default of 0 makes a missing res_id extra fail the check.
        assertEquals(77, next.getIntExtra("res_id", 0));
    }
}
