package com.library.zomato.ordering.home

import android.view.View
import com.google.android.exoplayer2.MediaMetadata
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.PlaybackParameters
import com.google.android.exoplayer2.Player
import com.library.zomato.ordering.data.MenuPromoV2Data
import com.library.zomato.ordering.data.MenuPromoV3Data
import com.library.zomato.ordering.data.MenuPromoV4Data
import com.library.zomato.ordering.data.MenuPromoV6Data
import com.library.zomato.ordering.home.prefetch.HomeListPrefetchHelper
import com.library.zomato.ordering.searchv14.filterv14.ConsumerFilterDataCuratorVM
import com.library.zomato.ordering.searchv14.filterv14.SearchFilterTrackingProvider
import com.zomato.android.zcommons.bookmark.Bookmarkable
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.radiobutton.type3.ZRadioButton3Data
import com.zomato.ui.atomiclib.data.radiobutton.type5.ZRadioButton5Data
import com.zomato.ui.atomiclib.data.radiobutton.type6.ZRadioButton6Data
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.data.button.ToggleButtonData
import com.zomato.ui.lib.data.radiobutton.type7.ZRadioButton7Data
import com.zomato.ui.lib.data.ztiptagview.ZTipPillViewData
import com.zomato.ui.lib.organisms.snippets.crystal.type1.CrystalSnippetDataType1
import com.zomato.ui.lib.organisms.snippets.imagetext.tag.type1.TagLayoutItemDataType1
import com.zomato.ui.lib.organisms.snippets.imagetext.tag.type2.ZTagLayoutItemDataType2
import com.zomato.ui.lib.organisms.snippets.imagetext.tag.type3.TagLayoutItemDataType3
import com.zomato.ui.lib.organisms.snippets.imagetext.type12.ImageTextSnippetDataType12
import com.zomato.ui.lib.organisms.snippets.imagetext.type15.ImageTextSnippetDataType15
import com.zomato.ui.lib.organisms.snippets.imagetext.type24.ImageTextSnippetDataType24
import com.zomato.ui.lib.organisms.snippets.imagetext.type32.ImageTextSnippetDataType32
import com.zomato.ui.lib.organisms.snippets.imagetext.type37.ImageTextSnippetDataType37
import com.zomato.ui.lib.organisms.snippets.imagetext.type48.ImageTextSnippetDataType48
import com.zomato.ui.lib.organisms.snippets.instructions.v2.data.DeliveryInstructionsV2Data
import com.zomato.ui.lib.organisms.snippets.multilineTextSnippets.type2.MultilineTextSnippetDataType2
import com.zomato.ui.lib.organisms.snippets.multilineTextSnippets.type7.MultilineTextSnippetDataType7
import com.zomato.ui.lib.organisms.snippets.orderhistory.type1.ZOrderHistorySnippetType1Data
import com.zomato.ui.lib.organisms.snippets.orderhistory.type2.OrderHistorySnippetType2Data
import com.zomato.ui.lib.organisms.snippets.planwidget.type3.PlanWidgetSnippetDataType3
import com.zomato.ui.lib.organisms.snippets.progress.type1.ProgressSnippetType1Data
import com.zomato.ui.lib.organisms.snippets.promo.cards.data.PromoCardData2
import com.zomato.ui.lib.organisms.snippets.rescards.ZResCardBaseData
import com.zomato.ui.lib.organisms.snippets.rescards.v2type14.video.ZV2ResCardVideoData14
import com.zomato.ui.lib.organisms.snippets.rescards.v2type15.video.ZV2ResCardVideoData15
import com.zomato.ui.lib.organisms.snippets.savings.type1.ZSavingSnippetDataType1
import com.zomato.ui.lib.organisms.snippets.scratchcard.type1.ScratchCardSnippetDataType1
import com.zomato.ui.lib.organisms.snippets.share.type1.ZShareSnippetDataType1
import com.zomato.ui.lib.organisms.snippets.snackbar.type4.SnackbarSnippetDataType4
import com.zomato.ui.lib.organisms.snippets.tabsnippet.base.TabSnippetListener
import com.zomato.ui.lib.organisms.snippets.tips.type3.TipsSnippetDataType3
import com.zomato.ui.lib.utils.rv.data.ActionSnippetType4Data
import com.zomato.ui.lib.utils.rv.viewrenderer.SectionHeaderVR

/**
 * Every snippet callback below is passed unchanged to snippetInteractionProvider, the same object
 * the `by` clause delegates to. Because these are explicit overrides in an open class, a subclass
 * can override any single callback and still fall back to the provider through super. The
 * ExoPlayer listener methods are the exception: their bodies are empty, so player events never
 * reach the provider from here.
 */
open class HomeListViewModel(
    private val snippetInteractionProvider: BaseSnippetInteractionProvider
) : ConsumerFilterDataCuratorVM(),
    SearchFilterTrackingProvider,
    BaseSnippetInteractionProvider by snippetInteractionProvider,
    Bookmarkable,
    HomeListPrefetchHelper.PrefetchListener,
    TabSnippetListener {

    /**
     * The provider is supplied by the caller, so clearing it here does not end its lifetime.
     * Whatever onProviderCleared releases is released for every other holder of the same provider
     * instance too.
     */
    override fun onProviderCleared() {
        snippetInteractionProvider.onProviderCleared()
    }

    /**
     * onPromoClicked and onPromoViewed are overloaded on the promo data class (V2, V3, V4, V6).
     * Kotlin picks the overload from the argument's static type at compile time. A caller holding
     * a supertype reference therefore will not reach the matching overload.
     */
    override fun onPromoClicked(orderPromo: MenuPromoV2Data) {
        snippetInteractionProvider.onPromoClicked(orderPromo)
    }

    override fun onPromoCodeTapped(promoData: PromoCardData2?) {
        snippetInteractionProvider.onPromoCodeTapped(promoData)
    }

    /**
     * query is nullable and is forwarded as is. A cleared or absent text is not turned into an
     * empty string here.
     */
    override fun onTextChanged(query: String?) {
        snippetInteractionProvider.onTextChanged(query)
    }

    override fun onPromoViewed(orderPromo: MenuPromoV2Data) {
        snippetInteractionProvider.onPromoViewed(orderPromo)
    }

    override fun onPromoClicked(orderPromo: MenuPromoV3Data) {
        snippetInteractionProvider.onPromoClicked(orderPromo)
    }

    override fun onPromoViewed(orderPromo: MenuPromoV3Data) {
        snippetInteractionProvider.onPromoViewed(orderPromo)
    }

    override fun onPromoClicked(orderPromo: MenuPromoV4Data) {
        snippetInteractionProvider.onPromoClicked(orderPromo)
    }

    override fun onPromoViewed(orderPromo: MenuPromoV4Data) {
        snippetInteractionProvider.onPromoViewed(orderPromo)
    }

    override fun onPromoClicked(orderPromo: MenuPromoV6Data) {
        snippetInteractionProvider.onPromoClicked(orderPromo)
    }

    override fun onPromoViewed(orderPromo: MenuPromoV6Data) {
        snippetInteractionProvider.onPromoViewed(orderPromo)
    }

    override fun onSnippetHeaderClicked(data: ActionItemData?) {
        snippetInteractionProvider.onSnippetHeaderClicked(data)
    }

    override fun onProgressSnippetType1AnimationFinished(data: ProgressSnippetType1Data?) {
        snippetInteractionProvider.onProgressSnippetType1AnimationFinished(data)
    }

    override fun onProgressSnippetType1RightButtonClicked(data: ButtonData?) {
        snippetInteractionProvider.onProgressSnippetType1RightButtonClicked(data)
    }

    override fun onSnippet37BottomButtonClicked(data: ImageTextSnippetDataType37) {
        snippetInteractionProvider.onSnippet37BottomButtonClicked(data)
    }

    override fun onTextButtonType3Clicked(actionItemData: ActionItemData?) {
        snippetInteractionProvider.onTextButtonType3Clicked(actionItemData)
    }

    override fun onTextButtonType3ButtonClicked(actionItemData: ActionItemData?) {
        snippetInteractionProvider.onTextButtonType3ButtonClicked(actionItemData)
    }

    override fun onTextButtonSnippetType5Clicked(actionItemData: ActionItemData?) {
        snippetInteractionProvider.onTextButtonSnippetType5Clicked(actionItemData)
    }

    override fun onMultilineType4ButtonClicked(button: ButtonData?) {
        snippetInteractionProvider.onMultilineType4ButtonClicked(button)
    }

    override fun onMultilineTextSnippetType9ButtonClicked(button: ButtonData?) {
        snippetInteractionProvider.onMultilineTextSnippetType9ButtonClicked(button)
    }

    /**
     * The View is passed along with the data so the provider can act on the tapped view. The data
     * itself may be null.
     */
    override fun onPlanWidgetSnippetType3Click(view: View, planWidgetSnippetDataType3: PlanWidgetSnippetDataType3?) {
        snippetInteractionProvider.onPlanWidgetSnippetType3Click(view, planWidgetSnippetDataType3)
    }

    override fun onRadioButtonSnippet3SelectedChanged(rb3Data: ZRadioButton3Data?) {
        snippetInteractionProvider.onRadioButtonSnippet3SelectedChanged(rb3Data)
    }

    override fun onRadioButtonSnippet3ButtonClicked(rb3Data: ZRadioButton3Data?) {
        snippetInteractionProvider.onRadioButtonSnippet3ButtonClicked(rb3Data)
    }

    override fun onRetryClicked() {
        snippetInteractionProvider.onRetryClicked()
    }

    override fun onSnippetType37Clicked(buttonData: ActionItemData?, data: ImageTextSnippetDataType37) {
        snippetInteractionProvider.onSnippetType37Clicked(buttonData, data)
    }

    override fun onSnippetType37RightButtonClicked(actionItemData: ActionItemData?, data: ImageTextSnippetDataType37?) {
        snippetInteractionProvider.onSnippetType37RightButtonClicked(actionItemData, data)
    }

    override fun onSnippetType37TimerEnd(data: ActionItemData?) {
        snippetInteractionProvider.onSnippetType37TimerEnd(data)
    }

    /**
     * The callback is handed to the provider and never invoked in this class. Whether it runs, and
     * with which Boolean, depends entirely on the provider. Wrapping or dropping it here would
     * leave the toggle without a result.
     */
    override fun onSnippetType37ToggleButtonClicked(data: ToggleButtonData?, callBack: (Boolean) -> Unit) {
        snippetInteractionProvider.onSnippetType37ToggleButtonClicked(data, callBack)
    }

    /**
     * tabPos is forwarded without range checks. Any bounds handling belongs to the provider.
     */
    override fun onTabLayoutScrolled(tabPos: Int) {
        snippetInteractionProvider.onTabLayoutScrolled(tabPos)
    }

    override fun onMultilineType2BottomContainerButtonClick(button: ButtonData?) {
        snippetInteractionProvider.onMultilineType2BottomContainerButtonClick(button)
    }

    override fun onRatingInfoClicked(actionItemData: ActionItemData) {
        snippetInteractionProvider.onRatingInfoClicked(actionItemData)
    }

    override fun onSavingsSnippetBottomContainerClicked(itemData: ActionItemData?, type: ZSavingSnippetDataType1?) {
        snippetInteractionProvider.onSavingsSnippetBottomContainerClicked(itemData, type)
    }

    /**
     * The parameter name is kept as it stands. The argument is a ZRadioButton6Data and is
     * forwarded without conversion.
     */
    override fun onRadioButtonSnippet6SelectedChanged(rb3Data: ZRadioButton6Data?) {
        snippetInteractionProvider.onRadioButtonSnippet6SelectedChanged(rb3Data)
    }

    override fun onResetTipButtonClicked(tipsData: TipsSnippetDataType3?) {
        snippetInteractionProvider.onResetTipButtonClicked(tipsData)
    }

    override fun onRiderTipAmountClicked(itemData: ActionItemData?, tipPillData: ZTipPillViewData?) {
        snippetInteractionProvider.onRiderTipAmountClicked(itemData, tipPillData)
    }

    override fun onSnippetType32Clicked(item: ImageTextSnippetDataType32?) {
        snippetInteractionProvider.onSnippetType32Clicked(item)
    }

    override fun onSnippetType32BottomButtonClicked(item: ImageTextSnippetDataType32?) {
        snippetInteractionProvider.onSnippetType32BottomButtonClicked(item)
    }

    override fun onSnippetType32BottomRightButtonClicked(item: ImageTextSnippetDataType32?) {
        snippetInteractionProvider.onSnippetType32BottomRightButtonClicked(item)
    }

    override fun onSnippetClicked(data: ImageTextSnippetDataType12) {
        snippetInteractionProvider.onSnippetClicked(data)
    }

    override fun onTagLayoutType1Clicked(item: TagLayoutItemDataType1?) {
        snippetInteractionProvider.onTagLayoutType1Clicked(item)
    }

    override fun onTagLayoutType2Clicked(item: ZTagLayoutItemDataType2?) {
        snippetInteractionProvider.onTagLayoutType2Clicked(item)
    }

    override fun onTagLayoutType3ActionClicked(tagLayoutItemDataType3: TagLayoutItemDataType3?) {
        snippetInteractionProvider.onTagLayoutType3ActionClicked(tagLayoutItemDataType3)
    }

    override fun onScratchCardSnippetType1ButtonClicked(data: ScratchCardSnippetDataType1?) {
        snippetInteractionProvider.onScratchCardSnippetType1ButtonClicked(data)
    }

    override fun onScratchCardSnippetType1Clicked(data: ScratchCardSnippetDataType1?) {
        snippetInteractionProvider.onScratchCardSnippetType1Clicked(data)
    }

    override fun onSwitchClicked(view: View, rb7SnippetData: ActionSnippetType4Data?) {
        snippetInteractionProvider.onSwitchClicked(view, rb7SnippetData)
    }

    override fun onRadioButtonSnippet7SelectedChanged(rb7Data: ZRadioButton7Data?) {
        snippetInteractionProvider.onRadioButtonSnippet7SelectedChanged(rb7Data)
    }

    override fun onOrderHistoryType2SnippetClicked(data: OrderHistorySnippetType2Data?) {
        snippetInteractionProvider.onOrderHistoryType2SnippetClicked(data)
    }

    override fun onOrderHistoryType2TopRightButtonClicked(data: OrderHistorySnippetType2Data?, actionData: ActionItemData?) {
        snippetInteractionProvider.onOrderHistoryType2TopRightButtonClicked(data, actionData)
    }

    /**
     * oldRating is passed through untouched. The new rating is not computed here, so any
     * comparison between old and new is done downstream.
     */
    override fun onOrderHistoryType2RatingChanged(data: OrderHistorySnippetType2Data?,
                                                  actionData: ActionItemData?,
                                                  oldRating: Int) {
        snippetInteractionProvider.onOrderHistoryType2RatingChanged(data, actionData, oldRating)
    }

    override fun onOrderHistoryType2ButtonClicked(data: OrderHistorySnippetType2Data?, actionData: ActionItemData?) {
        snippetInteractionProvider.onOrderHistoryType2ButtonClicked(data, actionData)
    }

    override fun onOrderHistoryType1SnippetStatusClicked(data: ZOrderHistorySnippetType1Data?) {
        snippetInteractionProvider.onOrderHistoryType1SnippetStatusClicked(data)
    }

    override fun onOrderHistoryType2SnippetTopContainerClicked(data: OrderHistorySnippetType2Data?) {
        snippetInteractionProvider.onOrderHistoryType2SnippetTopContainerClicked(data)
    }

    override fun onOrderHistoryType1SnippetClicked(data: ZOrderHistorySnippetType1Data?) {
        snippetInteractionProvider.onOrderHistoryType1SnippetClicked(data)
    }

    override fun onSnippetType48Clicked(actionItemData: ActionItemData?, data: ImageTextSnippetDataType48?) {
        snippetInteractionProvider.onSnippetType48Clicked(actionItemData, data)
    }

    /**
     * This overload takes only the mute flag. The overloads further down also carry the video card
     * data (type 14 or 15). Each one forwards to the provider overload with the same signature.
     */
    override fun onMuteButtonClicked(isMuted: Boolean) {
        snippetInteractionProvider.onMuteButtonClicked(isMuted)
    }

    override fun onOrderHistoryType1SnippetRightButtonClicked(data: ActionItemData?) {
        snippetInteractionProvider.onOrderHistoryType1SnippetRightButtonClicked(data)
    }

    override fun onOrderHistoryType1SnippetTitleContainerLongPressed(data: ZOrderHistorySnippetType1Data?) {
        snippetInteractionProvider.onOrderHistoryType1SnippetTitleContainerLongPressed(data)
    }

    /**
     * All three arguments are nullable and forwarded as is. A click without favourite or info
     * actions arrives at the provider with nulls rather than defaults.
     */
    override fun onRestaurantClick(data: ZResCardBaseData?,
                                   favOrderData: ActionItemData?,
                                   infoData: ActionItemData?) {
        snippetInteractionProvider.onRestaurantClick(data, favOrderData, infoData)
    }

    override fun onRadioButtonSnippet5ButtonClicked(rb5Data: ZRadioButton5Data?) {
        snippetInteractionProvider.onRadioButtonSnippet5ButtonClicked(rb5Data)
    }

    /**
     * ExoPlayer callback with an empty body. Play-when-ready changes are ignored here and are not
     * forwarded to the provider. A subclass that needs them must override this method.
     */
    override fun onPlayWhenReadyChanged(playWhenReady: Boolean, reason: Int) {}

    override fun onMultilineType2SnippetClick(typeData: MultilineTextSnippetDataType2?) {
        snippetInteractionProvider.onMultilineType2SnippetClick(typeData)
    }

    override fun onSlotSelectionMade() {
        snippetInteractionProvider.onSlotSelectionMade()
    }

    /**
     * Empty ExoPlayer callback. Playback speed and pitch changes are ignored.
     */
    override fun onPlaybackParametersChanged(playbackParameters: PlaybackParameters?) {}

    /**
     * Empty ExoPlayer callback. First-frame rendering is not observed here.
     */
    override fun onRenderedFirstFrame() {}

    override fun onRadioButtonSnippet5SelectedChanged(rb5Data: ZRadioButton5Data?) {
        snippetInteractionProvider.onRadioButtonSnippet5SelectedChanged(rb5Data)
    }

    override fun onStaggeredRvSnippetType1itemClicked(data: ActionItemData?) {
        snippetInteractionProvider.onStaggeredRvSnippetType1itemClicked(data)
    }

    /**
     * The annotation mirrors the Java-side deprecation of this listener method. The body stays
     * empty so the override compiles without reacting to seeks.
     */
    @Deprecated("Deprecated in Java")
    override fun onSeekProcessed() {}

    /**
     * The single-argument form is the deprecated overload. The three-argument form below replaces
     * it, and both are no-ops here.
     */
    @Deprecated("Deprecated in Java")
    override fun onPositionDiscontinuity(reason: Int) {}

    override fun onSingleTagItemClicked(extraData: ActionItemData) {
        snippetInteractionProvider.onSingleTagItemClicked(extraData)
    }

    /**
     * The positions are nullable and unused. Discontinuities such as seeks or auto-transitions
     * produce no effect in this class.
     */
    override fun onPositionDiscontinuity(
        oldPosition: Player.PositionInfo?,
        newPosition: Player.PositionInfo?,
        reason: Int
    ) {
    }

    override fun onMultilineTextSnippetType7Button2Click(type: MultilineTextSnippetDataType7?) {
        snippetInteractionProvider.onMultilineTextSnippetType7Button2Click(type)
    }

    override fun onSubItemButtonClicked(button: ActionItemData?) {
        snippetInteractionProvider.onSubItemButtonClicked(button)
    }

    /**
     * Empty ExoPlayer callback. Changes between idle, buffering, ready and ended are ignored here.
     */
    override fun onPlaybackStateChanged(playbackState: Int) {}

    override fun onSuffixButtonClicked(button: TextData?) {
        snippetInteractionProvider.onSuffixButtonClicked(button)
    }

    /**
     * Empty ExoPlayer callback. Surface size changes are not observed.
     */
    override fun onSurfaceSizeChanged(width: Int, height: Int) {}

    override fun onRightIconClicked(data: DeliveryInstructionsV2Data?) {
        snippetInteractionProvider.onRightIconClicked(data)
    }

    override fun onSubtitleIconClicked(data: ActionItemData?) {
        snippetInteractionProvider.onSubtitleIconClicked(data)
    }

    /**
     * Two separate overloads exist for the type 15 and type 14 video card data. Each forwards to
     * the matching provider overload, so the card type still selects the handler downstream.
     */
    override fun onMuteButtonClicked(data: ZV2ResCardVideoData15?, isMuted: Boolean) {
        snippetInteractionProvider.onMuteButtonClicked(data, isMuted)
    }

    override fun onMuteButtonClicked(data: ZV2ResCardVideoData14?, isMuted: Boolean) {
        snippetInteractionProvider.onMuteButtonClicked(data, isMuted)
    }

    /**
     * The block of empty player callbacks that starts here ignores suppression reason, seek
     * increments, repeat, skip-silence and shuffle changes. None of these reach the provider.
     */
    override fun onPlaybackSuppressionReasonChanged(playbackSuppressionReason: Int) {}

    override fun onSeekForwardIncrementChanged(seekForwardIncrementMs: Long) {}

    override fun onRepeatModeChanged(repeatMode: Int) {}

    override fun onSeekBackIncrementChanged(seekBackIncrementMs: Long) {}

    override fun onSkipSilenceEnabledChanged(skipSilenceEnabled: Boolean) {}

    override fun onShuffleModeEnabledChanged(shuffleModeEnabled: Boolean) {}

    override fun onSnackbarType4SnippetImpression(snackbarType4: SnackbarSnippetDataType4?) {
        snippetInteractionProvider.onSnackbarType4SnippetImpression(snackbarType4)
    }

    /**
     * Player errors are swallowed here: neither callback forwards or logs the exception. Error
     * handling has to come from a subclass override or another listener on the same player.
     */
    override fun onPlayerError(exception: PlaybackException?) {}

    override fun onPlayerErrorChanged(exception: PlaybackException?) {}

    /**
     * This is the deprecated combined state callback. It is kept empty like its replacements,
     * onPlayWhenReadyChanged and onPlaybackStateChanged.
     */
    @Deprecated("Deprecated in Java")
    override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {}

    /**
     * Empty ExoPlayer callback. Playlist metadata is not read here.
     */
    override fun onPlaylistMetadataChanged(mediaMetadata: MediaMetadata?) {}

    override fun onOverlayAnimationClick(data: UniversalRvData?) {
        snippetInteractionProvider.onOverlayAnimationClick(data)
    }

    /**
     * onSnippetClicked is overloaded for type 12, type 24 and type 15 data. The type 12 variant
     * takes a non-null argument, while the others accept null. A null literal therefore needs an
     * explicit type to resolve.
     */
    override fun onSnippetClicked(item: ImageTextSnippetDataType24?) {
        snippetInteractionProvider.onSnippetClicked(item)
    }

    override fun onSingleImageClicked(data: ActionItemData?) {
        snippetInteractionProvider.onSingleImageClicked(data)
    }

    override fun onSnippetClicked(item: ImageTextSnippetDataType15?) {
        snippetInteractionProvider.onSnippetClicked(item)
    }

    /**
     * Dismissal is forwarded like a click. No item is removed from any list by this class itself.
     */
    override fun onSnippetDismissed(item: ImageTextSnippetDataType24?) {
        snippetInteractionProvider.onSnippetDismissed(item)
    }

    override fun onResV2Type7BottomItemClicked(itemData: ActionItemData?) {
        snippetInteractionProvider.onResV2Type7BottomItemClicked(itemData)
    }

    override fun onShareButtonTapped(zShareSnippetType1: ZShareSnippetDataType1?) {
        snippetInteractionProvider.onShareButtonTapped(zShareSnippetType1)
    }

    override fun onRightActionClicked(sectionHeaderData: SectionHeaderVR.Data?) {
        snippetInteractionProvider.onRightActionClicked(sectionHeaderData)
    }

    /**
     * onRightButtonClicked is overloaded: the crystal snippet variant requires non-null data, and
     * the ButtonData variant accepts null.
     */
    override fun onRightButtonClicked(data: CrystalSnippetDataType1) {
        snippetInteractionProvider.onRightButtonClicked(data)
    }

    override fun onRightButtonClicked(data: ButtonData?) {
        snippetInteractionProvider.onRightButtonClicked(data)
    }

    override fun onRightTextTapped(actionItemData: ActionItemData) {
        snippetInteractionProvider.onRightTextTapped(actionItemData)
    }
}
