/*
 * Feed merchant event item built from a restaurant and an event. It passes null as the second base
 * argument and uses the NONE header snippet type.
 */
package com.zomato.restaurantkit.newRestaurant.v14respage.models;

import com.zomato.restaurantkit.newRestaurant.models.FeedMerchantEventData;
import com.zomato.ui.android.snippets.feed.FeedHeaderSnippet;
import com.zomato.zdatakit.restaurantModals.RestaurantCompact;
import com.zomato.zdatakit.restaurantModals.ZEvent;

public class MerchantPostEvent extends FeedMerchantEventData {
    public MerchantPostEvent(RestaurantCompact restaurantCompact, ZEvent zEvent) {
        super(restaurantCompact, null, FeedHeaderSnippet.Type.NONE, zEvent);
    }
}
