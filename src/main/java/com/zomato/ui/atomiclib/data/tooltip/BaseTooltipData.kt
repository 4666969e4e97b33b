/*
 * Common base that the tooltip deserializer casts its parsed payloads to. It holds the JSON-mapped
 * id, click action and appearance fields (colors, icon, radius, border, direction, shadow, anchor
 * flag), along with the tracking fields from its parent. Several fields have private setters, so
 * only parsing or this class can set them.
 */
package com.zomato.ui.atomiclib.data.tooltip

import com.application.zomato.R
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.config.LayoutConfigData
import com.zomato.ui.atomiclib.data.image.Border
import com.zomato.ui.atomiclib.data.interfaces.BackgroundColorHolder
import com.zomato.ui.atomiclib.data.interfaces.Identifiable
import com.zomato.ui.atomiclib.uitracking.BaseTrackingData

abstract class BaseTooltipData : BaseTrackingData(), BackgroundColorHolder, Identifiable {
    @Expose @SerializedName("id") override val id: String? = null
    @Expose @SerializedName("click_action") open val actionItemData: ActionItemData? = null
    /**
     * The private setter blocks outside code from changing it, but Gson still fills the field
     * reflectively from "border_color".
     */
    @Expose @SerializedName("border_color") var borderColor: ColorData? = null
        private set
    @Expose @SerializedName("bg_color") override var bgColor: ColorData? = null
    @Expose @SerializedName("right_icon") var rightIcon: IconData? = null
    /**
     * The JSON may supply this value under either "radius" or "corner_radius".
     */
    @Expose @SerializedName(value = "radius", alternate = ["corner_radius"]) var radius: Float? = null
        private set
    @Expose @SerializedName("border") var border: Border? = null
        private set
    @Expose @SerializedName("direction") var direction: ZTooltipDataContainer.Direction? = null
    @Expose @SerializedName("shadow_color") var shadowColor: ColorData? = null
    @Expose @SerializedName("show_anchor") var showAnchor: Boolean? = null

    /**
     * This field has no JSON annotations. Its default pads top and bottom with dimen_12 and start
     * and end with size24, and callers may replace it.
     */
    var layoutConfigData: LayoutConfigData = LayoutConfigData(
        paddingTop = R.dimen.dimen_12,
        paddingBottom = R.dimen.dimen_12,
        paddingStart = R.dimen.size24,
        paddingEnd = R.dimen.size24
    )
}
