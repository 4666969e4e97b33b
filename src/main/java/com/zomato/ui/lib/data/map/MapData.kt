package com.zomato.ui.lib.data.map

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * What a map shows: its markers and the aerial paths between points.
 */
class MapData(
    @Expose @SerializedName("markers") val markerList: List<MarkerData>? = null,
    @Expose @SerializedName("aerial_paths") val aerialPaths: List<AerialPathData>? = null
) : Serializable
