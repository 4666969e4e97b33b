/*
 * Turns a news feed story, or a plain photo list, into one photo row of the feed with a restaurant
 * and user header. The photo list is always non-null after construction, and the row's id comes
 * from its first photo. The view type and the header's feed type label go through overridable
 * methods, so a subclass can change the row layout and the label; in this class the view type is 1
 * and no label is set.
 */
package com.application.zomato.user.profile.model;

import com.zomato.restaurantkit.newRestaurant.data.feed.FeedObject;
import com.zomato.restaurantkit.newRestaurant.data.feed.NewsFeed;
import com.zomato.restaurantkit.newRestaurant.models.FeedHeaderItemRvData;
import com.zomato.ui.android.snippets.feed.FeedHeaderSnippet;
import com.zomato.ui.android.snippets.feed.FeedType;
import com.zomato.ui.android.snippets.feed.FeedTypeView;
import com.zomato.zdatakit.restaurantModals.ZPhotoDetails;

import java.util.ArrayList;

/**
 * A feed entry of one or more photos, under a header with the restaurant and the user who added
 * them. Built from a news feed story (its objects' photos) or straight from a list of photos.
 */
public class FeedPhotoItemRvData extends FeedHeaderItemRvData {

    /**
     * Both constructors leave this non-null, possibly empty.
     */
    public ArrayList<ZPhotoDetails> zPhotoDetails;
    public String groupId;
    public long timestamp;
    /**
     * Kept so getType can hand it to resolveAndGetViewType.
     */
    private final FeedHeaderSnippet.Type headerType;

    public FeedPhotoItemRvData(NewsFeed newsFeed, FeedHeaderSnippet.Type type) {
        // A null story gives the header a null restaurant and a null user.
        super(newsFeed == null ? null : newsFeed.getRestaurant(), newsFeed == null ? null : newsFeed.getUser(), type);
        this.headerType = type;
        this.zPhotoDetails = new ArrayList<>();
        if (newsFeed != null) {
            groupId = newsFeed.getGroupId();
            timestamp = newsFeed.getTimestamp();
            // Null objects and objects without a photo are skipped, and the photos keep the
            // story's order.
            if (newsFeed.getObjects() != null) {
                for (FeedObject object : newsFeed.getObjects()) {
                    if (object != null && object.getPhoto() != null) {
                        zPhotoDetails.add(object.getPhoto());
                    }
                }
            }
        }
        // Runs from the constructor, so an override of getFeedType or shouldShowFeedType runs
        // before any subclass fields are assigned.
        setFeedTypeLabel();
    }

    public FeedPhotoItemRvData(ArrayList<ZPhotoDetails> photoDetailsArrayList, FeedHeaderSnippet.Type type) {
        super(null, null, type);
        this.headerType = type;
        // The caller's list is stored as is, not copied, so later changes to it show in this row;
        // a null list becomes an empty one.
        this.zPhotoDetails = photoDetailsArrayList == null ? new ArrayList<ZPhotoDetails>() : photoDetailsArrayList;
        setFeedTypeLabel();
    }

    private void setFeedTypeLabel() {
        // shouldShowFeedType returns false here, so a label is set only by a subclass that returns
        // true.
        if (feedHeaderSnippetData != null && shouldShowFeedType()) {
            feedHeaderSnippetData.feedType = new FeedTypeView.FeedTypeData(getFeedType());
        }
    }

    public FeedType getFeedType() {
        return FeedType.BEEN_HERE;
    }

    public boolean shouldShowFeedType() {
        return false;
    }

    /**
     * Ignores both arguments and always returns 1; getType routes through here so a subclass can
     * choose by feed and header type.
     */
    public int resolveAndGetViewType(FeedType feedType, FeedHeaderSnippet.Type headerType) {
        return 1;
    }

    @Override
    public int getType() {
        return resolveAndGetViewType(getFeedType(), headerType);
    }

    @Override
    public String getId() {
        // Null when there are no photos or the first one is null.
        return zPhotoDetails.isEmpty() || zPhotoDetails.get(0) == null ? null : zPhotoDetails.get(0).getId();
    }

    @Override
    public String getShareMessage() {
        return null;
    }
}
