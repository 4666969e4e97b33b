package com.zomato.ui.atomiclib.atom

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet

/**
 * An image view clipped to a rounded rectangle whose four corners may differ: the radii are 8 values,
 * an (x, y) pair per corner from top-left clockwise. cornerPadding (px) is taken off every radius, so
 * the image's corners follow the inner edge of a stroke of that width drawn around it.
 */
class ZVariableCornersImageView @JvmOverloads constructor(
    ctx: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : ZRoundedImageView(ctx, attrs, defStyleAttr, defStyleRes) {

    private var cornersFloatArray: FloatArray? = null
    private val clipPath = Path()
    private val clipRect = RectF()

    var cornerPadding: Int = 0
        set(value) {
            field = value
            invalidate()
        }

    fun setCornersFloatArray(corners: FloatArray) {
        cornersFloatArray = corners
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        val corners = cornersFloatArray
        if (corners == null) {
            super.onDraw(canvas)
            return
        }
        clipRect.set(0f, 0f, width.toFloat(), height.toFloat())
        clipPath.reset()
        clipPath.addRoundRect(clipRect, FloatArray(8) { (corners.getOrElse(it) { 0f } - cornerPadding).coerceAtLeast(0f) }, Path.Direction.CW)
        val saveCount = canvas.save()
        canvas.clipPath(clipPath)
        super.onDraw(canvas)
        canvas.restoreToCount(saveCount)
    }
}
