/*
 * Animates a rounded-rectangle cut-out over a Target2 that opens sideways. The left and right
 * edges start at the target's centre x and move apart by stepX on each erase call until they meet
 * the bounds edges, while the vertical extent always covers the full bounds. Calling hide reverses
 * stepX so both edges close back to the centre, and the shape is filled with the given color at
 * rising alpha. Every frame pads the shape by 16 px on each side, and the return value tells the
 * caller whether to draw again.
 */
package com.zomato.ui.android.tour.eraserShape

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import androidx.core.graphics.ColorUtils
import com.zomato.ui.android.tour.target.Target2

class RoundRect(private val duration: Long, val target: Target2, private val cornerRadius: Float, private val color: Int) : Eraser {
    private val frameDuration = 16L

    private var alpha = 0
    private var alphaStep = 0
    private var hiding = false

    /**
     * Half-width divided by the frame count: left 100, centre 200 and duration 320 give 20 frames
     * and 5 px per call.
     */
    private var stepX = (getCenterX() - target.getBounds().left) / (duration / frameDuration)
    private var left = (getCenterX())
    private var right = (getCenterX())
    private var paint = Paint().apply { this.color = ColorUtils.setAlphaComponent(color, 0) }

    private var hideAnimEndListener: () -> Unit = {}
    private var revealAnimEndListener: () -> Unit = {}

    override fun hide() {
        // The left edge sits at or left of the centre, so this step is zero or negative and the
        // subtractions below move the edges inward; from left 100 and centre 200 it is -5.
        stepX = (left - getCenterX()) / (duration / frameDuration)
        alphaStep = (Color.alpha(color) / (duration / frameDuration)).toInt()
        hiding = true
    }

    override fun erase(canvas: Canvas, erasePaint: Paint): Boolean {
        val rect = target.getBounds()
        if (hiding) {
            // hiding
            val oldPaintColor = paint.color
            alpha = minOf(alpha + alphaStep, 255)
            paint.color = ColorUtils.setAlphaComponent(oldPaintColor, alpha)
            left -= stepX
            right += stepX
            // Clamped at the centre so the stop test below can match exactly.
            if (left > getCenterX())
                left = getCenterX()
            if (right < getCenterX())
                right = getCenterX()
            // Erases first, then fills the same padded rectangle with the fading-in paint.
            canvas.drawRoundRect(RectF(left - 16, rect.top - 16f, right + 16, rect.bottom + 16f), cornerRadius, cornerRadius, erasePaint)
            canvas.drawRoundRect(RectF(left - 16, rect.top - 16f, right + 16, rect.bottom + 16f), cornerRadius, cornerRadius, paint)
            if (left == rect.left.toFloat() || right == rect.right.toFloat()) {
                hideAnimEndListener.invoke()
                hideAnimEndListener = {}
            }
            return !(left == getCenterX() && right == getCenterX())
        } else {
            left -= stepX
            right += stepX
            // Clamped to the bounds so the equality tests below hold on the last frame.
            if (left < rect.left)
                left = rect.left.toFloat()
            if (right > rect.right)
                right = rect.right.toFloat()
            canvas.drawRoundRect(RectF(left - 16, rect.top - 16f, right + 16, rect.bottom + 16f), cornerRadius, cornerRadius, erasePaint)
            // Either edge reaching its bound fires the reveal listener, which is then cleared so
            // it runs only once.
            if (left == rect.left.toFloat() || right == rect.right.toFloat()) {
                revealAnimEndListener?.invoke()
                setRevealEndListener {}
            }
            // Keeps animating until both edges sit exactly on the bounds.
            return !(left == rect.left.toFloat() && right == rect.right.toFloat())
        }
    }

    override fun setRevealEndListener(listener: () -> Unit) {
        this.revealAnimEndListener = listener
    }

    /**
     * The reported radius is half the bounds height, regardless of the current width.
     */
    override fun getRadius() = (target.getBounds().bottom - target.getBounds().top) / 2f

    private fun getCenterX() = target.getCenter().x.toFloat()
}
