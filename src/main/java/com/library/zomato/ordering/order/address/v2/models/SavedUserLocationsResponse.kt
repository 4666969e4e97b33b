/*
 * Gson-mapped list of saved locations; the list stays null, not empty, when the key is missing.
 */
package com.library.zomato.ordering.order.address.v2.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.android.locationkit.data.ZomatoLocation

class SavedUserLocationsResponse {

    @SerializedName("locations")
    @Expose
    val locations: List<ZomatoLocation>? = null
}
