/*
 * An interface that adds nothing to ResourceCallback with an Any? result type.
 */
package com.zomato.restaurantkit.newRestaurant.v14respage.respage.utils

import com.zomato.commons.network.ResourceCallback

interface RestaurantTabLoader : ResourceCallback<Any?> {

}
