/*
 * Holds the data for a sticky snippet: a top container colour, two sticky containers, a background
 * colour, and primary and secondary click actions, each read by Gson from its snake_case key. It
 * can sit in a universal recycler list, and it supplies its background colour and span layout
 * config through the interfaces it implements.
 */
package com.zomato.ui.atomiclib.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.snippets.InteractiveBaseSnippetData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.helper.Marker
import com.zomato.ui.atomiclib.utils.rv.helper.SpanLayoutConfig
import com.zomato.ui.atomiclib.utils.rv.helper.SpanLayoutProvider
import com.zomato.ui.atomiclib.data.interfaces.BackgroundColorHolder

data class StickySnippetType1Data(
    @Expose @SerializedName("top_container_color") val topContainerColor: ColorData? = null,
    @Expose @SerializedName("container1") val container1: StickyContainerData? = null,
    @Expose @SerializedName("container2") val container2: StickyContainerData? = null,
    @Expose @SerializedName("bg_color") override var bgColor: ColorData? = null,
    override var spanLayoutConfig: SpanLayoutConfig? = null,
    @Expose @SerializedName("click_action") override val clickAction: ActionItemData? = null,
    @Expose @SerializedName("secondary_click_actions") override val secondaryClickActions: List<ActionItemData>? = null
) : InteractiveBaseSnippetData(), UniversalRvData, Marker, BackgroundColorHolder, SpanLayoutProvider
