/*
 * Draws indicators as flat dashes, each a rectangle indicatorWidth wide and dashSpacing tall,
 * filled with the active paint only for state 4. Spacing, first-dash offset and both colours are
 * read once at construction from AtomicLibGlobals, and the provider properties expose them. The
 * selected and default colours map to the black and grey values read here. drawIndicator is final
 * and only forwards to the inherited implementation.
 */
package com.zomato.ui.atomiclib.data.overflowindicator

import android.graphics.Canvas
import com.application.zomato.R
import com.zomato.ui.atomiclib.init.AtomicLibGlobals
import com.zomato.ui.atomiclib.utils.ViewUtils2

open class DashIndicatorProvider : BaseIndicatorProvider() {
    var dashSpacing: Int
    val inactiveColorRes: Int
    val activeColorRes: Int
    val firstDashOffset: Float

    init {
        // These values are resolved once per instance, so resource changes after construction are
        // not picked up.
        dashSpacing = AtomicLibGlobals.getDimensionOffset(R.dimen.spacing_between_3dp)
        firstDashOffset = AtomicLibGlobals.getDimensionOffset(R.dimen.sushi_spacing_femto).toFloat()
        activeColorRes = AtomicLibGlobals.getColor(R.color.sushi_black)
        inactiveColorRes = AtomicLibGlobals.getColor(R.color.sushi_grey_200)
    }

    final override fun drawIndicator(
        canvas: Canvas?,
        x: Float,
        y: Float,
        scrollX: Int,
        state: Int?,
        size: Int
    ) {
        super.drawIndicator(canvas, x, y, scrollX, state, size)
    }

    final override val indicatorSize: Int
        get() = ViewUtils2.dpToPx(4.5f)

    /**
     * Being a getter, the map and its pixel conversions are rebuilt on every access.
     */
    override val indicatorStateSizes: Map<Int, Int>
        get() = mapOf(
            4 to ViewUtils2.dpToPx(12f),
            3 to ViewUtils2.dpToPx(9f),
            2 to ViewUtils2.dpToPx(6.75f),
            1 to ViewUtils2.dpToPx(3f))

    final override val defaultColor: Int
        get() = inactiveColorRes

    final override val defaultSelectedColor: Int
        get() = activeColorRes

    /**
     * Index 0 is pinned to firstDashOffset, while other indices combine the index with half the
     * width minus half the spacing. For example, index 2, width 10 and spacing 3 give 2 + 5 - 1.5
     * = 5.5.
     */
    final override fun getCenterY(index: Int): Float =
        when (index) {
            0 -> firstDashOffset
            else -> (index.toFloat() + indicatorWidth / 2f) - (dashSpacing / 2f)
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
        // Subtracting scrollX turns the content x into a position on the visible canvas.
        val widthFloat = x - scrollX
        // State 4 marks the selected indicator
        canvas?.drawRect(
            widthFloat,
            y,
            widthFloat + indicatorWidth,
            y + dashSpacing,
            if (state == null || state != 4) inactivePaint else activePaint
        )
    }
}
