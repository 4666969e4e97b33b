/*
 * Describes a tooltip delivered as an action: Gson's SerializedName maps each JSON key onto a
 * nullable field, and every field defaults to null, so any key missing from the payload stays
 * null.
 */
package com.zomato.ui.atomiclib.data.tooltip

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.action.ActionData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.text.TextData

data class TooltipActionData(
    @Expose @SerializedName("title") val title: TextData? = null,
    @Expose @SerializedName("subtitle") val subtitle: TextData? = null,
    @Expose @SerializedName("image") val image: ImageData? = null,
    @Expose @SerializedName("right_button") val btn: ButtonData? = null,
    @Expose @SerializedName("delay") val delayInSec: Int? = null,
    @Expose @SerializedName("auto_dismiss_after") val autoDismissAfter: Int? = null,
    @Expose @SerializedName("view_id") val viewId: String? = null,
    @Expose @SerializedName("bg_color") val bgColor: ColorData? = null,
    @Expose @SerializedName("icon") var iconData: IconData? = null,
    @Expose @SerializedName("tooltip_count") val tooltipCount: Int? = null
) : ActionData
