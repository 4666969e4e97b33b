/*
 * Animates a circular cut-out centred on a Target2. Each erase call grows the radius by a fixed
 * step until it reaches the size derived from the target bounds. After hide, the circle shrinks
 * back to zero while being filled with the given color at rising alpha. Each phase is split into
 * duration / 16 calls, and the return value tells the caller whether another frame is needed.
 */
package com.zomato.ui.android.tour.eraserShape

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import androidx.core.graphics.ColorUtils
import com.zomato.ui.android.tour.target.Target2

class Circle(
        private val duration: Long,
        val target: Target2,
        private val color: Int) : Eraser {
    private var radius = 0f
    private var hiding = false
    private var alpha = 0
    private var alphaStep = 0
    /**
     * Reveal step per frame: bounds of 200x100 give a radius of 75, and a duration of 320 gives 20
     * frames, so the radius grows 3.75 per call.
     */
    private var radiusStep = computeRadius() / (duration / 16)
    private var paint = Paint().apply { this.color = ColorUtils.setAlphaComponent(color, 0) }
    private var hideAnimEndListener: () -> Unit = {}
    private var revealAnimEndListener: () -> Unit = {}

    override fun hide() {
        // Negative step that takes the current radius to zero in the same frame count, even when
        // hide is called partway through the reveal.
        radiusStep = (0f - radius) / (duration / 16)
        // Spreads the color's alpha over the frames, for example 255 over 20 frames gives 12 per
        // call.
        alphaStep = (Color.alpha(color) / (duration / 16)).toInt()
        hiding = true
    }

    override fun erase(canvas: Canvas, erasePaint: Paint): Boolean {
        // Bounds too small to give a radius, such as 1x3 (halves 0 and 1, mean 0), draw nothing
        // and stop at once.
        if (computeRadius() == 0f)
            return false

        if (hiding) {
            // hiding
            val oldPaintColor = paint.color
            alpha = minOf(alpha + alphaStep, 255)
            paint.color = ColorUtils.setAlphaComponent(oldPaintColor, alpha)
            radius = maxOf(radius + radiusStep, 0f)
            canvas.drawCircle(target.getCenter().x.toFloat(), target.getCenter().y.toFloat(), radius, erasePaint)
            // Drawn after the erase so the fill lands on the cleared area.
            canvas.drawCircle(target.getCenter().x.toFloat(), target.getCenter().y.toFloat(), radius, paint)
            if (radius == 0f) {
                hideAnimEndListener.invoke()
                hideAnimEndListener = {}
            }
            return radius != 0f
        } else {
            // Clamped to the full radius so the equality test below matches on the last frame.
            radius = minOf(radius + radiusStep, computeRadius())
            canvas.drawCircle(target.getCenter().x.toFloat(), target.getCenter().y.toFloat(), radius, erasePaint)
            if (radius == computeRadius()) {
                revealAnimEndListener.invoke()
                // Replaced with a no-op so the listener runs only once.
                setRevealEndListener {}
            }
            return radius != computeRadius()
        }
    }

    override fun setRevealEndListener(listener: () -> Unit) {
        this.revealAnimEndListener = listener
    }

    override fun getRadius() = computeRadius()

    private fun computeRadius() : Float{
        val minDim = minOf(target.getBounds().width() / 2, target.getBounds().height() / 2)
        val maxDim = maxOf(target.getBounds().width() / 2, target.getBounds().height() / 2)
        // Mean of the half-width and half-height, computed in integer arithmetic before conversion
        // to float.
        return ((minDim + maxDim) / 2).toFloat()
    }
}
