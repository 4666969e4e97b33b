package com.zomato.restaurantkit.newRestaurant.v14respage.models

import java.io.Serializable

/**
 * What the restaurant page knows about the restaurant once it has loaded: its id and name, the
 * meta data, and the rating rounded down (Int.MIN_VALUE when there is none).
 */
class RestaurantMetaDataHolder : Serializable {

    var resId: Int = 0

    var metaData: RestaurantMetaData? = null

    var rating: Int = Int.MIN_VALUE

    val resName: String?
        get() = metaData?.name
}
