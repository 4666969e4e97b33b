/*
 * Holds the data for one restaurant card snippet, which Gson fills from JSON and card view code
 * then reads through the many provider interfaces the class implements. Serialized fields carry
 * @Expose and @SerializedName, and the JSON key often differs from the property name, so renaming
 * a property keeps the wire format but changing a key does not. Fields without annotations, such
 * as span layout config, pager positions, rating size and dimension resources, are set in code
 * after parsing or keep their defaults. Several constructor fields are var, so they can change
 * after parsing. getToggleButton always returns the card's single right-side toggle.
 */
package com.zomato.ui.lib.organisms.snippets.rescards.v2type3

import com.zomato.ui.atomiclib.snippets.AccessibilityVoiceOverData
import com.application.zomato.R
import com.google.gson.annotations.Expose
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.RatingData
import com.zomato.ui.atomiclib.data.TagData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.interfaces.Identifiable
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.data.tooltip.ToolTipDataContainerHolder
import com.zomato.ui.atomiclib.data.tooltip.ZTooltipDataContainer
import com.zomato.ui.atomiclib.snippets.BaseSnippetData
import com.zomato.ui.atomiclib.snippets.RATING_DIMEN_TYPES
import com.zomato.ui.atomiclib.snippets.RatingSizeProvider
import com.zomato.ui.atomiclib.snippets.RatingSnippetItemData
import com.zomato.ui.atomiclib.snippets.SnippetConfigSeparator
import com.zomato.ui.atomiclib.utils.rv.data.CompletelyVisibleScrollListener
import com.zomato.ui.atomiclib.utils.rv.data.LifecycleStateListenerData
import com.zomato.ui.atomiclib.utils.rv.helper.SpanLayoutConfig
import com.zomato.ui.atomiclib.utils.rv.helper.SpanLayoutProvider
import com.zomato.ui.lib.data.MultiTagData
import com.zomato.ui.lib.data.button.ToggleButtonData
import com.zomato.ui.lib.data.listing.TextStripData
import com.zomato.ui.lib.data.listing.VerticalSubtitleListingData
import com.zomato.ui.lib.data.map.MapData
import com.zomato.ui.lib.organisms.snippets.imagetext.type19.ZCarouselGalleryRvData
import com.zomato.ui.lib.organisms.snippets.media.MediaSnippetType1Data
import com.zomato.ui.lib.organisms.snippets.rescards.HorizontalSubtitlesResCardData
import com.zomato.ui.lib.organisms.snippets.rescards.ResBottomContainer
import com.zomato.ui.lib.organisms.snippets.rescards.ResCardAdProvider
import com.zomato.ui.lib.organisms.snippets.rescards.ResCardBottomAnimConfig
import com.zomato.ui.lib.organisms.snippets.rescards.ResCardBottomProvider
import com.zomato.ui.lib.organisms.snippets.rescards.ResCardButtonProvider
import com.zomato.ui.lib.organisms.snippets.rescards.ResCardCarouselProvider
import com.zomato.ui.lib.organisms.snippets.rescards.ResCardContent
import com.zomato.ui.lib.organisms.snippets.rescards.ResCardDimensionProvider
import com.zomato.ui.lib.organisms.snippets.rescards.ResCardImageProvider
import com.zomato.ui.lib.organisms.snippets.rescards.ResCardInfoProvider
import com.zomato.ui.lib.organisms.snippets.rescards.ResCardMediaProvider
import com.zomato.ui.lib.organisms.snippets.rescards.ResCardPagerProvider
import com.zomato.ui.lib.organisms.snippets.rescards.ResCardRatingProvider
import com.zomato.ui.lib.organisms.snippets.rescards.ResCardSeparatorProvider
import com.zomato.ui.lib.organisms.snippets.rescards.ResCardSubtitleProvider
import com.zomato.ui.lib.organisms.snippets.rescards.ResCardTextProvider
import com.zomato.ui.lib.organisms.snippets.rescards.ResCardTextStripProvider
import com.zomato.ui.lib.organisms.snippets.rescards.ResCardTopProvider
import com.zomato.ui.lib.organisms.snippets.rescards.ZResCardBaseData
import com.zomato.ui.lib.organisms.snippets.rescards.imagebottomcontainer.ImageTagBottomContainer
import com.zomato.ui.lib.organisms.snippets.rescards.viewswitcher.BaseAnimData
import com.zomato.ui.lib.organisms.snippets.rescards.viewswitcher.HasBaseAnimData
import com.zomato.ui.lib.organisms.snippets.rescards.VerticalSubtitleCardData

/**
 * Every constructor parameter has a default, so Kotlin also emits a no-argument constructor. Gson
 * can use it to build the object and then set only the keys present in the JSON. Keys that are
 * absent keep their defaults, for example ratingSize SIZE_400, shouldDisableBottomResAnim false,
 * verticalSubtitleSpacing size_6 and both page indexes 0. Several keys differ from their property:
 * subtitle1 fills subtitle, bottom_container_items fills bottomImageSubtitle, payload fills
 * restaurantPayload and accessibility_info fills contentDescription. All of these parameters are
 * part of the generated equals, hashCode, toString and copy, so setting any var, such as bgColor,
 * id or currentSelectedPage, changes how two cards compare and hash.
 */
data class V2RestaurantCardDataType3(
    @Expose @SerializedName("is_inactive") override val isInActive: Boolean? = null,
    @Expose @SerializedName("title") override val title: TextData? = null,
    @Expose @SerializedName("subtitle1") override val subtitle: TextData? = null,
    @Expose @SerializedName("subtitle2") override val subtitle2: TextData? = null,
    @Expose @SerializedName("subtitle3") override val subtitle3: TextData? = null,
    @Expose @SerializedName("image") override val imageData: ImageData? = null,
    @Expose @SerializedName("vertical_subtitles") override val verticalSubtitles: List<VerticalSubtitleListingData>? = null,
    @Expose @SerializedName("bottom_container_items") override val bottomImageSubtitle: List<ResBottomContainer>? = null,
    @Expose @SerializedName("top_right_tag") override val imageTopTagText: TagData? = null,
    @Expose @SerializedName("top_left_tag") override val imageTopLeftTag: TagData? = null,
    @Expose @SerializedName("top_container") val topContainer: TopContainer? = null,
    @Expose @SerializedName("bottom_right_tag") override val imageBottomRightTag: TagData? = null,
    @Expose @SerializedName("click_action") override val clickAction: ActionItemData? = null,
    override var spanLayoutConfig: SpanLayoutConfig? = null,
    @Expose @SerializedName("top_tags") override val topTags: List<TagData>? = null,
    @Expose @SerializedName("bottom_tags") override val bottomTags: List<TagData>? = null,
    @Expose @SerializedName("info_title") override val infoTitle: TextData? = null,
    @Expose @SerializedName("action_buttons") override val actionButtons: List<ButtonData>? = null,
    @Expose @SerializedName("map_data") override val mapData: MapData? = null,
    @Expose @SerializedName("rating_snippets") override val ratingSnippetItemData: List<RatingSnippetItemData>? = null,
    @Expose @SerializedName("multi_tag") override val multiTagData: MultiTagData? = null,
    @Expose @SerializedName("bg_color") override var bgColor: ColorData? = null,
    @Expose @SerializedName("border_color") override var borderColor: ColorData? = null,
    @Expose @SerializedName("separator_color") override val separatorColor: ColorData? = null,
    override val isAd: Boolean? = null,
    override val rating: RatingData? = null,
    override val rightBottomFeatureImage: ImageData? = null,
    @Expose @SerializedName("right_button") override val rightToggleButton: ToggleButtonData? = null,
    override var ratingSize: String = RATING_DIMEN_TYPES.SIZE_400,
    override var baseAnimData: BaseAnimData? = null,
    @Expose @SerializedName("text_strip") override val textStripData: TextStripData? = null,
    @Expose @SerializedName("image_tag_bottom_container") override val imageTagBottomContainer: ImageTagBottomContainer? = null,
    @Expose @SerializedName("media_carousel") val mediaCarousel: List<MediaSnippetType1Data>? = null,
    @Expose @SerializedName("auto_scroll_config") val autoScrollConfig: CarouselScrollConfig? = null,
    @Expose @SerializedName("should_disable_bottom_items_animation") override val shouldDisableBottomResAnim: Boolean? = false,
    @Expose @SerializedName("bottom_horizontal_subtitles") override val horizontalSubtitles: List<TextData>? = null,
    @Expose @SerializedName("highlight_label") val highlightedLabel: TextData? = null,
    @Expose @SerializedName("right_circular_icon") override var circularIconData: IconData? = null,
    @Expose @SerializedName("bottom_separator") var bottomSeparator: SnippetConfigSeparator? = null,
    @Expose @SerializedName("id") override var id: String? = null,
    @Expose @SerializedName("top_right_button") val topRightButton: ButtonData? = null,
    @Expose @SerializedName("tooltip") override val toolTipDataContainer: ZTooltipDataContainer? = null,
    override var verticalSubtitleSpacing: Int = R.dimen.size_6,
    override var defaultSubtitlePrefixImageSize: Int = R.dimen.dimen_16,
    override var currentSelectedPage: Int? = 0,
    override var nextSelectedPage: Int? = 0,
    override var pagerScrollState: Int? = null,
    override var carouselData: ZCarouselGalleryRvData? = null,
    override var enableScrolling: Boolean? = null,
    override var lastPageDependentDataPosition: Int? = null,
    @Expose @SerializedName("bottom_subtitle_1") val bottomSubtitle1: TextData? = null,
    @Expose @SerializedName("payload") override var restaurantPayload: String? = null,
    @Expose @SerializedName("accessibility_info") val contentDescription: AccessibilityVoiceOverData? = null,
) : BaseSnippetData(), UniversalRvData, ZResCardBaseData, VerticalSubtitleCardData,
ResCardContent,
ResCardBottomAnimConfig,
ResCardBottomProvider,
ResCardImageProvider,
ResCardCarouselProvider,
HorizontalSubtitlesResCardData,
Identifiable,
SpanLayoutProvider,
ResCardAdProvider,
ResCardInfoProvider,
ResCardSeparatorProvider,
RatingSizeProvider,
ResCardDimensionProvider,
LifecycleStateListenerData,
CompletelyVisibleScrollListener,
HasBaseAnimData ,
ResCardRatingProvider,
ResCardMediaProvider,
ResCardButtonProvider,
ResCardTopProvider,
ResCardSubtitleProvider,
ResCardPagerProvider,
ResCardTextStripProvider,
ResCardTextProvider,
ToolTipDataContainerHolder {
    // This field is declared in the class body rather than in the constructor, so it is left out
    // of equals, hashCode, toString and copy. A copy of a card starts again at 0 whatever state
    // the original held, and two cards that differ only here compare equal. It starts at 0 for
    // each new instance, including each one Gson creates through the no-argument constructor, and
    // it carries no @Expose or @SerializedName.
    override var currentAnimationState = 0

    // This card has a single toggle button, so the id is ignored.
    override fun getToggleButton(buttonId: String?): ToggleButtonData? {
        // This returns the object parsed from the right_button key itself, not a copy, so any
        // change made through the returned toggle also shows in this card's data. For example,
        // getToggleButton("a") and getToggleButton(null) return the same reference. The result is
        // null when the JSON had no right_button key or set it to null, so callers must handle a
        // missing toggle.
        return this.rightToggleButton
    }
}
