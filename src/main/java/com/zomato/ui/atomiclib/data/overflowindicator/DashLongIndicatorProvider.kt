/*
 * Extends the dash indicator with a timed fill. When autoScrollTime is positive, the selected dash
 * is drawn inactive and an active bar grows across it from left to right, and each step posts a
 * ViewActionRunnable on the main-thread handler 40 ms later. onDrawStart clears pending posts;
 * release stops the fill so the selected dash is drawn fully active, and reset allows it again.
 * The fill position lives in fields between draws and restarts when the selected dash's x changes.
 */
package com.zomato.ui.atomiclib.data.overflowindicator

import android.graphics.Canvas
import android.os.Handler
import android.os.Looper
import android.view.View
import com.application.zomato.R
import com.library.zomato.ordering.views.actionBar.ViewActionRunnable
import com.zomato.ui.atomiclib.utils.ViewUtils2

class DashLongIndicatorProvider(val anchorView: View?, val autoScrollTime: Long? = null) : DashIndicatorProvider() {
    private val handler by lazy { Handler(Looper.getMainLooper()) }
    private var currentX: Float? = null
    private var startX: Float? = null
    private var endX: Float? = null
    private var bottomY: Float? = null
    private var running = true

    override fun onDrawStart() {
        handler.removeCallbacksAndMessages(null)
    }

    override fun isAnimating() = true

    /**
     * Sizes are based on dashSpacing rather than indicatorWidth, so spacing 3 and state 3 give 9.
     */
    override fun getSizeForState(state: Int) =
        dashSpacing + (2 * state)

    override fun release() {
        running = false
    }

    override val indicatorStateSizes: Map<Int, Int>
        get() = mapOf(
            4 to ViewUtils2.dpToPx(50f),
            3 to ViewUtils2.dpToPx(40f),
            2 to ViewUtils2.dpToPx(6.75f),
            1 to ViewUtils2.dpToPx(3f))

    override fun drawAnimated(
        canvas: Canvas?,
        x: Float,
        y: Float,
        scrollX: Int,
        state: Int?,
        size: Int,
        skipAnimation: Boolean
    ) {
        // Without an anchor view or context, the radius is 0 and the corners are square.
        val radius = anchorView?.context?.resources?.getDimension(R.dimen.sushi_spacing_nano) ?: 0f
        val widthFloat = x - scrollX
        // With the fill off, the selected dash gets the active paint directly; with it on, the
        // base dash is always inactive and the fill below overlays it.
        canvas?.drawRoundRect(
            widthFloat,
            y,
            widthFloat + indicatorWidth,
            y + dashSpacing,
            radius,
            radius,
            if (skipAnimation || !running || autoScrollTime == null || autoScrollTime <= 0) {
                if (state != null && state == 4) activePaint else inactivePaint
            } else inactivePaint)

        // The selected dash fills up progressively while auto scroll is running
        if (!skipAnimation && running && autoScrollTime != null && autoScrollTime > 0 && state != null) {
            // Only the selected dash gets the growing fill; the others keep the plain inactive
            // dash.
            if (state != 4) {
                return
            }
            // A new x means the selected dash moved or changed, so the fill restarts from its left
            // edge.
            if (startX != widthFloat) {
                startX = widthFloat
                endX = widthFloat + indicatorWidth
                bottomY = y + dashSpacing
                currentX = widthFloat
            }
            startX?.let { startX ->
                val duration = 40L
                val endX = endX
                if (currentX != null && endX != null && currentX!! <= endX) {
                    canvas?.drawRoundRect(widthFloat, y, currentX!!, y + dashSpacing, radius, radius, activePaint)
                    // Width 100 and autoScrollTime 3000 add 100 / 3000 * 40 * 1.5 = 2 px per tick,
                    // so about 50 ticks fill the dash.
                    val incrementPerSecond = (((endX) - startX) / autoScrollTime) * duration * 1.5f
                    if (incrementPerSecond != null) {
                        currentX?.let { currentX = it + incrementPerSecond }
                    }
                    handler.postDelayed(ViewActionRunnable(this, 11), duration)
                } else {
                    // Once currentX passes endX, the whole dash is drawn active and nothing more
                    // is posted.
                    currentX?.let {
                        endX?.let { endX ->
                            bottomY?.let { bottomY ->
                                canvas?.drawRoundRect(startX, y, endX, bottomY, radius, radius, activePaint)
                            }
                        }
                    }
                }
            }
        }
    }

    override fun reset() {
        running = true
    }

    companion object {
        const val INITIAL_VALUE = 0
    }
}
