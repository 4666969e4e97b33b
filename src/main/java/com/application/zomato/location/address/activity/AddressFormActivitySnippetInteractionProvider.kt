/*
 * Routes user interactions from the address form's list snippets to AddressFormActivity and its
 * view model. Many taps are logged through AddressFormTracker, with parameters built from the view
 * model's current UI state. Clicks usually forward an ActionItemData to the view model's
 * handleClickAction, while text, focus and form edits go to matching view model methods. Tapping a
 * type-1 input that has autoSuggestions builds a searchable bottom sheet pre-filled with the
 * field's current value and connects a SnippetInteractionListener back to the activity. Input taps
 * and focus gains also queue two posts to the recycler view through animateToItem.
 */
package com.application.zomato.location.address.activity

import android.os.Bundle
import com.application.zomato.location.address.bottomsheet.GenericLocationSearchBottomSheet
import com.application.zomato.location.address.bottomsheet.LocationDeliveryInstructionBottomSheetData
import com.application.zomato.location.address.bottomsheet.LocationGenericSearchBottomSheetData
import com.application.zomato.location.address.bottomsheet.SearchItem
import com.application.zomato.location.address.snippets.locationheadertype1.LocationHeaderType1Data
import com.application.zomato.location.address.snippets.locationsnippetinputtype1.LocationSnippetInputType1Data
import com.application.zomato.location.address.snippets.locationsnippetinputtype2.LocationSnippetInputType2Data
import com.application.zomato.location.address.snippets.locationsnippetinputtype3.LocationSnippetInputType3Data
import com.application.zomato.location.address.snippets.locationsnippettype1.LocationSnippetType1Data
import com.application.zomato.location.address.snippets.locationsnippettype2.LocationSnippetType2Data
import com.application.zomato.location.address.utils.AddressFormSnippetInteractionProviderImpl
import com.application.zomato.location.address.utils.AddressFormTracker
import com.google.android.exoplayer2.DeviceInfo
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.MediaMetadata
import com.google.android.exoplayer2.PlaybackException
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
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
import com.zomato.android.zcommons.baseClasses.CommonsKitBottomSheetProviderFragment
import com.zomato.ui.atomiclib.data.action.ActionCallback
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.lib.data.bottomsheet.GenericBottomSheetData
import com.zomato.ui.lib.data.checkbox.ImageTextCheckBox3Data
import com.zomato.ui.lib.organisms.snippets.instructions.v4.InstructionsV4Data

/**
 * Passes the activity and the fixed source key "key_interaction_source_home" to the superclass;
 * the handlers below reach the view model and adapter through addressFormActivity.
 */
class AddressFormActivitySnippetInteractionProvider(
    private val addressFormActivity: AddressFormActivity
) : AddressFormSnippetInteractionProviderImpl(
    addressFormActivity,
    "key_interaction_source_home"
) {

    /**
     * Logs the tap before acting, so the tracking parameters are read from the UI state as it is
     * before handleClickAction runs; a null data or null clickAction is still tracked but triggers
     * no action.
     */
    override fun onLocationSnippetType1ContainerClicked(data: LocationSnippetType1Data?) {
        addressFormActivity.let { activity ->
            AddressFormTracker.trackEvent(
                data,
                "tap",
                activity.viewModel.publicUiState.value.buildTrackingParams()
            )
        }
        data?.clickAction?.let { addressFormActivity.viewModel.handleClickAction(it) }
    }

    /**
     * Handles the icon's own action directly with no tracking event; null data does nothing.
     */
    override fun onLocationSnippetType1RightIconClicked(data: ActionItemData?) {
        data?.let { addressFormActivity.viewModel.handleClickAction(it) }
    }

    /**
     * Unlike the type-1 container, the action runs first and the tap is logged after
     * handleClickAction returns, so the tracking parameters are read from the state it leaves
     * behind.
     */
    override fun onLocationSnippetType2Clicked(data: LocationSnippetType2Data?) {
        data?.clickAction?.let { addressFormActivity.viewModel.handleClickAction(it) }
        AddressFormTracker.trackEvent(
            data,
            "tap",
            addressFormActivity.viewModel.publicUiState.value.buildTrackingParams()
        )
    }

    /**
     * Behaves exactly like a body click: the right icon uses the snippet's own clickAction, not a
     * separate icon action.
     */
    override fun onLocationSnippetType2RightIconClicked(data: LocationSnippetType2Data?) {
        data?.clickAction?.let { addressFormActivity.viewModel.handleClickAction(it) }
        AddressFormTracker.trackEvent(
            data,
            "tap",
            addressFormActivity.viewModel.publicUiState.value.buildTrackingParams()
        )
    }

    /**
     * Always logs the tap, then opens a search sheet if suggestions exist, then hands clickAction
     * to the activity, and finally queues animateToItem; every step after tracking tolerates null
     * data.
     */
    override fun onLocationSnippetInputType1Click(data: LocationSnippetInputType1Data?) {
        AddressFormTracker.trackEvent(
            data,
            "tap",
            addressFormActivity.viewModel.publicUiState.value.buildTrackingParams()
        )

        // The sheet opens only when autoSuggestions is non-null; suggestions with a null or empty
        // id or displayText are dropped, so the ?: fallbacks never apply. Example: entries (id
        // "a", text "Home") and (id "b", text null) leave one SearchItem("a", "Home").
        data?.autoSuggestions?.let { suggestions ->
            val validSuggestions = suggestions
                .filter { !it.id.isNullOrEmpty() && !it.displayText.isNullOrEmpty() }
                .map { SearchItem(it.id ?: "", it.displayText ?: "") }

            // Reads the value already stored in the form model for this field's id so the sheet
            // opens pre-filled; a missing id, a missing tuple or a blank value such as "  " gives
            // null.
            val existingText = data.id?.let { id ->
                addressFormActivity.viewModel.publicUiState.value
                    .addressFormState.model.getTuple(id)?.value?.value
                    ?.takeIf { it.isNotBlank() }
            }

            val listener = SnippetInteractionListener(data, addressFormActivity)

            // The same filtered list feeds both the search list and the result snippets, so both
            // start from the same items.
            val filteredItems = GenericLocationSearchBottomSheet.filterAndSortSearchItems(
                null,
                existingText,
                validSuggestions
            )
            
            val searchListData = ArrayList(filteredItems)

            // A missing bottomSheetTitle falls back to an empty TextData, so a header is always
            // built.
            val header = GenericBottomSheetData.Header(data.bottomSheetTitle ?: TextData(""))
            val sheetData = LocationGenericSearchBottomSheetData(
                searchListData,
                true,
                existingText,
                header,
                GenericLocationSearchBottomSheet.buildSearchResultSnippets(filteredItems)
            )
            val sheet = GenericLocationSearchBottomSheet()
            val bundle = Bundle()
            // The sheet data travels in the fragment arguments through putSerializable under
            // "init_model", so LocationGenericSearchBottomSheetData and everything it holds must
            // be Serializable.
            bundle.putSerializable("init_model", sheetData)
            CommonsKitBottomSheetProviderFragment.putAppName(bundle, "Zomato")
            sheet.arguments = bundle
            // The listener is a plain field on the sheet instance, not part of the bundle; it
            // carries the snippet data and the activity for handling the user's selection.
            sheet.searchListener = listener

            // Show only while the activity is alive and the sheet is not already added
            addressFormActivity.takeIf { !it.isFinishing && !it.isDestroyed }?.let { activity ->
                val fragment = activity.supportFragmentManager.findFragmentByTag("GenericSearchBottomSheet")
                // A second tap while the first tap's sheet is still attached finds the fragment by
                // tag and skips show, so sheets do not stack.
                if (fragment == null || !fragment.isAdded) {
                    sheet.show(activity.supportFragmentManager, "GenericSearchBottomSheet")
                }
            }
        }

        // Runs whether or not a sheet was shown, and goes to the activity's handleActionItem
        // rather than the view model's handleClickAction.
        data?.clickAction?.let { addressFormActivity.handleActionItem(it, true) }

        // Called even when data is null.
        animateToItem(data)
    }

    /**
     * Forwards each edit unchanged to the view model, including null text.
     */
    override fun onLocationSnippetInputType1TextChanged(data: LocationSnippetInputType1Data?, text: String?) {
        addressFormActivity.viewModel.onLocationSnippetInputType1TextChanged(data, text)
    }

    /**
     * Losing focus shows the field's validation errors; gaining focus queues animateToItem
     * instead.
     */
    override fun onLocationSnippetInputType1TextFieldFocusChanged(data: LocationSnippetInputType1Data?, hasFocus: Boolean) {
        if (!hasFocus) {
            addressFormActivity.viewModel.showInputErrorsForItem(data)
        } else {
            animateToItem(data)
        }
    }

    /**
     * Sets isExpanded in place on the data object the adapter holds, then asks the adapter to
     * rebind that row so the new state is drawn; tracking uses rightButtonData rather than the
     * snippet itself.
     */
    override fun onLocationSnippetInputType2Expanded(data: LocationSnippetInputType2Data?) {
        AddressFormTracker.trackEvent(
            data?.rightButtonData,
            "tap",
            addressFormActivity.viewModel.publicUiState.value.buildTrackingParams()
        )
        data?.isExpanded = true
        // If the adapter or its item list is null, the method returns here without notifying.
        val position = addressFormActivity.adapter?.items?.indexOf(data as UniversalRvData?) ?: return
        addressFormActivity.adapter?.notifyItemChanged(position)
    }

    override fun onLocationSnippetInputType2FormDataChanged(
        data: LocationSnippetInputType2Data?,
        inputFields: Map<String, Any?>
    ) {
        addressFormActivity.viewModel.onLocationSnippetInputType2FormDataChanged(data, inputFields)
    }

    /**
     * Unlike type 1, gaining focus does nothing here; only losing focus shows errors.
     */
    override fun onLocationSnippetInputType2FocusChanged(data: LocationSnippetInputType2Data?, hasFocus: Boolean) {
        if (!hasFocus) {
            addressFormActivity.viewModel.showInputErrorsForItem(data)
        }
    }

    /**
     * Only the second argument is used; data is ignored, and a null action does nothing.
     */
    override fun onLocationSnippetInputType2ClickAction(
        data: LocationSnippetInputType2Data?,
        data1: ActionItemData?
    ) {
        data1?.let { addressFormActivity.viewModel.handleClickAction(it) }
    }

    override fun onLocationSnippetInputType3TextChanged(data: LocationSnippetInputType3Data?, text: String?) {
        addressFormActivity.viewModel.onLocationSnippetInputType3TextChanged(data, text)
    }

    override fun onLocationSnippetInputType3SelectionChanged(
        data: LocationSnippetInputType3Data?,
        selection: String?
    ) {
        addressFormActivity.viewModel.onLocationSnippetInputType3SelectionChanged(data, selection)
    }

    /**
     * The action is non-null, so it goes straight to the view model without a check.
     */
    override fun onLocationSnippetInputType1ClickActionHandle(clickAction: ActionItemData) {
        addressFormActivity.viewModel.handleClickAction(clickAction)
    }

    /**
     * Logs a page_dismiss event for the bottom button only when isDismissed is true; otherwise the
     * call does nothing.
     */
    override fun onLocationDeliveryInstructionBottomSheetDismiss(
        data: LocationDeliveryInstructionBottomSheetData?,
        isDismissed: Boolean
    ) {
        if (isDismissed) {
            AddressFormTracker.trackEvent(
                data?.bottomButton,
                "page_dismiss",
                addressFormActivity.viewModel.publicUiState.value.buildTrackingParams()
            )
        }
    }

    /**
     * This method only logs the tap; no action for the button is handled here.
     */
    override fun onLocationDeliveryInstructionBottomSheetBottomButtonClicked(
        data: LocationDeliveryInstructionBottomSheetData?,
        buttonData: ButtonData
    ) {
        AddressFormTracker.trackEvent(
            buttonData,
            "tap",
            addressFormActivity.viewModel.publicUiState.value.buildTrackingParams()
        )
    }

    /**
     * The callback is handed to the view model untouched; this class neither calls it nor tracks
     * the change.
     */
    override fun onAudioInstructionUpdated(
        isActive: Boolean,
        data: InstructionsV4Data?,
        key: String?,
        value: String?,
        callback: ActionCallback?
    ) {
        addressFormActivity.viewModel.onAudioInstructionUpdated(isActive, data, key, value, callback)
    }

    override fun onCheckboxInstructionPillClicked(
        data: InstructionsV4Data?,
        checkBoxData: ImageTextCheckBox3Data?,
        key: String?,
        callback: ActionCallback?
    ) {
        addressFormActivity.viewModel.onCheckboxInstructionPillClicked(data, checkBoxData, key, callback)
    }

    /**
     * Wraps one AnimateToItemAction in two runnables on the recycler view: one is posted to run
     * after the messages already queued on the main thread, and one runs 200 ms later.
     */
    fun animateToItem(data: LocationSnippetInputType1Data?) {
        val animate = AnimateToItemAction(this, addressFormActivity, data)
        addressFormActivity.binding.recyclerView.post(
            AnimateItemRunnable(0, animate)
        )
        addressFormActivity.binding.recyclerView.postDelayed(
            AnimateItemDelayedRunnable(0, animate),
            200
        )
    }

    override fun onLocationHeaderType1Clicked(data: LocationHeaderType1Data?) {
        // No-op
    }

    /**
     * From here to the end, the overrides are ExoPlayer Player.Listener callbacks, all left empty,
     * so this class ignores player state, errors and media changes.
     */
    override fun onAvailableCommandsChanged(availableCommands: Player.Commands) {
        // No-op
    }

    override fun onPlaybackParametersChanged(playbackParameters: PlaybackParameters) {
        // No-op
    }

    override fun onPlayerError(error: PlaybackException) {
        // No-op
    }

    override fun onDeviceInfoChanged(deviceInfo: DeviceInfo) {
        // No-op
    }

    override fun onDeviceVolumeChanged(volume: Int, muted: Boolean) {
        // No-op
    }

    override fun onAudioAttributesChanged(audioAttributes: AudioAttributes) {
        // No-op
    }

    override fun onAudioSessionIdChanged(audioSessionId: Int) {
        // No-op
    }

    override fun onCues(cues: List<Cue>) {
        // No-op
    }

    override fun onMaxSeekToPreviousPositionChanged(maxSeekToPreviousPositionMs: Long) {
        // No-op
    }

    override fun onMediaItemTransition(mediaItem: MediaItem?, reason: Int) {
        // No-op
    }

    override fun onMetadata(metadata: Metadata) {
        // No-op
    }

    override fun onPlaybackSuppressionReasonChanged(playbackSuppressionReason: Int) {
        // No-op
    }

    override fun onPlayerErrorChanged(error: PlaybackException?) {
        // No-op
    }

    override fun onPositionDiscontinuity(
        oldPosition: Player.PositionInfo,
        newPosition: Player.PositionInfo,
        reason: Int
    ) {
        // No-op
    }

    override fun onRepeatModeChanged(repeatMode: Int) {
        // No-op
    }

    override fun onSeekBackIncrementChanged(seekBackIncrementMs: Long) {
        // No-op
    }

    override fun onSeekForwardIncrementChanged(seekForwardIncrementMs: Long) {
        // No-op
    }

    override fun onShuffleModeEnabledChanged(shuffleModeEnabled: Boolean) {
        // No-op
    }

    override fun onTimelineChanged(timeline: Timeline, reason: Int) {
        // No-op
    }

    override fun onTrackSelectionParametersChanged(parameters: TrackSelectionParameters) {
        // No-op
    }

    override fun onEvents(player: Player, events: Player.Events) {
        // No-op
    }

    override fun onSkipSilenceEnabledChanged(skipSilenceEnabled: Boolean) {
        // No-op
    }

    override fun onSurfaceSizeChanged(width: Int, height: Int) {
        // No-op
    }

    override fun onTracksInfoChanged(tracksInfo: Tracks?) {
        // No-op
    }

    override fun onVideoSizeChanged(videoSize: VideoSize) {
        // No-op
    }

    override fun onVolumeChanged(volume: Float) {
        // No-op
    }

    override fun onIsLoadingChanged(isLoading: Boolean) {
        // No-op
    }

    override fun onIsPlayingChanged(isPlaying: Boolean) {
        // No-op
    }

    override fun onPlayWhenReadyChanged(playWhenReady: Boolean, reason: Int) {
        // No-op
    }

    override fun onPlaybackStateChanged(playbackState: Int) {
        // No-op
    }

    override fun onRenderedFirstFrame() {
        // No-op
    }

    override fun onMediaMetadataChanged(mediaMetadata: MediaMetadata) {
        // No-op
    }

    override fun onPlaylistMetadataChanged(mediaMetadata: MediaMetadata) {
        // No-op
    }

    override fun onLoadingChanged(isLoading: Boolean) {
        // No-op
    }

    override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
        // No-op
    }

    override fun onPositionDiscontinuity(reason: Int) {
        // No-op
    }

    override fun onSeekProcessed() {
        // No-op
    }

    override fun onTracksChanged(trackGroups: TrackGroupArray?, trackSelections: TrackSelectionArray?) {
        // No-op
    }
}
