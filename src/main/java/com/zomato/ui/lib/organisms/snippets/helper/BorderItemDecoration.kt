/*
 * Strokes a border over each visible RecyclerView child, reading the width, colour or horizontal
 * gradient, dash effect, corner radius, enabled sides and insets for each adapter position from a
 * BorderLookup. A child gets no stroke unless its width is above zero. The child's decorated
 * bounds, optionally shrunk by a SpacingProvider, form the rectangle the path is built in. With a
 * Border.Config, only the sides it enables are drawn, joined by quarter arcs where two enabled
 * sides meet; without one, a full rounded rectangle is drawn. The paint, rectangle, radii array
 * and path are shared across children, so each is reset or overwritten for every child.
 */
package com.zomato.ui.lib.organisms.snippets.helper

import android.graphics.Canvas
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PathEffect
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Shader
import androidx.recyclerview.widget.RecyclerView
import com.zomato.ui.atomiclib.data.image.Border

class BorderItemDecoration(private val borderLookup: BorderLookup) : RecyclerView.ItemDecoration() {
    /**
     * Shared stroke paint; its width, path effect, and colour or shader are overwritten for each
     * child before it draws.
     */
    private val paint = Paint().apply { style = Paint.Style.STROKE }
    private val clipRect = Rect()
    private val radii = FloatArray(8) { 0f }
    private val path = Path()

    override fun onDrawOver(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val childCount = parent.childCount
        // For the index one past the last child, getChildAt returns null, and the null check
        // further down ends the whole pass if the lookup still reports a positive width there.
        for (index in 0..childCount) {
            val view = parent.getChildAt(index)
            val adapterPosition = parent.getChildAdapterPosition(view)

            // prepare runs once per child, before any of the per-position getters.
            borderLookup.prepare()
            val borderWidth = borderLookup.getBorderWidth(adapterPosition) ?: continue
            // The negated comparison also skips NaN widths, since NaN > 0 is false.
            if (!(borderWidth > 0f)) {
                continue
            }
            view ?: return
            // The bounds include item margins and every decoration's offsets, so the border
            // follows the whole decorated slot, not just the view.
            parent.getDecoratedBoundsWithMargins(view, clipRect)
            val corners = borderLookup.getCornerRadius(adapterPosition) ?: 0f
            paint.strokeWidth = borderWidth
            paint.pathEffect = borderLookup.getPathEffect(adapterPosition)
            val colors = borderLookup.getGradientColors(adapterPosition)
            // A gradient needs at least two colours; with fewer, the solid border colour is used
            // and any shader left from a previous child is cleared.
            if (colors != null && colors.size >= 2) {
                // Insets are applied before the shader is built so that the gradient spans the
                // shrunk rectangle; apply() runs after the three inset reads, and the bottom edge
                // is never inset.
                borderLookup.getSpacing()?.apply {
                    clipRect.top += getTopInset(adapterPosition)
                    clipRect.left += getLeftInset()
                    clipRect.right -= getRightInset()
                    apply()
                }
                // The gradient runs horizontally along the top edge with evenly spaced colours
                // because positions are null; e.g. with left 0, right 300 and two colours, it
                // blends from the first at x 0 to the second at x 300 and is clamped beyond.
                paint.shader = LinearGradient(
                    clipRect.left.toFloat(), clipRect.top.toFloat(),
                    clipRect.right.toFloat(), clipRect.top.toFloat(),
                    colors.toIntArray(), null, Shader.TileMode.CLAMP
                )
            } else {
                paint.color = borderLookup.getBorderColor(adapterPosition)
                paint.shader = null
            }
            path.reset()
            val config = borderLookup.getBorderConfig(adapterPosition)
            if (config != null) {
                // Insets were already applied in the gradient branch, so this guard stops a second
                // shrink; with no config and no gradient, no insets are applied at all.
                if (colors == null || colors.size < 2) borderLookup.getSpacing()?.apply {
                    clipRect.top += getTopInset(adapterPosition)
                    clipRect.left += getLeftInset()
                    clipRect.right -= getRightInset()
                    apply()
                }
                // top
                if (config.top == true) {
                    // Top-left corner: with corners 8 and the rectangle at (0,0), the path starts
                    // at (0,16), arcTo adds a line up to (0,8), then the radius-8 quarter arc to
                    // (8,0).
                    if (config.left == true && corners > 0) {
                        path.moveTo(
                            clipRect.left.toFloat(),
                            clipRect.top.toFloat() + corners * 2
                        )
                        path.arcTo(
                            clipRect.left.toFloat(), clipRect.top.toFloat(),
                            clipRect.left.toFloat() + corners * 2, clipRect.top.toFloat() + corners * 2,
                            180f,
                            90f,
                            false
                        )
                    } else {
                        path.moveTo(clipRect.left + if (config.left == true) corners else 0f, clipRect.top.toFloat())
                    }
                    // The line stops short by the radius when the right side is on, so the
                    // top-right arc starts where it ends.
                    path.lineTo(clipRect.right - if (config.right == true) corners else 0f, clipRect.top.toFloat())
                }
                // right
                if (config.right == true) {
                    if (config.top == true && corners > 0) {
                        // Starting at 270 degrees puts the arc's first point at (right - corners,
                        // top), the end of the top line, so the stroke continues without a jump,
                        // ending at (right, top + corners).
                        path.arcTo(
                            clipRect.right.toFloat() - corners * 2, clipRect.top.toFloat(),
                            clipRect.right.toFloat(), clipRect.top.toFloat() + corners * 2,
                            270f,
                            90f,
                            false
                        )
                    } else {
                        path.moveTo(clipRect.right.toFloat(), clipRect.top + if (config.top == true) corners else 0f)
                    }
                    path.lineTo(
                        clipRect.right.toFloat(),
                        clipRect.bottom - if (config.bottom == true) corners else 0f
                    )
                }
                // bottom
                if (config.bottom == true) {
                    // The bottom-right arc runs from (right, bottom - corners) at 0 degrees to
                    // (right - corners, bottom) at 90 degrees.
                    if (config.right == true && corners > 0) {
                        path.arcTo(
                            clipRect.right.toFloat() - corners * 2, clipRect.bottom.toFloat() - corners * 2,
                            clipRect.right.toFloat(), clipRect.bottom.toFloat(),
                            0f,
                            90f,
                            false
                        )
                    } else {
                        path.moveTo(
                            clipRect.right - if (config.right == true) corners else 0f,
                            clipRect.bottom.toFloat()
                        )
                    }
                    path.lineTo(
                        clipRect.left + if (config.left == true) corners else 0f,
                        clipRect.bottom.toFloat()
                    )
                }
                // left
                if (config.left == true) {
                    // The bottom-left arc runs from (left + corners, bottom) to (left, bottom -
                    // corners); the left line then rises to top + corners, where the top-left arc
                    // began.
                    if (config.bottom == true && corners > 0) {
                        path.arcTo(
                            clipRect.left.toFloat(), clipRect.bottom.toFloat() - corners * 2,
                            clipRect.left.toFloat() + corners * 2, clipRect.bottom.toFloat(),
                            90f,
                            90f,
                            false
                        )
                    } else {
                        path.moveTo(
                            clipRect.left.toFloat(),
                            clipRect.bottom - if (config.bottom == true) corners else 0f,
                        )
                    }
                    path.lineTo(
                        clipRect.left.toFloat(),
                        clipRect.top + if (config.top == true) corners else 0f
                    )
                }
            } else {
                // radii holds an x and y radius for each of the four corners; filling indices 0-3
                // and 4-7 gives every corner the same radius.
                for (i in 0..3) {
                    radii[i] = corners
                    radii[i + 4] = corners
                }
                path.addRoundRect(RectF(clipRect), radii, Path.Direction.CW)
            }

            canvas.drawPath(path, paint)
        }
    }

    /**
     * Only getBorderColor must be implemented; with the defaults, getBorderWidth is null, so no
     * border is drawn.
     */
    interface BorderLookup {
        fun prepare() {}
        fun getBorderWidth(position: Int): Float? = null
        fun getCornerRadius(position: Int): Float? = null
        fun getPathEffect(position: Int): PathEffect? = null
        fun getBorderColor(position: Int): Int
        fun getGradientColors(position: Int): List<Int>? = null
        fun getBorderConfig(position: Int): Border.Config? = null
        fun getSpacing(): SpacingProvider? = null
    }

    interface SpacingProvider {
        fun apply() {}
        fun getTopInset(position: Int): Int = 0
        fun getLeftInset(): Int = 0
        fun getRightInset(): Int = 0
    }
}
