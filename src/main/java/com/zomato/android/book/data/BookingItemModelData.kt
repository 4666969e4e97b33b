/*
 * Holds a serializable snapshot of restaurant details for a booking item. Build it with the
 * no-argument constructor and then call init, because every field stays null or zero until init
 * copies values in.
 */
package com.zomato.android.book.data

import com.zomato.ui.atomiclib.snippets.RatingSnippetItemData
import com.zomato.zdatakit.restaurantModals.RestaurantCompact
import java.io.Serializable

class BookingItemModelData : Serializable {
    var phoneList: List<String>? = null
    var isMedioSupport: Boolean? = null
    var isMezzoSupport: Boolean? = null
    var id = 0
    var mezzoProvider: String? = null
    var name: String? = null
    var localityVerbose: String? = null
    var cuisineType: String? = null
    var diningRating: List<RatingSnippetItemData>? = null

    /**
     * Copies each field from the given restaurant, mapping cuisines into cuisineType, and returns
     * this same instance so that creating and filling it can be chained.
     */
    fun init(restaurantCompact: RestaurantCompact): BookingItemModelData {
        phoneList = restaurantCompact.phoneList
        isMedioSupport = restaurantCompact.isMedioSupport
        isMezzoSupport = restaurantCompact.isMezzoSupport
        id = restaurantCompact.id
        mezzoProvider = restaurantCompact.mezzoProvider
        name = restaurantCompact.name
        localityVerbose = restaurantCompact.localityVerbose
        cuisineType = restaurantCompact.cuisines
        diningRating = restaurantCompact.ratingSnippetItemDataList
        return this
    }
}
