package com.zomato.restaurantkit.newRestaurant.models;

/**
 * A feed item that can be shared; the message is what goes into the share sheet.
 */
public interface ShareableItem {
    String getShareMessage();
}
