/*
 * Paints a ticket shape on a plain View. All styling lives in fields, and each setter changes one
 * of them and then calls invalidate. onDraw insets the drawing rect to make room for the border
 * and shadow, and rebuilds the outline with buildPath. It then fills that outline with colour,
 * gradient and shadow, strokes the border over the same path, and finally lays the dashed divider
 * across at scallopY. Fill, border and divider each have their own Paint, so one part's settings
 * never leak into another.
 */
package com.zomato.ui.lib.atom

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.DashPathEffect
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.graphics.Shader
import android.util.AttributeSet
import android.view.View
import com.zomato.ui.atomiclib.data.GradientColorData

/**
 * Draws a ticket: a rounded card with a semicircular cut-out (scallop) on each side at
 * scallopPositionPercent of its height, an optional dashed divider joining the cut-outs, a border
 * and an optional shadow. Border type 0 is a solid border, 1 a dashed one. Sizes are in pixels.
 */
class ZTicketBackground @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    companion object {
        const val BORDER_TYPE_SOLID = 0
        const val BORDER_TYPE_DASHED = 1
    }

    /**
     * The solid fill, used whenever no gradient with at least two colours resolves.
     */
    private var fillColor: Int = Color.WHITE
    /**
     * Shared by the border and the divider.
     */
    private var strokeColor: Int = Color.TRANSPARENT
    private var strokeWidth: Int = 0
    /**
     * Only BORDER_TYPE_DASHED changes anything; every other value draws a solid border.
     */
    private var borderType: Int = BORDER_TYPE_SOLID
    private var cornerRadius: Int = 0
    private var scallopRadius: Int = 0
    /**
     * 0 puts the cut-outs at the top and 100 at the bottom, before buildPath clamps them clear of
     * the corners.
     */
    private var scallopPositionPercent: Float = 50f
    private var showDivider: Boolean = false
    private var ticketElevation: Float = 0f
    private var bgGradient: GradientColorData? = null

    private val fillPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.FILL }
    private val borderPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.STROKE }
    private val dividerPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.STROKE }
    private val path = Path()
    private val rect = RectF()
    /**
     * Dashes and gaps of 4dp, used by the dashed border and by the divider.
     */
    private val dashLength = resources.displayMetrics.density * 4

    /**
     * Returns the width set through setBorderWidth, in pixels.
     */
    val borderWidth: Int
        get() = strokeWidth

    fun setTicketBackgroundColor(color: Int) {
        fillColor = color
        invalidate()
    }

    /**
     * Colours the ticket itself (not a background drawable behind it).
     */
    override fun setBackgroundColor(color: Int) = setTicketBackgroundColor(color)

    /**
     * Fills the ticket with the gradient (left to right, or top to bottom when its angle says so);
     * null goes back to the solid colour.
     */
    fun setBgGradient(gradient: GradientColorData?) {
        bgGradient = gradient
        invalidate()
    }

    fun setBorderColor(color: Int) {
        strokeColor = color
        invalidate()
    }

    fun setBorderWidth(width: Int) {
        // Negative widths become 0, which makes onDraw skip the border.
        strokeWidth = width.coerceAtLeast(0)
        invalidate()
    }

    fun setmBorderType(type: Int) {
        borderType = type
        invalidate()
    }

    fun setCornerRadius(radius: Int) {
        cornerRadius = radius.coerceAtLeast(0)
        invalidate()
    }

    /**
     * 0 draws the ticket without cut-outs.
     */
    fun setScallopRadius(radius: Int) {
        scallopRadius = radius.coerceAtLeast(0)
        invalidate()
    }

    fun setScallopPositionPercent(percent: Float) {
        scallopPositionPercent = percent.coerceIn(0f, 100f)
        invalidate()
    }

    fun setShowDivider(show: Boolean) {
        showDivider = show
        invalidate()
    }

    /**
     * Draws a soft shadow of the given size under the ticket; 0 removes it.
     */
    fun setTicketElevation(elevation: Float) {
        ticketElevation = elevation.coerceAtLeast(0f)
        // Uses a software layer while there is a shadow, because a paint's shadow layer on shapes
        // is not drawn by hardware rendering on older Android versions. Otherwise it uses a
        // hardware layer.
        setLayerType(if (ticketElevation > 0f) LAYER_TYPE_SOFTWARE else LAYER_TYPE_HARDWARE, null)
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Half of the stroke lies outside the path and the shadow spreads by the elevation, so
        // both are kept inside the view. Stroke 4 and elevation 6 give an inset of 8, so a 200x100
        // view gets a rect from (8,8) to (192,92).
        val inset = strokeWidth / 2f + ticketElevation
        rect.set(inset, inset, width - inset, height - inset)
        // A view smaller than twice the inset has nothing to draw.
        if (rect.width() <= 0f || rect.height() <= 0f) return
        buildPath()

        fillPaint.color = fillColor
        val gradientColors = bgGradient?.resolveColors(context)
        // Fewer than two resolved colours falls back to the solid fill.
        fillPaint.shader = if (gradientColors != null && gradientColors.size >= 2) {
            // Only "TOP_BOTTOM", in any letter case, runs the gradient downward; a null or any
            // other angle runs it left to right.
            val vertical = bgGradient?.gradientAngle.equals("TOP_BOTTOM", ignoreCase = true)
            LinearGradient(rect.left, rect.top, if (vertical) rect.left else rect.right, if (vertical) rect.bottom else rect.top,
                gradientColors, null, Shader.TileMode.CLAMP)
        } else {
            null
        }
        if (ticketElevation > 0f) {
            // The shadow is blurred by the elevation, shifted down by half of it, and drawn in
            // translucent black.
            fillPaint.setShadowLayer(ticketElevation, 0f, ticketElevation / 2f, Color.argb(40, 0, 0, 0))
        } else {
            // Cleared explicitly because the paint is reused across draws.
            fillPaint.clearShadowLayer()
        }
        canvas.drawPath(path, fillPaint)

        if (strokeWidth > 0) {
            borderPaint.color = strokeColor
            borderPaint.strokeWidth = strokeWidth.toFloat()
            // The path effect is reset on every draw, so switching back to a solid border takes
            // effect.
            borderPaint.pathEffect = if (borderType == BORDER_TYPE_DASHED) DashPathEffect(floatArrayOf(dashLength, dashLength), 0f) else null
            canvas.drawPath(path, borderPaint)
        }

        // The divider needs cut-outs to join, so with a scallop radius of 0 no divider is drawn.
        if (showDivider && scallopRadius > 0) {
            val y = scallopY()
            dividerPaint.color = strokeColor
            // At least one pixel wide, so a ticket with no border still gets a visible divider.
            dividerPaint.strokeWidth = strokeWidth.coerceAtLeast(1).toFloat()
            dividerPaint.pathEffect = DashPathEffect(floatArrayOf(dashLength, dashLength), 0f)
            // Starts and ends one dash length inside each cut-out's edge, so the line does not
            // touch the bites.
            canvas.drawLine(rect.left + scallopRadius + dashLength, y, rect.right - scallopRadius - dashLength, y, dividerPaint)
        }
    }

    /**
     * A rect from 8 to 92 at 50 percent gives 8 + 84 × 0.5 = 50.
     */
    private fun scallopY(): Float = rect.top + rect.height() * scallopPositionPercent / 100f

    private fun buildPath() {
        path.reset()
        // Corners are capped at half the shorter side, so opposite arcs never cross.
        val r = cornerRadius.toFloat().coerceAtMost(minOf(rect.width(), rect.height()) / 2f)
        // Each cut-out must fit between the corners of its side: with height 84 and r 10, a
        // requested 40 becomes 42 − 10 = 32. The result is never negative, because r is at most
        // half the height.
        val s = scallopRadius.toFloat().coerceAtMost(rect.height() / 2f - r)
        // Keeps each cut-out off the corners; in the example above, 50 is the only allowed centre.
        val y = scallopY().coerceIn(rect.top + r + s, rect.bottom - r - s)
        // The outline runs clockwise from the end of the top-left corner, and each arc continues
        // from the previous line.
        path.moveTo(rect.left + r, rect.top)
        path.lineTo(rect.right - r, rect.top)
        path.arcTo(RectF(rect.right - 2 * r, rect.top, rect.right, rect.top + 2 * r), -90f, 90f)
        if (s > 0f) {
            path.lineTo(rect.right, y - s)
            // Centred on the right edge, the arc sweeps 180 degrees anticlockwise from the top of
            // the circle, through its inward point, to the bottom, so it bites into the card.
            path.arcTo(RectF(rect.right - s, y - s, rect.right + s, y + s), 270f, -180f)
        }
        path.lineTo(rect.right, rect.bottom - r)
        path.arcTo(RectF(rect.right - 2 * r, rect.bottom - 2 * r, rect.right, rect.bottom), 0f, 90f)
        path.lineTo(rect.left + r, rect.bottom)
        path.arcTo(RectF(rect.left, rect.bottom - 2 * r, rect.left + 2 * r, rect.bottom), 90f, 90f)
        if (s > 0f) {
            path.lineTo(rect.left, y + s)
            // Mirrors the right cut-out, running from the bottom through the inward, rightmost
            // point up to the top.
            path.arcTo(RectF(rect.left - s, y - s, rect.left + s, y + s), 90f, -180f)
        }
        path.lineTo(rect.left, rect.top + r)
        path.arcTo(RectF(rect.left, rect.top, rect.left + 2 * r, rect.top + 2 * r), 180f, 90f)
        // Closing joins the last arc back to the start, so fill and stroke both see one outline.
        path.close()
    }
}
