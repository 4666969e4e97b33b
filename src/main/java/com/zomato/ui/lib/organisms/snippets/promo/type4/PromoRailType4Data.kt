/*
 * Holds a promo rail whose cards are PromoRailType4ItemData entries read from "items", together
 * with auto-scroll settings exposed through AutoScrollDataProvider.
 */
package com.zomato.ui.lib.organisms.snippets.promo.type4

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.snippets.InteractiveBaseSnippetData
import com.zomato.ui.atomiclib.utils.AutoScrollDataProvider
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.helper.Marker2

/**
 * This is a plain class, so two instances compare by identity; shouldAutoScroll is its only
 * mutable property, and when built from Kotlin it defaults to false with a duration of 0L.
 */
class PromoRailType4Data(
    @Expose
    @SerializedName("should_auto_scroll")
    override var shouldAutoScroll: Boolean? = false,
    @Expose
    @SerializedName("auto_scroll_duration")
    val autoScrollDuration: Long? = 0L,
    @Expose
    @SerializedName("click_action")
    override val clickAction: ActionItemData? = null,
    @Expose
    @SerializedName("secondary_click_actions")
    override val secondaryClickActions: List<ActionItemData>?,
    @Expose
    @SerializedName("items")
    val items: List<PromoRailType4ItemData?>? = null
) : InteractiveBaseSnippetData(), Marker2, UniversalRvData, AutoScrollDataProvider
