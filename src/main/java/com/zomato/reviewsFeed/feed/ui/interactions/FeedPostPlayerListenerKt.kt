/*
 * Defines empty extension handlers on FeedPostInteractions, one for each ExoPlayer Player.Listener
 * event. FeedPostInteractionsImpl's listener overrides call them, so player events on a post
 * currently cause no change. Resolution is static on the receiver type, so these bodies run for
 * post interactions, while list and people interactions have their own sets. Changing how a post
 * reacts to its video means editing these bodies, because an implementation cannot override an
 * extension.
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
 * Called from onTimelineChanged. The timeline and its reason constant are dropped.
 */
@Suppress("UNUSED_PARAMETER")
fun FeedPostInteractions.handleTimelineChanged(timeline: Timeline, reason: Int) {
    // no-op
}

/**
 * Takes the deprecated track-array pair. The Tracks-based callback is handled by
 * handleTracksInfoChanged instead.
 */
@Suppress("UNUSED_PARAMETER")
@Deprecated("Deprecated in ExoPlayer")
fun FeedPostInteractions.handleTracksChanged(
    trackGroups: TrackGroupArray,
    trackSelections: TrackSelectionArray,
) {
    // no-op
}

/**
 * FeedPostInteractionsImpl.onTracksChanged forwards its Tracks here.
 */
@Suppress("UNUSED_PARAMETER")
fun FeedPostInteractions.handleTracksInfoChanged(tracksInfo: Tracks) {
    // no-op
}

@Suppress("UNUSED_PARAMETER")
fun FeedPostInteractions.handleMediaMetadataChanged(mediaMetadata: MediaMetadata) {
    // no-op
}

/**
 * Receives loading changes from onIsLoadingChanged. The deprecated onLoadingChanged reaches
 * handleLoadingChanged below.
 */
@Suppress("UNUSED_PARAMETER")
fun FeedPostInteractions.handleIsLoadingChanged(isLoading: Boolean) {
    // no-op
}

@Suppress("UNUSED_PARAMETER")
@Deprecated("Deprecated in ExoPlayer")
fun FeedPostInteractions.handleLoadingChanged(isLoading: Boolean) {
    // no-op
}

@Suppress("UNUSED_PARAMETER")
fun FeedPostInteractions.handleAvailableCommandsChanged(availableCommands: Player.Commands) {
    // no-op
}

@Suppress("UNUSED_PARAMETER")
@Deprecated("Deprecated in ExoPlayer")
fun FeedPostInteractions.handlePositionDiscontinuity(reason: Int) {
    // no-op
}

/**
 * Target of the three-argument onPositionDiscontinuity, which passes the old position, the new
 * position and the reason.
 */
@Suppress("UNUSED_PARAMETER")
fun FeedPostInteractions.handlePositionDiscontinuityWithReason(
    oldPosition: Player.PositionInfo,
    newPosition: Player.PositionInfo,
    reason: Int,
) {
    // no-op
}

/**
 * Seek increment settings in milliseconds come here and go nowhere further.
 */
@Suppress("UNUSED_PARAMETER")
fun FeedPostInteractions.handleSeekBackIncrementChanged(seekBackIncrementMs: Long) {
    // no-op
}

@Suppress("UNUSED_PARAMETER")
fun FeedPostInteractions.handleSeekForwardIncrementChanged(seekForwardIncrementMs: Long) {
    // no-op
}

@Suppress("UNUSED_PARAMETER")
fun FeedPostInteractions.handleMaxSeekToPreviousPositionChanged(maxSeekToPreviousPositionMs: Long) {
    // no-op
}

@Suppress("UNUSED_PARAMETER")
fun FeedPostInteractions.handlePlaybackParametersChanged(playbackParameters: PlaybackParameters) {
    // no-op
}

@Suppress("UNUSED_PARAMETER")
@Deprecated("Deprecated in ExoPlayer")
fun FeedPostInteractions.handleSeekProcessed() {
    // no-op
}

@Suppress("UNUSED_PARAMETER")
fun FeedPostInteractions.handleRenderedFirstFrame() {
    // no-op
}

@Suppress("UNUSED_PARAMETER")
fun FeedPostInteractions.handleRepeatModeChanged(repeatMode: Int) {
    // no-op
}

@Suppress("UNUSED_PARAMETER")
fun FeedPostInteractions.handleShuffleModeEnabledChanged(shuffleModeEnabled: Boolean) {
    // no-op
}

@Suppress("UNUSED_PARAMETER")
fun FeedPostInteractions.handlePlayWhenReadyChanged(playWhenReady: Boolean, reason: Int) {
    // no-op
}

/**
 * Gets the integer state from the Int-only onPlaybackStateChanged. The view-based overload goes to
 * impl instead.
 */
@Suppress("UNUSED_PARAMETER")
fun FeedPostInteractions.handlePlaybackStateChanged(playbackState: Int) {
    // no-op
}

@Suppress("UNUSED_PARAMETER")
fun FeedPostInteractions.handlePlaybackSuppressionReasonChanged(playbackSuppressionReason: Int) {
    // no-op
}

/**
 * Playback starting or stopping has no effect on the post through this handler.
 */
@Suppress("UNUSED_PARAMETER")
fun FeedPostInteractions.handleIsPlayingChanged(isPlaying: Boolean) {
    // no-op
}

@Suppress("UNUSED_PARAMETER")
fun FeedPostInteractions.handleAudioSessionIdChanged(audioSessionId: Int) {
    // no-op
}

@Suppress("UNUSED_PARAMETER")
fun FeedPostInteractions.handleAudioAttributesChanged(audioAttributes: AudioAttributes) {
    // no-op
}

/**
 * Player volume arrives as a Float, while handleDeviceVolumeChanged gets an integer level and a
 * muted flag.
 */
@Suppress("UNUSED_PARAMETER")
fun FeedPostInteractions.handleVolumeChanged(volume: Float) {
    // no-op
}

@Suppress("UNUSED_PARAMETER")
fun FeedPostInteractions.handleSkipSilenceEnabledChanged(skipSilenceEnabled: Boolean) {
    // no-op
}

@Suppress("UNUSED_PARAMETER")
fun FeedPostInteractions.handleDeviceInfoChanged(deviceInfo: DeviceInfo) {
    // no-op
}

@Suppress("UNUSED_PARAMETER")
fun FeedPostInteractions.handleDeviceVolumeChanged(volume: Int, muted: Boolean) {
    // no-op
}

@Suppress("UNUSED_PARAMETER")
fun FeedPostInteractions.handleSurfaceSizeChanged(width: Int, height: Int) {
    // no-op
}

@Suppress("UNUSED_PARAMETER")
fun FeedPostInteractions.handleVideoSizeChanged(videoSize: VideoSize) {
    // no-op
}

@Suppress("UNUSED_PARAMETER")
fun FeedPostInteractions.handleTrackSelectionParametersChanged(
    trackSelectionParameters: TrackSelectionParameters,
) {
    // no-op
}

@Suppress("UNUSED_PARAMETER")
@Deprecated("Deprecated in ExoPlayer")
fun FeedPostInteractions.handlePlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
    // no-op
}

/**
 * Errors forwarded by onPlayerError end here with no retry or message.
 */
@Suppress("UNUSED_PARAMETER")
fun FeedPostInteractions.handlePlayerError(error: PlaybackException) {
    // no-op
}

/**
 * Receives null when a previous error clears, and treats null the same as an error.
 */
@Suppress("UNUSED_PARAMETER")
fun FeedPostInteractions.handlePlayerErrorChanged(error: PlaybackException?) {
    // no-op
}

@Suppress("UNUSED_PARAMETER")
fun FeedPostInteractions.handleMediaItemTransition(mediaItem: MediaItem?, reason: Int) {
    // no-op
}

/**
 * onEvents passes the Player and its event batch, and neither is read.
 */
@Suppress("UNUSED_PARAMETER")
fun FeedPostInteractions.handleEvents(player: Player, events: Player.Events) {
    // no-op
}

@Suppress("UNUSED_PARAMETER")
fun FeedPostInteractions.handleMetadata(metadata: Metadata) {
    // no-op
}

/**
 * onCues hands its MutableList<Cue> here, and the cues are not displayed.
 */
@Suppress("UNUSED_PARAMETER")
fun FeedPostInteractions.handleCues(cues: List<Cue>) {
    // no-op
}

/**
 * Reached from onPlaylistMetadataChanged. The MediaMetadata argument selects this overload over
 * the Metadata one.
 */
@Suppress("UNUSED_PARAMETER")
fun FeedPostInteractions.handleMetadata(playlistMetadata: MediaMetadata) {
    // no-op
}
