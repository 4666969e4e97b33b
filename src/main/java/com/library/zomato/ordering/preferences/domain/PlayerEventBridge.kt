/*
 * Static no-op handlers named after ExoPlayer's Player.Listener callbacks. Each takes a
 * UserPreferenceViewModel first, then that callback's own arguments. Every body is empty, so
 * calling any of them changes nothing on the model or the player. @JvmStatic lets Java code call
 * them as plain static methods on PlayerEventBridge without going through INSTANCE.
 */
package com.library.zomato.ordering.preferences.domain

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

// Empty default handlers for player events
object PlayerEventBridge {
    /**
     * The seek-back and seek-forward increments arrive in milliseconds.
     */
    @JvmStatic
    fun onSeekBackIncrementChanged(model: UserPreferenceViewModel, seekBackIncrementMs: Long) {}

    @JvmStatic
    fun onSeekForwardIncrementChanged(model: UserPreferenceViewModel, seekForwardIncrementMs: Long) {}

    /**
     * Deprecated with an empty message, so call sites get a warning with no replacement hint; the
     * same holds at the other deprecated handlers.
     */
    @Deprecated("")
    @JvmStatic
    fun onSeekProcessed(model: UserPreferenceViewModel) {}

    @JvmStatic
    fun onShuffleModeEnabledChanged(model: UserPreferenceViewModel, shuffleModeEnabled: Boolean) {}

    @JvmStatic
    fun onSkipSilenceEnabledChanged(model: UserPreferenceViewModel, skipSilenceEnabled: Boolean) {}

    @JvmStatic
    fun onSurfaceSizeChanged(model: UserPreferenceViewModel, width: Int, height: Int) {}

    /**
     * The reason arrives as a raw Int code and is not interpreted here.
     */
    @JvmStatic
    fun onTimelineChanged(model: UserPreferenceViewModel, timeline: Timeline, reason: Int) {}

    @JvmStatic
    fun onTrackSelectionParametersChanged(
        model: UserPreferenceViewModel,
        parameters: TrackSelectionParameters
    ) {}

    /**
     * The older track callback, taking TrackGroupArray and TrackSelectionArray;
     * onTracksInfoChanged below takes a single Tracks value.
     */
    @Deprecated("")
    @JvmStatic
    fun onTracksChanged(model: UserPreferenceViewModel, trackGroups: TrackGroupArray, trackSelections: TrackSelectionArray) {}

    @JvmStatic
    fun onTracksInfoChanged(model: UserPreferenceViewModel, tracksInfo: Tracks) {}

    @JvmStatic
    fun onVideoSizeChanged(model: UserPreferenceViewModel, videoSize: VideoSize) {}

    /**
     * The player volume is a Float, unlike the Int device volume with its separate muted flag in
     * onDeviceVolumeChanged.
     */
    @JvmStatic
    fun onVolumeChanged(model: UserPreferenceViewModel, volume: Float) {}

    @JvmStatic
    fun onAudioAttributesChanged(model: UserPreferenceViewModel, audioAttributes: AudioAttributes) {}

    @JvmStatic
    fun onAudioSessionIdChanged(model: UserPreferenceViewModel, audioSessionId: Int) {}

    @JvmStatic
    fun onAvailableCommandsChanged(model: UserPreferenceViewModel, availableCommands: Player.Commands) {}

    /**
     * Typed as List<*>, so a list of any element type is accepted.
     */
    @JvmStatic
    fun onCues(model: UserPreferenceViewModel, cues: List<*>) {}

    @JvmStatic
    fun onDeviceInfoChanged(model: UserPreferenceViewModel, deviceInfo: DeviceInfo) {}

    @JvmStatic
    fun onDeviceVolumeChanged(model: UserPreferenceViewModel, volume: Int, muted: Boolean) {}

    /**
     * Receives the player itself together with the batch of events that fired.
     */
    @JvmStatic
    fun onEvents(model: UserPreferenceViewModel, player: Player, events: Player.Events) {}

    @JvmStatic
    fun onIsLoadingChanged(model: UserPreferenceViewModel, isLoading: Boolean) {}

    @JvmStatic
    fun onIsPlayingChanged(model: UserPreferenceViewModel, isPlaying: Boolean) {}

    @Deprecated("")
    @JvmStatic
    fun onLoadingChanged(model: UserPreferenceViewModel, isLoading: Boolean) {}

    @JvmStatic
    fun onMaxSeekToPreviousPositionChanged(
        model: UserPreferenceViewModel,
        maxSeekToPreviousPositionMs: Long
    ) {}

    /**
     * The media item is nullable, so a transition may pass no item.
     */
    @JvmStatic
    fun onMediaItemTransition(model: UserPreferenceViewModel, mediaItem: MediaItem?, reason: Int) {}

    @JvmStatic
    fun onMediaMetadataChanged(model: UserPreferenceViewModel, mediaMetadata: MediaMetadata) {}

    @JvmStatic
    fun onMetadata(model: UserPreferenceViewModel, metadata: Metadata) {}

    @JvmStatic
    fun onPlayWhenReadyChanged(model: UserPreferenceViewModel, playWhenReady: Boolean, reason: Int) {}

    @JvmStatic
    fun onPlaybackParametersChanged(model: UserPreferenceViewModel, playbackParameters: PlaybackParameters) {}

    @JvmStatic
    fun onPlaybackStateChanged(model: UserPreferenceViewModel, state: Int) {}

    @JvmStatic
    fun onPlaybackSuppressionReasonChanged(
        model: UserPreferenceViewModel,
        playbackSuppressionReason: Int
    ) {}

    @JvmStatic
    fun onPlayerError(model: UserPreferenceViewModel, error: PlaybackException) {}

    /**
     * Here the error is nullable, unlike the non-null one in onPlayerError above.
     */
    @JvmStatic
    fun onPlayerErrorChanged(model: UserPreferenceViewModel, error: PlaybackException?) {}

    @Deprecated("")
    @JvmStatic
    fun onPlayerStateChanged(model: UserPreferenceViewModel, playWhenReady: Boolean, state: Int) {}

    @JvmStatic
    fun onPlaylistMetadataChanged(model: UserPreferenceViewModel, playlistMetadata: MediaMetadata) {}

    /**
     * Overloaded by argument count: a call with just model and reason resolves to this deprecated
     * form.
     */
    @Deprecated("")
    @JvmStatic
    fun onPositionDiscontinuity(model: UserPreferenceViewModel, reason: Int) {}

    /**
     * A call with the old and new PositionInfo plus the reason resolves to this form.
     */
    @JvmStatic
    fun onPositionDiscontinuity(
        model: UserPreferenceViewModel,
        oldPosition: Player.PositionInfo,
        newPosition: Player.PositionInfo,
        reason: Int
    ) {}

    @JvmStatic
    fun onRenderedFirstFrame(model: UserPreferenceViewModel) {}

    @JvmStatic
    fun onRepeatModeChanged(model: UserPreferenceViewModel, repeatMode: Int) {}
}
