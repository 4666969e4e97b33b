package com.library.zomato.ordering.data.groupTemplateTypes

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.IconData
import java.io.Serializable

/**
 * Icons for the expanded and collapsed states of an expandable row; either may be null.
 */
data class SuffixIconData(
    @Expose @SerializedName("expanded_icon") val expandedIconData: IconData? = null,
    @Expose @SerializedName("collapsed_icon") val collapsedIconData: IconData? = null
) : Serializable
