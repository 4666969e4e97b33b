package com.zomato.restaurantkit.newRestaurant.v14respage.models

import java.io.Serializable

/**
 * Base of the extra action cards on the restaurant page.
 */
open class BaseAdditionalActionCardData : Serializable
