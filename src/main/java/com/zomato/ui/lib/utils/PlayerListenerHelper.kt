/*
 * Holds one empty function for each of a set of ExoPlayer player events, and each function takes
 * the snippet interaction provider as an extra first argument. Every body is empty, so calling any
 * of these has no effect and the provider and event arguments are ignored. A listener can forward
 * its callbacks here, which keeps per-event behaviour in one place. The deprecated entries are
 * marked for Kotlin callers in the same way.
 */
package com.zomato.ui.lib.utils

import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.MediaMetadata
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.Timeline
import com.google.android.exoplayer2.audio.AudioAttributes
import com.google.android.exoplayer2.Tracks
import com.google.android.exoplayer2.metadata.Metadata
import com.google.android.exoplayer2.PlaybackParameters
import com.google.android.exoplayer2.source.TrackGroupArray
import com.google.android.exoplayer2.trackselection.TrackSelectionParameters

// No-op player callbacks for the snippet interaction provider
object PlayerListenerHelper {

    /**
     * seekBackIncrementMs is the player's seek-back step in milliseconds.
     */
    fun onSeekBackIncrementChanged(provider: UILibBaseSnippetInteractionProvider, seekBackIncrementMs: Long) {}

    fun onSeekForwardIncrementChanged(provider: UILibBaseSnippetInteractionProvider, seekForwardIncrementMs: Long) {}

    @Deprecated("Deprecated in Java")
    fun onSeekProcessed(provider: UILibBaseSnippetInteractionProvider) {}

    fun onIsLoadingChanged(provider: UILibBaseSnippetInteractionProvider, isLoading: Boolean) {}

    fun onIsPlayingChanged(provider: UILibBaseSnippetInteractionProvider, isPlaying: Boolean) {}

    /**
     * width and height give the rendering surface size in pixels.
     */
    fun onSurfaceSizeChanged(provider: UILibBaseSnippetInteractionProvider, width: Int, height: Int) {}

    /**
     * reason is one of ExoPlayer's Player.TIMELINE_CHANGE_REASON_* values.
     */
    fun onTimelineChanged(provider: UILibBaseSnippetInteractionProvider, timeline: Timeline, reason: Int) {}

    fun onTrackSelectionParametersChanged(provider: UILibBaseSnippetInteractionProvider, parameters: TrackSelectionParameters) {}

    /**
     * This older track callback sits next to onTracksChanged. Both are empty, so neither one
     * overrides the other.
     */
    @Deprecated("Deprecated in Java")
    fun onTrackSelectionChanged(provider: UILibBaseSnippetInteractionProvider, trackGroups: TrackGroupArray, trackSelections: com.google.android.exoplayer2.trackselection.TrackSelectionArray) {}

    fun onTracksChanged(provider: UILibBaseSnippetInteractionProvider, tracks: Tracks) {}

    fun onVideoSizeChanged(provider: UILibBaseSnippetInteractionProvider, videoSize: com.google.android.exoplayer2.video.VideoSize) {}

    fun onVolumeChanged(provider: UILibBaseSnippetInteractionProvider, volume: Float) {}

    fun onAudioAttributesChanged(provider: UILibBaseSnippetInteractionProvider, audioAttributes: AudioAttributes) {}

    fun onAudioSessionIdChanged(provider: UILibBaseSnippetInteractionProvider, audioSessionId: Int) {}

    fun onAvailableCommandsChanged(provider: UILibBaseSnippetInteractionProvider, availableCommands: Player.Commands) {}

    /**
     * cues is typed List<*>, so a cue list of any element type is accepted.
     */
    fun onCuesChanged(provider: UILibBaseSnippetInteractionProvider, cues: List<*>) {}

    fun onDeviceInfoChanged(provider: UILibBaseSnippetInteractionProvider, deviceInfo: com.google.android.exoplayer2.DeviceInfo) {}

    /**
     * This takes the device volume as an integer level together with a separate muted flag.
     */
    fun onDeviceVolumeChanged(provider: UILibBaseSnippetInteractionProvider, volume: Int, muted: Boolean) {}

    /**
     * events holds the set of events that the player reported together in one batch.
     */
    fun onEvents(provider: UILibBaseSnippetInteractionProvider, player: Player, events: Player.Events) {}

    fun onSkipSilenceEnabledChanged(provider: UILibBaseSnippetInteractionProvider, skipSilenceEnabled: Boolean) {}

    fun onShuffleModeEnabledChanged(provider: UILibBaseSnippetInteractionProvider, shuffleModeEnabled: Boolean) {}

    @Deprecated("Deprecated in Java")
    fun onLoadingChanged(provider: UILibBaseSnippetInteractionProvider, isLoading: Boolean) {}

    fun onMaxSeekToPreviousPositionChanged(provider: UILibBaseSnippetInteractionProvider, positionMs: Long) {}

    /**
     * mediaItem is nullable in this signature, and reason is a
     * Player.MEDIA_ITEM_TRANSITION_REASON_* value.
     */
    fun onMediaItemTransition(provider: UILibBaseSnippetInteractionProvider, mediaItem: MediaItem?, reason: Int) {}

    fun onMediaMetadataChanged(provider: UILibBaseSnippetInteractionProvider, mediaMetadata: MediaMetadata) {}

    fun onMetadata(provider: UILibBaseSnippetInteractionProvider, metadata: Metadata) {}

    /**
     * reason is a Player.PLAY_WHEN_READY_CHANGE_REASON_* value.
     */
    fun onPlayWhenReadyChanged(provider: UILibBaseSnippetInteractionProvider, playWhenReady: Boolean, reason: Int) {}

    fun onPlaybackParametersChanged(provider: UILibBaseSnippetInteractionProvider, playbackParameters: PlaybackParameters) {}

    /**
     * playbackState is one of the Player.STATE_* integers.
     */
    fun onPlaybackStateChanged(provider: UILibBaseSnippetInteractionProvider, playbackState: Int) {}

    fun onPlaybackSuppressionReasonChanged(provider: UILibBaseSnippetInteractionProvider, playbackSuppressionReason: Int) {}

    /**
     * error is non-null here, unlike in onPlayerErrorChanged below, where null means the error was
     * cleared.
     */
    fun onPlayerError(provider: UILibBaseSnippetInteractionProvider, error: PlaybackException) {}

    fun onPlayerErrorChanged(provider: UILibBaseSnippetInteractionProvider, error: PlaybackException?) {}

    @Deprecated("Deprecated in Java")
    fun onPlayerStateChanged(provider: UILibBaseSnippetInteractionProvider, playWhenReady: Boolean, playbackState: Int) {}

    fun onPlaylistMetadataChanged(provider: UILibBaseSnippetInteractionProvider, mediaMetadata: MediaMetadata) {}

    /**
     * This takes only a reason, unlike the onPositionDiscontinuity below, which also receives the
     * old and new positions.
     */
    @Deprecated("Deprecated in Java")
    fun onPositionDiscontinuityReason(provider: UILibBaseSnippetInteractionProvider, reason: Int) {}

    /**
     * reason is a Player.DISCONTINUITY_REASON_* value that says why the position jumped from
     * oldPosition to newPosition.
     */
    fun onPositionDiscontinuity(
        provider: UILibBaseSnippetInteractionProvider,
        oldPosition: Player.PositionInfo,
        newPosition: Player.PositionInfo,
        reason: Int
    ) {}

    fun onRenderedFirstFrame(provider: UILibBaseSnippetInteractionProvider) {}

    /**
     * repeatMode is one of the Player.REPEAT_MODE_* values.
     */
    fun onRepeatModeChanged(provider: UILibBaseSnippetInteractionProvider, repeatMode: Int) {}
}
