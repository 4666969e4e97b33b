/*
 * Provides static handlers for ExoPlayer Player callbacks. Each handler takes a
 * BrandReferralViewModel first, followed by the callback's own arguments. Every body is empty, so
 * calling a handler leaves the view model and its arguments untouched and returns immediately.
 * With no fields on the object there is no shared state and no required call order. @JvmStatic
 * lets Java callers reach every handler as a static method.
 */
package com.application.zomato.brandreferral.viewmodel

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
 * A singleton object with no properties, so nothing a handler receives is kept for later calls.
 */
object BrandReferralViewModelEvents {
        @JvmStatic
        fun onMediaMetadataChanged(model: BrandReferralViewModel, mediaMetadata: MediaMetadata) {
        }
        /**
         * Marked deprecated with the default warning level, so Kotlin uses compile with a warning
         * rather than an error.
         */
        @Deprecated("Deprecated player callback")
        @JvmStatic
        fun onTracksChangedLegacy(model: BrandReferralViewModel, trackGroups: TrackGroupArray, trackSelections: TrackSelectionArray) {
        }
        @JvmStatic
        fun onShuffleModeEnabledChanged(model: BrandReferralViewModel, enabled: Boolean) {
        }
        @JvmStatic
        fun onSurfaceSizeChanged(model: BrandReferralViewModel, width: Int, height: Int) {
        }
        @JvmStatic
        fun onSeekBackIncrementChanged(model: BrandReferralViewModel, positionMs: Long) {
        }
        @JvmStatic
        fun onIsPlayingChanged(model: BrandReferralViewModel, isPlaying: Boolean) {
        }
        @Deprecated("Deprecated player callback")
        @JvmStatic
        fun onPositionDiscontinuityLegacy(model: BrandReferralViewModel, reason: Int) {
        }
        @Deprecated("Deprecated player callback")
        @JvmStatic
        fun onPlayerStateChangedLegacy(model: BrandReferralViewModel, playWhenReady: Boolean, state: Int) {
        }
        @JvmStatic
        fun onPlaybackParametersChanged(model: BrandReferralViewModel, playbackParameters: Tracks) {
        }
        @JvmStatic
        fun onDeviceInfoChanged(model: BrandReferralViewModel, deviceInfo: DeviceInfo) {
        }
            /**
             * Has no parameter besides the view model, because the first rendered frame is
             * reported without data.
             */
            @JvmStatic
            fun onRenderedFirstFrame(model: BrandReferralViewModel) {
        }

        @JvmStatic
        fun onMetadataChanged(model: BrandReferralViewModel, metadata: Metadata) {
        }



        @JvmStatic
        fun onVideoSizeChanged(model: BrandReferralViewModel, videoSize: VideoSize) {
        }


        @Deprecated("Deprecated player callback")
        @JvmStatic
        fun onLoadingChangedLegacy(model: BrandReferralViewModel, isLoading: Boolean) {
        }


        /**
         * Receives both the Player and the Player.Events set, the only handler here given the
         * player itself.
         */
        @JvmStatic
        fun onEventsChanged(model: BrandReferralViewModel, player: Player, events: Player.Events) {
        }

        @JvmStatic
        fun onMediaItemTransition(model: BrandReferralViewModel, mediaItem: MediaItem, reason: Int) {
        }



        @JvmStatic
        fun onPlaylistMetadataChanged(model: BrandReferralViewModel, mediaMetadata: MediaMetadata) {
        }

        @JvmStatic
        fun onPlaybackSpeedChanged(model: BrandReferralViewModel, playbackSpeed: PlaybackParameters) {
        }

        @JvmStatic
        fun onPlaybackSuppressionReasonChanged(model: BrandReferralViewModel, playbackSuppressionReason: Int) {
        }

        @JvmStatic
        fun onVolumeChanged(model: BrandReferralViewModel, volume: Float) {
        }
        @JvmStatic
        fun onTimelineChanged(model: BrandReferralViewModel, timeline: Timeline, reason: Int) {
        }

        @JvmStatic
        fun onRepeatModeChanged(model: BrandReferralViewModel, repeatMode: Int) {
        }

        @JvmStatic
        fun onIsLoadingChanged(model: BrandReferralViewModel, isLoading: Boolean) {
        }

        @JvmStatic
        fun onPlayerError(model: BrandReferralViewModel, error: PlaybackException) {
        }

        @JvmStatic
        fun onSkipSilenceEnabledChanged(model: BrandReferralViewModel, skipSilenceEnabled: Boolean) {
        }

        @JvmStatic
        fun onTrackSelectionParametersChanged(model: BrandReferralViewModel, parameters: TrackSelectionParameters) {
        }

        @JvmStatic
        fun onPlayerErrorChangedLegacy(model: BrandReferralViewModel, error: PlaybackException) {
        }
        /**
         * Gets the old and new PositionInfo plus an Int reason, none of which is read.
         */
        @JvmStatic
        fun onPositionDiscontinuity(model: BrandReferralViewModel, oldPosition: Player.PositionInfo, newPosition: Player.PositionInfo, reason: Int) {
        }
        @JvmStatic
        fun onAudioAttributesChanged(model: BrandReferralViewModel, audioAttributes: AudioAttributes) {
        }
        @JvmStatic
        fun onMaxSeekToPreviousPositionChanged(model: BrandReferralViewModel, maxSeekToPreviousPositionMs: Long) {
        }
        @JvmStatic
        fun onSeekForwardIncrementChanged(model: BrandReferralViewModel, positionMs: Long) {
        }
        @JvmStatic
        fun onAvailableCommandsChanged(model: BrandReferralViewModel, availableCommands: Player.Commands) {
        }
        /**
         * List<*> accepts a list of any element type, but elements come out as Any? and must be
         * cast before use.
         */
        @JvmStatic
        fun onCuesChanged(model: BrandReferralViewModel, cues: List<*>) {
        }
        /**
         * The device volume arrives as an Int with a separate muted Boolean, unlike the Float
         * taken by onVolumeChanged.
         */
        @JvmStatic
        fun onDeviceVolumeChanged(model: BrandReferralViewModel, volume: Int, muted: Boolean) {
        }
        @Deprecated("Deprecated player callback")
        @JvmStatic
        fun onSeekDeprecated(model: BrandReferralViewModel) {
        }

        @JvmStatic
        fun onSeekProcessed(model: BrandReferralViewModel, count: Int) {
        }
        @JvmStatic
        fun onPlaybackStateChanged(model: BrandReferralViewModel, state: Int) {
        }
        /**
         * Receives the new playWhenReady flag together with the Int reason for the change.
         */
        @JvmStatic
        fun onPlayWhenReadyChanged(model: BrandReferralViewModel, playWhenReady: Boolean, reason: Int) {
        }
    }
