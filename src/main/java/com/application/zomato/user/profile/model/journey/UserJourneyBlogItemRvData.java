/*
 * Blog entry in the user journey, built from a news feed or a review through the journey review
 * item, reporting the REVIEW feed type.
 */
package com.application.zomato.user.profile.model.journey;

import com.zomato.restaurantkit.newRestaurant.data.feed.NewsFeed;
import com.zomato.ui.android.snippets.feed.FeedHeaderSnippet;
import com.zomato.ui.android.snippets.feed.FeedType;
import com.zomato.zdatakit.restaurantModals.Review;

public class UserJourneyBlogItemRvData extends UserJourneyReviewItemRvData {

    public UserJourneyBlogItemRvData(NewsFeed newsFeed) {
        super(newsFeed);
    }

    public UserJourneyBlogItemRvData(Review review) {
        super(review);
    }

    @Override
    public FeedType getFeedType() {
        return FeedType.REVIEW;
    }

    @Override
    public int resolveAndGetViewType(FeedType feedType, FeedHeaderSnippet.Type headerType) {
        // Fixed at 4 whatever the arguments, which FeedRecyclerAdapter maps to the blog layout and
        // its view holder.
        return 4;
    }

    @Override
    public boolean shouldShowFeedType() {
        return true;
    }
}
