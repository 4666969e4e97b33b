package com.zomato.ui.lib.utils.rv.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.config.LayoutConfigData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import java.io.Serializable

/**
 * A text snippet of a title and a subtitle on a background. Curators may collapse it, give it a
 * layout and extra truncation padding. text is another name callers use for the title.
 */
class TextSnippetType1Data(
    titleData: TextData? = null,
    @Expose @SerializedName("subtitle1") val subtitle1Data: TextData? = null,
    @Expose @SerializedName("bg_color") val bgColor: ColorData? = null,
    @Expose @SerializedName("id") val id: String? = null,
    text: TextData? = null
) : UniversalRvData, Serializable {

    @Expose @SerializedName("title")
    val titleData: TextData? = titleData ?: text

    var collapsed: Boolean = false

    var layoutConfigData: LayoutConfigData? = null

    var additionalTruncatePadding: Float? = null
}
