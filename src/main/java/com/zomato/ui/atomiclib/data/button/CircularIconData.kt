package com.zomato.ui.atomiclib.data.button

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import java.io.Serializable

/**
 * An icon-font icon in a circle: its code, colors, type ("solid" fills the circle) and size name.
 * strokeWidth, in px, is set in code and overrides the width the size gives.
 */
class CircularIconData @JvmOverloads constructor(
    iconData: String? = null,
    color: ColorData? = null,
    bgColor: ColorData? = null,
    borderColor: ColorData? = null,
    type: String? = null,
    size: String? = null,
    strokeWidth: Int? = null,
) : Serializable {
    @SerializedName("code")
    @Expose
    val code: String? = iconData

    @SerializedName("color")
    @Expose
    val color: ColorData? = color

    @SerializedName("bg_color")
    @Expose
    val bgColor: ColorData? = bgColor

    @SerializedName("border_color")
    @Expose
    val borderColor: ColorData? = borderColor

    @SerializedName("type")
    @Expose
    val type: String? = type

    @SerializedName("size")
    @Expose
    val size: String? = size

    val explicitStrokeWidth: Int? = strokeWidth

    /**
     * What a tap on the icon does; null when the icon is not tappable.
     */
    @SerializedName("click_action")
    @Expose
    val clickAction: ActionItemData? = null
}
