/*
 * Shows a ticker snippet with a title, an image and a button, bound from ZTickerSnippetType2Data.
 * setData binds the title and button, then hides the image for a null list, shows one image, or
 * starts cycling through several. Cycling runs on a main-looper Handler: each invoke shows the
 * image at imageIndex with a fade, advances the index and reposts itself after 3000 ms. Attach and
 * resume restart that chain while detach and pause cancel it, and all of these share the one
 * Handler and imageIndex.
 */
package com.zomato.ui.lib.organisms.snippets.ticker.type2

import android.animation.AnimatorSet
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import androidx.annotation.DimenRes
import com.application.zomato.R
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.image.ZImageData
import com.zomato.ui.atomiclib.utils.ActionCallback
import com.zomato.ui.atomiclib.utils.LifecycleHandler
import com.zomato.ui.atomiclib.utils.ViewLifecycleHandlerAdapter
import com.zomato.ui.atomiclib.utils.VoidCallback
import com.zomato.ui.atomiclib.utils.WeakViewRunnable
import com.zomato.ui.atomiclib.utils.bindTextOrHide
import com.zomato.ui.atomiclib.utils.dimenToPixels
import com.zomato.ui.atomiclib.utils.loadZImageOrHide
import com.zomato.ui.atomiclib.utils.rv.helper.AnimatorUtil
import com.zomato.ui.atomiclib.utils.rv.helper.DataHolder
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.ViewRenderer
import com.zomato.ui.atomiclib.utils.safeGet
import java.lang.ref.WeakReference

class ZTickerSnippetType2 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0,
    actionCallback: ActionCallback? = null,
    val listener: TickerListener? = null
) : LinearLayout(context, attrs, defStyleAttr, defStyleRes),
    DataHolder<ZTickerSnippetType2Data>,
    ViewRenderer,
    VoidCallback,
    LifecycleHandler {

    /**
     * Last value passed to setData; the button click, invoke and onResume all read it, so it must
     * be set before a cycle starts.
     */
    var currentData: ZTickerSnippetType2Data? = null
        private set
    /** Told of taps on the snippet (routed through ImageTextType46ClickListener). */
    var interaction: com.zomato.ui.lib.utils.UILibBaseSnippetInteractionProvider? = null
    /**
     * Position in tickerImages of the image the next invoke shows; it wraps modulo the list size
     * and goes back to DEFAULT_INDEX on every setData.
     */
    private var imageIndex = DEFAULT_INDEX
    private val imageHandler by lazy { Handler(Looper.getMainLooper()) }
    val viewWeakRef = WeakReference(this)
    val imageHandlerRunnable by lazy { WeakViewRunnable(viewWeakRef) }
    private val lifecycleHandler = ViewLifecycleHandlerAdapter()

    var button: ZButton? = null
    var image: ZRoundedImageView? = null
    var title: ZTextView? = null

    init {
        val view = inflate(context, R.layout.layout_image_ticker_type_2, this)
        button = view.findViewById(R.id.button)
        image = view.findViewById(R.id.image)
        title = view.findViewById(R.id.title)
        actionCallback?.onAction(this)

        button?.setOnClickListener {
            listener?.onButtonClicked(currentData?.bottomButton)
        }
    }

    /**
     * An empty list matches no branch, so the image keeps whatever state it had; the multi-image
     * branch tests currentData, which setData has already set to this same list.
     */
    private fun setImageAndImageContainerHeight(images: List<ZImageData>?) {
        when {
            images == null -> image?.visibility = View.GONE

            images.size == 1 -> bindImage(
                image = safeGet(0, images),
                size = R.dimen.size_24
            )

            (currentData?.tickerImages?.size ?: 0) > 1 -> restartImageCycle(this)

            else -> {}
        }
    }

    // Fades the next ticker image in and out, then schedules the following one
    override fun invoke() {
        image?.let {
            val fadeIn = AnimatorUtil.fadeIn(it, 1000)
            val fadeOut = AnimatorUtil.fadeOut(it, 1000)

            val images = currentData?.tickerImages
            bindImage(image = safeGet(imageIndex, images), size = R.dimen.size_48)
            // Fade in takes 1000 ms, this delay holds the image 1000 ms and fade out takes 1000
            // ms, so the 3000 ms repost below starts the next image just as this one ends.
            fadeOut.startDelay = 1000
            AnimatorSet().apply {
                playSequentially(fadeIn, fadeOut)
                start()
            }
            imageIndex += 1
            // With three images the index runs 0, 1, 2, 0; the fallback of 1 avoids a modulo by
            // zero when the data is null.
            imageIndex %= currentData?.tickerImages?.size ?: 1
            imageHandler.postDelayed(imageHandlerRunnable, 3000)
        }
    }

    /**
     * Width follows the image's aspect ratio at a fixed height: a height of 48 px with ratio 1.5
     * gives 72 px wide, and a missing ratio gives a square.
     */
    private fun bindImage(image: ZImageData?, @DimenRes size: Int) {
        val sizePixels = size.dimenToPixels(context)
        val aspectRatio = image?.aspectRatio ?: 1f
        val sizeWidth = aspectRatio * sizePixels

        this.image?.layoutParams?.apply {
            width = sizeWidth.toInt()
            height = sizePixels
        }
        this.image?.requestLayout()

        this.image.loadZImageOrHide(image, null)
    }

    override fun onAttachToWindow() = onResume()

    override fun onDetachFromWindow() = onPause()

    override fun onDestroy() = lifecycleHandler.onDestroy()

    override fun onPause() {
        imageHandler.removeCallbacks(imageHandlerRunnable)
    }

    override fun onResume() {
        if ((currentData?.tickerImages?.size ?: 0) > 1)
            restartImageCycle(this)
    }

    override fun onStart() = lifecycleHandler.onStart()

    override fun onStop() = lifecycleHandler.onStop()

    override fun setData(data: ZTickerSnippetType2Data?) {
        currentData = data
        imageIndex = DEFAULT_INDEX
        // Drops pending posts left from earlier data before the new images are chosen.
        imageHandler.removeCallbacks(imageHandlerRunnable)
        title.bindTextOrHide(data?.zTitleData)
        button?.setButtonData(data?.bottomButton, R.dimen.dimen_0)
        title?.let { it.gravity = Gravity.CENTER_VERTICAL }
        setImageAndImageContainerHeight(data?.tickerImages)
    }

    companion object {

        const val DEFAULT_INDEX = 0

        private fun restartImageCycle(type: ZTickerSnippetType2) = with(type) {
            // Removing first leaves at most one pending post, so calling this from both setData
            // and onResume does not double the cycle speed.
            imageHandler.removeCallbacks(imageHandlerRunnable)
            imageHandler.postDelayed(imageHandlerRunnable, 0L)
        }
    }
}
