/*
 * Groups no-op handlers shaped after the ExoPlayer Player.Listener callbacks. Each takes a
 * ResMenuViewModel first, followed by that callback's own arguments. @JvmStatic makes every
 * function a static method, so Java can call ResMenuPlayerListeners.onX(viewModel, ...) without
 * going through INSTANCE. No body reads its arguments, so these can be called in any order and any
 * number of times. Deprecated entries keep the older callback signatures next to their
 * replacements, such as onPlayerStateChanged beside onPlaybackStateChanged and
 * onPlayWhenReadyChanged.
 */
package com.application.zomato.newRestaurant.viewmodel

import com.google.android.exoplayer2.DeviceInfo
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.MediaMetadata
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.PlaybackParameters
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.Timeline
import com.google.android.exoplayer2.TracksInfo
import com.google.android.exoplayer2.audio.AudioAttributes
import com.google.android.exoplayer2.metadata.Metadata
import com.google.android.exoplayer2.source.TrackGroupArray
import com.google.android.exoplayer2.trackselection.TrackSelectionArray
import com.google.android.exoplayer2.trackselection.TrackSelectionParameters
import com.google.android.exoplayer2.video.VideoSize

/**
 * Default player callbacks of [ResMenuViewModel]; all of them do nothing.
 */
object ResMenuPlayerListeners {

    @JvmStatic
    fun onSeekBackIncrementChanged(viewModelGlobal: ResMenuViewModel, seekBackIncrementMs: Long) {
    }

    @JvmStatic
    fun onSeekForwardIncrementChanged(viewModelGlobal: ResMenuViewModel, seekForwardIncrementMs: Long) {
    }

    @Deprecated("Deprecated in Java")
    @JvmStatic
    fun onSeekProcessed(viewModelGlobal: ResMenuViewModel) {
    }

    @JvmStatic
    fun onShuffleModeEnabledChanged(viewModelGlobal: ResMenuViewModel, shuffleModeEnabled: Boolean) {
    }

    @JvmStatic
    fun onSkipSilenceEnabledChanged(viewModelGlobal: ResMenuViewModel, skipSilenceEnabled: Boolean) {
    }

    @JvmStatic
    fun onSurfaceSizeChanged(viewModelGlobal: ResMenuViewModel, width: Int, height: Int) {
    }

    /**
     * reason is one of Player's TIMELINE_CHANGE_REASON_* constants.
     */
    @JvmStatic
    fun onTimelineChanged(viewModelGlobal: ResMenuViewModel, timeline: Timeline, reason: Int) {
    }

    @JvmStatic
    fun onTrackSelectionParametersChanged(viewModelGlobal: ResMenuViewModel, parameters: TrackSelectionParameters) {
    }

    /**
     * Older two-array form of a track change; onTracksInfoChanged below takes a single TracksInfo
     * instead.
     */
    @Deprecated("Deprecated in Java")
    @JvmStatic
    fun onTracksChanged(
        viewModelGlobal: ResMenuViewModel,
        trackGroups: TrackGroupArray,
        trackSelections: TrackSelectionArray
    ) {
    }

    @JvmStatic
    fun onTracksInfoChanged(viewModelGlobal: ResMenuViewModel, tracksInfo: TracksInfo) {
    }

    @JvmStatic
    fun onVideoSizeChanged(viewModelGlobal: ResMenuViewModel, videoSize: VideoSize) {
    }

    /**
     * volume is the player's linear gain, from 0 for silent to 1 for full.
     */
    @JvmStatic
    fun onVolumeChanged(viewModelGlobal: ResMenuViewModel, volume: Float) {
    }

    @JvmStatic
    fun onAudioAttributesChanged(viewModelGlobal: ResMenuViewModel, audioAttributes: AudioAttributes) {
    }

    @JvmStatic
    fun onAudioSessionIdChanged(viewModelGlobal: ResMenuViewModel, audioSessionId: Int) {
    }

    @JvmStatic
    fun onAvailableCommandsChanged(viewModelGlobal: ResMenuViewModel, availableCommands: Player.Commands) {
    }

    /**
     * Because the parameter is List<*>, a list of any element type is accepted without a cast.
     */
    @JvmStatic
    fun onCues(viewModelGlobal: ResMenuViewModel, cues: List<*>) {
    }

    @JvmStatic
    fun onDeviceInfoChanged(viewModelGlobal: ResMenuViewModel, deviceInfo: DeviceInfo) {
    }

    /**
     * Unlike onVolumeChanged, volume here is an integer device level and comes with a mute flag.
     */
    @JvmStatic
    fun onDeviceVolumeChanged(viewModelGlobal: ResMenuViewModel, volume: Int, muted: Boolean) {
    }

    @JvmStatic
    fun onEvents(viewModelGlobal: ResMenuViewModel, player: Player, events: Player.Events) {
    }

    @JvmStatic
    fun onIsLoadingChanged(viewModelGlobal: ResMenuViewModel, isLoading: Boolean) {
    }

    @JvmStatic
    fun onIsPlayingChanged(viewModelGlobal: ResMenuViewModel, isPlaying: Boolean) {
    }

    @JvmStatic
    fun onMaxSeekToPreviousPositionChanged(viewModelGlobal: ResMenuViewModel, maxSeekToPreviousPositionMs: Long) {
    }

    /**
     * mediaItem may be null; reason is one of Player's MEDIA_ITEM_TRANSITION_REASON_* constants.
     */
    @JvmStatic
    fun onMediaItemTransition(viewModelGlobal: ResMenuViewModel, mediaItem: MediaItem?, reason: Int) {
    }

    @JvmStatic
    fun onMediaMetadataChanged(viewModelGlobal: ResMenuViewModel, mediaMetadata: MediaMetadata) {
    }

    @JvmStatic
    fun onMetadata(viewModelGlobal: ResMenuViewModel, metadata: Metadata) {
    }

    /**
     * reason is one of Player's PLAY_WHEN_READY_CHANGE_REASON_* constants.
     */
    @JvmStatic
    fun onPlayWhenReadyChanged(viewModelGlobal: ResMenuViewModel, playWhenReady: Boolean, reason: Int) {
    }

    @JvmStatic
    fun onPlaybackParametersChanged(viewModelGlobal: ResMenuViewModel, playbackParameters: PlaybackParameters) {
    }

    /**
     * playbackState is Player.STATE_IDLE, STATE_BUFFERING, STATE_READY or STATE_ENDED.
     */
    @JvmStatic
    fun onPlaybackStateChanged(
        viewModelGlobal: ResMenuViewModel,
        playbackState: Int
    ) {
    }

    /**
     * playbackSuppressionReason is a Player.PLAYBACK_SUPPRESSION_REASON_* value.
     */
    @JvmStatic
    fun onPlaybackSuppressionReasonChanged(viewModelGlobal: ResMenuViewModel, playbackSuppressionReason: Int) {
    }

    @JvmStatic
    fun onPlayerError(
        viewModelGlobal: ResMenuViewModel,
        error: PlaybackException
    ) {
    }

    /**
     * Nullable counterpart of onPlayerError, where null means the error has been cleared.
     */
    @JvmStatic
    fun onPlayerErrorChanged(viewModelGlobal: ResMenuViewModel, error: PlaybackException?) {
    }

    /**
     * Legacy combined callback; playbackState uses the same STATE_* values as
     * onPlaybackStateChanged.
     */
    @Deprecated("Deprecated in Java")
    @JvmStatic
    fun onPlayerStateChanged(viewModelGlobal: ResMenuViewModel, playWhenReady: Boolean, playbackState: Int) {
    }

    @JvmStatic
    fun onPlaylistMetadataChanged(viewModelGlobal: ResMenuViewModel, mediaMetadata: MediaMetadata) {
    }

    /**
     * Legacy overload that takes only a reason; the overload below also takes the old and new
     * PositionInfo.
     */
    @Deprecated("Deprecated in Java")
    @JvmStatic
    fun onPositionDiscontinuity(viewModelGlobal: ResMenuViewModel, reason: Int) {
    }

    /**
     * reason is a Player.DISCONTINUITY_REASON_* constant; both positions are passed so that they
     * can be compared.
     */
    @JvmStatic
    fun onPositionDiscontinuity(
        viewModelGlobal: ResMenuViewModel,
        oldPosition: Player.PositionInfo,
        newPosition: Player.PositionInfo,
        reason: Int
    ) {
    }

    @JvmStatic
    fun onRenderedFirstFrame(viewModelGlobal: ResMenuViewModel) {
    }

    /**
     * repeatMode is Player.REPEAT_MODE_OFF, REPEAT_MODE_ONE or REPEAT_MODE_ALL.
     */
    @JvmStatic
    fun onRepeatModeChanged(viewModelGlobal: ResMenuViewModel, repeatMode: Int) {
    }

    /**
     * Deprecated twin of onIsLoadingChanged, which takes the same Boolean.
     */
    @Deprecated("Deprecated in Java")
    @JvmStatic
    fun onLoadingChanged(
        viewModelGlobal: ResMenuViewModel,
        isLoading: Boolean
    ) {
    }
}
