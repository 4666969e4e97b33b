package com.zomato.ui.lib.organisms.snippets.accordion.type5

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.GradientColorData
import com.zomato.ui.atomiclib.data.config.LayoutConfigData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.snippets.BaseSnippetData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.interfaces.RadiusProvider
import com.zomato.ui.lib.organisms.snippets.accordion.utils.AccordionBaseConfigData
import java.io.Serializable

/**
 * Accordion with an image, two subtitles and a list of subtitle rows that open below it. The
 * expanded state lives in accordionConfig, so a rebound view keeps it. The card is filled with
 * gradientColorData when given, else with snippetBgColor; topRadius and bottomRadius (dp) round
 * only that side.
 */
data class AccordionSnippetDataType5(
    @SerializedName("accordion_config") @Expose val accordionConfig: AccordionConfig? = null,
    @SerializedName("image") @Expose val imageData: ImageData? = null,
    @SerializedName("subtitle") @Expose val subtitle: TextData? = null,
    @SerializedName("subtitle2") @Expose val subtitle2: TextData? = null,
    @SerializedName("subtitles") @Expose val subtitlesList: List<SubtitleItem>? = null,
    @SerializedName("bg_color") @Expose val snippetBgColor: ColorData? = null,
    @SerializedName("border_color") @Expose val borderColor: ColorData? = null,
    @SerializedName("gradient") @Expose val gradientColorData: GradientColorData? = null,
    @SerializedName("corner_radius") @Expose var cornerRadius: Float? = null,
    @SerializedName("layout_config") @Expose var layoutConfigData: LayoutConfigData? = null,
    @SerializedName("top_radius") @Expose override var topRadius: Float? = null,
    @SerializedName("bottom_radius") @Expose override var bottomRadius: Float? = null
) : BaseSnippetData(), UniversalRvData, RadiusProvider {

    /**
     * Accordion state with the title shown in the header; with shouldKeepTitleOnExpand the title
     * stays in place when the accordion opens.
     */
    class AccordionConfig(
        @SerializedName("title") @Expose val title: TextData? = null,
        @SerializedName("should_keep_title_on_expand") @Expose val shouldKeepTitleOnExpand: Boolean? = null
    ) : AccordionBaseConfigData()

    /**
     * One row of the opened list.
     */
    data class SubtitleItem(
        @SerializedName("title") @Expose val title: TextData? = null
    ) : Serializable
}
