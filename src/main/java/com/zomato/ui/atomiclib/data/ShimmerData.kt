/*
 * Holds Gson-mapped shimmer settings: a count, a duration and a color, each left null when its
 * JSON key is missing.
 */
package com.zomato.ui.atomiclib.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class ShimmerData(
    @Expose @SerializedName("count") var count: Int? = null,
    @Expose @SerializedName("duration") var duration: Long? = null,
    @Expose @SerializedName("color") var color: ColorData? = null
) : Serializable
