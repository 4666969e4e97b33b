package com.zomato.ui.lib.organisms.snippets.video.baseViewModels

import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import com.application.zomato.R
import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.ui.PlayerView
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.atomiclib.utils.video.toro.PlayerHost
import com.zomato.ui.lib.data.video.VideoConfig
import com.zomato.ui.lib.organisms.snippets.video.baseViewModels.helpers.FadeAnimator
import com.zomato.ui.lib.organisms.snippets.video.baseViewModels.helpers.VideoControlsCallbacks
import com.zomato.ui.lib.organisms.snippets.video.baseViewModels.helpers.VideoEventListener
import com.zomato.ui.lib.organisms.snippets.video.baseViewModels.helpers.VideoGestureListener
import com.zomato.ui.lib.organisms.snippets.video.customViews.ZExoSeekbar
import com.zomato.ui.lib.organisms.snippets.video.data.BaseVideoData
import com.zomato.ui.lib.organisms.snippets.video.data.VideoAllControlsType1Data
import com.zomato.ui.lib.organisms.snippets.video.utils.VideoPreferences
import com.zomato.ui.lib.organisms.snippets.video.ztorohelper.ZExoPlayerViewHelper

/**
 * Video view model with the full set of controls: play/pause, seekbar, rewind/forward by double
 * tap, mute, fullscreen and controls that hide on their own after a while.
 */
open class VideoAllControlsType1VM(var videoEventListener: VideoEventListener? = null) :
    BaseVideoVM(),
    VideoControlsCallbacks {

    /** 0 means the player is in its error state; any tap then retries. */
    var playerState: Int = 1

    var remainingTimeListener: ((String) -> Unit)? = null
    var seekStartListener: ((ZExoSeekbar.SeekbarState?) -> Unit)? = null
    var seekEndListener: ((ZExoSeekbar.SeekbarState?) -> Unit)? = null
    var rewindListener: ((ZExoSeekbar.SeekbarState?) -> Unit)? = null
    var forwardListener: ((ZExoSeekbar.SeekbarState?) -> Unit)? = null
    var singleTapListener: ((ZExoSeekbar.SeekbarState?) -> Unit)? = null
    var skipListener: ((ZExoSeekbar.SeekbarState?) -> Unit)? = null
    var seekListener: ((BaseVideoData, Long) -> Unit)? = null
    var videoStartedListener: ((BaseVideoData, Long) -> Unit)? = null

    private var currentSeekbarState: ZExoSeekbar.SeekbarState? = null
    private var showingControls = false
    private var controlsLocked = false
    private var locked = false
    private var touchDisabled = false
    private var fadeAnimatorImpl: FadeAnimator? = null
    var isPlaybackCompleted = false
    var errorMessage: String? = null
    private var fullScreenState = false
    var markerData: ZExoSeekbar.MarkerData? = null

    private val hideRunnable = Runnable { autoHideControls() }
    private val showRunnable = Runnable { showControls() }

    val gestureDetector: GestureDetector by lazy {
        GestureDetector(toroPlayer?.getPlayerView()?.context, VideoGestureListener(this))
    }

    /** Hands touch events of the player view to the gesture detector. */
    inner class TouchHandler {
        fun handleTouchEvent(event: MotionEvent): Boolean =
            !isTouchDisabled() && gestureDetector.onTouchEvent(event)
    }

    private val touchHandler = TouchHandler()

    fun getTouchHandler(): TouchHandler = touchHandler

    /** Lets another view (e.g. a container) report an interaction so the controls show again. */
    inner class ContainerControlsHandler {
        fun handleInteraction() {
            showControls()
            scheduleControlsHide()
        }
    }

    val containerControlsHandler = ContainerControlsHandler()

    /**
     * Touch listeners the video layouts bind: the controls area, the tap-to-pause surface and the
     * rewind/forward area all go through the gesture detector (a single tap shows or hides the
     * controls, a double tap on either side rewinds or forwards).
     */
    private val gestureTouchListener: View.OnTouchListener = View.OnTouchListener { _, event -> touchHandler.handleTouchEvent(event) }

    @JvmField
    val tapToPauseTouchListener: View.OnTouchListener = View.OnTouchListener { _, event -> touchHandler.handleTouchEvent(event) }

    fun getRewindTouchListener(): View.OnTouchListener = gestureTouchListener

    fun getRewindForwardTouchListener(): View.OnTouchListener = gestureTouchListener

    /** Position and length as m:ss for the full-screen layout, updated with the progress. */
    @JvmField
    var seekbarTimeText: String? = null

    @JvmField
    var totalTimeText: String? = null

    /** The play/pause button's icon: pause while playing, play otherwise. */
    fun getPlayPauseText(): String =
        ResourceUtils.getString(if (isPlaying()) R.string.icon_font_mer_pause else R.string.icon_font_play)

    fun getPausePlayButtonText(): String = getPlayPauseText()

    /** The controls show only while they are shown; play/pause also hides once playback completes. */
    fun getPausePlayButtonVisibility(): Int = if (showingControls && !isPlaybackCompleted) View.VISIBLE else View.GONE

    fun getPausePlayRewindForwardVisibility(): Int = getPausePlayButtonVisibility()

    fun getMuteButtonVisibility(): Int = if (showingControls) View.VISIBLE else View.GONE

    fun getFullScreenButtonVisibility(): Int = if (showingControls) View.VISIBLE else View.GONE

    /** The bar's data from the last seekbar state; the buffered mark sits at the position. */
    fun getSeekbarData(): ZExoSeekbar.SeekbarData? =
        currentSeekbarState?.let { ZExoSeekbar.SeekbarData(it.currentPosition, it.currentPosition, it.duration) }

    /** Set by the screen that hosts the player; the close button of the all-controls layout runs it. */
    @JvmField
    var closeClickAction: () -> Unit = {}

    /** Remaining time as m:ss, updated with the progress. */
    private var remainingTimeText: String? = null

    fun onMuteClicked() = onMuteToggled()

    fun onForwardClicked() {
        getOnForwardListener()?.invoke(getSeekbarState())
    }

    fun onPlayPauseClicked() {
        togglePlayback()
    }

    fun getMuteVisibility(): Int = getMuteButtonVisibility()

    /** The seekbar follows the controls, and stays hidden when seeking is not supported. */
    open val seekbarVisibility: Int
        get() = if (isSeekSupported) controlsVisibility else View.GONE

    fun getPlayPauseVisibility(): Int = getPausePlayButtonVisibility()

    fun getForwardVisibility(): Int = controlsVisibility

    fun getTopControlsVisibility(): Int = controlsVisibility

    /** The bottom controls sit flush, on a transparent square background. */
    fun getControlsPadding(): Int = 0

    fun getControlsBackgroundColor(): Int = android.graphics.Color.TRANSPARENT

    fun getControlsCornerRadius(): Float = 0f

    fun getSeekbarCallback(): ZExoSeekbar.SeekbarData? = getSeekbarData()

    fun getTimeText(): String? = remainingTimeText

    fun getGradientTouchListener(): View.OnTouchListener = gestureTouchListener

    /** Touches on the video surface; subclasses may route them elsewhere. */
    open val touchListener: View.OnTouchListener = gestureTouchListener

    open fun getPlayIconVisibility(): Int = if (controlsVisibility == View.VISIBLE && !isPlaying()) View.VISIBLE else View.GONE

    /** The controls' subtitle line: the remaining time, m:ss. */
    fun getSubtitleText(): String? = remainingTimeText

    fun onPlayIconClicked() {
        togglePlayback()
    }

    fun onControlIconClicked() {
        if (isControlsHidden) showControls() else hideControls()
    }

    fun onRewindIconClicked() {
        getOnRewindListener()?.invoke(getSeekbarState())
    }

    /** The full-screen button: hands the video and where it is to the event listener. */
    open fun onFullScreenClicked() {
        val data = videoData ?: return
        videoEventListener?.onFullScreenClicked(data, getPlaybackInfo())
    }

    override fun getAspectRatioValue(): Float = videoData?.aspectRatio ?: 1f

    open fun isTouchDisabled(): Boolean = touchDisabled

    fun setTouchDisabled(disabled: Boolean) {
        touchDisabled = disabled
    }

    fun setFadeAnimator(animator: FadeAnimator?) {
        fadeAnimatorImpl = animator
    }

    override fun getAutoHideControls(): Boolean = (videoData as? VideoAllControlsType1Data)?.autoHideControls ?: true
    override fun getHideControlsRunnable(): Runnable? = hideRunnable
    override fun getShowControlsRunnable(): Runnable? = showRunnable
    override fun setShowingControls(showing: Boolean) {
        showingControls = showing
    }

    override fun isLocked(): Boolean = locked
    override fun isControlsLocked(): Boolean = controlsLocked
    override fun getFadeAnimator(): FadeAnimator? = fadeAnimatorImpl

    override fun seekTo(position: Long?) {
        position ?: return
        playerHelper?.playable?.seekTo(position)
        onSeekCompleted()
    }

    override fun getOnRewindListener(): ((ZExoSeekbar.SeekbarState?) -> Unit)? = rewindListener
    override fun getOnForwardListener(): ((ZExoSeekbar.SeekbarState?) -> Unit)? = forwardListener
    override fun getOnSingleTapListener(): ((ZExoSeekbar.SeekbarState?) -> Unit)? = singleTapListener
    override fun getSeekbarState(): ZExoSeekbar.SeekbarState? = currentSeekbarState
    override fun getOnSkipListener(): ((ZExoSeekbar.SeekbarState?) -> Unit)? = skipListener
    override fun getOnSeekListener(): ((BaseVideoData, Long) -> Unit)? = seekListener
    override fun isPlaying(): Boolean = videoData?.isPlaying == true

    override fun showError(message: String) {
        errorMessage = message
        setErrorState(true)
    }

    override fun setFullScreen(fullScreen: Boolean) {
        fullScreenState = fullScreen
    }

    override fun setSeekbarState(seekbarState: ZExoSeekbar.SeekbarState?) {
        currentSeekbarState = seekbarState
    }

    fun setOnVideoStarted(listener: ((BaseVideoData, Long) -> Unit)?) {
        videoStartedListener = listener
    }

    // Controls

    open fun showControls() {
        mainHandler?.removeCallbacks(hideRunnable)
        setShowingControls(true)
        setControlsVisibility(true)
        onControlsShown()
        onControlsVisibilityChanged(true)
    }

    override fun hideControls() {
        setShowingControls(false)
        setControlsVisibility(false)
        onControlsHidden()
        onControlsVisibilityChanged(false)
    }

    /** Whether the PiP animation view shows; the host turns it off before it replaces this view model. */
    var showPipAnimationView: Boolean = false

    fun updatePipAnimationView(show: Boolean) {
        showPipAnimationView = show
        notifyChange()
    }

    fun setControlsVisible(visible: Boolean) {
        if (visible) showControls() else hideControls()
    }

    /** Hides the controls, but only when they are set to hide on their own and are not locked. */
    fun autoHideControls() {
        if (getAutoHideControls() && !isControlsLocked()) hideControls()
    }

    fun scheduleControlsHide() {
        mainHandler?.removeCallbacks(hideRunnable)
        if (getAutoHideControls()) mainHandler?.postDelayed(hideRunnable, CONTROLS_HIDE_DELAY)
    }

    open fun onControlsHidden() {}
    open fun onControlsVisibilityChanged(z: Boolean) {}
    override fun onControlsShown() {}

    // Player state

    /** A tap while in the error state retries playback. */
    open fun onPlayerStateTap() {
        setErrorState(false)
        rebindPlayer()
    }

    open fun setErrorState(isError: Boolean) {
        playerState = if (isError) 0 else 1
    }

    open fun setLoading(isLoading: Boolean) {
        onBufferingChanged(isLoading)
    }

    open fun onVideoCompletionChanged(isCompleted: Boolean) {
        isPlaybackCompleted = isCompleted
    }

    open fun onPauseChanged(z: Boolean) {
        videoData?.isPaused = z
    }

    fun updatePlayingState(isPlaying: Boolean) {
        videoData?.isPlaying = isPlaying
        onPlayingChanged(isPlaying)
    }

    open fun canAutoPlay(): Boolean = videoData?.snippetVideoConfig?.autoplay == 1

    open fun setAutoPlay(enabled: Boolean) {
        videoData?.snippetVideoConfig?.autoplay = if (enabled) 1 else 0
    }

    open fun setPlayAllowed(shouldPlay: Boolean) {}
    open val isPlayAllowed: Boolean
        get() = true
    open val isSeekSupported: Boolean
        get() = true
    open val isLiveStreamSupported: Boolean
        get() = true
    open val isControlsHidden: Boolean
        get() = !showingControls
    open var audioMuted: Boolean = VideoPreferences.isMuted
    open var looping: Boolean = false

    val viewModel: BaseVideoData?
        get() = videoData
    val baseVideoData: BaseVideoData?
        get() = videoData
    val mediaSourceConfig: VideoConfig?
        get() = videoData?.snippetVideoConfig
    val playerHost: PlayerHost?
        get() = toroPlayer
    val mWeakPlayerHost: PlayerHost?
        get() = toroPlayer
    val playable: ZExoPlayerViewHelper?
        get() = playerHelper

    /** Starts the player itself; resumePlayback/pausePlayback build on these two. */
    open fun playVideo() {
        isPlaybackCompleted = false
        playerHelper?.play()
        updatePlayingState(true)
    }

    /** Prepares the player at its latest position without starting it; playVideo then starts it. */
    open fun prepareVideo() {
        playerHelper?.let { it.playable.prepare(it.getLatestPlaybackInfo()) }
    }

    open fun pauseVideo() {
        playerHelper?.pause()
        updatePlayingState(false)
    }

    /** The play icon shows while the video is paused, so showing it pauses playback. */
    open fun showPlayState() = pauseVideo()

    /** The pause icon shows while the video plays, so showing it starts playback. */
    open fun showPauseState() = playVideo()

    open fun resumeVideo() {
        playVideo()
    }

    open fun stopVideo() {
        pauseVideo()
        seekTo(0L)
    }

    fun startPlayback() = playVideo()
    fun stopPlayback() = stopVideo()
    fun play() = playVideo()
    fun pause() = pauseVideo()
    fun release() = releasePlayer()
    fun releasePlayerView() = detachPlayer()

    open fun startPlayback(host: PlayerHost) {
        setupHelper(host)
        playVideo()
    }

    open fun retryPlayback(host: PlayerHost) = startPlayback(host)

    open fun setupPlayer(host: PlayerHost) = setupHelper(host)

    open fun onPlaybackStarted() = playVideo()
    open fun onPlaybackStopped() = pauseVideo()

    open fun pauseAndDisableAutoplay() {
        setAutoPlay(false)
        pauseVideo()
    }

    open fun resumeAndEnableAutoplay() {
        setAutoPlay(true)
        playVideo()
    }

    /** Applies the global mute preference to this player. */
    fun applyVideoPreferences() {
        if (VideoPreferences.isMuted) playerHelper?.mute() else playerHelper?.unmute()
    }

    override fun onPlayClicked() = playVideo()
    open fun onPauseClicked() = pauseVideo()
    override fun onPause() = pauseVideo()
    override fun onPlayingChanged(isPlaying: Boolean) {}
    override fun onSeekCompleted() {
        seekEndListener?.invoke(getSeekbarState())
    }

    override fun onMuteToggled() = onMuteToggled(!audioMuted)
    open fun onMuteToggled(value: Boolean) {
        audioMuted = value
        if (value) playerHelper?.mute() else playerHelper?.unmute()
        onMuteChanged(value)
    }

    override fun onReplay(): Unit? {
        seekTo(0L)
        return playVideo()
    }

    override fun onPlayerReleased() {}
    override fun onPlayerPrepared() {}
    override fun onPlayerStopped() {}
    override fun onToggleChanged(enabled: Boolean) = onAutoPlayChanged(enabled)

    open fun onProgressUpdated() {
        val data = videoData ?: return
        val info = getPlaybackInfo()
        videoStartedListener?.takeIf { !startTracked }?.invoke(data, info.positionMs)
        val duration = getVideoDuration() ?: 0L
        if (duration > 0L) {
            // Remaining time as m:ss, e.g. 75 s left gives "1:15".
            val remainingSeconds = ((duration - info.positionMs).coerceAtLeast(0L)) / 1000
            remainingTimeText = String.format("%d:%02d", remainingSeconds / 60, remainingSeconds % 60)
            remainingTimeListener?.invoke(String.format("%d:%02d", remainingSeconds / 60, remainingSeconds % 60))
            val positionSeconds = info.positionMs.coerceAtLeast(0L) / 1000
            seekbarTimeText = String.format("%d:%02d", positionSeconds / 60, positionSeconds % 60)
            totalTimeText = String.format("%d:%02d", duration / 1000 / 60, duration / 1000 % 60)
        }
        onPlaybackPositionChanged(info.positionMs)
    }

    open fun onPlaybackPositionChanged(positionMs: Long?) {}

    fun setPlaybackPosition(position: Long) {
        playerHelper?.playable?.seekTo(position)
    }

    fun getVideoDuration(): Long? = playerHelper?.playable?.getDuration()

    open fun onReuse() {}

    open fun onPlayerError(error: ExoPlaybackException): Boolean = onPlaybackError(error)

    open fun onPlaybackError(error: ExoPlaybackException): Boolean = tryRecoverFromError(error)

    open fun tryRecoverFromError(error: ExoPlaybackException): Boolean = recoverFromPlayerError(error)

    open fun createPlayerHelper(view: PlayerView?): ZExoPlayerViewHelper? = createPlayerViewHelper(view)

    open fun createPlayerViewHelper(view: PlayerView?): ZExoPlayerViewHelper? =
        ZExoPlayerViewHelper.Builder().apply {
            playerHost = toroPlayer
            uri = videoData?.url?.let { android.net.Uri.parse(it) }
            videoConfig = videoData?.snippetVideoConfig
        }.build()

    fun setExoPlayerViewHelper(helper: ZExoPlayerViewHelper?) {
        helper?.let { attachPlayerView(it) }
    }

    companion object {
        const val CONTROLS_HIDE_DELAY = 3000L

        /** The mute button's icon, from the mute preference that all players share. */
        @JvmStatic
        fun getMuteButtonText(): String =
            ResourceUtils.getString(if (VideoPreferences.isMuted) R.string.icon_font_audio_mute else R.string.icon_font_audio_full)

        @JvmStatic
        fun getMuteText(): String = getMuteButtonText()

        /** The play icon of the video base and controls layouts. */
        @JvmStatic
        fun getPlayIconText(): String = ResourceUtils.getString(R.string.icon_font_play)

        /** What the floating full layout shows on its mute button: the same icon. */
        @JvmStatic
        fun getVideoSecondsText(): String = getMuteButtonText()
    }
}
