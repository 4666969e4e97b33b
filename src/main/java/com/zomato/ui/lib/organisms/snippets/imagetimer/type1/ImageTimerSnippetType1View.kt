/*
 * Renders a snippet with a top row (left image, title, right image and optional separators) above
 * a CarouselGalleryView. setData colours the background, fills the top row and, when items exist,
 * sets up the gallery. That setup defaults enableScrolling to true, attaches an
 * ImageTimerCarouselListener, picks the start page and passes carouselData. The data object is
 * shared state: the view reads it, and the listener clears its scrolling flags on click or touch.
 * Window attach and detach toggle auto-scroll through updateAutoScroll, which only acts while
 * enableScrolling is true.
 */
package com.zomato.ui.lib.organisms.snippets.imagetimer.type1

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.application.zomato.R
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZSeparator
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.snippets.SnippetConfigSeparator
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.rv.helper.DataHolder
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.ViewRenderer
import com.zomato.ui.lib.organisms.snippets.imagetext.type19.CarouselGalleryView
import java.lang.ref.WeakReference

class ImageTimerSnippetType1View @JvmOverloads constructor(
    ctx: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    var interaction: Interaction? = null
) : ConstraintLayout(ctx, attrs, defStyleAttr),
    DataHolder<ImageTimerSnippetType1Data>,
    ViewRenderer {

    /**
     * Exposed as a plain field so ImageTimerCarouselListener can read and change the same object.
     */
    @JvmField
    var data: ImageTimerSnippetType1Data? = null
    /**
     * Starts as sushi_black and is replaced on each setData. The same value paints the root, the
     * gallery and its viewPager.
     */
    private var bgColor: Int = 0
    private lateinit var galleryView: CarouselGalleryView
    private lateinit var titleView: ZTextView
    private lateinit var leftImageView: ZRoundedImageView
    private lateinit var rightImageView: ZRoundedImageView
    private lateinit var leftSeparator: ZSeparator
    private lateinit var rightSeparator: ZSeparator
    /**
     * The gallery keeps its interaction only in a WeakReference, so this strong reference keeps
     * the listener from being garbage collected.
     */
    private var carouselListener: ImageTimerCarouselListener? = null

    init {
        // The same size_20 dimension is passed to both clipToRoundedCorners calls below.
        val padding = context.resources.getDimension(R.dimen.size_20)
        bgColor = ContextCompat.getColor(context, R.color.sushi_black)

        LayoutInflater.from(context).inflate(R.layout.layout_image_timer_snippet_type_1, this)
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)

        galleryView = findViewById(R.id.galleryView)
        titleView = findViewById(R.id.title)
        leftImageView = findViewById(R.id.left_image)
        rightImageView = findViewById(R.id.right_image)
        leftSeparator = findViewById(R.id.left_separator)
        rightSeparator = findViewById(R.id.right_separator)

        galleryView.customScrollDuration = 1000

        galleryView.viewPager

        ViewUtils2.clipToRoundedCorners(
            padding,
            0,
            this
        )

        ViewUtils2.clipToRoundedCorners(
            padding,
            0,
            galleryView
        )
    }

    /**
     * Wraps the stored page into the item range: with 5 items, page 7 gives 7 % 5 = 2. A null page
     * gives 0.
     */
    private fun getNormalisedCurrentIndex(): Int {
        // an empty item list falls back to 1 so the modulo below never divides by zero
        val carouselDataSize = data?.items?.size?.takeIf { it > 0 } ?: 1
        val currentPage = data?.currentSelectedPage
        return if (currentPage != null) {
            currentPage % carouselDataSize
        } else {
            0
        }
    }

    /**
     * Both separators take the same config, with sushi_white passed as the colour argument.
     */
    private fun setTopSeparators(sep: SnippetConfigSeparator) {
        leftSeparator.visibility = View.VISIBLE
        rightSeparator.visibility = View.VISIBLE
        ViewUtils2.setSeparatorData(leftSeparator, sep, R.color.sushi_white)
        ViewUtils2.setSeparatorData(rightSeparator, sep, R.color.sushi_white)
    }

    /**
     * Acts only when scrolling is enabled and the flag really changes. The timer is killed and set
     * up again so the gallery applies the new value. For example, a second attach while already
     * true does nothing.
     */
    fun updateAutoScroll(autoScroll: Boolean) {
        if (data?.enableScrolling == true) {
            if (data?.carouselData?.shouldAutoScroll != autoScroll) {
                data?.carouselData?.shouldAutoScroll = autoScroll
                galleryView.killTimer()
                galleryView.setUpAutoScroll()
            }
        }
    }

    override fun onAttachToWindow() {
        updateAutoScroll(true)
    }

    /**
     * Turning auto-scroll off here stops the gallery timer once the view leaves the window.
     */
    override fun onDetachFromWindow() {
        super.onDetachedFromWindow()

        updateAutoScroll(false)
    }

    override fun setData(data: ImageTimerSnippetType1Data?) {
        this.data = data
        data?.let {
            // Falls back to sushi_black when the data colour cannot be resolved.
            bgColor = ViewUtils2.getColorFromData(context, it.bgColor)
                ?: ContextCompat.getColor(context, R.color.sushi_black)
            setBackgroundColor(bgColor)

            ViewUtils2.setImageData(leftImageView, it.topContainerData?.leftImage, null)
            ViewUtils2.setImageData(rightImageView, it.topContainerData?.rightImage, null)
            ViewUtils2.setTextData(
                titleView,
                ZTextData.create(
                    33,
                    data = it.topContainerData?.titleData,
                    color = R.color.sushi_white
                )
            )

            // With no separator config, both separators are removed from layout.
            it.topContainerData?.separator?.let { sep ->
                setTopSeparators(sep)
            } ?: kotlin.run {
                leftSeparator.visibility = View.GONE
                rightSeparator.visibility = View.GONE
            }

            // The gallery is set up only when items is non-null, although it is fed carouselData.
            if(it.items != null) {
                // Keeps an explicit false, such as one set by an earlier click on the same data
                // object, and fills in true only for null.
                it.enableScrolling = it.enableScrolling ?: true

                val listener = ImageTimerCarouselListener(this)
                carouselListener = listener
                galleryView.interaction =
                    WeakReference(listener)

                // The start page is assigned before setData, so it is already in place when the
                // gallery receives its data.
                galleryView.currentPageValue = getNormalisedCurrentIndex()
                galleryView.setData(it.carouselData)
                galleryView.setBackgroundColor(bgColor)
                // viewPager may be null. When present, it is painted the same colour as the
                // gallery.
                galleryView.viewPager?.run {
                    setBackgroundColor(bgColor)
                }
            }
        }
    }

    /**
     * Receives the click actions the listener forwards. If none is set, clicks still clear the
     * flags and track the event, but no action runs.
     */
    interface Interaction {
        fun onImageTimerSnippetType1Clicked(data: ActionItemData?)
    }
}
