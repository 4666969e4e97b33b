/*
 * Holds one type 3 image-text snippet item as Gson parses it from JSON: image, title, subtitle,
 * ratings, toggle button, vertical subtitles and click actions. The interfaces it implements
 * expose some fields through overridden properties, so shared list and layout helpers can read
 * them without knowing this type. These are the title and subtitle, toggle button, vertical
 * subtitles, spacing, background colour and span layout. Because this is a data class, equals and
 * hashCode cover every constructor property, including the mutable spanLayoutConfig and bgColor.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.v2_type3

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.RatingData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.interfaces.BackgroundColorHolder
import com.zomato.ui.atomiclib.data.interfaces.RadiusConfigHolder
import com.zomato.ui.atomiclib.data.interfaces.RightToggleButtonHolder
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.snippets.BaseSnippetData
import com.zomato.ui.atomiclib.snippets.RatingSnippetItemData
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfiguration
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfigurationHolder
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.helper.Marker2
import com.zomato.ui.atomiclib.utils.rv.helper.SpanLayoutConfig
import com.zomato.ui.atomiclib.utils.rv.helper.SpanLayoutProvider
import com.zomato.ui.lib.data.button.ToggleButtonData
import com.zomato.ui.lib.data.listing.VerticalSubtitleListingData
import com.zomato.ui.lib.organisms.snippets.rescards.TitleSubtitleHolder
import com.zomato.ui.lib.organisms.snippets.rescards.VerticalSubtitleCardData

data class V2ImageTextSnippetDataType3(
    @SerializedName("image")
    @Expose
    val imageData: ImageData? = null,

    @SerializedName("click_action")
    @Expose
    val actionitemData: ActionItemData? = null,

    @SerializedName("right_toggle_button")
    @Expose
    override val rightToggleButton:ToggleButtonData?=null,

    @SerializedName("vertical_subtitles")
    @Expose
    override val verticalSubtitles: List<VerticalSubtitleListingData>? = null,

    @SerializedName("title")
    @Expose
    override val titleData:TextData? = null,

    @SerializedName("rating")
    @Expose
    val rating: RatingData?= null,

    @SerializedName("subtitle1")
    @Expose
    override val subtitleData: TextData? = null,

    @SerializedName("rating_snippets")
    @Expose
    val ratingData: List<RatingSnippetItemData>? = null,

    override var spanLayoutConfig: SpanLayoutConfig? = null,

    override var bgColor: ColorData? = null,

    override val spacingConfiguration: SpacingConfiguration? = null,

    @Expose @SerializedName("secondary_click_action") val secondaryClickAction: ActionItemData? = null

) : BaseSnippetData(), UniversalRvData, RadiusConfigHolder, RightToggleButtonHolder, Marker2, BackgroundColorHolder, SpanLayoutProvider, VerticalSubtitleCardData, SpacingConfigurationHolder, TitleSubtitleHolder
