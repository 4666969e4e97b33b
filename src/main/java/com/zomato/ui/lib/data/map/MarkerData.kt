package com.zomato.ui.lib.data.map

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.TagData
import java.io.Serializable

/**
 * A marker on the map: where it is, its icon and the tag shown over it.
 */
class MarkerData(
    @Expose @SerializedName("latitude") val latitude: Double? = null,
    @Expose @SerializedName("longitude") val longitude: Double? = null,
    @Expose @SerializedName("marker_icon") val markerIcon: MarkerIconData? = null,
    @Expose @SerializedName("tag") val tag: TagData? = null
) : Serializable
