/*
 * Holds one pill's content as parsed from JSON under the keys named in its annotations. The tap
 * target is read from "click_action" into actionData, and the clickAction the snippet base class
 * expects is derived from that field rather than stored a second time.
 */
package com.calvizo.calvizoCommonsKit.ui.snippets.typepill

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.config.LayoutConfigData
import com.zomato.ui.atomiclib.data.interfaces.BackgroundColorHolder
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.snippets.InteractiveBaseSnippetData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

/**
 * A tappable text pill, such as a recent search. Radii and elevation are in pixels.
 */
class TextSnippetDataTypePill(
    @Expose @SerializedName("text") val text: TextData? = null,
    @Expose @SerializedName("click_action") val actionData: ActionItemData? = null,
    @Expose @SerializedName("bg_color") override var bgColor: ColorData? = null,
    @Expose @SerializedName("top_right_border_radius") val topRightBorderRadius: Int? = null,
    @Expose @SerializedName("border_radius") val borderRadius: Float? = null,
    @Expose @SerializedName("elevation") val elevation: Float? = null,
    @Expose @SerializedName("item_spacing_layout_config") val itemSpacingLayoutConfig: LayoutConfigData? = null,
    @Expose @SerializedName("secondary_click_actions") override val secondaryClickActions: List<ActionItemData>? = null
) : InteractiveBaseSnippetData(), UniversalRvData, BackgroundColorHolder {

    /**
     * This getter has no backing field and returns actionData on every read. The two can never
     * differ, and only actionData is filled when the pill is parsed.
     */
    override val clickAction: ActionItemData?
        get() = actionData
}
