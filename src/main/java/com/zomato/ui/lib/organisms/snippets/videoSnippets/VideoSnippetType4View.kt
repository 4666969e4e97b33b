/*
 * A card view that stacks a hidden player container, a gradient strip, a rounded cover image and
 * two text rows (title1 at the top; title, subtitle and a trailing icon at the bottom) inside one
 * FrameLayout built in code. setData binds the text, sizes the injected PlayerView from the
 * video's aspect ratio, picks the gradient strip's height and edge, and applies corner radii.
 * Playback-host queries and lifecycle calls are forwarded to toroImplementation, while play and
 * pause go through videoVM. An impression is reported once per data item, on the first attach that
 * finds its isTracked flag false.
 */
package com.zomato.ui.lib.organisms.snippets.videoSnippets

import android.animation.AnimatorInflater
import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.application.zomato.R
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout
import com.google.android.exoplayer2.ui.PlayerView
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.rv.helper.DataHolder
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.ViewRenderer
import com.zomato.ui.atomiclib.utils.video.toro.PlayerHost
import com.zomato.ui.atomiclib.utils.video.toro.media.PlaybackInfo
import com.zomato.ui.atomiclib.utils.video.toro.widget.Container
import com.zomato.ui.atomiclib.utils.video.toro.widget.ContainerTarget
import com.zomato.ui.lib.data.video.NetworkVideoData
import com.zomato.ui.lib.organisms.snippets.imagetext.type5.VideoSnippet4VideoVM
import com.zomato.ui.lib.organisms.snippets.video.data.VideoAllControlsType1Data
import com.zomato.ui.lib.organisms.snippets.video.utils.ToroPlayerImplementation

/**
 * The PlayerView is created outside and only placed inside playerContainer here. viewWidth is
 * passed as totalSides when the card width is computed in setMedia.
 */
class VideoSnippetType4View
@JvmOverloads
constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    var interaction: VideoSnippetType4Interaction? = null,
    var videoVM: VideoSnippet4VideoVM? = null,
    val toroImplementation: ToroPlayerImplementation,
    private val playerView: PlayerView,
    val viewWidth: Int = 2
) : FrameLayout(context, attrs, defStyleAttr), DataHolder<VideoSnippetDataType4>,
    ViewRenderer, VideoPlaybackControl, PlayerHost, ContainerTarget {

    private val imageView = ZRoundedImageView(context)

    private val titleView = ZTextView(context)

    private val title1View = ZTextView(context)

    private val subtitleView = ZTextView(context)

    private val playerContainer = ConstraintLayout(context)

    private val bottomBackground : FrameLayout = FrameLayout(context)

    private val bottomTrailingImageView : ZRoundedImageView = ZRoundedImageView(context)

    // Runs on the main looper; pause and onDetachFromWindow clear every callback and message it
    // holds.
    private val handler: Handler = Handler(Looper.getMainLooper())

    companion object {
        const val INITIAL_VALUE = 0
    }
    // Replaced only by a non-null argument to setData, so it keeps the last bound item until a new
    // one arrives.
    var data : VideoSnippetDataType4? = null
        private set

    // Both callbacks receive the bound item's clickAction and id, either of which may be null.
    interface VideoSnippetType4Interaction {
        fun onVideoSnippetType4Clicked(clickAction: ActionItemData?, id: String?)
        fun onVideoSnippetType4Impression(clickAction: ActionItemData?, id: String?)
    }

    init {
        // Reads data when the tap happens, so a tap before any setData reports null for both
        // values.
        setOnClickListener {
            interaction?.onVideoSnippetType4Clicked(data?.clickAction, data?.id)
        }
        // Default tap animation; setData replaces or removes it for each item.
        stateListAnimator = AnimatorInflater.loadStateListAnimator(context, R.animator.scale_animator)
        val padding = resources.getDimensionPixelSize(R.dimen.sushi_spacing_base)

        // Starting layout for the gradient strip: 80 tall and pinned to the bottom. setData
        // rebuilds these params every time it binds.
        val bottomBackgroundParams = LayoutParams(
            LayoutParams.MATCH_PARENT, resources.getDimensionPixelOffset(R.dimen.size_80)
        )
        bottomBackgroundParams.gravity = Gravity.BOTTOM
        bottomBackground.layoutParams = bottomBackgroundParams
        bottomBackground.z = resources.getDimension(R.dimen.sushi_spacing_pico)

        playerContainer.layoutParams = LayoutParams(
            LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT
        )
        // The order of addView sets draw order among children of equal elevation: playerContainer
        // first, then bottomBackground, then imageView. The two text rows come last and also have
        // a raised z.
        playerContainer.addView(playerView)
        addView(playerContainer)
        addView(bottomBackground)
        // Both stay hidden until setData finds a gradient or a network video.
        bottomBackground.visibility = View.GONE
        playerContainer.visibility = View.GONE


        imageView.layoutParams = MarginLayoutParams(
            MarginLayoutParams.MATCH_PARENT,
            MarginLayoutParams.MATCH_PARENT,
        )
        imageView.setCornerRadius(ViewUtils2.dpToPx(4f))
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP)
        // 0.5625 is 9/16.
        imageView.setAspectRatio(0.5625f)
        addView(imageView)


        // Bottom row: a horizontal LinearLayout that holds the vertical title/subtitle column and
        // the trailing icon, raised by z above children that keep the default elevation.
        val bottomView = LinearLayout(context).apply {
            val bottomViewParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
            bottomViewParams.gravity = Gravity.BOTTOM
            layoutParams = bottomViewParams
            ViewUtils2.setViewPadding(this, padding,padding,padding,padding)
            z = resources.getDimension(R.dimen.sushi_spacing_nano)
        }

        // Top row, which holds only title1View; it uses the same padding and z as the bottom row.
        val bottomView1 = LinearLayout(context).apply {
            val bottomView1Params = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
            bottomView1Params.gravity = Gravity.TOP
            layoutParams = bottomView1Params
            ViewUtils2.setViewPadding(this, padding,padding,padding,padding)
            z = resources.getDimension(R.dimen.sushi_spacing_nano)
        }

        val layout = LinearLayout(context).apply {
            val linearLayoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
            linearLayoutParams.gravity = Gravity.BOTTOM
            layoutParams = linearLayoutParams
            orientation = LinearLayout.VERTICAL
        }



        titleView.id = R.id.title
        titleView.setTextColor(ContextCompat.getColor(titleView.context, R.color.sushi_white))
        titleView.setTextViewType(25)
        // Weight 1 inside the vertical column lets the title take the column's spare height. The
        // same weight in the bottom row's horizontal parent would apply to width.
        val titleViewParams = LinearLayout.LayoutParams(
            LayoutParams.WRAP_CONTENT,
            LayoutParams.WRAP_CONTENT,
            1f
        )
        titleViewParams.gravity = Gravity.BOTTOM
        titleView.layoutParams = titleViewParams


        title1View.id = R.id.title1
        title1View.setTextColor(ContextCompat.getColor(title1View.context, R.color.sushi_white))
        title1View.setTextViewType(22)
        val title1ViewParams = LinearLayout.LayoutParams(
            LayoutParams.WRAP_CONTENT,
            LayoutParams.WRAP_CONTENT,
            1f
        )
        title1ViewParams.gravity = Gravity.TOP
        title1View.layoutParams = title1ViewParams


        subtitleView.id = R.id.subtile
        subtitleView.setTextColor(ContextCompat.getColor(subtitleView.context, R.color.sushi_white))
        subtitleView.setTextViewType(21)
        val subtitleTextViewParams = LinearLayout.LayoutParams(
            LayoutParams.WRAP_CONTENT,
            LayoutParams.WRAP_CONTENT,
            1f
        )
        subtitleTextViewParams.gravity = Gravity.BOTTOM
        subtitleView.layoutParams = subtitleTextViewParams


        // Fixed 24 by 24 icon at the bottom end. The left padding keeps it apart from the text
        // column.
        bottomTrailingImageView.layoutParams = LinearLayout.LayoutParams(
            bottomTrailingImageView.resources.getDimensionPixelOffset(R.dimen.size_24),
            bottomTrailingImageView.resources.getDimensionPixelOffset(R.dimen.size_24)
        ).apply {
            gravity = Gravity.BOTTOM or Gravity.END
        }
        ViewUtils2.setViewPadding(bottomTrailingImageView,padding,0,0,0)

        bottomTrailingImageView.visibility = View.GONE

        // Nesting: bottomView1 holds title1View; bottomView holds layout (title over subtitle) and
        // then the trailing icon, so the icon sits to the right of the column.
        bottomView1.addView(title1View)


        layout.addView(titleView)
        layout.addView(subtitleView)

        bottomView.addView(layout)
        bottomView.addView(bottomTrailingImageView)

        addView(bottomView1)
        addView(bottomView)
    }

    private fun setMedia(data: VideoSnippetDataType4) {
        // Only a NetworkVideoData payload starts video setup. A null media, or any other mediaData
        // type, takes the else branch.
        val mediaData = data.media?.let {
            it.mediaData as? NetworkVideoData
        }
        if (mediaData != null) {
            videoVM?.setItem(VideoAllControlsType1Data(mediaData))

            // visibleCards overrides the items-per-screen dimension when it is present.
            val widthFinal = ViewUtils2.getItemWidth(
                context = context,
                totalSides = viewWidth,
                perScreenElement = data.visibleCards ?: ViewUtils2.getFloatDimension(R.dimen.items_per_screen_video_type_4, context)
            )

            playerView.apply {
                // Height follows width divided by the aspect ratio. For example, a width of 540
                // and an aspectRatio of 0.75 gives 720.
                val newHeight = (widthFinal / mediaData.aspectRatio).toInt()
                val layoutParams = layoutParams
                layoutParams.height = newHeight
                this.layoutParams = layoutParams
            }
            playerContainer.visibility = View.VISIBLE
            playerView.resizeMode = AspectRatioFrameLayout.RESIZE_MODE_ZOOM
            playerView.visibility = View.VISIBLE
        } else {
            // Only playerView is hidden here. playerContainer keeps whatever visibility an earlier
            // bind gave it.
            playerView.visibility = View.GONE
        }
    }

    override fun setData(data: VideoSnippetDataType4?) {
        // A null item leaves the current bindings and data untouched.
        if (data == null)
            return
        this.data = data
        // The scale-on-tap animator is kept only when there is a clickAction and
        // disableAnimationOnTap is not true. A null disableAnimationOnTap counts as enabled.
        stateListAnimator = if(data.clickAction != null && data.disableAnimationOnTap != true) {
            AnimatorInflater.loadStateListAnimator(context, R.animator.scale_animator)
        } else {
            null
        }

        // Set gravity for text views based on their respective alignments
        ViewUtils2.setTextData(titleView, ZTextData.create(25, data.titleData, colorToken = R.color.sushi_white))
        // A missing alignment falls back to START.
        titleView.gravity = data.titleData?.alignment?.let { ViewUtils2.getGravityFromAlignment(it) } ?: Gravity.START

        // Text type 24 here replaces the type 22 set in init.
        ViewUtils2.setTextData(title1View, ZTextData.create(24, data.title1Data, colorToken = R.color.sushi_white))
        title1View.gravity = data.title1Data?.alignment?.let { ViewUtils2.getGravityFromAlignment(it) } ?: Gravity.START

        ViewUtils2.setTextData(subtitleView, ZTextData.create(21, data.subtitleData, colorToken = R.color.sushi_white))
        subtitleView.gravity = data.subtitleData?.alignment?.let { ViewUtils2.getGravityFromAlignment(it) } ?: Gravity.START

        setMedia(data)

        // A taller gradient at the top is used when title1 is shown
        if (data.title1Data?.text.isNullOrEmpty()) {
            val bottomBackgroundParams = LayoutParams(
                LayoutParams.MATCH_PARENT, resources.getDimensionPixelOffset(R.dimen.size_80))
            bottomBackgroundParams.gravity = Gravity.BOTTOM
            bottomBackground.layoutParams = bottomBackgroundParams
        } else {
            val bottomBackgroundParams = LayoutParams(
                LayoutParams.MATCH_PARENT, resources.getDimensionPixelOffset(R.dimen.size_160))
            bottomBackgroundParams.gravity = Gravity.TOP
            bottomBackground.layoutParams = bottomBackgroundParams
        }

        ViewUtils2.setImageData(imageView, data.imageData, null)

        // An explicit cornerRadius in dp always wins, even when shouldRemoveCornerRadius is true.
        // For example, cornerRadius 8 with removal on rounds the view's outline by 8dp while the
        // image gets 0.
        val cornerRadius = data.cornerRadius?.let { d -> ViewUtils2.dpToPx(d).toFloat() } ?:
            if (data.shouldRemoveCornerRadius == true) {
                0f
            } else {
                resources.getDimension(R.dimen.sushi_spacing_base)
            }
        // The image corners ignore cornerRadius: either 0 or a fixed 4dp.
        val roundingCornerRadius = if (data.shouldRemoveCornerRadius == true) {
            0f
        } else {
            ViewUtils2.dpToPx(4f).toFloat()
        }
        imageView.setCornerRadius(roundingCornerRadius)
        // The outline clips the whole card, including the player and the gradient, not just the
        // image.
        ViewUtils2.setRoundedOutline(cornerRadius, 0, this)
        
        // With gradient data, the strip is shown and painted top-to-bottom; without it, the strip
        // is hidden again, which also clears a gradient left from a recycled bind.
        data.bgGradientColorData?.let { 
            bottomBackground.visibility = View.VISIBLE

            val drawable = it.getLinearGradientColorDrawable(context, orientation = GradientDrawable.Orientation.TOP_BOTTOM)
            bottomBackground.background = drawable
        } ?: run {
            bottomBackground.visibility = View.GONE
        }
        ViewUtils2.setImageData(bottomTrailingImageView, data.bottomTrailingImageData, null)

    }

    override fun onAttachToWindow() {
        toroImplementation.onAttachToWindow()
        // A null isTracked fails this check, so only an explicit false fires the impression. The
        // flag is set before the callback, so later attaches of the same item do not report again.
        if(data?.isTracked == false) {
            data?.isTracked = true
            interaction?.onVideoSnippetType4Impression(data?.clickAction, data?.id)
        }
    }

    override fun onDetachFromWindow() {
        // Clears any pending handler work before pausing, so nothing queued can run after the view
        // leaves the window.
        handler.removeCallbacksAndMessages(null)
        videoVM?.pauseVideo()
    }

    override fun pause() {
        // Same steps as onDetachFromWindow.
        handler.removeCallbacksAndMessages(null)
        videoVM?.pauseVideo()
    }

    override fun play() {
        // Starts playback with sound on through the view model, not through toroImplementation.
        videoVM?.playVideo(muteFlag = false)
    }

    // This and the remaining host queries return whatever toroImplementation reports; the view
    // keeps no playback state of its own.
    override fun canPlay(): Boolean {
        return toroImplementation.canPlay()
    }

    override fun getCurrentPlaybackInfo(): PlaybackInfo {
        return toroImplementation.getCurrentPlaybackInfo()
    }

    override fun getPlayerOrder(): Int {
        return toroImplementation.getPlayerOrder()
    }

    override fun getPlayerView(): View {
        return toroImplementation.getPlayerView()
    }

    override fun isPlaying(): Boolean {
        return toroImplementation.isPlaying()
    }

    override fun restorePlaybackInfo(container: Container, settled: PlaybackInfo?) {
        // Restoring playback initializes the implementation with the container and the settled
        // PlaybackInfo, which may be null.
        toroImplementation.initialize(container, settled)
    }

    fun onRemoved() {}

    override fun release() {
        toroImplementation.release()
    }

    override fun attachToContainer(container: Container?) {
        toroImplementation.attachToContainer(container)
    }

    override fun wantsToPlay(): Boolean {
        return toroImplementation.wantsToPlay()
    }
}
