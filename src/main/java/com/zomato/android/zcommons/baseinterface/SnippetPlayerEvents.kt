package com.zomato.android.zcommons.baseinterface

import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.MediaMetadata
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.Timeline
import com.google.android.exoplayer2.audio.AudioAttributes
import com.google.android.exoplayer2.Tracks
import com.google.android.exoplayer2.metadata.Metadata
import com.google.android.exoplayer2.PlaybackParameters
import com.google.android.exoplayer2.source.TrackGroupArray
import com.google.android.exoplayer2.trackselection.TrackSelectionParameters
import com.google.android.exoplayer2.video.VideoSize

object SnippetPlayerEvents {

    /**
     * Called when the value returned from [.getSeekBackIncrement] changes.
     */
    @JvmStatic
    fun onSeekBackIncrementChanged(snippetInteractionProvider: IBaseCommonSnippetInteractionProvider, seekBackIncrementMs: Long) {}

    /**
     * Called when the value returned from [.getSeekForwardIncrement] changes.
     */
    @JvmStatic
    fun onSeekForwardIncrementChanged(snippetInteractionProvider: IBaseCommonSnippetInteractionProvider, seekForwardIncrementMs: Long) {}

    /**
     * Called when a seek operation has been processed if initiated by calling a `seekTo`
     * method on the [Player]. Note that internal seeks, e.g. due to playback entering the bounds
     * of a clipped period in the timeline, do not result in calls to this method.
     */
    @Deprecated("")
    @JvmStatic
    fun onSeekProcessed(snippetInteractionProvider: IBaseCommonSnippetInteractionProvider) {}

    /**
     * Called when the value of [.getPlayWhenReady] changes.
     *
     * @param playWhenReady Whether playback should proceed when ready.
     */
    @JvmStatic
    fun onPlayWhenReadyChanged(snippetInteractionProvider: IBaseCommonSnippetInteractionProvider, playWhenReady: Boolean) {}

    /**
     * Called when the value returned from [.isPlaying] changes.
     *
     * @param playing Whether the player is playing.
     */
    @JvmStatic
    fun onIsPlayingChanged(snippetInteractionProvider: IBaseCommonSnippetInteractionProvider, playing: Boolean) {}

    /**
     * Called when the value of [.getPlaybackSuppressionReason] changes.
     */
    @JvmStatic
    fun onPlaybackSuppressionChanged(
        snippetInteractionProvider: IBaseCommonSnippetInteractionProvider,
        currentPlaybackSuppressionReason: Int,
        newPlaybackSuppressionReason: Int
    ) {
    }

    /**
     * Called when the timeline and/or manifest has been refreshed.
     *
     * @param timeline The latest timeline. Never null, but may be empty.
     * @param reason The [TimelineChangeReason] responsible for this timeline change.
     */
    @JvmStatic
    fun onTimelineChanged(
        snippetInteractionProvider: IBaseCommonSnippetInteractionProvider,
        timeline: Timeline,
        @Player.TimelineChangeReason reason: Int,
    ) {
    }

    /**
     * Called when the value returned from [.getTrackSelectionParameters] changes.
     *
     * @param trackSelectionParameters The new [TrackSelectionParameters].
     */
    @JvmStatic
    fun onTrackSelectionParametersChanged(
        snippetInteractionProvider: IBaseCommonSnippetInteractionProvider,
        trackSelectionParameters: TrackSelectionParameters,
    ) {
    }

    /**
     * Called when the available or selected tracks change.
     */
    @Deprecated("")
    @JvmStatic
    fun onTracksChangedLegacy(
        snippetInteractionProvider: IBaseCommonSnippetInteractionProvider,
        trackGroupArray: TrackGroupArray?,
        trackSelectionArray: com.google.android.exoplayer2.trackselection.TrackSelectionArray?
    ) {}

    /**
     * Called when the available or selected tracks change.
     *
     * @param tracks The available tracks information. Never null, but may be of length zero.
     */
    @JvmStatic
    fun onTracksChanged(snippetInteractionProvider: IBaseCommonSnippetInteractionProvider, tracks: Tracks) {}

    /**
     * Called each time there's a change to the size of the video being rendered.
     *
     * @param videoSize The new size of the video.
     */
    @JvmStatic
    fun onVideoSizeChanged(snippetInteractionProvider: IBaseCommonSnippetInteractionProvider, videoSize: VideoSize) {}

    /**
     * Called each time the audio/media volume changes.
     *
     * @param volume The new volume, with 0 being silence and 1 being unity gain.
     */
    @JvmStatic
    fun onVolumeChanged(snippetInteractionProvider: IBaseCommonSnippetInteractionProvider, volume: Float) {}

    /**
     * Called when the audio attributes in use change. Like the others, it does nothing.
     */
    @JvmStatic
    fun onAudioAttributesChanged(snippetInteractionProvider: IBaseCommonSnippetInteractionProvider, audioAttributes: AudioAttributes) {}

    /**
     * Called when the value returned from [.getRepeatMode] changes.
     *
     * @param repeatMode The [Player.RepeatMode] used for playback.
     */
    @JvmStatic
    fun onRepeatModeChanged(snippetInteractionProvider: IBaseCommonSnippetInteractionProvider, @Player.RepeatMode repeatMode: Int) {}

    /**
     * Called when the available seek commands are changed.
     *
     * @param availableCommands The available seek commands.
     */
    @JvmStatic
    fun onAvailableCommandsChanged(snippetInteractionProvider: IBaseCommonSnippetInteractionProvider, availableCommands: Player.Commands) {}

    /**
     * Called when there is a change in the [Cue]s.
     *
     * @param cues The [Cue]s.
     */
    @JvmStatic
    fun onCuesChanged(snippetInteractionProvider: IBaseCommonSnippetInteractionProvider, cues: List<*>) {}

    /**
     * Called when the device information changes.
     *
     * @param deviceInfo The new [DeviceInfo].
     */
    @JvmStatic
    fun onDeviceInfoChanged(snippetInteractionProvider: IBaseCommonSnippetInteractionProvider, deviceInfo: com.google.android.exoplayer2.DeviceInfo) {}

    /**
     * Called when the device volume or mute state changes.
     *
     * @param volume The new device volume.
     * @param muted Whether the device is muted.
     */
    @JvmStatic
    fun onDeviceVolumeChanged(snippetInteractionProvider: IBaseCommonSnippetInteractionProvider, volume: Int, muted: Boolean) {}

    /**
     * Called when one or more player states changed.
     *
     * @param player The [Player] whose state changed.
     * @param events The events that occurred in this invocation.
     */
    @JvmStatic
    fun onEventsChanged(snippetInteractionProvider: IBaseCommonSnippetInteractionProvider, player: Player, events: Player.Events?) {}

    /**
     * Called when the value returned from [.isLoading] changes.
     *
     * @param isLoading Whether the player is currently loading.
     */
    @JvmStatic
    fun onLoadingChanged(snippetInteractionProvider: IBaseCommonSnippetInteractionProvider, isLoading: Boolean) {}

    /**
     * Called when the value returned from [.getShuffleModeEnabled] changes.
     *
     * @param shuffleModeEnabled Whether shuffling of media items is enabled.
     */
    @JvmStatic
    fun onShuffleModeChanged(snippetInteractionProvider: IBaseCommonSnippetInteractionProvider, shuffleModeEnabled: Boolean) {}

    /**
     * Called when the value of [.getShuffleModeEnabled] changes.
     *
     * @param shuffleModeEnabled Whether shuffling is enabled.
     */
    @Deprecated("")
    @JvmStatic
    fun onShuffleModeEnabledChanged(snippetInteractionProvider: IBaseCommonSnippetInteractionProvider, shuffleModeEnabled: Boolean) {}

    /**
     * Called when the value returned from [.getMaxSeekToPreviousPosition] changes.
     *
     * @param maxSeekToPreviousPositionMs The maximum position for which [.seekToPrevious] seeks
     * to the previous item, in milliseconds.
     */
    @JvmStatic
    fun onMaxSeekToPreviousPositionChanged(snippetInteractionProvider: IBaseCommonSnippetInteractionProvider, maxSeekToPreviousPositionMs: Long) {}

    /**
     * Called at the start of a new media item during playback or when the media item changes
     * explicitly (for example after calling [.seekToNext])
     *
     * @param mediaItem The item that starts playing.
     * @param reason The reason for the transition.
     */
    @JvmStatic
    fun onMediaItemTransition(snippetInteractionProvider: IBaseCommonSnippetInteractionProvider, mediaItem: MediaItem?, @Player.MediaItemTransitionReason reason: Int) {}

    /**
     * Called when the combined [MediaMetadata] changes.
     *
     * @param mediaMetadata The combined [MediaMetadata].
     */
    @JvmStatic
    fun onMediaMetadataChanged(snippetInteractionProvider: IBaseCommonSnippetInteractionProvider, mediaMetadata: MediaMetadata) {return}

    /**
     * Called when metadata associated with the current playback time changes. For example, a plain
     * text track with content "foo" that's displayed between 10 and 12 seconds may trigger a call to
     * this method with a [Metadata] containing the content metadata entry "foo" at 10 seconds.
     *
     * @param metadata The current metadata.
     */
    @JvmStatic
    fun onMetadataChanged(snippetInteractionProvider: IBaseCommonSnippetInteractionProvider, metadata: Metadata) {}

    /**
     * Called when the value returned from either [.getPlayWhenReady] or [.getPlaybackState] changes.
     *
     * @param playWhenReady Whether playback will proceed when ready.
     * @param playbackState One of the `EXOPLAYBACK_STATE_*` constants.
     */
    @JvmStatic
    fun onPlayWhenReadyStateChanged(
        snippetInteractionProvider: IBaseCommonSnippetInteractionProvider,
        playWhenReady: Boolean,
        @Player.State playbackState: Int,
    ) {
    }

    /**
     * Called when the value of [.getPlaybackParameters] changes.
     *
     * @param playbackParameters The playback parameters.
     */
    @JvmStatic
    fun onPlaybackParametersChanged(
        snippetInteractionProvider: IBaseCommonSnippetInteractionProvider,
        playbackParameters: PlaybackParameters,
    ) {
        // The explicit return behaves the same as an empty body.
        return
    }

    /**
     * Called when the value returned from [.getPlaybackState] changes.
     *
     * @param playbackState The new playback state.
     */
    @JvmStatic
    fun onPlaybackStateChanged(snippetInteractionProvider: IBaseCommonSnippetInteractionProvider, @Player.State playbackState: Int) {return}

    /**
     * Called when the value returned from [.getPlaybackSuppressionReason] changes.
     *
     * @param playbackSuppressionReason The new [suppression reason][PlaybackSuppressionReason].
     */
    @JvmStatic
    fun onPlaybackSuppressionReasonChanged(
        snippetInteractionProvider: IBaseCommonSnippetInteractionProvider,
        @Player.PlaybackSuppressionReason playbackSuppressionReason: Int,
    ) {
        // Same as an empty body.
        return
    }

    /**
     * Called when an error occurs.
     *
     * @param error The error.
     */
    @JvmStatic
    fun onPlayerErrorChanged(snippetInteractionProvider: IBaseCommonSnippetInteractionProvider, error: PlaybackException) {return}

    /**
     * Called when an error occurs.
     *
     * @param error The error.
     */
    @JvmStatic
    fun onPlayerError(snippetInteractionProvider: IBaseCommonSnippetInteractionProvider, error: PlaybackException?) {}

    /**
     * Called when the value returned from either [.getPlayWhenReady] or [.getPlaybackState] changes.
     *
     * @param playWhenReady Whether playback will proceed when ready.
     * @param playbackState One of the `EXOPLAYBACK_STATE_*` constants.
     */
    @Deprecated("")
    @JvmStatic
    fun onPlayerStateChangedLegacy(snippetInteractionProvider: IBaseCommonSnippetInteractionProvider, playWhenReady: Boolean, @Player.State playbackState: Int) {}

    /**
     * Called when the playlist [MediaMetadata] changes.
     *
     * @param mediaMetadata The playlist [MediaMetadata].
     */
    @JvmStatic
    fun onPlaylistMetadataChanged(snippetInteractionProvider: IBaseCommonSnippetInteractionProvider, mediaMetadata: MediaMetadata) {return}

    /**
     * Called when there is a position discontinuity.
     *
     * @param reason The reason for the discontinuity.
     */
    @Deprecated("")
    @JvmStatic
    fun onPositionDiscontinuityLegacy(snippetInteractionProvider: IBaseCommonSnippetInteractionProvider, @Player.DiscontinuityReason reason: Int) {}

    /**
     * Called when there is a position discontinuity due to a period transition.
     *
     * @param oldPosition The position before the disconitnuity.
     * @param newPosition The position after the discontinuity.
     * @param reason The reason for the discontinuity.
     */
    @JvmStatic
    fun onPositionDiscontinuity(
        snippetInteractionProvider: IBaseCommonSnippetInteractionProvider,
        oldPosition: Player.PositionInfo,
        newPosition: Player.PositionInfo,
        @Player.DiscontinuityReason reason: Int,
    ) {
    }

    /**
     * Called when the first frame is rendered.
     */
    @JvmStatic
    fun onRenderedFirstFrame(snippetInteractionProvider: IBaseCommonSnippetInteractionProvider) {}

    /**
     * Called when the repeat mode changes.
     *
     * @param newRepeatMode The [Player.RepeatMode] to be used for playback.
     */
    @JvmStatic
    fun onRepeatModeEnabled(snippetInteractionProvider: IBaseCommonSnippetInteractionProvider, newRepeatMode: Int) {}
}
