/*
 * Draws a speech-bubble background behind a LinearLayout's children: a box with a small triangular
 * notch on its top edge, with bottom corners that can be rounded. onMeasure stores the measured
 * size in bounds, and onSizeChanged asks for a redraw. onDraw then traces the same outline twice,
 * filling it with bgPaint and then stroking it with borderPaint. The colours and stroke width live
 * in the paints, so changing bgColor or borderColor takes effect only after resetPaints runs.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.v3type34

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Rect
import android.util.AttributeSet
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import com.application.zomato.R

class ToolTipBackgroundView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : LinearLayout(context, attrs, defStyle) {
    var defaultBgColor = context.let { ContextCompat.getColor(it, R.color.sushi_white) }
    /**
     * Distance from the left edge to where the notch begins.
     */
    var tipWidth = resources.getDimensionPixelOffset(R.dimen.size_40)
    /**
     * Serves as both the notch's height and its base width, and the bubble's body starts this far
     * below the top.
     */
    val tipHeight = resources.getDimensionPixelOffset(R.dimen.sushi_spacing_base)
    val bgPath = Path()
    val borderPath = Path()
    /**
     * Zero or less gives square bottom corners. A positive value rounds both bottom corners with
     * this radius, and the top corners stay square.
     */
    var borderRadius = 0

    var bounds = Rect()
    var borderPaint = Paint()
    var bgPaint = Paint()

    val strokeWidthDefault = resources.getDimension(R.dimen.sushi_spacing_pico)
    /**
     * Starts out the same white as the fill, so by default the border blends into the background.
     */
    var borderColor = defaultBgColor
    var bgColor = context.let { ContextCompat.getColor(it, R.color.sushi_white) }

    init {
        setLayerType(LAYER_TYPE_HARDWARE, null)
        // A ViewGroup skips onDraw by default, so without this the bubble would never be painted.
        setWillNotDraw(false)
        // Runs here so both paints have their colours and styles before the first draw.
        resetPaints()
    }

    fun drawBubble(path: Path, paint: Paint, canvas: Canvas?) {
        val left = bounds.left.toFloat()
        val top = bounds.top.toFloat()
        val right = bounds.right.toFloat()
        val bottom = bounds.bottom.toFloat()
        // The path is cleared first, so each draw rebuilds the outline from the current bounds.
        with(path) {
            reset()
            moveTo(left, top + tipHeight)
            lineTo(left + tipWidth, top + tipHeight)
            // Worked example: with tipWidth 40 and tipHeight 16, the notch rises from (40,16) to a
            // peak at (48,0) and drops to (56,16). tipHeight / 2 is integer division, so an odd
            // height such as 15 gives a base of 14.
            lineTo(left + tipWidth + tipHeight / 2, top)
            lineTo(left + tipWidth + tipHeight / 2 + tipHeight / 2, top + tipHeight)
            lineTo(right, top + tipHeight)
            when {
                borderRadius > 0 -> {
                    lineTo(right, bottom - borderRadius)
                    // This corner arc sweeps from 0° to 90°, from the right side down to the
                    // bottom edge. Because forceMoveTo is false, the arc joins the preceding line.
                    arcTo(
                        right - 2 * borderRadius,
                        bottom - 2 * borderRadius,
                        right,
                        bottom,
                        0f,
                        90f,
                        false
                    )
                    lineTo(left + borderRadius, bottom)
                    arcTo(
                        left,
                        bottom - 2 * borderRadius,
                        left + 2 * borderRadius,
                        bottom,
                        90f,
                        90f,
                        false
                    )
                    lineTo(left, top + tipHeight)
                }
                else -> {
                    lineTo(right, bottom)
                    lineTo(left, bottom)
                    lineTo(left, top + tipHeight)
                }
            }
        }
        // With a null canvas the path is still rebuilt, but nothing is drawn.
        canvas?.apply {
            drawPath(path, paint)
        }
    }

    fun resetPaints() {
        with(borderPaint) {
            color = borderColor
            style = Paint.Style.STROKE
            strokeWidth = strokeWidthDefault
        }
        with(bgPaint) {
            color = bgColor
            style = Paint.Style.FILL
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        drawBubble(bgPath, bgPaint, canvas)
        // The border is drawn after the fill so the stroke sits on top of the filled shape.
        drawBubble(borderPath, borderPaint, canvas)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // The outline uses the view's own coordinates from the origin, so it spans the whole
        // measured area.
        bounds.set(0, 0, measuredWidth, measuredHeight)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Forces a redraw so the outline follows the new size.
        invalidate()
    }
}
