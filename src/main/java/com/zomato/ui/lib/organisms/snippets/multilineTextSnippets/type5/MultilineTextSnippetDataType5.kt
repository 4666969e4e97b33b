package com.zomato.ui.lib.organisms.snippets.multilineTextSnippets.type5

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.config.LayoutConfigData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.snippets.BaseSnippetData
import com.zomato.ui.atomiclib.snippets.SnippetConfig
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.data.interfaces.CardUIData
import java.io.Serializable

/**
 * Card listing rows of an icon, a title and a subtitle, with a strip of buttons at the bottom.
 * cardUIData gives the card's radius, elevation and stroke; betweenItemSpacing (pixels) is split
 * above and below each row. spaceAfterCard is the gap the app leaves after the card.
 */
data class MultilineTextSnippetDataType5(
    @Expose @SerializedName("items") val items: List<Item>? = null,
    @Expose @SerializedName("bg_color") val bgColor: ColorData? = null,
    @Expose @SerializedName("card_bg_color") val cardBgColor: ColorData? = null,
    @Expose @SerializedName("card_border_color") val cardBorderColor: ColorData? = null,
    @Expose @SerializedName("card_ui_data") var cardUIData: CardUIData? = null,
    @Expose @SerializedName("bottom_container") val bottomContainer: MultilineBottomButtonsContainer? = null,
    @Expose @SerializedName("layout_config") val layoutConfigData: LayoutConfigData? = null,
    @Expose @SerializedName("between_item_spacing") val betweenItemSpacing: Int? = null,
    var spaceAfterCard: Int? = null
) : BaseSnippetData(), UniversalRvData {

    /**
     * One row of the card; its snippet config may carry a separator below it.
     */
    data class Item(
        @Expose @SerializedName("left_icon") val leftIconData: IconData? = null,
        @Expose @SerializedName("title") val titleData: TextData? = null,
        @Expose @SerializedName("subtitle") val subtitleData: TextData? = null,
        @Expose @SerializedName("snippet_config") val snippetConfig: SnippetConfig? = null
    ) : Serializable
}
