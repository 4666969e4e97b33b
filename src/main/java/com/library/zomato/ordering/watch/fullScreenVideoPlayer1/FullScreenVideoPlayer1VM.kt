package com.library.zomato.ordering.watch.fullScreenVideoPlayer1

import android.net.Uri
import com.google.android.exoplayer2.ui.PlayerView
import com.zomato.ui.lib.organisms.snippets.video.baseViewModels.NonContainerVideoAllControlsType1VM
import com.zomato.ui.lib.organisms.snippets.video.baseViewModels.helpers.VideoEventListener
import com.zomato.ui.lib.organisms.snippets.video.customViews.ZExoSeekbar
import com.zomato.ui.lib.organisms.snippets.video.data.BaseVideoData
import com.zomato.ui.lib.organisms.snippets.video.ztorohelper.ZExoPlayerManager
import com.zomato.ui.lib.organisms.snippets.video.ztorohelper.ZExoPlayerViewHelper

/**
 * Player view model of the full screen video player (type 1) and of the PiP player. Subclasses
 * supply the seek, forward, rewind, play, pause and tracking hooks; a hook left null keeps the
 * base listener of VideoAllControlsType1VM.
 */
open class FullScreenVideoPlayer1VM(listener: VideoEventListener?) : NonContainerVideoAllControlsType1VM(listener) {

    init {
        // Read at call time, so a subclass's hook is used even though it is set after this init.
        seekEndListener = { getSeekEndLambda()?.invoke(it) }
    }

    open fun getSeekStartLambda(): ((ZExoSeekbar.SeekbarState?) -> Unit)? = null
    open fun getSeekEndLambda(): ((ZExoSeekbar.SeekbarState?) -> Unit)? = null
    open fun getForwardActionLambda(): ((ZExoSeekbar.SeekbarState?) -> Unit)? = null
    open fun getRewindActionLambda(): ((ZExoSeekbar.SeekbarState?) -> Unit)? = null
    open fun getActionPlayLambda(): ((BaseVideoData) -> Unit)? = null
    open fun getActionPauseLambda(): ((BaseVideoData) -> Unit)? = null
    open fun getOuterTrackPlayLambda(): ((BaseVideoData, Long, Long, Boolean, Boolean) -> Unit)? = null
    open fun getOuterTrackPauseLambda(): ((BaseVideoData, Long, Long, Boolean, Boolean) -> Unit)? = null
    open fun getOuterLagTimeLambda(): ((BaseVideoData, Long, String) -> Unit)? = null

    // Play and pause hooks run only when there is video data.
    override fun getOnPlayListener(): (BaseVideoData?) -> Unit =
        getActionPlayLambda()?.let { hook -> { data: BaseVideoData? -> if (data != null) hook(data) } } ?: super.getOnPlayListener()
    override fun getOnPauseListener(): (BaseVideoData?) -> Unit =
        getActionPauseLambda()?.let { hook -> { data: BaseVideoData? -> if (data != null) hook(data) } } ?: super.getOnPauseListener()
    override fun getOnPlayCallback(): ((BaseVideoData, Long, Long, Boolean, Boolean) -> Unit)? =
        getOuterTrackPlayLambda() ?: super.getOnPlayCallback()
    override fun getOnPauseCallback(): ((BaseVideoData, Long, Long, Boolean, Boolean) -> Unit)? =
        getOuterTrackPauseLambda() ?: super.getOnPauseCallback()
    override fun getOnRenderedListener(): ((BaseVideoData, Long, String) -> Unit)? =
        getOuterLagTimeLambda() ?: super.getOnRenderedListener()
    override fun getOnForwardListener(): ((ZExoSeekbar.SeekbarState?) -> Unit)? =
        getForwardActionLambda() ?: super.getOnForwardListener()
    override fun getOnRewindListener(): ((ZExoSeekbar.SeekbarState?) -> Unit)? =
        getRewindActionLambda() ?: super.getOnRewindListener()

    override fun onSeekStarted() {
        getSeekStartLambda()?.invoke(getSeekbarState())
    }

    /** A locked player takes no playback commands from the controls. */
    open fun isPlaybackLocked(): Boolean = isLocked()

    /** The seek bar shows and hides with the other controls. */
    open fun getSeekBarVisibility(): Int = controlsVisibility

    /** The play button shows with the controls while the video is not playing. */
    open fun getPlayButtonVisibility(): Int =
        if (controlsVisibility == android.view.View.VISIBLE && !isPlaying()) android.view.View.VISIBLE else android.view.View.GONE

    /** Touches on the controls overlay go to the player's touch handler. */
    @JvmField
    val controlsTouchListener: android.view.View.OnTouchListener = android.view.View.OnTouchListener { _, event ->
        getTouchHandler().handleTouchEvent(event)
    }

    /** A tap on the play/pause area toggles playback. */
    @JvmField
    val pausePlayTouchListener: android.view.View.OnTouchListener = android.view.View.OnTouchListener { _, event ->
        if (event.action == android.view.MotionEvent.ACTION_UP) togglePlayback()
        true
    }

    open fun isFullScreenSupported(): Boolean = true

    open fun isEnabled(): Boolean = true

    /** Called when the player's screen is left; nothing to do by default. */
    open fun onExit() {}

    /** Builds the helper for the current video's url and config with the default player config. */
    open fun createViewHelper(playerView: PlayerView?): ZExoPlayerViewHelper? {
        val manager = ZExoPlayerManager.getInstance(playerView?.context)
        return ZExoPlayerViewHelper.Builder()
            .setPlayerHost(playerHost)
            .setUri(Uri.parse(viewModel?.url))
            .setVideoConfig(viewModel?.snippetVideoConfig)
            .buildWithSource(manager.createExoCreator(manager.defaultConfig()))
    }

    override fun playVideo() = playIfViewAttached()

    /** Plays only while a player view is attached. */
    open fun playIfViewAttached() {
        if (playerHost != null) super.playVideo()
    }

    /** Starts the next video from zero: session totals are cleared and the completed flag reset. */
    fun resetVideoState() {
        viewModel?.clearVideoSession()
        isPlaybackCompleted = false
    }

    /** Hook to keep the playback position when the screen pauses. */
    open fun saveStartPosition() {}

    /** Hook to seek back to a kept position when the screen resumes. */
    open fun restoreStartPosition() {}

    override fun onPause() {
        saveStartPosition()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        restoreStartPosition()
    }
}
