package com.zomato.reviewsFeed.review.display.view;

import static org.junit.Assert.assertNotNull;

import android.content.Intent;

import com.application.zomato.app.ShownText;
import com.application.zomato.app.StandInServer;
import com.application.zomato.newRestaurant.ResReviewsIntentKt;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ReviewDisplayActivityTest {

    @Test
    public void reviewsScreenOpensUnderItsToolbarAndAsksForTheRestaurantsReviews() {
        // As ShortlinkRouter opens a restaurant's reviews link.
        Intent intent = ResReviewsIntentKt.getResReviewsIntent(77, RuntimeEnvironment.getApplication(), null);
        ReviewDisplayActivity activity = Robolectric.buildActivity(ReviewDisplayActivity.class, intent).setup().get();

        assertNotNull(StandInServer.requests().toString(), StandInServer.request("/restaurant_reviews/77"));
        assertNotNull(ShownText.await(activity.getWindow().getDecorView(), "Reviews"));
    }
}
