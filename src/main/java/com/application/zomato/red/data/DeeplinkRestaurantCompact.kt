/*
 * Restaurant summary extended with a deeplink string and a tracking object.
 */
package com.application.zomato.red.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.zdatakit.restaurantModals.RestaurantCompact

class DeeplinkRestaurantCompact : RestaurantCompact() {
    /**
     * Not annotated, so it has no explicit JSON key, and it starts as an empty TrackInfo rather
     * than null.
     */
    val trackInfo: TrackInfo = TrackInfo()

    @SerializedName("deeplink")
    @Expose
    var deeplink: String? = null
        private set

}
