package com.zomato.ui.lib.organisms.snippets.multilineTextSnippets.type4

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.config.LayoutConfigData
import com.zomato.ui.atomiclib.snippets.BaseSnippetData
import com.zomato.ui.atomiclib.snippets.SnippetConfigSeparator
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

/**
 * A card of text rows separated by separatorData, on bgColor with a border. With
 * shouldShowAeroBorder the rows sit in an inner container of containerBgColorData. cornerRadius is
 * in pixels; the paddings override the default padding of the card and of each row.
 */
data class MultilineTextSnippetType4Data(
    @Expose @SerializedName("items") val itemsList: List<MultilineTextSnippetType4ItemData>? = null,
    @Expose @SerializedName("separator") val separatorData: SnippetConfigSeparator? = null,
    @Expose @SerializedName("bg_color") val bgColor: ColorData? = null,
    @Expose @SerializedName("container_bg_color") val containerBgColorData: ColorData? = null,
    @Expose @SerializedName("border_color") val borderColor: ColorData? = null,
    @Expose @SerializedName("corner_radius") val cornerRadius: Int? = null,
    @Expose @SerializedName("should_show_aero_border") val shouldShowAeroBorder: Boolean? = null,
    @Expose @SerializedName("root_view_padding") val rootViewPadding: LayoutConfigData? = null,
    @Expose @SerializedName("item_view_padding") val itemViewPadding: LayoutConfigData? = null
) : BaseSnippetData(), UniversalRvData
