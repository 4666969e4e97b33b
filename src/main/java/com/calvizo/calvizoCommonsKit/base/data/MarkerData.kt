/*
 * Holds one map marker parsed from JSON through its @SerializedName keys: position, display pieces
 * (tag, icon, info title, info window), marker type, and optional route and ping data. The
 * distance, path and ping fields are private and are read through getters. The path getter turns
 * each stored PathPoint into a ZLatLng on every read.
 */
package com.calvizo.calvizoCommonsKit.base.data

import com.calvizo.calvizoCommonsKit.base.data.runnr.PathPoint
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.commons.ZLatLng
import com.zomato.ui.atomiclib.data.TagData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.text.TextData
import java.io.Serializable

data class MarkerData(
    @SerializedName("longitude")
    @Expose
    var longitude: Double? = null,

    @SerializedName("latitude")
    @Expose
    var latitude: Double? = null,

    @SerializedName("distance_covered")
    @Expose
    private var aerialPathCovered: Double? = null,

    @SerializedName("circle")
    @Expose
    val circle: MarkerCircleData? = null,

    @SerializedName("tag")
    @Expose
    val tag: TagData? = null,

    @SerializedName("info_title")
    @Expose
    val infoTitle: TextData? = null,

    @SerializedName("rider_info_window_data")
    @Expose
    val infoWindowData: MarkerInfoWindowData? = null,

    @SerializedName("icon")
    @Expose
    val icon: ImageData? = null,

    @SerializedName("type")
    @Expose
    val type: MarkerType? = null,

    @SerializedName("should_exclude_in_zoom")
    @Expose
    val shouldExcludeInZoom: Boolean? = false,

    @SerializedName("path")
    @Expose
    private var pathResponse: ArrayList<PathPoint>? = null,

    @SerializedName("ping_data")
    @Expose
    private val trackingData: TrackingData? = null,
) : Serializable {
    /**
     * Read-only view of the JSON distance_covered value; null when that key was absent.
     */
    val distanceCovered get() = aerialPathCovered

    // Converts the path response into map coordinates; empty when there is no path.
    val path: ArrayList<ZLatLng> get() {
        // A fresh list of new ZLatLng objects is built on each read, so a caller that edits the
        // result leaves pathResponse unchanged.
        val zPath = ArrayList<ZLatLng>(0)
        // A null pathResponse skips the loop, so the getter returns an empty list instead of null.
        pathResponse?.forEach {
            zPath.add(ZLatLng(it.latitude, it.longitude))
        }
        return zPath
    }

    val pingData get() = trackingData
}
