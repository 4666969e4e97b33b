/*
 * Feed special menu item built from a restaurant and a special menu. It passes null as the second
 * base argument and uses the NONE header snippet type.
 */
package com.zomato.restaurantkit.newRestaurant.v14respage.models;

import com.zomato.restaurantkit.newRestaurant.models.FeedSpecialMenuData;
import com.zomato.ui.android.snippets.feed.FeedHeaderSnippet;
import com.zomato.zdatakit.restaurantModals.RestaurantCompact;
import com.zomato.zdatakit.restaurantModals.ZSpecialMenu;

public class MerchantPostMenu extends FeedSpecialMenuData {
    public MerchantPostMenu(RestaurantCompact restaurantCompact, ZSpecialMenu zSpecialMenu) {
        super(restaurantCompact, null, FeedHeaderSnippet.Type.NONE, zSpecialMenu);
    }
}
