/*
 * Top-level handlers for ExoPlayer player events. Each takes a ZPLViewModel followed by arguments
 * shaped like the matching Player.Listener callback. Handlers marked @Deprecated carry an empty
 * message, so no replacement is named.
 */
package com.application.zomato.zpl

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

fun handleSeekBackIncrement(model: ZPLViewModel, seek: Long) {

}

fun handleSeekForwardIncrement(model: ZPLViewModel, seek: Long) {

}

@Deprecated("")
fun handleLegacyUpdate(model: ZPLViewModel) {

}

fun handleLoadingChanged(model: ZPLViewModel, isLoading: Boolean) {

}

fun handlePlayWhenReadyChanged(model: ZPLViewModel, playWhenReady: Boolean) {

}

fun handleStateChangedPair(model: ZPLViewModel, playWhenReady: Int, playbackState: Int) {

}

/**
 * The reason is a plain Int, so any value is accepted. Where callers follow Player.Listener, it
 * carries ExoPlayer's timeline change reason constant.
 */
fun handleTimelineUpdate(model: ZPLViewModel, timeline: Timeline, reason: Int) {

}

fun handleTrackSelectionParams(model: ZPLViewModel, trackSelectionParameters: TrackSelectionParameters) {

}


@Deprecated("")
fun handleTracksChangedLegacy(model: ZPLViewModel, trackGroups: TrackGroupArray, trackSelections: TrackSelectionArray) {

}

fun handlePlaybackParamsChanged(model: ZPLViewModel, playbackParams: Tracks) {

}

fun handleVideoSizeChanged(model: ZPLViewModel, videoSize: VideoSize) {

}

fun handleVolumeChanged(model: ZPLViewModel, volume: Float) {

}

fun handleAudioAttributesChanged(model: ZPLViewModel, attributes: AudioAttributes) {

}

fun handleRepeatModeChanged(model: ZPLViewModel, repeatMode: Int) {

}

fun handleAvailableCommandsChanged(model: ZPLViewModel, availableCommands: Player.Commands) {

}

/**
 * The cues are typed as a nullable mutable list of unknown element type, so any list, or null, can
 * be passed.
 */
fun handleCuesChanged(model: ZPLViewModel, cues:  MutableList<*>?) {

}

fun handleDeviceInfoChanged(model: ZPLViewModel, deviceInfo: DeviceInfo) {

}

fun handleDeviceVolumeChanged(model: ZPLViewModel, volume: Int, muted: Boolean) {

}

/**
 * Receives the Player itself along with Player.Events, which is the set of event flags raised
 * together. A handler can therefore read player state directly instead of relying on one event's
 * arguments.
 */
fun handleEventsDispatched(model: ZPLViewModel, player: Player, event: Player.Events) {

}

fun handleShuffleModeChanged(model: ZPLViewModel, shuffleModeEnabled: Boolean) {

}

fun handleSkipSilenceChanged(model: ZPLViewModel, skipSilenceEnabled: Boolean) {

}

@Deprecated("")
fun handleLegacyFlagChanged(model: ZPLViewModel, flag: Boolean) {

}

fun handleContentPositionChanged(model: ZPLViewModel, position: Long) {

}

/**
 * The item is nullable, matching ExoPlayer's media item transition callback, where the transition
 * may leave no current item.
 */
fun handleMediaItemTransition(model: ZPLViewModel, item: MediaItem?, reason: Int) {

}

fun handleMediaMetadataChanged(model: ZPLViewModel, mediaMetadata: MediaMetadata) {

}

fun handleStaticMetadata(model: ZPLViewModel, entries: Metadata) {

}

fun handlePlayWhenReadyChangedWithReason(model: ZPLViewModel, playWhenReady: Boolean, reason: Int) {

}

fun handlePlaybackParametersChanged(model: ZPLViewModel, playbackParameters: PlaybackParameters) {

}

fun handlePlaybackStateChanged(model: ZPLViewModel, playbackState: Int) {

}

fun handlePlaybackSuppressionReason(model: ZPLViewModel, reason: Int) {

}

fun handlePlayerErrorOccurred(model: ZPLViewModel, error: PlaybackException?) {

}

fun handlePlayerErrorChanged(model: ZPLViewModel, error: PlaybackException?) {

}

@Deprecated("")
fun handleLegacyPlayStateChanged(model: ZPLViewModel, playWhenReady: Boolean, reason: Int) {

}

fun handlePlaylistMetadataChanged(model: ZPLViewModel, mediaMetadata: MediaMetadata) {

}

@Deprecated("")
fun handleLegacyPositionChanged(model: ZPLViewModel, mediaStreamId: Int) {

}

/**
 * The two Player.PositionInfo values describe the playback position before and after the jump, and
 * the reason says why it happened.
 */
fun handlePositionDiscontinuity(model: ZPLViewModel, oldPosition: Player.PositionInfo, newPosition: Player.PositionInfo, reason: Int) {

}

fun handleSeekProcessed(model: ZPLViewModel) {

}

fun handleSurfaceSizeChanged(model: ZPLViewModel, width: Int) {

}
