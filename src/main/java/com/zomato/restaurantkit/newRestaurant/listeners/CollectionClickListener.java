package com.zomato.restaurantkit.newRestaurant.listeners;

import com.zomato.restaurantkit.newRestaurant.models.CollectionData;

/**
 * Told when a collection card is tapped.
 */
public interface CollectionClickListener {
    void onCollectionClick(CollectionData collectionData);
}
