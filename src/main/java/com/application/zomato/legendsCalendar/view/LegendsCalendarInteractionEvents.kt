/*
 * Collects no-op static handlers that each take a LegendsCalendarInteraction and one or more
 * ExoPlayer values, such as a Timeline, PlaybackException, MediaItem, VideoSize or Player.Events,
 * and ignore all of them. No method reads or writes any state, so calls may come in any order, any
 * number of times, and from any thread without effect. @JvmStatic on each method lets Java code
 * call them as static methods on the class, with no INSTANCE lookup.
 */
package com.application.zomato.legendsCalendar.view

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
import com.google.android.exoplayer2.trackselection.TrackSelectionArray
import com.google.android.exoplayer2.trackselection.TrackSelectionParameters
import com.google.android.exoplayer2.video.VideoSize

/**
 * Kotlin object, so one shared instance exists; it holds no fields, so sharing it carries no state
 * between calls.
 */
object LegendsCalendarInteractionEvents {

    /**
     * Takes only the interaction and returns at once; nothing is done with it.
     */
    @JvmStatic
    fun y(interaction: LegendsCalendarInteraction) {}

    /**
     * The Player and its Player.Events set are accepted but not queried, so no event flags are
     * checked here.
     */
    @JvmStatic
    fun g(
        interaction: LegendsCalendarInteraction,
        player: Player,
        events: Player.Events,
    ) {
    }

    @JvmStatic
    fun G(
        interaction: LegendsCalendarInteraction,
        timeline: Timeline,
        reason: Int,
    ) {
    }

    /**
     * mediaItem is nullable, so callers may pass null; as the body is empty that case needs no
     * handling.
     */
    @JvmStatic
    fun l(
        interaction: LegendsCalendarInteraction,
        mediaItem: MediaItem?,
        reason: Int,
    ) {
    }

    @JvmStatic
    fun v(interaction: LegendsCalendarInteraction, mediaMetadata: MediaMetadata) {}

    /**
     * The PlaybackException is neither rethrown nor logged.
     */
    @JvmStatic
    fun t(interaction: LegendsCalendarInteraction, error: PlaybackException) {}

    @JvmStatic
    fun H(
        interaction: LegendsCalendarInteraction,
        parameters: TrackSelectionParameters,
    ) {
    }

    @JvmStatic
    fun m(interaction: LegendsCalendarInteraction, mediaMetadata: MediaMetadata) {}

    @Deprecated("")
    @JvmStatic
    fun I(
        interaction: LegendsCalendarInteraction,
        trackGroups: TrackGroupArray,
        trackSelections: TrackSelectionArray,
    ) {
    }

    @JvmStatic
    fun a(interaction: LegendsCalendarInteraction, attributes: AudioAttributes) {}

    @JvmStatic
    fun n(interaction: LegendsCalendarInteraction, metadata: Metadata) {}

    @JvmStatic
    fun E(interaction: LegendsCalendarInteraction, isPlaying: Boolean) {}

    @JvmStatic
    fun A(interaction: LegendsCalendarInteraction, incrementMs: Long) {}

    /**
     * Deprecated like I; the playWhenReady flag and playbackState value are ignored whatever their
     * values.
     */
    @Deprecated("")
    @JvmStatic
    fun u(
        interaction: LegendsCalendarInteraction,
        playWhenReady: Boolean,
        playbackState: Int,
    ) {
    }

    @Deprecated("")
    @JvmStatic
    fun w(interaction: LegendsCalendarInteraction, reason: Int) {}

    @JvmStatic
    fun o(
        interaction: LegendsCalendarInteraction,
        playWhenReady: Boolean,
        reason: Int,
    ) {
    }

    /**
     * width and height are plain ints with no range check, since they are never read.
     */
    @JvmStatic
    fun F(interaction: LegendsCalendarInteraction, width: Int, height: Int) {}

    @Deprecated("")
    @JvmStatic
    fun j(interaction: LegendsCalendarInteraction, isLoading: Boolean) {}

    @JvmStatic
    fun z(interaction: LegendsCalendarInteraction, audioSessionId: Int) {}

    @JvmStatic
    fun r(interaction: LegendsCalendarInteraction, repeatMode: Int) {}

    @JvmStatic
    fun L(interaction: LegendsCalendarInteraction, volume: Float) {}

    /**
     * Deprecated and takes only the interaction; calling it has no effect.
     */
    @Deprecated("")
    @JvmStatic
    fun C(interaction: LegendsCalendarInteraction) {}

    @JvmStatic
    fun h(interaction: LegendsCalendarInteraction, shuffleModeEnabled: Boolean) {}

    /**
     * cues is a star-projected List, so a list of any element type can be passed.
     */
    @JvmStatic
    fun d(interaction: LegendsCalendarInteraction, cues: List<*>) {}

    @JvmStatic
    fun B(interaction: LegendsCalendarInteraction, incrementMs: Long) {}

    @JvmStatic
    fun s(interaction: LegendsCalendarInteraction, error: PlaybackException) {}

    /**
     * Both PositionInfo objects and the reason are discarded; no position difference is computed.
     */
    @JvmStatic
    fun x(
        interaction: LegendsCalendarInteraction,
        oldPosition: Player.PositionInfo,
        newPosition: Player.PositionInfo,
        reason: Int,
    ) {
    }

    @JvmStatic
    fun b(interaction: LegendsCalendarInteraction, state: Int) {}

    @JvmStatic
    fun J(interaction: LegendsCalendarInteraction, playbackParameters: Tracks) {}

    @JvmStatic
    fun f(interaction: LegendsCalendarInteraction, volume: Int, muted: Boolean) {}

    @JvmStatic
    fun e(interaction: LegendsCalendarInteraction, deviceInfo: DeviceInfo) {}

    @JvmStatic
    fun K(interaction: LegendsCalendarInteraction, videoSize: VideoSize) {}

    @JvmStatic
    fun D(interaction: LegendsCalendarInteraction, isLoading: Boolean) {}

    @JvmStatic
    fun c(interaction: LegendsCalendarInteraction, commands: Player.Commands) {}

    @JvmStatic
    fun q(
        interaction: LegendsCalendarInteraction,
        reason: Int,
    ) {
    }

    /**
     * The Long millisecond value is accepted unchecked, so zero or negative values behave like any
     * other.
     */
    @JvmStatic
    fun k(interaction: LegendsCalendarInteraction, maxSeekToPreviousPositionMs: Long) {}

    @JvmStatic
    fun i(interaction: LegendsCalendarInteraction, skipSilenceEnabled: Boolean) {}

    @JvmStatic
    fun p(interaction: LegendsCalendarInteraction, playbackPosition: PlaybackParameters) {}

}
