/*
 * Draws a four-sided panel whose top edge spans the full width and whose bottom edge is 50 pixels
 * shorter on one side, which gives it one slanted edge. applyStyle sets the direction, the
 * gradient fill, the border and the corner rounding, then asks for a redraw. onDraw fills the
 * outline, and onDrawForeground strokes it on top, inset vertically by half the border width.
 */
package com.zomato.gamification.handcricket.gameplay

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.CornerPathEffect
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Point
import android.util.AttributeSet
import android.view.View
import com.application.zomato.R
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.GradientColorData
import com.zomato.ui.atomiclib.utils.ViewUtils2

class ZTrapezium(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {
    /**
     * Names the side whose edge slants: TOP_RIGHT slants the right edge, and TOP_LEFT mirrors the
     * shape onto the left.
     */
    enum class Direction(private val direction: Int) {
        TOP_RIGHT(0),
        TOP_LEFT(1)
    }

    var strokePaint: Paint = Paint()
    var fillPaint: Paint = Paint()
    var direction: Direction = Direction.TOP_RIGHT

    /**
     * Fully transparent, so with no stroke color the border draws nothing visible.
     */
    private val defaultStrokeColor = Color.parseColor("#00000000")
    /**
     * Fill color in use until applyStyle sets a gradient shader on the fill paint.
     */
    private var fillColor = context.resources.getColor(R.color.sushi_white)


    /**
     * Hides the view and returns when no fill gradient is given, leaving the paints as they were.
     * Otherwise it shows the view, restyles both paints and invalidates the view.
     */
    fun applyStyle(
        direction: Direction,
        fillGradientColor: GradientColorData?,
        strokeColor: ColorData?,
        strokeWidth: Int,
        stylingRadius: Int = ViewUtils2.dimenToPixels(R.dimen.sushi_spacing_macro, context),
    ) {
        if (fillGradientColor == null) {
            visibility = View.GONE
            return
        } else {
            visibility = View.VISIBLE
        }
        this.direction = direction
        // The gradient is sized from the current width and height, so it matches the view only
        // after the view has been laid out.
        fillPaint.setShader(
            fillGradientColor.getGradientForBounds(context, width, height))
        fillPaint.setPathEffect(CornerPathEffect(stylingRadius.toFloat()))

        val color = ViewUtils2.getColorFromData(context, strokeColor)
        strokePaint.color = color ?: defaultStrokeColor
        strokePaint.strokeWidth = strokeWidth.toFloat()
        strokePaint.setPathEffect(CornerPathEffect(stylingRadius.toFloat()))
        invalidate()
    }

    /**
     * Runs after the property initializers, replacing both paints with new ones: a rounded,
     * anti-aliased stroke and a solid, anti-aliased fill.
     */
    init {
        strokePaint = Paint()
        strokePaint.setColor(defaultStrokeColor);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setAntiAlias(true);
        strokePaint.setStrokeCap(Paint.Cap.ROUND);
        strokePaint.setStrokeJoin(Paint.Join.ROUND);

        fillPaint = Paint()
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setColor(fillColor);
        fillPaint.setAntiAlias(true);
    }

    /**
     * Rebuilds the outline from the current size on every draw. For a 200×80 view with TOP_RIGHT,
     * the corners are (0,0), (200,0), (150,80) and (0,80).
     */
    override fun onDraw(canvas: Canvas) {
        val p1 = Point()
        val p2 = Point()
        val p3 = Point()
        val p4 = Point()
        val width = width
        val height = height

        if (direction == Direction.TOP_LEFT) {
            p1.x = width
            p1.y = 0
            p2.x = width - width
            p2.y = 0
            p3.x = p2.x + 50
            p3.y = (0 + height)
            p4.x = p1.x
            p4.y = (0 + height)
        } else {
            p1.x = 0
            p1.y = 0
            p2.x = 0 + width
            p2.y = 0
            p3.x = p2.x - 50
            p3.y = (0 + height)
            p4.x = p1.x
            p4.y = (0 + height)
        }

        val path = Path()
        path.moveTo(p1.x.toFloat(), p1.y.toFloat())
        path.lineTo(p2.x.toFloat(), p2.y.toFloat())
        path.lineTo(p3.x.toFloat(), p3.y.toFloat())
        path.lineTo(p4.x.toFloat(), p4.y.toFloat())
        path.lineTo(p1.x.toFloat(), p1.y.toFloat())
        canvas.drawPath(path, fillPaint)
    }

    /**
     * Strokes the same outline after the default foreground, so the border sits above the fill.
     * The x values match onDraw; only the y values are inset.
     */
    override fun onDrawForeground(canvas: Canvas?) {
        super.onDrawForeground(canvas)
        // Half the stroke width, used to keep the border inside the view vertically
        val strokeWidth = (strokePaint.strokeWidth / 2).toInt()

        val p1 = Point()
        val p2 = Point()
        val p3 = Point()
        val p4 = Point()
        val width = width
        val height = height

        if (direction == Direction.TOP_LEFT) {
            p1.x = width
            p1.y = (0 + strokeWidth)
            p2.x = width - width
            p2.y = (0 + strokeWidth)
            p3.x = p2.x + 50
            // Reduces to height minus the inset. With height 80 and stroke width 6, the top edge
            // sits at y 3 and the bottom edge at y 77.
            p3.y = (0 + strokeWidth + height - strokeWidth - strokeWidth)
            p4.x = p1.x
            p4.y = (0 + strokeWidth + height - strokeWidth - strokeWidth)
        } else {
            p1.x = 0
            p1.y = (0 + strokeWidth)
            p2.x = 0 + width
            p2.y = (0 + strokeWidth)
            p3.x = p2.x - 50
            p3.y = (0 + strokeWidth + height - strokeWidth - strokeWidth)
            p4.x = p1.x
            p4.y = (0 + strokeWidth + height - strokeWidth - strokeWidth)
        }

        val path = Path()
        path.moveTo(p1.x.toFloat(), p1.y.toFloat())
        path.lineTo(p2.x.toFloat(), p2.y.toFloat())
        path.lineTo(p3.x.toFloat(), p3.y.toFloat())
        path.lineTo(p4.x.toFloat(), p4.y.toFloat())
        path.lineTo(p1.x.toFloat(), p1.y.toFloat())
        canvas?.drawPath(path, strokePaint)
    }

    companion object {
        /**
         * Calls applyStyle with the same radius its default argument uses; because it lives in the
         * companion, it takes the view as a parameter.
         */
        fun applyStyleDefaultSpacing(
            parent: ZTrapezium,
            direction: Direction,
            fillGradientColor: GradientColorData?,
            strokeColor: ColorData?,
            strokeWidth: Int,
        ) {
            return parent.applyStyle(
                direction,
                fillGradientColor,
                strokeColor,
                strokeWidth,
                ViewUtils2.dimenToPixels(R.dimen.sushi_spacing_macro, parent.context)
            )
        }
    }
}
