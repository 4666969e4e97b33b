package com.zomato.restaurantkit.newRestaurant.models

import java.io.Serializable

/**
 * Base of the rows of the restaurant page that are built on the device.
 */
open class BaseRestaurantData : Serializable
