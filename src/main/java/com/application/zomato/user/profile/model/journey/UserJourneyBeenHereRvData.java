/*
 * Feed rating item for the user journey that uses the restaurant-only header, reports its feed
 * type as BEEN_HERE and always asks for that feed type to be shown.
 */
package com.application.zomato.user.profile.model.journey;

import com.application.zomato.user.profile.model.FeedRatingItemRvData;
import com.zomato.restaurantkit.newRestaurant.data.feed.NewsFeed;
import com.zomato.ui.android.snippets.feed.FeedHeaderSnippet;
import com.zomato.ui.android.snippets.feed.FeedType;

public class UserJourneyBeenHereRvData extends FeedRatingItemRvData {

    public UserJourneyBeenHereRvData(NewsFeed newsFeed, int position) {
        super(newsFeed, position, FeedHeaderSnippet.Type.RESTAURANT_ONLY);
    }

    @Override
    public FeedType getFeedType() {
        return FeedType.BEEN_HERE;
    }

    @Override
    public boolean shouldShowFeedType() {
        return true;
    }
}
