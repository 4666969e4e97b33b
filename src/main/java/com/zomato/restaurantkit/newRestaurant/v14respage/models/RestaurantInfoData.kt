package com.zomato.restaurantkit.newRestaurant.v14respage.models

import java.io.Serializable

/**
 * Basic info of a restaurant that RestaurantBasicInfoRendererData carries to its row.
 */
class RestaurantInfoData : Serializable
