/*
 * Holds the display state of a restaurant card: text, tags, media, rating, colours, actions,
 * toggle and animation fields, exposed through the many interfaces the class implements. Values
 * arrive in one of two ways. The constructor takes every value as an optional argument.
 * setFromNetworkData overwrites the fields it copies from a V2RestaurantCardDataType3 object, then
 * passes that object on for tracking extraction. A few fields are neither constructor arguments
 * nor touched by setFromNetworkData: secondaryClickAction, the animation state and the preload
 * flag. Callers assign those directly after creating the card.
 */
package com.zomato.ui.lib.organisms.snippets.rescards.v2type3

import com.zomato.ui.atomiclib.snippets.AccessibilityVoiceOverData
import com.application.zomato.R
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.RatingData
import com.zomato.ui.atomiclib.data.TagData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.interfaces.Identifiable
import com.zomato.ui.atomiclib.data.interfaces.SnippetMetaDataRankProvider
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
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.helper.SpanLayoutConfig
import com.zomato.ui.atomiclib.utils.rv.helper.SpanLayoutProvider
import com.zomato.ui.lib.data.MultiTagData
import com.zomato.ui.lib.data.button.ToggleButtonData
import com.zomato.ui.lib.data.listing.TextStripData
import com.zomato.ui.lib.data.listing.VerticalSubtitleListingData
import com.zomato.ui.lib.data.map.MapData
import com.zomato.ui.lib.organisms.snippets.imagetext.type19.ZCarouselGalleryRvData
import com.zomato.ui.lib.organisms.snippets.media.MediaSnippetType1Data
import com.zomato.ui.lib.organisms.snippets.rescards.NonClickableCardData
import com.zomato.ui.lib.organisms.snippets.rescards.HorizontalSubtitlesResCardData
import com.zomato.ui.lib.organisms.snippets.rescards.MenuTabListener
import com.zomato.ui.lib.organisms.snippets.rescards.ResBottomContainer
import com.zomato.ui.lib.organisms.snippets.rescards.ResCardActionProvider
import com.zomato.ui.lib.organisms.snippets.rescards.ResCardAnimProvider
import com.zomato.ui.lib.organisms.snippets.rescards.ResCardBottomAnimConfig
import com.zomato.ui.lib.organisms.snippets.rescards.ResCardBottomTagsProvider
import com.zomato.ui.lib.organisms.snippets.rescards.ResCardColorProvider
import com.zomato.ui.lib.organisms.snippets.rescards.ResCardContent
import com.zomato.ui.lib.organisms.snippets.rescards.ResCardEventProvider
import com.zomato.ui.lib.organisms.snippets.rescards.ResCardImageTagsProvider
import com.zomato.ui.lib.organisms.snippets.rescards.ResCardLayoutProvider
import com.zomato.ui.lib.organisms.snippets.rescards.ResCardMediaProvider
import com.zomato.ui.lib.organisms.snippets.rescards.ResCardMetaProvider
import com.zomato.ui.lib.organisms.snippets.rescards.ResCardOverlayProvider
import com.zomato.ui.lib.organisms.snippets.rescards.ResCardRatingProvider
import com.zomato.ui.lib.organisms.snippets.rescards.ResCardSubtitlesProvider
import com.zomato.ui.lib.organisms.snippets.rescards.ResCardTextProvider
import com.zomato.ui.lib.organisms.snippets.rescards.ResCardToggleProvider
import com.zomato.ui.lib.organisms.snippets.rescards.ZResCardBaseData
import com.zomato.ui.lib.organisms.snippets.rescards.AnimatedStateProvider
import com.zomato.ui.lib.organisms.snippets.rescards.imagebottomcontainer.ImageTagBottomContainer
import com.zomato.ui.lib.organisms.snippets.rescards.viewswitcher.BaseAnimData
import com.zomato.ui.lib.organisms.snippets.rescards.viewswitcher.HasBaseAnimData
import com.zomato.ui.lib.organisms.snippets.rescards.VerticalSubtitleCardData

/**
 * Some arguments are declared as properties in the constructor; the rest are plain parameters
 * copied into body properties of the same name. Both kinds end up as mutable fields. Every
 * argument has a default, so a card can be built empty and filled later by setFromNetworkData.
 * Most defaults are null. The exceptions are ratingSize (SIZE_400), shouldDisableBottomResAnim
 * (false), the two page indices (0) and the two dimension resource ids.
 */
open class ZV2ResCardData3(
    isInActive: Boolean? = null,
    title: TextData? = null,
    subtitle: TextData? = null,
    infoTitle: TextData? = null,
    subtitle2: TextData? = null,
    subtitle3: TextData? = null,
    var mediaCarousel: List<MediaSnippetType1Data?>? = null,
    var autoScrollConfig: CarouselScrollConfig? = null,
    horizontalSubtitles: List<TextData>? = null,
    var highlightedLabel: TextData? = null,
    verticalSubtitles: List<VerticalSubtitleListingData?>? = null,
    bottomImageSubtitle: List<ResBottomContainer>? = null,
    imageTopTagText: TagData? = null,
    imageTopLeftTag: TagData? = null,
    topContainer: TopContainer? = null,
    imageBottomRightTag: TagData? = null,
    clickAction: ActionItemData? = null,
    spanLayoutConfig: SpanLayoutConfig? = null,
    topTags: List<TagData>? = null,
    bottomTags: List<TagData>? = null,
    actionButtons: List<ButtonData>? = null,
    mapData: MapData? = null,
    ratingSnippetItemData: List<RatingSnippetItemData>? = null,
    multiTagData: MultiTagData? = null,
    bgColor: ColorData? = null,
    borderColor: ColorData? = null,
    separatorColor: ColorData? = null,
    isAd: Boolean? = null,
    rating: RatingData? = null,
    rightBottomFeatureImage: ImageData? = null,
    rightToggleButton: ToggleButtonData? = null,
    ratingSize: String = RATING_DIMEN_TYPES.SIZE_400,
    baseAnimData: BaseAnimData? = null,
    textStripData: TextStripData? = null,
    override var imageTagBottomContainer: ImageTagBottomContainer? = null,
    shouldDisableBottomResAnim: Boolean? = false,
    override var circularIconData: IconData? = null,
    var bottomSeparator: SnippetConfigSeparator? = null,
    override var currentSelectedPage: Int? = 0,
    override var nextSelectedPage: Int? = 0,
    override var pagerScrollState: Int? = null,
    carouselData: ZCarouselGalleryRvData? = null,
    enableScrolling: Boolean? = null,
    override var lastPageDependentDataPosition: Int? = null,
    verticalSubtitleSpacing: Int = R.dimen.sushi_spacing_mini,
    defaultSubtitlePrefixImageSize: Int = R.dimen.dimen_16,
    override var id: String? = null,
    var topRightButton: ButtonData? = null,
    override var showProgressLoader: Boolean? = null,
    toolTipDataContainer: ZTooltipDataContainer? = null,
    var bottomSubtitle1: TextData? = null,
    restaurantPayload: String? = null
) : BaseSnippetData(), UniversalRvData, ZResCardBaseData, VerticalSubtitleCardData, ResCardContent,
    ResCardBottomAnimConfig, ResCardRatingProvider, ResCardToggleProvider, ResCardBottomTagsProvider,
    Identifiable, SpanLayoutProvider, ResCardAnimProvider, ResCardTextProvider,
    ResCardColorProvider, ToolTipDataContainerHolder, RatingSizeProvider, ResCardMetaProvider, NonClickableCardData,
    LifecycleStateListenerData, MenuTabListener, V2ResCardType3Data, CompletelyVisibleScrollListener,
    HasBaseAnimData, ResCardSubtitlesProvider, ResCardOverlayProvider, ResCardActionProvider,
    ResCardEventProvider, ResCardMediaProvider, ResCardImageTagsProvider,
    HorizontalSubtitlesResCardData, ResCardLayoutProvider, AnimatedStateProvider,
    SnippetMetaDataRankProvider {
    // Most body properties follow the same pattern: they start from the matching constructor
    // argument and are vars so that setFromNetworkData can replace them.
    override var isInActive: Boolean? = isInActive
    // secondaryClickAction is not a constructor argument and setFromNetworkData does not copy it,
    // so it stays null until something assigns it.
    var secondaryClickAction: ActionItemData? = null
    // The voice-over text read for the card.
    var contentDescription: AccessibilityVoiceOverData? = null

    // title is copied by setFromNetworkData like most text fields. A null in the network data
    // therefore clears a title given at construction.
    override var title: TextData? = title

    override var subtitle: TextData? = subtitle

    override var infoTitle: TextData? = infoTitle

    override var subtitle2: TextData? = subtitle2

    override var subtitle3: TextData? = subtitle3

    override var horizontalSubtitles: List<TextData>? = horizontalSubtitles

    override var verticalSubtitles: List<VerticalSubtitleListingData?>? = verticalSubtitles

    override var bottomImageSubtitle: List<ResBottomContainer>? = bottomImageSubtitle

    override var imageTopTagText: TagData? = imageTopTagText

    override var imageTopLeftTag: TagData? = imageTopLeftTag

    override var imageBottomRightTag: TagData? = imageBottomRightTag

    override var clickAction: ActionItemData? = clickAction

    override var spanLayoutConfig: SpanLayoutConfig? = spanLayoutConfig

    override var topTags: List<TagData>? = topTags

    override var bottomTags: List<TagData>? = bottomTags

    override var actionButtons: List<ButtonData>? = actionButtons

    override var mapData: MapData? = mapData

    override var ratingSnippetItemData: List<RatingSnippetItemData>? = ratingSnippetItemData

    override var multiTagData: MultiTagData? = multiTagData

    override var bgColor: ColorData? = bgColor

    override var borderColor: ColorData? = borderColor

    override var separatorColor: ColorData? = separatorColor

    override var isAd: Boolean? = isAd

    override var rating: RatingData? = rating

    override var rightBottomFeatureImage: ImageData? = rightBottomFeatureImage

    override var rightToggleButton: ToggleButtonData? = rightToggleButton

    // ratingSize is non-null, unlike most fields here, so both the default and the copied
    // data.ratingSize must be an actual String.
    override var ratingSize: String = ratingSize

    override var baseAnimData: BaseAnimData? = baseAnimData

    override var textStripData: TextStripData? = textStripData

    // currentAnimationState is not a constructor argument and is not reset by setFromNetworkData.
    // It starts at 0 and keeps any value written to it across data refreshes.
    override var currentAnimationState: Int = 0

    // shouldDisableBottomResAnim defaults to false rather than null, so a card built without this
    // argument reports a definite false. After setFromNetworkData it may hold null, because
    // data.shouldDisableBottomResAnim is nullable.
    override var shouldDisableBottomResAnim: Boolean? = shouldDisableBottomResAnim

    // carouselData and enableScrolling come only from the constructor; setFromNetworkData does not
    // touch them.
    override var carouselData: ZCarouselGalleryRvData? = carouselData

    override var enableScrolling: Boolean? = enableScrolling

    // topContainer is a plain property, not an interface override. It is still refreshed by
    // setFromNetworkData along with the others.
    var topContainer: TopContainer? = topContainer

    // imageData is a read-only property initialised to null in this class and never assigned here.
    override val imageData: ImageData? = null

    // isPreloadProcessCompleted starts false. Nothing in this class sets it, so any change comes
    // from outside callers.
    var isPreloadProcessCompleted: Boolean = false

    // verticalSubtitleSpacing defaults to the resource id R.dimen.sushi_spacing_mini, not a pixel
    // size. Like defaultSubtitlePrefixImageSize, it is kept from construction because
    // setFromNetworkData does not copy it.
    override var verticalSubtitleSpacing: Int = verticalSubtitleSpacing

    override var defaultSubtitlePrefixImageSize: Int = defaultSubtitlePrefixImageSize

    override var toolTipDataContainer: ZTooltipDataContainer? = toolTipDataContainer

    // restaurantPayload is stored as an opaque String and only passed through: set by the
    // constructor or copied from the network data.
    override var restaurantPayload: String? = restaurantPayload

    // This card has a single toggle, so every key resolves to it.
    override fun getToggleButton(toggleKey: String?): ToggleButtonData? {
        // The key is ignored, including when it is null. The result is null whenever
        // rightToggleButton has not been set.
        return rightToggleButton
    }

    // setFromNetworkData copies each listed field one to one, nulls included, so it replaces
    // values rather than merging them. For example, if the constructor set bgColor and
    // data.bgColor is null, bgColor ends up null. Fields it does not list keep their current
    // values. These include carouselData, enableScrolling, the pager indices and scroll state, the
    // spacing ids, showProgressLoader and currentAnimationState. The method is open, so a subclass
    // can extend the copy.
    open fun setFromNetworkData(data: V2RestaurantCardDataType3) {
        isInActive = data.isInActive
        title = data.title
        subtitle = data.subtitle
        subtitle2 = data.subtitle2
        subtitle3 = data.subtitle3
        verticalSubtitles = data.verticalSubtitles
        bottomImageSubtitle = data.bottomImageSubtitle
        imageTopTagText = data.imageTopTagText
        imageTopLeftTag = data.imageTopLeftTag
        // topContainer is copied in the middle of the sequence. Each assignment here is
        // independent of the others, so reordering them does not change the result.
        topContainer = data.topContainer
        imageBottomRightTag = data.imageBottomRightTag
        clickAction = data.clickAction
        spanLayoutConfig = data.spanLayoutConfig
        topTags = data.topTags
        bottomTags = data.bottomTags
        infoTitle = data.infoTitle
        actionButtons = data.actionButtons
        mapData = data.mapData
        ratingSnippetItemData = data.ratingSnippetItemData
        multiTagData = data.multiTagData
        bgColor = data.bgColor
        borderColor = data.borderColor
        separatorColor = data.separatorColor
        isAd = data.isAd
        rating = data.rating
        rightBottomFeatureImage = data.rightBottomFeatureImage
        rightToggleButton = data.rightToggleButton
        ratingSize = data.ratingSize
        baseAnimData = data.baseAnimData
        textStripData = data.textStripData
        // imageTagBottomContainer and circularIconData are constructor properties that override
        // interface members. They are refreshed here the same way as the body properties.
        imageTagBottomContainer = data.imageTagBottomContainer
        shouldDisableBottomResAnim = data.shouldDisableBottomResAnim
        horizontalSubtitles = data.horizontalSubtitles
        highlightedLabel = data.highlightedLabel
        circularIconData = data.circularIconData
        bottomSeparator = data.bottomSeparator
        mediaCarousel = data.mediaCarousel
        autoScrollConfig = data.autoScrollConfig
        // id is replaced from the network data, so the card's identity follows whatever data was
        // last applied.
        id = data.id
        topRightButton = data.topRightButton
        toolTipDataContainer = data.toolTipDataContainer
        bottomSubtitle1 = data.bottomSubtitle1
        restaurantPayload = data.restaurantPayload
        contentDescription = data.contentDescription
        // The whole network object is handed to extractAndSaveBaseTrackingData only after every
        // field has been copied. It is the final step of the refresh.
        extractAndSaveBaseTrackingData(data)
    }
}
