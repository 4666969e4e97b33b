/*
 * Callbacks for a feed header: an action identified by an int, and a click on the header data.
 */
package com.application.zomato.user.profile.viewModel.interfaces;

import com.zomato.restaurantkit.newRestaurant.models.FeedHeaderItemRvData;

public interface FeedHeaderListener {
    void onHeaderAction(int i);
    void onHeaderClick(FeedHeaderItemRvData feedHeaderItemRvData);
}
