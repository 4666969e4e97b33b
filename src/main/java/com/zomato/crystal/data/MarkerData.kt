package com.zomato.crystal.data

import com.google.android.gms.maps.model.LatLng
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.commons.ZLatLng
import com.zomato.ui.atomiclib.data.ColorWithAlphaData
import com.zomato.ui.atomiclib.data.TagData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.text.TextData
import java.io.Serializable

/**
 * One marker of the order tracking map: the rider, the restaurant, the customer or the user's own
 * location. Only the coordinates change after parsing, as the rider moves.
 */
class MarkerData(
    @SerializedName("latitude") @Expose var latitude: Double? = null,
    @SerializedName("longitude") @Expose var longitude: Double? = null,
    @SerializedName("type") @Expose val type: MarkerType? = null,
    @SerializedName("distance_covered") @Expose private val distanceCovered: Double? = null,
    @SerializedName("circle") @Expose val circleData: CircleData? = null,
    @SerializedName("tag") @Expose val tagData: TagData? = null,
    @SerializedName("info_title") @Expose private val infoTitle: TextData? = null,
    @SerializedName("rider_info_window_data") @Expose val infoWindowData: MarkerInfoWindowData? = null,
    @SerializedName("icon") @Expose private val icon: ImageData? = null,
    @SerializedName("path") @Expose private val pathResponse: ArrayList<PathPoint>? = null,
    @SerializedName("ping_data") @Expose val trackingData: TrackingData? = null,
    @SerializedName("is_hidden") @Expose val isHidden: Boolean = false,
    @SerializedName("is_visible") @Expose private val visible: Boolean? = null
) : Serializable {

    val markerType: MarkerType?
        get() = type

    /**
     * The tag shown beside the marker in place of its image.
     */
    val label: TagData?
        get() = tagData

    val latLng: LatLng?
        get() {
            val lat = latitude ?: return null
            val lng = longitude ?: return null
            return LatLng(lat, lng)
        }

    /**
     * The path the rider has still to travel, built fresh on each call; empty without a path.
     */
    val path: ArrayList<ZLatLng>
        get() = ArrayList<ZLatLng>().apply {
            pathResponse?.forEach { point ->
                val lat = point.latitude
                val lng = point.longitude
                if (lat != null && lng != null) add(ZLatLng(lat, lng))
            }
        }

    fun getImageData(): ImageData? = icon

    fun isVisible(): Boolean? = visible

    /**
     * The share of the path already covered, as sent by the server.
     */
    fun getPathProgress(): Double? = distanceCovered

    fun getDetailsText(): TextData? = infoTitle

    fun getAddressText(): String? = infoTitle?.text

    /**
     * A circle drawn around the marker, such as the accuracy of the customer's location.
     */
    class CircleData(
        @Expose @SerializedName("radius") val radius: Int? = null,
        @Expose @SerializedName("fill_color") val fillColor: ColorWithAlphaData? = null,
        @Expose @SerializedName("stroke_color") val strokeColor: ColorWithAlphaData? = null
    ) : Serializable

    class PathPoint(
        @Expose @SerializedName("latitude") val latitude: Double? = null,
        @Expose @SerializedName("longitude") val longitude: Double? = null
    ) : Serializable
}
