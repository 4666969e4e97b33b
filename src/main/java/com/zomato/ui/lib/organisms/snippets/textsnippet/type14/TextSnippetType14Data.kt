/*
 * Holds a type 14 text snippet read from JSON by Gson. It has a title, a list of IconSubtitleData
 * entries and styling for the background, border and corner radius. The colors, the radius and the
 * spacing are vars, so they can be changed after parsing.
 */
package com.zomato.ui.lib.organisms.snippets.textsnippet.type14

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.interfaces.BackgroundColorHolder
import com.zomato.ui.atomiclib.data.interfaces.HasTitleData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.uitracking.BaseTrackingData
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfiguration
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfigurationHolder
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.interfaces.RadiusProvider

data class TextSnippetType14Data(
    @Expose
    @SerializedName("title")
    override val titleData: TextData? = null,
    @Expose
    @SerializedName("icon_subtitle_list")
    val iconSubtitleList: List<IconSubtitleData>? = null,
    @Expose
    @SerializedName("bg_color")
    override var bgColor: ColorData? = null,
    @Expose
    @SerializedName("border_color")
    var borderColor: ColorData? = null,
    @Expose
    @SerializedName("corner_radius")
    var cornerRadius: Int? = null,
    override var spacingConfiguration: SpacingConfiguration? = null
) : BaseTrackingData(), BackgroundColorHolder, HasTitleData, SpacingConfigurationHolder, UniversalRvData, RadiusProvider {
    /**
     * topRadius and bottomRadius are declared in the body, so the data class equals, hashCode,
     * copy and toString leave them out; both start as null.
     */
    override var topRadius: Float? = null
    override var bottomRadius: Float? = null

}
