/*
 * Mirrors the ExoPlayer Player.Listener callbacks with one method per event, each taking the
 * dining snippet interaction provider first and the callback's own arguments after it. Every body
 * is empty, so any call does nothing and returns Unit whatever it is passed. The object keeps no
 * state, so calls need no particular order and share nothing between them.
 */
package com.zomato.dining.commons

import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.MediaMetadata
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.Timeline
import com.google.android.exoplayer2.audio.AudioAttributes
import com.google.android.exoplayer2.PlaybackParameters
import com.google.android.exoplayer2.DeviceInfo
import com.google.android.exoplayer2.metadata.Metadata
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.source.TrackGroupArray
import com.google.android.exoplayer2.trackselection.TrackSelectionParameters
import com.google.android.exoplayer2.trackselection.TrackSelectionArray
import com.google.android.exoplayer2.video.VideoSize

/**
 * As a Kotlin object there is one shared instance, reached without construction.
 */
object PlayerListenerBridge {

    /**
     * Gets the new play-when-ready flag and the player's integer reason code for the change.
     */
    fun playWhenReadyChanged(provider: IDiningSnippetInteractionProvider, playWhenReady: Boolean, reason: Int) {}

    fun playbackStateChanged(provider: IDiningSnippetInteractionProvider, playbackState: Int) {}

    fun playbackSuppressionReasonChanged(provider: IDiningSnippetInteractionProvider, playbackSuppressionReason: Int) {}

    fun isPlayingChanged(provider: IDiningSnippetInteractionProvider, isPlaying: Boolean) {}

    fun repeatModeChanged(provider: IDiningSnippetInteractionProvider, repeatMode: Int) {}

    fun shuffleModeEnabledChanged(provider: IDiningSnippetInteractionProvider, shuffleModeEnabled: Boolean) {}

    /**
     * The error may be null, which in the listener contract means an earlier error was cleared.
     */
    fun playerErrorChanged(provider: IDiningSnippetInteractionProvider, error: PlaybackException?) {}

    /**
     * Older form with only a reason; the overload below also gets the old and new positions, and
     * the two coexist as overloads.
     */
    @Deprecated("")
    fun positionDiscontinuity(provider: IDiningSnippetInteractionProvider, reason: Int) {}

    fun positionDiscontinuity(provider: IDiningSnippetInteractionProvider, oldPosition: Player.PositionInfo, newPosition: Player.PositionInfo, reason: Int) {}

    fun mediaItemTransition(provider: IDiningSnippetInteractionProvider, mediaItem: MediaItem?, reason: Int) {}

    fun timelineChanged(provider: IDiningSnippetInteractionProvider, timeline: Timeline, reason: Int) {}

    @Deprecated("")
    fun tracksChanged(provider: IDiningSnippetInteractionProvider, trackGroups: TrackGroupArray, trackSelections: TrackSelectionArray) {}

    fun trackSelectionParametersChanged(provider: IDiningSnippetInteractionProvider, parameters: TrackSelectionParameters) {}

    fun playlistMetadataChanged(provider: IDiningSnippetInteractionProvider, mediaMetadata: MediaMetadata) {}

    /**
     * Takes play-when-ready and playback state in one call, which playWhenReadyChanged and
     * playbackStateChanged above receive separately.
     */
    @Deprecated("")
    fun playerStateChanged(provider: IDiningSnippetInteractionProvider, playWhenReady: Boolean, playbackState: Int) {}

    fun mediaSourceChanged(provider: IDiningSnippetInteractionProvider, mediaSource: MediaSource) {}

    /**
     * Takes a non-null error, unlike playerErrorChanged above, which also accepts null.
     */
    fun playerErrorOccurred(provider: IDiningSnippetInteractionProvider, error: PlaybackException) {}

    /**
     * Gets the player itself along with the set of events it raised together.
     */
    fun eventsReceived(provider: IDiningSnippetInteractionProvider, player: Player, events: Player.Events) {}

    fun onMediaMetadataChanged(provider: IDiningSnippetInteractionProvider, mediaMetadata: MediaMetadata) {}

    fun isLoadingChanged(provider: IDiningSnippetInteractionProvider, isLoading: Boolean) {}

    /**
     * Same parameters as isLoadingChanged above, under the deprecated annotation.
     */
    @Deprecated("")
    fun loadingChanged(provider: IDiningSnippetInteractionProvider, isLoading: Boolean) {}

    fun audioSessionIdChanged(provider: IDiningSnippetInteractionProvider, audioSessionId: Int) {}

    /**
     * Takes only the provider, since this callback carries no data.
     */
    @Deprecated("")
    fun onSeekProcessed(provider: IDiningSnippetInteractionProvider) {}

    fun availableCommandsChanged(provider: IDiningSnippetInteractionProvider, availableCommands: Player.Commands) {}

    fun onMetadata(provider: IDiningSnippetInteractionProvider, metadata: Metadata) {}

    fun onAudioAttributesChanged(provider: IDiningSnippetInteractionProvider, audioAttributes: AudioAttributes) {}

    /**
     * Volume comes as a float, while onDeviceVolumeChanged below gets an integer level and a mute
     * flag.
     */
    fun onVolumeChanged(provider: IDiningSnippetInteractionProvider, volume: Float) {}

    fun onSkipSilenceEnabledChanged(provider: IDiningSnippetInteractionProvider, skipSilenceEnabled: Boolean) {}

    fun onDeviceInfoChanged(provider: IDiningSnippetInteractionProvider, deviceInfo: DeviceInfo) {}

    fun onDeviceVolumeChanged(provider: IDiningSnippetInteractionProvider, volume: Int, muted: Boolean) {}

    fun onVideoSizeChanged(provider: IDiningSnippetInteractionProvider, videoSize: VideoSize) {}

    fun onSurfaceSizeChanged(provider: IDiningSnippetInteractionProvider, width: Int, height: Int) {}

    fun onRenderedFirstFrame(provider: IDiningSnippetInteractionProvider) {}

    /**
     * Cues arrive as a star-projected list, so any element type is accepted and reading an item
     * needs a cast.
     */
    fun onCues(provider: IDiningSnippetInteractionProvider, cues: List<*>) {}

    /**
     * This and the next two callbacks carry durations in milliseconds as Long.
     */
    fun onSeekBackIncrementChanged(provider: IDiningSnippetInteractionProvider, seekBackIncrementMs: Long) {}

    fun onSeekForwardIncrementChanged(provider: IDiningSnippetInteractionProvider, seekForwardIncrementMs: Long) {}

    fun onMaxSeekToPreviousPositionChanged(provider: IDiningSnippetInteractionProvider, maxSeekToPreviousPositionMs: Long) {}

    fun onPlaybackParametersChanged(provider: IDiningSnippetInteractionProvider, playbackParameters: PlaybackParameters) {}
}
