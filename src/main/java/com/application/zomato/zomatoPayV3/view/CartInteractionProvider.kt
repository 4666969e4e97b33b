/*
 * Adapts cart snippet events from the shared snippet interaction base to the cart fragment, mostly
 * by handing each event's click action to the fragment's view model. Each handler pulls the
 * relevant primary action, and often the first secondary action or a post-back value, from the
 * snippet data and calls showActionDialog or onApplyPromoClicked. Focus and keyboard events go to
 * the fragment, and the tips handlers also drive adapter shimmer, tracking and animations. The
 * many empty overrides answer media player callbacks with no effect. Every handler reads fragment
 * state at call time, so it relies on the fragment's view model and views existing then.
 */
package com.application.zomato.zomatoPayV3.view

import android.view.View
import androidx.fragment.app.FragmentActivity
import com.application.zomato.zomatoPayV3.ZomatoPayTrackingHelper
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
import com.library.zomato.ordering.home.repo.SnippetInteractionProvider
import com.zomato.ui.atomiclib.data.action.ActionCallback
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.interfaces.ClickActionListener
import com.zomato.ui.atomiclib.data.interfaces.SnippetClickHandlerData
import com.zomato.ui.atomiclib.utils.ListUtils2
import com.zomato.ui.atomiclib.utils.ViewUtils2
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
 * The fixed string passed to the base class names the interaction source for this cart; the
 * fragment reference is the single route to the view model, adapter, binding and keyboard helpers.
 */
class CartInteractionProvider(val fragment: ZomatoPayV3CartFragment, activity: FragmentActivity) :
    SnippetInteractionProvider(activity, "key_interaction_source_zomato_pay_cart") {

    /**
     * Only clickItemData is used: the snippet handler data, callback, listener and view are
     * dropped, and the action is handed to the view model as is, including when it is null.
     */
    override fun handleClickActionEvent(
        clickItemData: ActionItemData?,
        snippetClickHandlerData: SnippetClickHandlerData?,
        actionCallback: ActionCallback?,
        snippetInteractionProvider: ClickActionListener?,
        view: View?
    ) {
        fragment.viewModel.showActionDialog(clickItemData)
    }

    override fun OnImageTextSnippetClicked13(data: ImageTextSnippetDataType13) {
        // The first entry of secondaryClickActions goes along with the main action; an absent list
        // yields null instead of failing.
        fragment.viewModel.showActionDialog(data.clickAction, data.secondaryClickActions?.run { ListUtils2.getSafely(0, this) }, null)
    }

    /**
     * The empty overrides here and below ignore media player events, so a playing snippet in the
     * cart has no effect on cart state.
     */
    override fun onAudioAttributesChanged(audioAttributes: AudioAttributes) {}

    override fun onAudioSessionIdChanged(audioSessionId: Int) {}

    override fun onAvailableCommandsChanged(availableCommands: Player.Commands) {}

    override fun onBottomButtonClicked(data: V2ImageTextSnippetDataType10?) {
        // A missing button or click action still reaches handleClickActionEvent, which forwards
        // the null to showActionDialog.
        handleClickActionEvent(data?.button?.clickAction)
    }

    override fun onCues(cue: List<Cue>) {}

    override fun onDeviceInfoChanged(deviceInfo: DeviceInfo) {}

    override fun onDeviceVolumeChanged(volume: Int, muted: Boolean) {}

    /**
     * Routes through the one-argument form of handleClickActionEvent, so it behaves exactly like a
     * generic click on the given action.
     */
    override fun onEditButtonClick(clickItemData: ActionItemData?) {
        handleClickActionEvent(clickItemData)
    }

    override fun onEvents(player: Player, events: Player.Events) {}

    /**
     * Gaining focus lets the fragment react to input; losing it first hides the keyboard and then
     * tells the view model, so both happen on every blur.
     */
    override fun onFocusChange(isInputFocused: Boolean) {
        if (isInputFocused) {
            fragment.onInputFocused()
        } else {
            fragment.hideKeyboard()
            fragment.viewModel.onInputFocusLost()
        }
    }

    override fun handleFormField(formField: FormFieldData) {
        fragment.viewModel.onFormFieldChanged(formField)
    }

    override fun onImageTextType7V10ActionClick(item: V2ImageTextSnippetDataType10?) {
        // The item's own click action wins and the right button's action is only a fallback, yet
        // the secondary action is always taken from the right button, even when the item's action
        // was used.
        fragment.viewModel.showActionDialog(item?.clickAction ?: item?.rightButton?.clickAction, item?.rightButton?.secondaryClickActions?.run { ListUtils2.getSafely(0, this) }, null)
    }

    override fun onIsLoadingChanged(isLoading: Boolean) {}

    override fun onIsPlayingChanged(isPlaying: Boolean) {}

    override fun onLoadingChanged(isLoading: Boolean) {}

    override fun onMaxSeekToPreviousPositionChanged(maxSeekToPreviousPositionMs: Long) {}

    override fun onMediaItemTransition(mediaItem: MediaItem?, reason: Int) {}

    override fun onMediaMetadataChanged(mediaMetadata: MediaMetadata) {}

    override fun onMetadata(metadata: Metadata) {}

    override fun onPlayWhenReadyChanged(playWhenReady: Boolean, reason: Int) {}

    override fun onPlaybackParametersChanged(playbackParameters: PlaybackParameters) {}

    override fun onPlaybackStateChanged(playbackState: Int) {}

    override fun onPlaybackSuppressionReasonChanged(playbackSuppressionReason: Int) {}

    override fun onPlayerError(error: PlaybackException) {}

    override fun onPlayerErrorChanged(error: PlaybackException?) {}

    override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {}

    override fun onPlaylistMetadataChanged(mediaMetadata: MediaMetadata) {}

    override fun onPositionDiscontinuity(reason: Int) {}

    override fun onPositionDiscontinuity(oldPosition: Player.PositionInfo, newPosition: Player.PositionInfo, reason: Int) {}

    override fun onRenderedFirstFrame() {}

    override fun onRepeatModeChanged(repeatMode: Int) {}

    override fun onSeekBackIncrementChanged(seekBackIncrementMs: Long) {}

    override fun onSeekForwardIncrementChanged(seekForwardIncrementMs: Long) {}

    override fun onSeekProcessed() {}

    override fun onShuffleModeEnabledChanged(shuffleModeEnabled: Boolean) {}

    override fun onSkipSilenceEnabledChanged(skipSilenceEnabled: Boolean) {}

    override fun onSurfaceSizeChanged(width: Int, height: Int) {}

    /**
     * Promo buttons go to onApplyPromoClicked rather than showActionDialog; requireContext throws
     * if the fragment is no longer attached when the click arrives.
     */
    override fun onTicketSnippetType6BottomButtonClicked(data: TicketSnippetType6Data?) {
        fragment.viewModel
            .onApplyPromoClicked(
                fragment.requireContext(),
                data?.bottomContainerData?.button?.clickAction,
                data?.bottomContainerData?.button?.secondaryClickActions?.run { ListUtils2.getSafely(0, this) }
            )
    }

    /**
     * Same promo path as the bottom button, but reads the snippet's own click action and secondary
     * actions.
     */
    override fun onTicketSnippetType6Clicked(data: TicketSnippetType6Data?) {
        fragment.viewModel.onApplyPromoClicked(
            fragment.requireContext(),
            data?.clickAction,
            data?.secondaryClickActions?.run { ListUtils2.getSafely(0, this) }
        )
    }

    override fun onTimelineChanged(timeline: Timeline, reason: Int) {}

    /**
     * A null pill does nothing. The amount is formatted and sent as the post-back value with the
     * text field's right button action, and the tap is tracked with the formatted amount too.
     */
    override fun onTipsSnippetType1ApplyClicked(data: ZTipPillViewData?) {
        data?.let {
            fragment.viewModel.showActionDialog(
                data.textfield?.rightButton?.clickAction,
                postBackParams = data.amount?.toString()?.run { ListUtils2.formatNumberString(this) }
            )
            ZomatoPayTrackingHelper.trackTap(it, ListUtils2.formatNumberString(data.amount.toString()))
        }
    }

    override fun onTipsSnippetType1CheckBoxClick(isChecked: Boolean, data: ActionItemData?) {
        // The checkbox state is encoded as a post-back string: "1" when checked, "-1" when
        // unchecked.
        fragment.viewModel.showActionDialog(data, postBackParams = if (isChecked) "1" else "-1")
    }

    /**
     * A null pill ignores the tap. With a non-blank groupId, every adapter item matching that id
     * gets a shimmer payload first; a null or blank id skips the shimmer but the action, tracking
     * and animation still run.
     */
    override fun onTipsSnippetType1Click(data: ZTipPillViewData?, groupId: String?) {
        data?.let {
            groupId?.let {
                if (it.isNotBlank()) {
                    // Show shimmer on the tip snippets of this group
                    fragment.cartSectionMapper.filterItemsByIds(fragment.universalAdapter.items, setOf(it)).forEach { posAndIndex ->
                        fragment.universalAdapter.updateItem(posAndIndex.first, ZTipsSnippetDataType1.ShimmerPayload(isShimmer = true, hidePill = false))
                    }
                }
            }
            fragment.viewModel.showActionDialog(data.clickAction)
            ZomatoPayTrackingHelper.trackTap(it, null)
            // The fragment runs the pill's tips animation only when one is attached.
            it.tipsAnimation?.let { animation -> fragment.executeAnimation(animation) }
        }
    }

    override fun onTipsSnippetType1CustomTipClick(data: ActionItemData?) {
        fragment.viewModel.showActionDialog(data)
    }

    /**
     * After dispatching the reset action, the view model is marked as animating before the tap is
     * tracked; a null button does nothing.
     */
    override fun onTipsSnippetType1ResetClick(data: ButtonData?) {
        data?.let {
            fragment.viewModel.showActionDialog(data.clickAction)
            fragment.viewModel.setAnimating(true)
            ZomatoPayTrackingHelper.trackTap(it)
        }
    }

    /**
     * A true flag calls the fragment's focus handler and a false flag hides the keyboard.
     */
    override fun onTipsSnippetType1ToggleKeyboard(clearFocus: Boolean) {
        if (clearFocus) {
            fragment.onInputFocused()
        } else {
            fragment.hideKeyboard()
        }
    }

    override fun onTracksChanged(trackGroups: TrackGroupArray?, trackSelections: TrackSelectionArray?) {}

    override fun onTracksInfoChanged(tracksInfo: Tracks?) {}

    override fun onTrackSelectionParametersChanged(parameters: TrackSelectionParameters) {}


    /**
     * Only the stepper's own action is forwarded, with no secondary action or post-back value.
     */
    override fun onV2ImageTextSnippetType10StepperIncrement(data: V2ImageTextSnippetDataType10?) {
        fragment.viewModel.showActionDialog(data?.stepperData?.clickAction)
    }

    override fun onV2ImageTextSnippetType79RightButtonClicked(data: V2ImageTextSnippetType79Data?) {
        // getSafely is given the nullable list directly, unlike the run-based lookups above.
        fragment.viewModel.showActionDialog(
            data?.rightContainer?.button?.clickAction,
            ListUtils2.getSafely(0, data?.rightContainer?.button?.secondaryClickActions)
        )
    }

    override fun onV2ImageTextType10RightAction2Click(type: V2ImageTextSnippetDataType10?) {
        fragment.viewModel.showActionDialog(type?.rightButton2Data?.clickAction, type?.rightButton2Data?.secondaryClickActions?.run { ListUtils2.getSafely(0, this) }, null)
    }

    override fun onVideoSizeChanged(videoSize: VideoSize) {}

    override fun onVolumeChanged(volume: Float) {}

    /**
     * The info rail's bottom container has its own primary and secondary actions, separate from
     * the whole-rail click handled next.
     */
    override fun onZInfoRailType14BottomContainerClicked(data: InfoRailType14Data?) {
        fragment.viewModel.showActionDialog(
            data?.bottomContainer?.clickAction,
            ListUtils2.getSafely(0, data?.bottomContainer?.secondaryClickActions)
        )
    }

    override fun onZInfoRailType14Clicked(data: InfoRailType14Data?) {
        fragment.viewModel.showActionDialog(
            data?.clickAction,
            ListUtils2.getSafely(0, data?.secondaryClickActions)
        )
    }

    /**
     * A null focus value is ignored, and only gaining focus collapses the app bar; losing focus
     * leaves it as it is.
     */
    override fun onZInputType5FocusChanged(isFocused: Boolean?) {
        isFocused?.let {
            if (isFocused) {
                fragment.binding.appBar.setExpanded(false)
            }
        }
    }

    override fun onZInputType5TextChanged(s: String?, clickItemData: ActionItemData?, data: InputTextSnippetType5Data?) {
        // Each text change builds a new TextChangedCallback from the snippet data, text, fragment
        // and action, and runs it on the recycler view through ViewUtils2.runOnView instead of
        // calling it directly.
        fragment.binding.recyclerView.let { ViewUtils2.runOnView(it) { TextChangedCallback(data, s, fragment, clickItemData).invoke(it) } }
    }
}
