/*
 * Turns a news feed story plus a separately passed rating into a feed row with a restaurant and
 * user header. The whole story is kept and supplies the row's id. As in the photo row, the view
 * type and the feed type label go through overridable methods: here the view type is 2 and no
 * label is set.
 */
package com.application.zomato.user.profile.model;

import com.zomato.restaurantkit.newRestaurant.data.feed.NewsFeed;
import com.zomato.restaurantkit.newRestaurant.models.FeedHeaderItemRvData;
import com.zomato.ui.android.snippets.feed.FeedHeaderSnippet;
import com.zomato.ui.android.snippets.feed.FeedType;
import com.zomato.ui.android.snippets.feed.FeedTypeView;

/**
 * A feed entry for a rating given to a restaurant (or a "been here" mark), under a header with
 * the restaurant and the user.
 */
public class FeedRatingItemRvData extends FeedHeaderItemRvData {

    public int rating;
    public String groupId;
    /**
     * Kept whole; getId reads its id, and the field is null when the story was null.
     */
    public NewsFeed newsFeed;
    private final FeedHeaderSnippet.Type headerType;

    public FeedRatingItemRvData(NewsFeed newsFeed, int rating, FeedHeaderSnippet.Type type) {
        super(newsFeed == null ? null : newsFeed.getRestaurant(), newsFeed == null ? null : newsFeed.getUser(), type);
        this.headerType = type;
        this.newsFeed = newsFeed;
        // The rating comes from the caller, not from the story.
        this.rating = rating;
        this.groupId = newsFeed == null ? null : newsFeed.getGroupId();
        // Skipped unless a subclass's shouldShowFeedType returns true.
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
        // Always 2, whatever the arguments.
        return 2;
    }

    @Override
    public int getType() {
        return resolveAndGetViewType(getFeedType(), headerType);
    }

    @Override
    public String getId() {
        return newsFeed == null ? null : newsFeed.getId();
    }

    @Override
    public String getShareMessage() {
        return null;
    }
}
