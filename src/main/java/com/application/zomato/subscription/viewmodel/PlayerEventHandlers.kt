/*
 * Collects no-op handlers named after ExoPlayer listener callbacks. Each takes a
 * SubscriptionViewModel first and then the callback's own arguments. Every body is empty, so a
 * call changes neither the model nor the player. @JvmStatic lets Java call them as static methods
 * on PlayerEventHandlers. Functions marked deprecated carry a Legacy suffix and sit beside the
 * newer callback shapes that replace them.
 */
package com.application.zomato.subscription.viewmodel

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
 * Empty default handlers for player listener callbacks on a SubscriptionViewModel.
 */

object PlayerEventHandlers {

    /**
     * The increment is in milliseconds, as is the forward increment below.
     */
    @JvmStatic
    fun onSeekBackIncrementChanged(model: SubscriptionViewModel, seekBackIncrementMs: Long) {}

    @JvmStatic
    fun onSeekForwardIncrementChanged(model: SubscriptionViewModel, seekForwardIncrementMs: Long) {}

    /**
     * This has no arguments besides the model, like onRenderedFirstFrame.
     */
    @Deprecated("Deprecated in Java")
    @JvmStatic
    fun onSeekProcessedLegacy(model: SubscriptionViewModel) {}

    @JvmStatic
    fun onSkipSilenceChanged(model: SubscriptionViewModel, skipSilenceEnabled: Boolean) {}

    @JvmStatic
    fun onShuffleModeChanged(model: SubscriptionViewModel, shuffleModeEnabled: Boolean) {}

    /**
     * Neither the order nor the bounds of fromIndex and toIndex are checked.
     */
    @JvmStatic
    fun onPlaybackRangeChanged(model: SubscriptionViewModel, fromIndex: Int, toIndex: Int) {}

    /**
     * The reason is an Int code of the kind defined on Player, not an enum.
     */
    @JvmStatic
    fun onTimelineChanged(model: SubscriptionViewModel, timeline: Timeline, reason: Int) {}

    @JvmStatic
    fun onTrackSelectionParametersChanged(model: SubscriptionViewModel, parameters: TrackSelectionParameters) {}

    /**
     * This is the older two-array track callback; onTracksInfoChanged takes the single Tracks
     * form.
     */
    @Deprecated("Deprecated in Java")
    @JvmStatic
    fun onTracksChangedLegacy(model: SubscriptionViewModel, trackGroups: TrackGroupArray, trackSelections: TrackSelectionArray) {}

    @JvmStatic
    fun onTracksInfoChanged(model: SubscriptionViewModel, tracksInfo: Tracks) {}

    @JvmStatic
    fun onVideoSizeChanged(model: SubscriptionViewModel, videoSize: VideoSize) {}

    @JvmStatic
    fun onVolumeChanged(model: SubscriptionViewModel, volume: Float) {}

    @JvmStatic
    fun onAudioAttributesChanged(model: SubscriptionViewModel, attributes: AudioAttributes) {}

    @JvmStatic
    fun onAudioSessionIdChanged(model: SubscriptionViewModel, audioSessionId: Int) {}

    @JvmStatic
    fun onAvailableCommandsChanged(model: SubscriptionViewModel, availableCommands: Player.Commands) {}

    /**
     * List<*> accepts cues of any element type without a cast.
     */
    @JvmStatic
    fun onCuesChanged(model: SubscriptionViewModel, cues: List<*>) {}

    @JvmStatic
    fun onDeviceInfoChanged(model: SubscriptionViewModel, deviceInfo: DeviceInfo) {}

    /**
     * The device volume is an Int with a separate mute flag, unlike the Float player volume of
     * onVolumeChanged.
     */
    @JvmStatic
    fun onDeviceVolumeChanged(model: SubscriptionViewModel, volume: Int, muted: Boolean) {}

    /**
     * This receives the player itself along with the batch of events.
     */
    @JvmStatic
    fun onEventsChanged(model: SubscriptionViewModel, player: Player, events: Player.Events) {}

    @JvmStatic
    fun onIsLoadingChanged(model: SubscriptionViewModel, isLoading: Boolean) {}

    @JvmStatic
    fun onIsPlayingChanged(model: SubscriptionViewModel, isPlaying: Boolean) {}

    /**
     * This is the legacy counterpart of onIsLoadingChanged.
     */
    @Deprecated("Deprecated in Java")
    @JvmStatic
    fun onLoadingChangedLegacy(model: SubscriptionViewModel, isLoading: Boolean) {}

    @JvmStatic
    fun onMaxSeekToPreviousPositionChanged(model: SubscriptionViewModel, maxSeekToPreviousPositionMs: Long) {}

    @JvmStatic
    fun onMediaItemChanged(model: SubscriptionViewModel, mediaItem: MediaItem, reason: Int) {}

    @JvmStatic
    fun onMediaMetadataChanged(model: SubscriptionViewModel, mediaMetadata: MediaMetadata) {}

    @JvmStatic
    fun onMetadataChanged(model: SubscriptionViewModel, metadata: Metadata) {}

    /**
     * The reason is a Player Int code for why playWhenReady changed.
     */
    @JvmStatic
    fun onPlayWhenReadyChanged(model: SubscriptionViewModel, playWhenReady: Boolean, reason: Int) {}

    @JvmStatic
    fun onPlaybackParametersChanged(model: SubscriptionViewModel, playbackParameters: PlaybackParameters) {}

    /**
     * playbackState holds one of Player's STATE_ Int values.
     */
    @JvmStatic
    fun onPlaybackStateChanged(model: SubscriptionViewModel, playbackState: Int) {}

    @JvmStatic
    fun onPlaybackSuppressionChanged(model: SubscriptionViewModel, suppressionReason: Int) {}

    /**
     * The error is non-null here, while onPlayerErrorChanged allows null when an error is cleared.
     */
    @JvmStatic
    fun onPlayerErrorOccurred(model: SubscriptionViewModel, error: PlaybackException) {}

    @JvmStatic
    fun onPlayerErrorChanged(model: SubscriptionViewModel, error: PlaybackException?) {}

    /**
     * This legacy form combines playWhenReady and the state in one call.
     */
    @Deprecated("Deprecated in Java")
    @JvmStatic
    fun onPlayerStateChangedLegacy(model: SubscriptionViewModel, playWhenReady: Boolean, playbackState: Int) {}

    @JvmStatic
    fun onPlaylistMetadataChanged(model: SubscriptionViewModel, mediaMetadata: MediaMetadata) {}

    /**
     * This carries only a reason, while onPositionDiscontinuity also passes old and new
     * PositionInfo.
     */
    @Deprecated("Deprecated in Java")
    @JvmStatic
    fun onPositionDiscontinuityLegacy(model: SubscriptionViewModel, reason: Int) {}

    @JvmStatic
    fun onPositionDiscontinuity(model: SubscriptionViewModel, oldPosition: Player.PositionInfo, newPosition: Player.PositionInfo, reason: Int) {}

    @JvmStatic
    fun onRenderedFirstFrame(model: SubscriptionViewModel) {}

    /**
     * repeatMode is one of Player's REPEAT_MODE_ Int values.
     */
    @JvmStatic
    fun onRepeatModeChanged(model: SubscriptionViewModel, repeatMode: Int) {}
}
