/*
 * Routes clicks, form edits, focus changes and tip interactions from the Zomato Pay cart's
 * snippets to the cart fragment and its view model, so the snippets hold no cart logic of their
 * own. Most callbacks take a primary click action and, where the snippet has any, the first of its
 * secondary actions, and pass both to viewModel.handleClickAction; promo tickets go to
 * handlePromoAction instead. Tip callbacks also update the adapter, the refresh state, duplicate
 * animations and tracking. Focus callbacks show or hide the keyboard or collapse the app bar. All
 * of ExoPlayer's Player listener callbacks are left empty.
 */
package com.zomato.dining.zomatoPayV3.view

import android.view.View
import androidx.fragment.app.FragmentActivity
import com.google.android.exoplayer2.DeviceInfo
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.MediaMetadata
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.PlaybackParameters
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.Timeline
import com.google.android.exoplayer2.Tracks
import com.google.android.exoplayer2.audio.AudioAttributes
import com.google.android.exoplayer2.metadata.Metadata
import com.google.android.exoplayer2.source.TrackGroupArray
import com.google.android.exoplayer2.text.Cue
import com.google.android.exoplayer2.trackselection.TrackSelectionArray
import com.google.android.exoplayer2.trackselection.TrackSelectionParameters
import com.google.android.exoplayer2.video.VideoSize
import com.zomato.dining.commons.ui.DiningSnippetInteractionProvider
import com.zomato.dining.zomatoPayV3.ZomatoPayTrackingHelper
import com.zomato.ui.atomiclib.data.action.ActionCallback
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.interfaces.ClickActionListener
import com.zomato.ui.atomiclib.data.interfaces.SnippetClickHandlerData
import com.zomato.ui.atomiclib.init.AtomicLibGlobals
import com.zomato.ui.atomiclib.utils.ListUtils
import com.zomato.ui.atomiclib.utils.ListUtils2
import com.zomato.ui.atomiclib.utils.ViewUtils
import com.zomato.ui.lib.data.textfield.FormFieldData
import com.zomato.ui.lib.data.ztiptagview.ZTipPillViewData
import com.zomato.ui.lib.organisms.snippets.imagetext.type13.ImageTextSnippetDataType13
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type10.V2ImageTextSnippetDataType10
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type79.V2ImageTextSnippetType79Data
import com.zomato.ui.lib.organisms.snippets.inforail.type14.InfoRailType14Data
import com.zomato.ui.lib.organisms.snippets.inputtext.type5.InputTextSnippetType5Data
import com.zomato.ui.lib.organisms.snippets.ticket.type6.TicketSnippetType6Data
import com.zomato.ui.lib.organisms.snippets.tips.ZTipsSnippetDataType1

/**
 * Holds the fragment so it can reach its viewModel, adapter, curator, binding and keyboard
 * helpers; the base class is given the activity and a fixed interaction source key.
 */
class CartSnippetInteractionProvider(
    private val cartFragment: ZomatoPayV3CartFragment,
    activity: FragmentActivity
) : DiningSnippetInteractionProvider(
    activity,
    KEY_ZOMATO_PAY_CART_INTERACTION_SOURCE
) {

    /**
     * Sends only the primary action, with no secondary action or extra value; callbacks that need
     * those call handleClickAction directly.
     */
    private fun dispatch(action: ActionItemData?) {
        cartFragment.viewModel.handleClickAction(action)
    }

    companion object {
        /**
         * Interaction source passed to the base class to mark events coming from this cart.
         */
        private const val KEY_ZOMATO_PAY_CART_INTERACTION_SOURCE = "key_interaction_source_zomato_pay_cart"
    }

    // Snippet Interaction Callbacks
    override fun OnImageTextSnippetClicked13(data: ImageTextSnippetDataType13) {
        // The secondary action is the first item of secondaryClickActions when that list is
        // non-null, otherwise null; the third argument is null.
        cartFragment.viewModel.handleClickAction(data.clickAction,data.secondaryClickActions?.let { ListUtils.getItemAt(0, it) },null)
    }

    /**
     * Ignores the handler data, callback, listener and view and forwards only the action item.
     */
    override fun handleClickActionEvent(itemData: ActionItemData?, snippetClickHandlerData: SnippetClickHandlerData?, actionCallback: ActionCallback?, clickActionListener: ClickActionListener?, view: View?) {
        dispatch(itemData)
    }

    override fun handleFormField(formField: FormFieldData) {
        // Every form field change goes straight to the view model with no filtering here.
        cartFragment.viewModel.apply { onFormFieldDataChanged(formField) }
    }

    override fun onTipsSnippetType1CustomTipClick(clickAction: ActionItemData?) {
        dispatch(clickAction)
    }

    override fun onTipsSnippetType1ResetClick(buttonData: ButtonData?) {
        // A null button does nothing: no dispatch, no refresh and no tracking.
        buttonData?.let {
            dispatch(buttonData.clickAction)
            cartFragment.viewModel.apply {
                // Refreshing is set right after the reset action is dispatched.
                setRefreshing(true)
            }
            // Trigger Tracking for Reset Button Click
            AtomicLibGlobals.provider?.trackingProvider?.trackEvent(it, "tap")
        }
    }

    override fun onTipsSnippetType1ApplyClicked(actionData: ZTipPillViewData?) {
        // Returns early on a null pill, so no action is sent and nothing is tracked.
        actionData ?: return
        // The amount goes as the third argument, formatted by formatNumberString, and is null when
        // amount is null; only the text field's right button action is dispatched.
        cartFragment.viewModel.handleClickAction(actionData.textfield?.rightButton?.clickAction, null, actionData.amount?.toString()?.let { ListUtils2.formatNumberString(it) })
        // Tracking formats amount.toString() directly, so a null amount is formatted from the
        // string "null", unlike the null guard in the call above.
        ZomatoPayTrackingHelper.trackTipEvent(actionData,ListUtils2.formatNumberString(actionData.amount.toString()))
    }

    override fun onTipsSnippetType1Click(data: ZTipPillViewData?, prevZTipPillId: String?) {
        data ?: return

        // Runs only when a non-blank previous pill id is given; curateVisibleItems matches that id
        // against the adapter items, and each match is updated at its index (it.first) with a
        // ShimmerPayload.
        if (prevZTipPillId?.isNotBlank() == true) cartFragment.apply {
            curator.curateVisibleItems(universalAdapter.items, setOf(prevZTipPillId)).forEach {
                universalAdapter.updateItem(it.first, ZTipsSnippetDataType1.ShimmerPayload(true, false))
            }

        }
        // The new pill's action is dispatched only after the previous pill has been updated.
        dispatch(data.clickAction)

        // Tracked with a null amount, unlike the apply path, which passes the formatted amount.
        ZomatoPayTrackingHelper.trackTipEvent(data,null)

        // Animates only when shouldShowAnimation is exactly true and the page is visible; only
        // then is refreshing turned off, so in other cases the refresh state stays as it was.
        data.tipsAnimation?.let { tipsAnimation ->
            cartFragment.apply {
                if (tipsAnimation.shouldShowAnimation == true && viewModel.isPageVisible()) {
                    duplicateViewAnimator.animateDuplicates(tipsAnimation)
                    viewModel.setRefreshing(false)
                }
            }
        }
    }

    override fun onTipsSnippetType1CheckBoxClick(switchState: Boolean, clickAction: ActionItemData?) {
        // The checkbox state is encoded as the string "1" when on and "-1" when off.
        cartFragment.viewModel.handleClickAction(clickAction, null, if(switchState) "1" else "-1")
    }

    override fun onTipsSnippetType1ToggleKeyboard(focusChanged: Boolean) {
        // Same keyboard handling as onFocusChange, but no focus-loss tracking.
        if (focusChanged) cartFragment.showKeyboardIfNeeded()
        else cartFragment.hideKeyboard()
    }

    /**
     * The Player listener callbacks from here down to onVolumeChanged are empty, so playback
     * events never affect the cart.
     */
    override fun onAudioAttributesChanged(audioAttributes: AudioAttributes) {
    }

    override fun onAudioSessionIdChanged(audioSessionId: Int) {
    }

    override fun onAvailableCommandsChanged(availableCommands: Player.Commands) {
    }

    override fun onCues(cues: List<Cue>) {
    }

    override fun onDeviceInfoChanged(deviceInfo: DeviceInfo) {
    }

    override fun onDeviceVolumeChanged(volume: Int, muted: Boolean) {
    }

    override fun onEvents(player: Player, events: Player.Events) {
    }

    override fun onIsLoadingChanged(isLoading: Boolean) {
    }

    override fun onIsPlayingChanged(isPlaying: Boolean) {
    }

    @Deprecated("Deprecated in Java")
    override fun onLoadingChanged(isLoading: Boolean) {
    }

    override fun onMaxSeekToPreviousPositionChanged(maxSeekToPreviousPositionMs: Long) {
    }

    override fun onMediaItemTransition(mediaItem: MediaItem?, reason: Int) {
    }

    override fun onMediaMetadataChanged(mediaMetadata: MediaMetadata) {
    }

    override fun onMetadata(metadata: Metadata) {
    }

    override fun onPlayWhenReadyChanged(playWhenReady: Boolean, reason: Int) {
    }

    override fun onPlaybackParametersChanged(playbackParameters: PlaybackParameters) {
    }

    override fun onPlaybackStateChanged(playbackState: Int) {
    }

    override fun onPlaybackSuppressionReasonChanged(playbackSuppressionReason: Int) {
    }

    override fun onPlayerError(error: PlaybackException) {
    }

    override fun onPlayerErrorChanged(error: PlaybackException?) {
    }

    @Deprecated("Deprecated in Java")
    override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
    }

    override fun onPlaylistMetadataChanged(mediaMetadata: MediaMetadata) {
    }

    @Deprecated("Deprecated in Java")
    override fun onPositionDiscontinuity(reason: Int) {
    }

    override fun onPositionDiscontinuity(
        oldPosition: Player.PositionInfo,
        newPosition: Player.PositionInfo,
        reason: Int
    ) {
    }

    override fun onRenderedFirstFrame() {
    }

    override fun onRepeatModeChanged(repeatMode: Int) {
    }

    override fun onSeekBackIncrementChanged(seekBackIncrementMs: Long) {
    }

    override fun onSeekForwardIncrementChanged(seekForwardIncrementMs: Long) {
    }

    @Deprecated("Deprecated in Java")
    override fun onSeekProcessed() {
    }

    override fun onShuffleModeEnabledChanged(shuffleModeEnabled: Boolean) {
    }

    override fun onSkipSilenceEnabledChanged(skipSilenceEnabled: Boolean) {
    }

    override fun onSurfaceSizeChanged(width: Int, height: Int) {
    }

    override fun onTimelineChanged(timeline: Timeline, reason: Int) {
    }

    override fun onTrackSelectionParametersChanged(parameters: TrackSelectionParameters) {
    }

    @Deprecated("Deprecated in Java")
    override fun onTracksChanged(trackGroups: TrackGroupArray?, trackSelections: TrackSelectionArray?) {
    }

    override fun onTracksInfoChanged(tracksInfo: Tracks?) {
    }

    override fun onVideoSizeChanged(videoSize: VideoSize) {
    }

    override fun onVolumeChanged(volume: Float) {
    }


    override fun onV2ImageTextType10RightAction2Click(data: V2ImageTextSnippetDataType10?) {
        with(cartFragment.viewModel) {
            // The secondary action is the first item of rightButton2Data's secondary list and is
            // null when data or rightButton2Data is null.
            handleClickAction(data?.rightButton2Data?.clickAction,data?.rightButton2Data?.secondaryClickActions?.takeIf { data != null && data.rightButton2Data != null }?.let { ListUtils.getItemAt(0, it) },null)
        }
    }

    override fun onV2ImageTextSnippetType79RightButtonClicked(data: V2ImageTextSnippetType79Data?) {
        // Passes only two arguments, unlike the three-argument calls elsewhere in this class.
        cartFragment.viewModel.handleClickAction(data?.rightContainer?.button?.clickAction, data?.rightContainer?.button?.secondaryClickActions?.let { ListUtils.getItemAt(0, it) })
    }

    /**
     * Shows the keyboard when focus is gained; when it is lost, hides the keyboard and then tracks
     * the loss.
     */
    override fun onFocusChange(hasFocus: Boolean) {
        if(hasFocus){
            cartFragment.showKeyboardIfNeeded()
        } else {
            cartFragment.hideKeyboard()
            cartFragment.viewModel.trackCapsuleFocusLoss()
        }
    }

    override fun onEditButtonClick(data: ActionItemData?) {
        // Calls handleClickActionEvent with only the action, so the handler data, callback,
        // listener and view are not passed.
        handleClickActionEvent(data)
    }
    override fun onImageTextType7V10ActionClick(data: V2ImageTextSnippetDataType10?) {
        with(cartFragment.viewModel) {
            // Uses the snippet's own action first and falls back to the right button's action only
            // when that is null. For example, null clickAction with a non-null
            // rightButton.clickAction sends the button's action.
            val clickAction = data?.clickAction ?: data?.rightButton?.clickAction
            // The secondary action always comes from rightButton, even when the primary action
            // came from the snippet itself.
            handleClickAction(clickAction, data?.rightButton?.secondaryClickActions?.takeIf { data != null && data.rightButton != null }?.let { ListUtils.getItemAt(0, it) },null)
        }
    }

    override fun onV2ImageTextSnippetType10StepperIncrement(data: V2ImageTextSnippetDataType10?) {
        with(cartFragment.viewModel) {
            // Only the stepper's action is sent; there is no secondary action.
            handleClickAction(data?.stepperData?.clickAction)
        }
    }
    override fun onZInputType5TextChanged(
        actionType: String?,
        formFieldData: ActionItemData?,
        data: InputTextSnippetType5Data?
    ) {
        cartFragment.apply {
            val recyclerView = binding.recyclerView
            // The handler is deferred until the RecyclerView is laid out, then built with the
            // fragment as `this` and invoked on that RecyclerView.
            ViewUtils.runWhenLaidOut(recyclerView, Runnable { OnZInputType5TextChangedLambda(data, actionType, this, formFieldData).invoke(recyclerView) })
        }
    }

    override fun onZInputType5FocusChanged(hasFocus: Boolean?) {
        // Only an explicit true collapses the app bar; false or null does nothing, and the
        // keyboard is not touched here.
        if(hasFocus ==true) {
            cartFragment.apply {
                binding.appbar.setExpanded(false)
            }
        }
    }

    override fun onZInfoRailType14Clicked(data: InfoRailType14Data?) {
        // Same pattern as the bottom-container handler below: the primary action, plus the first
        // secondary action when that list exists.
        cartFragment.viewModel.handleClickAction(data?.clickAction, data?.secondaryClickActions?.let { ListUtils.getItemAt(0, it) })
    }

    override fun onZInfoRailType14BottomContainerClicked(data: InfoRailType14Data?) {
        cartFragment.viewModel.handleClickAction(data?.bottomContainer?.clickAction, data?.bottomContainer?.secondaryClickActions?.let { ListUtils.getItemAt(0, it) })
    }

    override fun onTicketSnippetType6Clicked(data: TicketSnippetType6Data?) {
        // Promo tickets go through handlePromoAction, which needs a Context; requireContext throws
        // if the fragment is not attached.
        cartFragment.viewModel.handlePromoAction(cartFragment.requireContext(),data?.clickAction,data?.secondaryClickActions?.let { ListUtils.getItemAt(0, it) })
    }

    override fun onTicketSnippetType6BottomButtonClicked(data: TicketSnippetType6Data?) {
        // Same as the ticket tap, but uses the action and secondary actions of the bottom
        // container's button.
        cartFragment.viewModel.handlePromoAction(cartFragment.requireContext(),data?.bottomContainerData?.button?.clickAction,data?.bottomContainerData?.button?.secondaryClickActions?.let { ListUtils.getItemAt(0, it) }, )
    }

    override fun onBottomButtonClicked(data: V2ImageTextSnippetDataType10?) {
        // Forwards the snippet button's action through handleClickActionEvent, so it is null when
        // data or button is null.
        handleClickActionEvent(data?.button?.clickAction)
    }

}
