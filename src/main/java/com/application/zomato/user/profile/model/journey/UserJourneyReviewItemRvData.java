/*
 * Base for journey review items, blog entries included, that builds a review item from either a
 * news feed or a review, fixes the header to restaurant-only and always asks for its feed type to
 * be shown.
 */
package com.application.zomato.user.profile.model.journey;

import com.application.zomato.user.profile.model.FeedReviewItemRvData;
import com.zomato.restaurantkit.newRestaurant.data.feed.NewsFeed;
import com.zomato.ui.android.snippets.feed.FeedHeaderSnippet;
import com.zomato.zdatakit.restaurantModals.Review;

public class UserJourneyReviewItemRvData extends FeedReviewItemRvData {

    public UserJourneyReviewItemRvData(NewsFeed newsFeed) {
        super(newsFeed, FeedHeaderSnippet.Type.RESTAURANT_ONLY);
    }

    public UserJourneyReviewItemRvData(Review review) {
        super(review, FeedHeaderSnippet.Type.RESTAURANT_ONLY);
    }

    @Override
    public boolean shouldShowFeedType() {
        return true;
    }
}
