/*
 * Gives the generic form bottom sheet's player a static, Java-callable handler for each ExoPlayer
 * Player.Listener event, each taking the sheet's view model first and then that event's arguments.
 * Every body is empty, so no handler reads its arguments, touches the view model or keeps state,
 * and calling them in any order or with null does nothing. A player listener can forward each
 * event here without guarding for a missing view model.
 */
package com.zomato.android.zcommons.genericformbottomsheet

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

object PlayerEventHandlers {
    @JvmStatic fun onRenderedFirstFrame(snippetVM: GenericFormBottomSheetVM?) {}
    @JvmStatic fun onMetadata(snippetVM: GenericFormBottomSheetVM?, metadata: Metadata?) {}
    @JvmStatic fun onSurfaceSizeChanged(snippetVM: GenericFormBottomSheetVM?, width: Int, height: Int) {}
    @JvmStatic fun onTrackSelectionParametersChanged(snippetVM: GenericFormBottomSheetVM?, parameters: TrackSelectionParameters?) {}
    @JvmStatic fun onSkipSilenceEnabledChanged(snippetVM: GenericFormBottomSheetVM?, skipSilenceEnabled: Boolean) {}
    @JvmStatic fun onAudioAttributesChanged(snippetVM: GenericFormBottomSheetVM?, attributes: AudioAttributes?) {}
    @JvmStatic fun onMediaItemTransition(snippetVM: GenericFormBottomSheetVM?, mediaItem: MediaItem?, reason: Int) {}
    @JvmStatic fun onShuffleModeEnabledChanged(snippetVM: GenericFormBottomSheetVM?, shuffleModeEnabled: Boolean) {}
    /**
     * playbackState is one of Player's STATE_ constants, such as STATE_READY; it is not read here.
     */
    @JvmStatic fun onPlaybackStateChanged(snippetVM: GenericFormBottomSheetVM?, playbackState: Int) {}
    @JvmStatic fun onRepeatModeChanged(snippetVM: GenericFormBottomSheetVM?, repeatMode: Int) {}
    @JvmStatic fun onPlayerErrorChanged(snippetVM: GenericFormBottomSheetVM?, error: PlaybackException?) {}
    /**
     * Receives the error that stopped playback; since the body is empty, failures are neither
     * logged nor shown in the sheet.
     */
    @JvmStatic fun onPlayerError(snippetVM: GenericFormBottomSheetVM?, error: PlaybackException?) {}
    @JvmStatic fun onPlayWhenReadyChanged(snippetVM: GenericFormBottomSheetVM?, playWhenReady: Boolean, reason: Int) {}
    @JvmStatic fun onPlaybackParametersChanged(snippetVM: GenericFormBottomSheetVM?, playbackParameters: PlaybackParameters?) {}
    @JvmStatic fun onAudioSessionIdChanged(snippetVM: GenericFormBottomSheetVM?, audioSessionId: Int) {}
    @JvmStatic fun onDeviceVolumeChanged(snippetVM: GenericFormBottomSheetVM?, volume: Int, muted: Boolean) {}
    @JvmStatic fun onDeviceInfoChanged(snippetVM: GenericFormBottomSheetVM?, deviceInfo: DeviceInfo?) {}
    /**
     * cues is an untyped list, which only works because nothing inspects its elements.
     */
    @JvmStatic fun onCues(snippetVM: GenericFormBottomSheetVM?, cues: List<*>?) {}
    /**
     * Matches a deprecated listener callback; onIsLoadingChanged carries the same flag and is
     * equally empty.
     */
    @Deprecated("Deprecated")
    @JvmStatic fun onLoadingChanged(snippetVM: GenericFormBottomSheetVM?, isLoading: Boolean) {}
    @JvmStatic fun onAvailableCommandsChanged(snippetVM: GenericFormBottomSheetVM?, commands: Player.Commands?) {}
    @JvmStatic fun onIsLoadingChanged(snippetVM: GenericFormBottomSheetVM?, isLoading: Boolean) {}
    @JvmStatic fun onIsPlayingChanged(snippetVM: GenericFormBottomSheetVM?, isPlaying: Boolean) {}
    /**
     * Deprecated seek notice; seeks also arrive through onPositionDiscontinuity, which does
     * nothing either.
     */
    @Deprecated("Deprecated")
    @JvmStatic fun onSeekProcessed(snippetVM: GenericFormBottomSheetVM?) {}
    /**
     * reason is one of Player's DISCONTINUITY_REASON_ constants, for example a seek or an
     * automatic transition; both positions are ignored.
     */
    @JvmStatic fun onPositionDiscontinuity(snippetVM: GenericFormBottomSheetVM?, oldPosition: Player.PositionInfo?, newPosition: Player.PositionInfo?, reason: Int) {}
    @Deprecated("Deprecated")
    @JvmStatic fun onLegacyPositionDiscontinuity(snippetVM: GenericFormBottomSheetVM?, reason: Int) {}
    @JvmStatic fun onTimelineChanged(snippetVM: GenericFormBottomSheetVM?, timeline: Timeline?, reason: Int) {}
    @JvmStatic fun onPlaylistMetadataChanged(snippetVM: GenericFormBottomSheetVM?, playlistMetadata: MediaMetadata?) {}
    /**
     * Deprecated combined callback; onPlayWhenReadyChanged and onPlaybackStateChanged split the
     * same two values and are also empty.
     */
    @Deprecated("Deprecated")
    @JvmStatic fun onPlayerStateChanged(snippetVM: GenericFormBottomSheetVM?, playWhenReady: Boolean, playbackState: Int) {}
    @JvmStatic fun onMaxSeekToPreviousPositionChanged(snippetVM: GenericFormBottomSheetVM?, maxSeekToPreviousPositionMs: Long) {}
    /**
     * Receives the player and the set of events raised in one batch, after the individual
     * callbacks; nothing is read.
     */
    @JvmStatic fun onEvents(snippetVM: GenericFormBottomSheetVM?, player: Player?, events: Player.Events?) {}
    @JvmStatic fun onSeekForwardIncrementChanged(snippetVM: GenericFormBottomSheetVM?, incrementMs: Long) {}
    @JvmStatic fun onPlaybackSuppressionReasonChanged(snippetVM: GenericFormBottomSheetVM?, reason: Int) {}
    @JvmStatic fun onMediaMetadataChanged(snippetVM: GenericFormBottomSheetVM?, mediaMetadata: MediaMetadata?) {}
    @JvmStatic fun onSeekBackIncrementChanged(snippetVM: GenericFormBottomSheetVM?, incrementMs: Long) {}
    /**
     * Deprecated track callback; onTracksInfoChanged takes the newer Tracks value instead.
     */
    @Deprecated("Deprecated")
    @JvmStatic fun onTracksChanged(snippetVM: GenericFormBottomSheetVM?, trackGroups: TrackGroupArray?, trackSelections: TrackSelectionArray?) {}
    @JvmStatic fun onTracksInfoChanged(snippetVM: GenericFormBottomSheetVM?, tracksInfo: Tracks?) {}
    @JvmStatic fun onVideoSizeChanged(snippetVM: GenericFormBottomSheetVM?, videoSize: VideoSize?) {}
    @JvmStatic fun onVolumeChanged(snippetVM: GenericFormBottomSheetVM?, volume: Float) {}
}
