/*
 * Serializable holder of a mutable resId, an entry Flow and query params.
 */
package com.zomato.restaurantkit.newRestaurant.v14respage.utils

import java.io.Serializable

class ResInitModel(var resId: Int, val flow: Flow, val queryParams: String) : Serializable {

    enum class Flow {
        MENU,
        DINING,
        REVIEW
    }
}
