/*
 * Gathers no-op static handlers that each take a LegendsCalendarViewModel with ExoPlayer values,
 * such as VideoSize, PlaybackException, Timeline, Tracks or Player.Events, and ignore every
 * argument. No member holds or touches state, so the handlers need no call order and repeated
 * calls change nothing. @JvmStatic on each lets Java code invoke them directly on
 * LegendsCalendarModelEvents.
 */
package com.application.zomato.legendsCalendar.viewmodel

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
 * Singleton object with no fields; the model is only a parameter and is never read.
 */
object LegendsCalendarModelEvents {

    /**
     * skipSilenceEnabled is dropped; the model's state stays as it was.
     */
    @JvmStatic
    fun i(model: LegendsCalendarViewModel, skipSilenceEnabled: Boolean) {}

    @JvmStatic
    fun F(model: LegendsCalendarViewModel, width: Int, height: Int) {}

    /**
     * Deprecated, so Kotlin call sites get a warning; both the playWhenReady flag and
     * playbackState are ignored.
     */
    @Deprecated("")
    @JvmStatic
    fun u(
            model: LegendsCalendarViewModel,
            playWhenReady: Boolean,
            playbackState: Int,
    ) {
    }

    /**
     * Deprecated variant taking isLoading; D below has the same shape and is not deprecated, and
     * both do nothing.
     */
    @Deprecated("")
    @JvmStatic
    fun j(model: LegendsCalendarViewModel, isLoading: Boolean) {}

    @JvmStatic
    fun h(model: LegendsCalendarViewModel, shuffleModeEnabled: Boolean) {}

    @JvmStatic
    fun e(model: LegendsCalendarViewModel, deviceInfo: DeviceInfo) {}

    @JvmStatic
    fun B(model: LegendsCalendarViewModel, incrementMs: Long) {}

    /**
     * Accepts a null MediaItem; nothing is dereferenced, so null is as fine as any item.
     */
    @JvmStatic
    fun l(
            model: LegendsCalendarViewModel,
            mediaItem: MediaItem?,
            reason: Int,
    ) {
    }

    @JvmStatic
    fun D(model: LegendsCalendarViewModel, isLoading: Boolean) {}

    @JvmStatic
    fun L(model: LegendsCalendarViewModel, volume: Float) {}

    @JvmStatic
    fun a(model: LegendsCalendarViewModel, attributes: AudioAttributes) {}

    @JvmStatic
    fun H(
            model: LegendsCalendarViewModel,
            parameters: TrackSelectionParameters,
    ) {
    }

    @JvmStatic
    fun n(model: LegendsCalendarViewModel, metadata: Metadata) {}

    @JvmStatic
    fun J(model: LegendsCalendarViewModel, playbackParameters: Tracks) {}

    /**
     * The Player.Commands set is not inspected, so no command availability is checked here.
     */
    @JvmStatic
    fun c(model: LegendsCalendarViewModel, commands: Player.Commands) {}

    @JvmStatic
    fun m(model: LegendsCalendarViewModel, mediaMetadata: MediaMetadata) {}

    @JvmStatic
    fun K(model: LegendsCalendarViewModel, videoSize: VideoSize) {}

    @JvmStatic
    fun r(model: LegendsCalendarViewModel, repeatMode: Int) {}

    @JvmStatic
    fun z(model: LegendsCalendarViewModel, audioSessionId: Int) {}

    /**
     * Star-projected list: callers may pass cues of any element type.
     */
    @JvmStatic
    fun d(model: LegendsCalendarViewModel, cues: List<*>) {}

    @Deprecated("")
    @JvmStatic
    fun I(
            model: LegendsCalendarViewModel,
            trackGroups: TrackGroupArray,
            trackSelections: TrackSelectionArray,
    ) {
    }

    /**
     * The two Player.PositionInfo positions and the reason are discarded.
     */
    @JvmStatic
    fun x(
            model: LegendsCalendarViewModel,
            oldPosition: Player.PositionInfo,
            newPosition: Player.PositionInfo,
            reason: Int,
    ) {
    }

    /**
     * t and s both take a PlaybackException and both drop it without rethrowing or logging.
     */
    @JvmStatic
    fun t(model: LegendsCalendarViewModel, error: PlaybackException) {}

    /**
     * Deprecated and takes only the model; calling it has no effect.
     */
    @Deprecated("")
    @JvmStatic
    fun C(model: LegendsCalendarViewModel) {}

    @JvmStatic
    fun G(
            model: LegendsCalendarViewModel,
            timeline: Timeline,
            reason: Int,
    ) {
    }

    @JvmStatic
    fun o(
            model: LegendsCalendarViewModel,
            playWhenReady: Boolean,
            reason: Int,
    ) {
    }

    /**
     * Volume int and muted flag go unread, so out-of-range volumes are not rejected.
     */
    @JvmStatic
    fun f(model: LegendsCalendarViewModel, volume: Int, muted: Boolean) {}

    @JvmStatic
    fun s(model: LegendsCalendarViewModel, error: PlaybackException) {}

    @JvmStatic
    fun v(model: LegendsCalendarViewModel, mediaMetadata: MediaMetadata) {}

    @Deprecated("")
    @JvmStatic
    fun w(model: LegendsCalendarViewModel, reason: Int) {}

    @JvmStatic
    fun k(model: LegendsCalendarViewModel, maxSeekToPreviousPositionMs: Long) {}

    @JvmStatic
    fun b(model: LegendsCalendarViewModel, state: Int) {}

    @JvmStatic
    fun p(model: LegendsCalendarViewModel, playbackPosition: PlaybackParameters) {}

    /**
     * Takes only the model and returns straight away.
     */
    @JvmStatic
    fun y(model: LegendsCalendarViewModel) {}

    @JvmStatic
    fun A(model: LegendsCalendarViewModel, incrementMs: Long) {}

    @JvmStatic
    fun E(model: LegendsCalendarViewModel, isPlaying: Boolean) {}

    /**
     * Receives the Player and its Player.Events but queries neither.
     */
    @JvmStatic
    fun g(
            model: LegendsCalendarViewModel,
            player: Player,
            events: Player.Events,
    ) {
    }

    /**
     * reason is an int that is never checked against any set of values.
     */
    @JvmStatic
    fun q(model: LegendsCalendarViewModel, reason: Int) {}
}
