/*
 * Journey rating item that passes its feed and the rating value to the base rating item with the
 * restaurant-only header and always asks for its feed type to be shown.
 */
package com.application.zomato.user.profile.model.journey;

import com.application.zomato.user.profile.model.FeedRatingItemRvData;
import com.zomato.restaurantkit.newRestaurant.data.feed.NewsFeed;
import com.zomato.ui.android.snippets.feed.FeedHeaderSnippet;

public class UserJourneyRatingRvData extends FeedRatingItemRvData {

    public UserJourneyRatingRvData(NewsFeed feed, int rating) {
        super(feed, rating, FeedHeaderSnippet.Type.RESTAURANT_ONLY);
    }

    @Override
    public boolean shouldShowFeedType() {
        return true;
    }
}
