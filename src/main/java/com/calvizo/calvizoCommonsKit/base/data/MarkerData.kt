package com.calvizo.calvizoCommonsKit.base.data

import com.calvizo.calvizoCommonsKit.base.data.runnr.PathPoint
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.commons.ZLatLng
import com.zomato.ui.atomiclib.data.TagData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.text.TextData

/**
 * Gson model for one map marker. Every field is nullable because any JSON key may be absent; only
 * latitude and longitude can be changed after parsing, through the setters.
 */
data class MarkerData(
    @SerializedName("longitude")
    @Expose
    private var longitude: Double? = null,

    @SerializedName("latitude")
    @Expose
    private var latitude: Double? = null,

    @SerializedName("distance_covered")
    @Expose
    private var aerialPathCovered: Double? = null,

    @SerializedName("circle")
    @Expose
    private val circle: MarkerCircleData? = null,

    @SerializedName("tag")
    @Expose
    private val tag: TagData? = null,

    @SerializedName("info_title")
    @Expose
    private val infoTitle: TextData? = null,

    @SerializedName("rider_info_window_data")
    @Expose
    private val infoWindowData: MarkerInfoWindowData? = null,

    @SerializedName("icon")
    @Expose
    private val icon: ImageData? = null,

    @SerializedName("type")
    @Expose
    private val type: MarkerType? = null,

    @SerializedName("should_exclude_in_zoom")
    @Expose
    private val shouldExcludeInZoom: Boolean? = false,

    @SerializedName("path")
    @Expose
    private var pathResponse: ArrayList<PathPoint>? = null,

    @SerializedName("ping_data")
    @Expose
    private val trackingData: TrackingData? = null,
) {
    /**
     * Returns the value parsed from the "distance_covered" key, not a figure computed from the
     * path.
     */
    fun getDistanceCovered() = aerialPathCovered

    fun getCircle() = circle

    fun getIcon() = icon

    fun getInfoTitle() = infoTitle

    fun getInfoWindowData() = infoWindowData

    fun getLatitude() = latitude

    fun getLongitude() = longitude

    // Converts the path response into map coordinates; empty when there is no path.
    fun getPath(): ArrayList<ZLatLng> {
        // Built fresh on every call, so a caller changing the result leaves pathResponse
        // untouched. A null or empty path gives an empty list, never null.
        val zPath = ArrayList<ZLatLng>(0)
        pathResponse?.forEach {
            zPath.add(ZLatLng(it.getLatitude(), it.getLongitude()))
        }
        return zPath
    }

    /**
     * Null when the JSON sends an explicit null, even though the default is false.
     */
    fun getShouldExcludeInZoom() = shouldExcludeInZoom

    fun getTag() = tag

    fun getPingData() = trackingData

    fun getType() = type

    /**
     * Setting coordinates independently lets one update briefly hold a new latitude with the old
     * longitude.
     */
    fun setLatitude(latitude: Double?) {
        this.latitude = latitude
    }

    fun setLongitude(longitude: Double?) {
        this.longitude = longitude
    }
}
