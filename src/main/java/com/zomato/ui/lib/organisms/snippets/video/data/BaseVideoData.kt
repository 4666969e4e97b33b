package com.zomato.ui.lib.organisms.snippets.video.data

import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.uitracking.BaseTrackingData
import com.zomato.ui.lib.data.video.NetworkVideoData

/**
 * A network video together with the state of its current viewing session: whether it plays or
 * is paused, whether autoplay was tracked, and the watch, buffer and seek times in milliseconds.
 */
abstract class BaseVideoData : NetworkVideoData() {

    var isPlaying: Boolean = false

    /** Whether the browse-series button is shown over this video (only when exactly true). */
    var showTimer: Boolean? = null

    /** The browse-series button of this video. */
    var browseSeries: ButtonData? = null

    var isPaused: Boolean = false

    var isAutoPlayTracked: Boolean = false

    var startWatchTime: Long = 0L

    var endWatchTime: Long = 0L

    var totalWatchTime: Long = 0L

    var totalBufferTime: Long = 0L

    var totalSeekTime: Long = 0L

    /** Null leaves the player's default (on); set false for videos that must not hold the screen. */
    var shouldKeepScreenOn: Boolean? = null

    /** Null leaves the player's default (on); set false for videos that must not take audio focus. */
    var shouldTakeAudioFocus: Boolean? = null

    /** Background behind the thumbnail; null uses the default background colour. */
    var thumbBackgroundColor: Int? = null

    /**
     * The tracking data of this video; the video carries its own, as a BaseTrackingData.
     */
    open fun getBaseTrackingData(): BaseTrackingData = this

    /**
     * Resets the session totals and stamps so that a new session starts from zero.
     */
    open fun clearVideoSession() {
        startWatchTime = 0L
        endWatchTime = 0L
        totalWatchTime = 0L
        totalBufferTime = 0L
        totalSeekTime = 0L
    }
}
