/*
 * Maps lowercase JSON path-type strings to constants through @SerializedName, so that "aerial",
 * for example, reads as AERIAL.
 */
package com.calvizo.calvizoCommonsKit.base.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

enum class PathType {
    @Expose
    @SerializedName("solid_animation")
    SOLID_ANIMATION,

    @Expose
    @SerializedName("solid")
    SOLID,

    @Expose
    @SerializedName("aerial")
    AERIAL
}
