/*
 * Builds a feed row for one review, either from a news feed story or directly from a Review, with
 * a header showing the restaurant and the writer. The row's id is the review id as a string. The
 * view type and the feed type label go through overridable methods, as in the other feed rows:
 * here the view type is 0 and no label is set.
 */
package com.application.zomato.user.profile.model;

import com.zomato.restaurantkit.newRestaurant.data.feed.FeedObject;
import com.zomato.restaurantkit.newRestaurant.data.feed.NewsFeed;
import com.zomato.restaurantkit.newRestaurant.models.FeedHeaderItemRvData;
import com.zomato.ui.android.snippets.feed.FeedHeaderSnippet;
import com.zomato.ui.android.snippets.feed.FeedType;
import com.zomato.ui.android.snippets.feed.FeedTypeView;
import com.zomato.zdatakit.restaurantModals.Review;

/**
 * A feed entry for one review, under a header with the review's restaurant and writer. Built from
 * a news feed story (the first object carrying a review) or straight from a review.
 */
public class FeedReviewItemRvData extends FeedHeaderItemRvData {

    /**
     * Stays null when the story is null or no object carries a review.
     */
    public Review review;
    public String groupId;
    private final FeedHeaderSnippet.Type headerType;

    public FeedReviewItemRvData(NewsFeed newsFeed, FeedHeaderSnippet.Type type) {
        super(newsFeed == null ? null : newsFeed.getRestaurant(), newsFeed == null ? null : newsFeed.getUser(), type);
        this.headerType = type;
        if (newsFeed != null) {
            groupId = newsFeed.getGroupId();
            if (newsFeed.getObjects() != null) {
                // Only the first object with a review is used; the break ignores any later ones.
                for (FeedObject object : newsFeed.getObjects()) {
                    if (object != null && object.getReview() != null) {
                        review = object.getReview();
                        break;
                    }
                }
            }
        }
        setFeedTypeLabel();
    }

    public FeedReviewItemRvData(Review review, FeedHeaderSnippet.Type type) {
        // The header takes the review's own restaurant and user; groupId stays null on this path.
        super(review == null ? null : review.getRestaurant(), review == null ? null : review.getUser(), type);
        this.headerType = type;
        this.review = review;
        setFeedTypeLabel();
    }

    private void setFeedTypeLabel() {
        // Not reached unless a subclass's shouldShowFeedType returns true.
        if (feedHeaderSnippetData != null && shouldShowFeedType()) {
            feedHeaderSnippetData.feedType = new FeedTypeView.FeedTypeData(getFeedType());
        }
    }

    public FeedType getFeedType() {
        return FeedType.REVIEW;
    }

    public boolean shouldShowFeedType() {
        return false;
    }

    public int resolveAndGetViewType(FeedType feedType, FeedHeaderSnippet.Type headerType) {
        // Always 0, whatever the arguments.
        return 0;
    }

    @Override
    public int getType() {
        return resolveAndGetViewType(getFeedType(), headerType);
    }

    @Override
    public String getId() {
        // A review id of 123 becomes "123"; with no review the id is null.
        return review == null ? null : String.valueOf(review.getReviewId());
    }

    @Override
    public String getShareMessage() {
        return null;
    }
}
