/*
 * Draws a filled triangle, used as a tooltip arrow. onBoundsChange rebuilds the path whenever the
 * bounds change, and draw() only fills that stored path. setAlpha and setColorFilter act on the
 * one paint used for drawing.
 */
package com.zomato.android.zcommons.view.nitro.nitroTooltip

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.drawable.Drawable

/**
 * A solid triangle filling its bounds, pointing towards the given side (LEFT, TOP, RIGHT or BOTTOM).
 */
class NitroTooltipDrawable(color: Int, private val direction: Int) : Drawable() {

    /**
     * Any other direction value falls into the else branch and draws like BOTTOM.
     */
    companion object {
        const val LEFT = 0
        const val TOP = 1
        const val RIGHT = 2
        const val BOTTOM = 3
    }

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { this.color = color }
    private val path = Path()

    override fun onBoundsChange(bounds: Rect) {
        super.onBoundsChange(bounds)
        path.reset()
        val l = bounds.left.toFloat()
        val t = bounds.top.toFloat()
        val r = bounds.right.toFloat()
        val b = bounds.bottom.toFloat()
        when (direction) {
            LEFT -> {
                path.moveTo(r, t); path.lineTo(l, bounds.exactCenterY()); path.lineTo(r, b)
            }
            TOP -> {
                // For bounds (0,0,20,10) this gives (0,10), (10,0) and (20,10): the base lies
                // along the bottom edge and the tip at the top centre.
                path.moveTo(l, b); path.lineTo(bounds.exactCenterX(), t); path.lineTo(r, b)
            }
            RIGHT -> {
                path.moveTo(l, t); path.lineTo(r, bounds.exactCenterY()); path.lineTo(l, b)
            }
            else -> {
                // The base lies along the top edge and the tip at the bottom centre.
                path.moveTo(l, t); path.lineTo(bounds.exactCenterX(), b); path.lineTo(r, t)
            }
        }
        path.close()
    }

    override fun draw(canvas: Canvas) {
        canvas.drawPath(path, paint)
    }

    override fun setAlpha(alpha: Int) {
        paint.alpha = alpha
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        paint.colorFilter = colorFilter
    }

    /**
     * Translucent because the corners of the bounds around the triangle stay clear.
     */
    @Deprecated("Deprecated in Java")
    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT
}
