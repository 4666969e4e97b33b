package com.zomato.dining.commons.ui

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
import com.zomato.android.zcommons.utils.ui.BaseCommonsSnippetInteraction
import com.zomato.dining.commons.IDiningSnippetInteractionProvider
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.radiobutton.ZRadioButtonData
import com.zomato.ui.atomiclib.data.radiobutton.type3.ZRadioButton3Data
import com.zomato.ui.atomiclib.data.tooltip.ZTooltipDataContainer
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.data.ZTvSwitchDataWithEndText
import com.zomato.ui.lib.data.action.PostOrderReviewActionData
import com.zomato.ui.lib.data.button.ToggleButtonData
import com.zomato.ui.lib.data.formfieldtype2.FormFieldDataType2
import com.zomato.ui.lib.data.textfield.FormFieldData
import com.zomato.ui.lib.data.ztextview.ZTextViewItemRendererData
import com.zomato.ui.lib.organisms.snippets.accordion.type1.AccordionSnippetDataType1
import com.zomato.ui.lib.organisms.snippets.accordion.type3.ZAccordionSnippetDataType3
import com.zomato.ui.lib.organisms.snippets.accordion.type5.AccordionSnippetDataType5
import com.zomato.ui.lib.organisms.snippets.calculation.ZCalculationsSnippetDataType1
import com.zomato.ui.lib.organisms.snippets.crystal.offerSnippet.CrystalOfferSnippetData
import com.zomato.ui.lib.organisms.snippets.crystal.type1.CrystalSnippetDataType1
import com.zomato.ui.lib.organisms.snippets.form.type1.ZFormSnippetDataType1
import com.zomato.ui.lib.organisms.snippets.headers.HeaderSnippetDataType5
import com.zomato.ui.lib.organisms.snippets.imagetext.interactiveType1.InteractiveSnippetDataType1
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
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type21.V3ImageTextSnippetDataType21
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type30.V3ImageTextSnippetDataType30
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

// Dining snippet interaction provider: no-op callback overrides for snippet taps, inputs,
// media playback and video tracking.
class DiningSnippetInteractionProvider : BaseCommonsSnippetInteraction(),
    IDiningSnippetInteractionProvider {

    /**
     * Promo tap with its action data; no action is resolved here.
     */
    override fun resolveClickAction(
        promoData: PromoCardData2?,
        data: ActionItemData?
    ) {
    }

    override fun handleFormField(formField: FormFieldData) {}
    /**
     * No tooltip is shown; the context tag, view and tooltip data are all ignored.
     */
    override fun showToolTip(
        contextTag: String?,
        view: View?,
        toolTipDataContainer: ZTooltipDataContainer
    ) {
    }

    override fun onVolumeChanged(volume: Float) {
    }

    /**
     * Kept only to satisfy the deprecated Player.Listener signature; the body is empty, so nothing
     * is lost if callers move to onTracksInfoChanged.
     */
    @Deprecated("Deprecated in Java")
    override fun onTracksChanged(
        trackGroups: TrackGroupArray?,
        trackSelections: TrackSelectionArray?
    ) {
    }

    override fun onTracksInfoChanged(tracksInfo: TracksInfo?) {
    }

    override fun onTrackSelectionParametersChanged(parameters: TrackSelectionParameters?) {
    }

    override fun onTimerFinish(data: ActionItemData?) {
    }

    override fun onTextClicked(
        view: View,
        data: ZTextViewItemRendererData?
    ) {
    }

    override fun onZViewPagerSnippetType2ItemSelected(
        tabId: String,
        itemId: String?
    ) {
    }

    override fun onZPlanWidgetSnippetType2ItemSelected(
        tabId: String,
        itemId: String?
    ) {
    }

    /**
     * Promo code taps are ignored.
     */
    override fun onPromoCodeTapped(promoData: PromoCardData2?) {
    }

    override fun onToggleInteracted(data: ToggleButtonData?, sourceId: String) {
    }

    override fun onTimelineChanged(timeline: Timeline?, reason: Int) {
    }

    override fun interactiveSnippetType1UpdatePauseState(isPaused: Boolean) {
    }

    override fun interactiveSnippetType1UpdateButtonState(state: String) {
    }

    override fun onAudioSessionIdChanged(audioSessionId: Int) {
    }

    /**
     * Deprecated single-argument form; the three-argument overload below is also empty, so neither
     * position change is acted on.
     */
    @Deprecated("Deprecated in Java")
    override fun onPositionDiscontinuity(reason: Int) {
    }

    /**
     * Receives both the old and new PositionInfo; both may be null and are ignored.
     */
    override fun onPositionDiscontinuity(
        oldPosition: Player.PositionInfo?,
        newPosition: Player.PositionInfo?,
        reason: Int
    ) {
    }

    override fun onRenderedFirstFrame() {
    }

    override fun onPlayerErrorChanged(error: PlaybackException?) {
    }

    override fun onPositionSelected(
        headerPosition: Int,
        footerPosition: Int,
        data: ZTvSwitchDataWithEndText
    ) {
    }

    override fun onVideoSizeChanged(videoSize: VideoSize?) {
    }

    /**
     * Deprecated counterpart of onIsLoadingChanged; both are empty, so loading state is not
     * tracked here.
     */
    @Deprecated("Deprecated in Java")
    override fun onLoadingChanged(isLoading: Boolean) {
    }

    override fun onInfoRailType10TabChanged(data: InfoRailType10ItemData?) {
    }

    override fun onIsLoadingChanged(isLoading: Boolean) {
    }

    override fun onSeekBackIncrementChanged(seekBackIncrementMs: Long) {
    }

    override fun onInfoRailType5AnimationStarted(data: InfoRailType5Data?) {
    }

    override fun onInfoRailType5AnimationFinished(data: InfoRailType5Data?) {
    }

    override fun onCues(cues: MutableList<Cue>?) {
    }

    override fun handleAccordionSnippetType5Tap(type: AccordionSnippetDataType5?) {
    }

    override fun onFormSnippetEditTextHasFocus(data: ZFormSnippetDataType1?) {
    }

    override fun onRepeatModeChanged(repeatMode: Int) {
    }

    override fun onMediaItemTransition(item: com.google.android.exoplayer2.MediaItem?, reason: Int) {
    }

    /**
     * Billboard page selection and clicks are both ignored.
     */
    override fun onBillBoardType1PageSelected(
        position: Int,
        data: ZViewPagerV2Data?
    ) {
    }

    override fun onFavoriteIconClicked(type: ImageTextSnippetDataType38?) {
    }

    override fun onIsPlayingChanged(isPlaying: Boolean) {
    }

    override fun onPlaybackSuppressionReasonChanged(playbackSuppressionReason: Int) {
    }

    override fun onPlayWhenReadyChanged(playWhenReady: Boolean, reason: Int) {
    }

    /**
     * Deprecated combined callback; onPlayWhenReadyChanged and onPlaybackStateChanged are its
     * split forms and are empty as well.
     */
    @Deprecated("Deprecated in Java")
    override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
    }

    override fun onAccordionSnippetType1ExpandClicked(accordionDataType1: AccordionSnippetDataType1) {
    }

    override fun onPlayerError(error: PlaybackException?) {
    }

    override fun onMaxSeekToPreviousPositionChanged(maxSeekToPreviousPositionMs: Long) {
    }

    override fun onMetadata(metadata: Metadata?) {
    }

    override fun onCalculationItemClick(type: ZCalculationsSnippetDataType1?) {
    }

    override fun onMaxQuantityAdded(type: V2ImageTextSnippetDataType69?) {
    }

    override fun onAvailableCommandsChanged(commands: Player.Commands?) {
    }

    override fun onSurfaceSizeChanged(width: Int, height: Int) {
    }

    override fun onButtonClicked(data: ActionItemData?, type: TimerSnippetDataType2?) {
    }

    override fun onShuffleModeEnabledChanged(shuffleModeEnabled: Boolean) {
    }

    override fun onPlaylistMetadataChanged(mediaMetadata: MediaMetadata?) {
    }

    /**
     * Stepper increase and decrease for types 78 and 69 do nothing, so quantities change only if
     * the snippet updates them itself.
     */
    override fun onV2ImageTextSnippetType78StepperIncrease(type: V2ImageTextSnippetDataType78?) {
    }

    override fun onV2ImageTextSnippetType69StepperIncrease(type: V2ImageTextSnippetDataType69?) {
    }

    override fun onV2ImageTextSnippetType69StepperDecrease(type: V2ImageTextSnippetDataType69?) {
    }

    override fun onV2ImageTextSnippetType78StepperDecrease(type: V2ImageTextSnippetDataType78?) {
    }

    /**
     * Every new selection in a type-3 radio button snippet is accepted: the answer is always true,
     * whatever newItemSelected holds, so this provider never vetoes a change.
     */
    override fun isRadioButtonSnippet3NewSelectedValueAllowed(newItemSelected: Boolean): Boolean =
        true

    override fun onRadioButtonSnippet3SelectedChanged(data: ZRadioButton3Data?) {
    }

    /**
     * Apply-promo taps are ignored.
     */
    override fun onApplyPromoClicked(promoData: PromoCardData2?) {
    }

    /**
     * Unselect and click events for tab snippet items are ignored.
     */
    override fun onTabSnippetItemUnSelected(
        baseTabSnippetData: BaseTabSnippet,
        item: BaseTabSnippetItem?
    ) {
    }

    override fun onVideoThresholdReached(data: ActionItemData?) {
    }

    /**
     * The callback is never invoked here, so a caller that waits on it to learn the toggle's new
     * state gets no answer from this provider.
     */
    override fun onSnippetType37ToggleButtonClicked(
        data: ToggleButtonData?,
        callBack: Function1<Boolean, Unit>
    ) {
    }

    /**
     * Transaction tab changes are ignored, including the empty-state data.
     */
    override fun onTransactionTabSelected(
        tabData: TransactionCategoryData,
        data: TabsEmptyStateData?
    ) {
    }

    override fun onSeekForwardIncrementChanged(seekForwardIncrementMs: Long) {
    }

    override fun onImageTextType15V2ActionClick(data: V2ImageTextSnippetDataType15?) {
    }

    override fun onImageTextType15V2RightActionClick(data: V2ImageTextSnippetDataType15?) {
    }

    override fun onHeaderType5ShareButtonClicked(type: HeaderSnippetDataType5?) {
    }

    override fun onZRadioButtonChecked(
        data: ZRadioButtonData,
        position: Int
    ) {
    }

    /**
     * Pause tracking is dropped: duration, position, follow mode and picture-in-picture flag are
     * all ignored.
     */
    override fun trackPause(
        videoData: BaseVideoData,
        contentDuration: Long,
        contentPosition: Long,
        isFollowMode: Boolean,
        isPip: Boolean
    ) {
    }

    override fun trackSoundToggle(data: BaseVideoData, muted: Boolean, contentPosition: Long) {
    }

    override fun trackError(data: BaseVideoData) {
    }

    /**
     * Play tracking is dropped in the same way as trackPause.
     */
    override fun trackPlay(
        videoData: BaseVideoData,
        contentDuration: Long,
        contentPosition: Long,
        isFollowMode: Boolean,
        isPip: Boolean
    ) {
    }

    /**
     * Lag time in milliseconds and the resolution string are received but not recorded.
     */
    override fun trackVideoLag(data: BaseVideoData, lagTimeMs: Long, resolution: String) {
    }

    /**
     * Always returns true for every video end, whatever snippet finished playing, without looking
     * at the video data.
     */
    override fun videoPlaybackEnded(): Boolean {
        return true
    }

    override fun onDetailPageAnimationCompleted() {
    }

    override fun onBillBoardType1Clicked(
        position: Int,
        data: ZViewPagerV2Data?
    ) {
    }

    override fun onImageTextSnippet55BottomButtonClicked(
        data: ZV2ImageTextSnippetDataType55?
    ) {
    }

    /**
     * Timer ticks and the timer end for type 79 are ignored.
     */
    override fun onV2ImageTextSnippetType79TimerTick(id: String, duration: Long, tag: String?) {
    }

    override fun onImageTextSnippet55RightButtonClicked(
        data: ZV2ImageTextSnippetDataType55?
    ) {
    }

    override fun onV2ImageTextSnippetType79TimerEnd() {
    }

    /**
     * The typed input text and the view are received but not read.
     */
    override fun onFormActionButtonClicked(
        data: ZFormSnippetDataType1?,
        inputFieldText: CharSequence,
        view: View?
    ) {
    }

    /**
     * Know-more taps are ignored for both promo data and list data.
     */
    override fun onKnowMoreClicked(
        promoData: PromoCardData2?,
        data: UniversalRvData?
    ) {
    }

    /**
     * Called with the batched Player.Events; the per-event callbacks in this class are all empty
     * too, so no player event is handled twice or at all.
     */
    override fun onEvents(player: Player?, events: Player.Events?) {
    }

    override fun onAudioAttributesChanged(attributes: AudioAttributes?) {
    }

    override fun onDeviceInfoChanged(deviceInfo: DeviceInfo?) {
    }

    /**
     * Deprecated seek callback with an empty body; no seek state is kept.
     */
    @Deprecated("Deprecated in Java")
    override fun onSeekProcessed() {
    }

    override fun interactiveSnippetType1UpdateFallback(isFallback: Boolean) {
    }

    override fun onMultilineTextSnippet1Clicked(type: MultilineTextSnippetDataType1?) {
    }

    /**
     * Failed increments and decrements for type 38 are ignored; the type 36, type 23 and v3 type
     * 30 and type 21 versions below are likewise empty.
     */
    override fun onType38ItemIncrementFailed(type: ImageTextSnippetDataType38?) {
    }

    override fun onType38ItemDecremented(type: ImageTextSnippetDataType38?) {
    }

    override fun onType36ItemIncrementFailed(data: ImageTextSnippetDataType36?) {
    }

    override fun onType36ItemDecremented(data: ImageTextSnippetDataType36?) {
    }

    override fun onSkipSilenceEnabledChanged(skipSilenceEnabled: Boolean) {
    }

    /**
     * The selected star value arrives as it and is not recorded.
     */
    override fun onCrystalSnippet1RatingStarBarClicked(
        data: PostOrderReviewActionData?,
        type: CrystalSnippetDataType1?,
        it: Int
    ) {
    }

    override fun onDeviceVolumeChanged(volume: Int, muted: Boolean) {
    }

    override fun onV3ImageTextSnippetType30IncrementFailed(type: V3ImageTextSnippetDataType30?) {
    }

    override fun onV3ImageTextSnippetType30Decremented(type: V3ImageTextSnippetDataType30?) {
    }

    override fun onV3ImageTextSnippetType21IncrementFailed(type: V3ImageTextSnippetDataType21?) {
    }

    override fun handleAccordionSnippetType3Tap(type: ZAccordionSnippetDataType3?) {
    }

    override fun onV3ImageTextSnippetType21Decremented(type: V3ImageTextSnippetDataType21?) {
    }

    override fun onImageTextType14V2Impression(data: V2ImageTextSnippetDataType14?) {
    }

    override fun onV2ImageTextSnippetType14SubtitleTailButtonClicked(
        data: V2ImageTextSnippetDataType14?
    ) {
    }

    /**
     * The view comes wrapped in a WeakReference; nothing here reads it, so no strong reference to
     * the view is kept.
     */
    override fun onType39ViewImpression(
        view: WeakReference<View>,
        data: ImageTextSnippetDataType39?
    ) {
    }

    override fun onCrystalOfferSnippetToggleStates(data: CrystalOfferSnippetData?) {
    }

    override fun onV2ImageTextSnippetType23IncrementFailed(data: V2ImageTextSnippetDataType23?) {
    }

    /**
     * Page selections for type 67 are ignored; the position and item may be null.
     */
    override fun onV2ImageTextSnippetType67PageSelected(
        pos: Int,
        itemSelected: V2ImageTextSnippetType67Data?
    ) {
    }

    override fun onPlaybackStateChanged(playbackState: Int) {
    }

    override fun onPlaybackParametersChanged(playbackParameters: PlaybackParameters?) {
    }

    /**
     * Overload for type 36 data; the type 38 overload below is also empty.
     */
    override fun onMenuItemDescriptionExpanded(type: ImageTextSnippetDataType36?) {
    }

    override fun onMenuItemDescriptionExpanded(type: ImageTextSnippetDataType38?) {
    }

    override fun onV2ImageTextSnippetType23Decremented(data: V2ImageTextSnippetDataType23?) {
    }

    override fun interactiveSnippetType1AnimationEnd(data: ActionItemData?) {
    }

    override fun interactiveSnippetType1UpdateAnimationPlayedFlag(isAnimationPlayed: Boolean) {
    }

    /**
     * The call-accepted flag and button name are not acted on.
     */
    override fun interactiveSnippetType1ButtonClick(
        data: InteractiveSnippetDataType1?,
        buttonName: String?,
        callAccepted: Boolean
    ) {
    }

    override fun onVideoSnippetType4Impression(data: ActionItemData?, sourceComponent: String?) {

    }

    override fun interactiveSnippetType1TailRadioButtonClick() {

    }

    override fun interactiveSnippetType1HeadRadioButtonClick() {

    }

    override fun onExpandableTextClicked(data: ZTextSnippetType6Data?) {
    }

    override fun onFocusChange(hasFocus: Boolean) {
    }

    override fun onFormFieldType2FocusClear(isCleared: Boolean) {
    }

    override fun onFormFieldType2SnippetInteracted(
        type: FormFieldDataType2?,
        data: ActionItemData?,
        actions: List<ActionItemData>?
    ) {
    }

    override fun onMediaMetadataChanged(mediaMetadata: MediaMetadata?) {
    }

    override fun onRetryClicked() {
    }

    override fun onTabSnippetItemClicked(
        baseTabSnippetData: BaseTabSnippet,
        item: BaseTabSnippetItem?,
        position: Int?
    ) {
    }

    override fun onZInputType5FocusChanged(hasFocus: Boolean?) {
    }

    /**
     * Text changes from type-5 inputs are neither stored nor validated here.
     */
    override fun onZInputType5TextChanged(
        text: String?,
        data: ActionItemData?,
        inputData: InputTextSnippetType5Data?
    ) {
    }

    /**
     * Empty companion object with no members.
     */
    companion object
}
