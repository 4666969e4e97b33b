package com.zomato.ui.lib.organisms.snippets.textsnippet.type4

import com.zomato.ui.atomiclib.data.interfaces.ShimmerItem
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.config.LayoutConfigData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.snippets.BaseSnippetData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

/**
 * Text block with a title, two subtitles, a right button and a top-right button, on an optional
 * rounded, bordered background (radius and border width in dp). layoutConfigData and startShimmer
 * (a loading shimmer over the right button) may be set by the app.
 */
data class TextSnippetType4Data(
    @Expose @SerializedName("title") val titleData: TextData? = null,
    @Expose @SerializedName("subtitle") val subtitleData: TextData? = null,
    @Expose @SerializedName("subtitle2") val subtitle2Data: TextData? = null,
    @Expose @SerializedName("right_button") val rightButtonData: ButtonData? = null,
    @Expose @SerializedName("top_right_button") val topRightButtonData: ButtonData? = null,
    @Expose @SerializedName("bg_color") val bgColor: ColorData? = null,
    @Expose @SerializedName("border_color") val borderColor: ColorData? = null,
    @Expose @SerializedName("border_width") val borderWidth: Int? = null,
    @Expose @SerializedName("corner_radius") val cornerRadius: Int? = null,
    @Expose @SerializedName("layout_config")
    @set:JvmName("assignLayoutConfigData")
    var layoutConfigData: LayoutConfigData? = null,
    override var startShimmer: Boolean? = null
) : BaseSnippetData(), UniversalRvData, ShimmerItem {

    fun setLayoutConfigData(layoutConfigData: LayoutConfigData?) {
        this.layoutConfigData = layoutConfigData
    }
}
