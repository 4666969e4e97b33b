package com.zomato.ui.lib.organisms.snippets.imagetext.v2type59

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.GradientColorData
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.snippets.InteractiveBaseSnippetData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

/**
 * Strip with two right icons, a button and a second button, on an optional gradient. With
 * shouldStickOnTop set and a second button present, the strip sticks to the top of the list.
 */
data class V2ImageTextSnippetDataType59(
    @Expose @SerializedName("right_icon1") val rightIcon1: IconData? = null,
    @Expose @SerializedName("right_icon2") val rightIcon2: IconData? = null,
    @Expose @SerializedName("button") val buttonData: ButtonData? = null,
    @Expose @SerializedName("button2") val button2Data: ButtonData? = null,
    @Expose @SerializedName("gradient") val gradientColorData: GradientColorData? = null,
    @Expose @SerializedName("should_stick_on_top") val shouldStickOnTop: Boolean? = null,
    @Expose @SerializedName("click_action") override val clickAction: ActionItemData? = null,
    @Expose @SerializedName("secondary_click_actions") override val secondaryClickActions: List<ActionItemData>? = null
) : InteractiveBaseSnippetData(), UniversalRvData {
    /**
     * Set on the sticky header's copy of the strip (not from JSON).
     */
    var shouldShowMargin: Boolean? = null
}
