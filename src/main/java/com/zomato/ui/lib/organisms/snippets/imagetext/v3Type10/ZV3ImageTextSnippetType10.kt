/*
 * Renders a card with a left media area and a right column of texts, an image and a button. The
 * left area shows either a video in the supplied PlayerView or a still thumbnail. setData stores
 * the data, then fills the left side, then the right side, and then paints the background and the
 * two stack views. If the media is a video, the left-side step also hands it to the optional view
 * model through setVideo. Click listeners read snippetData at tap time and forward the matching
 * click action to the listener. Playback callbacks from the list container go to
 * toroImplementation, except pause and play, which go to the view model.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.v3Type10

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.application.zomato.R
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout
import com.google.android.exoplayer2.ui.PlayerView
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.image.ImageData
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
import com.zomato.ui.lib.organisms.snippets.videoSnippets.VideoPlaybackControl
import com.zomato.ui.lib.utils.UiViewUtils

/**
 * The constructor adds exoPlayerView to a container during init, so each instance needs its own
 * PlayerView; Android rejects adding a view that already has a parent.
 */
class ZV3ImageTextSnippetType10 @JvmOverloads constructor(
    ctx: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
    vm: VideoSnippet4VideoVM? = null,
    val toroImplementation: ToroPlayerImplementation,
    val exoPlayerView: PlayerView,
    val interaction: ItemClickListener? = null
) : ConstraintLayout(ctx, attrs, defStyle), DataHolder<V3ImageTextSnippetDataType10>, ViewRenderer, VideoPlaybackControl, PlayerHost, ContainerTarget {

    /**
     * Receives the click action of the tapped region, which is null when the bound data has none.
     */
    interface ItemClickListener {
        fun onZV3ImageTextSnippetType10Clicked(item: ActionItemData?)
    }

    /**
     * If this is null, setVideo still shows the player but hands it no data, and play and pause do
     * nothing.
     */
    var videoVM: VideoSnippet4VideoVM? = vm
    /**
     * Nothing is posted to this handler here; pause and detach only clear any pending callbacks.
     */
    private val mainHandler = Handler(Looper.getMainLooper())
    /**
     * Fallback radius in pixels, used whenever the data has no cornerRadius.
     */
    private val defaultCornerRadius = ViewUtils2.getDimenFloat(R.dimen.sushi_corner_radius_huge, context)
    /**
     * Click lambdas and setLeftContainerAppearance read this field, so it must hold the latest
     * bound data.
     */
    var snippetData: V3ImageTextSnippetDataType10? = null

    private var titleView: ZTextView? = null
    private var topTitleView: ZTextView? = null
    private var subtitleView: ZTextView? = null
    private var buttonView: ZButton? = null
    private var imageView: ZRoundedImageView? = null
    private var thumbnailView: ZRoundedImageView? = null
    private var containerView: ConstraintLayout? = null
    private var stackView1: View? = null
    private var stackView2: View? = null
    private var dummyView: FrameLayout? = null
    private var playerViewTitle: ZTextView? = null
    private var leftContainer: FrameLayout? = null

    init {

        // Attaches the inflated layout to this view so the findViewById lookups below can resolve.
        LayoutInflater.from(context).inflate(R.layout.layout_v3_image_text_snippet_type_10, this, true)

        val rightContainer: LinearLayout = findViewById(R.id.rightContainer)
        titleView = findViewById(R.id.title)
        topTitleView = findViewById(R.id.top_title)
        subtitleView = findViewById(R.id.subtitle)
        buttonView = findViewById(R.id.button)
        imageView = findViewById(R.id.image) as ZRoundedImageView
        thumbnailView = findViewById(R.id.thumbnail_view) as ZRoundedImageView
        val rootLayout: ConstraintLayout = findViewById(R.id.root)
        containerView = findViewById(R.id.container)
        stackView1 = findViewById(R.id.stack_view_1)
        stackView2 = findViewById(R.id.stack_view_2)
        dummyView = findViewById(R.id.dummy_view)
        playerViewTitle = findViewById(R.id.player_view_title)
        leftContainer = findViewById(R.id.left_container)

        // The player sits inside the container, so hiding or showing the container in
        // setLeftContainerData also hides or shows the video.
        containerView?.addView(exoPlayerView)
        containerView?.let {
            // These lambdas read snippetData on every tap, so rebinding needs no new listener. The
            // container and the thumbnail both report the left container's action.
            ViewUtils2.setOnClickListenerWithTracking(it, { snippetData?.leftContainer }, {
                interaction?.onZV3ImageTextSnippetType10Clicked(snippetData?.leftContainer?.clickAction)
            })
        }

        thumbnailView?.let {
            ViewUtils2.setOnClickListenerWithTracking(it, { snippetData?.leftContainer }, {
                interaction?.onZV3ImageTextSnippetType10Clicked(snippetData?.leftContainer?.clickAction)
            })
        }

        buttonView?.let {
            ViewUtils2.setOnClickListenerWithTracking(it, { snippetData?.rightContainerData?.button }, {
                interaction?.onZV3ImageTextSnippetType10Clicked(snippetData?.rightContainerData?.button?.clickAction)
            })
        }

        // Makes the snippet fill the parent's width and wrap its height.
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
    }

    /**
     * Picks a branch from the runtime type of the media. A video is checked first, then an image;
     * with neither, the stacks and the container are hidden.
     */
    private fun setLeftContainerData(item: V3ImageTextSnippetDataType10) {
        val data = item.leftContainer?.media?.mediaData
        val imageData = data as? ImageData
        val videoData = data as? NetworkVideoData

        if (videoData != null) {
            ViewUtils2.loadImage(thumbnailView, videoData.thumbnail, null)
            // Half the screen width minus a margin. For example, on a 1080 px screen where size_32
            // resolves to 96 px, this gives 540 − 96 = 444. An aspect ratio of 1.5 then gives a
            // height of 296, so the video keeps its shape.
            val width = (ViewUtils2.getScreenWidth(context) / 2) - resources.getDimensionPixelOffset(R.dimen.size_32)
            val height = (width / videoData.aspectRatio).toInt()
            containerView?.setLayoutParams(FrameLayout.LayoutParams(width, height))

            setLeftContainerAppearance(item)
            setVideo(videoData)
        } else if (imageData!=null) {
            // For an image, the player and its container are hidden so that only the thumbnail
            // shows in the left area.
            ViewUtils2.loadImage(thumbnailView, imageData, null)
            exoPlayerView.visibility = View.GONE
            containerView?.visibility = View.GONE
            setLeftContainerAppearance(item)
        } else {
            stackView2?.visibility = View.GONE
            stackView1?.visibility = View.GONE
            containerView?.visibility = View.GONE
        }
    }

    private fun setRightContainerData(item: V3ImageTextSnippetDataType10?) {
        // item may be null; safe calls pass null fields straight through to create, with a fixed
        // colour for each text.
        titleView?.let { ViewUtils2.setTextData(it, ZTextData.Companion.create(36, item?.rightContainerData?.title, textColor = R.color.sushi_black)) }
        subtitleView?.let { ViewUtils2.setTextData(it, ZTextData.Companion.create(36, item?.rightContainerData?.subtitle, textColor = R.color.sushi_red_500)) }
        topTitleView?.let { ViewUtils2.setTextData(it, ZTextData.Companion.create(23, item?.rightContainerData?.topTitle, textColor = R.color.sushi_white)) }
        // Each text is aligned from its own data's alignment value.
        titleView?.gravity = ViewUtils2.getTextAlignmentGravity(item?.rightContainerData?.title?.alignment)
        subtitleView?.gravity = ViewUtils2.getTextAlignmentGravity(item?.rightContainerData?.subtitle?.alignment)
        topTitleView?.gravity = ViewUtils2.getTextAlignmentGravity(item?.rightContainerData?.topTitle?.alignment)

        imageView?.run { ViewUtils2.setImageData(this, item?.rightContainerData?.topImage) }
        buttonView?.run { setButtonData(item?.rightContainerData?.button, R.dimen.dimen_0) }
    }

    /**
     * Wraps the video in controls data for the view model. It then shows the container and the
     * player, and hides the thumbnail so the player takes its place. Zoom mode fills the
     * container, cropping any overflow.
     */
    private fun setVideo(videoData: NetworkVideoData) {
        videoVM?.setItem(VideoAllControlsType1Data(videoData))
        containerView?.visibility = View.VISIBLE
        exoPlayerView.visibility = View.VISIBLE
        exoPlayerView.resizeMode = AspectRatioFrameLayout.RESIZE_MODE_ZOOM
        thumbnailView?.visibility = View.GONE
    }

    /**
     * Null data is stored, so clicks then report null actions, but the views keep their old
     * content. snippetData is assigned before binding because setLeftContainerAppearance reads the
     * gradient from it.
     */
    override fun setData(data: V3ImageTextSnippetDataType10?) {
        this.snippetData = data
        if (data == null) return
        setLeftContainerData(data)
        setRightContainerData(snippetData)

        // A gradient from the data is drawn with cornerRadius converted from dp to px, or with the
        // default radius. Without a gradient, a solid fallback colour is drawn with the default
        // radius.
        snippetData?.gradientColorData?.let {
            UiViewUtils.setGradientBackgroundWithRadius(dummyView,  it, snippetData?.cornerRadius?.let { radius ->
                ViewUtils2.dpToPx(radius).toFloat()
            }?: defaultCornerRadius)
        } ?: run {
            dummyView?.run {
                ViewUtils2.setRoundedBackgroundColor(defaultCornerRadius, ContextCompat.getColor(context, R.color.sushi_blue_100), this)
            }
        }
        // Both stack views get the same radius and stackColor, and fall back to the same colour
        // when stackColor is missing or cannot be resolved.
        stackView1?.run {
            ViewUtils2.setRoundedBackgroundColor(snippetData?.cornerRadius?.let { ViewUtils2.dpToPx(it) } ?: defaultCornerRadius, ViewUtils2.getColorFromData(context, snippetData?.stackColor) ?: ContextCompat.getColor(context, R.color.sushi_blue_300), this)
        }

        stackView2?.run {
            ViewUtils2.setRoundedBackgroundColor(snippetData?.cornerRadius?.let { ViewUtils2.dpToPx(it) } ?: defaultCornerRadius, ViewUtils2.getColorFromData(context, snippetData?.stackColor) ?: ContextCompat.getColor(context, R.color.sushi_blue_300), this)
        }

    }

    /**
     * Called for both video and image media. It rounds the left container, sets the white title
     * text and puts the gradient behind it. The gradient comes from snippetData, not from item, so
     * the field must already be set.
     */
    fun setLeftContainerAppearance(item: V3ImageTextSnippetDataType10) {

        ViewUtils2.setCornerRadius(item.cornerRadius?.let { ViewUtils2.dpToPx(it).toFloat() } ?: defaultCornerRadius, 0, leftContainer)

        playerViewTitle?.run {
            ViewUtils2.setTextData(this, ZTextData.Companion.create(23, item.leftContainer?.titleData, textColor = R.color.sushi_white))
        }

        snippetData?.leftContainer?.bgGradientColorData?.run {
            playerViewTitle?.background = this.getLinearGradientColorDrawable(context)
        }
    }

    override fun onAttachToWindow() {
        toroImplementation.onAttachToWindow()
    }

    /**
     * Detach does what pause does: it clears pending handler work and pauses through the view
     * model rather than toroImplementation.
     */
    override fun onDetachFromWindow() {
        mainHandler.removeCallbacksAndMessages(null)
        videoVM?.pauseVideo()
    }

    /**
     * Restoring saved playback means initializing the toro implementation with the container and
     * the saved info, which may be null.
     */
    override fun restorePlaybackInfo(container: Container, playbackInfo: PlaybackInfo?) {
        toroImplementation.initialize(container, playbackInfo)
    }

    override fun pause() {
        mainHandler.removeCallbacksAndMessages(null)
        videoVM?.pauseVideo()
    }

    fun reset() {}

    override fun isPlaying(): Boolean {
        return toroImplementation.isPlaying()
    }

    /**
     * Playback starts through the view model, while isPlaying and the other state queries are
     * answered by toroImplementation.
     */
    override fun play() {
        videoVM?.playVideo(false)
    }

    override fun release() {
        toroImplementation.release()
    }

    override fun getPlayerOrder(): Int {
        return toroImplementation.getPlayerOrder()
    }

    override fun getCurrentPlaybackInfo(): PlaybackInfo {
        return toroImplementation.getCurrentPlaybackInfo()
    }

    override fun isReadyToPlay(): Boolean {
        return toroImplementation.isReadyToPlay()
    }

    override fun wantsToPlay(): Boolean {
        return toroImplementation.wantsToPlay()
    }

    override fun getPlayerView(): View {
        return toroImplementation.getPlayerView()
    }

    override fun attachToContainer(container: Container?) {
        // Attaching to a container is forwarded as the implementation's onSettled call.
        toroImplementation.onSettled(container)
    }


    companion object {
        const val DEFAULT_POSITION = 0
    }
}
