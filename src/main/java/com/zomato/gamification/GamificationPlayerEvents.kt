/*
 * Declares no-op extension functions on GamificationSnippetInteractionInterface whose names and
 * parameters mirror ExoPlayer's Player.Listener callbacks. Every body is empty, so calling any of
 * them has no effect. As extensions they bind statically to the declared receiver type: an
 * implementing class cannot override them, and if the interface declares a member with the same
 * signature, Kotlin calls that member instead. The deprecated ones keep older callback shapes
 * callable, with a compiler warning at each call site.
 */
package com.zomato.gamification

import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.MediaMetadata
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.Timeline
import com.google.android.exoplayer2.audio.AudioAttributes
import com.google.android.exoplayer2.Tracks
import com.google.android.exoplayer2.DeviceInfo
import com.google.android.exoplayer2.metadata.Metadata
import com.google.android.exoplayer2.PlaybackParameters
import com.google.android.exoplayer2.source.TrackGroupArray
import com.google.android.exoplayer2.trackselection.TrackSelectionParameters
import com.google.android.exoplayer2.trackselection.TrackSelectionArray
import com.google.android.exoplayer2.video.VideoSize

/**
 * Takes the player's Int state code as is; nothing here maps it or checks its range.
 */
fun GamificationSnippetInteractionInterface.onPlaybackStateChanged(playbackState: Int) {

}

/**
 * Older callback that joined playWhenReady and state in one call; calling it raises a deprecation
 * warning and does nothing.
 */
@Deprecated("This is no longer used please listen to onPlayWhenReadyChanged or onPlaybackStateChanged")
fun GamificationSnippetInteractionInterface.onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {}

@Deprecated("This is no longer used please listen to onPlayWhenReadyChanged or onPlaybackStateChanged")
fun GamificationSnippetInteractionInterface.onLoadingChanged(isLoading: Boolean) {}

@Deprecated("This is no longer called.")
fun GamificationSnippetInteractionInterface.onSeekProcessed() {}

/**
 * Overloads by arity with the three-argument version below: a call with one Int reason binds here
 * and gets the deprecation warning.
 */
@Deprecated(message = "This method is deprecated. Please use onPositionDiscontinuity(PositionInfo, PositionInfo, int) to listen for both manual and automatic position changes, or onPositionDiscontinuity(int) to listen only for automatic changes.")
fun GamificationSnippetInteractionInterface.onPositionDiscontinuity(reason: Int) {
}

/**
 * reason is passed through unchecked; nothing maps it to Player constants here.
 */
fun GamificationSnippetInteractionInterface.onPlayWhenReadyChanged(playWhenReady: Boolean, reason: Int) {}

fun GamificationSnippetInteractionInterface.onPlaybackSuppressionReasonChanged(playbackSuppressionReason: Int) {}

fun GamificationSnippetInteractionInterface.onIsPlayingChanged(isPlaying: Boolean) {}

fun GamificationSnippetInteractionInterface.onRepeatModeChanged(repeatMode: Int) {}

fun GamificationSnippetInteractionInterface.onShuffleModeEnabledChanged(shuffleModeEnabled: Boolean) {}

/**
 * Unlike onPlayerError below, this takes a nullable error, so a cleared error can be passed as
 * null; both ignore it.
 */
fun GamificationSnippetInteractionInterface.onPlayerErrorChanged(error: PlaybackException?) {}

fun GamificationSnippetInteractionInterface.onPlaybackParametersChanged(playbackParameters: PlaybackParameters) {}

fun GamificationSnippetInteractionInterface.onMediaItemTransition(mediaItem: MediaItem?, reason: Int) {}

fun GamificationSnippetInteractionInterface.onPlayerError(error: PlaybackException) {}

/**
 * Chosen over the one-Int overload whenever old and new Player.PositionInfo are given along with
 * the reason.
 */
fun GamificationSnippetInteractionInterface.onPositionDiscontinuity(
        oldPosition: Player.PositionInfo,
        newPosition: Player.PositionInfo,
        reason: Int
) {
}

fun GamificationSnippetInteractionInterface.onTimelineChanged(timeline: Timeline, reason: Int) {}

fun GamificationSnippetInteractionInterface.onTrackSelectionParametersChanged(parameters: TrackSelectionParameters) {}

/**
 * Takes the older TrackGroupArray and TrackSelectionArray pair; onTracksInfoChanged below takes a
 * single Tracks object instead.
 */
@Deprecated("This method is deprecated. Use onTracksInfoChanged(TracksInfo) instead.")
fun GamificationSnippetInteractionInterface.onTracksChanged(
        trackGroups: TrackGroupArray,
        trackSelections: TrackSelectionArray
) {
}

fun GamificationSnippetInteractionInterface.onIsLoadingChanged(isLoading: Boolean) {}

fun GamificationSnippetInteractionInterface.onAvailableCommandsChanged(availableCommands: Player.Commands) {}

fun GamificationSnippetInteractionInterface.onMetadata(metadata: Metadata) {}

fun GamificationSnippetInteractionInterface.onAudioAttributesChanged(audioAttributes: AudioAttributes) {}

fun GamificationSnippetInteractionInterface.onAudioSessionIdChanged(audioSessionId: Int) {}

fun GamificationSnippetInteractionInterface.onVolumeChanged(volume: Float) {}

fun GamificationSnippetInteractionInterface.onMediaMetadataChanged(mediaMetadata: MediaMetadata) {}

fun GamificationSnippetInteractionInterface.onPlaylistMetadataChanged(mediaMetadata: MediaMetadata) {}

fun GamificationSnippetInteractionInterface.onSeekBackIncrementChanged(seekBackIncrementMs: Long) {}

fun GamificationSnippetInteractionInterface.onSeekForwardIncrementChanged(seekForwardIncrementMs: Long) {}

fun GamificationSnippetInteractionInterface.onMaxSeekToPreviousPositionChanged(maxSeekToPreviousPositionMs: Long) {}

fun GamificationSnippetInteractionInterface.onTracksInfoChanged(tracksInfo: Tracks) {}

fun GamificationSnippetInteractionInterface.onVideoSizeChanged(videoSize: VideoSize) {}

fun GamificationSnippetInteractionInterface.onSurfaceSizeChanged(width: Int, height: Int) {}

/**
 * The star-projected List lets a list of any element type be passed.
 */
fun GamificationSnippetInteractionInterface.onCues(cues: List<*>) {}

fun GamificationSnippetInteractionInterface.onDeviceInfoChanged(deviceInfo: DeviceInfo) {}

fun GamificationSnippetInteractionInterface.onDeviceVolumeChanged(volume: Int, muted: Boolean) {}

/**
 * Gets the Player and a Player.Events set, the batched form of the single callbacks around it;
 * neither is read.
 */
fun GamificationSnippetInteractionInterface.onEvents(player: Player, events: Player.Events) {}

fun GamificationSnippetInteractionInterface.onSkipSilenceEnabledChanged(skipSilenceEnabled: Boolean) {}

/**
 * Has no parameters, so it carries no frame data.
 */
fun GamificationSnippetInteractionInterface.onRenderedFirstFrame() {}
