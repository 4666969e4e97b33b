/*
 * Location identifiers sent as location_details inside a gift card order request.
 */
package com.library.zomato.ordering.zomatoGiftCards.purchaseFlow.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * The JSON key location_poi maps to currentPoiId, and cellId is a Long while the city and country
 * ids are Int.
 */
data class LocationDetails(
    @SerializedName("city_id") @Expose val cityId: Int? = null,
    @SerializedName("country_id") @Expose val countryId: Int? = null,
    @SerializedName("location_poi") @Expose val currentPoiId: String? = null,
    @SerializedName("cell_id") @Expose val cellId: Long? = null
) : Serializable
