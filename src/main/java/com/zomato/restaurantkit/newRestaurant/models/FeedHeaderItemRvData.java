/*
 * Base for feed rows that show a header above their content. The constructor turns a
 * RestaurantCompact into a RestaurantSnippetData, using the locality as the address and the thumb
 * image as the logo. It turns a UserCompact into a UserSnippetData, then bundles both with the
 * header type into one FeedHeaderSnippet.Data. The subclasses here supply getType, getId and
 * getShareMessage. showShareButton reads getShareMessage, so a subclass that returns null or ""
 * gets false.
 */
package com.zomato.restaurantkit.newRestaurant.models;

import android.text.TextUtils;

import com.zomato.ui.android.nitro.snippets.restaurant.data.RestaurantSnippetData;
import com.zomato.ui.android.nitro.snippets.user.data.UserSnippetData;
import com.zomato.ui.android.snippets.feed.FeedHeaderSnippet;
import com.zomato.zdatakit.restaurantModals.RestaurantCompact;
import com.zomato.zdatakit.userModals.UserCompact;

import java.io.Serializable;

/**
 * A feed item shown under a header with its restaurant and, when there is one, its user. The
 * header type decides which of the two the header shows.
 */
public abstract class FeedHeaderItemRvData implements FeedRecyclerViewData, ShareableItem, Serializable {

    public FeedHeaderSnippet.Data feedHeaderSnippetData;
    /**
     * Starts true, while bottomSeperatorType starts at 0; both keep those values until their
     * setters run.
     */
    protected boolean showBottomSeparator = true;
    protected int bottomSeperatorType;

    public FeedHeaderItemRvData(RestaurantCompact restaurant, UserCompact user, FeedHeaderSnippet.Type type) {
        // Left null when restaurant is null, so the header data then carries no restaurant part.
        RestaurantSnippetData restaurantData = null;
        if (restaurant != null) {
            restaurantData = new RestaurantSnippetData();
            restaurantData.setResId(restaurant.getId());
            restaurantData.setRestaurantName(restaurant.getName());
            restaurantData.setRestaurantAddress(restaurant.getLocalityVerbose());
            restaurantData.setRestaurantLogoUrl(restaurant.getThumbimage());
        }
        UserSnippetData userData = user != null ? new UserSnippetData(user) : null;
        // The second argument to FeedHeaderSnippet.Data is always null here.
        feedHeaderSnippetData = new FeedHeaderSnippet.Data(type, null, restaurantData, userData);
    }

    public RestaurantSnippetData getRestaurantSnippetData() {
        // feedHeaderSnippetData is public and can be reassigned to null from outside, so the null
        // check guards that case.
        return feedHeaderSnippetData == null ? null : feedHeaderSnippetData.restaurantData;
    }

    public boolean isShowBottomSeparator() {
        return showBottomSeparator;
    }

    public void setShowBottomSeparator(boolean showBottomSeparator) {
        this.showBottomSeparator = showBottomSeparator;
    }

    public int getBottomSeperatorType() {
        return bottomSeperatorType;
    }

    public void setBottomSeperatorType(int bottomSeperatorType) {
        this.bottomSeperatorType = bottomSeperatorType;
    }

    /**
     * The share button shows only for an item that has something to share.
     */
    public boolean showShareButton() {
        // TextUtils.isEmpty is true for both null and "". For example, a share message of null or
        // "" gives false, while any non-empty url gives true.
        return !TextUtils.isEmpty(getShareMessage());
    }
}
