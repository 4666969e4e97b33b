/*
 * Wraps the address section data as one UniversalRvData list row. The wrapped item can be null.
 */
package com.zomato.restaurantkit.newRestaurant.v14respage.models

import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

class RestaurantAddressCardRendererData(
    val restaurantAddressSectionItemData: RestaurantAddressSectionItemData?
) : UniversalRvData
