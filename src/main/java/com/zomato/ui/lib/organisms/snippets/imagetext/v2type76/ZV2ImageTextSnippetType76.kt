/*
 * Shows a rounded promo card whose media area is either an auto-scrolling horizontal image
 * carousel or an inline network video, with title, subtitle, images, a button and a bottom caption
 * around it. setData stores the data in currentData, binds the text and image views, and then
 * setMediaData picks the carousel or the video branch from media.type. The carousel branch fills
 * the adapter and starts a Timer, which is cancelled on detach or when video is bound. The video
 * branch builds a MediaSnippetType1VideoVM and rewires constraints so the info block sits under
 * the video. When a lifecycleOwner is set, lifecycle events toggle the video's play and pause
 * states.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.v2type76

import android.animation.AnimatorInflater
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Paint
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewOutlineProvider
import android.view.animation.DecelerateInterpolator
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.zomato.ui.atomiclib.utils.ViewUtils
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout
import com.zomato.ui.atomiclib.atom.CurvedSeparatorView
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.init.AtomicLibGlobals
import com.zomato.ui.atomiclib.utils.bindMarkdownTextWithDefaults
import com.zomato.ui.atomiclib.utils.dimenToPixels
import com.zomato.ui.atomiclib.utils.dpToPxTruncated
import com.zomato.ui.atomiclib.utils.getAppScreenWidth
import com.zomato.ui.atomiclib.utils.getColorFromData
import com.zomato.ui.atomiclib.utils.getItemAt
import com.zomato.ui.atomiclib.utils.loadImageOrHide
import com.zomato.ui.atomiclib.utils.setBackgroundWithStrokeDefaults
import com.zomato.ui.atomiclib.utils.setOutlineClipped
import com.zomato.ui.atomiclib.utils.setupBlur
import com.zomato.ui.atomiclib.utils.rv.adapter.HelperAdapter
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.atomiclib.utils.rv.helper.DataHolder
import com.zomato.ui.lib.organisms.snippets.imagetext.type12.ImageTextSnippetDataType12
import com.zomato.ui.lib.organisms.snippets.media.MediaSnippetType1VideoData
import com.zomato.ui.lib.organisms.snippets.media.MediaSnippetType1VideoVM
import com.zomato.ui.lib.organisms.snippets.media.MediaSnippetType1VideoView
import com.zomato.ui.lib.data.video.NetworkVideoData
import com.zomato.ui.lib.utils.setAspectRatioSize
import com.zomato.ui.lib.utils.rv.viewrenderer.ImageTextViewRendererType12
import eightbitlab.com.blurview.BlurView
import java.util.Timer

class ZV2ImageTextSnippetType76 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0,
    var interaction: Interaction? = null
) : ConstraintLayout(context, attrs, defStyleAttr, defStyleRes),
    DataHolder<V2ImageTextSnippetType76Data>, LifecycleEventObserver {
    /**
     * Pixel sizes are resolved once at construction: macroSpacing rounds the blur chips,
     * baseSpacing is the fallback card corner radius and picoSpacing is passed to the stroke
     * background call.
     */
    private val macroSpacing: Int = dimenToPixels(R.dimen.sushi_spacing_macro, context)
    private val baseSpacing: Int = dimenToPixels(R.dimen.sushi_spacing_base, context)
    private val picoSpacing: Int = dimenToPixels(R.dimen.sushi_spacing_pico, context)

    /**
     * Callbacks for the card. The first fires for taps on the root view, the carousel overlay and
     * the video surface. The second fires only for rightButton. Both pass currentData, and neither
     * fires while it is null.
     */
    interface Interaction {
        fun onV2ImageTextSnippetType76Clicked(data: V2ImageTextSnippetType76Data?)
        fun onV2ImageTextSnippetType76ButtonClicked(data: V2ImageTextSnippetType76Data?)
    }

    /**
     * Assigned first in setData because setMediaData and setVideo branch on this field rather than
     * on their argument.
     */
    var currentData: V2ImageTextSnippetType76Data? = null
    /**
     * Holds the carousel timer. It is null when no carousel is scheduled, and it is reset to null
     * wherever it is cancelled.
     */
    private var scrollTimer: Timer? = null
    /**
     * Must be set before setData for lifecycle observation to start, since setData only registers
     * with the owner it finds at that moment.
     */
    var lifecycleOwner: LifecycleOwner? = null
    // Views
    private val blurView: BlurView
    private val blurViewRight: BlurView
    private val bottomTitle: ZTextView
    private val recyclerTopView: View
    private val recyclerView: RecyclerView
    private val rightButton: ZButton
    private val rightTitle: ZTextView
    private val subtitle: ZTextView
    private val title: ZTextView
    private val bgImage: ZRoundedImageView
    private val titleImage: ZRoundedImageView
    private val titleImageContainer: FrameLayout
    private val topRightImage: ZRoundedImageView
    private val separator: LinearLayout
    private val topLeftImage : ZRoundedImageView
    private val videoView: MediaSnippetType1VideoView
    private val infoContainer: LinearLayout

    // Constants
    private val defaultAspectRatio = 2.0f

    /**
     * A single renderer backs the carousel, and its items are rebuilt on each non-video bind.
     */
    private val adapter = UniversalAdapter(
        arrayListOf(
            ImageTextViewRendererType12(itemWidth = -2)
        )
    )

    /**
     * Restarts the carousel when the view returns to the window. This is a no-op while the adapter
     * is empty, for example before the first non-video bind.
     */
    override fun onAttachedToWindow() {
        startAutoScroll(recyclerView)
        videoView.videoVM?.showPauseState()
        super.onAttachedToWindow()
    }

    /**
     * A Timer thread outlives the view, so it is cancelled and dropped here to stop scrolling a
     * detached RecyclerView.
     */
    override fun onDetachedFromWindow() {
        scrollTimer?.let {
            it.cancel()
            scrollTimer = null
        }
        videoView.videoVM?.showPlayState()
        super.onDetachedFromWindow()
    }

    /**
     * Binding order matters. The text and images are bound first, then the media branch, then the
     * background and outline clipping, and finally lifecycle registration.
     */
    override fun setData(data: V2ImageTextSnippetType76Data?) {
        currentData = data
        // Subtitle and title image
        subtitle.bindMarkdownTextWithDefaults(
            ZTextData.create(22, data?.subtitleData, colorResId = R.color.sushi_black)
        )
        // The title image is sized from its data, falling back to a 5.16 aspect ratio at size_30
        // height, and it is hidden when there is no image to load.
        titleImage?.setAspectRatioSize(data?.titleImage, resourceAspectRatio = 5.16f, heightRes = R.dimen.size_30)
        titleImage?.loadImageOrHide(data?.titleImage, null)
        // Animate if needed
        if (data?.shouldAnimate == true && data.isAnimated == false) {
            // Animation runs only when shouldAnimate is true and isAnimated is exactly false, so a
            // null isAnimated skips it. Both widths are zeroed first so the reveal starts from
            // nothing.
            titleImageContainer?.layoutParams?.width = 0
            subtitle?.layoutParams?.width = 0
            // An explicit width in dp is converted directly. Otherwise, height times aspectRatio
            // is used: a height of 30 with a ratio of 5.16 gives 154.8 dp, which is then truncated
            // to pixels. If neither is available, the result is null and animateWidth falls back
            // to 400 px.
            val imageWidth = if (data.titleImage?.width != null) {
                data.titleImage?.width?.let {
                    ViewUtils.dpToPx(it)
                }
            } else data.titleImage?.aspectRatio?.let {
                (data.titleImage?.height?.toFloat()?.times(
                    data.titleImage?.aspectRatio ?: 1f
                )?.let {
                    dpToPxTruncated(it)
                })
            }
            animateWidth(titleImageContainer, subtitle, imageWidth)
        }
        title.bindMarkdownTextWithDefaults(
            ZTextData.create(57, data?.titleData, colorResId = R.color.sushi_black)
        )
        rightTitle.bindMarkdownTextWithDefaults(
            ZTextData.create(57, data?.rightTitle, colorResId = R.color.sushi_black)
        )
        // Images
        bgImage.loadImageOrHide(data?.bgImage, null)
        topRightImage?.setAspectRatioSize(data?.topRightImage, resourceAspectRatio = 2.3f, heightRes = R.dimen.size24)
        topRightImage?.loadImageOrHide(data?.topRightImage, null)
        // Each blur chip is shown only when its image URL is non-blank, so a missing image leaves
        // no empty frosted box.
        blurViewRight.visibility = if( data?.topRightImage?.url.isNullOrBlank()) View.GONE else View.VISIBLE

        ZButton.setData(rightButton, data?.rightButton)

        // Video and Images
        setMediaData(data)

        topLeftImage?.setAspectRatioSize(data?.topLeftImageData, resourceAspectRatio = 4.093f, heightRes = R.dimen.dimen_17)
        topLeftImage?.loadImageOrHide(data?.topLeftImageData, null)
        blurView.visibility = if( data?.topLeftImageData?.url.isNullOrBlank()) View.GONE else View.VISIBLE

        bottomTitle.bindMarkdownTextWithDefaults(
            ZTextData.create(33, data?.bottomContainer?.title, colorResId = R.color.sushi_white)
        )
        bottomTitle.setBackgroundColor(
            getColorFromData(context, data?.bottomContainer?.bgColor)
                ?: ContextCompat.getColor(context, R.color.sushi_white)
        )
        // The card falls back to baseSpacing corners when the data has no radius. The same value
        // clips both the card and the carousel so the images follow the rounded edge.
        val cornerRadius = data?.cornerRadius ?: baseSpacing.toFloat()
        setBackgroundWithStrokeDefaults(
            solidColor = getColorFromData(context, data?.bgColor) ?: ContextCompat.getColor(
                context,
                R.color.sushi_white
            ),
            cornerRadius = cornerRadius,
            strokeColor = (getColorFromData(context, data?.borderColor)
                ?: ContextCompat.getColor(context, R.color.sushi_white)),
            picoSpacing,
            null
        )
        setOutlineClipped(cornerRadius, 0, recyclerView)
        setOutlineClipped(cornerRadius, 0, this)
        // Removing before adding keeps a rebind from registering this observer twice with the same
        // lifecycle.
        lifecycleOwner?.lifecycle?.removeObserver(this)
        lifecycleOwner?.lifecycle?.addObserver(this)
    }

    /**
     * Branches on currentData.media.type. Any value other than "video", including null, takes the
     * carousel path.
     */
    private fun setMediaData(data: V2ImageTextSnippetType76Data?) {
        if (("video" == currentData?.media?.type).not()) {
            // Before the video is hidden, showPlayState is called on its model if it was visible
            // and playing. This mirrors what onDetachedFromWindow and ON_PAUSE do.
            if (videoView.visibility == View.VISIBLE && videoView.isVideoPlaying()) {
                videoView.videoVM?.showPlayState()
            }
            videoView.visibility = View.GONE

            // Setup RecyclerView for image data
            recyclerView.visibility = View.VISIBLE
            recyclerTopView?.visibility = View.VISIBLE
            adapter.clearItems()

            // Zero images still produces 100 items, each with a null image, because the guard
            // below avoids a modulo by zero.
            val numImages = currentData?.images?.size ?: 0

            // Fill the carousel with 100 items cycling through the images
            for (i in 0 until 100) {
                // The carousel gets 100 items that cycle through the images by index modulo count.
                // With 3 images, items go 0,1,2,0,1,2…, and item 99 maps to 99 % 3 = 0.
                HelperAdapter.addItemToEnd(
                    adapter,
                    ImageTextSnippetDataType12(
                        image = currentData?.images?.let {
                            if (numImages > 0) getItemAt(i % numImages, it) else null
                        }
                    )
                )
            }

            // Start auto-scrolling images
            startAutoScroll(recyclerView)
        } else {
            // The carousel timer is stopped so it does not keep scrolling a hidden RecyclerView
            // while video is shown.
            scrollTimer?.let {
                it.cancel()
                scrollTimer = null
            }
            setVideo(data)
        }
    }

    /**
     * Hides the carousel, then configures the video only when mediaData is a NetworkVideoData.
     * Otherwise, the carousel stays hidden and videoView keeps its previous visibility.
     */
    private fun setVideo(data: V2ImageTextSnippetType76Data?) {
        if ("video" == currentData?.media?.type) {
            // Hide RecyclerView
            recyclerView.visibility = View.GONE
            recyclerTopView?.visibility = View.GONE

            // Extract video data
            val videoData = data?.media?.mediaData as? NetworkVideoData
            videoData?.let {
                // The thumbnail's aspect ratio drives both the player data and the view height,
                // with defaultAspectRatio of 2.0 used when it is absent.
                val aspectRatio = it.thumbnail?.aspectRatio ?: defaultAspectRatio

                videoView.visibility = View.VISIBLE
                videoView.binding.topOverlay.visibility = View.GONE
                videoView.binding.bottomOverlay.visibility = View.GONE
                videoView.resetLayoutMargins()
                videoView.binding.includedVideoBase.thumbnailImage.loadImageOrHide(it.thumbnail, null)

                // This shadows the outer videoData. From here on, the name refers to the
                // player-side copy built from the network data, with screen-on, audio focus and
                // the mute control turned off.
                val videoData = MediaSnippetType1VideoData()
                videoData.shouldKeepScreenOn = false
                videoData.shouldTakeAudioFocus = false
                videoData.setFrom(it)
                videoData.snippetVideoConfig?.showMute = 0
                videoData.aspectRatio = aspectRatio

                // Adjust video height based on aspect ratio
                val params = videoView.layoutParams
                // Height is derived from the current layout width. For example, a width of 800 px
                // with ratio 2.0 gives 400 px.
                params.height = (params.width / aspectRatio).toInt()
                videoView.layoutParams = params

                (infoContainer.layoutParams as? ConstraintLayout.LayoutParams)?.apply {
                    // The info container is re-anchored under the video, ending at the right
                    // button, so the text follows the video's height instead of the carousel's.
                    topToBottom = videoView.id
                    startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                    endToStart = rightButton.id
                }

                (bottomTitle.layoutParams as? ConstraintLayout.LayoutParams)?.apply {
                    // The bottom caption is chained below the info container and pinned to the
                    // parent's bottom and sides.
                    topToBottom = infoContainer.id
                    startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                    endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
                    bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
                }

                // Configure video view model
                val videoVM = MediaSnippetType1VideoVM(
                    playerView = videoView.playerView,
                    videoData = videoData,
                    binding = videoView.binding,
                    listener = object : MediaSnippetType1VideoVM.PlaybackListener {
                        override fun onRenderedFirstFrame() {}
                        override fun handleExplicitPlay() {}
                        // When playback ends, the model is returned to the pause state.
                        override fun handleVideoEnded() {
                            videoView.videoVM?.showPauseState()
                        }
                    }
                )
                // The item must be set and the player helper created before the model is handed to
                // the binding and assigned to videoView.videoVM. Later calls in this class reach
                // the model through that field.
                videoVM.setItem(videoData)
                videoVM.createPlayerHelper(videoView.playerView)
                videoView.binding.setViewModel(videoVM)

                // ZOOM fills the player frame and crops any overflow instead of letterboxing.
                videoView.playerView.resizeMode = AspectRatioFrameLayout.RESIZE_MODE_ZOOM
                videoView.videoVM = videoVM

                // A freshly bound, visible video that is not yet playing is put into the pause
                // state, the same way ON_RESUME treats it.
                if (videoView.visibility == View.VISIBLE && !videoView.isVideoPlaying()) {
                    videoView.videoVM?.showPauseState()
                }
            }
        }
    }

    /**
     * Grows view from 0 to its own wrapped width over 3000 ms, as animateWidth does; on the last frame
     * WidthAnimationListener chains to secondaryView, or marks the data animated when there is none.
     */
    fun animateViewWidth(view: View, secondaryView: ZTextView?, index: Int?) {
        // Measuring with UNSPECIFIED gives the view's natural width regardless of its current
        // layout params, which may be 0 mid-animation.
        view.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
        val targetWidth = view.measuredWidth
        ValueAnimator.ofInt(0, targetWidth).apply {
            duration = 3000
            interpolator = DecelerateInterpolator()
            addUpdateListener(WidthAnimationListener(view, targetWidth, secondaryView, this@ZV2ImageTextSnippetType76, index))
            start()
        }
    }

    /**
     * Grows view's width from 0 to targetWidth over 3000 ms with deceleration. textView keeps its
     * zero width until the final frame, when it becomes wrap_content.
     */
    fun animateWidth(view: View, textView: ZTextView, targetWidth: Int?) {
        // A null target falls back to 400 px, so the container always reveals to some width.
        val endWidth = targetWidth ?: 400
        ValueAnimator.ofInt(0, endWidth).apply {
            duration = 3000
            interpolator = DecelerateInterpolator()
            addUpdateListener { animator ->
                val value = animator.animatedValue as Int
                view.layoutParams?.width = value
                // The last animated value equals endWidth, so this runs once on the final frame.
                // The caption is relaid out so it can follow the new text size.
                if (value >= endWidth) {
                    textView.layoutParams?.width = ViewGroup.LayoutParams.WRAP_CONTENT
                    bottomTitle.requestLayout()
                }
                view.requestLayout()
            }
            start()
        }
    }

    /**
     * Any earlier timer is cancelled before a new one is made, so repeated binds or attaches keep
     * at most one scheduled task.
     */
    fun startAutoScroll(recyclerView: RecyclerView) {
        scrollTimer?.cancel()

        val itemCount = adapter.itemCount
        // The adapter is empty before the first carousel bind, and no timer is created then.
        if (itemCount == 0) return

        scrollTimer = Timer()
        // The task gets the item count captured now and starts after a 1000 ms delay.
        scrollTimer?.schedule(ScrollTimerTask(itemCount, recyclerView), 1000)
    }

    /**
     * Reacts only while the bound media is video. Carousel binds ignore lifecycle events, and
     * their timer is handled by attach and detach.
     */
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (("video" == currentData?.media?.type).not()) {
            return
        }
        when (event) {
            Lifecycle.Event.ON_RESUME -> {
                // On resume, a visible video that is not playing gets showPauseState.
                if (videoView.visibility == View.VISIBLE && videoView.isVideoPlaying().not()) {
                    videoView.videoVM?.showPauseState()
                }
            }

            Lifecycle.Event.ON_PAUSE -> {
                // On pause, a visible playing video gets showPlayState, matching the detach path.
                if (videoView.visibility == View.VISIBLE && videoView.isVideoPlaying()) {
                    videoView.videoVM?.showPlayState()
                }
            }

            else -> {}
        }
    }

    companion object {
        const val ZERO = 0
    }

    /**
     * Runs after the property initializers above, so adapter and the spacing values already exist
     * when it uses them. The layout is inflated into this view, and each view field is bound
     * before any listener touches it.
     */
    init {
        // Inflate layout
        LayoutInflater.from(context).inflate(R.layout.layout_v2_image_text_snippet_type_76, this, true)

        // Initialize views
        blurView = findViewById(R.id.blur_view)
        blurViewRight = findViewById(R.id.blur_view_right)
        bottomTitle = findViewById(R.id.bottom_container_title)
        recyclerTopView = findViewById(R.id.recycler_top_view)
        recyclerView = findViewById(R.id.recycler_view)
        rightButton = findViewById(R.id.right_button)
        rightTitle = findViewById(R.id.right_title)
        subtitle = findViewById(R.id.subtitle1)
        title = findViewById(R.id.title)
        bgImage = findViewById(R.id.bgImage)
        titleImage = findViewById(R.id.titleImage)
        titleImageContainer = findViewById(R.id.titleImageContainer)
        topRightImage = findViewById(R.id.topRightImage)
        separator = findViewById(R.id.separator1)
        topLeftImage = findViewById(R.id.top_left_image)
        videoView = findViewById(R.id.video_view)
        infoContainer = findViewById(R.id.info_container)
        // Setup view properties
        elevation = resources.getDimensionPixelOffset(R.dimen.elevation_medium).toFloat()
        // Pressed-state scaling comes from an inflated state list animator, and elevation gives
        // the card its shadow.
        stateListAnimator = AnimatorInflater.loadStateListAnimator(context, R.animator.scale_animator)
        clipToPadding = false
        // Root taps report the card only once data is bound.
        setOnClickListener { currentData?.let { interaction?.onV2ImageTextSnippetType76Clicked(it) } }
        rightButton.setOnClickListener {
            currentData?.let {
                interaction?.onV2ImageTextSnippetType76ButtonClicked(
                    it
                )
            }
        }
        // Returning false leaves the touch unconsumed, so the view's own click handling still runs
        // and the click listener below fires.
        recyclerTopView.setOnTouchListener { _, _ ->
            false
        }

        // Click listeners
        recyclerTopView.setOnClickListener {
            currentData?.let {
                interaction?.onV2ImageTextSnippetType76Clicked(it)
            }
        }
        videoView.playerView.getVideoSurfaceView()?.setOnClickListener {
            currentData?.let {
                interaction?.onV2ImageTextSnippetType76Clicked(it)
            }
        }
        // Both blur chips use radius 20 over this view. A rounded rectangle background plus
        // BACKGROUND outline and clipToOutline keeps the blur inside macroSpacing corners.
        blurView.setupBlur(this).blurRadius = 20f
        blurView.background = GradientDrawable().apply {
            shape = GradientDrawable.RECTANGLE
            cornerRadius = macroSpacing.toFloat()
        }
        blurView.outlineProvider = ViewOutlineProvider.BACKGROUND
        blurView.clipToOutline = true
        blurViewRight.setupBlur(this).blurRadius = 20f
        blurViewRight.background = GradientDrawable().apply {
            shape = GradientDrawable.RECTANGLE
            cornerRadius = macroSpacing.toFloat()
        }
        blurViewRight.outlineProvider = ViewOutlineProvider.BACKGROUND
        blurViewRight.clipToOutline = true
        // Initialize RecyclerView
        recyclerView.layoutManager = SmoothLinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        // The carousel uses the slow smooth-scrolling layout manager defined below, laid out
        // horizontally and not reversed.
        recyclerView.adapter = adapter
        val width = resources.getDimensionPixelOffset(R.dimen.size_20)
        val height = resources.getDimensionPixelOffset(R.dimen.dimen_10)
        separator.removeAllViews()
        // Enough curved pieces are added to cover the screen at half-width spacing, plus one. For
        // example, a 1080 px screen with 40 px pieces gives 1080 / 20 + 1 = 55.
        val count = (getAppScreenWidth() / (width / 2)) + 1
        for (i in 1..count) {
            val separatorView = CurvedSeparatorView(context)
            separatorView.layoutParams =
                ConstraintLayout.LayoutParams(width, height)
            val color =
                resources.getColor(R.color.color_white_with_alpha_sixty)
            val cornerStroke = resources.getDimensionPixelOffset(R.dimen.corner_stroke_one)
            val maskPaint = Paint()
            maskPaint.style = Paint.Style.FILL
            maskPaint.color = color
            // Each piece gets its own fill Paint with the translucent white color.
            separatorView.setPaint(maskPaint)
            separatorView.isFlipped = false
            separator.addView(separatorView)
        }
    }

    /**
     * A LinearLayoutManager whose smooth scrolls use a fixed, slow per-pixel speed.
     */
    class SmoothLinearLayoutManager : LinearLayoutManager {
        companion object {
            /**
             * In LinearSmoothScroller, calculateSpeedPerPixel returns milliseconds per pixel. At
             * 50, a 100 px scroll takes about 5 seconds.
             */
            private const val SPEED: Float = 50f
        }

        class SlowSmoothScroller(context: Context) : LinearSmoothScroller(context) {
            override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics): Float {
                return SPEED
            }
        }

        constructor(context: Context, orientation: Int, reverseLayout: Boolean) : super(
            context,
            orientation,
            reverseLayout
        )

        override fun smoothScrollToPosition(
            recyclerView: RecyclerView,
            state: RecyclerView.State?,
            position: Int
        ) {
            // Any exception from starting the scroll is logged rather than thrown, so a failed
            // scroll from the timer path does not crash.
            try {
                val smoothScroller = SlowSmoothScroller(recyclerView.context)
                smoothScroller.targetPosition = position
                startSmoothScroll(smoothScroller)
            } catch (ex: Exception) {
                AtomicLibGlobals.logThrowable(ex)
            }
        }
    }
}
