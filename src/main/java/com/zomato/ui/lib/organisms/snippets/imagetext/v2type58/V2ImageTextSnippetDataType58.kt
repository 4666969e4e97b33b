/*
 * Data model for a snippet card made of a top container and a bottom container, plus card-wide tap
 * action, corner radius, border and background colour. Gson fills each annotated property from the
 * JSON key named in its SerializedName, and any key that is absent stays null. The card carries
 * its own corner radius and border colour, and the top container has separate ones.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.v2type58

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.config.LayoutConfigData
import com.zomato.ui.atomiclib.data.config.LayoutConfigHolder
import com.zomato.ui.atomiclib.data.interfaces.ClickActionProvider
import com.zomato.ui.atomiclib.snippets.BaseSnippetData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.helper.RvItemMarker

/**
 * The layoutConfigData property has no Expose or SerializedName annotation and is a var. A Gson
 * instance that only reads exposed fields leaves it at a fresh LayoutConfigData(), and code can
 * replace it later. The generated equals and hashCode include it as well.
 */
data class V2ImageTextSnippetDataType58(
    @Expose @SerializedName("top_container") val topContainerData: V2ImageTextSnippetDataType58TopContainer? = null,
    @Expose @SerializedName("bottom_container") val bottomContainer: V2ImageTextSnippetDataType58BottomContainer? = null,
    @Expose @SerializedName("click_action") override val clickAction: ActionItemData? = null,
    @Expose @SerializedName("corner_radius") val cornerRadius: Int? = null,
    @Expose @SerializedName("border_color") val borderColor: ColorData? = null,
    @Expose @SerializedName("bg_color") val bgColor: ColorData? = null,
    override var layoutConfigData: LayoutConfigData = LayoutConfigData()
) : BaseSnippetData(),
    UniversalRvData,
    ClickActionProvider,
    RvItemMarker,
    LayoutConfigHolder
