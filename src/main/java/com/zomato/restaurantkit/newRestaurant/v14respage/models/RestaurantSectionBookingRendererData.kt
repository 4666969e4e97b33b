/*
 * Wraps one booking item, which may be null, so that a universal recycler list can hold it as a
 * row.
 */
package com.zomato.restaurantkit.newRestaurant.v14respage.models

import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

class RestaurantSectionBookingRendererData(
    val restaurantSectionBookingItem: RestaurantSectionBookingItemData?
) : UniversalRvData
