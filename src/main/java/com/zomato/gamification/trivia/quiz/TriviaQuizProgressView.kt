/*
 * Shows a trivia quiz progress indicator in one of four modes chosen by progressType: "board" (a
 * rounded title board), "clock" (a circular progress view driven by a countdown timer), and
 * "mini_video" or "full_page_video" (an ExoPlayer view with a low-internet info panel). setData is
 * the entry point. It stores the data, fills the low-internet panel, starts or stops playback,
 * applies the layout for the mode, and records previousProgressType so the next call can decide
 * whether a video size change animates. The player listener and stopVideo share mainHandler:
 * buffering or a player error posts a delayed runnable, and READY or stopVideo clears every
 * pending callback on that handler.
 */
package com.zomato.gamification.trivia.quiz

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.annotation.SuppressLint
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewAnimationUtils
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import com.application.zomato.R
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.audio.AudioAttributes
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout
import com.google.android.exoplayer2.ui.PlayerView
import com.library.zomato.ordering.menucart.gold.views.ImageCornerRunnable
import com.library.zomato.ordering.menucart.views.MultiActionRunnable
import com.library.zomato.ordering.smartmenu.SmartMenuActionRunnable
import com.zomato.gamification.trivia.models.TriviaQuizProgressData
import com.zomato.gamification.trivia.views.TriviaCircularProgressView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.text.TextSizeData
import com.zomato.ui.atomiclib.data.text.ZColorData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.getTypeface
import com.zomato.ui.atomiclib.utils.loadImage
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.setZTextData
import com.zomato.ui.atomiclib.utils.updateViewPadding
import android.view.animation.LinearInterpolator
import com.zomato.ui.atomiclib.utils.rv.helper.AnimatorUtil
import com.zomato.ui.atomiclib.utils.video.toro.media.PlaybackInfo
import com.zomato.ui.lib.organisms.snippets.video.data.VideoAllControlsType1Data
import com.zomato.ui.lib.organisms.snippets.video.toro.exoplayer.ExoPlayerEvents
import java.util.concurrent.TimeUnit
import kotlin.math.hypot

/**
 * Built entirely in code: init adds progressView, titleView and videoContainer in that order, so
 * in this FrameLayout the video container draws above the other two.
 */
@SuppressLint("ViewConstructor")
class TriviaQuizProgressView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = DEFAULT_INT_VALUE
) : FrameLayout(context, attrs, defStyleAttr), TriviaQuizController {

    companion object {
        const val DEFAULT_INT_VALUE = 0
    }

    /**
     * Cancelled and replaced each time "clock" data with a duration arrives, and cancelled on
     * "board", so those paths never leave two timers from this view running.
     */
    private var countDownTimer: QuizCountDownTimer? = null

    /**
     * Null until the first setData; the video modes compare against it to decide whether
     * updateVideoLayout animates.
     */
    private var previousProgressType: String? = null

    /**
     * Last non-null data given to setData; the player listener reads its bufferThreshold, so the
     * delay uses whatever data is current when the event fires.
     */
    override var quizProgressData: TriviaQuizProgressData? = null
        private set

    private val playerView: PlayerView = PlayerView(context)
    internal val titleView: ZTextView = ZTextView(context)
    internal val progressView: TriviaCircularProgressView = TriviaCircularProgressView(context)

    private val videoContainer = FrameLayout(context)
    /**
     * Created in init with playerListener; setupPlayer is called on it only while playerView has
     * no player attached.
     */
    internal var interaction: TriviaVideoViewModelInteraction? = null
    private var infoContainer: LinearLayout? = null
    private var bottomTitleView: ZTextView? = null
    private var bottomSubtitleView: ZTextView? = null
    private var bottomImageView: ImageView? = null

    /**
     * Width and height come from the same dimension, so the collapsed video and the progress view
     * are square; videoHeight / 2 is also the board's corner radius.
     */
    private val videoWidth = context.resources.getDimensionPixelSize(R.dimen.size_100)
    private val videoHeight = context.resources.getDimensionPixelSize(R.dimen.size_100)
    private val borderWidth = context.resources.getDimensionPixelSize(R.dimen.sushi_spacing_nano)

    private val sideMargin = context.resources.getDimensionPixelSize(R.dimen.sushi_spacing_macro)
    private val padding = context.resources.getDimensionPixelSize(R.dimen.sushi_spacing_femto)
    private val topMargin = context.resources.getDimensionPixelSize(R.dimen.sushi_spacing_base)

    private val boardTopMargin = context.resources.getDimensionPixelSize(R.dimen.sushi_spacing_loose)

    /**
     * Main-looper handler; removeCallbacksAndMessages(null) on READY and in stopVideo clears
     * everything posted to it, not just the buffering runnable.
     */
    internal val mainHandler = Handler(Looper.getMainLooper())
    /**
     * Fallback delay in milliseconds, used when videoConfig has no bufferThreshold.
     */
    private val bufferThresholdMs = 2500L

    private val playerListener = object: ExoPlayerEvents {
        // Buffering that ends within the threshold never triggers the delayed runnable. With the
        // 2500 ms default, a 1 s stall followed by READY removes it, but a 3 s stall lets it run
        // at 2.5 s. Each BUFFERING event posts its own runnable.
        override fun onPlaybackStateChanged(playbackState: Int) {
            when (playbackState) {
                Player.STATE_BUFFERING -> {
                    TriviaLowInternetEventUtils.sendJumboEvent(
                        eventName = "trivia_low_internet_config_attempted",
                        source = "lic_source_buffering"
                    )
                    mainHandler.postDelayed(
                        SmartMenuActionRunnable(this@TriviaQuizProgressView, 7),
                        quizProgressData?.videoConfig?.bufferThreshold ?: bufferThresholdMs
                    )
                }

                Player.STATE_READY -> {
                    mainHandler.removeCallbacksAndMessages(null)
                }

                else -> {}
            }
        }

        // Logs the same event name with a player-error source and posts a different runnable after
        // the same delay; a later READY or stopVideo also clears it.
        override fun onPlayerError(error: PlaybackException) {
        TriviaLowInternetEventUtils.sendJumboEvent(
            eventName = "trivia_low_internet_config_attempted",
            source = "lic_source_player_error"
        )
        mainHandler.postDelayed(
            ImageCornerRunnable(this@TriviaQuizProgressView, 22),
            quizProgressData?.videoConfig?.bufferThreshold ?: bufferThresholdMs
        )
    }
        // The remaining ExoPlayerEvents callbacks are deliberately empty.
        override fun onAudioAttributesChanged(audioAttributes: AudioAttributes) {}
        override fun onRenderedFirstFrame() {}
        override fun onAudioSessionIdChanged(audioSessionId: Int) {}
        override fun onIsLoadingChanged(isLoading: Boolean) {}
        override fun onIsPlayingChanged(isPlaying: Boolean) {}
        override fun onLoadingChanged(isLoading: Boolean) {}
        override fun onPlayWhenReadyChanged(playWhenReady: Boolean, playbackState: Int) {}
    }

    init {
        // Used only as the top padding of the info container.
        val size = context.resources.getDimensionPixelSize(R.dimen.size_100)

        // Plain ViewGroup params. The later topMargin updates use a nullable cast and change
        // nothing while the params are not MarginLayoutParams.
        layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        // The progress view gets the square video size with equal side and bottom margins, plus
        // the larger top margin.
        val params = LayoutParams(videoWidth, videoHeight).apply {
            leftMargin = sideMargin
            rightMargin = sideMargin
            bottomMargin = sideMargin
            topMargin = this@TriviaQuizProgressView.topMargin
        }
        progressView.layoutParams = params
        addView(progressView)

        // Setup Title View
        val titleParams = LayoutParams(
            LayoutParams.WRAP_CONTENT,
            LayoutParams.WRAP_CONTENT
        ).apply { gravity = Gravity.CENTER }
        titleView.layoutParams = titleParams
        titleView.setTextColor(ContextCompat.getColor(context, R.color.sushi_white))
        addView(titleView)

        // Setup Player View
        videoContainer.run {
            layoutParams = LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT
            )
        }
        playerView.layoutParams = LayoutParams(videoWidth, videoHeight)
        playerView.resizeMode = AspectRatioFrameLayout.RESIZE_MODE_ZOOM
        // A zero-duration translation shifts the player right by half its width at once in the
        // collapsed state. Expanding resets it to 0, and collapsing applies it again.
        AnimatorUtil.translateX(playerView, 0L, LinearInterpolator(), (videoWidth/2).toFloat()).start()

        interaction = TriviaVideoViewModelInteraction(playerListener, quizProgressData?.videoConfig?.videoData)
        videoContainer.addView(playerView)

        // Inflated with attachToRoot false so it can be added to videoContainer explicitly after
        // its child views are looked up.
        infoContainer = (LayoutInflater.from(context).inflate(R.layout.layout_info_container, videoContainer, false) as? LinearLayout)
        bottomTitleView = infoContainer?.findViewById(R.id.bottom_container_title)
        bottomSubtitleView = infoContainer?.findViewById(R.id.bottom_container_subtitle)
        bottomImageView = infoContainer?.findViewById(R.id.bottom_container_image)
        updateViewPadding(infoContainer, top = size)
        videoContainer.addView(infoContainer)
        addView(videoContainer)
    }

    /**
     * Fills the low-internet panel from videoConfig.lowInternetConfig, then decides whether the
     * player or that panel is visible.
     */
    private fun setLICDataToView(data: TriviaQuizProgressData) {


        bottomImageView?.loadImage(data.videoConfig?.lowInternetConfig?.titleData?.prefixImage,null)

        bottomTitleView?.setZTextData(
            ZTextData.create(
                46,
                data.videoConfig?.lowInternetConfig?.titleData,
                textColorRes = R.color.color_white
            ))
        bottomSubtitleView?.setZTextData(
            ZTextData.create(
                24,
                data.videoConfig?.lowInternetConfig?.subTitleData,
                textColorRes = R.color.color_white
            ))
        
        // Falls back to sushi_grey_200 when the configured background colour cannot be resolved.
        infoContainer?.let { container ->
            val bgColor =
                ViewUtils2.getColor(
                    container.context, data.videoConfig?.lowInternetConfig?.bgColor
                ) ?: ContextCompat.getColor(container.context, R.color.sushi_grey_200)
            
            val cornerRadius = resources.getDimensionPixelSize(R.dimen.sushi_spacing_base)
            
            ViewUtils2.setRoundedBackground(cornerRadius.toFloat(), bgColor, container)
        }
        
        // Cases: flag false with "mini_video" shows the player and hides the panel. Flag true with
        // "full_page_video" hides the player and shows the panel. Flag true with "mini_video"
        // hides both. "board" and "clock" always hide both.
        playerView.visibility = if (!data.shouldShowLowInternetConfig && (data.progressType == "full_page_video" || data.progressType == "mini_video")) View.VISIBLE else View.GONE
        infoContainer?.visibility = if(data.shouldShowLowInternetConfig && data.progressType == "full_page_video") VISIBLE else GONE
    }

    /**
     * Each known mode leaves exactly one content group visible and sets this view's background,
     * padding and top margin; an unknown progressType leaves everything unchanged.
     */
    private fun setViewPropsForProgressType(data: TriviaQuizProgressData) {
        when (data.progressType) {
            "board" -> {
                // A corner radius of videoHeight / 2 gives the board rounded ends, drawn with a
                // border of borderWidth.
                val color = ZColorData.create(  data.bgColor)
                val strokeColor =  ZColorData.create(  data.borderColor)
                ViewUtils2.setRoundedBackgroundWithStroke(
                    this@TriviaQuizProgressView,
                    color.getColor(context),
                    (videoHeight / 2).toFloat(),
                    strokeColor.getColor(context),
                    borderWidth
                )
                (layoutParams as? MarginLayoutParams)?.topMargin = boardTopMargin
                this.setPadding(sideMargin, sideMargin, sideMargin, sideMargin)
                progressView.visibility = GONE
                videoContainer.visibility = GONE
                titleView.visibility = VISIBLE
            }

            "clock" -> {
                // Clears any board background left over from an earlier "board" call.
                this.background = null
                (layoutParams as? MarginLayoutParams)?.topMargin = topMargin
                this.setPadding(padding, padding, padding, padding)
                progressView.visibility = VISIBLE
                videoContainer.visibility = GONE
                titleView.visibility = VISIBLE
            }

            "mini_video" -> {
                // Same as "full_page_video" here; the two video modes differ only in how
                // updateVideoLayout sizes the player.
                this.background = null
                (layoutParams as? MarginLayoutParams)?.topMargin = topMargin
                this.setPadding(padding, padding, padding, padding)
                progressView.visibility = GONE
                titleView.visibility = GONE
                videoContainer.visibility = VISIBLE
            }

            "full_page_video" -> {
                this.background = null
                (layoutParams as? MarginLayoutParams)?.topMargin = topMargin
                this.setPadding(padding, padding, padding, padding)
                progressView.visibility = GONE
                titleView.visibility = GONE
                videoContainer.visibility = VISIBLE
            }
        }
    }

    /**
     * Sets up the player if needed, then starts playback, or stops it when the low internet config is shown.
     */
    fun startVideo(data: TriviaQuizProgressData) {
        // Mode props are applied first so the container is visible before playback starts.
        setViewPropsForProgressType(data)
        val videoData = data.videoConfig?.videoData
        // When called from setData, setData has usually attached a player already, so the else
        // branch runs; both branches end with the same stop-or-play choice.
        if (playerView.player == null) {
            interaction?.apply {
                // With no videoData, the player is set up from a default
                // VideoAllControlsType1Data.
                val playerData = VideoAllControlsType1Data()
                videoData?.let { playerData.setFrom(it) }
                setupPlayer(
                    playerView = playerView,
                    data = playerData,
                    playbackInfo = PlaybackInfo()
                )
            }
            if(data.shouldShowLowInternetConfig){
                stopVideo()
            }else{
                playerView.player?.play()
            }
        } else {
            if(data.shouldShowLowInternetConfig){
                stopVideo()
            }else{
                playerView.player?.play()
            }
        }

    }

    /**
     * Stops the video by pausing the player and drops any pending low internet callbacks.
     */
    fun stopVideo() {
        // Clearing the handler stops any buffering or error runnable posted earlier from firing
        // after the video has been stopped.
        interaction?.playerHelper?.pausePlayback()
        mainHandler.removeCallbacksAndMessages(null)
    }

    /**
     * Creates a circular reveal animator on the player view, either for expansion or collapse.
     * Expansion grows from half the video width to a large radius covering the view.
     * Collapse shrinks from that large radius back to half the video width.
     *
     * @param isExpand true for expansion, false for collapse.
     * @return a Animator for the circular reveal effect.
     */
    fun createRevealAnimator(isExpand: Boolean): Animator {
        // The centre sits at the player's horizontal middle and half the video height below
        // topMargin. For example, if the width is 1000 px, videoHeight is 300 and topMargin is 48,
        // then cx is 500 and cy is 198. The hypot is about 537.8, so the radius is about 2151. The
        // reveal runs for 1000 ms.
        return if (isExpand) {
            // Expand: from half the video width to full video container coverage.
            val cx = playerView.width / 2
            val cy = (videoHeight / 2) + topMargin
            val expandRadius =
                4 * hypot(cx.toDouble(), cy.toDouble()).toFloat()
            ViewAnimationUtils.createCircularReveal(
                playerView,
                cx,
                cy,
                videoWidth.toFloat() / 2,
                expandRadius
            ).apply { duration = 1000 }
        } else {
            // Uses the same centre and radius as the expansion, with start and end radii swapped,
            // so collapse reverses expand.
            val cx = playerView.width / 2
            val cy = (videoHeight / 2) + topMargin
            val radius =
                4 * hypot(cx.toDouble(), cy.toDouble()).toFloat()
            ViewAnimationUtils.createCircularReveal(
                playerView, cx, cy, radius, videoWidth.toFloat() / 2
            ).apply { duration = 1000 }
        }
    }

    /**
     * Updates the video layout based on whether it is being expanded or collapsed.
     * When expanding, the player view takes the full width and the top margin is removed.
     * When collapsing, the player view is set to fixed dimensions and the top margin is restored.
     *
     * @param expand true if expanding, false if collapsing.
     * @param withAnimation true if animation should be used, false otherwise.
     */
    fun updateVideoLayout(
        expand: Boolean,
        withAnimation: Boolean
    ) {

        // Expansion resizes the player at once and requests layout. With animation, the runnable
        // is posted to playerView so it runs later on the main thread rather than inside this
        // call.
        if (expand) {
            playerView.layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
            playerView.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
            (layoutParams as? MarginLayoutParams)?.topMargin = 0
            AnimatorUtil.translateX(playerView, 0L, LinearInterpolator(), 0f).start()
            playerView.requestLayout()
            if(withAnimation){
                playerView.post(MultiActionRunnable(this@TriviaQuizProgressView, 17))
            }
        } else {
            // With animation, size, margin and offset are restored only in onAnimationEnd, so the
            // reveal runs on the still-expanded player; without animation they are applied
            // immediately.
            if (withAnimation) {
                val animator = createRevealAnimator(false)
                animator.addListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        super.onAnimationEnd(animation)
                        playerView.layoutParams.width = videoWidth
                        playerView.layoutParams.height = videoHeight
                        (layoutParams as? MarginLayoutParams)?.topMargin = topMargin
                        AnimatorUtil.translateX(playerView, 0L, LinearInterpolator(), (videoWidth/2).toFloat()).start()
                        playerView.requestLayout()
                    }
                })
                animator.start()
            } else {
                playerView.layoutParams.width = videoWidth
                playerView.layoutParams.height = videoHeight
                (layoutParams as? MarginLayoutParams)?.topMargin = topMargin
                AnimatorUtil.translateX(playerView, 0L, LinearInterpolator(), (videoWidth/2).toFloat()).start()
                playerView.requestLayout()
            }
        }
    }

    /**
     * Null data is ignored, so the previous state, timer and playback stay as they were.
     */
    override fun setData(data: TriviaQuizProgressData?) {
        if (data == null) {
            return
        }

        quizProgressData = data
        setLICDataToView(data)
        val shouldShowLowInternetConfig = data.shouldShowLowInternetConfig;
        // With the low-internet flag set, the player is paused rather than set up or played.
        if((shouldShowLowInternetConfig)) {
           stopVideo()
        }else{
            // The first call only sets the player up, in any mode, without calling play().
            // Playback for video modes then starts in startVideo, and later calls in non-video
            // modes pause it.
            if (playerView.player == null) {
                interaction?.apply {
                    val playerData = VideoAllControlsType1Data()
                    quizProgressData?.videoConfig?.videoData?.let { playerData.setFrom(it) }
                    setupPlayer(
                        playerView = playerView,
                        data = playerData,
                        playbackInfo = PlaybackInfo()
                    )
                }
            } else if (data.progressType == "full_page_video" || data.progressType == "mini_video") {
                playerView.player?.play()
            } else {
                stopVideo()
            }
        }


        // Mode-specific layout and content; startVideo applies the view props itself for the video
        // modes.
        when (data.progressType) {
            "board" -> {
                setViewPropsForProgressType(data)

                ViewUtils2.setTextData(titleView, ZTextData.create(44, data.titleData))

                // Falls back to a bold "600" typeface when titleData has no font.
                titleView.typeface =
                    getTypeface(data.titleData?.font ?: TextSizeData("bold", "600"), context)

                countDownTimer?.cancel()
            }

            "clock" -> {
                setViewPropsForProgressType(data)
                // Duration is in seconds: 30 sets the progress maximum to 30 and gives the timer
                // 30000 ms. granularTimeDiff is passed through unchanged.
                val maxValue = data.duration
                val title = data.titleData
                val granularityTimeDiffInMilliseconds = data.granularTimeDiff

                maxValue?.let {
                    progressView.setMaxValue(it.toInt())
                    countDownTimer?.cancel()
                    val timerInMills = TimeUnit.SECONDS.toMillis(it)
                    countDownTimer = QuizCountDownTimer(
                        this@TriviaQuizProgressView,
                        granularityTimeDiffInMilliseconds,
                        title,
                        timerInMills
                    )
                    countDownTimer?.start()
                } ?: run {
                    //if max value not available
                    titleView.visibility = View.GONE
                }
            }

            "mini_video" -> {
                // Animates the collapse only when coming from "full_page_video" or on the first
                // call, so mini to mini applies the size without animation.
                startVideo(data)
                updateVideoLayout(
                    false,
                    (previousProgressType == "full_page_video" || previousProgressType == null)
                )
            }

            "full_page_video" -> {
                // Animates the expansion only when coming from "mini_video" or on the first call.
                startVideo(data)
                updateVideoLayout(
                    true,
                    (previousProgressType == "mini_video" || previousProgressType == null)
                )
            }
        }
        // Recorded after the layout update so the comparisons above see the previous mode.
        previousProgressType = data.progressType
    }

    /**
     * Only changes the flag on the stored data object; no view or playback changes until something
     * reads that data again, and nothing happens before the first setData.
     */
    fun setLowInternetConfigState(shouldShowLowInternetConfig: Boolean) {
        quizProgressData?.shouldShowLowInternetConfig = shouldShowLowInternetConfig
    }
}
