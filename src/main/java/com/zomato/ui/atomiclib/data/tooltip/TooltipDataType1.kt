/*
 * Wraps a list of tooltip options, read from the JSON key options, and serves as both a tooltip
 * and an action.
 */
package com.zomato.ui.atomiclib.data.tooltip

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.action.ActionData

data class TooltipDataType1(
    @Expose @SerializedName("options") val items: List<TooltipType1ItemData>? = null
) : BaseTooltipData(), ActionData
