/*
 * Gson holder for the suggestion list that one country carries in a location search response.
 */
package com.library.zomato.ordering.location.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.android.locationkit.data.ZomatoLocation
import java.io.Serializable

/**
 * One country's block of location search suggestions.
 */
class CountryModel : Serializable {
    /**
     * This is null, not empty, when the response has no location_suggestions key.
     */
    @SerializedName("location_suggestions")
    @Expose
    var locationSuggestions: ArrayList<ZomatoLocation>? = null
}
