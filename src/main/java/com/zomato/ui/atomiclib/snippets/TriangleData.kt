package com.zomato.ui.atomiclib.snippets

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import java.io.Serializable

/**
 * The small triangle a separator draws: its color and its offset (dp) from the left edge.
 */
class TriangleData(
    @SerializedName("color") @Expose val colorData: ColorData? = null,
    @SerializedName("left_offset") @Expose val leftOffset: Int? = null,
    @SerializedName("position") @Expose val position: String? = null,
) : Serializable
