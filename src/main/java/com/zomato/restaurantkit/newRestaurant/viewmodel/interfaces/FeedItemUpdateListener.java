package com.zomato.restaurantkit.newRestaurant.viewmodel.interfaces;

import com.zomato.restaurantkit.newRestaurant.models.FeedRecyclerViewData;

/**
 * Told when the feed item at a position has changed and must be redrawn.
 */
public interface FeedItemUpdateListener {

    void onItemUpdated(int position, FeedRecyclerViewData updatedData);
}
