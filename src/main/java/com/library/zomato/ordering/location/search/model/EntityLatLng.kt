/*
 * Gson model for an entity's coordinates and a status string; both coordinates start at 0.0 unless
 * the JSON supplies values.
 */
package com.library.zomato.ordering.location.search.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class EntityLatLng : Serializable {

    @SerializedName("status")
    @Expose
    var status: String? = null
    @SerializedName("entity_latitude")
    @Expose
    var entityLatitude: Double? = 0.0
    @SerializedName("entity_longitude")
    @Expose
    var entityLongitude: Double? = 0.0
}
