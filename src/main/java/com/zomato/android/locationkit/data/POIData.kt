package com.zomato.android.locationkit.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.IconData
import java.io.Serializable

/**
 * A point of interest around a location (a mall, a campus): its name and position, the outline
 * drawn for it on the map, and whether it is hidden, selected or expanded there.
 */
data class POIData(
    @SerializedName("id") @Expose val id: Int? = null,
    @SerializedName("name") @Expose val name: String? = null,
    @SerializedName("heuristics") @Expose val heuristics: String? = null,
    @SerializedName("poi_status") @Expose val poiStatus: String? = null,
    @SerializedName("latitude") @Expose val latitude: Double? = null,
    @SerializedName("longitude") @Expose val longitude: Double? = null,
    @SerializedName("polygon") @Expose val polygon: List<Coordinate>? = null,
    @SerializedName("is_hidden") @Expose val isHidden: Boolean? = null,
    @SerializedName("is_selected") @Expose var isSelected: Boolean? = null,
    @SerializedName("is_expanded") @Expose var isExpanded: Boolean? = null,
    @SerializedName("icon") @Expose val icon: IconData? = null,
    @SerializedName("distance_text") @Expose val distanceText: String? = null,
    @SerializedName("entity_title") @Expose val entityTitle: String? = null,
    @SerializedName("entity_subtitle") @Expose val enititySubtitle: String? = null
) : Serializable
