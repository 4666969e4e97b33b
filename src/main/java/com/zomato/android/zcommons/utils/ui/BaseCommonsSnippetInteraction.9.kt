package com.zomato.android.zcommons.utils.ui

import android.view.View
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.MediaMetadata
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.Timeline
import com.google.android.exoplayer2.DeviceInfo
import com.google.android.exoplayer2.metadata.Metadata
import com.google.android.exoplayer2.PlaybackParameters
import com.zomato.android.zcommons.baseinterface.IBaseCommonSnippetInteractionProvider
import com.zomato.ui.atomiclib.data.action.ActionCallback
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.interfaces.StepperDataHolder
import com.zomato.ui.atomiclib.data.radiobutton.type3.ZRadioButton3Data
import com.zomato.ui.atomiclib.data.radiobutton.type5.ZRadioButton5Data
import com.zomato.ui.atomiclib.data.radiobutton.type6.ZRadioButton6Data
import com.zomato.ui.atomiclib.uitracking.ClickTrackable
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.data.HorizontalListContainer
import com.zomato.ui.lib.data.ZTvSwitchDataWithEndText
import com.zomato.ui.lib.data.action.PostOrderReviewActionData
import com.zomato.ui.lib.data.button.ToggleButtonData
import com.zomato.ui.lib.data.checkbox.ImageTextCheckBox3Data
import com.zomato.ui.lib.data.formfieldtype2.FormFieldDataType2
import com.zomato.ui.lib.data.formfieldtype3.FormFieldDataType3
import com.zomato.ui.lib.data.radiobutton.type7.ZRadioButton7Data
import com.zomato.ui.lib.data.ztextview.ZTextViewItemRendererData
import com.zomato.ui.lib.data.ztiptagview.ZTipPillViewData
import com.zomato.ui.lib.organisms.snippets.calculation.ZCalculationsSnippetDataType1
import com.zomato.ui.lib.organisms.snippets.crystal.offerSnippet.CrystalOfferSnippetData
import com.zomato.ui.lib.organisms.snippets.crystal.type1.CrystalSnippetDataType1
import com.zomato.ui.lib.organisms.snippets.form.type1.ZFormSnippetDataType1
import com.zomato.ui.lib.organisms.snippets.headers.HeaderSnippetDataType5
import com.zomato.ui.lib.organisms.snippets.imagetext.type11.ImageTextSnippetDataType11
import com.zomato.ui.lib.organisms.snippets.imagetext.type18.ImageTextSnippetDataType18
import com.zomato.ui.lib.organisms.snippets.imagetext.type19.ZCarouselGalleryRvData
import com.zomato.ui.lib.organisms.snippets.imagetext.type21.ImageTextSnippetDataType21
import com.zomato.ui.lib.organisms.snippets.imagetext.type22.ImageTextSnippetDataType22
import com.zomato.ui.lib.organisms.snippets.imagetext.type24.ImageTextSnippetDataType24
import com.zomato.ui.lib.organisms.snippets.imagetext.type26.ImageTextSnippetDataType26
import com.zomato.ui.lib.organisms.snippets.imagetext.type32.ImageTextSnippetDataType32
import com.zomato.ui.lib.organisms.snippets.imagetext.type36.ImageTextSnippetDataType36
import com.zomato.ui.lib.organisms.snippets.imagetext.type38.ImageTextSnippetDataType38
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
import com.zomato.ui.lib.organisms.snippets.instructions.v2.data.LocationAudioData
import com.zomato.ui.lib.organisms.snippets.instructions.v4.InstructionsV4Data
import com.zomato.ui.lib.organisms.snippets.multilineTextSnippets.type1.MultilineTextSnippetDataType1
import com.zomato.ui.lib.organisms.snippets.progress.type1.ProgressSnippetType1Data
import com.zomato.ui.lib.organisms.snippets.rescards.v2type14.video.ZV2ResCardVideoData14
import com.zomato.ui.lib.organisms.snippets.share.type1.ZShareSnippetDataType1
import com.zomato.ui.lib.organisms.snippets.snackbar.type4.SnackbarSnippetDataType4
import com.zomato.ui.lib.organisms.snippets.tabsnippet.base.BaseTabSnippet
import com.zomato.ui.lib.organisms.snippets.tabsnippet.base.BaseTabSnippetItem
import com.zomato.ui.lib.organisms.snippets.textsnippet.type6.ZTextSnippetType6Data
import com.zomato.ui.lib.organisms.snippets.timeline.type1.TimelineDataType1
import com.zomato.ui.lib.organisms.snippets.timer.type2.TimerSnippetDataType2
import com.zomato.ui.lib.organisms.snippets.tips.type3.TipsSnippetDataType3
import com.zomato.ui.lib.organisms.snippets.viewpager2.ZViewPagerV2Data
import com.zomato.ui.lib.utils.rv.data.SnippetHeaderType4DataV2
import com.zomato.ui.lib.utils.rv.viewrenderer.SectionHeaderVR

/*
 * Empty callback overrides that respond to snippet, form, tab, media player and tip events.
 */
open class BaseCommonsSnippetInteraction : IBaseCommonSnippetInteractionProvider {
    /**
     * Every override here is a no-op, so a subclass only overrides the callbacks its screen reacts
     * to. An event with no override is dropped without error.
     */
    override fun onMuteButtonClicked(isMuted: Boolean) {}
    override fun onMaxQuantityAdded(stepperData: StepperDataHolder?) {}
    override fun onMaxQuantityAdded(type: V2ImageTextSnippetDataType69?) {}
    override fun onMaxQuantityAdded(data: ZV2ImageTextSnippetType70Data?) {}
    override fun onMaxQuantityAdded(type: ZV3ImageTextSnippetDataType12?) {}
    override fun onMaxQuantityAdded(type: ZV3ImageTextSnippetDataType33?) {}
    override fun onMaxQuantityAdded(type: ZV3ImageTextSnippetDataType57?) {}
    override fun onMaxQuantityAdded(type: ZV3ImageTextSnippetDataType45?) {}
    override fun onMaxQuantityAdded(type: V3ImageTextSnippetDataType54?) {}
    override fun onMenuItemDescriptionExpanded(type: ImageTextSnippetDataType36?) {}
    override fun onMenuItemDescriptionExpanded(type: ImageTextSnippetDataType38?) {}
    override fun onRetryClicked() {}
    override fun onRadioButtonSnippet5ButtonClicked(data: ZRadioButton5Data?) {}
    override fun onRadioButtonSnippet5SelectedChanged(data: ZRadioButton5Data?) {}
    override fun onRadioButtonSnippet7SelectedChanged(data: ZRadioButton7Data?) {}
    override fun onFavoriteIconClicked(type: ImageTextSnippetDataType38?) {}
    override fun onImageTextSnippetType11Click(type: ImageTextSnippetDataType11?) {}
    override fun onImageTextType18OverlayImageClick(type: ImageTextSnippetDataType18?) {}
    override fun onImageTextType18Click(type: ImageTextSnippetDataType18?) {}
    override fun onImageTextType14V2Impression(type: V2ImageTextSnippetDataType14?) {}
    override fun onImageTextType15V2ActionClick(type: V2ImageTextSnippetDataType15?) {}
    override fun onImageTextType15V2RightActionClick(type: V2ImageTextSnippetDataType15?) {}
    override fun onMultilineTextSnippet1Clicked(type: MultilineTextSnippetDataType1?) {}
    override fun onOverlayAnimationClick(data: UniversalRvData?) {}
    override fun onInfoRailType5AnimationStarted(data: InfoRailType5Data?) {}
    override fun onInfoRailType5AnimationFinished(data: InfoRailType5Data?) {}
    override fun onInfoRailType10TabChanged(data: InfoRailType10ItemData?) {}
    override fun onBillBoardType1PageSelected(position: Int, data: ZViewPagerV2Data?) {}
    override fun onBillBoardType1Clicked(position: Int, data: ZViewPagerV2Data?) {}
    /**
     * The data here is non-null, unlike most handlers in this class. Callers must always pass
     * switch data along with the old and new positions.
     */
    override fun onPositionSelected(
        oldPosition: Int,
        newPosition: Int,
        data: ZTvSwitchDataWithEndText
    ) {
    }

    override fun onHeaderType4Clicked(data: SnippetHeaderType4DataV2?) {}
    override fun onHeaderType5ShareButtonClicked(type: HeaderSnippetDataType5?) {}
    override fun onImageTextType21Click(data: ImageTextSnippetDataType21?) {}
    override fun onImageTextType21Impression(data: ImageTextSnippetDataType21?) {}
    override fun onCalculationItemClick(data: ZCalculationsSnippetDataType1?) {}
    override fun onImageTextType22Impression(data: ImageTextSnippetDataType22?) {}
    override fun onImageTextType22Click(data: ImageTextSnippetDataType22?) {}
    override fun onSnippetType37TimerEnd(data: ActionItemData?) {}
    /**
     * The callback is never invoked here. A caller waiting on it to learn the toggle result gets
     * no answer unless a subclass overrides this and calls it.
     */
    override fun onSnippetType37ToggleButtonClicked(
        data: ToggleButtonData?,
        callBack: (Boolean) -> Unit
    ) {
    }

    override fun onSnippetType32BottomRightButtonClicked(type: ImageTextSnippetDataType32?) {}
    override fun onImageTextType18Impression(type: ImageTextSnippetDataType18?) {}
    override fun onFormSnippetEditTextHasFocus(type: ZFormSnippetDataType1?) {}
    /**
     * The input text is non-null while the view may be null. An override must not assume a view is
     * available to anchor UI on.
     */
    override fun onFormActionButtonClicked(
        type: ZFormSnippetDataType1?,
        inputFieldText: CharSequence,
        view: View?
    ) {
    }

    override fun onHorizontalRVItemInteraction(
        tag: String?,
        item: HorizontalListContainer?
    ) {
    }

    /**
     * Returning true lets a stepper add action go ahead by default, so subclasses that skip this
     * override never block adding a quantity.
     */
    override fun onMetadataInterfaceAddStepperActionAllowed(): Boolean {
        return true
    }

    /**
     * Returning false is the default answer from this increment hook. A subclass must override it
     * to return true where the caller's increment should be treated as handled.
     */
    override fun onMetadataInterfaceStepperIncrementClicked(stepperData: StepperDataHolder?): Boolean {
        return false
    }

    override fun onMetadataInterfaceStepperDecrementClicked(stepperData: StepperDataHolder?) {}
    override fun onButtonShimmerAnimationPlayed(position: Int) {}
    override fun onImageTextType26ItemViewed(type: ImageTextSnippetDataType26?) {}
    override fun onImageTextSnippet55BottomButtonClicked(type: ZV2ImageTextSnippetDataType55?) {}
    override fun onImageTextSnippet55RightButtonClicked(type: ZV2ImageTextSnippetDataType55?) {}
    override fun onExpandCollapseTriggered(data: CrystalOfferSnippetData?) {}
    override fun onSnippetDismissed(type: ImageTextSnippetDataType24?) {}
    override fun onSnackbarType4SnippetImpression(type: SnackbarSnippetDataType4?) {}
    override fun onInstructionParamsUpdated(param: String?) {}
    override fun onCheckboxClick(data: DeliveryInstructionsV2Data?) {}
    override fun onRightIconClicked(data: DeliveryInstructionsV2Data?) {}
    override fun onSnippetHeaderClicked(data: ActionItemData?) {}
    override fun onTicketSnippetType7Click(data: ActionItemData?) {}

    override fun onSlotSelectionMade() {}
    /**
     * The callback is not invoked in this default. A subclass that handles the click must call it
     * itself if the caller depends on completion.
     */
    override fun onBottomButtonClicked(
        data: DeliveryInstructionsV2Data?,
        instructionParam: String?,
        callback: ActionCallback?
    ) {
    }

    /**
     * The callback is left uncalled, the same as in the other instruction handlers. Any completion
     * signal has to come from an override.
     */
    override fun onCheckboxInstructionPillClicked(
        data: DeliveryInstructionsV2Data?,
        checkBoxData: ImageTextCheckBox3Data?,
        selectedItemType: String?,
        callback: ActionCallback?
    ) {
    }

    /**
     * This overload takes InstructionsV4Data instead of DeliveryInstructionsV2Data. Overriding one
     * does not cover the other, so a screen showing both snippet kinds needs both.
     */
    override fun onCheckboxInstructionPillClicked(
        data: InstructionsV4Data?,
        checkBoxData: ImageTextCheckBox3Data?,
        selectedItemType: String?,
        callback: ActionCallback?
    ) {
    }

    override fun onAudioPillClick(data: LocationAudioData?) {}

    /**
     * This overload differs from the delivery instructions onBottomButtonClicked only by parameter
     * type. Overload resolution picks the handler, so check the argument type when overriding.
     */
    override fun onBottomButtonClicked(data: SectionHeaderVR.Data?) {}
    override fun onCarouselItemButtonClicked(data: ActionItemData?) {}
    override fun onCarouselBottomRightTagClicked(
        data: ActionItemData?,
        dummy: ZCarouselGalleryRvData?,
        trackable: ClickTrackable?
    ) {
    }

    override fun onCarouselCloseIconClicked(data: ActionItemData?, item: ZCarouselGalleryRvData?) {}
    override fun onCarouselGalleryViewed(data: ZCarouselGalleryRvData?) {}
    override fun onCarouselTouch() {}
    override fun onCarouselType9ItemRatingClicked(
        position: Int,
        data: ActionItemData?
    ) {
    }

    override fun onClickActionTriggered(data: ActionItemData?) {}
    override fun onHorizontalListActionViewed(data: ZHorizontalListActionData?) {}
    /**
     * From here, most overrides mirror ExoPlayer's Player.Listener callbacks. Empty bodies keep
     * playback events from any player this object listens to from doing anything until a subclass
     * overrides them.
     */
    override fun onAvailableCommandsChanged(availableCommands: Player.Commands?) {}
    override fun onIsLoadingChanged(isLoading: Boolean) {}
    override fun onEvents(
        player: Player?,
        events: Player.Events?
    ) {
    }

    override fun onIsPlayingChanged(isPlaying: Boolean) {}
    override fun onRepeatModeChanged(repeatMode: Int) {}
    override fun onShuffleModeEnabledChanged(shuffleModeEnabled: Boolean) {}
    /**
     * ExoPlayer reports a change in the current player error here, with null once the error
     * clears. onPlayerError is only called when an error occurs, so clearing error UI belongs
     * here.
     */
    override fun onPlayerErrorChanged(error: PlaybackException?) {}
    /**
     * This is the newer discontinuity callback with old and new positions. The deprecated
     * one-argument overload below is kept so both listener forms compile.
     */
    override fun onPositionDiscontinuity(
        oldPosition: Player.PositionInfo?,
        newPosition: Player.PositionInfo?,
        reason: Int
    ) {
    }

    override fun onPlaybackParametersChanged(playbackParameters: PlaybackParameters?) {}
    override fun onSeekBackIncrementChanged(seekBackIncrementMs: Long) {}
    override fun onSeekForwardIncrementChanged(seekForwardIncrementMs: Long) {}
    override fun onMaxSeekToPreviousPositionChanged(maxSeekToPreviousPositionMs: Long) {}
    override fun onAudioSessionIdChanged(audioSessionId: Int) {}
    override fun onSurfaceSizeChanged(
        width: Int,
        height: Int
    ) {
    }

    override fun onRenderedFirstFrame() {}
    override fun onMediaItemTransition(
        mediaItem: MediaItem?,
        reason: Int
    ) {
    }

    override fun onMediaMetadataChanged(mediaMetadata: MediaMetadata?) {}
    override fun onPlaylistMetadataChanged(mediaMetadata: MediaMetadata?) {}
    override fun onMetadata(metadata: Metadata?) {}
    override fun onPlayerError(error: PlaybackException?) {}
    override fun onDeviceInfoChanged(deviceInfo: DeviceInfo?) {}
    override fun onDeviceVolumeChanged(volume: Int, muted: Boolean) {}
    override fun onErrorStateChanged(isError: Boolean) {}
    override fun onExpandableTextClicked(data: ZTextSnippetType6Data?) {}
    /**
     * The list element type is left as a star projection. An override must cast the items before
     * using them.
     */
    override fun onCues(cues: List<*>?) {}

    override fun onSkipSilenceEnabledChanged(skipSilenceEnabled: Boolean) {}

    override fun onFormFieldType2FocusClear(clear: Boolean) {}
    override fun onFormFieldType2PhoneNumberEditTextFocusChange(hasFocus: Boolean) {}
    override fun onFormFieldType2SnippetInteracted(
        type: FormFieldDataType2?,
        data: ActionItemData?,
        actionItems: List<ActionItemData>?
    ) {
    }

    override fun onFormFieldType2TextboxEditTextFocusChange(hasFocus: Boolean) {}
    override fun onFormFieldType3SnippetInteracted(type: FormFieldDataType3?) {}
    override fun onRadioButtonSnippet3SelectedChanged(data: ZRadioButton3Data?) {}
    override fun onTipsSnippetType1ToggleKeyboard(showKeyboardIcon: Boolean) {}
    override fun onTipsSnippetType1CheckBoxClick(checked: Boolean, data: ActionItemData?) {}
    override fun onTipsSnippetType1ApplyClicked(data: ZTipPillViewData?) {}
    override fun onTipsSnippetType2ToggleKeyboard(showKeyboardIcon: Boolean) {}
    override fun onTipsSnippetType2ApplyClicked(data: ZTipPillViewData?) {}
    override fun onCustomCardTipAmountFocusChanged(
        hasFocus: Boolean,
        data: ZTipPillViewData?,
        type: TipsSnippetDataType3?
    ) {
    }

    override fun onTipsSnippetType3CheckBoxClick(
        checked: Boolean,
        data: ActionItemData?,
        type: TipsSnippetDataType3?
    ) {
    }

    override fun onResetTipButtonClicked(type: TipsSnippetDataType3?) {}
    /**
     * The data is typed as Any?, so an override must check the runtime type before acting on it.
     */
    override fun onFavInteracted(data: Any?, toState: Int) {}
    override fun onTipRiderButtonClicked(isForRider: Boolean?) {}
    override fun onRiderTipAmountClicked(
        actionItemData: ActionItemData?,
        data: ZTipPillViewData?
    ) {
    }

    override fun onCheckBox3Tapped(checked: Boolean, data: ImageTextCheckBox3Data?) {}
    override fun onSubtitleIconClicked(actionItemData: ActionItemData?) {}
    override fun onCrystalHeaderBannerRightIconClicked(actionItemData: ActionItemData?) {}
    override fun onCrystalHeaderBannerSnippetType1Clicked(actionItemData: ActionItemData?) {}
    override fun onCrystalHeaderBannerSnippetType1ButtonClicked(type1Data: ActionItemData?) {}
    override fun onCrystalSnippet1RatingStarBarClicked(
        data: PostOrderReviewActionData?,
        snippetData: CrystalSnippetDataType1?,
        position: Int
    ) {
    }

    override fun onPlayWhenReadyChanged(playWhenReady: Boolean, reason: Int) {}
    override fun onPlaybackStateChanged(playbackState: Int) {}
    override fun onPlaybackSuppressionReasonChanged(playbackSuppressionReason: Int) {}
    /**
     * This overload adds the video data and the mute state. onMuteButtonClicked(Boolean) above
     * gets only the mute state, and each must be overridden separately.
     */
    override fun onMuteButtonClicked(data: ZV2ResCardVideoData14?, muted: Boolean) {}
    override fun onCrystalOfferSnippetToggleStates(currentClickedAction: CrystalOfferSnippetData?) {}
    override fun onDetailPageAnimationCompleted() {}
    override fun onCrystalSnippetType9Clicked(actionItemData: ActionItemData?) {}
    override fun onCrystalSnippetType9ButtonClicked(type9ButtonData: ActionItemData?) {}
    override fun onCrystalSnippetType9RatingClicked(position: Int, data: ActionItemData?) {}
    override fun onCrystalVideoSnippetType1Clicked(actionItemData: ActionItemData?) {}
    override fun onTextSnippetType16Clicked(type: ActionItemData?) {}
    override fun onProgressSnippetType1AnimationFinished(data: ProgressSnippetType1Data?) {}
    override fun onProgressSnippetType1RightButtonClicked(action: ButtonData?) {}
    override fun onRightButtonClicked(data: ButtonData?) {}
    /**
     * The view is non-null in both text handlers, so overrides can use it directly to anchor
     * popups or measure position.
     */
    override fun onTextClicked(view: View, data: ZTextViewItemRendererData?) {}
    override fun onTextParentClicked(view: View, data: ZTextViewItemRendererData?) {}
    override fun onTextChanged(text: String?) {}
    override fun onFocusChange(hasFocus: Boolean) {}
    override fun onTextFieldFocusChange(hasFocus: Boolean) {}

    /**
     * These four deprecated player callbacks stay overridden with empty bodies, so implementers of
     * the older listener API are still satisfied. Newer code should use onPlayWhenReadyChanged,
     * onPlaybackStateChanged, onIsLoadingChanged and the three-argument onPositionDiscontinuity.
     */
    @Deprecated("Deprecated in Java")
    override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {}
    @Deprecated("Deprecated in Java")
    override fun onLoadingChanged(isLoading: Boolean) {}
    @Deprecated("Deprecated in Java")
    override fun onPositionDiscontinuity(reason: Int) {}
    @Deprecated("Deprecated in Java")
    override fun onSeekProcessed() {}

    override fun onTimelineContainerButtonClicked(data: ButtonData?) {}
    override fun onTimelineChanged(timeline: Timeline?, reason: Int) {}
    override fun onTimerFinish(data: ActionItemData?) {}
    override fun onCopyTapped(type: ZShareSnippetDataType1?) {}
    override fun onShareButtonTapped(type: ZShareSnippetDataType1?) {}
    /**
     * isIcon1 tells which of the two right icons was tapped. The extra string is passed through
     * unchanged for the override to use.
     */
    override fun onTimelineType1RightIconClicked(
        data: ActionItemData?,
        typeData: TimelineDataType1?,
        isIcon1: Boolean,
        const: String?
    ) {
    }

    override fun onTimelineFooterRightIconClicked(data: ActionItemData?) {}
    /**
     * The tab snippet data is non-null, while the item and the knob center X may be null.
     * Overrides must handle a click that has no item, and a click whose knob position is unknown.
     */
    override fun onTabSnippetItemClicked(
        baseTabSnippetData: BaseTabSnippet,
        data: BaseTabSnippetItem?,
        selectedKnobTextCenterX: Int?
    ) {
    }

    override fun onTabSnippetItemUnSelected(
        baseTabSnippetData: BaseTabSnippet,
        data: BaseTabSnippetItem?
    ) {
    }

    override fun onTabLayoutScrolled(centerX: Int) {}
    override fun onRadioButtonSnippet6SelectedChanged(data: ZRadioButton6Data?) {}
    override fun onButtonClicked(
        actionItemData: ActionItemData?,
        data: TimerSnippetDataType2?
    ) {
    }
}
