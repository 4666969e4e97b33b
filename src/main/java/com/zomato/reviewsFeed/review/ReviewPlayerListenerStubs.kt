/*
 * Declares top-level functions whose names and parameters match ExoPlayer Player.Listener
 * callbacks. Each one also takes a ReviewListInteractions as its first argument. Every body is
 * empty, so any call returns at once with no effect, and the interactions argument is never read.
 * No function here calls another, shares state or depends on call order. Five of them carry a
 * deprecation with an empty message, so the warning gives no replacement to use.
 */
package com.zomato.reviewsFeed.review

import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.MediaMetadata
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.Timeline
import com.google.android.exoplayer2.audio.AudioAttributes
import com.google.android.exoplayer2.video.VideoSize
import com.google.android.exoplayer2.DeviceInfo
import com.google.android.exoplayer2.metadata.Metadata
import com.google.android.exoplayer2.PlaybackParameters
import com.google.android.exoplayer2.source.TrackGroupArray
import com.google.android.exoplayer2.trackselection.TrackSelectionParameters
import com.google.android.exoplayer2.trackselection.TrackSelectionArray

/**
 * Seek increments are in milliseconds, but nothing is stored or forwarded.
 */
fun onSeekForwardIncrementChanged(interactions: ReviewListInteractions, seekForwardIncrementMs: Long) {}
fun onSeekBackIncrementChanged(interactions: ReviewListInteractions, seekBackIncrementMs: Long) {}

/**
 * The empty deprecation message means callers see a warning with no hint of what to use instead.
 */
@Deprecated("")
fun onSeekProcessed(interactions: ReviewListInteractions) {}

fun onShuffleModeEnabledChanged(interactions: ReviewListInteractions, shuffleModeEnabled: Boolean) {}
fun onSkipSilenceEnabledChanged(interactions: ReviewListInteractions, skipSilenceEnabled: Boolean) {}
fun onSurfaceSizeChanged(interactions: ReviewListInteractions, width: Int, height: Int) {}
/**
 * The timeline and the reason code are both ignored.
 */
fun onTimelineChanged(interactions: ReviewListInteractions, timeline: Timeline, reason: Int) {}

fun onTrackSelectionParametersChanged(
    interactions: ReviewListInteractions,
    parameters: TrackSelectionParameters
) {
}

/**
 * Takes the older TrackGroupArray and TrackSelectionArray pair, and this function is marked
 * deprecated.
 */
@Deprecated("")
fun onTracksChanged(
    interactions: ReviewListInteractions,
    trackGroups: TrackGroupArray,
    trackSelections: TrackSelectionArray
) {
}

/**
 * Video size changes do not reach any layout here, and neither do frame size changes in the next
 * function.
 */
fun onVideoSizeChanged(interactions: ReviewListInteractions, videoSize: VideoSize) {
}

fun onVideoFrameSizeChanged(interactions: ReviewListInteractions, size: VideoSize) {}
fun onVolumeChanged(interactions: ReviewListInteractions, volume: Float) {}
fun onAudioAttributesChanged(interactions: ReviewListInteractions, attributes: AudioAttributes) {}
fun onAudioSessionIdChanged(interactions: ReviewListInteractions, audioSessionId: Int) {}
fun onAvailableCommandsChanged(interactions: ReviewListInteractions, availableCommands: Player.Commands) {}
/**
 * Typed as List<*>, so a list of any element type is accepted and ignored.
 */
fun onCues(interactions: ReviewListInteractions, cues: List<*>) {}
fun onDeviceInfoChanged(interactions: ReviewListInteractions, deviceInfo: DeviceInfo) {}

fun onDeviceVolumeChanged(interactions: ReviewListInteractions, deviceVolume: Int, muted: Boolean) {
}

/**
 * Receives the player itself and the event set, but does not query either.
 */
fun onEvents(interactions: ReviewListInteractions, player: Player, events: Player.Events) {
}

fun onIsLoadingChanged(interactions: ReviewListInteractions, isLoading: Boolean) {
}

fun onIsPlayingChanged(interactions: ReviewListInteractions, isPlaying: Boolean) {
}

/**
 * The deprecated loading callback has the same empty body as onIsLoadingChanged above.
 */
@Deprecated("")
fun onLoadingChanged(interactions: ReviewListInteractions, isLoading: Boolean) {
}

fun onMaxSeekToPreviousPositionChanged(interactions: ReviewListInteractions, maxSeekToPreviousPositionMs: Long) {
}

fun onMediaItemTransition(interactions: ReviewListInteractions, mediaItem: MediaItem?, reason: Int) {
}

fun onMediaMetadataChanged(interactions: ReviewListInteractions, mediaMetadata: MediaMetadata) {
}

fun onMetadata(interactions: ReviewListInteractions, metadata: Metadata) {
}

fun onPlayWhenReadyChanged(interactions: ReviewListInteractions, playWhenReady: Boolean, reason: Int) {
}

fun onPlaybackParametersChanged(interactions: ReviewListInteractions, playbackParameters: PlaybackParameters) {
}

fun onPlaybackStateChanged(interactions: ReviewListInteractions, playbackState: Int) {
}

fun onPlaybackSuppressionReasonChanged(interactions: ReviewListInteractions, playbackSuppressionReason: Int) {
}

/**
 * The error here is non-null, while onPlayerErrorChanged below accepts null. Neither one reports
 * or rethrows anything.
 */
fun onPlayerError(interactions: ReviewListInteractions, error: PlaybackException) {
}

fun onPlayerErrorChanged(interactions: ReviewListInteractions, error: PlaybackException?) {
}

/**
 * Takes playWhenReady and playbackState together in one call, and this function is marked
 * deprecated.
 */
@Deprecated("")
fun onPlayerStateChanged(interactions: ReviewListInteractions, playWhenReady: Boolean, playbackState: Int) {
}

fun onPlaylistMetadataChanged(interactions: ReviewListInteractions, mediaMetadata: MediaMetadata) {
}

/**
 * This deprecated form takes only the reason code. The overload below also receives the old and
 * new positions.
 */
@Deprecated("")
fun onPositionDiscontinuityByReason(interactions: ReviewListInteractions, reason: Int) {
}

fun onPositionDiscontinuity(interactions: ReviewListInteractions, oldPosition: Player.PositionInfo, newPosition: Player.PositionInfo, reason: Int) {
}
/**
 * First-frame rendering triggers nothing, so hiding a placeholder cannot depend on it.
 */
fun onRenderedFirstFrame(interactions: ReviewListInteractions) {}

/**
 * The repeat mode is ignored like every other value in this file.
 */
fun onRepeatModeChanged(interactions: ReviewListInteractions, repeatMode: Int) {
}
