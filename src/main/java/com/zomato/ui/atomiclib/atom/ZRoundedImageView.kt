/*
 * Makes an image view with rounded corners whose shape can follow a width-to-height ratio. The
 * ratio is read from XML at construction or set later. A change requests a new layout, and
 * onMeasure works out one side from the other after the parent class has measured.
 */
package com.zomato.ui.atomiclib.atom

import android.content.Context
import android.util.AttributeSet
import com.zomato.library.mediakit.photos.album.StripStyleable
import com.zomato.sushilib.atoms.imageviews.RoundedImageCorners

open class ZRoundedImageView @JvmOverloads constructor(
    ctx: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : RoundedImageCorners(ctx, attrs, defStyleAttr, defStyleRes) {

    /**
     * Pass -1 if absence of value is needed.
     */
    var aspectRatio = -1.0f
        set(value) {
            field = value
            requestLayout()
        }

    /**
     * This needs a separate JVM name because the aspectRatio property already has a setter with
     * this signature.
     */
    @JvmName("setAspectRatioValue")
    fun setAspectRatio(ratio: Float) {
        aspectRatio = ratio
    }

    @JvmName("setCornerRadiusValue")
    fun setCornerRadius(radius: Float) {
        cornerRadius = radius
    }

    fun setCornerRadius(radius: Int) {
        cornerRadius = radius.toFloat()
    }

    init {
        context.theme.obtainStyledAttributes(
            attrs,
            StripStyleable.aspectRatioFrameAttrs,
            defStyleAttr,
            defStyleRes
        ).apply {
            aspectRatio = getFloat(0, -1.0f)
            recycle()
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        aspectRatio.let {
            if (it == -1.0f) null else it
        }?.let {
            var originalWidth = measuredWidth
            var originalHeight = measuredHeight

            // With both sides zero nothing is worked out. Otherwise width wins: width 300 with
            // ratio 1.5 gives height 200. Height sets the width only when the width is zero.
            if (originalWidth == 0 && originalHeight == 0) {
                return
            } else if (originalWidth > 0) {
                originalHeight = (originalWidth / aspectRatio).toInt()
            } else {
                originalWidth = (originalHeight * aspectRatio).toInt()
            }

            setMeasuredDimension(originalWidth, originalHeight)
        }
    }

    companion object
}
