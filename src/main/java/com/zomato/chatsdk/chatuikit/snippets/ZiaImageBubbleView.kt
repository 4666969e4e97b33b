/*
 * Renders a chat image bubble: it sizes a placeholder frame from the image's declared dimensions,
 * then either loads the remote image or shows a download prompt. setData stores the data in
 * currentData, sizes the views through setupViews and calls loadImage, whose results come back
 * through one ImageBubbleLoadCallback that toggles this view's image, placeholder, progress and
 * play controls. User actions such as tapping the bubble, requesting a download or cancelling are
 * reported through the optional interaction. currentData must be set before loadImage, because the
 * cache key is read from it.
 */
package com.zomato.chatsdk.chatuikit.snippets

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import com.application.zomato.R
import com.zomato.chatsdk.chatuikit.atoms.ImageBubbleProgressBar
import com.zomato.chatsdk.chatuikit.data.ImageBubbleCommonDataInterface
import com.zomato.chatsdk.chatuikit.data.ImageNetworkState
import com.zomato.chatsdk.chatuikit.data.LocalMediaType
import com.zomato.chatsdk.chatuikit.data.ZiaBaseChatBubbleDataInterface
import com.zomato.chatsdk.chatuikit.data.ZiaImageChatBubbleData
import com.zomato.chatsdk.chatuikit.init.ChatUiKitInitHelper
import com.zomato.chatsdk.chatuikit.molecules.VideoInfoView
import com.zomato.ui.atomiclib.atom.ZCircleIconView
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.init.AtomicLibGlobals
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.zimageloader.ZImageLoader
import kotlin.math.max

class ZiaImageBubbleView @JvmOverloads constructor(
    ctx: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = DEFAULT_VALUE,
    defStyleRes: Int = DEFAULT_VALUE,
    override val interaction: ImageBubbleInteraction? = null,
) : ZiaBaseChatBubbleView(ctx, attrs, defStyleAttr, defStyleRes, interaction) {

    companion object {
        const val DEFAULT_VALUE = 0
    }

    /**
     * The last image data bound by setData; the click handlers and the load callback read it when
     * they fire.
     */
    var currentData: ZiaImageChatBubbleData? = null
    var placeholderLayout: LinearLayout
    var chatImage: ZRoundedImageView
    var progressBar: ImageBubbleProgressBar
    var placeholderImage: ZRoundedImageView
    var playButton: ZCircleIconView
    var rootContainer: FrameLayout
    var videoInfo: VideoInfoView
    /**
     * One callback instance is created per view and reused for every load, since it reads all its
     * state from this view.
     */
    var imageLoadCallback: ImageBubbleLoadCallback

    init {
        // Inflated without a parent, then inserted into the placeholder layout below with a bottom
        // margin.
        val view =
            View.inflate(ctx, R.layout.chat_zia_image_bubble, null)
        placeholderLayout = findViewById(R.id.layout_placeholder)
        chatImage = view.findViewById(R.id.chat_image)
        progressBar = view.findViewById(R.id.image_bubble_progress_bar)
        placeholderImage = view.findViewById(R.id.placeholder_image)
        playButton = view.findViewById(R.id.play_button)
        rootContainer = view.findViewById(R.id.root_container)
        videoInfo = view.findViewById(R.id.video_info)
        val lp = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.WRAP_CONTENT,
            FrameLayout.LayoutParams.WRAP_CONTENT
        )
        lp.apply {
            this.setMargins(
                0,
                0,
                0,
                AtomicLibGlobals.getDimensionOffset(R.dimen.sushi_spacing_micro)
            )
        }
        // Index 0 puts the bubble content first among the placeholder layout's children.
        placeholderLayout.addView(view, 0, lp)
        // Tapping the bubble passes the data, the image view and the message id to the
        // interaction; before setData, currentData is null and nothing is reported.
        rootContainer.setOnClickListener{_->
            currentData?.let { interaction?.onImageLoaded(it, chatImage, it.messageId) }
        }
        imageLoadCallback = ImageBubbleLoadCallback(this)
    }

    private fun setRoundedCorners(raidus: Float) {
        // The same radius is applied to the container and the image so their corners match.
        ViewUtils2.applyCornerRadius(raidus, 0, rootContainer)
        ViewUtils2.applyCornerRadius(raidus, 0, chatImage)
    }

    /**
     * Resets the background and the placeholder drawable on every bind, because setData can rebind
     * this view to other data.
     */
    private fun setupViews(size: Pair<Int, Int>) {
        rootContainer.setBackgroundColor(ContextCompat.getColor(context, R.color.placeholder_bg_color))
        rootContainer.layoutParams?.width = size.first
        rootContainer.layoutParams?.height = size.second
        placeholderImage.setImageDrawable(
            ContextCompat.getDrawable(placeholderImage.context, R.drawable.default_placeholder_image)
        )

        if(chatImage.layoutParams?.width != size.first)
            chatImage.layoutParams?.width = size.first
        if(chatImage.layoutParams?.height != size.second)
            chatImage.layoutParams?.height = size.second

        setRoundedCorners(ViewUtils2.getDimension(R.dimen.sushi_corner_radius, context))
        playButton.applyCircleStyle(ChatUiKitInitHelper.getColor(R.color.color_black_alpha_sixty), 0, 0)
    }

    /**
     * Loads the image only when the data is still to be downloaded and shouldDownload is true, a
     * null flag counting as false; every other case shows a download prompt whose tap asks the
     * interaction to download.
     */
    fun loadImage(data: ZiaImageChatBubbleData) {
        val imageLoadCallback = imageLoadCallback
        if (data.imageNetworkState == ImageNetworkState.TO_BE_DOWNLOADED && data.shouldDownload == true) {
            val url = data.image.url

            //set cache key to the image bubble data key id
            val cacheKey = currentData?.key
            val crossFadeConfig = data.image.crossFadeConfig?.toImageLoaderCrossFadeConfig()

            // Load progress and results arrive through imageLoadCallback, which updates this
            // view's controls.
            ZImageLoader.loadImageWithCacheKey(
                chatImage,
                null,
                url,
                5,
                imageLoadCallback,
                cacheKey,
                crossFadeConfig
            )
        } else {
            // Same visibilities as the callback's loading state, but with the download icon, so
            // the bubble waits for the user instead of loading.
            chatImage.visibility = View.GONE
            placeholderImage.visibility = View.VISIBLE
            progressBar.visibility = View.VISIBLE
            progressBar.setIcon(ImageBubbleProgressBar.Icon.DOWNLOAD_ICON)
            progressBar.setOnClickListener { interaction?.onDownloadRequested(data) }
            playButton.visibility = View.GONE
        }
    }

    /**
     * Data that is not image data is ignored after the base class binds it, leaving currentData
     * and the views as they were.
     */
    override fun setData(datax: ZiaBaseChatBubbleDataInterface?) {
        super.setData(datax)
        val data = datax as? ZiaImageChatBubbleData
        data?.let {
            // Set before loadImage, which reads its cache key from currentData.
            currentData = data
            val w = data.image.width
            val h = data.image.height
            val maxPlaceHolderSize = getMaxPlaceholderWidthInPixels()

            //fall back to the max placeholder width if a dimension is missing or zero
            val width = w?.toInt() ?: 0
            val placeHolderWidth =  if(width == 0) maxPlaceHolderSize else width
            val placeHolderHeight =  h?.toInt() ?: 0
            // With both dimensions missing the aspect ratio is 1, so the bubble ends up max by
            // max.
            val ph1 = if(placeHolderHeight == 0) maxPlaceHolderSize else placeHolderHeight

            // Images at most 60% of the max width are widened to that 60%, and wider ones fill the
            // max; the height keeps the aspect ratio but is clamped between the 60% mark and the
            // max. With a max of 500, a 200x400 image gets width 300 and height 600, capped to
            // 500; a 1000x500 image gets width 500 and height 250, raised to 300.
            val shortenBreakPt = maxPlaceHolderSize * 0.6f
            val desiredWidth = if(placeHolderWidth <= shortenBreakPt) shortenBreakPt.toInt() else maxPlaceHolderSize
            val desiredHeightWouldBe = (ph1.toFloat() / placeHolderWidth * desiredWidth).toInt()
            val desiredHeight = if(desiredHeightWouldBe <= maxPlaceHolderSize) max(shortenBreakPt.toInt(),desiredHeightWouldBe)  else maxPlaceHolderSize

            //size of image and placeholder views
            val size = Pair(desiredWidth, desiredHeight)
            setupViews(size)
            loadImage(data)
            // Matching the message id lets the image view take part in a shared-element
            // transition.
            chatImage.transitionName = data.messageId

            //Setting video info chip based on local media type
            if(data.localMediaType == LocalMediaType.VIDEO) {
                // A missing duration reaches the chip as null.
                val duration = data.imageBubbleMetaData?.duration?.toLong()
                videoInfo.setVideoDuration(duration)
                videoInfo.visibility = View.VISIBLE
            }
            else
                videoInfo.visibility = View.GONE
        }
    }
    /**
     * Adds cancel reporting to the callbacks the bubble uses; onImageLoaded, onImageLoadFailed and
     * onDownloadRequested are called here without being declared, so they come from the inherited
     * interfaces.
     */
    interface ImageBubbleInteraction : ZiaBaseChatBubbleView.ChildActionListener, ImageBubbleSnippet.ImageCallbacks {
        fun onImageDownloadCancelled(data: ImageBubbleCommonDataInterface)
    }
}
