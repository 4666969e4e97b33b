/*
 * Declares empty extension functions on GenericBottomSheetV2VM shaped like the Player.Listener
 * callbacks. The file-level suppression silences the compiler warning raised when a member of the
 * receiver has the same signature as an extension. In that case the member always wins, so a call
 * on a GenericBottomSheetV2VM reaches the member and the matching body here stays unused. Where no
 * such member exists, each call returns Unit and changes nothing. There is no shared state and no
 * required order.
 */
@file:Suppress("EXTENSION_SHADOWED_BY_MEMBER")

package com.library.zomato.ordering.views.genericbottomsheet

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

// No-op player callbacks for the bottom sheet view model.

fun GenericBottomSheetV2VM.onSeekBackIncrementChanged(seekBackIncrementMs: Long) {
}

/**
 * The value is ignored, so no increment is stored or validated; negative or zero values pass
 * through silently.
 */
fun GenericBottomSheetV2VM.onSeekForwardIncrementChanged(seekForwardIncrementMs: Long) {
}

/**
 * Deprecated at the default WARNING level, so callers compile with a warning, as for the other
 * annotated callbacks here.
 */
@Deprecated("Deprecated player callback")
fun GenericBottomSheetV2VM.onSeekProcessed() {
}

fun GenericBottomSheetV2VM.onSkipSilenceEnabledChanged(skipSilenceEnabled: Boolean) {
}

fun GenericBottomSheetV2VM.onShuffleModeEnabledChanged(shuffleModeEnabled: Boolean) {
}

fun GenericBottomSheetV2VM.onSurfaceSizeChanged(width: Int, height: Int) {
}

fun GenericBottomSheetV2VM.onTimelineChanged(timeline: Timeline, reason: Int) {
}

/**
 * Receives the whole TrackSelectionParameters object but reads none of it.
 */
fun GenericBottomSheetV2VM.onTrackSelectionParametersChanged(parameters: TrackSelectionParameters) {
}

@Deprecated("Deprecated player callback")
fun GenericBottomSheetV2VM.onTrackGroupsChanged(trackGroups: TrackGroupArray, trackSelections: TrackSelectionArray) {
}

fun GenericBottomSheetV2VM.onTracksChanged(tracks: Tracks) {
}

fun GenericBottomSheetV2VM.onVideoSizeChanged(videoSize: VideoSize) {
}

fun GenericBottomSheetV2VM.onVolumeChanged(volume: Float) {
}

fun GenericBottomSheetV2VM.onAudioAttributesChanged(attributes: AudioAttributes) {
}

fun GenericBottomSheetV2VM.onAudioSessionIdChanged(audioSessionId: Int) {
}

fun GenericBottomSheetV2VM.onAvailableCommandsChanged(availableCommands: Player.Commands) {
}

/**
 * Typed as MutableList<*> rather than a list of a concrete cue type, so any list is accepted.
 */
fun GenericBottomSheetV2VM.onCues(cues: MutableList<*>) {
}

fun GenericBottomSheetV2VM.onDeviceInfoChanged(deviceInfo: DeviceInfo) {
}

fun GenericBottomSheetV2VM.onDeviceVolumeChanged(volume: Int, muted: Boolean) {
}

/**
 * Because the body is empty, a batched Player.Events does not fan out into the finer callbacks in
 * this file.
 */
fun GenericBottomSheetV2VM.onEvents(player: Player, events: Player.Events) {
}

fun GenericBottomSheetV2VM.onIsLoadingChanged(isLoading: Boolean) {
}

fun GenericBottomSheetV2VM.onIsPlayingChanged(isPlaying: Boolean) {
}

@Deprecated("Deprecated player callback")
fun GenericBottomSheetV2VM.onLoadingChanged(isLoading: Boolean) {
}

fun GenericBottomSheetV2VM.onMaxSeekToPreviousPositionChanged(
    maxSeekToPreviousPositionMs: Long
) {
}

fun GenericBottomSheetV2VM.onMediaItemTransition(mediaItem: MediaItem, reason: Int) {
}

fun GenericBottomSheetV2VM.onMediaMetadataChanged(mediaMetadata: MediaMetadata) {
}

fun GenericBottomSheetV2VM.onMetadata(metadata: Metadata) {
}

/**
 * The reason Int is an opaque code here, and nothing branches on it.
 */
fun GenericBottomSheetV2VM.onPlayWhenReadyChanged(playWhenReady: Boolean, reason: Int) {
}

fun GenericBottomSheetV2VM.onPlaybackParametersChanged(playbackParameters: PlaybackParameters) {
}

fun GenericBottomSheetV2VM.onPlaybackStateChanged(playbackState: Int) {
}

fun GenericBottomSheetV2VM.onPlaybackSuppressionReasonChanged(
    playbackSuppressionReason: Int
) {
}

/**
 * A PlaybackException that reaches this function is neither logged nor rethrown.
 */
fun GenericBottomSheetV2VM.onPlayerError(error: PlaybackException) {
}

fun GenericBottomSheetV2VM.onPlayerErrorChanged(error: PlaybackException) {
}

@Deprecated("Deprecated player callback")
fun GenericBottomSheetV2VM.onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
}

fun GenericBottomSheetV2VM.onPlaylistMetadataChanged(mediaMetadata: MediaMetadata) {
}

@Deprecated("Deprecated player callback")
fun GenericBottomSheetV2VM.onPositionDiscontinuityLegacy(reason: Int) {
}

/**
 * A trailing comma after the last parameter is allowed in Kotlin parameter lists and changes
 * nothing.
 */
fun GenericBottomSheetV2VM.onPositionDiscontinuity(
    oldPosition: Player.PositionInfo,
    newPosition: Player.PositionInfo,
    reason: Int,
) {
}

fun GenericBottomSheetV2VM.onRenderedFirstFrame() {
}

/**
 * Logic added to these bodies runs only where no same-signature member of GenericBottomSheetV2VM
 * shadows it.
 */
fun GenericBottomSheetV2VM.onRepeatModeChanged(repeatMode: Int) {
}
