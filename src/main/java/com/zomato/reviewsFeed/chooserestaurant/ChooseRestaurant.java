/*
 * Row data for a restaurant-choice list: the restaurant, its snippet view model and a title. It
 * always reports view type 1, the restaurant row type in ChooseRestaurantAdapter.
 */
package com.zomato.reviewsFeed.chooserestaurant;

import com.zomato.android.zcommons.recyclerview.RecyclerItemData;
import com.zomato.restaurantkit.newRestaurant.v14respage.models.Restaurant;
import com.zomato.ui.android.nitro.snippets.restaurant.data.RestaurantSnippetViewModel;

public class ChooseRestaurant implements RecyclerItemData {

    public RestaurantSnippetViewModel restaurantViewModel;
    public String title;
    public Restaurant restaurant;

    @Override
    public final int getType() {
        return 1;
    }
}
