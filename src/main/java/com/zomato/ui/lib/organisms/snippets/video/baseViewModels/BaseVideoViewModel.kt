package com.zomato.ui.lib.organisms.snippets.video.baseViewModels

import android.view.View
import com.zomato.ui.lib.organisms.snippets.video.data.BaseVideoData
import com.zomato.ui.lib.organisms.snippets.video.ztorohelper.ZExoPlayerViewHelper
import com.zomato.ui.lib.organisms.snippets.video.baseViewModels.helpers.VideoEventListener

/**
 * Controls view model shared by the snippet videos: adds the overlay/thumbnail pause states,
 * watch-time tracking and the visibility of the seekbar, title and footer rows.
 */
open class BaseVideoViewModel(listener: VideoEventListener?) : VideoControlsVM(listener) {

    override val touchListener: View.OnTouchListener = View.OnTouchListener { _, event ->
        getTouchHandler().handleTouchEvent(event)
    }

    override val seekbarVisibility: Int
        get() = View.VISIBLE

    open val titleVisibility: Int
        get() = View.VISIBLE

    open val footerVisibility: Int
        get() = View.VISIBLE

    fun eventListener(): VideoEventListener? = videoEventListener

    /** The video container of the base layout: transparent, square and flush by default. */
    open fun getBackgroundColor(): Int = android.graphics.Color.TRANSPARENT

    open fun getCornerRadius(): Float = 0f

    open fun getPadding(): Int = 0

    fun toggleControls() {
        if (isControlsHidden) showControls() else hideControls()
    }

    open fun pauseAndShowThumbnail() {
        pauseVideo()
    }

    open fun pauseAndShowOverlay() {
        pauseVideo()
        showControls()
    }

    open fun resumeAndHideOverlay() {
        playVideo()
        scheduleControlsHide()
    }

    /** A video that is no longer playable (scrolled away, covered) is paused. */
    open fun onPlayableChanged(playable: Boolean) {
        if (!playable) pauseVideo()
    }

    open fun onFocusChanged(playable: Boolean) {
        onPlayableChanged(playable)
    }

    open fun startWatchTracking() {
        videoData?.startWatchTime = System.currentTimeMillis()
    }

    /** Adds the time since startWatchTracking to the total watch time. */
    open fun stopWatchTracking() {
        val data = videoData ?: return
        if (data.startWatchTime > 0L) {
            data.endWatchTime = System.currentTimeMillis()
            data.totalWatchTime += data.endWatchTime - data.startWatchTime
            data.startWatchTime = 0L
        }
    }

    open fun onFullScreenClick() {
        val data = videoData ?: return
        eventListener()?.onFullScreenClicked(data, getPlaybackInfo())
    }

    open fun onRetry() {
        onPlayerStateTap()
    }

    /** Starts the video again from the beginning. */
    open fun clearPlayback() {
        seekTo(0L)
        playVideo()
    }

    /** The player helper of this video, null before one is built. */
    val player: ZExoPlayerViewHelper?
        get() = playerHelper

    /** Hook for a snippet's boolean toggle; nothing by default. */
    open fun onBooleanChanged(getUpdatedBoolean: Boolean) {}

    /** Runs after a full-screen tap is handled; nothing by default. */
    open fun afterFullScreenClick() {}

    // Tracking hooks a snippet may hold; none by default.
    open fun getMuteUnmuteCallback(): ((BaseVideoData, Long) -> Unit)? = null
    open fun setMuteUnmuteCallback(newMuteUnmuteCallback: ((BaseVideoData, Long) -> Unit)?) {}
    open fun getLagTimeCallback(): ((BaseVideoData, Long, String) -> Unit)? = null
    open fun setLagTimeCallback(newLagTimeCallback: ((BaseVideoData, Long, String) -> Unit)?) {}
    open fun getTrackPlayCallback(): ((BaseVideoData, Long, Long, Boolean, Boolean) -> Unit)? = null
    open fun getTrackPauseCallback(): ((BaseVideoData, Long, Long, Boolean, Boolean) -> Unit)? = null
    open fun getErrorTrackingCallback(): ((BaseVideoData) -> Unit)? = null
    open fun setErrorTrackingCallback(newErrorTrackingCallback: ((BaseVideoData) -> Unit)?) {}
}
