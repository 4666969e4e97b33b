/*
 * Supplies FeedPeopleInteractions with empty handlers named after each ExoPlayer Player.Listener
 * callback. A people-feed listener can forward player events here without anything happening.
 * Dispatch is static on the receiver type, so these never clash with the list and post handlers of
 * the same names. A FeedPeopleInteractions value picks this set, and nothing here can be
 * overridden by an implementation. To make an event matter for the people feed, put the logic in
 * the matching body below.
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
 * The new Timeline and its change reason are both discarded.
 */
@Suppress("UNUSED_PARAMETER")
fun FeedPeopleInteractions.handleTimelineChanged(timeline: Timeline, reason: Int) {
    // no-op
}

/**
 * Mirrors the library's deprecated pair of track arrays. handleTracksInfoChanged covers the Tracks
 * object that replaced them.
 */
@Suppress("UNUSED_PARAMETER")
@Deprecated("Deprecated in ExoPlayer")
fun FeedPeopleInteractions.handleTracksChanged(
    trackGroups: TrackGroupArray,
    trackSelections: TrackSelectionArray,
) {
    // no-op
}

@Suppress("UNUSED_PARAMETER")
fun FeedPeopleInteractions.handleTracksInfoChanged(tracksInfo: Tracks) {
    // no-op
}

/**
 * Title, artist and other metadata of the current item are ignored.
 */
@Suppress("UNUSED_PARAMETER")
fun FeedPeopleInteractions.handleMediaMetadataChanged(mediaMetadata: MediaMetadata) {
    // no-op
}

/**
 * The newer name for the loading signal. The deprecated handleLoadingChanged below takes the same
 * Boolean.
 */
@Suppress("UNUSED_PARAMETER")
fun FeedPeopleInteractions.handleIsLoadingChanged(isLoading: Boolean) {
    // no-op
}

@Suppress("UNUSED_PARAMETER")
@Deprecated("Deprecated in ExoPlayer")
fun FeedPeopleInteractions.handleLoadingChanged(isLoading: Boolean) {
    // no-op
}

@Suppress("UNUSED_PARAMETER")
fun FeedPeopleInteractions.handleAvailableCommandsChanged(availableCommands: Player.Commands) {
    // no-op
}

/**
 * Reason-only discontinuity. handlePositionDiscontinuityWithReason also gets the old and new
 * Player.PositionInfo.
 */
@Suppress("UNUSED_PARAMETER")
@Deprecated("Deprecated in ExoPlayer")
fun FeedPeopleInteractions.handlePositionDiscontinuity(reason: Int) {
    // no-op
}

@Suppress("UNUSED_PARAMETER")
fun FeedPeopleInteractions.handlePositionDiscontinuityWithReason(
    oldPosition: Player.PositionInfo,
    newPosition: Player.PositionInfo,
    reason: Int,
) {
    // no-op
}

/**
 * This handler and the next two receive seek settings in milliseconds, and all three discard them.
 */
@Suppress("UNUSED_PARAMETER")
fun FeedPeopleInteractions.handleSeekBackIncrementChanged(seekBackIncrementMs: Long) {
    // no-op
}

@Suppress("UNUSED_PARAMETER")
fun FeedPeopleInteractions.handleSeekForwardIncrementChanged(seekForwardIncrementMs: Long) {
    // no-op
}

@Suppress("UNUSED_PARAMETER")
fun FeedPeopleInteractions.handleMaxSeekToPreviousPositionChanged(maxSeekToPreviousPositionMs: Long) {
    // no-op
}

/**
 * Speed and pitch changes arrive as PlaybackParameters and are not applied anywhere here.
 */
@Suppress("UNUSED_PARAMETER")
fun FeedPeopleInteractions.handlePlaybackParametersChanged(playbackParameters: PlaybackParameters) {
    // no-op
}

@Suppress("UNUSED_PARAMETER")
@Deprecated("Deprecated in ExoPlayer")
fun FeedPeopleInteractions.handleSeekProcessed() {
    // no-op
}

@Suppress("UNUSED_PARAMETER")
fun FeedPeopleInteractions.handleRenderedFirstFrame() {
    // no-op
}

@Suppress("UNUSED_PARAMETER")
fun FeedPeopleInteractions.handleRepeatModeChanged(repeatMode: Int) {
    // no-op
}

@Suppress("UNUSED_PARAMETER")
fun FeedPeopleInteractions.handleShuffleModeEnabledChanged(shuffleModeEnabled: Boolean) {
    // no-op
}

/**
 * Receives the new playWhenReady flag with its reason constant. The people feed does nothing with
 * either.
 */
@Suppress("UNUSED_PARAMETER")
fun FeedPeopleInteractions.handlePlayWhenReadyChanged(playWhenReady: Boolean, reason: Int) {
    // no-op
}

@Suppress("UNUSED_PARAMETER")
fun FeedPeopleInteractions.handlePlaybackStateChanged(playbackState: Int) {
    // no-op
}

@Suppress("UNUSED_PARAMETER")
fun FeedPeopleInteractions.handlePlaybackSuppressionReasonChanged(playbackSuppressionReason: Int) {
    // no-op
}

/**
 * Starting or stopping playback has no effect through this handler.
 */
@Suppress("UNUSED_PARAMETER")
fun FeedPeopleInteractions.handleIsPlayingChanged(isPlaying: Boolean) {
    // no-op
}

@Suppress("UNUSED_PARAMETER")
fun FeedPeopleInteractions.handleAudioSessionIdChanged(audioSessionId: Int) {
    // no-op
}

@Suppress("UNUSED_PARAMETER")
fun FeedPeopleInteractions.handleAudioAttributesChanged(audioAttributes: AudioAttributes) {
    // no-op
}

/**
 * The player's own volume arrives as a Float, separate from the integer device volume in
 * handleDeviceVolumeChanged. Both are ignored.
 */
@Suppress("UNUSED_PARAMETER")
fun FeedPeopleInteractions.handleVolumeChanged(volume: Float) {
    // no-op
}

@Suppress("UNUSED_PARAMETER")
fun FeedPeopleInteractions.handleSkipSilenceEnabledChanged(skipSilenceEnabled: Boolean) {
    // no-op
}

@Suppress("UNUSED_PARAMETER")
fun FeedPeopleInteractions.handleDeviceInfoChanged(deviceInfo: DeviceInfo) {
    // no-op
}

@Suppress("UNUSED_PARAMETER")
fun FeedPeopleInteractions.handleDeviceVolumeChanged(volume: Int, muted: Boolean) {
    // no-op
}

@Suppress("UNUSED_PARAMETER")
fun FeedPeopleInteractions.handleSurfaceSizeChanged(width: Int, height: Int) {
    // no-op
}

@Suppress("UNUSED_PARAMETER")
fun FeedPeopleInteractions.handleVideoSizeChanged(videoSize: VideoSize) {
    // no-op
}

@Suppress("UNUSED_PARAMETER")
fun FeedPeopleInteractions.handleTrackSelectionParametersChanged(
    trackSelectionParameters: TrackSelectionParameters,
) {
    // no-op
}

@Suppress("UNUSED_PARAMETER")
@Deprecated("Deprecated in ExoPlayer")
fun FeedPeopleInteractions.handlePlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
    // no-op
}

/**
 * A PlaybackException reported here is swallowed with no retry, log or message.
 */
@Suppress("UNUSED_PARAMETER")
fun FeedPeopleInteractions.handlePlayerError(error: PlaybackException) {
    // no-op
}

/**
 * null arrives when the error is cleared, and the handler treats it the same as an error.
 */
@Suppress("UNUSED_PARAMETER")
fun FeedPeopleInteractions.handlePlayerErrorChanged(error: PlaybackException?) {
    // no-op
}

@Suppress("UNUSED_PARAMETER")
fun FeedPeopleInteractions.handleMediaItemTransition(mediaItem: MediaItem?, reason: Int) {
    // no-op
}

/**
 * Batches of events arrive together with the Player that raised them. Neither is inspected.
 */
@Suppress("UNUSED_PARAMETER")
fun FeedPeopleInteractions.handleEvents(player: Player, events: Player.Events) {
    // no-op
}

/**
 * Overload for timed stream Metadata. The MediaMetadata overload below is chosen when playlist
 * metadata is passed.
 */
@Suppress("UNUSED_PARAMETER")
fun FeedPeopleInteractions.handleMetadata(metadata: Metadata) {
    // no-op
}

/**
 * Subtitle cues are dropped, so no captions are drawn from this path.
 */
@Suppress("UNUSED_PARAMETER")
fun FeedPeopleInteractions.handleCues(cues: List<Cue>) {
    // no-op
}

@Suppress("UNUSED_PARAMETER")
fun FeedPeopleInteractions.handleMetadata(playlistMetadata: MediaMetadata) {
    // no-op
}
