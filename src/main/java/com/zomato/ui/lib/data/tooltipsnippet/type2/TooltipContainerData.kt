/*
 * Gson-mapped styling for a tooltip bubble: fill and border colours, title text, corner radius and
 * pointer centre position, each optional and null by default.
 */
package com.zomato.ui.lib.data.tooltipsnippet.type2

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.text.TextData
import java.io.Serializable

/**
 * Implements Serializable, so every field type must also be serializable for the object to
 * serialize.
 */
class TooltipContainerData(
    @SerializedName("bg_color") @Expose val bgColorData: ColorData? = null,
    @SerializedName("border_color") @Expose val borderColorData: ColorData? = null,
    @SerializedName("title") @Expose val title: TextData? = null,
    @SerializedName("corner_radius") @Expose val cornerRadius: Int? = null,
    @SerializedName("center_point") @Expose val centerPoint: Double? = null
) : Serializable
