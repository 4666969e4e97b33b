/*
 * Wraps restaurant info as one UniversalRvData list row. shouldHideRating stays true unless a
 * caller passes false.
 */
package com.zomato.restaurantkit.newRestaurant.v14respage.models

import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

class RestaurantBasicInfoRendererData(
    var restaurantBasicInfoData: RestaurantInfoData?,
    val shouldHideRating: Boolean = true
) : UniversalRvData
