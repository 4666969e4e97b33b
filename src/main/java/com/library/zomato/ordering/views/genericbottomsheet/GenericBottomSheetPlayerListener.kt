/*
 * Declares empty extension functions on GenericBottomSheetVM whose names and parameters match
 * ExoPlayer's Player.Listener callbacks. Every body is empty, so each call returns Unit and leaves
 * the view model and its arguments untouched. Extensions are resolved statically and do not
 * implement the interface. If GenericBottomSheetVM declares a member with the same signature,
 * calls reach that member and not these functions. No state is shared, and call order does not
 * matter.
 */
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

fun GenericBottomSheetVM.onSeekBackIncrementChanged(seekBackIncrementMs: Long) {
}

fun GenericBottomSheetVM.onSeekForwardIncrementChanged(seekForwardIncrementMs: Long) {
}

@Deprecated("Deprecated player callback")
fun GenericBottomSheetVM.onSeekProcessed() {
}

fun GenericBottomSheetVM.onSkipSilenceEnabledChanged(skipSilenceEnabled: Boolean) {
}

fun GenericBottomSheetVM.onShuffleModeEnabledChanged(shuffleModeEnabled: Boolean) {
}

/**
 * Width and height are plain Ints with no range check, so any value, including zero, is accepted
 * and dropped.
 */
fun GenericBottomSheetVM.onSurfaceSizeChanged(width: Int, height: Int) {
}

fun GenericBottomSheetVM.onTimelineChanged(timeline: Timeline, reason: Int) {
}

fun GenericBottomSheetVM.onTrackSelectionParametersChanged(parameters: TrackSelectionParameters) {
}

@Deprecated("Deprecated player callback")
fun GenericBottomSheetVM.onTrackGroupsChanged(trackGroups: TrackGroupArray, trackSelections: TrackSelectionArray) {
}

fun GenericBottomSheetVM.onTracksChanged(tracks: Tracks) {
}

fun GenericBottomSheetVM.onVideoSizeChanged(videoSize: VideoSize) {
}

fun GenericBottomSheetVM.onVolumeChanged(volume: Float) {
}

fun GenericBottomSheetVM.onAudioAttributesChanged(attributes: AudioAttributes) {
}

fun GenericBottomSheetVM.onAudioSessionIdChanged(audioSessionId: Int) {
}

fun GenericBottomSheetVM.onAvailableCommandsChanged(availableCommands: Player.Commands) {
}

/**
 * The star projection lets a list of any element type be passed, but it means this function could
 * not add elements to it.
 */
fun GenericBottomSheetVM.onCues(cues: MutableList<*>) {
}

fun GenericBottomSheetVM.onDeviceInfoChanged(deviceInfo: DeviceInfo) {
}

fun GenericBottomSheetVM.onDeviceVolumeChanged(volume: Int, muted: Boolean) {
}

/**
 * Player.Events batches several changes. Because the body is empty, none of the individual
 * callbacks in this file is triggered from here.
 */
fun GenericBottomSheetVM.onEvents(player: Player, events: Player.Events) {
}

fun GenericBottomSheetVM.onIsLoadingChanged(isLoading: Boolean) {
}

fun GenericBottomSheetVM.onIsPlayingChanged(isPlaying: Boolean) {
}

@Deprecated("Deprecated player callback")
fun GenericBottomSheetVM.onLoadingChanged(isLoading: Boolean) {
}

fun GenericBottomSheetVM.onMaxSeekToPreviousPositionChanged(
    maxSeekToPreviousPositionMs: Long
) {
}

fun GenericBottomSheetVM.onMediaItemTransition(mediaItem: MediaItem, reason: Int) {
}

fun GenericBottomSheetVM.onMediaMetadataChanged(mediaMetadata: MediaMetadata) {
}

fun GenericBottomSheetVM.onMetadata(metadata: Metadata) {
}

fun GenericBottomSheetVM.onPlayWhenReadyChanged(playWhenReady: Boolean, reason: Int) {
}

fun GenericBottomSheetVM.onPlaybackParametersChanged(playbackParameters: PlaybackParameters) {
}

fun GenericBottomSheetVM.onPlaybackStateChanged(playbackState: Int) {
}

fun GenericBottomSheetVM.onPlaybackSuppressionReasonChanged(
    playbackSuppressionReason: Int
) {
}

/**
 * Errors passed here are swallowed: nothing is logged or rethrown, so a playback failure leaves no
 * trace through this path.
 */
fun GenericBottomSheetVM.onPlayerError(error: PlaybackException) {
}

fun GenericBottomSheetVM.onPlayerErrorChanged(error: PlaybackException) {
}

@Deprecated("Deprecated player callback")
fun GenericBottomSheetVM.onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
}

fun GenericBottomSheetVM.onPlaylistMetadataChanged(mediaMetadata: MediaMetadata) {
}

@Deprecated("Deprecated player callback")
fun GenericBottomSheetVM.onPositionDiscontinuityLegacy(reason: Int) {
}

/**
 * Both PositionInfo snapshots and the reason code are discarded, and nothing compares the old
 * position with the new one.
 */
fun GenericBottomSheetVM.onPositionDiscontinuity(
    oldPosition: Player.PositionInfo,
    newPosition: Player.PositionInfo,
    reason: Int,
) {
}

fun GenericBottomSheetVM.onRenderedFirstFrame() {
}

/**
 * Logic added here only runs for calls made on the static GenericBottomSheetVM type where no
 * member shadows it.
 */
fun GenericBottomSheetVM.onRepeatModeChanged(repeatMode: Int) {
}
