/*
 * Renders a chat bubble that shows an image or video thumbnail on top of the text bubble it
 * extends, with a progress overlay that follows upload, download and delivery state. The init
 * block inflates the image layout and inserts it inside the inherited placeholder layout. setData
 * sizes the container from the image's dimensions, stores the data in imageBubbleData and passes
 * it to bindImageState. bindImageState either starts a cached image load, whose callbacks toggle
 * the image, placeholder, progress bar and play button, or shows a download icon without loading
 * anything. rebind and updateDeliveryStatus read the stored imageBubbleData, so setData must run
 * before they can reflect the current message.
 */
package com.zomato.chatsdk.chatuikit.snippets

import android.content.Context
import android.graphics.Bitmap
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import com.application.zomato.R
import com.application.zomato.bookmarks.views.snippets.viewholders.MultiTypeClickListener
import com.calvizo.calvizoCommonsKit.ui.snippets.type6.ClickHandler
import com.zomato.android.zcommons.search.viewholders.ClickRouter
import com.zomato.android.zcommons.zStories.ClickDispatchListener
import com.zomato.android.zmediakit.video.helper.viewhelper.DispatchingClickListener
import com.zomato.chatsdk.chatuikit.atoms.ImageBubbleProgressBar
import com.zomato.chatsdk.chatuikit.atoms.ClickDispatcher
import com.zomato.chatsdk.chatuikit.data.BaseBubbleData
import com.zomato.chatsdk.chatuikit.data.BaseBubbleRebindEvent
import com.zomato.chatsdk.chatuikit.data.ImageBubbleCommonDataInterface
import com.zomato.chatsdk.chatuikit.data.ImageBubbleDataInterface
import com.zomato.chatsdk.chatuikit.data.ImageNetworkState
import com.zomato.chatsdk.chatuikit.data.LocalMediaType
import com.zomato.chatsdk.chatuikit.helpers.DeliveryStatus
import com.zomato.chatsdk.chatuikit.init.ChatUiKitInitHelper
import com.zomato.chatsdk.chatuikit.molecules.VideoInfoView
import com.zomato.ui.atomiclib.atom.ZCircleIconView
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.init.AtomicLibGlobals
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.zimageloader.ZImageLoader

/**
 * Interaction defaults to null, and the failure callback below is made with a safe call, so the
 * bubble still renders without a listener.
 */
class ImageBubbleSnippet @JvmOverloads constructor(
    ctx: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0,
    override val interaction: Interaction? = null
) : TextBubbleSnippet(ctx, attributeSet, defStyleAttr, defStyleRes, interaction) {

    /**
     * All views are lateinit and assigned once in init; reading them before construction finishes
     * would throw.
     */
    override lateinit var placeholderLayout: LinearLayout
    lateinit var chatImage: ZRoundedImageView
    lateinit var progressBar: ImageBubbleProgressBar
    lateinit var placeholderImage: ZRoundedImageView
    lateinit var playButton: ZCircleIconView
    lateinit var rootContainer: FrameLayout
    lateinit var videoInfo: VideoInfoView

    init {
        // Inflated with a null root, so the view is detached and gets its layout params from the
        // addView call at the end of init.
        val view = inflate(ctx, R.layout.chat_image_bubble, null)
        // placeholderLayout is looked up on this bubble itself, while the remaining views come
        // from the newly inflated image layout.
        placeholderLayout = findViewById(R.id.layout_placeholder)
        chatImage = view.findViewById(R.id.chat_image)
        progressBar = view.findViewById(R.id.image_bubble_progress_bar)
        placeholderImage = view.findViewById(R.id.placeholder_image)
        playButton = view.findViewById(R.id.play_button)
        rootContainer = view.findViewById(R.id.root_container)
        videoInfo = view.findViewById(R.id.video_info)

        // Wrap-content size with only a bottom margin of micro spacing; index DEFAULT_VALUE (0)
        // puts the image view ahead of the placeholder layout's existing children.
        val layoutParams = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        layoutParams.setMargins(
            DEFAULT_VALUE, DEFAULT_VALUE, DEFAULT_VALUE,
            AtomicLibGlobals.getDimensionOffset(R.dimen.sushi_spacing_micro)
        )
        placeholderLayout.addView(view, DEFAULT_VALUE, layoutParams)
    }

    /**
     * The container and the image get the same radius, so the image corners match the placeholder
     * background behind it.
     */
    private fun setRoundedCorners(radius: Float) {
        ViewUtils2.applyCornerRadius(radius, 0, rootContainer)
        ViewUtils2.applyCornerRadius(radius, 0, chatImage)
    }

    /**
     * Sizes the container and the image to the pair computed in setData, so the bubble keeps its
     * final size whether the image loads or fails. It also resets the background colour,
     * placeholder drawable and play-button style on every call, so nothing from an earlier binding
     * remains.
     */
    private fun setupViews(size: Pair<Int, Int>) {
        rootContainer.setBackgroundColor(ContextCompat.getColor(context, R.color.placeholder_bg_color))
        rootContainer.layoutParams?.width = size.first
        rootContainer.layoutParams?.height = size.second
        placeholderImage.setImageDrawable(ContextCompat.getDrawable(placeholderImage.context, R.drawable.default_placeholder_image))
        chatImage.layoutParams?.width = size.first
        chatImage.layoutParams?.height = size.second
        setRoundedCorners(ViewUtils2.getDimensionFloat(R.dimen.sushi_corner_radius, context))
        setPlaceholderWidthInPixels(size.first)
        playButton.applyCircleStyle(ChatUiKitInitHelper.getColor(R.color.color_black_alpha_sixty), 0, 0)
    }

    /**
     * Holds the last data given to setData that implemented ImageBubbleDataInterface; rebind and
     * updateDeliveryStatus read it, and it supplies the image cache key.
     */
    var imageBubbleData: ImageBubbleDataInterface? = null

    /**
     * Runs the parent rebind first. Only delivery-status and message-body events re-apply the
     * progress overlay from the stored data; other events leave the image views unchanged.
     */
    override fun rebind(event: BaseBubbleRebindEvent) {
        super.rebind(event)
        when (event) {
            BaseBubbleRebindEvent.UPDATE_DELIVERY_STATUS,
            BaseBubbleRebindEvent.UPDATE_MESSAGE_BODY -> {
                updateDeliveryStatus(imageBubbleData?.deliveryStatus)
            }
            else -> {}
        }
    }

    /**
     * A null status changes nothing. SENDING shows the stop icon and FAILED shows the upload icon,
     * and both hide the play button. Any other status hides the progress bar, removes its click
     * listener and shows play only for local videos.
     */
    fun updateDeliveryStatus(deliveryStatus: DeliveryStatus?) {
        deliveryStatus?.let {
            when (it) {
                DeliveryStatus.SENDING -> {
                    progressBar.visibility = View.VISIBLE
                    progressBar.setIcon(ImageBubbleProgressBar.Icon.STOP_ICON)
                    progressBar.setOnClickListener(DispatchingClickListener(this, 10))
                    playButton.visibility = View.GONE
                }

                DeliveryStatus.FAILED -> {
                    progressBar.visibility = View.VISIBLE
                    progressBar.setIcon(ImageBubbleProgressBar.Icon.UPLOAD_ICON)
                    progressBar.setOnClickListener(com.zomato.chatsdk.chatuikit.rv.viewholders.ClickDispatcher(
                        this,
                        3
                    ))
                    playButton.visibility = View.GONE
                }

                else -> {
                    progressBar.visibility = View.GONE
                    progressBar.setOnClickListener(null)
                    playButton.visibility =
                        if (imageBubbleData?.localMediaType == LocalMediaType.VIDEO) View.VISIBLE else View.GONE
                }
            }
        }
    }

    /**
     * Loads only for LOCATION, TO_BE_UPLOADED, or TO_BE_DOWNLOADED with shouldDownload exactly
     * true. A null shouldDownload fails the check and falls to the else branch.
     */
    fun bindImageState(imageData: ImageBubbleDataInterface) {
        if (imageData.imageNetworkState == ImageNetworkState.LOCATION ||
            imageData.imageNetworkState == ImageNetworkState.TO_BE_UPLOADED ||
            (imageData.imageNetworkState == ImageNetworkState.TO_BE_DOWNLOADED && imageData.shouldDownload == true)) {
            val url = imageData.image.url
            // The cache key comes from imageBubbleData, which setData assigns before calling here;
            // a call made before any setData passes a null key.
            ZImageLoader.loadImageWithCacheKey(chatImage, null, url, 5, object : ZImageLoader.ImageLoadCallback {
                // On success the image replaces the placeholder. For TO_BE_UPLOADED the play
                // button is hidden first, then updateDeliveryStatus sets the final overlay. A
                // video that is still sending keeps play hidden, while one with another status
                // shows it again.
                override fun onResourceReady(imageView: ImageView?, bitmap: Bitmap?) {
                    chatImage.visibility = View.VISIBLE
                    placeholderImage.visibility = View.GONE
                    progressBar.visibility = View.GONE
                    playButton.visibility = if (imageData.localMediaType == LocalMediaType.VIDEO)
                        View.VISIBLE else View.GONE
                    when (imageData.imageNetworkState) {
                        ImageNetworkState.TO_BE_UPLOADED -> {
                            playButton.visibility = View.GONE
                            updateDeliveryStatus(imageData.deliveryStatus)
                        }

                        ImageNetworkState.LOCATION,
                        ImageNetworkState.TO_BE_DOWNLOADED -> {
                            progressBar.visibility = View.GONE
                        }
                        else -> {}
                    }
                }

                // On failure the placeholder stays visible. Uploads get an upload icon without
                // notifying interaction. LOCATION and TO_BE_DOWNLOADED report the failure to
                // interaction, and only the download case also shows a download icon with a
                // listener.
                override fun onError(view: View?, exception: Exception?, errors: List<Throwable>?) {
                    chatImage.visibility = View.GONE
                    placeholderImage.visibility = View.VISIBLE
                    playButton.visibility = View.GONE
                    when (imageData.imageNetworkState) {
                        ImageNetworkState.TO_BE_UPLOADED -> {
                            progressBar.visibility = View.VISIBLE
                            progressBar.setIcon(ImageBubbleProgressBar.Icon.UPLOAD_ICON)
                            progressBar.setOnClickListener(
                                MultiTypeClickListener(
                                    28,
                                    this@ImageBubbleSnippet,
                                    imageData
                                )
                            )
                        }

                        ImageNetworkState.LOCATION -> {
                            progressBar.visibility = View.GONE
                            interaction?.onImageLoadFailed(imageData, exception, errors)
                        }

                        ImageNetworkState.TO_BE_DOWNLOADED -> {
                            progressBar.visibility = View.VISIBLE
                            interaction?.onImageLoadFailed(imageData, exception, errors)
                            progressBar.setIcon(ImageBubbleProgressBar.Icon.DOWNLOAD_ICON)
                            progressBar.setOnClickListener(
                                ClickRouter(
                                    3,
                                    this@ImageBubbleSnippet,
                                    imageData
                                )
                            )
                        }

                        else -> {
                        }
                    }
                }

                // Load in progress: the placeholder and the stop icon show and the image and play
                // button hide, until onResourceReady or onError replaces this state.
                override fun onStart() {
                    progressBar.setIcon(ImageBubbleProgressBar.Icon.STOP_ICON)
                    progressBar.setOnClickListener(
                        ClickDispatchListener(
                            3,
                            imageData,
                            this@ImageBubbleSnippet
                        )
                    )
                    chatImage.visibility = View.GONE
                    placeholderImage.visibility = View.VISIBLE
                    progressBar.visibility = View.VISIBLE
                    playButton.visibility = View.GONE
                }
            }, imageBubbleData?.key, imageData.image.crossFadeConfig?.toImageLoaderCrossFadeConfig())
        } else {
            // Nothing is fetched in this branch; the progress bar carries a download icon and a
            // click listener instead.
            chatImage.visibility = View.GONE
            placeholderImage.visibility = View.VISIBLE
            progressBar.visibility = View.VISIBLE
            progressBar.setIcon(ImageBubbleProgressBar.Icon.DOWNLOAD_ICON)
            progressBar.setOnClickListener(ClickDispatcher(2, this, imageData))
            playButton.visibility = View.GONE
        }
    }

    /**
     * Non-image data gets only the parent's binding. Missing or zero image dimensions fall back to
     * the maximum width; if both are missing the bubble becomes a full-width square, since the
     * ratio is 1.
     */
    override fun setData(data: BaseBubbleData?) {
        super.setData(data)
        (data as? ImageBubbleDataInterface)?.let {
            imageBubbleData = it
            val width = it.image.width
            val height = it.image.height
            val layoutWidth = getMaxPlaceholderWidthInPixels()
            val imageWidth = (if (width?.toInt() != 0) width?.toInt() else null) ?: layoutWidth
            val imageHeight = (if (height?.toInt() != 0) height?.toInt() else null) ?: layoutWidth
            // Width is either 60% or all of the maximum; height follows the image's aspect ratio,
            // kept between 60% and 100% of the maximum width.
            val minLayoutWidth = (layoutWidth * .6f).toInt()
            // With a 1000 px maximum the minimum is 600. A 400x800 image gets width 600, and ratio
            // 2.0 gives 1200, which is over 1000, so the height is 1000. A 1600x900 image gets
            // width 1000, and ratio 0.5625 gives 562.5, so the height is raised to 600.
            val convertedLayoutWidth = if (imageWidth <= minLayoutWidth) (layoutWidth * .6f).toInt() else layoutWidth
            val dimensionRatio = imageHeight / (imageWidth).toFloat()
            val convertedLayoutHeight = dimensionRatio * convertedLayoutWidth
            val layoutHeight = if (convertedLayoutHeight <= layoutWidth) maxOf(minLayoutWidth, convertedLayoutHeight.toInt()) else layoutWidth
            // Sizes are applied before bindImageState, so the load callbacks toggle views inside a
            // container already at its final size.
            setupViews(Pair(convertedLayoutWidth, layoutHeight))
            bindImageState(it)
            val imageUrl = it.image.url
            // The image URL is also the shared-element transition name of the image view.
            ViewCompat.setTransitionName(chatImage, imageUrl)
            rootContainer.setOnClickListener(ClickHandler(this, 2, it, imageUrl))
            // bindImageState applies delivery status only inside its success callback; this call
            // applies it at bind time too, whenever that callback runs.
            if (it.imageNetworkState == ImageNetworkState.TO_BE_UPLOADED) {
                updateDeliveryStatus(it.deliveryStatus)
            }
            // The duration comes from the optional metadata; if it is missing, null is passed to
            // the video info view.
            if (it.localMediaType == LocalMediaType.VIDEO) {
                videoInfo.setVideoDuration(it.imageBubbleMetaData?.duration?.toLong())
                videoInfo.visibility = View.VISIBLE
            } else {
                videoInfo.visibility = View.GONE
            }
        }
    }

    /**
     * Callbacks the host supplies for image bubbles. Of these, onImageLoadFailed is the only one
     * this class calls directly, passing the loader's exception and error list.
     */
    interface ImageCallbacks : BubbleListener {
        fun onImageClicked(imageData: ImageBubbleDataInterface)

        fun onUploadRequested(data: ImageBubbleCommonDataInterface)

        fun onImageLoaded(data: ImageBubbleCommonDataInterface, imageView: ZRoundedImageView?, url: String)

        fun onDownloadRequested(data: ImageBubbleCommonDataInterface)

        fun onImageLoadFailed(data: ImageBubbleCommonDataInterface, exception: Exception?, ignoredTags: List<Throwable?>?)
    }

    /**
     * Merges the text bubble interaction with the image callbacks, so a single listener serves
     * both parts of the bubble.
     */
    interface Interaction : TextBubbleInteraction, ImageCallbacks

    companion object {
        /**
         * Used in init both for the zero margins and as insertion index 0.
         */
        const val DEFAULT_VALUE = 0
    }
}
