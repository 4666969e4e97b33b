/*
 * Wraps a ZEvent as a feed row of type 122 under the restaurant/user header built by
 * FeedHeaderItemRvData. Its id is the event's id as a string, and its share message is the event's
 * share url; both are null when zEvent is null. truncateText starts true and stays so until
 * setTruncateText changes it.
 */
package com.zomato.restaurantkit.newRestaurant.models;

import com.zomato.ui.android.snippets.feed.FeedHeaderSnippet;
import com.zomato.zdatakit.restaurantModals.RestaurantCompact;
import com.zomato.zdatakit.restaurantModals.ZEvent;
import com.zomato.zdatakit.userModals.UserCompact;

/**
 * An event posted by the restaurant; view type 122. Its text is truncated in the feed unless
 * turned off.
 */
public class FeedMerchantEventData extends FeedHeaderItemRvData {

    public static final int TYPE = 122;

    public ZEvent zEvent;
    private boolean truncateText = true;

    public FeedMerchantEventData(RestaurantCompact restaurant, UserCompact user, FeedHeaderSnippet.Type type, ZEvent zEvent) {
        super(restaurant, user, type);
        this.zEvent = zEvent;
    }

    public boolean isTruncateText() {
        return truncateText;
    }

    public void setTruncateText(boolean truncateText) {
        this.truncateText = truncateText;
    }

    @Override
    public int getType() {
        return TYPE;
    }

    @Override
    public String getId() {
        // String.valueOf converts the event id, so an id of 42 becomes "42".
        return zEvent == null ? null : String.valueOf(zEvent.getId());
    }

    @Override
    public String getShareMessage() {
        // A null or empty url here makes the base class's showShareButton return false.
        return zEvent == null ? null : zEvent.getShareUrl();
    }
}
