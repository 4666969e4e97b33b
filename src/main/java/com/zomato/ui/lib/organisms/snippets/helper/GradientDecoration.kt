/*
 * Paints a linear gradient behind each visible RecyclerView item whose data, supplied through
 * DataProvider, has at least two colors. On every draw pass it walks the attached children,
 * resolves each item's colors and maps its gradient orientation to start and end points. It then
 * fills the child's decorated bounds and makes the child's own background transparent. The single
 * Paint and Rect are reused for every child, so each iteration overwrites the shader and bounds
 * before drawing.
 */
package com.zomato.ui.lib.organisms.snippets.helper

import android.graphics.Canvas
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.Shader
import android.graphics.drawable.GradientDrawable

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.application.zomato.R
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.lib.data.GradientColorAccessor

class GradientDecoration(private val provider: DataProvider?) : RecyclerView.ItemDecoration() {
    private val gradientPaint = Paint()
    private val bounds = Rect()

    interface DataProvider {
        fun getItemAt(position: Int): GradientColorAccessor?
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val childCount = parent.childCount

        for (i in 0 until childCount) {
            val child = parent.getChildAt(i)
            val position = parent.getChildAdapterPosition(child)
            // Skips the child when there is no provider, no item, or fewer than two raw colors.
            val itemAt = provider?.getItemAt(position)?.takeIf {
                (it.gradientColorData?.colors?.size ?: 0) >= 2
            } ?: continue

            val colors = mutableListOf<Int>().apply {
                itemAt.gradientColorData?.colors.orEmpty().forEach { color ->
                    ViewUtils2.getColorFromData(parent.context, color)?.let { add(it) }
                }
            }

            // Colors that fail to resolve are dropped, so the count is checked again, because
            // LinearGradient rejects fewer than two colors.
            if (colors.size < 2) continue

            val orientation = ViewUtils2.getGradientOrientation(itemAt.gradientColorData)
            // Bounds include the child's decoration insets and margins, so the gradient also
            // covers that spacing.
            parent.getDecoratedBoundsWithMargins(child, bounds)

            val height = bounds.bottom - bounds.top
            // Horizontal extents use the full canvas width rather than the child's left and right
            // edges. For example, a 1080px canvas gives x points 0 and 1080.
            val right = c.width.toFloat()
            // For left-right gradients the start and end share this y, so its value does not
            // change the colors. For example, bounds from 200 to 300 give 50.
            val verticalMapping = height / 2f
            val startY = bounds.top.toFloat()
            val endY = bounds.bottom.toFloat()

            // Diagonal orientations run from corner to corner of the canvas width and the item's
            // height. Any orientation not listed falls back to left-to-right.
            val gradientOrientationParams = when (orientation) {
                GradientDrawable.Orientation.LEFT_RIGHT -> GradientOrientationParams(0f, verticalMapping, right, verticalMapping)
                GradientDrawable.Orientation.RIGHT_LEFT -> GradientOrientationParams(right, verticalMapping, 0f, verticalMapping)
                GradientDrawable.Orientation.TOP_BOTTOM -> GradientOrientationParams(right / 2f, startY, right / 2f, endY)
                GradientDrawable.Orientation.BOTTOM_TOP -> GradientOrientationParams(right / 2f, endY, right / 2f, startY)
                GradientDrawable.Orientation.TL_BR -> GradientOrientationParams(0f, startY, right, endY)
                GradientDrawable.Orientation.BR_TL -> GradientOrientationParams(right, endY, 0f, startY)
                GradientDrawable.Orientation.TR_BL -> GradientOrientationParams(right, startY, 0f, endY)
                GradientDrawable.Orientation.BL_TR -> GradientOrientationParams(0f, endY, right, startY)
                else -> GradientOrientationParams(0f, verticalMapping, right, verticalMapping)
            }

            // Create gradient
            val gradientShader = LinearGradient(
                gradientOrientationParams.startX, gradientOrientationParams.startY,
                gradientOrientationParams.endX, gradientOrientationParams.endY,
                colors.toIntArray(),
                null,
                Shader.TileMode.CLAMP
            )
            gradientPaint.shader = gradientShader

            parent.layoutManager?.findViewByPosition(position)?.setBackgroundColor(
                // make the item's own background transparent so the gradient drawn
                // beneath it shows through
                ContextCompat.getColor(parent.context, R.color.color_transparent)
            )
            // Draw the gradient
            c.drawRect(bounds, gradientPaint)
        }
    }

    // Start and end points of the linear gradient
    private class GradientOrientationParams(
        val startX: Float,
        val startY: Float,
        val endX: Float,
        val endY: Float
    )
}
