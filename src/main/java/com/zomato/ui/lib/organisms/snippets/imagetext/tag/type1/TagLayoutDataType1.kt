package com.zomato.ui.lib.organisms.snippets.imagetext.tag.type1

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.config.LayoutConfigData
import com.zomato.ui.atomiclib.snippets.BaseSnippetData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

/**
 * Flow of tag buttons (for example recent searches). The flow layout settings and the button
 * look are set by the app: spacings are dimen resources, buttonTextSize a text size type and
 * buttonTextAppearance a style resource.
 */
data class TagLayoutDataType1(
    @Expose @SerializedName("items") val data: List<TagLayoutItemDataType1>? = null,
    @Expose @SerializedName("bg_color") val bgColor: ColorData? = null,
    var flowLayoutMaxLines: Int? = null,
    @set:JvmName("assignFlowLayoutHorizontalSpacing")
    var flowLayoutHorizontalSpacing: Int? = null,
    var flowLayoutVerticalSpacing: Int? = null,
    var flowLayoutConfigData: LayoutConfigData? = null,
    var buttonDimension: Int = 0,
    var buttonTextSize: Int? = null,
    var buttonTextAppearance: Int? = null,
    var buttonGravity: Int? = null
) : BaseSnippetData(), UniversalRvData {

    fun setFlowLayoutHorizontalSpacing(spacing: Int?) {
        flowLayoutHorizontalSpacing = spacing
    }
}
