package com.zomato.reviewsFeed.review.display.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.application.zomato.app.ShownText;
import com.application.zomato.app.StandInServer;
import com.zomato.restaurantkit.newRestaurant.v14respage.models.SearchableTag;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ReviewsSearchActivityTest {

    @Test
    public void tagsFromTheServerShowAndTheTappedOneGoesBackToTheReviews() {
        StandInServer.answer("/review_tags/search", """
                {"items":[{"tag":{"id":"11","text":"Masala dosa","post_key":"dosa"}},
                          {"tag":{"id":"12","text":"Filter coffee","post_key":"coffee"}}]}""");
        // As ReviewsSearchActivity.start builds it from the reviews screen's search.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ReviewsSearchActivity.class)
                .putExtra("res_id", 77).putExtra("key_selected_tags", new ArrayList<SearchableTag>()).putExtra("source", "orp");
        ReviewsSearchActivity activity = Robolectric.buildActivity(ReviewsSearchActivity.class, intent).setup().get();
        View root = activity.getWindow().getDecorView();

        // A tag chip takes the tap on its whole view, the text's parent.
        ((View) ShownText.await(root, "Masala dosa").getParent()).performClick();
        assertNotNull(ShownText.find(root, "Filter coffee"));
        StandInServer.await(() -> false);
        activity.finish();

        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        List<?> tags = (List<?>) shadowOf(activity).getResultIntent().getSerializableExtra("key_selected_tags");
        assertEquals(1, tags.size());
        assertEquals("dosa", ((SearchableTag) tags.get(0)).getPostKey());
    }
}
