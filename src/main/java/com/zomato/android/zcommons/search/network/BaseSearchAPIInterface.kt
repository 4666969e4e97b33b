/*
 * Search request bodies carry the user's location in one shared shape. The interface itself
 * declares no calls; its companion only holds the LocationPostBody model. Every field is a
 * nullable String, ids and coordinates included, so a latitude is sent as a JSON string, not a
 * number. Gson's default setup leaves null fields out when serializing, so only the known parts of
 * the location reach the body.
 */
package com.zomato.android.zcommons.search.network

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Search APIs send the user's location in their bodies in one shape, LocationPostBody.
 */
interface BaseSearchAPIInterface {
    /**
     * As a data class, two bodies are equal only when all 16 fields match, and copy can change one
     * field, such as poiId, while keeping the rest.
     */
    companion object {
        /**
         * The location a search runs for: its entity, place, city, address and selected POI.
         */
        data class LocationPostBody(
            @SerializedName("entity_type") @Expose val entityType: String? = null,
            @SerializedName("entity_id") @Expose val entityId: String? = null,
            @SerializedName("place_type") @Expose val placeType: String? = null,
            @SerializedName("place_id") @Expose val placeId: String? = null,
            @SerializedName("place_name") @Expose val placeName: String? = null,
            @SerializedName("cell_id") @Expose val cellId: String? = null,
            @SerializedName("city_id") @Expose val cityId: String? = null,
            @SerializedName("address_id") @Expose val addressId: String? = null,
            @SerializedName("poi_id") @Expose val poiId: String? = null,
            @SerializedName("poi_name") @Expose val poiName: String? = null,
            @SerializedName("poi_status") @Expose val poiStatus: String? = null,
            @SerializedName("city") @Expose val city: String? = null,
            @SerializedName("locality") @Expose val locality: String? = null,
            @SerializedName("latitude") @Expose val latitude: String? = null,
            @SerializedName("longitude") @Expose val longitude: String? = null,
            @SerializedName("zipcode") @Expose val zipcode: String? = null
        ) : Serializable
    }
}
