/*
 * Gives FeedListInteractions one extension handler for each ExoPlayer Player.Listener event, and
 * every body is empty. A listener can forward its callbacks here, and player events then leave the
 * list untouched. These are top-level extensions, so they bind statically by receiver type. Calls
 * made on a FeedListInteractions reference reach these functions, while the same names for people
 * and post interactions resolve to their own files. Behaviour is changed by editing a body here,
 * because an implementer cannot override them.
 */
package com.zomato.reviewsFeed.feed.ui.interactions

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

/**
 * Timeline updates, such as the playlist changing, arrive with a reason constant, and both are
 * ignored.
 */
@Suppress("UNUSED_PARAMETER")
fun FeedListInteractions.handleTimelineChanged(timeline: Timeline, reason: Int) {
    // no-op
}

/**
 * Carries the same deprecation marker as the library's two-array track callback it mirrors. The
 * Tracks-based replacement is handleTracksInfoChanged.
 */
@Suppress("UNUSED_PARAMETER")
@Deprecated("Deprecated in ExoPlayer")
fun FeedListInteractions.handleTracksChanged(
    trackGroups: TrackGroupArray,
    trackSelections: TrackSelectionArray,
) {
    // no-op
}

@Suppress("UNUSED_PARAMETER")
fun FeedListInteractions.handleTracksInfoChanged(tracksInfo: Tracks) {
    // no-op
}

@Suppress("UNUSED_PARAMETER")
fun FeedListInteractions.handleMediaMetadataChanged(mediaMetadata: MediaMetadata) {
    // no-op
}

/**
 * Loading start and stop are ignored, so nothing in the list reflects buffering through this path.
 */
@Suppress("UNUSED_PARAMETER")
fun FeedListInteractions.handleIsLoadingChanged(isLoading: Boolean) {
    // no-op
}

@Suppress("UNUSED_PARAMETER")
@Deprecated("Deprecated in ExoPlayer")
fun FeedListInteractions.handleLoadingChanged(isLoading: Boolean) {
    // no-op
}

@Suppress("UNUSED_PARAMETER")
fun FeedListInteractions.handleAvailableCommandsChanged(availableCommands: Player.Commands) {
    // no-op
}

/**
 * Single-argument discontinuity form. The form that also takes old and new positions is named
 * handlePositionDiscontinuityWithReason instead of overloading this name.
 */
@Suppress("UNUSED_PARAMETER")
@Deprecated("Deprecated in ExoPlayer")
fun FeedListInteractions.handlePositionDiscontinuity(reason: Int) {
    // no-op
}

/**
 * Receives the position before and after a jump, such as a seek or an auto-advance, plus the
 * reason. Nothing is recorded.
 */
@Suppress("UNUSED_PARAMETER")
fun FeedListInteractions.handlePositionDiscontinuityWithReason(
    oldPosition: Player.PositionInfo,
    newPosition: Player.PositionInfo,
    reason: Int,
) {
    // no-op
}

/**
 * This handler and the next two receive values in milliseconds, and none of the three stores them.
 */
@Suppress("UNUSED_PARAMETER")
fun FeedListInteractions.handleSeekBackIncrementChanged(seekBackIncrementMs: Long) {
    // no-op
}

@Suppress("UNUSED_PARAMETER")
fun FeedListInteractions.handleSeekForwardIncrementChanged(seekForwardIncrementMs: Long) {
    // no-op
}

@Suppress("UNUSED_PARAMETER")
fun FeedListInteractions.handleMaxSeekToPreviousPositionChanged(maxSeekToPreviousPositionMs: Long) {
    // no-op
}

@Suppress("UNUSED_PARAMETER")
fun FeedListInteractions.handlePlaybackParametersChanged(playbackParameters: PlaybackParameters) {
    // no-op
}

@Suppress("UNUSED_PARAMETER")
@Deprecated("Deprecated in ExoPlayer")
fun FeedListInteractions.handleSeekProcessed() {
    // no-op
}

@Suppress("UNUSED_PARAMETER")
fun FeedListInteractions.handleRenderedFirstFrame() {
    // no-op
}

@Suppress("UNUSED_PARAMETER")
fun FeedListInteractions.handleRepeatModeChanged(repeatMode: Int) {
    // no-op
}

@Suppress("UNUSED_PARAMETER")
fun FeedListInteractions.handleShuffleModeEnabledChanged(shuffleModeEnabled: Boolean) {
    // no-op
}

/**
 * playWhenReady arrives with its change reason, such as a user request or an audio focus loss. The
 * list takes no action.
 */
@Suppress("UNUSED_PARAMETER")
fun FeedListInteractions.handlePlayWhenReadyChanged(playWhenReady: Boolean, reason: Int) {
    // no-op
}

@Suppress("UNUSED_PARAMETER")
fun FeedListInteractions.handlePlaybackStateChanged(playbackState: Int) {
    // no-op
}

@Suppress("UNUSED_PARAMETER")
fun FeedListInteractions.handlePlaybackSuppressionReasonChanged(playbackSuppressionReason: Int) {
    // no-op
}

/**
 * isPlaying flipping between true and false does not change list state through this handler.
 */
@Suppress("UNUSED_PARAMETER")
fun FeedListInteractions.handleIsPlayingChanged(isPlaying: Boolean) {
    // no-op
}

@Suppress("UNUSED_PARAMETER")
fun FeedListInteractions.handleAudioSessionIdChanged(audioSessionId: Int) {
    // no-op
}

@Suppress("UNUSED_PARAMETER")
fun FeedListInteractions.handleAudioAttributesChanged(audioAttributes: AudioAttributes) {
    // no-op
}

@Suppress("UNUSED_PARAMETER")
fun FeedListInteractions.handleVolumeChanged(volume: Float) {
    // no-op
}

@Suppress("UNUSED_PARAMETER")
fun FeedListInteractions.handleSkipSilenceEnabledChanged(skipSilenceEnabled: Boolean) {
    // no-op
}

@Suppress("UNUSED_PARAMETER")
fun FeedListInteractions.handleDeviceInfoChanged(deviceInfo: DeviceInfo) {
    // no-op
}

/**
 * Device volume comes as an integer level with a muted flag, unlike the float in
 * handleVolumeChanged. Both are ignored.
 */
@Suppress("UNUSED_PARAMETER")
fun FeedListInteractions.handleDeviceVolumeChanged(volume: Int, muted: Boolean) {
    // no-op
}

@Suppress("UNUSED_PARAMETER")
fun FeedListInteractions.handleSurfaceSizeChanged(width: Int, height: Int) {
    // no-op
}

@Suppress("UNUSED_PARAMETER")
fun FeedListInteractions.handleVideoSizeChanged(videoSize: VideoSize) {
    // no-op
}

@Suppress("UNUSED_PARAMETER")
fun FeedListInteractions.handleTrackSelectionParametersChanged(
    trackSelectionParameters: TrackSelectionParameters,
) {
    // no-op
}

@Suppress("UNUSED_PARAMETER")
@Deprecated("Deprecated in ExoPlayer")
fun FeedListInteractions.handlePlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
    // no-op
}

/**
 * A playback failure reaching this handler produces no retry and no message.
 */
@Suppress("UNUSED_PARAMETER")
fun FeedListInteractions.handlePlayerError(error: PlaybackException) {
    // no-op
}

/**
 * The argument is nullable because the player reports null when an earlier error clears. Either
 * value is ignored.
 */
@Suppress("UNUSED_PARAMETER")
fun FeedListInteractions.handlePlayerErrorChanged(error: PlaybackException?) {
    // no-op
}

@Suppress("UNUSED_PARAMETER")
fun FeedListInteractions.handleMediaItemTransition(mediaItem: MediaItem?, reason: Int) {
    // no-op
}

@Suppress("UNUSED_PARAMETER")
fun FeedListInteractions.handleEvents(player: Player, events: Player.Events) {
    // no-op
}

/**
 * Two handleMetadata overloads exist: this one takes timed stream Metadata, and the other takes
 * playlist MediaMetadata. The argument's static type picks between them.
 */
@Suppress("UNUSED_PARAMETER")
fun FeedListInteractions.handleMetadata(metadata: Metadata) {
    // no-op
}

/**
 * Subtitle cues are ignored, so no caption text appears through this path.
 */
@Suppress("UNUSED_PARAMETER")
fun FeedListInteractions.handleCues(cues: List<Cue>) {
    // no-op
}

@Suppress("UNUSED_PARAMETER")
fun FeedListInteractions.handleMetadata(playlistMetadata: MediaMetadata) {
    // no-op
}
