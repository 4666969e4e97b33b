/*
 * Snippet interaction provider for the trivia lobby that passes a fixed interaction source key, a
 * no-op listener and a no-op callback to its base. Both type 60 snippet clicks go straight to the
 * fragment's handleActionClick with no filtering. Each player event callback is overridden with an
 * empty body, so playback events go nowhere. The fragment reference is the only state it keeps.
 */
package com.zomato.gamification.trivia.lobby

import androidx.fragment.app.FragmentActivity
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
import com.zomato.ui.atomiclib.data.action.ActionCallback
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type60.V2ImageTextSnippetType60Data

/**
 * Snippet interaction provider of the trivia lobby that routes type 60 snippet clicks to the fragment.
 */
class TriviaSnippetInteractionProvider(
    private val fragment: TriviaLobbyFragment,
    activity: FragmentActivity,
    snippetInteractionProvider: NoOpSnippetInteractionProvider,
    actionCallback: NoOpApiCallActionListener
) : TriviaLobbySnippetInteractionProvider(
    activity,
    "key_interaction_source_gamification",
    snippetInteractionProvider,
    actionCallback
) {
    override fun onV2ImageTextSnippetType60Clicked(imageTextSnippetType60Data: V2ImageTextSnippetType60Data?) {
        // A null snippet or missing clickAction is still forwarded, as null, and no callback is
        // passed, unlike the right-button path below.
        fragment.handleActionClick(imageTextSnippetType60Data?.clickAction, null)
    }

    override fun onV2ImageTextSnippetType60RightButtonClicked(
        button: ButtonData?,
        callback: ActionCallback?
    ) {
        // The caller's callback goes through unchanged, so whatever the fragment reports on it
        // reaches the button's caller.
        fragment.handleActionClick(button?.clickAction, callback)
    }

    /**
     * From here to the end of the class each player callback returns Unit and does nothing, so
     * playback state, errors, tracks and media changes never reach the fragment.
     */
    override fun onEvents(player: Player, events: Player.Events) = Unit

    @Deprecated("Deprecated in Java")
    override fun onLoadingChanged(isLoading: Boolean) = Unit

    override fun onPlayWhenReadyChanged(playWhenReady: Boolean, reason: Int) = Unit

    override fun onPlaybackStateChanged(playbackState: Int) = Unit

    /**
     * Playback errors are dropped here: nothing is logged, retried or shown.
     */
    override fun onPlayerError(error: PlaybackException) = Unit

    @Deprecated("Deprecated in Java")
    override fun onPositionDiscontinuity(reason: Int) = Unit

    override fun onRepeatModeChanged(repeatMode: Int) = Unit

    @Deprecated("Deprecated in Java")
    override fun onSeekProcessed() = Unit

    override fun onShuffleModeEnabledChanged(shuffleModeEnabled: Boolean) = Unit

    /**
     * Both the Tracks form and the deprecated TrackGroupArray form are overridden, so neither
     * overload does any work.
     */
    override fun onTracksChanged(tracks: Tracks) = Unit

    @Deprecated("Deprecated in Java")
    override fun onTracksChanged(trackGroups: TrackGroupArray?, trackSelections: TrackSelectionArray?) = Unit

    @Deprecated("Deprecated in Java")
    override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) = Unit

    override fun onAvailableCommandsChanged(availableCommands: Player.Commands) = Unit

    override fun onIsLoadingChanged(isLoading: Boolean) = Unit

    override fun onPlaybackParametersChanged(playbackParameters: PlaybackParameters) = Unit

    /**
     * The three-argument discontinuity callback is silenced along with the deprecated one-argument
     * version above.
     */
    override fun onPositionDiscontinuity(
        oldPosition: Player.PositionInfo,
        newPosition: Player.PositionInfo,
        reason: Int
    ) = Unit

    override fun onIsPlayingChanged(isPlaying: Boolean) = Unit

    override fun onVolumeChanged(volume: Float) = Unit

    override fun onAudioAttributesChanged(audioAttributes: AudioAttributes) = Unit

    override fun onCues(cues: List<Cue>) = Unit

    override fun onDeviceInfoChanged(deviceInfo: DeviceInfo) = Unit

    override fun onDeviceVolumeChanged(volume: Int, muted: Boolean) = Unit

    override fun onMediaItemTransition(mediaItem: MediaItem?, reason: Int) = Unit

    override fun onMediaMetadataChanged(mediaMetadata: MediaMetadata) = Unit

    override fun onMetadata(metadata: Metadata) = Unit

    override fun onPlaybackSuppressionReasonChanged(reason: Int) = Unit

    override fun onPlaylistMetadataChanged(mediaMetadata: MediaMetadata) = Unit

    override fun onPlayerErrorChanged(error: PlaybackException?) = Unit

    override fun onSeekBackIncrementChanged(seekBackIncrementMs: Long) = Unit

    override fun onSeekForwardIncrementChanged(seekForwardIncrementMs: Long) = Unit

    /**
     * Timeline changes, which carry playlist and duration updates, are ignored as well.
     */
    override fun onTimelineChanged(timeline: Timeline, reason: Int) = Unit

    override fun onTrackSelectionParametersChanged(parameters: TrackSelectionParameters) = Unit

    override fun onMaxSeekToPreviousPositionChanged(maxSeekToPreviousPositionMs: Long) = Unit

    override fun onAudioSessionIdChanged(audioSessionId: Int) = Unit

    /**
     * The last four callbacks, on surface size, first rendered frame, silence skipping and video
     * size, are ignored like the rest.
     */
    override fun onSurfaceSizeChanged(width: Int, height: Int) = Unit
    override fun onRenderedFirstFrame() = Unit
    override fun onSkipSilenceEnabledChanged(skipSilenceEnabled: Boolean) = Unit
    override fun onVideoSizeChanged(videoSize: VideoSize) = Unit
}
