/*
 * Holds the Gson-parsed data for a snippet made of rows of image tiles, read through the exposed
 * serialized names. The outer items list holds rows and each inner list holds one row's tiles,
 * which TabularSnippetType2View reads by row and column index.
 */
package com.zomato.ui.lib.organisms.snippets.tabularsnippet.type2

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.config.LayoutConfigData
import com.zomato.ui.atomiclib.data.config.LayoutConfigHolder
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.snippets.BaseSnippetData
import com.zomato.ui.atomiclib.uitracking.BaseTrackingData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

data class TabularSnippetDataType2(
    @Expose @SerializedName("items") val items: List<List<TabularSnippetItem>>? = null,
    override var layoutConfigData: LayoutConfigData = LayoutConfigData()
) : BaseSnippetData(), UniversalRvData, LayoutConfigHolder {
    /**
     * Each tile extends BaseTrackingData, so it carries that class's tracking fields along with
     * its own.
     */
    data class TabularSnippetItem(
        @Expose @SerializedName("image") val imageData: ImageData? = null,
        @Expose @SerializedName("click_action") val actionItemData: ActionItemData? = null,
        @Expose @SerializedName("title") val title: TextData? = null,
        @Expose @SerializedName("bg_color") val bgColor: ColorData? = null
    ) : BaseTrackingData()
}
