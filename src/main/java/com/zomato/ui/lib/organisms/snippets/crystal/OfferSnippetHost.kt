/*
 * Works from one start time stored on the first frame drawn while isAnimating is true. Each frame
 * spreads the rings evenly over one period and fades each ring as it grows. It then asks for the
 * next frame. Once the flag turns false, the next draw clears the start time, so the loop stops
 * and a later run starts fresh.
 */
package com.zomato.ui.lib.organisms.snippets.crystal

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.os.SystemClock
import android.util.AttributeSet
import android.view.View

/**
 * The radar drawn around a map point while the offers around it come in: rings grow out of the
 * centre and fade, for as long as [isAnimating] holds.
 */
class OfferSnippetHost @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    /**
     * Setting this does not redraw the view on its own, so the caller has to invalidate it to
     * start the loop.
     */
    var isAnimating: Boolean = false

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.FILL }
    private var startTime = 0L

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (!isAnimating) {
            startTime = 0L
            return
        }
        val now = SystemClock.uptimeMillis()
        if (startTime == 0L) startTime = now
        val maxRadius = minOf(width, height) / 2f
        for (ring in 0 until RINGS) {
            // Each ring lags by PERIOD / RINGS = 600 ms. At 0 ms elapsed the progress is 0, 0.33
            // and 0.67, so ring 1 has radius 0.33·maxRadius and alpha 60.
            val progress = ((now - startTime + ring * PERIOD / RINGS) % PERIOD) / PERIOD.toFloat()
            paint.color = Color.argb((MAX_ALPHA * (1 - progress)).toInt(), 255, 255, 255)
            canvas.drawCircle(width / 2f, height / 2f, maxRadius * progress, paint)
        }
        // Asks for another draw on the next frame, and this is the only thing that keeps the rings
        // moving.
        postInvalidateOnAnimation()
    }

    companion object {
        private const val RINGS = 3
        private const val PERIOD = 1800L
        private const val MAX_ALPHA = 90
    }
}
