package com.library.zomato.ordering.home.repo

import android.view.View
import com.google.android.exoplayer2.DeviceInfo
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.MediaMetadata
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.PlaybackParameters
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.Timeline
import com.google.android.exoplayer2.TracksInfo
import com.google.android.exoplayer2.audio.AudioAttributes
import com.google.android.exoplayer2.metadata.Metadata
import com.google.android.exoplayer2.source.TrackGroupArray
import com.google.android.exoplayer2.text.Cue
import com.google.android.exoplayer2.trackselection.TrackSelectionArray
import com.google.android.exoplayer2.trackselection.TrackSelectionParameters
import com.google.android.exoplayer2.video.VideoSize
import com.library.zomato.ordering.data.MenuPromoV2Data
import com.library.zomato.ordering.data.ZMenuGroup
import com.library.zomato.ordering.home.BaseSnippetInteractionProvider
import com.library.zomato.ordering.menucart.rv.data.customisation.AddOnsCollapsibleData
import com.zomato.android.zcommons.utils.ui.BaseCommonsSnippetInteraction
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.radiobutton.ZRadioButtonData
import com.zomato.ui.atomiclib.data.radiobutton.type3.ZRadioButton3Data
import com.zomato.ui.atomiclib.data.tooltip.ZTooltipDataContainer
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.data.ZTvSwitchDataWithEndText
import com.zomato.ui.lib.data.action.PostOrderReviewActionData
import com.zomato.ui.lib.data.button.ToggleButtonData
import com.zomato.ui.lib.data.formfieldtype2.FormFieldDataType2
import com.zomato.ui.lib.data.ztextview.ZTextViewItemRendererData
import com.zomato.ui.lib.data.ztiptagview.ZTipPillViewData
import com.zomato.ui.lib.organisms.snippets.accordion.type1.AccordionSnippetDataType1
import com.zomato.ui.lib.organisms.snippets.calculation.ZCalculationsSnippetDataType1
import com.zomato.ui.lib.organisms.snippets.crystal.offerSnippet.CrystalOfferSnippetData
import com.zomato.ui.lib.organisms.snippets.crystal.type1.CrystalSnippetDataType1
import com.zomato.ui.lib.organisms.snippets.form.type1.ZFormSnippetDataType1
import com.zomato.ui.lib.organisms.snippets.headers.HeaderSnippetDataType5
import com.zomato.ui.lib.organisms.snippets.imagetext.type36.ImageTextSnippetDataType36
import com.zomato.ui.lib.organisms.snippets.imagetext.type38.ImageTextSnippetDataType38
import com.zomato.ui.lib.organisms.snippets.imagetext.type39.ImageTextSnippetDataType39
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type14.V2ImageTextSnippetDataType14
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type15.V2ImageTextSnippetDataType15
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type23.V2ImageTextSnippetDataType23
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type55.ZV2ImageTextSnippetDataType55
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type67.V2ImageTextSnippetType67Data
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type69.V2ImageTextSnippetDataType69
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type78.V2ImageTextSnippetDataType78
import com.zomato.ui.lib.organisms.snippets.imagetext.v3Type33.ZV3ImageTextSnippetDataType33
import com.zomato.ui.lib.organisms.snippets.imagetext.v3Type57.ZV3ImageTextSnippetDataType57
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type21.V3ImageTextSnippetDataType21
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type30.V3ImageTextSnippetDataType30
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type34.V3ImageTextSnippetType34Data
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type49.V3ImageTextSnippetDataType49
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type51.ZV3ImageTextSnippetDataType51
import com.zomato.ui.lib.organisms.snippets.inforail.type10.InfoRailType10ItemData
import com.zomato.ui.lib.organisms.snippets.inforail.type5.InfoRailType5Data
import com.zomato.ui.lib.organisms.snippets.inputtext.type5.InputTextSnippetType5Data
import com.zomato.ui.lib.organisms.snippets.multilineTextSnippets.type1.MultilineTextSnippetDataType1
import com.zomato.ui.lib.organisms.snippets.promo.cards.data.PromoCardData2
import com.zomato.ui.lib.organisms.snippets.tabsnippet.base.BaseTabSnippet
import com.zomato.ui.lib.organisms.snippets.tabsnippet.base.BaseTabSnippetItem
import com.zomato.ui.lib.organisms.snippets.textsnippet.type6.ZTextSnippetType6Data
import com.zomato.ui.lib.organisms.snippets.timer.type2.TimerSnippetDataType2
import com.zomato.ui.lib.organisms.snippets.transactionsTabData.TabsEmptyStateData
import com.zomato.ui.lib.organisms.snippets.transactionsTabData.TransactionCategoryData
import com.zomato.ui.lib.organisms.snippets.video.data.BaseVideoData
import com.zomato.ui.lib.organisms.snippets.viewpager2.ZViewPagerV2Data
import java.lang.ref.WeakReference

// Default no-op handlers for snippet, player and video callbacks.
open class SnippetInteractionProvider : BaseCommonsSnippetInteraction(),
    BaseSnippetInteractionProvider {

    override fun onCalculationItemClick(type: ZCalculationsSnippetDataType1?) {}

    override fun leftIconClicked() {}

    override fun rightIconClicked() {}

    override fun onKnowMoreClicked(promoCardData: PromoCardData2?, universalRvData: UniversalRvData?) {}

    override fun onApplyPromoClicked(promoCardData: PromoCardData2?) {}

    override fun onPromoCodeTapped(promoCardData: PromoCardData2?) {}

    override fun onPromoViewed(orderPromo: MenuPromoV2Data) {}

    override fun resolveClickAction(promoCardData: PromoCardData2?, actionItem: ActionItemData?) {}

    /**
     * callBack is never invoked here. Anything waiting on it gets no answer unless a subclass
     * overrides this method and calls callBack itself.
     */
    override fun onSnippetType37ToggleButtonClicked(
        toggleButtonData: ToggleButtonData?,
        callBack: (Boolean) -> Unit
    ) {}

    override fun onToggleInteracted(toggleButtonData: ToggleButtonData?, sourceId: String) {}

    override fun onFormSnippetEditTextHasFocus(type: ZFormSnippetDataType1?) {}

    override fun onTextClicked(view: View, clickData: ZTextViewItemRendererData?) {}

    override fun onTextParentClicked(view: View, clickData: ZTextViewItemRendererData?) {}

    override fun onType36ItemDecremented(type: ImageTextSnippetDataType36?) {}

    override fun onType36ItemIncrementFailed(type: ImageTextSnippetDataType36?) {}

    override fun onType38ItemDecremented(type: ImageTextSnippetDataType38?) {}

    override fun onType38ItemIncrementFailed(type: ImageTextSnippetDataType38?) {}

    override fun onV2ImageTextSnippetType78StepperIncrease(type: V2ImageTextSnippetDataType78?) {}

    override fun onV2ImageTextSnippetType78StepperDecrease(type: V2ImageTextSnippetDataType78?) {}

    override fun onV2ImageTextSnippetType79TimerEnd() {}

    /**
     * timeRemaining is a Long and label may be null. This default does nothing with either value.
     */
    override fun onV2ImageTextSnippetType79TimerTick(id: String, timeRemaining: Long, label: String?) {}

    override fun onV3ImageTextSnippetType49Decremented(type: V3ImageTextSnippetDataType49?) {}

    override fun onV3ImageTextSnippetType49IncrementFailed(type: V3ImageTextSnippetDataType49?) {}

    override fun onV2ImageTextSnippetType23Decremented(type: V2ImageTextSnippetDataType23?) {}

    override fun onV2ImageTextSnippetType23IncrementFailed(type: V2ImageTextSnippetDataType23?) {}

    override fun onZV3ImageTextSnippetType33StepperIncrease(type: ZV3ImageTextSnippetDataType33?) {}

    override fun onZV3ImageTextSnippetType33StepperDecrease(type: ZV3ImageTextSnippetDataType33?) {}

    override fun onV3Type51StepperDecrementClicked(type: ZV3ImageTextSnippetDataType51?) {}

    override fun onV3Type51StepperIncrementFailedClicked(type: ZV3ImageTextSnippetDataType51?) {}

    override fun onImageTextType15V2ActionClick(type: V2ImageTextSnippetDataType15?) {}

    override fun onImageTextType15V2RightActionClick(type: V2ImageTextSnippetDataType15?) {}

    override fun onZV3ImageTextSnippetType57StepperIncrease(type: ZV3ImageTextSnippetDataType57?) {}

    override fun onZV3ImageTextSnippetType57StepperDecrease(type: ZV3ImageTextSnippetDataType57?) {}

    override fun onV2ImageTextSnippetType69StepperIncrease(type: V2ImageTextSnippetDataType69?) {}

    override fun onV2ImageTextSnippetType69StepperDecrease(type: V2ImageTextSnippetDataType69?) {}

    override fun onImageTextSnippet55RightButtonClicked(type: ZV2ImageTextSnippetDataType55?) {}

    override fun onImageTextSnippet55BottomButtonClicked(type: ZV2ImageTextSnippetDataType55?) {}

    override fun onV3ImageTextSnippetType21Decremented(type: V3ImageTextSnippetDataType21?) {}

    override fun onV3ImageTextSnippetType21IncrementFailed(type: V3ImageTextSnippetDataType21?) {}

    override fun onV3ImageTextSnippetType30Decremented(type: V3ImageTextSnippetDataType30?) {}

    override fun onV3ImageTextSnippetType30IncrementFailed(type: V3ImageTextSnippetDataType30?) {}

    override fun onV3ImageTextSnippetType34BottomButtonClicked(data: V3ImageTextSnippetType34Data?) {}

    override fun onTipRiderButtonClicked(isEnabled: Boolean?) {}

    override fun onRiderTipAmountClicked(actionItem: ActionItemData?, tipData: ZTipPillViewData?) {}

    override fun onTipsSnippetType3TipClicked(data: ZTipPillViewData?, isSelected: Boolean) {}

    override fun onTipsSnippetType3CustomCardTipClicked(
        data: ZTipPillViewData?,
        isSelected: Boolean
    ) {}

    /**
     * The overloads differ only by parameter type, ImageTextSnippetDataType38 versus
     * ImageTextSnippetDataType36. Overriding one does not affect the other.
     */
    override fun onMenuItemDescriptionExpanded(type: ImageTextSnippetDataType38?) {}

    /**
     * This overload covers the type-36 data class. The type-38 overload is separate.
     */
    override fun onMenuItemDescriptionExpanded(type: ImageTextSnippetDataType36?) {}

    override fun onImageTextType14V2Impression(type: V2ImageTextSnippetDataType14?) {}

    override fun onV2ImageTextSnippetType14SubtitleTailButtonClicked(
        type: V2ImageTextSnippetDataType14?
    ) {}

    override fun onAccordionSnippetType1ExpandClicked(accordionDataType1: AccordionSnippetDataType1) {}

    /**
     * position is passed through unchecked. An override indexing a list with it should verify
     * bounds first.
     */
    override fun onZRadioButtonChecked(data: ZRadioButtonData, position: Int) {}

    /**
     * position is passed through unchecked here as well.
     */
    override fun onAddOnsCollapsibleClicked(position: Int, item: AddOnsCollapsibleData) {}

    /**
     * group may be null while item is always non-null.
     */
    override fun onAddOnsVisible(group: ZMenuGroup?, index: Int, item: AddOnsCollapsibleData) {}

    override fun onTrackSelectionParametersChanged(parameters: TrackSelectionParameters?) {}

    override fun onFavoriteIconClicked(type: ImageTextSnippetDataType38?) {}

    override fun interactiveSnippetType1HeadRadioButtonClick() {}

    override fun interactiveSnippetType1TailRadioButtonClick() {}

    override fun interactiveSnippetType1UpdatePauseState(pauseState: Boolean) {}

    override fun interactiveSnippetType1UpdateAnimationPlayedFlag(needsScroll: Boolean) {}

    override fun interactiveSnippetType1UpdateButtonState(state: String) {}

    override fun interactiveSnippetType1UpdateFallback(isPrefetch: Boolean) {}

    override fun onDetailPageAnimationCompleted() {}

    override fun onRetryClicked() {}

    override fun onRenderedFirstFrame() {}

    override fun onCues(cueGroup: List<Cue>?) {}

    override fun onMetadata(metadata: Metadata?) {}

    @Deprecated("Deprecated in Java")
    override fun onSeekProcessed() {}

    override fun onAudioSessionIdChanged(audioSessionId: Int) {}

    override fun onMediaItemTransition(mediaItem: MediaItem?, reason: Int) {}

    override fun onAudioAttributesChanged(audioAttributes: AudioAttributes?) {}

    override fun onMediaMetadataChanged(mediaMetadata: MediaMetadata?) {}

    override fun onPlaylistMetadataChanged(mediaMetadata: MediaMetadata?) {}

    override fun onTracksInfoChanged(tracksInfo: TracksInfo?) {}

    override fun onSurfaceSizeChanged(width: Int, height: Int) {}

    override fun onVolumeChanged(volume: Float) {}

    override fun onDeviceInfoChanged(deviceInfo: DeviceInfo?) {}

    override fun onDeviceVolumeChanged(volume: Int, muted: Boolean) {}

    override fun onSeekForwardIncrementChanged(seekForwardIncrementMs: Long) {}

    override fun onSeekBackIncrementChanged(seekBackIncrementMs: Long) {}

    override fun onMaxSeekToPreviousPositionChanged(maxSeekToPreviousPositionMs: Long) {}

    override fun onVideoSizeChanged(videoSize: VideoSize?) {}

    /**
     * Both player and events may be null in this Kotlin signature.
     */
    override fun onEvents(player: Player?, events: Player.Events?) {}

    override fun onIsLoadingChanged(isLoading: Boolean) {}

    override fun onPlaybackStateChanged(playbackState: Int) {}

    override fun onPlaybackParametersChanged(playbackParameters: PlaybackParameters?) {}

    override fun onPlaybackSuppressionReasonChanged(playbackSuppressionReason: Int) {}

    override fun onTimelineChanged(timeline: Timeline?, reason: Int) {}

    /**
     * selectedItem and deselectedType are nullable. A subclass must handle a click that carries no
     * selected item or no deselected type.
     */
    override fun onTabSnippetItemClicked(
        baseTabSnippetData: BaseTabSnippet,
        selectedItem: BaseTabSnippetItem?,
        deselectedType: Int?
    ) {}

    override fun onTabSnippetItemUnSelected(
        baseTabSnippetData: BaseTabSnippet,
        tabSnippetItem: BaseTabSnippetItem?
    ) {}

    override fun onBillBoardType1Clicked(position: Int, data: ZViewPagerV2Data?) {}

    override fun onBillBoardType1PageSelected(position: Int, data: ZViewPagerV2Data?) {}

    override fun onInfoRailType5AnimationFinished(data: InfoRailType5Data?) {}

    override fun onInfoRailType5AnimationStarted(data: InfoRailType5Data?) {}

    override fun onInfoRailType10TabChanged(data: InfoRailType10ItemData?) {}

    override fun onPlayerError(error: PlaybackException?) {}

    override fun onPlayWhenReadyChanged(playWhenReady: Boolean, playbackState: Int) {}

    override fun onIsPlayingChanged(isPlaying: Boolean) {}

    @Deprecated("Deprecated in Java")
    override fun onTracksChanged(trackGroups: TrackGroupArray?, trackSelections: TrackSelectionArray?) {}

    @Deprecated("Deprecated in Java")
    override fun onLoadingChanged(isLoading: Boolean) {}

    /**
     * This three-argument form carries old and new PositionInfo. The single-argument
     * onPositionDiscontinuity below is its deprecated counterpart, and both are empty here.
     */
    override fun onPositionDiscontinuity(oldPosition: Player.PositionInfo?, newPosition: Player.PositionInfo?, reason: Int) {}

    @Deprecated("Deprecated in Java")
    override fun onPositionDiscontinuity(reason: Int) {}

    override fun onPositionSelected(position: Int, previousPosition: Int, data: ZTvSwitchDataWithEndText) {}

    override fun onMaxQuantityAdded(type: V2ImageTextSnippetDataType69?) {}

    /**
     * onPlayerStateChanged is deprecated alongside onPlayWhenReadyChanged and
     * onPlaybackStateChanged. A subclass overriding only one of these may see different event
     * sets.
     */
    @Deprecated("Deprecated in Java")
    override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {}

    override fun onRepeatModeChanged(repeatMode: Int) {}

    override fun onSkipSilenceEnabledChanged(skipSilenceEnabled: Boolean) {}

    override fun onShuffleModeEnabledChanged(shuffleModeEnabled: Boolean) {}

    override fun onPlayerErrorChanged(playerError: PlaybackException?) {}

    /**
     * ratingValue is a plain Int with no range check at this level. Any bounds are the overriding
     * class's responsibility.
     */
    override fun onCrystalSnippet1RatingStarBarClicked(
        data: PostOrderReviewActionData?,
        type: CrystalSnippetDataType1?,
        ratingValue: Int
    ) {}

    override fun onZPlanWidgetSnippetType2ItemSelected(tabId: String, selectedItemId: String?) {}

    override fun onZViewPagerSnippetType2ItemSelected(tabId: String, id: String?) {}

    override fun onV2ImageTextSnippetType67PageSelected(
        tabSnippetId: Int,
        type: V2ImageTextSnippetType67Data?
    ) {}

    /**
     * view arrives inside a WeakReference, so a subclass must check get() for null before use. The
     * view may already have been collected.
     */
    override fun onType39ViewImpression(view: WeakReference<View>, data: ImageTextSnippetDataType39?) {}

    override fun onTimerFinish(data: ActionItemData?) {}

    override fun onExpandableTextClicked(data: ZTextSnippetType6Data?) {}

    override fun onCrystalOfferSnippetToggleStates(data: CrystalOfferSnippetData?) {}

    override fun onVideoSnippetType4Impression(clickAction: ActionItemData?, text: String?) {}

    override fun onHeaderType5ShareButtonClicked(data: HeaderSnippetDataType5?) {}

    override fun onFormFieldType2FocusClear(isClear: Boolean) {}

    override fun onFormFieldType2SnippetInteracted(
        data: FormFieldDataType2?,
        updatedItem: ActionItemData?,
        interactedItemList: List<ActionItemData>?
    ) {}

    override fun onMultilineTextSnippet1Clicked(multilineTextSnippet1Data: MultilineTextSnippetDataType1?) {}

    /**
     * inputFieldText is non-null, but view may be null. An override should not assume a view is
     * attached.
     */
    override fun onFormActionButtonClicked(
        data: ZFormSnippetDataType1?,
        inputFieldText: CharSequence,
        view: View?
    ) {}

    override fun onFocusChange(hasFocus: Boolean) {}

    /**
     * Both parameters are typed Any?. An override must cast them and handle null or an unexpected
     * type.
     */
    override fun onZV3ImageTextSnippetType57TopRightIconClick(
        data: Any?,
        actionItemData: Any?) {}

    override fun onVideoThresholdReached(actionItemData: ActionItemData?) {}

    override fun onButtonClicked(actionItemData: ActionItemData?, data: TimerSnippetDataType2?) {}

    override fun onTransactionTabSelected(tabData: TransactionCategoryData, tabEmptyStateData: TabsEmptyStateData?) {}

    override fun onZInputType5FocusChanged(hasFocus: Boolean?) {}

    override fun onZInputType5TextChanged(
        text: String?,
        actionItemData: ActionItemData?,
        data: InputTextSnippetType5Data?
    ) {}

    /**
     * trackPlay and trackPause share the same signature. Position and duration are passed as Long,
     * so a subclass reporting them must keep the units consistent between the two.
     */
    override fun trackPlay(
        videoData: BaseVideoData,
        position: Long,
        duration: Long,
        isMuted: Boolean,
        isCtaHidden: Boolean
    ) {}


    override fun trackPause(
        videoData: BaseVideoData,
        position: Long,
        duration: Long,
        isMuted: Boolean,
        isCtaHidden: Boolean
    ) {}


    /**
     * Always returns true. Any caller branching on this result takes the "true" path unless a
     * subclass overrides it.
     */
    override fun videoPlaybackEnded(): Boolean {
        return true
    }

    /**
     * lagDuration and resolution are reported as received. This default does not record or forward
     * them.
     */
    override fun trackVideoLag(data: BaseVideoData, lagDuration: Long, resolution: String) {}


    override fun trackSoundToggle(data: BaseVideoData, isMuted: Boolean, position: Long) {}


    override fun trackError(data: BaseVideoData) {}

    override fun showToolTip(key: String?, view: View?, toolTipDataContainer: ZTooltipDataContainer) {}

    /**
     * Always returns true, so every new selection on a type-3 radio button is permitted. Override
     * this to veto a change based on clickState.
     */
    override fun isRadioButtonSnippet3NewSelectedValueAllowed(clickState: Boolean) = true

    override fun onRadioButtonSnippet3SelectedChanged(checkClick: ZRadioButton3Data?) {}

    /**
     * This companion object is empty and declares no members.
     */
    companion object
}
