package com.zomato.restaurantkit.newRestaurant.v14respage.models

import java.io.Serializable

/**
 * Where the restaurant page asks its host to navigate to.
 */
open class RestaurantNavigationData : Serializable
