/*
 * Shows one image page of a swipeable carousel. Init inflates a layout holding a rounded image and
 * hooks its click to the OnImageClickListener passed in at construction. setData stores the item,
 * sizes the image from the screen width minus border and side padding, and then loads it. The
 * click handler reads the stored item when the click happens, so it reports whatever setData last
 * bound, or null before any bind.
 */
package com.zomato.ui.lib.organisms.snippets.imageswipe

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.application.zomato.R
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.data.SimpleImageDimension
import com.zomato.ui.atomiclib.data.image.ZImageData
import com.zomato.ui.atomiclib.init.AtomicLibGlobals
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.ViewUtils2.dpToPxTruncated
import com.zomato.ui.atomiclib.utils.ViewUtils2.loadZImageOrHide
import com.zomato.ui.atomiclib.utils.rv.helper.DataHolder

class ImageSwipeItemView(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    private val clickListener: OnImageClickListener? = null
) : ConstraintLayout(context, attrs, defStyleAttr), DataHolder<ZImageViewSnippetTypeData> {

    /**
     * Last item given to setData, which can be null; it is read by the click handler created in
     * init rather than captured there.
     */
    private var snippetData: ZImageViewSnippetTypeData? = null
    val image: ZRoundedImageView?

    private val defaultBorderWidth = resources.getDimensionPixelOffset(R.dimen.dimen_point_five)
    /**
     * Padding on both sides (twice the 12dp dimension), subtracted from the screen width when
     * sizing the image.
     */
    private val horizontalPadding = AtomicLibGlobals.getDimensionSize(R.dimen.dimen_12) * 2

    init {
        val view = View.inflate(context, R.layout.menu_image_swipe_layout, this)
        image = view.findViewById(R.id.image)
        // The lambda reads snippetData at click time, so rebinding the view changes what later
        // clicks report without re-registering the listener.
        image?.setOnClickListener {
            clickListener?.onImageClicked(snippetData)
        }
    }

    interface OnImageClickListener {
        fun onImageClicked(data: ZImageViewSnippetTypeData?)
    }

    override fun setData(item: ZImageViewSnippetTypeData?) {
        snippetData = item
        if (item == null) {
            return
        }
        // The dimension is written onto the item's own ImageData. Width is screen width minus
        // twice the border (the border's dp width converted to px, or the half-dp default) minus
        // horizontalPadding: for example 1080 - 2*3 - 72 = 1002. Height is that width divided by
        // aspectRatio (1002 / 1.5 = 668), or 40% of screen height when there is no ratio.
        item.mediaImage?.imageDimensionInterface =
            SimpleImageDimension(
                width = ViewUtils2.getAppScreenWidth().minus(
                    item.mediaImage?.border?.width?.let { dpToPxTruncated(it) }.let { it ?: (defaultBorderWidth) }.times(2)
                ).minus(horizontalPadding),
                height = item.mediaImage?.aspectRatio?.let {
                    (ViewUtils2.getAppScreenWidth().minus(
                        item.mediaImage?.border?.width?.let { dpToPxTruncated(it) }.let { it ?: defaultBorderWidth }.times(2)
                    ).minus(horizontalPadding) / it.toFloat()).toInt()
                } ?: getMaxCarouselScreenHeight()
            )
        // The computed dimension and the aspect ratio are both passed on, so loading uses the size
        // worked out above.
        loadZImageOrHide(image,
            ZImageData.create(
                item.mediaImage,
                imageDimensionInterface = item.mediaImage?.imageDimensionInterface
            ), item.mediaImage?.aspectRatio
        )
    }

    private fun getMaxCarouselScreenHeight(): Int {
        // Integer math multiplies before dividing, so a height of 2000 gives 800 with no early
        // truncation.
        return ViewUtils2.getAppScreenHeight() * 40 / 100
    }

    companion object
}
