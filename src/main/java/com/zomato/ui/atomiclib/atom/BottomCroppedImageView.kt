package com.zomato.ui.atomiclib.atom

import android.content.Context
import android.graphics.Matrix
import android.graphics.RectF
import android.util.AttributeSet
import android.widget.ImageView

class BottomCroppedImageView @JvmOverloads constructor(
    ctx: Context,
    set: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : ZRoundedImageView(ctx, set, defStyleAttr, defStyleRes) {
    init {
        // Only MATRIX makes the view draw with the imageMatrix built in setFrame. Other scale
        // types replace it.
        scaleType = ImageView.ScaleType.MATRIX
    }

    override fun setFrame(l: Int, t: Int, r: Int, b: Int): Boolean {
        if (drawable == null) {
            // With no drawable there is no intrinsic size to map, so the matrix is left as it is.
            return super.setFrame(l, t, r, b)
        }

        val matrix = imageMatrix

        // View dimensions, without padding
        val viewWidth = measuredWidth - paddingStart - paddingEnd
        val viewHeight = measuredHeight - paddingTop - paddingBottom

        val drawableWidth = drawable.intrinsicWidth
        val drawableHeight = drawable.intrinsicHeight

        // Scale factor is width / height
        val width: Float
        val height: Float
        // Compares aspect ratios by cross-multiplying, so no division is needed and a zero height
        // cannot divide by zero.
        if (drawableWidth * viewHeight > drawableHeight * viewWidth) {
            // Image is wider than the view, so scale to view height
            width = viewHeight.toFloat()
            height = drawableHeight.toFloat()
        } else {
            // Image is taller than the view, so scale to view width
            width = viewWidth.toFloat()
            height = drawableWidth.toFloat()
        }

        // Source rect that covers the whole original image, except its top
        val crop = viewHeight / (width / height)
        // The source rect is anchored at the drawable's bottom edge, so any excess is cut from the
        // top. Example: view 100x100 and drawable 100x200 take the else branch, so crop = 100 and
        // source rows 100..200 are shown.
        val source = RectF(0.0f, drawableHeight - crop, drawableWidth.toFloat(), drawableHeight.toFloat())
        val dest = RectF(0f, 0f, viewWidth.toFloat(), viewHeight.toFloat())
        matrix.setRectToRect(source, dest, Matrix.ScaleToFit.FILL)

        imageMatrix = matrix

        return super.setFrame(l, t, r, b)
    }
}
