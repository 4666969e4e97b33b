/*
 * Renders a card with an image or animation, a title, a subtitle, a button and an inline network
 * video whose playback follows attach, detach, scroll visibility and lifecycle events. setData
 * binds the texts and background, and for media of type "video" setVideoItem builds a
 * MediaSnippetType1VideoVM on the embedded player and starts it. State that has to outlive a
 * rebind (position, duration, sound, paused, ended and tracked flags) lives on currentData, which
 * the click handlers, the repeating progress runnable and VideoStateListener all read and write.
 * The host gets clicks, progress, mute changes, video end and tracking events through Interaction.
 * Overlay controls fade in on play and are hidden again 2000 ms later by a main-thread handler.
 */
package com.zomato.ui.lib.organisms.snippets.crystal.videosnippet

import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import com.application.zomato.R
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout
import com.zomato.ui.atomiclib.animation.ZLottieAnimationView
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.atom.ZProgressBar
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.atom.staticviews.ZStaticIconView
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.text.ZIconData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.init.AtomicUiKit
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.rv.data.CompletelyVisiblePayload
import com.zomato.ui.atomiclib.utils.rv.data.CompletelyVisibleScrollListenerView
import com.zomato.ui.atomiclib.utils.rv.data.LifecycleStateListenerView
import com.zomato.ui.atomiclib.utils.rv.helper.AnimatorUtil
import com.zomato.ui.atomiclib.utils.rv.helper.DataHolder
import com.zomato.ui.lib.data.action.VideoViewerData
import com.zomato.ui.lib.data.video.NetworkVideoData
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.ViewAttachListener
import com.zomato.ui.lib.organisms.snippets.helper.ZCarouselChildPositionHelper
import com.zomato.ui.lib.organisms.snippets.media.MediaSnippetType1VideoData
import com.zomato.ui.lib.organisms.snippets.media.MediaSnippetType1VideoVM
import com.zomato.ui.lib.organisms.snippets.media.MediaSnippetType1VideoView
import com.zomato.ui.lib.organisms.snippets.timeline.TimelineViewHelper
import java.util.Locale

/**
 * A ConstraintLayout that is its own data holder and receives attach, complete-visibility,
 * lifecycle and carousel-position callbacks, so its playback follows the recycler that hosts it;
 * interaction may be null, and then every outgoing callback is skipped.
 */
class CrystalVideoSnippetType1 @JvmOverloads constructor(
    ctx: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0,
    val interaction: Interaction? = null)
    : ConstraintLayout(ctx, attributeSet, defStyleAttr), DataHolder<CrystalVideoSnippetDataType1>, ViewAttachListener, CompletelyVisibleScrollListenerView, LifecycleStateListenerView, ZCarouselChildPositionHelper {

    companion object {
        /**
         * Both animators use the same 200 ms duration, so the overlay elements fade in and out
         * together when started in the same pass.
         */
        fun showAnimator(view: View): ObjectAnimator = AnimatorUtil.fadeIn(view, 200L)

        fun hideAnimator(view: View): ObjectAnimator = AnimatorUtil.fadeOut(view, 200L, true)

        /**
         * Posted once the view is laid out: gives the right (full-screen) icon a round,
         * translucent black fill sized to its measured height.
         */
        fun setRightRoundFill(view: CrystalVideoSnippetType1) {
            // Half the measured height as the corner radius gives a fully round fill, and alpha
            // 102 of 255 is 40% black; this only works after layout, when height is no longer 0.
            val icon = view.rightIcon
            ViewUtils2.setCornerBackground(icon.height / 2f, Color.argb(102, 0, 0, 0), icon)
        }

        /** A tap on the card reports the snippet's click action. */
        fun onContainerClicked(view: CrystalVideoSnippetType1) =
            view.interaction?.onCrystalVideoSnippetType1Clicked(view.currentData?.clickAction)

        /** The full-screen tap: does what a tap on the full-screen (right) icon does. */
        fun onFullScreenClicked(view: CrystalVideoSnippetType1) = view.rightIcon.performClick()

        /** A tap on the button tracks the button and reports its click action. */
        fun onButtonTapped(view: CrystalVideoSnippetType1) = with(view) {
            AtomicUiKit.provider?.trackingProvider?.trackClick(currentData?.buttonData)
            interaction?.onClickActionTriggered(currentData?.buttonData?.clickAction)
        }

        /** Tracks the tap ("pause" or "play") and toggles playback of the view's video. */
        fun onPlayPauseTapped(view: CrystalVideoSnippetType1) = with(view) {
            // The player's current state picks the branch, so the tracked label ("pause" or
            // "play") always names the action that follows it.
            if (playerContainer.isVideoPlaying()) {
                interaction?.trackCrystalVideoSnippetType1(
                    eventName = ENAME_O2_CRYSTAL_VIDEO_PLAY_PAUSE_TAP,
                    values = listOf(videoId, "pause")
                )
                pauseVideo()
            } else {
                interaction?.trackCrystalVideoSnippetType1(
                    eventName = ENAME_O2_CRYSTAL_VIDEO_PLAY_PAUSE_TAP,
                    values = listOf(videoId, "play")
                )
                playVideo()
            }
        }
    }

    /**
     * Holds all the per-item playback state (position, duration, paused, ended, sound, tracked);
     * it stays null until setData receives non-null data, and every reader tolerates null.
     */
    var currentData: CrystalVideoSnippetDataType1? = null

    /**
     * One corner radius shared by the clip masks, the gradient and the rounded background, so
     * every layer lines up.
     */
    private val radius: Float = ViewUtils2.getDimension(R.dimen.dimen_16, context)
    /**
     * Drives only the auto-hide of the overlay controls; handleVideoControlsVisibility clears it
     * before each new post, so only the latest 2000 ms timer fires.
     */
    private val handler: Handler = Handler(Looper.getMainLooper())
    /**
     * Carries the repeating progress poll; pauseVideo and onDetachFromWindow clear everything on
     * it to stop polling.
     */
    val videoProgressHandler: Handler = Handler(Looper.getMainLooper())
    /**
     * Interval in milliseconds between position reports to the host.
     */
    val UPDATE_PLAYBACK_INFO_DELAY = 2000L
    /**
     * Event names sent through Interaction.trackCrystalVideoSnippetType1; each call pairs one with
     * a value list that begins with videoId.
     */
    private val ENAME_O2_CRYSTAL_VIDEO_PLAY_PAUSE_TAP = "O2CrystalVideoPlayPauseTap"
    private val ENAME_O2_CRYSTAL_VIDEO_SOUND_TAP = "O2CrystalVideoSoundTap"
    private val ENAME_O2_CRYSTAL_VIDEO_PLAY_DURATION = "O2CrystalVideoPlayDuration"
    private val ENAME_O2_CRYSTAL_VIDEO_FULL_SCREEN_TAP = "O2CrystalVideoFullscreenTap"
    private val ENAME_O2_CRYSTAL_VIDEO_IMPRESSION = "O2CrystalVideoImpression"

    private val playerContainer: MediaSnippetType1VideoView
    private val videoContainer: FrameLayout
    private val videoProgressBar: ZProgressBar
    private val bufferingIcon: ProgressBar
    private val titleView: ZTextView
    private val subtitleView: ZTextView
    private val animationView: ZLottieAnimationView
    private val imageView: ZRoundedImageView
    private val playerTitleView: ZTextView
    private val leftContainer: FrameLayout
    private val playerSubtitleView: ZTextView
    private val playPauseIcon: ZStaticIconView
    private val leftIcon: ZStaticIconView
    private val rightIcon: ZIconFontTextView
    private val buttonView: ZButton
    private val videoTitleSubtitleContainer: LinearLayout
    private val gradientView: View
    private val customThumbnailView: ZRoundedImageView
    private val imageSize: Int
    private val lottieSize: Int
    /**
     * Reads the player position into currentData and reports it to the host; the repeating
     * runnables posted in init and playVideo call it.
     */
    var progressUpdateRunnable: Runnable? = null

    init {
        // Inflating with attachToRoot true makes this view the parent, so the findViewById calls
        // below resolve against the inflated layout.
        LayoutInflater.from(context).inflate(R.layout.layout_crystal_video_snippet_type_1, this, true)

        playerContainer = findViewById(R.id.player_container)
        videoContainer = findViewById(R.id.video_container)
        videoProgressBar = findViewById(R.id.video_progress_bar)
        bufferingIcon = findViewById(R.id.buffering_icon)
        titleView = findViewById(R.id.title)
        subtitleView = findViewById(R.id.subtitle)
        animationView = findViewById(R.id.animation_view)
        imageView = findViewById(R.id.image)
        playerTitleView = findViewById(R.id.video_title)
        leftContainer = findViewById(R.id.left_container)
        playerSubtitleView = findViewById(R.id.video_subtitle)
        playPauseIcon = findViewById(R.id.play_pause_icon)
        leftIcon = findViewById(R.id.left_icon)
        rightIcon = findViewById(R.id.right_icon)
        buttonView = findViewById(R.id.button)
        videoTitleSubtitleContainer = findViewById(R.id.video_title_subtitle_container)
        gradientView = findViewById(R.id.gradient_view)
        customThumbnailView = findViewById(R.id.custom_thumbnail)

        ViewUtils2.setMarginDimens(
                playerContainer,
                R.dimen.sushi_spacing_femto,
                end = R.dimen.sushi_spacing_femto)
        // The container, the player, its thumbnail and the player view are each clipped with the
        // same radius, so whichever of them is showing keeps the rounded corners.
        ViewUtils2.clipToRoundedCorners(radius, 0, videoContainer)
        ViewUtils2.clipToRoundedCorners(radius, 0, playerContainer)
        ViewUtils2.clipToRoundedCorners(radius, 0, playerContainer.binding.thumbnail)
        ViewUtils2.clipToRoundedCorners(radius, 0, playerContainer.playerView)
        ViewUtils2.setCornerRadius(
                radius,
                0,
                gradientView
        )

        // A tap on the card itself and a tap on the video surface both report the same
        // clickAction.
        this.setOnClickListener({
            interaction?.onCrystalVideoSnippetType1Clicked(currentData?.clickAction)
        })

        playerContainer.playerView.videoSurfaceView?.setOnClickListener({
            interaction?.onCrystalVideoSnippetType1Clicked(currentData?.clickAction)
        })

        playPauseIcon.setOnClickListener({ onPlayPauseTapped(this) })

        // Tapping the thumbnail while nothing plays counts as a replay: clearing hasPlaybackEnded
        // first makes setVideoItem end in playVideo instead of only redrawing the thumbnail.
        customThumbnailView.setOnClickListener{
            if (!playerContainer.isVideoPlaying()) {
                interaction?.trackCrystalVideoSnippetType1(
                    eventName = ENAME_O2_CRYSTAL_VIDEO_PLAY_PAUSE_TAP,
                    values = listOf(videoId, "play")
                )
                currentData?.hasPlaybackEnded = false
                setVideoItem()
            }
        }

        leftIcon.setOnClickListener {
            val networkVideoData = currentData?.videoData?.media?.mediaData as? NetworkVideoData
            // sound can only be toggled for videos that have audio
            if (networkVideoData?.snippetVideoConfig?.hasAudio == 1) {
                // This is the new state, the opposite of the stored one; a null or false stored
                // value yields true ("unmute"), and true yields false ("mute").
                val isSoundEnabled = currentData?.videoData?.isSoundEnabled == false
                interaction?.trackCrystalVideoSnippetType1(
                    eventName = ENAME_O2_CRYSTAL_VIDEO_SOUND_TAP,
                    values = listOf(videoId, if (isSoundEnabled) "unmute" else "mute")
                )
                setSoundState(isSoundEnabled)
                interaction?.onMuteButtonClicked(isSoundEnabled)
            }
        }

        rightIcon.setOnClickListener{
            // Marking the item paused keeps onLifecycleEvent from restarting playback when the
            // screen resumes after the full-screen viewer.
            currentData?.isPaused = true
            interaction?.trackCrystalVideoSnippetType1(
                eventName = ENAME_O2_CRYSTAL_VIDEO_FULL_SCREEN_TAP,
                values = listOf(videoId)
            )
            if (interaction != null) {
                // falls back to opening the video viewer from the current position
                val clickAction = currentData?.videoData?.rightIconData?.clickAction ?: run {
                    val networkVideoData = currentData?.videoData?.media?.mediaData as? NetworkVideoData
                    networkVideoData?.fullScreenVideoConfig?.apply {
                        forceFullScreen = 1
                        showMute = 1
                        hasAudio = 1
                        autoplay = 1
                        showSeekbar = 1
                        startVideoTime = currentData?.currentVideoPosition?.toInt()
                    }
                    ActionItemData("open_video_viewer", VideoViewerData(networkVideoData))
                }
                interaction.onClickActionTriggered(clickAction)
            }
        }

        buttonView.setOnClickListener{
            AtomicUiKit.provider?.trackingProvider?.trackClick(currentData?.buttonData)
            interaction?.onClickActionTriggered(currentData?.buttonData?.clickAction)
        }

        // Both sizes are resolved once here; lottieSize is what bindImageOrAnimation receives in
        // setData.
        imageSize = resources.getDimensionPixelSize(R.dimen.size_48)
        lottieSize = resources.getDimensionPixelSize(R.dimen.size_48)
        progressUpdateRunnable = Runnable {
            // A missing view model or playback info stores 0, so the host is told the video is at
            // its start.
            currentData?.currentVideoPosition = playerContainer.videoVM?.getPlaybackInfo()?.positionMs ?: 0L
            interaction?.onVideoCarouselPositionUpdate(
                (currentData?.videoData?.media?.mediaData as? NetworkVideoData)?.url,
                currentData?.isCurrentlyBeingViewed == true,
                currentData?.currentVideoPosition ?: 0L
            )
        }

        // Starts polling at construction: each run reports the position and then reposts itself
        // 2000 ms later, so it repeats until the handler is cleared.
        videoProgressHandler.postDelayed(object : Runnable {
            override fun run() {
                progressUpdateRunnable?.run()
                videoProgressHandler.postDelayed(this, UPDATE_PLAYBACK_INFO_DELAY)
            }
        }, UPDATE_PLAYBACK_INFO_DELAY)
        currentData?.totalVideoDuration = playerContainer.videoVM?.getVideoDuration() ?: 0L
    }

    /**
     * The network media's id, or null when the media is not NetworkVideoData; every tracking call
     * sends it as the first value.
     */
    private val videoId: String?
      get() {
          return (currentData?.videoData?.media?.mediaData as? NetworkVideoData)?.id
      }

    /**
     * Both glyphs are drawn in white at the sushi_textsize_700 size, so only the glyph changes
     * between the two states.
     */
    fun setPlayPauseIcon(isPlaying: Boolean) {
        val pausePlayIconData = IconData(if (isPlaying) "EA17" else "E89C")
        val pausePlayIcon = ZIconData.create(pausePlayIconData, color = R.color.sushi_white, size = resources.getDimensionPixelOffset(R.dimen.sushi_textsize_700))
        playPauseIcon.setIconData(pausePlayIcon, null)
    }

    // to animate the UI components from SHOW to HIDE or viceversa
    fun handleVideoControlsVisibility(showControls: Boolean, resetHandler: Boolean? = true) {
        if (showControls && playerTitleView.visibility != View.VISIBLE) {
            showAnimator(playerTitleView).start()
            showAnimator(playerSubtitleView).start()
            showAnimator(gradientView).start()
            showAnimator(leftIcon).start()
            showAnimator(rightIcon).start()
            // The play/pause icon stays hidden while the buffering spinner is visible, because
            // both sit over the video.
            if(bufferingIcon.visibility != View.VISIBLE){
                showAnimator(playPauseIcon).start()
            }
        } else if (playerTitleView.visibility == View.VISIBLE) {
            hideAnimator(playerTitleView).start()
            hideAnimator(playerSubtitleView).start()
            hideAnimator(gradientView).start()
            hideAnimator(leftIcon).start()
            hideAnimator(rightIcon).start()
            hideAnimator(playPauseIcon).start()
        }

        // With a null or false resetHandler, no auto-hide is scheduled; the scheduled call itself
        // passes false, so it does not schedule another one.
        if (resetHandler == true) {
            handler.removeCallbacksAndMessages(null)
            handler.postDelayed(
                    Runnable { handleVideoControlsVisibility(false, false) },
                    2000
            )
        }
    }

    // pause video and stop the progress updates
    fun pauseVideo() {
        // Pausing does nothing while the player is hidden or already stopped, so repeated calls
        // from scroll, lifecycle and detach are harmless.
        if((playerContainer.visibility == View.VISIBLE) && (playerContainer.isVideoPlaying())) {
            // Clears every callback on the progress handler, which stops both the loop posted in
            // init and the one posted by playVideo.
            videoProgressHandler.removeCallbacksAndMessages(null)
            currentData?.isVideoProgressBarAnimating = false
            setPlayPauseIcon(false)
            playerContainer.videoVM?.pause()
        }
    }

    // play video and start the progress updates
    fun playVideo() {
        // Starting requires a visible, non-playing player; clearing isPaused here lets later
        // lifecycle resumes restart the video again.
        if((playerContainer.visibility == View.VISIBLE) && (!playerContainer.isVideoPlaying())) {
            currentData?.isPaused = false
            // Restarts the progress poll that pauseVideo removed; the first report comes 2000 ms
            // after play.
            videoProgressHandler.postDelayed(object : Runnable {
                override fun run() {
                    progressUpdateRunnable?.run()
                    videoProgressHandler.postDelayed(this, UPDATE_PLAYBACK_INFO_DELAY)
                }
            }, UPDATE_PLAYBACK_INFO_DELAY)
            currentData?.isVideoProgressBarAnimating = true
            setPlayPauseIcon(true)
            // Showing the controls also schedules the 2000 ms auto-hide.
            handleVideoControlsVisibility(true)
            playerContainer.videoVM?.play()
        }
    }

    /**
     * Binds the media to a new view model and starts it; calls made while a video is already
     * playing return at once, so rebinding does not reset a running video.
     */
    fun setVideoItem() {
        if (playerContainer.isVideoPlaying()) {
            return
        }
        val videoConfig = (currentData?.videoData?.media?.mediaData as? NetworkVideoData)

        if (videoConfig != null) {
            val imageAspectRatio = videoConfig.aspectRatio
            val snippetVideoConfig = videoConfig.snippetVideoConfig
            // Turns off the mute control in the shared snippet config before its values are copied
            // into videoVmData.
            snippetVideoConfig?.showMute = 0
            with(playerContainer) {
                visibility = VISIBLE
                // The player's built-in controls, play button and mute button are hidden; this
                // card draws its own overlay controls instead.
                binding.videoControls.visibility = GONE
                binding.playPauseButton.visibility = GONE
                binding.muteButton.visibility = GONE

                val videoVmData = MediaSnippetType1VideoData()
                videoVmData.setFrom(videoConfig)
                videoVmData.aspectRatio = imageAspectRatio
                // The thumbnail is bound before playback, so it covers the player until
                // STATE_READY hides it.
                ViewUtils2.setImageData(customThumbnailView, videoConfig.thumbnail?.url?.let { ImageData(it) }, null)

                val videoVM = object : MediaSnippetType1VideoVM(
                    playerContainer.playerView,
                    videoVmData,
                    playerContainer.binding,
                    VideoStateListener(this@CrystalVideoSnippetType1)
                ) {
                    override fun onRenderedFirstFrame() {
                        super.onRenderedFirstFrame()
                        // The duration is read once the first frame is drawn; only a positive
                        // value replaces totalVideoDuration, so an unknown 0 never overwrites a
                        // known length.
                        val videoDurationMs = playerContainer.videoVM?.getVideoDuration()?.toLong()
                        if (videoDurationMs != null && videoDurationMs > 0L) {
                            currentData?.totalVideoDuration = videoDurationMs
                        }
                    }

                     override fun onPlayerStateChanged(
                        playWhenReady: Boolean,
                        playbackState: Int
                    ) {
                        super.onPlayerStateChanged(playWhenReady, playbackState)
                        when(playbackState){
                            Player.STATE_BUFFERING -> {
                                // While buffering, the progress flag is cleared and the spinner is
                                // shown; STATE_READY hides the spinner again.
                                currentData?.isVideoProgressBarAnimating = false
                                bufferingIcon.visibility =  View.VISIBLE
                            }

                            Player.STATE_READY -> {
                                // On ready the thumbnail is removed, the controls fade in with a
                                // fresh auto-hide, and the progress bar and spinner are hidden.
                                customThumbnailView.visibility = View.GONE
                                handleVideoControlsVisibility(true)
                                videoProgressBar.visibility  = View.GONE
                                bufferingIcon.visibility = View.GONE
                            }

                            Player.STATE_ENDED -> videoProgressBar.visibility = View.GONE
                        }
                    }
                 }
                // The item is set, the surface attached and the binding given the view model
                // before it is stored on playerContainer, where isVideoPlaying, pause, play and
                // release look it up.
                videoVM.setItem(videoVmData)
                videoVM.attachPlayerView(playerContainer.playerView)
                playerContainer.binding.setViewModel(videoVM)
                playerContainer.playerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_ZOOM)
                playerContainer.videoVM = videoVM
            }

            val soundEnabled = currentData?.videoData?.isSoundEnabled == true
            setSoundState(soundEnabled)
            // An ended video only gets its thumbnail redrawn; only a thumbnail tap, which clears
            // hasPlaybackEnded, restarts it.
            if (currentData?.hasPlaybackEnded == true) {
                ViewUtils2.setImageData(customThumbnailView, videoConfig.thumbnail?.url?.let { ImageData(it) }, null)
            } else {
                playVideo()
            }
        } else {
            // Without network media the player is hidden and released, so nothing plays behind the
            // card.
            playerContainer.visibility = View.GONE
            pauseVideo()
            playerContainer.videoVM?.releasePlayer()
            videoProgressBar.visibility  = View.GONE
        }
    }

     /**
      * Reports how far playback got as a fraction of the length with three decimals, plus whole
      * seconds. For example, position 4500 and duration 9000 send "0.500" and "4"; a negative
      * position or a duration of 0 or less sends nothing.
      */
     fun trackPlayDuration(position: Long?, totalVideoDuration: Long?) {
        if(position != null && totalVideoDuration != null && position >= 0 && totalVideoDuration > 0) {
            val videoPlayPercentage = try {
                position.toDouble() / totalVideoDuration.toDouble()
            } catch (e: Exception) {
                com.zomato.ui.atomiclib.init.AtomicLibGlobals.provider?.logException(e)
                0
            }

            interaction?.trackCrystalVideoSnippetType1(
                eventName = ENAME_O2_CRYSTAL_VIDEO_PLAY_DURATION,
                values = listOf(
                    videoId,
                    String.format(Locale.ENGLISH, "%.3f", videoPlayPercentage),
                    (position / 1000).toString()
                )
            )
        }
    }

    override fun onAttachToWindow() {
        currentData?.let {
            // isTracked lives on the data object, so the impression is sent once per data item
            // even when the view is attached again or recycled.
            if (!it.isTracked) {
                it.isTracked = true
                interaction?.trackCrystalVideoSnippetType1(
                    eventName = ENAME_O2_CRYSTAL_VIDEO_IMPRESSION,
                    values = listOf(videoId)
                )
            }
        }

        // An ended video stays on its thumbnail across reattachment; no setup or playback runs.
        if (currentData?.hasPlaybackEnded == true){
            return
        }

        setVideoItem()

        // Unless this item is the one being viewed in the carousel, it plays as usual; the viewed
        // item is instead sought to its stored position and the progress bar shows that position
        // as a percentage. For example, 30000 ms of 120000 ms gives 25.
        if (currentData?.isCurrentlyBeingViewed != true) {
            playVideo()
        } else {
            playerContainer.videoVM?.seekTo(currentData?.currentVideoPosition)
            val progress = if (currentData != null) {
                (currentData!!.currentVideoPosition!!
                    .toDouble() / (currentData?.totalVideoDuration ?: 1L) * 100).toInt()
            } else {
                0
            }
            videoProgressBar.progress = progress
        }
        super.onAttachedToWindow()
    }

     override fun onDetachFromWindow() {
        // Play duration is only reported for videos that did not end; handleVideoEnded already
        // reported the full length for those.
        if (currentData?.hasPlaybackEnded == false) {
            val position = currentData?.currentVideoPosition
            val totalVideoDuration = currentData?.totalVideoDuration
            if(position != null && totalVideoDuration != null){
                trackPlayDuration(position, totalVideoDuration)
            }
        }

        // Both handlers are cleared before the player is released, so neither the auto-hide nor
        // the progress poll touches the view after detach.
        handler.removeCallbacksAndMessages(null)
        videoProgressHandler.removeCallbacksAndMessages(null)
        pauseVideo()
        playerContainer.videoVM?.releasePlayer()
        super.onDetachedFromWindow()
    }

    /**
     * Resuming plays only a video that has not ended and was not paused by the full-screen tap;
     * falling to STARTED (no longer resumed) pauses it, and lower states change nothing.
     */
    override fun onLifecycleEvent(lifeCycleState: Lifecycle.State) {
        if (lifeCycleState.isAtLeast(Lifecycle.State.RESUMED)) {
            if (currentData?.hasPlaybackEnded == false && currentData?.isPaused != true) {
                playVideo()
            }
        } else if (lifeCycleState.isAtLeast(Lifecycle.State.STARTED)) {
            pauseVideo()
        }
    }

    /**
     * Playback follows complete visibility in the list: fully visible plays, anything else pauses.
     */
    override fun onScrollVisibilityListener(payload: CompletelyVisiblePayload) {
        if(payload.visible){
            playVideo()
        }
        else{
            pauseVideo()
        }
    }

    /**
     * Stores whether this item is the carousel's current one, which onAttachToWindow reads to seek
     * instead of restarting, and reports it with the last known position.
     */
    override fun setCurrentlyItemState(state: Boolean) {
        currentData?.isCurrentlyBeingViewed = state
        if (this.interaction != null) {
            this.interaction.onVideoCarouselPositionUpdate(
                (currentData?.videoData?.media?.mediaData as? NetworkVideoData)?.url,
                state,
                currentData?.currentVideoPosition ?: 0L
            )
        }
    }

    /**
     * The new state is written to currentData first, so it survives rebinding; without a
     * snippetVideoConfig the player is muted and the sound icon is hidden.
     */
    fun setSoundState(isSoundEnabled: Boolean) {
        currentData?.videoData?.isSoundEnabled = isSoundEnabled
        val network = (currentData?.videoData?.media?.mediaData as? NetworkVideoData)
        val config = network?.snippetVideoConfig ?: run {
            val videoVM = playerContainer.videoVM
            videoVM?.updateSoundState(false)
            leftIcon.visibility = GONE
            return
        }
        leftIcon.visibility = VISIBLE
        with(playerContainer.videoVM) {
            this?.updateSoundState(isSoundEnabled)

            // Videos with audio get a sound-on or sound-off icon in white; videos without audio
            // get a dimmed no-audio icon, and leftIcon's click handler ignores taps on those.
            val hasAudio = config.hasAudio == 1

            if (hasAudio) {
                // When leftIcon exposes an icon-font text view, the glyph is set from string
                // resources; otherwise a ZIconData is built at the sushi_textsize_600 size.
                if (leftIcon.zIconFontTextView != null) {
                    leftIcon.zIconFontTextView?.apply {
                        setText(if (isSoundEnabled) R.string.icon_font_audio_full else R.string.icon_font_audio_mute)
                        setTextColor(Color.WHITE)
                    }
                } else {
                    val soundIcon = IconData(
                        if (isSoundEnabled) "EA61" else "EA60",
                    )
                    leftIcon.setIconData(
                        ZIconData.create(
                            soundIcon,
                            color = R.color.sushi_white,
                            size = resources.getDimensionPixelOffset(R.dimen.sushi_textsize_600)
                        ), null
                    )
                }
            } else {
                if (leftIcon.zIconFontTextView != null) {
                    leftIcon.zIconFontTextView?.apply {
                        val color = context.let {
                            ContextCompat.getColor(
                                it,
                                R.color.color_white_with_alpha_sixty
                            )
                        }
                        setText(R.string.icon_font_no_audio)
                        setTextColor(color)
                    }
                } else {
                    val noAudio = IconData(
                        "EA5F"
                    )
                    leftIcon.setIconData(
                        ZIconData.create(
                            noAudio,
                            color = R.color.color_white_with_alpha_sixty,
                            size = resources.getDimensionPixelOffset(R.dimen.sushi_textsize_600)
                        ), null
                    )
                }
            }
        }
    }

    override fun setData(data: CrystalVideoSnippetDataType1?) {
        // Null data leaves the previous binding and currentData in place.
        data ?: return
        this.currentData = data

        TimelineViewHelper.bindImageOrAnimation(
            context,
            data.imageData,
            animationView,
            imageView,
            leftContainer,
            lottieSize
        )
        ViewUtils2.setTextData(titleView, ZTextData.create(34, data.titleData, textColor = R.color.sushi_grey_900))
        ViewUtils2.setTextData(subtitleView, ZTextData.create(11, data.subtitleData, textColor = R.color.sushi_grey_500))
        ViewUtils2.setTextData(playerTitleView, ZTextData.create(33, data.videoData?.titleData, textColor = R.color.sushi_white))
        ViewUtils2.setTextData(playerSubtitleView, ZTextData.create(12, data.videoData?.subtitleData, textColor = R.color.sushi_white))
        buttonView.setButtonData(data.buttonData, R.dimen.sushi_spacing_nano)
        // Video setup runs after the texts are bound; the controls are then shown with a fresh
        // 2000 ms auto-hide.
        setVideoData(data)
        handleVideoControlsVisibility(true)

        // This is the same glyph setPlayPauseIcon(true) uses, so a newly bound card shows the icon
        // of the playing state.
        val pausePlayIconData = IconData("EA17")
        val pausePlayIcon = ZIconData.create(pausePlayIconData, color = R.color.sushi_white, size = resources.getDimensionPixelOffset(R.dimen.sushi_textsize_700))
        playPauseIcon.setIconData(pausePlayIcon, null)

        // A server color that cannot be parsed and a missing color both fall back to white, always
        // with the shared corner radius.
        data.snippetBgColor?.let { bgColor ->
            context?.let { safeContext ->
                val bgColorInt = ViewUtils2.getColorFromData(safeContext, bgColor)
                ViewUtils2.setRoundedRectBackground(radius, bgColorInt ?: ContextCompat.getColor(safeContext, R.color.sushi_white), this)
            }
        } ?: run {
            context?.let { safeContext ->
                ViewUtils2.setRoundedRectBackground(radius, ContextCompat.getColor(safeContext, R.color.sushi_white), this)
            }
        }

        ViewUtils2.setLayoutConfig(this, data.layoutConfigData)
    }

    /**
     * Only media whose type is exactly "video" is played; anything else hides the player and the
     * controls without scheduling an auto-hide.
     */
    private fun setVideoData(data: CrystalVideoSnippetDataType1) {
        val videoData = currentData?.videoData
        val media = videoData?.media
        val videoType = media?.type
        if (videoType != "video") {
            playerContainer.visibility = GONE
            handleVideoControlsVisibility(false, false)
            return
        }
        setVideoItem()
    }

    /**
     * Holds the view as owner and forwards the player's end-of-video event to it; the other two
     * callbacks do nothing.
     */
    class VideoStateListener(val owner: CrystalVideoSnippetType1) : MediaSnippetType1VideoVM.PlaybackListener {
        override fun handleVideoEnded() {
            // Passing the duration as the position reports the video as fully watched (ratio
            // 1.000).
            owner.trackPlayDuration(owner.currentData?.totalVideoDuration, owner.currentData?.totalVideoDuration)
            owner.currentData?.hasPlaybackEnded = true
            owner.setPlayPauseIcon(isPlaying = false)
            // Controls stay on screen after the end, because no auto-hide is scheduled.
            owner.handleVideoControlsVisibility(true, false)
            // The host is told only when the media has a URL; its Boolean result is not used here.
            val videoUrl = (owner.currentData?.videoData?.media?.mediaData as? NetworkVideoData)?.url ?: return
            owner.interaction?.onVideoEnded(videoUrl)
        }

        override fun handleExplicitPlay() {
        }

        override fun onRenderedFirstFrame() {
        }
    }

    /**
     * Callbacks the host implements to receive clicks, mute changes, position updates, the end of
     * a video and tracking events; values lists may contain nulls, such as a missing video id.
     */
    interface Interaction {
        fun onVideoCarouselPositionUpdate(videoUrl: String?, isCurrent: Boolean, currentTime: Long)
        fun onCrystalVideoSnippetType1Clicked(clickAction: ActionItemData?)
        fun onClickActionTriggered(clickAction: ActionItemData?)
        fun onMuteButtonClicked(newVideoSoundState: Boolean)
        fun onVideoEnded(videoUrl: String): Boolean
        fun trackCrystalVideoSnippetType1(eventName: String, values: List<String?>?)
    }
}
