/*
 * Holds the data for a type-84 title and subtitle snippet: a title, two subtitles, a click action
 * and secondary click actions, a background color, and the colors for a timeline dot and line.
 * Gson fills the annotated fields from the JSON keys named in @SerializedName.
 * spacingConfiguration and spanLayoutConfig carry no JSON annotations. bgColor and
 * spanLayoutConfig are var, so they can be reassigned after parsing, while every other property is
 * read-only.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.v2Type84

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.interfaces.BackgroundColorHolder
import com.zomato.ui.atomiclib.data.interfaces.RadiusConfigHolder
import com.zomato.ui.atomiclib.data.interfaces.TitleSubtitleDataHolder
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.snippets.InteractiveBaseSnippetData
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfiguration
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfigurationHolder
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.helper.SnippetMarker
import com.zomato.ui.atomiclib.utils.rv.helper.SpanLayoutConfig
import com.zomato.ui.atomiclib.utils.rv.helper.SpanLayoutProvider

/**
 * Overrides the title, subtitle, click, background, spacing and span properties of the interfaces
 * it implements, so shared list code can read them. subtitle2Data, indicatorColor and
 * timelineColor are extra fields that V2TitleSubtitleSnippetView reads to draw the second subtitle
 * and the timeline.
 */
data class V2TitleSubtitleSnippetDataType84(
    @SerializedName("bg_color") @Expose override var bgColor: ColorData? = null,
    @SerializedName("subtitle") @Expose override val subtitleData: TextData? = null,
    @SerializedName("subtitle2") @Expose val subtitle2Data: TextData? = null,
    @SerializedName("click_action") @Expose override val clickAction: ActionItemData? = null,
    @SerializedName("title") @Expose override val titleData: TextData? = null,
    @SerializedName("secondary_click_actions") @Expose override val secondaryClickActions: List<ActionItemData>? = null,
    @SerializedName("indicator_color") @Expose val indicatorColor: ColorData? = null,
    @SerializedName("timeline_color") @Expose val timelineColor: ColorData? = null,
    override val spacingConfiguration: SpacingConfiguration? = null,
    override var spanLayoutConfig: SpanLayoutConfig? = null
) : InteractiveBaseSnippetData(),
    UniversalRvData,
    RadiusConfigHolder,
    TitleSubtitleDataHolder,
    SnippetMarker,
    BackgroundColorHolder,
    SpanLayoutProvider,
    SpacingConfigurationHolder
