/*
 * Wraps a ZSpecialMenu as a feed row of type 124 under the header built by FeedHeaderItemRvData.
 * Its id is the menu set id and its share message is the menu's share url. Both are null when
 * zSpecialMenu is null, and a null share message makes showShareButton return false.
 */
package com.zomato.restaurantkit.newRestaurant.models;

import com.zomato.ui.android.snippets.feed.FeedHeaderSnippet;
import com.zomato.zdatakit.restaurantModals.RestaurantCompact;
import com.zomato.zdatakit.restaurantModals.ZSpecialMenu;
import com.zomato.zdatakit.userModals.UserCompact;

/**
 * A special menu posted by the restaurant; view type 124.
 */
public class FeedSpecialMenuData extends FeedHeaderItemRvData {

    public static final int TYPE = 124;

    public ZSpecialMenu zSpecialMenu;

    public FeedSpecialMenuData(RestaurantCompact restaurant, UserCompact user, FeedHeaderSnippet.Type type, ZSpecialMenu zSpecialMenu) {
        super(restaurant, user, type);
        this.zSpecialMenu = zSpecialMenu;
    }

    @Override
    public int getType() {
        return TYPE;
    }

    @Override
    public String getId() {
        // The menu set id is returned as given, with no String.valueOf conversion as in the event
        // and promo rows.
        return zSpecialMenu == null ? null : zSpecialMenu.getMenuSetId();
    }

    @Override
    public String getShareMessage() {
        return zSpecialMenu == null ? null : zSpecialMenu.getShareUrl();
    }
}
