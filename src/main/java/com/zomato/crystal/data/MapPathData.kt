/*
 * Gson-mapped path entry: its type, a polyline string and two flags for zoom exclusion and hiding.
 */
package com.zomato.crystal.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Not Serializable, and its flags default to false instead of null.
 */
data class MapPathData(
    @SerializedName("type") @Expose val type: PathType? = null,
    @SerializedName("polyline") @Expose var polyline: String? = null,
    @SerializedName("should_exclude_in_zoom") @Expose val shouldExcludeInZoom: Boolean = false,
    @SerializedName("is_hidden") @Expose val isHidden: Boolean = false
)
