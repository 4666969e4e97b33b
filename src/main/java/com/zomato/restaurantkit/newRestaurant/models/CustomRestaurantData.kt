package com.zomato.restaurantkit.newRestaurant.models

import com.zomato.ui.atomiclib.utils.rv.mvvm.RecyclerViewItem

/**
 * A row of a restaurant list; getType picks the row's view.
 */
interface CustomRestaurantData : RecyclerViewItem
