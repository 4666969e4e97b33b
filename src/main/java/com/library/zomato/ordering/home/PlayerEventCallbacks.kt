/*
 * Static handlers, one per player event from the ExoPlayer library, each taking an optional
 * snippet interaction provider followed by that event's arguments. Every body is empty, so each
 * call returns without reading its arguments or touching the provider. JvmStatic makes them real
 * static methods, so Java code calls them on the class without an instance. The ones marked
 * Deprecated raise a warning at Kotlin call sites, but they behave exactly like the rest. Any
 * behaviour added later starts from a nullable provider, so a body must handle a null provider
 * before it uses one.
 */
package com.library.zomato.ordering.home

import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.MediaMetadata
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.Timeline
import com.google.android.exoplayer2.audio.AudioAttributes
import com.google.android.exoplayer2.PlaybackParameters
import com.google.android.exoplayer2.DeviceInfo
import com.google.android.exoplayer2.metadata.Metadata
import com.google.android.exoplayer2.source.TrackGroupArray
import com.google.android.exoplayer2.trackselection.TrackSelectionParameters
import com.google.android.exoplayer2.trackselection.TrackSelectionArray
import com.google.android.exoplayer2.video.VideoSize

object PlayerEventCallbacks {

    @JvmStatic
    fun onSeekBackIncrementChanged(provider: BaseSnippetInteractionProvider?, seekBackIncrementMs: Long) {}

    @JvmStatic
    fun onSeekForwardIncrementChanged(provider: BaseSnippetInteractionProvider?, seekForwardIncrementMs: Long) {}

    /**
     * Deprecated, and like every handler here it takes no action.
     */
    @JvmStatic
    @Deprecated("")
    fun onSeekProcessed(provider: BaseSnippetInteractionProvider?) {}

    @JvmStatic
    fun onPlayWhenReadyChanged(provider: BaseSnippetInteractionProvider?, playWhenReady: Boolean) {}

    @JvmStatic
    fun onIsPlayingChanged(provider: BaseSnippetInteractionProvider?, isPlaying: Boolean) {}

    @JvmStatic
    fun onSurfaceSizeChanged(provider: BaseSnippetInteractionProvider?, width: Int, height: Int) {}

    @JvmStatic
    fun onTimelineChanged(
        provider: BaseSnippetInteractionProvider?,
        timeline: Timeline,
        reason: Int
    ) {
    }


    @JvmStatic
    fun onTrackSelectionParametersChanged(
        provider: BaseSnippetInteractionProvider?,
        parameters: TrackSelectionParameters
    ) {
    }


    @JvmStatic
    @Deprecated("")
    fun onTracksChanged(
        provider: BaseSnippetInteractionProvider?,
        trackGroups: TrackGroupArray,
        trackSelections: TrackSelectionArray
    ) {
    }


    @JvmStatic
    fun onPlaybackParametersChanged(
        provider: BaseSnippetInteractionProvider?,
        playbackParameters: PlaybackParameters
    ) {
    }


    @JvmStatic
    fun onVideoSizeChanged(provider: BaseSnippetInteractionProvider?, videoSize: VideoSize) {}

    @JvmStatic
    fun onVolumeChanged(provider: BaseSnippetInteractionProvider?, volume: Float) {}

    @JvmStatic
    fun onAudioAttributesChanged(
        provider: BaseSnippetInteractionProvider?,
        audioAttributes: AudioAttributes
    ) {
    }

    @JvmStatic
    fun onRepeatModeChanged(
        provider: BaseSnippetInteractionProvider?,
        repeatMode: Int
    ) {
    }

    @JvmStatic
    fun onAvailableCommandsChanged(
        provider: BaseSnippetInteractionProvider?,
        availableCommands: Player.Commands
    ) {
    }

    /**
     * Cues arrive as a star-projected list, so a body added here must cast the elements before it
     * can use them.
     */
    @JvmStatic
    fun onCues(provider: BaseSnippetInteractionProvider?, cues: List<*>) {}


    @JvmStatic
    fun onDeviceInfoChanged(
        provider: BaseSnippetInteractionProvider?,
        deviceInfo: DeviceInfo
    ) {
    }

    @JvmStatic
    fun onDeviceVolumeChanged(
        provider: BaseSnippetInteractionProvider?,
        volume: Int,
        muted: Boolean
    ) {
    }

    /**
     * Receives the player and its batched events; the body ignores both.
     */
    @JvmStatic
    fun onEvents(
        provider: BaseSnippetInteractionProvider?,
        player: Player,
        events: Player.Events
    ) {
    }

    @JvmStatic
    fun onShuffleModeEnabledChanged(
        provider: BaseSnippetInteractionProvider?,
        shuffleModeEnabled: Boolean
    ) {
    }

    @JvmStatic
    fun onSkipSilenceEnabledChanged(
        provider: BaseSnippetInteractionProvider?,
        skipSilenceEnabled: Boolean
    ) {
    }

    @JvmStatic
    @Deprecated("")
    fun onLoadingChanged(provider: BaseSnippetInteractionProvider?, isLoading: Boolean) {}

    @JvmStatic
    fun onMaxSeekToPreviousPositionChanged(
        provider: BaseSnippetInteractionProvider?,
        maxSeekToPreviousPositionMs: Long
    ) {
    }

    @JvmStatic
    fun onMediaItemTransition(
        provider: BaseSnippetInteractionProvider?,
        mediaItem: MediaItem?,
        reason: Int
    ) {
    }

    @JvmStatic
    fun onMediaMetadataChanged(
        provider: BaseSnippetInteractionProvider?,
        mediaMetadata: MediaMetadata
    ) {
    }

    @JvmStatic
    fun onMetadata(
        provider: BaseSnippetInteractionProvider?,
        metadata: Metadata
    ) {
    }

    @JvmStatic
    fun onPlayerStateChanged(
        provider: BaseSnippetInteractionProvider?,
        playWhenReady: Boolean,
        playbackState: Int
    ) {
    }


    /**
     * The error is nullable here, so a body added here must handle a null error.
     */
    @JvmStatic
    fun onPlayerErrorChanged(
        provider: BaseSnippetInteractionProvider?,
        error: PlaybackException?
    ) {
    }

    @JvmStatic
    fun onPlaybackStateChanged(
        provider: BaseSnippetInteractionProvider?,
        playbackState: Int
    ) {
    }


    @JvmStatic
    fun onPlaybackSuppressionReasonChanged(
        provider: BaseSnippetInteractionProvider?,
        playbackSuppressionReason: Int
    ) {
    }

    @JvmStatic
    fun onPlayerError(
        provider: BaseSnippetInteractionProvider?,
        error: PlaybackException?
    ) {
    }


    @JvmStatic
    fun onPlayerErrorDetails(
        provider: BaseSnippetInteractionProvider?,
        error: PlaybackException?
    ) {
    }


    @JvmStatic
    @Deprecated("")
    fun onPlayerStateChangedWithReason(
        provider: BaseSnippetInteractionProvider?,
        playWhenReady: Boolean,
        reason: Int
    ) {
    }

    @JvmStatic
    fun onPlaylistMetadataChanged(
        provider: BaseSnippetInteractionProvider?,
        mediaMetadata: MediaMetadata
    ) {
    }

    @JvmStatic
    @Deprecated("")
    fun onPositionDiscontinuity(
        provider: BaseSnippetInteractionProvider?,
        reason: Int
    ) {
    }

    /**
     * The trailing comma after reason is legal Kotlin and has no effect.
     */
    @JvmStatic
    fun onPositionDiscontinuityDetails(
        provider: BaseSnippetInteractionProvider?,
        oldPosition: Player.PositionInfo,
        newPosition: Player.PositionInfo,
        reason: Int,
    ) {
    }

    @JvmStatic
    fun onRenderedFirstFrame(provider: BaseSnippetInteractionProvider?) {}

    @JvmStatic
    fun onPlayWhenReadyReason(
        provider: BaseSnippetInteractionProvider?,
        reason: Int
    ) {
    }
}
