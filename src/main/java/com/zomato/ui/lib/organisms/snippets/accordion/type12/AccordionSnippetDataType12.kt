/*
 * Models a tabbed accordion snippet read from JSON: the snippet holds a list of tabs and one tab
 * configuration, each tab holds its own items, and each item may hold a bottom container. Gson
 * annotations bind each property to the key named beside it. Every property is nullable with a
 * null default, so a key missing from the payload leaves that property null, and readers must
 * handle null at each level.
 */
package com.zomato.ui.lib.organisms.snippets.accordion.type12

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.GradientColorData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.snippets.BaseSnippetData
import com.zomato.ui.atomiclib.uitracking.BaseTrackingData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.organisms.snippets.tabsnippet.base.TabConfig
import java.io.Serializable

/**
 * Extending BaseSnippetData and implementing UniversalRvData lets one instance serve as a recycler
 * row, and itemsList keeps the tabs in payload order.
 */
data class AccordionSnippetDataType12(
    @Expose @SerializedName("items") val itemsList: List<AccordionSnippetDataType12Tab>? = null,
    @Expose @SerializedName("tab_config") val tabConfig: TabConfig? = null,
): BaseSnippetData(), UniversalRvData{
    /**
     * One tab, where isSelected stays null if its key is missing, which differs from an explicit
     * false.
     */
    data class AccordionSnippetDataType12Tab(
        @Expose @SerializedName("is_selected") val isSelected: Boolean? = null,
        @Expose @SerializedName("title") val titleData: TextData? = null,
        @Expose @SerializedName("footer_title") val footerTitleData: TextData? = null,
        @Expose @SerializedName("snippets") val snippets: List<AccordionSnippetDataType12Item>? = null,
    ): BaseTrackingData()

    /**
     * One card inside a tab; bgGradient and borderColor are separate fields, so a payload may set
     * both.
     */
    data class AccordionSnippetDataType12Item(
        @Expose @SerializedName("left_title") val leftTitleData: TextData? = null,
        @Expose @SerializedName("bg_image") val bgImageData: ImageData? = null,
        @Expose @SerializedName("image") val imageData: ImageData? = null,
        @Expose @SerializedName("title") val titleData: TextData? = null,
        @Expose @SerializedName("subtitle") val subTitleData: TextData? = null,
        @Expose @SerializedName("right_title")val rightTitleData: TextData ? = null,
        @Expose @SerializedName("right_subtitle") val rightSubTitleData: TextData? = null,
        @Expose @SerializedName("bg_gradient") val bgGradient: GradientColorData? = null,
        @Expose @SerializedName("bottom_container") val bottomContainerData: BottomContainerData? = null,
        @Expose @SerializedName("border_color") val borderColor: ColorData? = null,
        @Expose @SerializedName("click_action") val clickAction: ActionItemData? = null
    ): BaseTrackingData() {
        /**
         * Strip at the bottom of an item card; unlike its enclosing classes it implements
         * Serializable directly rather than extending BaseTrackingData.
         */
        data class BottomContainerData(
            @Expose @SerializedName("bg_color") val bgColor: ColorData? = null,
            @Expose @SerializedName("image") val imageData: ImageData? = null,
            @Expose @SerializedName("title") val titleData: TextData? = null
        ): Serializable
    }
}
