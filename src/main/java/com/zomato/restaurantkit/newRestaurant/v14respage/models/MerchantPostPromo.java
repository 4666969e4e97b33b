/*
 * Feed merchant promo item built from a restaurant and a promo. It passes null as the second base
 * argument and uses the NONE header snippet type.
 */
package com.zomato.restaurantkit.newRestaurant.v14respage.models;

import com.zomato.restaurantkit.newRestaurant.models.FeedMerchantPromoData;
import com.zomato.ui.android.snippets.feed.FeedHeaderSnippet;
import com.zomato.zdatakit.restaurantModals.RestaurantCompact;
import com.zomato.zdatakit.restaurantModals.ZPromo;

public class MerchantPostPromo extends FeedMerchantPromoData {
    public MerchantPostPromo(RestaurantCompact restaurantCompact, ZPromo zPromo) {
        super(restaurantCompact, null, FeedHeaderSnippet.Type.NONE, zPromo);
    }
}
