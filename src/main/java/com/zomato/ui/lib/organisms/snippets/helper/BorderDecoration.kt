/*
 * onDrawOver runs after the children draw, so borders sit on top of items. For each visible child,
 * it asks the Provider, by adapter position, for the width, colours, path effect, radius and side
 * config. It then draws either one rounded rect or separate side lines with a shared paint and
 * rects. Many Provider defaults call the next method in a chain, so overriding any link feeds the
 * draw. getItemOffsets adds space only when the Provider supplies a SpacingProvider.
 */
package com.zomato.ui.lib.organisms.snippets.helper

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.PathEffect
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Shader
import androidx.recyclerview.widget.RecyclerView
import com.zomato.ui.atomiclib.data.image.Border

/**
 * Draws a border around each list item that the [Provider] gives a positive width for: a plain
 * colour or a left-to-right gradient, optionally dashed and with rounded corners, on all sides or
 * only on the sides its [Border.Config] turns on. A [SpacingProvider] adds space between items.
 */
class BorderDecoration(private val provider: Provider) : RecyclerView.ItemDecoration() {

    /** Everything has a default, so each screen overrides only what its items need. */
    interface Provider {
        /**
         * Null means the full rectangle is drawn. Otherwise only the sides set to true are drawn,
         * as straight lines.
         */
        fun getBorderConfig(position: Int): Border.Config? = null
        fun getBorderWidth(position: Int): Float? = null
        fun getBorderRadius(position: Int): Float? = null
        fun getBorderColor(position: Int): Int = Color.TRANSPARENT
        /**
         * This is what onDrawOver reads. The default falls through getBorderGradientColors to
         * getGradientColors, so overriding any of the three sets the colours. More than one colour
         * gives a gradient, exactly one is used as a plain colour, and none falls back to
         * getBorderColor.
         */
        fun getBorderColors(position: Int): List<Int>? = getBorderGradientColors(position)
        fun getBorderGradientColors(position: Int): List<Int>? = getGradientColors(position)
        fun getGradientColors(position: Int): List<Int>? = null
        /**
         * This is also a chain through getDashEffect, getBorderPathEffect and getDashPathEffect.
         * The override nearest to getPathEffect wins.
         */
        fun getPathEffect(position: Int): PathEffect? = getDashEffect(position)
        fun getDashEffect(position: Int): PathEffect? = getBorderPathEffect(position)
        fun getBorderPathEffect(position: Int): PathEffect? = getDashPathEffect(position)
        fun getDashPathEffect(position: Int): PathEffect? = null
        fun getDashIntervals(position: Int): List<Int>? = null
        fun getSpacingProvider(): SpacingProvider? = null
        fun getDividerConfig(): DividerConfig? = null
        fun getPathStyle(): PathStyle? = null
        fun getBorderPaint(): BorderPaint? = null
        fun getBorderDecoration(): Decoration? = null
        fun getExtras(): DecorationExtras? = null
        fun getBorderStyle(): BorderStyle? = null
        /**
         * Called once for each bordered item, just before it is drawn.
         */
        fun onBindBorder() {}
        /**
         * reset and resetBorder are each called once at the start of every onDrawOver pass, before
         * any item is drawn.
         */
        fun reset() {}
        fun resetBorder() {}
        fun release() {}
    }

    /** A provider that BorderItemDecoration can also draw from: its lookups answer from the Provider's. */
    interface DataProvider : Provider, BorderItemDecoration.BorderLookup {
        override fun getBorderConfig(position: Int): Border.Config? = null
        override fun getBorderWidth(position: Int): Float? = null
        override fun getBorderColor(position: Int): Int = Color.TRANSPARENT
        override fun getGradientColors(position: Int): List<Int>? = null
        override fun getPathEffect(position: Int): PathEffect? = getDashEffect(position)
        /**
         * Lets the BorderItemDecoration lookup read the same radius this class uses for rounded
         * corners.
         */
        override fun getCornerRadius(position: Int): Float? = getBorderRadius(position)
    }
    interface BorderDataProvider : Provider
    interface DecorationBorderProvider : Provider

    /**
     * Values are pixels applied as item offsets. They are used only when the Provider returns a
     * SpacingProvider.
     */
    interface SpacingProvider {
        fun getItemSpacing(itemPosition: Int): Int
        fun getTopSpacing(): Int
        fun getBottomSpacing(): Int
        fun release() {}
    }

    interface DividerConfig {
        fun onBindDivider()
        fun getDividerStartMargin(): Int
        fun getDividerEndMargin(): Int
        fun getDividerWidth(position: Int): Int
    }

    interface BorderStyle
    interface BorderStyleProvider : BorderStyle
    interface PathStyle
    interface BorderPaint
    interface Decoration
    interface DecorationExtras

    /**
     * Reused for every item and every pass. Each drawn item sets the stroke width, the path effect
     * and either the shader or the colour before drawing, so one item's settings do not carry over
     * to the next.
     */
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.STROKE }
    private val bounds = Rect()
    private val rect = RectF()

    override fun getItemOffsets(outRect: Rect, view: android.view.View, parent: RecyclerView, state: RecyclerView.State) {
        // Without a SpacingProvider, no offsets are added at all.
        val spacing = provider.getSpacingProvider() ?: return
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) return
        // Top spacing goes above the first item only, item spacing below every item, and bottom
        // spacing is added on the last item. For example, item spacing 8 and bottom spacing 16
        // give the last item 24 below it.
        if (position == 0) outRect.top = spacing.getTopSpacing()
        outRect.bottom = spacing.getItemSpacing(position)
        if (position == state.itemCount - 1) outRect.bottom += spacing.getBottomSpacing()
    }

    override fun onDrawOver(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        provider.reset()
        provider.resetBorder()
        for (index in 0 until parent.childCount) {
            val view = parent.getChildAt(index)
            val position = parent.getChildAdapterPosition(view)
            if (position == RecyclerView.NO_POSITION) continue
            val width = provider.getBorderWidth(position) ?: continue
            // The negated test also skips a NaN width, since NaN fails every comparison.
            if (!(width > 0f)) continue
            provider.onBindBorder()
            bounds.set(view.left, view.top, view.right, view.bottom)
            // Adding the child's translation keeps the border on the item while it animates. The
            // translation is rounded because Rect holds whole pixels.
            bounds.offset(Math.round(view.translationX), Math.round(view.translationY))
            // The stroke is centred on the path, so the rect is inset by half the width to keep the
            // border inside the item.
            rect.set(bounds)
            // For example, a width of 4 on an item spanning 0..100 strokes along 2..98, so the
            // stroke's outer edge lands on 0 and 100.
            rect.inset(width / 2, width / 2)
            paint.strokeWidth = width
            paint.pathEffect = provider.getPathEffect(position)
            val colors = provider.getBorderColors(position)
            if (colors != null && colors.size > 1) {
                // The gradient runs along the top edge from left to right. Null positions spread
                // the colours evenly, and CLAMP repeats the end colours beyond the edges.
                paint.shader = LinearGradient(rect.left, rect.top, rect.right, rect.top, colors.toIntArray(), null, Shader.TileMode.CLAMP)
            } else {
                paint.shader = null
                // The shader must be cleared first, or a gradient from an earlier item would paint
                // over the colour. A single listed colour wins over getBorderColor.
                paint.color = colors?.firstOrNull() ?: provider.getBorderColor(position)
            }
            val radius = provider.getBorderRadius(position) ?: 0f
            val config = provider.getBorderConfig(position)
            // All four sides on is drawn the same as no config, as one rounded rect. Turning any
            // side off switches to separate lines, which ignore the radius.
            if (config == null || (config.left == true && config.top == true && config.right == true && config.bottom == true)) {
                canvas.drawRoundRect(rect, radius, radius, paint)
            } else {
                if (config.top == true) canvas.drawLine(rect.left, rect.top, rect.right, rect.top, paint)
                if (config.right == true) canvas.drawLine(rect.right, rect.top, rect.right, rect.bottom, paint)
                if (config.bottom == true) canvas.drawLine(rect.left, rect.bottom, rect.right, rect.bottom, paint)
                if (config.left == true) canvas.drawLine(rect.left, rect.top, rect.left, rect.bottom, paint)
            }
        }
    }
}
