/*
 * Lays out a horizontal row of framed, rounded images, one per entry of an ImagesProvider, each
 * inside its own FrameLayout container. init builds a pool of container and image pairs using the
 * styleable attributes, and setMaxImageCount rebuilds it. setData clears the row and re-adds
 * pooled pairs for the first images, creating extra pairs beyond the pool without keeping them.
 * Each container is sized from its image's width and aspect ratio or from placeholder dimensions,
 * given a corner radius by image type, and shown only when its entry is non-null. Earlier
 * positions get a higher z, so they draw over later ones.
 */
package com.zomato.ui.lib.molecules

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import com.application.zomato.R
import com.google.android.exoplayer2.drm.i
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.data.image.ImageType
import com.zomato.ui.atomiclib.data.image.ZImageData
import com.zomato.ui.atomiclib.init.AtomicLibGlobals
import com.zomato.ui.atomiclib.utils.ListUtils2
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.defaultBackgroundColor
import com.zomato.ui.lib.data.interfaces.ImagesProvider

class ZMultipleStackedImageView @JvmOverloads constructor(
    val ctx: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(ctx, attributeSet, defStyleAttr) {

    /**
     * Pool where index i - 1 holds the pair for position i.
     */
    private val stackedViews = ArrayList<Pair<FrameLayout, ZRoundedImageView>>()
    var imageBetweenSpacing: Int = ctx.resources.getDimensionPixelOffset(R.dimen.sushi_spacing_femto)
    private var maxImageCount: Int = DEFAULT_COUNT

    /**
     * Defaults used when the XML attributes are absent; setupAttributes overwrites them.
     */
    private var itemWidth: Int = ctx.resources.getDimensionPixelOffset(R.dimen.size_52)
    private var itemHeight: Int = ctx.resources.getDimensionPixelOffset(R.dimen.size_52)
    var imageStrokeWidth = ctx.resources.getDimensionPixelOffset(R.dimen.sushi_spacing_femto)
    var imageStrokeColor = ContextCompat.getColor(ctx, R.color.sushi_white)
    /**
     * Container width used when an image supplies no width.
     */
    private var placeholderWidth = AtomicLibGlobals.getDimensionOffset(R.dimen.size_96)

    init {
        val typedArray = ctx.theme.obtainStyledAttributes(
            attributeSet,
            R.styleable.ZMultipleStackedImageView,
            defStyleAttr,
            0
        )
        setupAttributes(typedArray)
        // The pool is built after the attributes are read so sizes and spacing come from XML. The
        // inclusive range gives exactly maxImageCount pairs, for example 3 gives three, and zero
        // or less gives none.
        stackedViews.clear()
        (DEFAULT_IMAGE_COUNT..maxImageCount).forEach {
            stackedViews.add(createStackItem(it))
        }
    }

    private fun setupAttributes(array: TypedArray) {
        itemWidth = array.getDimensionPixelOffset(R.styleable.ZMultipleStackedImageView_zmsiv_itemWidth, itemWidth)
        itemHeight = array.getDimensionPixelOffset(R.styleable.ZMultipleStackedImageView_zmsiv_itemHeight, itemHeight)
        imageBetweenSpacing = array.getDimensionPixelOffset(
            R.styleable.ZMultipleStackedImageView_zmsiv_betweenSpacing,
            imageBetweenSpacing
        )
        // Unlike the other attributes, the fallback here is DEFAULT_COUNT rather than the current
        // field value.
        maxImageCount = array.getInteger(R.styleable.ZMultipleStackedImageView_zmsiv_maxCount, DEFAULT_COUNT)
        imageStrokeWidth = array.getDimensionPixelOffset(
            R.styleable.ZMultipleStackedImageView_zmsiv_strokeWidth,
            imageStrokeWidth
        )
        imageStrokeColor = array.getColor(
            R.styleable.ZMultipleStackedImageView_zmsiv_strokeColor,
            imageStrokeColor
        )
        placeholderWidth = array.getDimensionPixelOffset(R.styleable.ZMultipleStackedImageView_zmsiv_placeholderWidth, placeholderWidth)
    }

    /**
     * Builds a container sized itemWidth by itemHeight, with the image wrapped and centred inside
     * it.
     */
    fun createStackItem(index: Int): Pair<FrameLayout, ZRoundedImageView> {
        val image = ZRoundedImageView(ctx)
        val container = FrameLayout(ctx).apply {
            layoutParams = LinearLayout.LayoutParams(itemWidth, itemHeight).apply {
                gravity = Gravity.CENTER
            }
        }

        image.layoutParams = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.WRAP_CONTENT,
            FrameLayout.LayoutParams.WRAP_CONTENT
        ).apply {
            gravity = Gravity.CENTER
        }
        // Only positions after the first get the spacing margin.
        if (index > 1) {
            ViewUtils2.setMargins(container, imageBetweenSpacing)
        }

        container.addView(image)
        // z = 1 / index, so position 1 gets 1.0, position 2 gets 0.5 and position 4 gets 0.25, and
        // earlier items draw on top where they overlap.
        container.z = 1 / index.toFloat()
        return Pair(container, image)
    }

    fun setData(multipleStackedImageData: ImagesProvider?) {
        // Every call detaches all containers, so pooled pairs are re-added fresh. An empty image
        // list yields the range 1..0 and adds nothing.
        removeAllViews()
        multipleStackedImageData?.images?.let { imageList ->
            (DEFAULT_IMAGE_COUNT..imageList.size).forEach { index ->
                val stackItem = if (index <= stackedViews.size) {
                    ListUtils2.getSafely(index - 1, stackedViews)
                } else {
                    createStackItem(index)
                }
                addView(stackItem?.first)
                // Hidden until a non-null image entry is found below.
                stackItem?.first?.visibility = View.GONE
                val imageAtIndex = ListUtils2.getSafely(index - 1, imageList)
                imageAtIndex.let {
                    val imageView = stackItem?.second
                    val container = stackItem?.first
                    var imageHeight = itemHeight
                    // Null when the entry or its width is null; otherwise the result of i.g on
                    // that width.
                    val width = it?.width?.let { imageWidth -> i.g(imageWidth) }
                    if (width != null) {
                        // Height is width / aspectRatio, with 1 as the default; for example, 120
                        // with ratio 1.5 gives 80. The new layout params drop the margin set in
                        // createStackItem, so spacing is reapplied from position 2 onward.
                        imageHeight = (width / (it?.aspectRatio ?: 1f.toFloat())).toInt()
                        container?.layoutParams = LinearLayout.LayoutParams(width, imageHeight)
                        if (index - 1 >= 1) {
                            ViewUtils2.setMargins(container, imageBetweenSpacing)
                        }
                    } else {
                        // Without a width, the container uses placeholderWidth by itemHeight, and
                        // imageHeight stays itemHeight.
                        container?.layoutParams = LinearLayout.LayoutParams(placeholderWidth, itemHeight)
                    }
                    // A circle's radius is half of imageHeight, so 80 gives 40. Rounded images and
                    // all other types use fixed dimensions.
                    val radius: Float = when (imageAtIndex?.type) {
                        ImageType.CIRCLE -> imageHeight / 2f
                        ImageType.ROUNDED -> context.resources.getDimension(R.dimen.sushi_spacing_macro)
                        else -> context.resources.getDimension(R.dimen.sushi_spacing_femto)
                    }

                    // Falls back to the default background colour when the entry's bgColor does
                    // not resolve.
                    val backgroundColor: Int = ViewUtils2.resolveColor(context, imageAtIndex?.bgColor) ?: defaultBackgroundColor(context)

                    it?.let { image ->
                        imageView?.adjustViewBounds = true
                        ViewUtils2.setImageData(
                            imageView,
                            ZImageData.create(
                                image,
                                scaleType = com.zomato.ui.atomiclib.data.image.ScaleType.FIT_XY
                            )
                        )
                        imageView?.cornerRadius = radius
                        // Padding equal to the stroke width insets the image so the container's
                        // stroke stays visible around it.
                        imageView?.let { view ->
                            ViewUtils2.setPadding(view, imageStrokeWidth, imageStrokeWidth, imageStrokeWidth, imageStrokeWidth)
                        }
                        // The eight values are the x and y radii of the four corners, all set to
                        // the same radius.
                        ViewUtils2.setBackgroundWithCornerRadii(
                            container,
                            backgroundColor,
                            floatArrayOf(radius, radius, radius, radius, radius, radius, radius, radius),
                            imageStrokeColor,
                            imageStrokeWidth
                        )
                        container?.visibility = View.VISIBLE
                    } ?: container?.setVisibility(View.GONE)

                }
            }
        }
    }

    fun setMaxImageCount(maxImageCount: Int) {
        // Rebuilds only the pool. Views currently shown stay until the next setData, which is when
        // the new count takes effect.
        this.maxImageCount = maxImageCount
        stackedViews.clear()
        (DEFAULT_IMAGE_COUNT..maxImageCount).forEach {
            stackedViews.add(createStackItem(it))
        }
    }

    companion object {
        /**
         * Positions are numbered from this value, so pool and list indexes are position - 1.
         */
        const val DEFAULT_IMAGE_COUNT = 1
        const val DEFAULT_COUNT = 1
    }
}
