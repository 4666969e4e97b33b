/*
 * Describes one drawable map path as a typed polyline string. shouldExcludeInZoom is non-null and
 * defaults to false rather than null.
 */
package com.calvizo.calvizoCommonsKit.base.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class MapPathData(
    @Expose @SerializedName("type") var type: PathType? = null,
    @Expose @SerializedName("polyline") var polyline: String? = null,
    @Expose @SerializedName("should_exclude_in_zoom") val shouldExcludeInZoom: Boolean = false,
) : Serializable
