/*
 * Provides the restaurant menu screen's snippet interaction handling under the fixed restaurant
 * interaction source key. Its one active behaviour shows a tooltip when a ZV2ResType13 bottom item
 * records an impression, and it attaches a TooltipActionListener that reports taps and clicks to
 * tracking. Every ExoPlayer callback it overrides has an empty body, so playback, track, volume
 * and metadata events that reach this provider change nothing.
 */
package com.application.zomato.newRestaurant.view

import android.view.View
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
import com.library.zomato.ordering.utils.TooltipManager
import com.zomato.ui.atomiclib.data.tooltip.ZTooltipDataContainer

/**
 * The constructor parameter is not stored here; the methods below read activity from the base
 * class, which receives it together with the source key.
 */
class ResMenuInteractionProvider(activity: ResMenuCartActivity) :
    SnippetInteractionProvider(activity, "key_interaction_source_restaurant") {
    /**
     * Shows the tooltip only while the activity is alive and a container was given, and otherwise
     * ignores the impression silently; a null view is still passed on to the tooltip manager.
     */
    override fun onZV2ResType13BottomItemImpression(view: View?, container: ZTooltipDataContainer?) {
        // A popup attached to a finishing or destroyed activity can fail with a bad window token,
        // so both states are checked before showing.
        if (!activity.isFinishing && !activity.isDestroyed) {
            if (container != null)
                // The activity is passed both first and last, with null second; the listener is
                // built from the same container, so its click tracking refers to this tooltip.
                TooltipManager.showToolTip(activity, null, view, container,
                    TooltipActionListener(container), activity)
        }
    }

    /**
     * The player callbacks from here down all have empty bodies.
     */
    override fun onPlaybackParametersChanged(playbackParameters: PlaybackParameters) {}

    override fun onSurfaceSizeChanged(width: Int, height: Int) {}

    override fun onAudioSessionIdChanged(audioSessionId: Int) {}

    override fun onVideoSizeChanged(videoSize: VideoSize) {}

    override fun onPlaybackSuppressionReasonChanged(playbackSuppressionReason: Int) {}

    override fun onIsLoadingChanged(isLoading: Boolean) {}

    override fun onIsPlayingChanged(isPlaying: Boolean) {}

    override fun onShuffleModeEnabledChanged(shuffleModeEnabled: Boolean) {}

    override fun onVolumeChanged(volume: Float) {}

    override fun onMetadata(metadata: Metadata) {}

    override fun onDeviceVolumeChanged(volume: Int, muted: Boolean) {}

    override fun onMediaMetadataChanged(mediaMetadata: MediaMetadata) {}

    override fun onTimelineChanged(timeline: Timeline, reason: Int) {}

    override fun onTrackSelectionParametersChanged(parameters: TrackSelectionParameters) {}

    override fun onCues(cues: List<Cue>) {}

    override fun onAvailableCommandsChanged(availableCommands: Player.Commands) {}

    override fun onRepeatModeChanged(repeatMode: Int) {}

    override fun onPlaylistMetadataChanged(mediaMetadata: MediaMetadata) {}

    override fun onMediaItemTransition(mediaItem: MediaItem?, reason: Int) {}

    override fun onSeekProcessed() {}

    override fun onTracksInfoChanged(tracksInfo: Tracks?) {}

    override fun onTracksChanged(trackGroups: TrackGroupArray?, trackSelections: TrackSelectionArray?) {}

    override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {}

    override fun onPlayWhenReadyChanged(playWhenReady: Boolean, reason: Int) {}

    override fun onMaxSeekToPreviousPositionChanged(maxSeekToPreviousPositionMs: Long) {}

    override fun onDeviceInfoChanged(deviceInfo: DeviceInfo) {}

    override fun onSeekBackIncrementChanged(seekBackIncrementMs: Long) {}

    override fun onPlaybackStateChanged(playbackState: Int) {}

    override fun onPlayerErrorChanged(playerError: PlaybackException?) {}

    override fun onRenderedFirstFrame() {}

    override fun onSkipSilenceEnabledChanged(skipSilenceEnabled: Boolean) {}

    override fun onPositionDiscontinuity(reason: Int) {}

    override fun onEvents(player: Player, events: Player.Events) {}

    override fun onLoadingChanged(isLoading: Boolean) {}

    /**
     * Player errors are ignored too: nothing is logged, shown or retried.
     */
    override fun onPlayerError(error: PlaybackException) {

    }

    override fun onSeekForwardIncrementChanged(seekForwardIncrementMs: Long) {}

    /**
     * This is the three-argument overload of onPositionDiscontinuity, and it is empty like the
     * single-argument form above.
     */
    override fun onPositionDiscontinuity(
        oldPosition: Player.PositionInfo,
        newPosition: Player.PositionInfo,
        reason: Int
    ) {

    }

    override fun onAudioAttributesChanged(audioAttributes: AudioAttributes) {}
}
