/*
 * Groups one static notify function per player event. Each takes an
 * AddressFormSnippetInteractionProvider plus event values typed with ExoPlayer classes such as
 * Timeline, Tracks, VideoSize and PlaybackException. Every function here has an empty body, so a
 * call returns Unit without reading the provider or any argument, and no state is kept between
 * calls. @JvmStatic on each function lets Java code call them as static methods of
 * PlayerEventBridge rather than through its INSTANCE field. The five functions marked @Deprecated
 * carry the message "Deprecated in Java", so Kotlin callers get a deprecation warning.
 */
package com.application.zomato.location.address.utils

import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.MediaMetadata
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.Timeline
import com.google.android.exoplayer2.audio.AudioAttributes
import com.google.android.exoplayer2.PlaybackParameters
import com.google.android.exoplayer2.DeviceInfo
import com.google.android.exoplayer2.metadata.Metadata
import com.google.android.exoplayer2.Tracks
import com.google.android.exoplayer2.source.TrackGroupArray
import com.google.android.exoplayer2.trackselection.TrackSelectionParameters
import com.google.android.exoplayer2.trackselection.TrackSelectionArray
import com.google.android.exoplayer2.video.VideoSize

/**
 * As a Kotlin object there is a single instance, created on first access, and callers need no
 * setup before calling.
 */
object PlayerEventBridge {
    @JvmStatic
    fun notifySeekForwardIncrementChanged(provider: AddressFormSnippetInteractionProvider, increment: Long) {}
    @JvmStatic
    fun notifySeekBackIncrementChanged(provider: AddressFormSnippetInteractionProvider, increment: Long) {}
    @Deprecated("Deprecated in Java")
    @JvmStatic
    fun notifyLegacyAvailabilityChanged(provider: AddressFormSnippetInteractionProvider) {}
    @JvmStatic
    fun notifyLoadingChanged(provider: AddressFormSnippetInteractionProvider, isLoading: Boolean) {}
    @JvmStatic
    fun notifyIsPlayingChanged(provider: AddressFormSnippetInteractionProvider, isPlaying: Boolean) {}
    /**
     * Takes old and new positions as plain Ints, unlike notifyPositionInfoChanged, which takes
     * Player.PositionInfo objects and a reason.
     */
    @JvmStatic
    fun notifyPositionDiscontinuity(provider: AddressFormSnippetInteractionProvider, oldPosition: Int, newPosition: Int) {}
    @JvmStatic
    fun notifyTimelineChanged(provider: AddressFormSnippetInteractionProvider, timeline: Timeline, reason: Int) {}
    @JvmStatic
    fun notifyTrackSelectionParametersChanged(provider: AddressFormSnippetInteractionProvider, parameters: TrackSelectionParameters) {}
    @Deprecated("Deprecated in Java")
    @JvmStatic
    fun notifyLegacyTracksChanged(provider: AddressFormSnippetInteractionProvider, group: TrackGroupArray, selection: TrackSelectionArray) {}
    @JvmStatic
    fun notifyPlaybackParametersChanged(provider: AddressFormSnippetInteractionProvider, parameters: PlaybackParameters) {}
    @JvmStatic
    fun notifyVideoSizeChanged(provider: AddressFormSnippetInteractionProvider, videoSize: VideoSize) {}
    @JvmStatic
    fun notifyVolumeChanged(provider: AddressFormSnippetInteractionProvider, volume: Float) {}
    @JvmStatic
    fun notifyAudioAttributesChanged(provider: AddressFormSnippetInteractionProvider, attributes: AudioAttributes) {}
    @JvmStatic
    fun notifyAudioSessionIdChanged(provider: AddressFormSnippetInteractionProvider, sessionId: Int) {}
    @JvmStatic
    fun notifyAvailableCommandsChanged(provider: AddressFormSnippetInteractionProvider, commands: Player.Commands) {}
    @JvmStatic
    fun notifyCuesChanged(provider: AddressFormSnippetInteractionProvider, cues: List<*>) {}
    @JvmStatic
    fun notifyDeviceInfoChanged(provider: AddressFormSnippetInteractionProvider, info: DeviceInfo) {}
    @JvmStatic
    fun notifyDeviceVolumeChanged(provider: AddressFormSnippetInteractionProvider, volume: Int, muted: Boolean) {}
    @JvmStatic
    fun notifyEventsChanged(provider: AddressFormSnippetInteractionProvider, player: Player, events: Player.Events) {}
    @JvmStatic
    fun notifyPlayWhenReadyChanged(provider: AddressFormSnippetInteractionProvider, playWhenReady: Boolean) {}
    @JvmStatic
    fun notifySkipSilenceEnabledChanged(provider: AddressFormSnippetInteractionProvider, enabled: Boolean) {}
    @Deprecated("Deprecated in Java")
    @JvmStatic
    fun notifyLegacyShuffleModeChanged(provider: AddressFormSnippetInteractionProvider, enabled: Boolean) {}
    @JvmStatic
    fun notifyMaxSeekToPreviousPositionChanged(provider: AddressFormSnippetInteractionProvider, positionMs: Long) {}
    @JvmStatic
    fun notifyMediaItemTransition(provider: AddressFormSnippetInteractionProvider, mediaItem: MediaItem, reason: Int) {}
    @JvmStatic
    fun notifyMediaMetadataChanged(provider: AddressFormSnippetInteractionProvider, metadata: MediaMetadata) {}
    @JvmStatic
    fun notifyStaticMetadataChanged(provider: AddressFormSnippetInteractionProvider, metadata: Metadata) {}
    @JvmStatic
    fun notifyPlayWhenReadyStateChanged(provider: AddressFormSnippetInteractionProvider, playWhenReady: Boolean, state: Int) {}
    @JvmStatic
    fun notifyPlaybackStateDetailChanged(provider: AddressFormSnippetInteractionProvider, state: Tracks) {}
    @JvmStatic
    fun notifyRepeatModeChanged(provider: AddressFormSnippetInteractionProvider, repeatMode: Int) {}
    @JvmStatic
    fun notifyPlaybackSuppressionChanged(provider: AddressFormSnippetInteractionProvider, reason: Int) {}
    @JvmStatic
    fun notifyPlayerErrorOccurred(provider: AddressFormSnippetInteractionProvider, error: PlaybackException?) {}
    @JvmStatic
    fun notifyPlayerErrorChanged(provider: AddressFormSnippetInteractionProvider, error: PlaybackException?) {}
    @Deprecated("Deprecated in Java")
    @JvmStatic
    fun notifyLegacyPlayWhenReadyChanged(provider: AddressFormSnippetInteractionProvider, playWhenReady: Boolean, reason: Int) {}
    @JvmStatic
    fun notifyPlaylistMetadataChanged(provider: AddressFormSnippetInteractionProvider, metadata: MediaMetadata) {}
    @Deprecated("Deprecated in Java")
    @JvmStatic
    fun notifyLegacyRepeatModeChanged(provider: AddressFormSnippetInteractionProvider, repeatMode: Int) {}
    @JvmStatic
    fun notifyPositionInfoChanged(
        provider: AddressFormSnippetInteractionProvider,
        oldPosition: Player.PositionInfo,
        newPosition: Player.PositionInfo,
        reason: Int
    ) {

    }
    @JvmStatic
    fun notifyRenderedFirstFrame(provider: AddressFormSnippetInteractionProvider) {}
    @JvmStatic
    fun notifySurfaceSizeChanged(provider: AddressFormSnippetInteractionProvider, size: Int) {}
}
