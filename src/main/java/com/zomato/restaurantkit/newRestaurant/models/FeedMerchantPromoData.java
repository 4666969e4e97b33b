/*
 * Wraps a ZPromo as a feed row of type 123 under the header built by FeedHeaderItemRvData. getId
 * returns the promo's id as a string, or null when zPromo is null.
 */
package com.zomato.restaurantkit.newRestaurant.models;

import com.zomato.ui.android.snippets.feed.FeedHeaderSnippet;
import com.zomato.zdatakit.restaurantModals.RestaurantCompact;
import com.zomato.zdatakit.restaurantModals.ZPromo;
import com.zomato.zdatakit.userModals.UserCompact;

/**
 * A promo posted by the restaurant; view type 123. A promo carries no share link.
 */
public class FeedMerchantPromoData extends FeedHeaderItemRvData {

    public static final int TYPE = 123;

    public ZPromo zPromo;

    public FeedMerchantPromoData(RestaurantCompact restaurant, UserCompact user, FeedHeaderSnippet.Type type, ZPromo zPromo) {
        super(restaurant, user, type);
        this.zPromo = zPromo;
    }

    @Override
    public int getType() {
        return TYPE;
    }

    @Override
    public String getId() {
        return zPromo == null ? null : String.valueOf(zPromo.getId());
    }

    @Override
    public String getShareMessage() {
        // Always null, so the base class's showShareButton returns false for every promo.
        return null;
    }
}
