/*
 * Gson model for a promo rail snippet: every field is read from the JSON key named in its
 * SerializedName, and all but autoScrollDuration fill members required by the implemented
 * interfaces. Those members supply the auto-scroll flag, click actions and background colour,
 * while autoScrollDuration is a separate timing value.
 */
package com.zomato.ui.lib.organisms.snippets.promo.type6

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.interfaces.BackgroundColorHolder
import com.zomato.ui.atomiclib.snippets.InteractiveBaseSnippetData
import com.zomato.ui.atomiclib.utils.AutoScrollHolder
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.helper.RvHelperMarker

/**
 * Every parameter has a default, so a missing key leaves shouldAutoScroll false,
 * autoScrollDuration 0 and the rest null; shouldAutoScroll and bgColor are var, so they can be
 * changed after parsing.
 */
class PromoRailType6Data(
    @Expose @SerializedName("should_auto_scroll") override var shouldAutoScroll: Boolean? = false,
    @Expose @SerializedName("auto_scroll_duration") val autoScrollDuration: Long? = 0,
    @Expose @SerializedName("click_action") override val clickAction: ActionItemData? = null,
    @Expose @SerializedName("secondary_click_actions") override val secondaryClickActions: List<ActionItemData>? = null,
    @Expose @SerializedName("bg_color") override var bgColor: ColorData? = null
) : InteractiveBaseSnippetData(), RvHelperMarker, UniversalRvData, AutoScrollHolder, BackgroundColorHolder
