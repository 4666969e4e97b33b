/*
 * Gson-mapped description of a map view: paths, markers, zoom bounds, interaction and animation
 * flags, a pill button, a bottom gradient and offers. The getters below select a marker by type,
 * recomputed from the markers list on every access.
 */
package com.zomato.crystal.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.GradientColorData
import com.zomato.ui.atomiclib.data.button.ButtonData

import java.io.Serializable

/**
 * shouldSmoothenMap, directionsButton and offersData are var, so they can be replaced after
 * parsing; the other fields stay fixed once built.
 */
data class MapData(
    @SerializedName("paths") @Expose val paths: ArrayList<MapPathData>? = null,
    @SerializedName("markers") @Expose val markers: ArrayList<MarkerData>? = null,
    @SerializedName("anchor_height") @Expose val anchorHeight: Double? = null,
    @SerializedName("should_smoothen_map") @Expose var shouldSmoothenMap: Boolean? = null,
    @SerializedName("should_disable_map_interaction") @Expose val shouldDisableMapInteraction: Boolean? = null,
    @SerializedName("enable_scale_anim") @Expose val enableScaleAnim: Boolean? = null,
    @SerializedName("pill_button") @Expose var directionsButton: ButtonData? = null,
    @SerializedName("bottom_gradient") @Expose val bottomGradientData: GradientColorData? = null,
    @SerializedName("maximum_zoom_level") @Expose val maximumZoomLevel: Int? = null,
    @SerializedName("minimum_zoom_level") @Expose val minimumZoomLevel: Int? = null,
    @SerializedName("offers_data") @Expose var offersData: CrystalOffersData? = null
): Serializable {
    /**
     * Each getter scans markers and returns the first of its type, or null if markers is null or
     * has none; later duplicates are ignored.
     */
    val riderDetails get() = markers?.firstOrNull { it.markerType == MarkerType.RIDER }
    val restaurantDetails get() = markers?.firstOrNull { it.markerType == MarkerType.SOURCE }
    val customerDetails get() = markers?.firstOrNull { it.markerType == MarkerType.DESTINATION }
    /**
     * Returns the CURRENT_LOCATION marker itself, or null, rather than a Boolean.
     */
    val ifPickupOrder get() = markers?.firstOrNull { it.markerType == MarkerType.CURRENT_LOCATION }
}
