/*
 * Recycler list item data for a restaurant entry, built either by copying a wishlist item into a
 * new Restaurant or by wrapping an existing RestaurantCompact. It reports view type 1 and takes
 * part in impression tracking: shouldTrack stays true until trackImpression runs on an item that
 * has a resource id. currentResId is -1 unless the two-argument constructor supplies one, and only
 * then can trackImpression set isTracked.
 */
package com.application.zomato.newRestaurant.models;

import com.zomato.restaurantkit.newRestaurant.models.BaseRestaurantItemRVData;
import com.zomato.restaurantkit.newRestaurant.models.RestaurantItemType;
import com.zomato.restaurantkit.newRestaurant.v14respage.models.CustomUserBeenThereData;
import com.zomato.restaurantkit.newRestaurant.v14respage.models.Restaurant;
import com.zomato.restaurantkit.newRestaurant.v14respage.models.WishListItemV2;
import com.zomato.ui.atomiclib.utils.rv.data.ImpressionTrackable;
import com.zomato.zdatakit.restaurantModals.RestaurantCompact;

public class RestaurantItemRVData extends BaseRestaurantItemRVData implements CustomUserBeenThereData, ImpressionTrackable {
    /**
     * -1 means no id; only the (RestaurantCompact, int) constructor replaces it.
     */
    private int currentResId;
    /**
     * Once true it stays true for this instance, because nothing resets it.
     */
    private boolean isTracked;

    /**
     * Always yields a TYPE_WISHLIST item with currentResId -1, so impressions never mark it
     * tracked.
     */
    public RestaurantItemRVData(WishListItemV2 wishListItemV2) {
        this.isTracked = false;
        this.currentResId = -1;
        this.restaurant = new Restaurant();
        this.restaurant.setName(wishListItemV2.getName());
        this.restaurant.setCuisines(wishListItemV2.get_cuisines());
        this.restaurant.setId(wishListItemV2.get_id());
        this.restaurant.setLocation(wishListItemV2.getLocation());
        this.restaurant.setUserRating(wishListItemV2.getUserRating());
        this.restaurant.setThumbimage(wishListItemV2.getThumb());
        this.restaurant.setUserNote(wishListItemV2.getUserNote());
        this.restaurant.setRightIconData(wishListItemV2.getRightIconData());
        this.restaurant.setTagsList(wishListItemV2.getTagList());
        this.restaurant.setActions(wishListItemV2.getActions());
        // The rating snippets are kept on this item, not on the Restaurant.
        this.ratingSnippetItemDataList = wishListItemV2.getRatingSnippetItemData();
        this.restaurantItemType = RestaurantItemType.TYPE_WISHLIST;
        setClickAction(wishListItemV2.getClickAction());
    }

    @Override
    public int getType() {
        // The same view type for every instance, whatever restaurantItemType holds.
        return 1;
    }

    @Override // com.zomato.ui.atomiclib.utils.rv.data.ImpressionTrackable
    public boolean shouldTrack() {
        return !this.isTracked;
    }

    @Override // com.zomato.ui.atomiclib.utils.rv.data.ImpressionTrackable
    public void trackImpression(int i) {
        if (this.currentResId != -1) {
            this.isTracked = true;
            return;
        }
    }

    /**
     * Also fixed to TYPE_WISHLIST; passing -1 for i behaves as if no id had been given.
     */
    public RestaurantItemRVData(RestaurantCompact restaurantCompact, int i) {
        this.isTracked = false;
        this.currentResId = -1;
        this.restaurant = restaurantCompact;
        this.restaurantItemType = RestaurantItemType.TYPE_WISHLIST;
        this.currentResId = i;
    }

    /**
     * The caller chooses the item type and separator, and currentResId stays -1, so impressions
     * never mark this item tracked.
     */
    public RestaurantItemRVData(RestaurantCompact restaurantCompact, RestaurantItemType restaurantItemType, boolean z) {
        this.isTracked = false;
        this.currentResId = -1;
        this.restaurant = restaurantCompact;
        this.restaurantItemType = restaurantItemType;
        this.showSeparator = z;
    }
}
