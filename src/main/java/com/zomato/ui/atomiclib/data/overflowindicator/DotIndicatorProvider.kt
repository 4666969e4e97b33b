/*
 * Provides a dot style with two different draw paths: drawAnimated paints a circle of the given
 * size centred in the indicatorWidth slot, while drawIndicator paints a right-pointing triangle
 * that shrinks for lower states. Both use the active paint only for state 4, and the colours are
 * read from AtomicLibGlobals at construction.
 */
package com.zomato.ui.atomiclib.data.overflowindicator

import android.graphics.Canvas
import android.graphics.Path
import com.application.zomato.R
import com.zomato.ui.atomiclib.init.AtomicLibGlobals
import com.zomato.ui.atomiclib.utils.ViewUtils2

class DotIndicatorProvider : BaseIndicatorProvider() {
    val activeColorRes: Int
    val inactiveColorRes: Int

    init {
        activeColorRes = AtomicLibGlobals.getColor(R.color.sushi_grey_900)
        inactiveColorRes = AtomicLibGlobals.getColor(R.color.sushi_grey_400)
    }

    override val indicatorSize: Int
        get() = ViewUtils2.dpToPx(5f)

    override val indicatorStateSizes: Map<Int, Int>
        get() = mapOf(
            4 to ViewUtils2.dpToPx(6f),
            3 to ViewUtils2.dpToPx(6f),
            2 to ViewUtils2.dpToPx(4.5f),
            1 to ViewUtils2.dpToPx(2f))

    override val defaultColor: Int
        get() = inactiveColorRes

    override val defaultSelectedColor: Int
        get() = activeColorRes

    /**
     * Width 10 and index 3 give 5 + 3 = 8.
     */
    override fun getCenterY(index: Int): Float =
        indicatorWidth / 2f + index

    override fun drawIndicator(
        canvas: Canvas?,
        x: Float,
        y: Float,
        scrollX: Int,
        state: Int?,
        size: Int
    ) {
        // State 2 scales to 75% and state 1 to 60%, and any other state keeps full width, so width
        // 10 and state 1 give 6.
        val triangleSize = when (state) {
            2 -> (indicatorWidth.toDouble() * SETTLING_SIZE_RATIO).toInt()
            1 -> (indicatorWidth.toDouble() * IDLE_SIZE_RATIO).toInt()
            else -> indicatorWidth
        }
        // Half the leftover width centres the smaller triangle: (10 - 6) / 2 = 2, so it spans x +
        // 2 to x + 8 before scrolling.
        val offset = (indicatorWidth - triangleSize) / 2f
        val widthFloat = offset + x - scrollX
        val sizeFloat = triangleSize.toFloat()
        // Starting half the side above y centres the triangle vertically on y.
        val top = y - sizeFloat / 2f
        val path = Path().apply {
            close()
            moveTo(widthFloat, top)
            lineTo(widthFloat, top + sizeFloat)
            lineTo(widthFloat + sizeFloat, top + (triangleSize / 2))
            lineTo(widthFloat, top)
        }
        canvas?.drawPath(path, if (state == null || state != 4) inactivePaint else activePaint)
    }

    override fun drawAnimated(
        canvas: Canvas?,
        x: Float,
        y: Float,
        scrollX: Int,
        state: Int?,
        size: Int,
        skipAnimation: Boolean
    ) {
        canvas?.drawCircle(
            indicatorWidth / 2f + x - scrollX,
            y,
            size / 2f,
            if (state == null || state != 4) inactivePaint else activePaint)
    }

    companion object {
        private const val IDLE_SIZE_RATIO = 0.6
        private const val SETTLING_SIZE_RATIO = 0.75
    }
}
