/*
 * Collects static handlers for ExoPlayer Player callbacks. Each handler takes a
 * BrandReferralInteraction first, then that callback's own arguments. Every body is empty, so a
 * call reads none of its arguments, changes nothing on the interaction or the player, and returns
 * at once. The object holds no fields, so the handlers share no state and can be called in any
 * order or any number of times. @JvmStatic lets Java code call each one as a static method on the
 * class instead of through INSTANCE.
 */
package com.application.zomato.brandreferral.view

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
 * As a Kotlin object it has one instance, created on first access, and with no properties it
 * carries nothing from one call to the next.
 */
object BrandReferralPlayerEvents {
        @JvmStatic
        fun onMediaMetadataChanged(interaction: BrandReferralInteraction, mediaMetadata: MediaMetadata) {
        }
        /**
         * Kotlin callers get a compiler warning with this message at every call site. The call
         * still compiles and, like every other handler here, has no effect.
         */
        @Deprecated("Deprecated player callback")
        @JvmStatic
        fun onTracksChangedLegacy(interaction: BrandReferralInteraction, trackGroups: TrackGroupArray, trackSelections: TrackSelectionArray) {
        }
        @JvmStatic
        fun onShuffleModeEnabledChanged(interaction: BrandReferralInteraction, enabled: Boolean) {
        }
        @JvmStatic
        fun onSurfaceSizeChanged(interaction: BrandReferralInteraction, width: Int, height: Int) {
        }
        @JvmStatic
        fun onSeekBackIncrementChanged(interaction: BrandReferralInteraction, positionMs: Long) {
        }
        @JvmStatic
        fun onIsPlayingChanged(interaction: BrandReferralInteraction, isPlaying: Boolean) {
        }
        @Deprecated("Deprecated player callback")
        @JvmStatic
        fun onPositionDiscontinuityLegacy(interaction: BrandReferralInteraction, reason: Int) {
        }
        @Deprecated("Deprecated player callback")
        @JvmStatic
        fun onPlayerStateChangedLegacy(interaction: BrandReferralInteraction, playWhenReady: Boolean, state: Int) {
        }
        @JvmStatic
        fun onPlaybackParametersChanged(interaction: BrandReferralInteraction, playbackParameters: Tracks) {
        }
        @JvmStatic
        fun onDeviceInfoChanged(interaction: BrandReferralInteraction, deviceInfo: DeviceInfo) {
        }
            /**
             * Takes nothing but the interaction, since the first-frame signal comes with no data
             * of its own.
             */
            @JvmStatic
            fun onRenderedFirstFrame(interaction: BrandReferralInteraction) {
        }

        @JvmStatic
        fun onMetadataChanged(interaction: BrandReferralInteraction, metadata: Metadata) {
        }



        @JvmStatic
        fun onVideoSizeChanged(interaction: BrandReferralInteraction, videoSize: VideoSize) {
        }


        @Deprecated("Deprecated player callback")
        @JvmStatic
        fun onLoadingChangedLegacy(interaction: BrandReferralInteraction, isLoading: Boolean) {
        }


        /**
         * Unlike the other handlers, this one also receives the Player instance together with the
         * Player.Events set that was reported.
         */
        @JvmStatic
        fun onEventsChanged(interaction: BrandReferralInteraction, player: Player, events: Player.Events) {
        }

        @JvmStatic
        fun onMediaItemTransition(interaction: BrandReferralInteraction, mediaItem: MediaItem, reason: Int) {
        }



        @JvmStatic
        fun onPlaylistMetadataChanged(interaction: BrandReferralInteraction, mediaMetadata: MediaMetadata) {
        }

        @JvmStatic
        fun onPlaybackSpeedChanged(interaction: BrandReferralInteraction, playbackSpeed: PlaybackParameters) {
        }

        @JvmStatic
        fun onPlaybackSuppressionReasonChanged(interaction: BrandReferralInteraction, playbackSuppressionReason: Int) {
        }

        @JvmStatic
        fun onVolumeChanged(interaction: BrandReferralInteraction, volume: Float) {
        }
        @JvmStatic
        fun onTimelineChanged(interaction: BrandReferralInteraction, timeline: Timeline, reason: Int) {
        }

        @JvmStatic
        fun onRepeatModeChanged(interaction: BrandReferralInteraction, repeatMode: Int) {
        }

        @JvmStatic
        fun onIsLoadingChanged(interaction: BrandReferralInteraction, isLoading: Boolean) {
        }

        @JvmStatic
        fun onPlayerError(interaction: BrandReferralInteraction, error: PlaybackException) {
        }

        @JvmStatic
        fun onSkipSilenceEnabledChanged(interaction: BrandReferralInteraction, skipSilenceEnabled: Boolean) {
        }

        @JvmStatic
        fun onTrackSelectionParametersChanged(interaction: BrandReferralInteraction, parameters: TrackSelectionParameters) {
        }

        @JvmStatic
        fun onPlayerErrorChangedLegacy(interaction: BrandReferralInteraction, error: PlaybackException) {
        }
        /**
         * Both PositionInfo values are passed, giving the position before and after the jump along
         * with the Int reason code.
         */
        @JvmStatic
        fun onPositionDiscontinuity(interaction: BrandReferralInteraction, oldPosition: Player.PositionInfo, newPosition: Player.PositionInfo, reason: Int) {
        }
        @JvmStatic
        fun onAudioAttributesChanged(interaction: BrandReferralInteraction, audioAttributes: AudioAttributes) {
        }
        @JvmStatic
        fun onMaxSeekToPreviousPositionChanged(interaction: BrandReferralInteraction, maxSeekToPreviousPositionMs: Long) {
        }
        @JvmStatic
        fun onSeekForwardIncrementChanged(interaction: BrandReferralInteraction, positionMs: Long) {
        }
        @JvmStatic
        fun onAvailableCommandsChanged(interaction: BrandReferralInteraction, availableCommands: Player.Commands) {
        }
        /**
         * The star-projected List accepts a list of any element type, so elements read from it are
         * typed Any? and need a cast before use.
         */
        @JvmStatic
        fun onCuesChanged(interaction: BrandReferralInteraction, cues: List<*>) {
        }
        /**
         * Takes the device volume as an Int plus a separate muted flag, whereas onVolumeChanged
         * takes a single Float.
         */
        @JvmStatic
        fun onDeviceVolumeChanged(interaction: BrandReferralInteraction, volume: Int, muted: Boolean) {
        }
        @Deprecated("Deprecated player callback")
        @JvmStatic
        fun onSeekDeprecated(interaction: BrandReferralInteraction) {
        }

        @JvmStatic
        fun onSeekProcessed(interaction: BrandReferralInteraction, count: Int) {
        }
        /**
         * The Int state is accepted as given, with no range check, because the empty body never
         * reads it.
         */
        @JvmStatic
        fun onPlaybackStateChanged(interaction: BrandReferralInteraction, state: Int) {
        }
        @JvmStatic
        fun onPlayWhenReadyChanged(interaction: BrandReferralInteraction, playWhenReady: Boolean, reason: Int) {
        }
    }
