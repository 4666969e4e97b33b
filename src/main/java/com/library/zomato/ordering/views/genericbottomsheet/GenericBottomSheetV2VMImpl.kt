package com.library.zomato.ordering.views.genericbottomsheet

import androidx.lifecycle.ViewModel
import com.google.android.exoplayer2.DeviceInfo
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.MediaMetadata
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.PlaybackParameters
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.Timeline
import com.google.android.exoplayer2.audio.AudioAttributes
import com.google.android.exoplayer2.metadata.Metadata
import com.google.android.exoplayer2.text.Cue
import com.google.android.exoplayer2.trackselection.TrackSelectionParameters
import com.google.android.exoplayer2.video.VideoSize
import androidx.lifecycle.ViewModelProvider
import com.library.zomato.ordering.data.MenuPromoV2Data
import com.library.zomato.ordering.data.MenuPromoV3Data
import com.library.zomato.ordering.data.MenuPromoV6Data
import com.library.zomato.ordering.data.ZMenuGroup
import com.library.zomato.ordering.home.BaseSnippetInteractionProvider
import com.library.zomato.ordering.menucart.rv.data.customisation.AddOnsCollapsibleData
import com.library.zomato.ordering.instructions.tracker.AudioInstructionTracker
import com.zomato.android.zcommons.baseinterface.IBaseCommonSnippetInteractionProvider
import com.zomato.android.zcommons.genericbottomsheet.BaseGenericBottomSheetVM
import com.zomato.android.zcommons.genericbottomsheet.BaseGenericBottomSheetVMImpl
import com.zomato.reviewsFeed.feed.snippets.viewholder.FeedSnippetType14ViewHolder
import com.zomato.ui.lib.data.bottomsheet.GenericBottomSheetData

/**
 * The ordering generic bottom sheet's view model: the sheet's content, overlay, buttons and snippet
 * callbacks are the common sheet view model's; this adds the ordering snippet callbacks (which do
 * nothing unless overridden) and the audio instruction tracking of GenericBottomSheetV2VM.
 */
class GenericBottomSheetV2VMImpl(
    baseViewModel: BaseGenericBottomSheetVMImpl
) : ViewModel(), GenericBottomSheetV2VM, BaseGenericBottomSheetVM by baseViewModel, BaseSnippetInteractionProvider,
    FeedSnippetType14ViewHolder.FeedSnippetType14Listener {

    class Factory(
        private val data: GenericBottomSheetData?,
        private val interactionProvider: IBaseCommonSnippetInteractionProvider
    ) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T =
            GenericBottomSheetV2VMImpl(BaseGenericBottomSheetVMImpl(data, interactionProvider)) as T
    }

    override fun trackAudioViewClickEvent(paramsAsKeyValuePairs: String) {
        AudioInstructionTracker.trackAudioSnippetAction(paramsAsKeyValuePairs, null, null)
    }

    // The feed snippet's icons without a click action of their own change nothing on this sheet.
    override fun leftIconClicked() {}

    override fun rightIconClicked() {}

    // The menu promo and add-on snippets are the menu's; shown on this sheet, they change nothing.
    override fun onPromoClicked(promoData: MenuPromoV2Data) {}

    override fun onPromoViewed(promoData: MenuPromoV2Data) {}

    override fun onPromoClicked(data: MenuPromoV3Data) {}

    override fun onPromoViewed(data: MenuPromoV3Data) {}

    override fun onPromoClicked(data: MenuPromoV6Data) {}

    override fun onPromoViewed(data: MenuPromoV6Data) {}

    override fun onAddOnsCollapsibleClicked(pos: Int, data: AddOnsCollapsibleData) {}

    override fun onAddOnsVisible(menuGroup: ZMenuGroup?, pos: Int, data: AddOnsCollapsibleData) {}

    // The player callbacks that GenericBottomSheetV2VM declares: the sheet plays no media itself.
    override fun onPlaybackStateChanged(playbackState: Int) {}

    override fun onEvents(player: Player, events: Player.Events) {}

    override fun onTimelineChanged(timeline: Timeline, reason: Int) {}

    override fun onMediaItemTransition(mediaItem: MediaItem?, reason: Int) {}

    override fun onMediaMetadataChanged(mediaMetadata: MediaMetadata) {}

    override fun onPlaylistMetadataChanged(mediaMetadata: MediaMetadata) {}

    override fun onIsLoadingChanged(isLoading: Boolean) {}

    override fun onLoadingChanged(isLoading: Boolean) {}

    override fun onAvailableCommandsChanged(availableCommands: Player.Commands) {}

    override fun onTrackSelectionParametersChanged(parameters: TrackSelectionParameters) {}

    override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {}

    override fun onPlayWhenReadyChanged(playWhenReady: Boolean, reason: Int) {}

    override fun onPlaybackSuppressionReasonChanged(playbackSuppressionReason: Int) {}

    override fun onIsPlayingChanged(isPlaying: Boolean) {}

    override fun onRepeatModeChanged(repeatMode: Int) {}

    override fun onShuffleModeEnabledChanged(shuffleModeEnabled: Boolean) {}

    override fun onPlayerError(error: PlaybackException) {}

    override fun onPlayerErrorChanged(error: PlaybackException?) {}

    override fun onPositionDiscontinuity(reason: Int) {}

    override fun onPositionDiscontinuity(oldPosition: Player.PositionInfo, newPosition: Player.PositionInfo, reason: Int) {}

    override fun onPlaybackParametersChanged(playbackParameters: PlaybackParameters) {}

    override fun onSeekBackIncrementChanged(seekBackIncrementMs: Long) {}

    override fun onSeekForwardIncrementChanged(seekForwardIncrementMs: Long) {}

    override fun onMaxSeekToPreviousPositionChanged(maxSeekToPreviousPositionMs: Long) {}

    override fun onAudioSessionIdChanged(audioSessionId: Int) {}

    override fun onAudioAttributesChanged(audioAttributes: AudioAttributes) {}

    override fun onVolumeChanged(currentVolume: Float) {}

    override fun onSkipSilenceEnabledChanged(skipSilenceEnabled: Boolean) {}

    override fun onDeviceInfoChanged(deviceInfo: DeviceInfo) {}

    override fun onDeviceVolumeChanged(volume: Int, muted: Boolean) {}

    override fun onVideoSizeChanged(videoSize: VideoSize) {}

    override fun onSurfaceSizeChanged(width: Int, height: Int) {}

    override fun onRenderedFirstFrame() {}

    override fun onCues(cues: List<Cue>) {}

    override fun onMetadata(metadata: Metadata) {}
}
