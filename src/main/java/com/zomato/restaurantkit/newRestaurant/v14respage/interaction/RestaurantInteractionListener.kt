/*
 * Declares, with no state of its own, the callbacks that items of the restaurant page's list fire.
 * It extends four snippet interaction interfaces, so one implementer can also be handed to each of
 * those snippets. All members are abstract except the three empty defaults at the end. Adding an
 * abstract member therefore forces every implementer to write it, while a member with an empty
 * body lets implementers opt in. Two members return a Boolean; the rest return nothing.
 */
package com.zomato.restaurantkit.newRestaurant.v14respage.interaction

import android.view.View
import com.zomato.restaurantkit.newRestaurant.models.CollectionData
import com.zomato.restaurantkit.newRestaurant.v14respage.models.BaseUserActionButtonData
import com.zomato.restaurantkit.newRestaurant.v14respage.models.RestaurantSectionHeaderRendererData
import com.zomato.restaurantkit.newRestaurant.v14respage.models.ReviewTagsPillData
import com.zomato.restaurantkit.newRestaurant.v14respage.models.ZAdsObject
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.uitracking.ClickTrackable
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.video.toro.media.PlaybackInfo
import com.zomato.ui.lib.data.action.AlertActionData
import com.zomato.ui.lib.data.button.ToggleButtonData
import com.zomato.ui.lib.data.ztextview.ZTextViewItemRendererData
import com.zomato.ui.lib.organisms.snippets.imagetext.tag.type3.TagLayoutItemDataType3
import com.zomato.ui.lib.organisms.snippets.imagetext.tag.type3.TagLayoutItemView
import com.zomato.ui.lib.organisms.snippets.imagetext.type13.ImageTextSnippetDataType13
import com.zomato.ui.lib.organisms.snippets.imagetext.type19.ZCarouselGalleryRvData
import com.zomato.ui.lib.organisms.snippets.imagetext.type19.ZCarouselGalleryRvDataItem
import com.zomato.ui.lib.organisms.snippets.imagetext.type22.ImageTextSnippetDataType22
import com.zomato.ui.lib.organisms.snippets.imagetext.type33.ImageTextSnippetDataType33
import com.zomato.ui.lib.organisms.snippets.imagetext.type4.ImageTextSnippetDataType4
import com.zomato.ui.lib.organisms.snippets.imagetext.type42.ImageTextSnippetDataType42
import com.zomato.ui.lib.organisms.snippets.imagetext.type5.ImageTextSnippetDataType5
import com.zomato.ui.lib.organisms.snippets.imagetext.type8.ImageTextSnippetDataType8
import com.zomato.ui.lib.organisms.snippets.imagetext.type8.ImageTextSnippetInteraction
import com.zomato.ui.lib.organisms.snippets.imagetext.type9.ImageTextSnippetDataType9
import com.zomato.ui.lib.organisms.snippets.imagetext.v2Type27.ZV2ImageTextSnippetDataType27
import com.zomato.ui.lib.organisms.snippets.imagetext.v2_type1.V2ImageTextSnippetDataType1
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type10.V2ImageTextSnippetDataType10
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type10.V2ImageTextSnippetInteraction
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type23.V2ImageTextSnippetDataType23
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type34.V2ImageTextSnippetDataType34
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type34.V2ImageTextSnippetDataType34BottomContainer
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type70.ZV2ImageTextSnippetType70Data
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type15.V3ImageTextSnippetDataType15
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type32.ZV3ImageTextSnippetDataType32
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type42.ZV3ImageTextSnippetDataType42
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type49.V3ImageTextSnippetDataType49
import com.zomato.ui.lib.organisms.snippets.multilineTextSnippets.type10.MultiLineTextSnippetType10
import com.zomato.ui.lib.organisms.snippets.multilineTextSnippets.type10.MultilineTextSnippetDataType10
import com.zomato.ui.lib.organisms.snippets.rescards.ZResCardBaseData
import com.zomato.ui.lib.organisms.snippets.video.data.BaseVideoData
import com.zomato.ui.lib.utils.rv.data.TitleRvData
import com.zomato.zdatakit.restaurantModals.BottomSheetType
import com.zomato.zdatakit.restaurantModals.Review
import com.zomato.zdatakit.restaurantModals.ReviewTag

/**
 * Callbacks of the restaurant page's list: snippet taps, carousel and video events, tracking and
 * the page's own actions. RestaurantAdapterInteractionImpl answers them for the page.
 */
interface RestaurantInteractionListener : ImageTextSnippetInteraction, MultiLineTextSnippetType10.InteractionListener,
    V2ImageTextSnippetInteraction, TagLayoutItemView.TagLayoutItemInteraction {

    /**
     * Both arguments are non-null, so a caller must have the playback info in hand to fire it.
     */
    fun onFullScreenClicked(data: BaseVideoData, playbackInfo: PlaybackInfo)

    /**
     * This is the container tap, separate from onTextClicked for the text itself. Both carry the
     * tapped View and nullable data, so implementers must handle a null.
     */
    fun onTextParentClicked(view: View, data: ZTextViewItemRendererData?)

    fun onTextClicked(view: View, data: ZTextViewItemRendererData?)

    /**
     * Takes a non-null ActionItemData, unlike most action hooks here, so a caller holding a
     * nullable action must check it first.
     */
    fun onRatingInfoClicked(actionItemData: ActionItemData)

    /**
     * Redeclares a member of one of the extended interfaces without a body, which in Kotlin keeps
     * it abstract here. Every implementer must therefore write it, even if the parent gives a
     * default. The other bodiless overrides below work the same way.
     */
    override fun onMultiLineTextSnippetType10Clicked(type: MultilineTextSnippetDataType10?)

    override fun onMultiLineTextSnippetType10BottomTagClicked(data: ActionItemData?)

    fun onTextButtonSnippetType5Clicked(data: ActionItemData?)

    fun onCarouselItemButtonClicked(data: ActionItemData?)

    fun onImageTextType42Click(type: ImageTextSnippetDataType42?)

    /**
     * The snippet body and its bottom container (the next member) report separately, each with
     * non-null data.
     */
    fun onImageTextSnippetDataType34Clicked(data: V2ImageTextSnippetDataType34)

    fun onImageTextSnippetDataType34BottomContainerClicked(data: V2ImageTextSnippetDataType34BottomContainer)

    /**
     * This is a different member from videoPlaybackEnded near the end. This one takes the url and
     * returns nothing; that one takes nothing and returns a Boolean.
     */
    fun onVideoPlaybackEnded(url: String)

    /**
     * The impression and click hooks for video type 4 share one shape, with both arguments
     * nullable.
     */
    fun onVideoSnippetType4Impression(data: ActionItemData?, url: String?)

    fun onVideoSnippetType4Clicked(data: ActionItemData?, url: String?)

    fun onSuffixButtonClicked(data: TextData?)

    fun onV2ImageTextSnippetType43Clicked(data: ActionItemData?)

    fun onV2ImageTextSnippetType70Clicked(data: ZV2ImageTextSnippetType70Data?)

    fun onMaxQuantityAdded(data: ZV2ImageTextSnippetType70Data?)

    fun onV2ImageTextSnippetType70ItemViewed(data: ZV2ImageTextSnippetType70Data?)

    /**
     * The caller gets a Boolean back from the implementer, while the decrement hook that follows
     * returns nothing. onMaxQuantityAdded is a separate hook, not a result of this call.
     */
    fun onV2ImageTextSnippetType70StepperIncrementClicked(data: ZV2ImageTextSnippetType70Data?): Boolean

    fun onV2ImageTextSnippetType70StepperDecrementClicked(data: ZV2ImageTextSnippetType70Data?)

    override fun onV2ImageTextSnippetType10TopButtonClicked(type: V2ImageTextSnippetDataType10?)

    override fun onV2ImageTextSnippetType10StepperIncrement(type: V2ImageTextSnippetDataType10?)

    fun onCarouselCloseIconClicked(data: ActionItemData?, zCarouselGalleryRvData: ZCarouselGalleryRvData?)

    /**
     * Carries an Int position as well as the nullable action.
     */
    fun onCarouselType9ItemRatingClicked(position: Int, data: ActionItemData?)

    /**
     * Takes no arguments, so the implementer cannot tell from the call itself which carousel was
     * touched.
     */
    fun onCarouselTouch()

    fun toggleCarouselAutoScroll(data: ActionItemData?)

    fun onCarouselGalleryViewed(item: ZCarouselGalleryRvData?)

    fun onButtonClicked(data: ActionItemData?)

    fun onSingleImageClicked(data: ActionItemData?)

    fun onMultiImageClicked(data: ActionItemData?)

    fun onMultilineType4ButtonClicked(data: ButtonData?)

    fun onInfoRailType3Clicked(data: ActionItemData?, trackable: ClickTrackable?)

    fun onActionItemClicked(actionItemData: ActionItemData, fromEastCoast: Boolean)

    fun onInfoRailType4Clicked(actionItemData: ActionItemData)

    fun onImageTextType1V2Click(type: V2ImageTextSnippetDataType1?)

    /**
     * The card data, its action and the overflow action arrive as three nullable values, and any
     * of them may be absent.
     */
    fun onRestaurantClick(data: ZResCardBaseData?, actionData: ActionItemData?, zOverflowAction: ActionItemData?)

    fun onImageTextType4Click(type: ImageTextSnippetDataType4?)

    /**
     * Four type 33 hooks follow (impression, cross button, top-right button and body), all with
     * non-null data.
     */
    fun onImageTextSnippetType33Impression(data: ImageTextSnippetDataType33)

    fun onImageTextSnippetType33CrossButtonClicked(data: ImageTextSnippetDataType33)

    fun onImageTextSnippetType33TopRightButtonClicked(data: ImageTextSnippetDataType33)

    fun onImageTextSnippetType33Clicked(data: ImageTextSnippetDataType33)

    fun onImageTextType5Click(type: ImageTextSnippetDataType5?)

    override fun onImageTextType8Click(type: ImageTextSnippetDataType8?)

    fun onImageTextType22Click(type: ImageTextSnippetDataType22?)

    fun onImageTextType9Click(type: ImageTextSnippetDataType9?)

    fun onImageTextType22Impression(type: ImageTextSnippetDataType22?)

    override fun onTagLayoutType3ActionClicked(type: TagLayoutItemDataType3?)

    /**
     * sourceId is non-null, so callers must supply one even when data is null.
     */
    fun onToggleInteracted(data: ToggleButtonData?, sourceId: String)

    fun onV2ImageTextSnippetType23Clicked(type: V2ImageTextSnippetDataType23?, closable: Boolean)

    fun onV2ImageTextSnippetType23ButtonClicked(type: V2ImageTextSnippetDataType23?, closable: Boolean)

    /**
     * Type 23 has decrement and failed-increment hooks beside its click and button hooks; type 49
     * below repeats this pattern.
     */
    fun onV2ImageTextSnippetType23Decremented(type: V2ImageTextSnippetDataType23?)

    fun onV2ImageTextSnippetType23IncrementFailed(type: V2ImageTextSnippetDataType23?)

    fun onZV2ImageTextType52Click(data: ActionItemData?)

    fun onV3ImageTextSnippetType15Click(type: V3ImageTextSnippetDataType15?)

    override fun onBottomButtonClicked(type: V2ImageTextSnippetDataType10?)

    override fun onImageTextType7V10ActionClick(type: V2ImageTextSnippetDataType10?)

    override fun onV2ImageTextType10RightAction2Click(type: V2ImageTextSnippetDataType10?)

    /**
     * Receives the action apart from the snippet data, and either may be null.
     */
    fun handleZV2ImageTextSnippetType27ViewClick(actionItemData: ActionItemData?, type: ZV2ImageTextSnippetDataType27?)

    fun onZV2ImageTextSnippetType27StepperDecrease(type: ZV2ImageTextSnippetDataType27?)

    fun onZV2ImageTextSnippetType27StepperIncrease(type: ZV2ImageTextSnippetDataType27?)

    fun onV3ImageTextSnippetType28Click(data: ActionItemData?)

    fun onV3ImageTextSnippetType32Click(data: ActionItemData?)

    /**
     * Type 32 has increase and decrease hooks, plus a separate hook for an increment that failed.
     */
    fun onV3ImageTextSnippetType32StepperIncrease(type: ZV3ImageTextSnippetDataType32?)

    fun onV3ImageTextSnippetType32StepperDecrease(type: ZV3ImageTextSnippetDataType32?)

    fun onV3ImageTextSnippetType32StepperIncrementFail(type: ZV3ImageTextSnippetDataType32?)

    fun onZV3ImageTextSnippetType42TagClicked(type: ZV3ImageTextSnippetDataType42?)

    fun onZV3ImageTextSnippetType42Clicked(type: ZV3ImageTextSnippetDataType42?)

    fun onV3ImageTextSnippetType49Clicked(data: V3ImageTextSnippetDataType49?, closable: Boolean)

    fun onV3ImageTextSnippetType49Decremented(data: V3ImageTextSnippetDataType49?)

    fun onV3ImageTextSnippetType49IncrementFailed(data: V3ImageTextSnippetDataType49?)

    fun onV3ImageTextSnippetType40Click(data: ActionItemData?)

    override fun onSingleTagItemClicked(extraData: ActionItemData)

    fun onCarouselGalleryItemClicked(item: ZCarouselGalleryRvDataItem)

    fun onCarouselGalleryItemActionButtonClicked(data: ActionItemData?, item: UniversalRvData?)

    /**
     * Named with a capital O, unlike its siblings. Implementers must match that spelling exactly,
     * or the override will not compile.
     */
    fun OnImageTextSnippetClicked13(data: ImageTextSnippetDataType13)

    /**
     * fireDeeplink, onDeeplinkClicked, openDeeplink and
     * openCoreFeaturesBottomSheetWrapperOnActivity each take a nullable String. They are separate
     * members, so each needs its own implementation, and each must handle a null input.
     */
    fun fireDeeplink(url: String?)

    fun onCarouselBottomRightTagClicked(data: ActionItemData?, item: ZCarouselGalleryRvData?, trackable: ClickTrackable?)

    /**
     * triggerIdentifier is required, rating is a Double, and data may be null.
     */
    fun openWriteReview(triggerIdentifier: String, rating: Double, data: ActionItemData?)

    /**
     * The page and tab lifecycle hooks take no arguments, so the implementer reads any state it
     * needs itself.
     */
    fun onPageLoaded()

    fun onTabSelected()

    fun onTabReselected()

    fun onSectionHeaderTapped(data: RestaurantSectionHeaderRendererData)

    fun onRecentlyViewedSnippetType1TitleActionClicked()

    fun trackError(data: BaseVideoData)

    fun trackSoundToggle(data: BaseVideoData, muted: Boolean, progress: Long)

    fun titleButtonClicked(item: TitleRvData)

    /**
     * The lag arrives as a Long named lagMs, with the resolution as a String.
     */
    fun trackVideoLag(data: BaseVideoData, lagMs: Long, resolution: String)

    /**
     * progress and duration are both Long and positional, so passing them swapped compiles and
     * silently mixes them; the same holds for trackPlay. The two Booleans follow in the order
     * autoPaused, then muted.
     */
    fun trackPause(videoData: BaseVideoData, progress: Long, duration: Long, autoPaused: Boolean, muted: Boolean)

    /**
     * The list may be null.
     */
    fun pushTrackingEvent(eventName: String, list: List<String>?)

    fun trackPlay(videoData: BaseVideoData, progress: Long, duration: Long, autoPlay: Boolean, muted: Boolean)

    /**
     * onActionDataClicked, onActionTriggered, onSecondaryActionTapped, onReviewActionClicked and
     * onActionClicked all take one nullable ActionItemData. They are distinct members, so wiring a
     * view to the wrong one compiles without any warning.
     */
    fun onActionDataClicked(data: ActionItemData?)

    fun onCallClicked(numbers: String)

    /**
     * Its arguments run index, savingOrder, source, data, while onUserActionClicked below takes
     * index, source, savingOrder. Because the types differ, a mixed-up order fails to compile
     * rather than misbehaving.
     */
    fun onUserActionButtonClicked(index: Int, savingOrder: Boolean, source: String, data: ActionItemData?)

    fun setHighlightTag(postKey: String)

    /**
     * Takes a nullable tag, whereas onReviewTagToggled next requires a non-null one, which its
     * caller must check first.
     */
    fun onReviewTagClicked(tag: ReviewTag?)

    fun onReviewTagToggled(tag: ReviewTag)

    fun onTagTapped(tag: String?, sectionName: String?)

    fun trackClick(trackable: ClickTrackable?)

    fun onAdClicked(data: ZAdsObject?)

    fun onReviewTagsScrolled(data: ReviewTagsPillData?)

    fun showReviewScoreTooltip(view: View)

    fun onDeeplinkClicked(deeplink: String?)

    fun onCollectionClicked(collection: CollectionData?)

    /**
     * The non-null counterpart of the nullable action hooks noted above.
     */
    fun onActionItemDataClicked(actionItemData: ActionItemData)

    fun onActionTriggered(data: ActionItemData?)

    fun onExternalReviewClicked(review: Review?)

    fun onMenuImpression()

    fun openCoreFeaturesBottomSheetWrapperOnActivity(deeplink: String?)

    fun onHeaderImpression()

    fun openDeeplink(deeplink: String?)

    /**
     * Both arrays are nullable, and nothing in the signature ties their lengths together.
     */
    fun onMenuImageClicked(position: Int, media: Array<String>?, captions: Array<String>?)

    fun showAlert(data: AlertActionData?)

    /**
     * The sheet type is required, while source may be null.
     */
    fun openBottomSheet(bottomSheetType: BottomSheetType, source: String?)

    fun onSecondaryActionTapped(data: ActionItemData?)

    fun onReviewActionClicked(data: ActionItemData?)

    /**
     * The impression hooks take no arguments, except onReviewImpression, which gets the non-null
     * review.
     */
    fun onReviewsImpression()

    fun onScrollStarted()

    fun onScrollStopped()

    fun onSectionsRefreshed()

    fun onSectionsLoaded()

    fun onPhotosImpression()

    fun onReviewImpression(review: Review)

    fun onUserActionButtonTapped(data: ActionItemData?, source: String?)

    fun onActionClicked(data: ActionItemData?)

    fun onVideoThresholdReached(type: ActionItemData?)

    /**
     * id may be null; position is a Long and isPlaying a plain Boolean.
     */
    fun onVideoCarouselPositionChange(id: String?, isPlaying: Boolean, position: Long)

    fun onVideoSoundToggled(muted: Boolean)

    /**
     * isSelected is a nullable Boolean, so implementers must handle three cases: true, false and
     * null.
     */
    fun updateCarousalGalleryCurrentItemId(id: String?, isSelected: Boolean?)

    /**
     * Paired with onPageCollapsed, just as onActionBarHidden is paired with onActionBarShown; each
     * half of a pair is a separate member.
     */
    fun onPageExpanded()

    fun onActionBarHidden()

    fun onReportErrorClicked(source: String)

    fun onShareClicked()

    fun onUserActionClicked(index: Int, source: String, savingOrder: Boolean)

    fun onUserActionIconClicked(data: BaseUserActionButtonData?)

    fun onPageCollapsed()

    fun onActionBarShown()

    fun trackSeeAllReviews(triggerPoint: String)

    /**
     * The second member with a result; the caller receives a Boolean from the implementer.
     */
    fun videoPlaybackEnded(): Boolean

    /**
     * Contact buttons of the function booking card; the number or mail shown on the button is
     * passed. Implementers that show contacts override it.
     */
    fun onContactClicked(contact: String?) {}

    /**
     * The button of a section header; implementers that give section headers a button override
     * it.
     */
    fun onSectionHeaderButtonClicked(data: RestaurantSectionHeaderRendererData?) {}

    /**
     * A section header's own click action; implementers that resolve actions override it.
     */
    fun handleClickAction(clickAction: ActionItemData?) {}
}
