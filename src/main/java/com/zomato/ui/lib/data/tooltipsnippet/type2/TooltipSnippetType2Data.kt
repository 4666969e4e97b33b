/*
 * Gson-mapped model for tooltip snippet type 2, bound by TooltipSnippetType2.setData.
 * tooltipContainerData drives the bubble's look, and null hides it. Background colour and click
 * actions fill the overridden members of the base snippet data and BackgroundColorHolder.
 */
package com.zomato.ui.lib.data.tooltipsnippet.type2

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.interfaces.BackgroundColorHolder
import com.zomato.ui.atomiclib.snippets.InteractiveBaseSnippetData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

/**
 * bgColor is a var and can be reassigned after parsing. As a data class, equality compares all
 * four constructor fields.
 */
data class TooltipSnippetType2Data(
        @SerializedName("tool_tip_container") @Expose val tooltipContainerData: TooltipContainerData? = null,
        @SerializedName("bg_color") @Expose override var bgColor: ColorData? = null,
        @SerializedName("click_action") @Expose override val clickAction: ActionItemData? = null,
        @SerializedName("secondary_click_actions") @Expose override val secondaryClickActions: List<ActionItemData>? = null
) : InteractiveBaseSnippetData(), BackgroundColorHolder, UniversalRvData
