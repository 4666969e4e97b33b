/*
 * Lists path styles, each read from the lowercase JSON string named in its SerializedName.
 */
package com.zomato.crystal.data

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
    AERIAL;
}
