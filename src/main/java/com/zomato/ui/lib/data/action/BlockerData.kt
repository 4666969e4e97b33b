package com.zomato.ui.lib.data.action

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.tooltip.TooltipActionData
import java.io.Serializable

/**
 * What stops the user on a page until they act: depending on type, an alert, a bottom sheet, a
 * tooltip or a click action to run.
 */
class BlockerData(
    @Expose @SerializedName("type") val type: BlockerType? = null,
    @Expose @SerializedName("alert") val alert: AlertActionData? = null,
    @Expose @SerializedName("dine_bottom_sheet") val bottomSheet: BlockerBottomSheetData? = null,
    @Expose @SerializedName("tooltip") val tooltip: TooltipActionData? = null,
    @Expose @SerializedName("click_action") val clickAction: ActionItemData? = null
) : Serializable
