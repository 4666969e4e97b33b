/*
 * Holds a search bar container's styling for an expanded state and a collapsed state, mapped from
 * JSON keys through Gson annotations.
 */
package com.zomato.dining.search.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.GradientColorData
import java.io.Serializable

data class SearchBarContainerData(
    @Expose @SerializedName("expanded_state") val expandedState: State? = null,
    @Expose @SerializedName("collapsed_state") val collapsedState: State? = null
) : Serializable {
    /**
     * Every field defaults to null, so a missing key leaves that style unset.
     */
    data class State(
        @Expose @SerializedName("bg_color") val bgColorData: ColorData? = null,
        @Expose @SerializedName("gradient") val gradientColorData: GradientColorData? = null,
        @Expose @SerializedName("corner_radius") val cornerRadiusData: Float? = null
    ) : Serializable
}
