package payments.zomato.paymentkit.common

import android.view.View
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.MediaMetadata
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.PlaybackParameters
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.Timeline
import com.google.android.exoplayer2.TracksInfo
import com.google.android.exoplayer2.metadata.Metadata
import com.google.android.exoplayer2.source.TrackGroupArray
import com.google.android.exoplayer2.trackselection.TrackSelectionParameters
import com.google.android.exoplayer2.video.VideoSize
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.interfaces.StepperItemMetadata
import com.zomato.ui.atomiclib.data.radiobutton.type3.ZRadioButton3Data
import com.zomato.ui.atomiclib.data.radiobutton.type5.ZRadioButton5Data
import com.zomato.ui.atomiclib.data.radiobutton.type6.ZRadioButton6Data
import com.zomato.ui.atomiclib.utils.rv.data.HorizontalListContainer
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.data.ZTvSwitchDataWithEndText
import com.zomato.ui.lib.data.button.ToggleButtonData
import com.zomato.ui.lib.data.checkbox.ImageTextCheckBox3Data
import com.zomato.ui.lib.data.radiobutton.type7.ZRadioButton7Data
import com.zomato.ui.lib.data.tooltipsnippet.TooltipSnippetType1Data
import com.zomato.ui.lib.data.tooltipsnippet.type2.TooltipSnippetType2Data
import com.zomato.ui.lib.data.ztextview.ZTextViewItemRendererData
import com.zomato.ui.lib.data.ztiptagview.ZTipPillViewData
import com.zomato.ui.lib.organisms.snippets.form.type1.ZFormSnippetDataType1
import com.zomato.ui.lib.organisms.snippets.headers.HeaderSnippetDataType5
import com.zomato.ui.lib.organisms.snippets.imagetext.interactiveType2.InteractiveSnippetDataType2
import com.zomato.ui.lib.organisms.snippets.imagetext.type11.ImageTextSnippetDataType11
import com.zomato.ui.lib.organisms.snippets.imagetext.type15.ImageTextSnippetDataType15
import com.zomato.ui.lib.organisms.snippets.imagetext.type18.ImageTextSnippetDataType18
import com.zomato.ui.lib.organisms.snippets.imagetext.type21.ImageTextSnippetDataType21
import com.zomato.ui.lib.organisms.snippets.imagetext.type22.ImageTextSnippetDataType22
import com.zomato.ui.lib.organisms.snippets.imagetext.type24.ImageTextSnippetDataType24
import com.zomato.ui.lib.organisms.snippets.imagetext.type26.ImageTextSnippetDataType26
import com.zomato.ui.lib.organisms.snippets.imagetext.type27.ImageTextSnippetDataType27
import com.zomato.ui.lib.organisms.snippets.imagetext.type29.ImageTextSnippetDataType29
import com.zomato.ui.lib.organisms.snippets.imagetext.type30.ImageTextSnippetDataType30
import com.zomato.ui.lib.organisms.snippets.imagetext.type31.ImageTextSnippetDataType31
import com.zomato.ui.lib.organisms.snippets.imagetext.type32.ImageTextSnippetDataType32
import com.zomato.ui.lib.organisms.snippets.imagetext.type36.ImageTextSnippetDataType36
import com.zomato.ui.lib.organisms.snippets.imagetext.type38.ImageTextSnippetDataType38
import com.zomato.ui.lib.organisms.snippets.imagetext.type39.ImageTextSnippetDataType39
import com.zomato.ui.lib.organisms.snippets.imagetext.typeListAction.ZHorizontalListActionData
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type14.V2ImageTextSnippetDataType14
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type15.V2ImageTextSnippetDataType15
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type55.ZV2ImageTextSnippetDataType55
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type69.V2ImageTextSnippetDataType69
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type70.ZV2ImageTextSnippetType70Data
import com.zomato.ui.lib.organisms.snippets.imagetext.v3Type12.ZV3ImageTextSnippetDataType12
import com.zomato.ui.lib.organisms.snippets.imagetext.v3Type33.ZV3ImageTextSnippetDataType33
import com.zomato.ui.lib.organisms.snippets.imagetext.v3Type57.ZV3ImageTextSnippetDataType57
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type45.ZV3ImageTextSnippetDataType45
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type54.V3ImageTextSnippetDataType54
import com.zomato.ui.lib.organisms.snippets.inforail.type10.InfoRailType10ItemData
import com.zomato.ui.lib.organisms.snippets.inforail.type5.InfoRailType5Data
import com.zomato.ui.lib.organisms.snippets.instructions.v2.data.DeliveryInstructionsV2Data
import com.zomato.ui.lib.organisms.snippets.multilineTextSnippets.type1.MultilineTextSnippetDataType1
import com.zomato.ui.lib.organisms.snippets.multilineTextSnippets.type10.MultilineTextSnippetDataType10
import com.zomato.ui.lib.organisms.snippets.orderhistory.type1.ZOrderHistorySnippetType1Data
import com.zomato.ui.lib.organisms.snippets.rescards.ZResCardBaseData
import com.zomato.ui.lib.organisms.snippets.rescards.v2type14.video.ZV2ResCardVideoData14
import com.zomato.ui.lib.organisms.snippets.rescards.v2type15.video.ZV2ResCardVideoData15
import com.zomato.ui.lib.organisms.snippets.rescards.v2type3.ZV2ResCardVideoData3
import com.zomato.ui.lib.organisms.snippets.share.type1.ZShareSnippetDataType1
import com.zomato.ui.lib.organisms.snippets.snackbar.type4.SnackbarSnippetDataType4
import com.zomato.ui.lib.organisms.snippets.tabsnippet.base.BaseTabSnippet
import com.zomato.ui.lib.organisms.snippets.tabsnippet.base.BaseTabSnippetItem
import com.zomato.ui.lib.organisms.snippets.textsnippet.type20.TextSnippetType20Data
import com.zomato.ui.lib.organisms.snippets.ticket.type8.TicketSnippetType8Data
import com.zomato.ui.lib.organisms.snippets.tips.type3.TipsSnippetDataType3
import com.zomato.ui.lib.organisms.snippets.transactionsTabData.TabsEmptyStateData
import com.zomato.ui.lib.organisms.snippets.transactionsTabData.TransactionCategoryData
import com.zomato.ui.lib.organisms.snippets.transactionsTabData.TransactionItemData
import com.zomato.ui.lib.utils.rv.data.SnippetHeaderType4DataV2
import payments.zomato.paymentkit.paymentspagev5.snippets.PaymentSnippetType2Data
import payments.zomato.paymentkit.paymentspagev5.snippets.PaymentSnippetType3Data
import payments.zomato.paymentkit.paymentspagev5.snippets.PaymentSnippetType4Data
import payments.zomato.paymentkit.paymentspagev5.snippets.PaymentSnippetType5Data

/**
 * The suppression is needed because almost every override below has an empty body, and that is the
 * intended behaviour of this class.
 */
@Suppress("EmptyFunctionBlock")
// Default handlers for the user and player events sent by snippets and the media player.
class PaymentsSnippetInteractionProviderImpl :
    PaymentsSnippetInteractionProvider {

    override fun onInstructionParamsUpdated(instructionParams: String?) {
    }

    override fun onPaymentSnippetType5ContainerToggled(data: PaymentSnippetType5Data?) {
    }

    override fun onPaymentSnippetType5CheckBoxClicked(
        isChecked: Boolean?,
        data: ImageTextCheckBox3Data?
    ) {
    }

    override fun onPaymentSnippetType3ContainerToggled(data: PaymentSnippetType3Data?) {
    }

    override fun onPaymentSnippetType4ContainerToggled(data: PaymentSnippetType4Data?) {
    }

    override fun onPaymentSnippetType2ContainerToggled(data: PaymentSnippetType2Data?) {
    }

    override fun onTimerFinish(data: ActionItemData?) {
    }

    override fun onImageTextType26ItemViewed(type: ImageTextSnippetDataType26?) {
    }

    override fun onRetryClicked() {
    }

    override fun onMaxQuantityAdded(item: StepperItemMetadata?) {}

    /**
     * Always answers true, so any stepper that asks before adding is allowed to add. Changing this
     * to false would block every add action for callers that check it.
     */
    override fun onMetadataInterfaceAddStepperActionAllowed(): Boolean {
        return true
    }

    /**
     * Always answers false for every item, null included. A caller that branches on this result
     * takes the false path on every increment click.
     */
    override fun onMetadataInterfaceStepperIncrementClicked(item: StepperItemMetadata?): Boolean {
        return false
    }

    override fun onMetadataInterfaceStepperDecrementClicked(item: StepperItemMetadata?) {
    }

    /**
     * The onMaxQuantityAdded overloads differ only in parameter type. Kotlin picks one from the
     * argument's static type, so a bare null argument is ambiguous and needs a typed value or a
     * cast.
     */
    override fun onMaxQuantityAdded(type: ZV3ImageTextSnippetDataType33?) {}

    override fun onMaxQuantityAdded(type: ZV3ImageTextSnippetDataType57?) {}

    override fun onMaxQuantityAdded(type: V3ImageTextSnippetDataType54?) {}

    override fun onMaxQuantityAdded(type: V2ImageTextSnippetDataType69?) {}

    override fun onMaxQuantityAdded(type: ZV3ImageTextSnippetDataType45?) {}

    /**
     * The callback is never invoked. A caller that waits on it to learn the new toggle state
     * receives no answer, so it must not block or hold its UI pending this call.
     */
    override fun onSnippetType37ToggleButtonClicked(
        data: ToggleButtonData?,
        callBack: (Boolean) -> Unit
    ) {
    }

    override fun onTicketSnippetType7Click(data: ActionItemData?) {
    }

    override fun onMaxQuantityAdded(data: ZV2ImageTextSnippetType70Data?) {}

    /**
     * The data parameter is non-null, unlike most parameters here. Kotlin rejects a null argument
     * at the call site and adds a runtime check for Java callers.
     */
    override fun onPositionSelected(
        firstPosition: Int,
        secondPosition: Int,
        data: ZTvSwitchDataWithEndText
    ) {
    }

    override fun onHorizontalListActionClicked(data: ZHorizontalListActionData?) {
    }

    override fun onHorizontalListActionViewed(data: ZHorizontalListActionData?) {
    }

    override fun onHeaderType4Clicked(data: SnippetHeaderType4DataV2?) {
    }

    override fun onHeaderType5ShareButtonClicked(type: HeaderSnippetDataType5?) {
    }

    override fun onMaxQuantityAdded(type: ZV3ImageTextSnippetDataType12?) {}

    override fun onHorizontalRVItemInteraction(
        id: String?,
        container: HorizontalListContainer?
    ) {
    }

    override fun onShareButtonTapped(data: ZShareSnippetDataType1?) {
    }

    override fun onTextSnippetType16Clicked(data: ActionItemData?) {
    }

    /**
     * From here to onVideoSizeChanged these are ExoPlayer listener callbacks, all no-ops, so
     * registering this object on a player has no effect on playback. Anything that must react to
     * playback state has to be handled elsewhere.
     */
    override fun onMetadata(metadata: Metadata?) {
    }

    override fun onAvailableCommandsChanged(availableCommands: Player.Commands?) {
    }

    /**
     * ExoPlayer reports onEvents after the individual callbacks for the same change. Leaving it
     * empty means batched events are dropped just like the single ones.
     */
    override fun onEvents(player: Player?, events: Player.Events?) {
    }

    override fun onIsLoadingChanged(isLoading: Boolean) {
    }

    /**
     * Both onLoadingChanged and onIsLoadingChanged are implemented. Whichever form the player
     * calls, nothing happens.
     */
    override fun onLoadingChanged(isLoading: Boolean) {
    }

    override fun onMediaItemTransition(mediaItem: MediaItem?, reason: Int) {
    }

    override fun onMediaMetadataChanged(mediaMetadata: MediaMetadata?) {
    }

    /**
     * The reason argument is one of the Player integer constants. It is ignored here, so no value
     * is checked or rejected.
     */
    override fun onPlayWhenReadyChanged(playWhenReady: Boolean, reason: Int) {
    }

    override fun onPlaybackParametersChanged(playbackParameters: PlaybackParameters?) {
    }

    override fun onPlaybackStateChanged(state: Int) {
    }

    override fun onPlaybackSuppressionReasonChanged(playbackSuppressionReason: Int) {
    }

    override fun onIsPlayingChanged(isPlaying: Boolean) {
    }

    override fun onPlayerError(error: PlaybackException?) {
    }

    override fun onPlayerErrorChanged(error: PlaybackException?) {
    }

    /**
     * This combined form and the separate onPlayWhenReadyChanged and onPlaybackStateChanged are
     * all empty. Nothing depends on which of them the player uses.
     */
    override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
    }

    /**
     * The mute overloads are chosen by the static type of data. The data-less form at the bottom
     * covers callers with no card data. All of them ignore isMuted.
     */
    override fun onMuteButtonClicked(data: ZV2ResCardVideoData3?, isMuted: Boolean) {
    }

    override fun onMuteButtonClicked(data: ZV2ResCardVideoData14?, isMuted: Boolean) {
    }

    override fun onMuteButtonClicked(data: ZV2ResCardVideoData15?, isMuted: Boolean) {
    }

    override fun onMuteButtonClicked(isMuted: Boolean) {}

    override fun onPlaylistMetadataChanged(mediaMetadata: MediaMetadata?) {}

    /**
     * Both the single-argument and the three-argument position-discontinuity forms are
     * implemented. Either call is accepted and ignored.
     */
    override fun onPositionDiscontinuity(reason: Int) {}

    override fun onPositionDiscontinuity(
        oldPosition: Player.PositionInfo?,
        newPosition: Player.PositionInfo?,
        reason: Int
    ) {
    }

    override fun onRenderedFirstFrame() {}

    override fun onRepeatModeChanged(repeatMode: Int) {}

    override fun onSeekBackIncrementChanged(seekBackIncrementMs: Long) {}

    override fun onSeekForwardIncrementChanged(seekForwardIncrementMs: Long) {}

    override fun onMaxSeekToPreviousPositionChanged(maxSeekToPreviousPositionMs: Long) {}

    override fun onSeekProcessed() {}

    override fun onShuffleModeEnabledChanged(shuffleModeEnabled: Boolean) {}

    override fun onSkipSilenceEnabledChanged(skipSilenceEnabled: Boolean) {}

    override fun onSurfaceSizeChanged(width: Int, height: Int) {}

    override fun onTimelineChanged(timeline: Timeline?, reason: Int) {}

    override fun onTrackSelectionParametersChanged(parameters: TrackSelectionParameters?) {}

    /**
     * The track-change callbacks, both this older form and onTracksInfoChanged, ignore their
     * arguments. Null track data is therefore accepted.
     */
    override fun onTracksChanged(
        trackGroups: TrackGroupArray?,
        trackSelections: com.google.android.exoplayer2.trackselection.TrackSelectionArray?
    ) {
    }

    override fun onTracksInfoChanged(tracksInfo: TracksInfo?) {}

    override fun onVideoSizeChanged(videoSize: VideoSize?) {}

    override fun onOverlayAnimationClick(data: UniversalRvData?) {}

    /**
     * sourceId is non-null, so Kotlin callers must supply one even though it is unused.
     */
    override fun onToggleInteracted(data: ToggleButtonData?, sourceId: String) {}

    override fun onInfoRailType5AnimationStarted(data: InfoRailType5Data?) {}

    override fun onInfoRailType5AnimationFinished(data: InfoRailType5Data?) {}

    override fun onInfoRailType10TabChanged(data: InfoRailType10ItemData?) {}

    /**
     * itemsSelected may be null or may contain null entries. Neither case is inspected here.
     */
    override fun onInfoRailType16FilterItemClicked(
        data: ActionItemData?,
        itemsSelected: List<UniversalRvData?>?
    ) {
    }

    override fun onImageTimerSnippetType1Clicked(data: ActionItemData?) {}

    override fun onInteractiveSnippetType2Clicked(data: InteractiveSnippetDataType2?) {}

    override fun onInteractiveSnippetType2RightImageClicked(data: InteractiveSnippetDataType2?) {}

    override fun onMenuItemDescriptionExpanded(data: ImageTextSnippetDataType36?) {}

    override fun onType36ItemClicked(
        action: ActionItemData?,
        type: ImageTextSnippetDataType36?,
        selected: Boolean
    ) {
    }

    override fun onType36ItemDecremented(type: ImageTextSnippetDataType36?) {}

    override fun onType36ItemIncrementFailed(type: ImageTextSnippetDataType36?) {}

    override fun onType36ItemIncremented(type: ImageTextSnippetDataType36?) {}

    override fun onImageTextSnippetType11Click(type: ImageTextSnippetDataType11?) {}

    override fun onImageTextSnippet55BottomButtonClicked(type: ZV2ImageTextSnippetDataType55?) {}

    override fun onImageTextSnippet55RightButtonClicked(type: ZV2ImageTextSnippetDataType55?) {}

    override fun onImageTextType14V2Impression(type: V2ImageTextSnippetDataType14?) {}

    override fun onImageTextType15V2ActionClick(type: V2ImageTextSnippetDataType15?) {}

    override fun onImageTextType15V2RightActionClick(type: V2ImageTextSnippetDataType15?) {}

    override fun onImageTextType18Click(type: ImageTextSnippetDataType18?) {}

    override fun onImageTextType18Impression(type: ImageTextSnippetDataType18?) {}

    override fun onImageTextType18OverlayImageClick(type: ImageTextSnippetDataType18?) {}

    override fun onImageTextType21Click(type: ImageTextSnippetDataType21?) {}

    override fun onImageTextType21Impression(type: ImageTextSnippetDataType21?) {}

    override fun onImageTextType22Click(type: ImageTextSnippetDataType22?) {}

    override fun onImageTextType22Impression(type: ImageTextSnippetDataType22?) {}

    override fun onImageTextType30RightButtonClick(type: ImageTextSnippetDataType30?) {}

    override fun onImageTextType31Click(type: ImageTextSnippetDataType31?) {}

    override fun onSnippetType32BottomRightButtonClicked(type: ImageTextSnippetDataType32?) {}


    override fun onType39InfoClicked(type: ImageTextSnippetDataType39?) {}

    override fun onMenuItemDescriptionExpanded(type: ImageTextSnippetDataType38?) {}

    override fun onType38ItemDecremented(type: ImageTextSnippetDataType38?) {}

    override fun onType38ItemIncrementFailed(type: ImageTextSnippetDataType38?) {}

    override fun onType38ItemClicked(type: ImageTextSnippetDataType38?) {}

    override fun onType29ItemClicked(type: ImageTextSnippetDataType29?) {}

    override fun onType29ButtonClicked(data: ActionItemData?) {}

    override fun onType27ButtonClicked(type: ImageTextSnippetDataType27?) {}

    override fun onFormSnippetEditTextHasFocus(type: ZFormSnippetDataType1?) {}

    override fun onMultiLineTextSnippetType10Clicked(type: MultilineTextSnippetDataType10?) {}

    override fun onSnippetHeaderClicked(data: ActionItemData?) {}

    override fun onTextFieldFocusChange(hasFocus: Boolean) {}

    override fun onTipsSnippetType3TipClicked(
        data: ZTipPillViewData?,
        isTipSelected: Boolean
    ) {
    }

    override fun onTipsSnippetType3CustomCardTipClicked(
        data: ZTipPillViewData?,
        isTipSelected: Boolean
    ) {
    }

    override fun onTipsSnippetType3CustomCardAmountEntered(data: ZTipPillViewData?) {}

    override fun onTipsSnippetType3CheckBoxClick(
        isChecked: Boolean,
        data: ActionItemData?,
        type: TipsSnippetDataType3?
    ) {
    }

    override fun onResetTipButtonClicked(data: TipsSnippetDataType3?) {}

    override fun onTipsSnippetType1ApplyClicked(data: ZTipPillViewData?) {}

    override fun onTipsSnippetType1ToggleKeyboard(shouldShowKeyboard: Boolean) {}

    override fun onTipsSnippetType2ToggleKeyboard(shouldShowKeyboard: Boolean) {}

    override fun onTipsSnippetType2TipClicked(data: ZTipPillViewData?, locale: String?) {}

    override fun onTipsSnippetType2ApplyClicked(data: ZTipPillViewData?) {}

    override fun onTipsSnippetType1CheckBoxClick(isChecked: Boolean, data: ActionItemData?) {}



    /**
     * view is non-null. A Java caller passing null fails the parameter check before the empty body
     * runs.
     */
    override fun onTextClicked(view: View, data: ZTextViewItemRendererData?) {}

    override fun onTextParentClicked(view: View, data: ZTextViewItemRendererData?) {}

    override fun onTabLayoutScrolled(selectedTabPosition: Int) {}

    /**
     * data is required here but position may be null. Callers without a resolved position can pass
     * null.
     */
    override fun onTabSnippetItemClicked(
        data: BaseTabSnippet,
        item: BaseTabSnippetItem?,
        position: Int?
    ) {
    }

    override fun onTabSnippetItemUnSelected(data: BaseTabSnippet, item: BaseTabSnippetItem?) {}

    override fun onTextChanged(text: String?) {}

    override fun onRadioButtonSnippet3SelectedChanged(data: ZRadioButton3Data?) {}

    override fun onRadioButtonSnippet5ButtonClicked(data: ZRadioButton5Data?) {}

    override fun onRadioButtonSnippet5SelectedChanged(data: ZRadioButton5Data?) {}

    override fun onRightIconClicked(data: DeliveryInstructionsV2Data?) {}

    override fun onRadioButtonSnippet6SelectedChanged(data: ZRadioButton6Data?) {}

    override fun onRadioButtonSnippet7SelectedChanged(data: ZRadioButton7Data?) {}


    override fun onGiftCardsTransactionClicked(data: TransactionItemData?) {}

    override fun onSlotSelectionMade() {}

    override fun onRestaurantClick(
        data: ZResCardBaseData?,
        likeAction: ActionItemData?,
        shareAction: ActionItemData?
    ) {
    }

    /**
     * onSnippetClicked is overloaded by data type, so the same bare-null ambiguity applies as with
     * onMaxQuantityAdded.
     */
    override fun onSnippetClicked(data: ImageTextSnippetDataType15?) {}

    override fun onSubtitleIconClicked(data: ActionItemData?) {}

    override fun onSnippetClicked(data: ImageTextSnippetDataType24?) {}

    override fun onSnippetType37TimerEnd(data: ActionItemData?) {}

    override fun onSnippetDismissed(data: ImageTextSnippetDataType24?) {}

    override fun onMultiLineTextSnippetType10BottomTagClicked(data: ActionItemData?) {}

    override fun onTicketSnippetType5Clicked(data: ActionItemData?) {}

    override fun onTicketSnippetType5BottomContainerButtonClicked(data: ActionItemData?) {}

    override fun onMultilineTextSnippet1Clicked(type: MultilineTextSnippetDataType1?) {}

    override fun onOrderHistoryType1SnippetTitleContainerLongPressed(data: ZOrderHistorySnippetType1Data?) {}

    override fun onTooltipSnippetType1Clicked(data: TooltipSnippetType1Data?) {}

    override fun onTooltipSnippetType2Clicked(data: TooltipSnippetType2Data?) {}

    override fun onTicketSnippetType8Clicked(data: TicketSnippetType8Data?) {}

    override fun onTextSnippetType20Clicked(data: TextSnippetType20Data?) {}

    override fun onSnackbarType4SnippetImpression(type: SnackbarSnippetDataType4?) {}

    /**
     * tabData is non-null, while emptyStateData may be null for tabs that have no empty state.
     */
    override fun onTransactionTabSelected(
        tabData: TransactionCategoryData,
        emptyStateData: TabsEmptyStateData?
    ) {
    }
}
