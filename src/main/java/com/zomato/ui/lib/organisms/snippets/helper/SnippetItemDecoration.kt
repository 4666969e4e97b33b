/*
 * onDraw runs before the children draw, so each card sits under its item. For each visible child
 * it checks whether to skip, asks for the colour and builds a rounded path from the child's bounds
 * plus translation and the top and bottom radii. It fills that path, then strokes the same path
 * when a stroke colour is given. The paints, rect, path and radii array are reused for every item.
 */
package com.zomato.ui.lib.organisms.snippets.helper

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import androidx.recyclerview.widget.RecyclerView
import com.zomato.ui.atomiclib.data.CornerRadiusData
import com.zomato.ui.atomiclib.utils.rv.interfaces.SpacingConfigProvider
import com.zomato.ui.lib.data.DecorationData

/**
 * Draws each list item's background card behind it: its colour with the item's top and bottom
 * corner radii, and an optional stroke. Items the provider skips, or gives no colour, get nothing.
 */
class SnippetItemDecoration(private val provider: DataProvider) : RecyclerView.ItemDecoration() {

    /**
     * Each method answers for one adapter position, except getDecorationConfig, which applies to
     * the whole list.
     */
    interface DataProvider {
        fun getTopRadius(position: Int): Float?
        fun getBottomRadius(position: Int): Float?
        fun getBackgroundColor(position: Int): Int?
        fun getDecorationData(position: Int): DecorationData?
        fun shouldSkipDecoration(position: Int): Boolean?
        fun getDecorationType(position: Int): String?
        fun getStrokeColor(position: Int): Int?
        fun getSpacingConfig(position: Int): SpacingConfigProvider?
        fun getCornerRadiusData(position: Int): CornerRadiusData?
        fun getDecorationConfig(): DecorationConfig?
        fun getElevation(position: Int): Float?
    }

    /** Screen-wide settings of the decoration. */
    interface DecorationConfig {
        /**
         * Pixels. onDraw uses 1 when no config is given.
         */
        fun getStrokeWidth(): Float
    }

    private val fillPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.FILL }
    private val strokePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.STROKE }
    private val rect = RectF()
    private val path = Path()
    /**
     * Holds eight values, an x and y radius for each corner in the order top-left, top-right,
     * bottom-right, bottom-left, as Path.addRoundRect expects.
     */
    private val radii = FloatArray(8)

    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        for (index in 0 until parent.childCount) {
            val view = parent.getChildAt(index)
            val position = parent.getChildAdapterPosition(view)
            if (position == RecyclerView.NO_POSITION || provider.shouldSkipDecoration(position) == true) continue
            val color = provider.getBackgroundColor(position) ?: continue
            rect.set(view.left.toFloat(), view.top.toFloat(), view.right.toFloat(), view.bottom.toFloat())
            rect.offset(view.translationX, view.translationY)
            val top = provider.getTopRadius(position) ?: 0f
            val bottom = provider.getBottomRadius(position) ?: 0f
            // Indices 0..3 are the two top corners and 4..7 the two bottom corners. For example,
            // top 12 and bottom 0 round only the top.
            radii.fill(top, 0, 4)
            radii.fill(bottom, 4, 8)
            // The path is reused, so it is reset first; otherwise earlier items' shapes would be
            // filled again.
            path.reset()
            path.addRoundRect(rect, radii, Path.Direction.CW)
            fillPaint.color = color
            canvas.drawPath(path, fillPaint)
            // The stroke shares the fill's path and is centred on it, so half its width falls
            // outside the card.
            provider.getStrokeColor(position)?.let { strokeColor ->
                strokePaint.color = strokeColor
                // The config is read for each stroked item. A missing config gives a width of 1.
                strokePaint.strokeWidth = provider.getDecorationConfig()?.getStrokeWidth() ?: 1f
                canvas.drawPath(path, strokePaint)
            }
        }
    }
}
