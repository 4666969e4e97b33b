/*
 * Draws a five-pointed star sized from the smaller side of the view and shows a fractional rating
 * by clipping a filled copy from the left. onDraw draws the empty star (white fill, then grey
 * border) unless rating is 1.0, then, unless rating is 0.0, the yellow star clipped to the rated
 * share of its width. drawStar recomputes every vertex from the current width and height on each
 * draw, and onSizeChanged invalidates so the star follows a new size. rating has no custom setter,
 * so a new value shows on the next draw.
 */
package com.zomato.ui.atomiclib.atom

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat

import com.application.zomato.R
import kotlin.math.cos
import kotlin.math.sin
import kotlin.math.tan

class StarView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0)
    : View(context, attrs, defStyleAttr) {

    /**
     * Read only in onDraw and drawStar; 0.0 draws just the empty star, 1.0 just the filled one,
     * anything else both with the filled one clipped.
     */
    var rating: Double = 0.0

    private var borderColor: Int = ContextCompat.getColor(context, R.color.sushi_grey_400)
    private var fillColor: Int = ContextCompat.getColor(context, R.color.sushi_white)
    private var filledColor: Int = ContextCompat.getColor(context, R.color.sushi_yellow_600)
    private var starScale: Float = 0F
    private var strokeWidth: Float = resources.getDimensionPixelOffset(R.dimen.corner_stroke_one).toFloat()

    private var outlinePath = Path()
    private var innerPath = Path()
    private val starPath = Path()

    private val borderPaint : Paint = Paint().apply {
        style = Paint.Style.STROKE
        strokeWidth = this@StarView.strokeWidth
        color = borderColor
    }

    private val fillPaint : Paint = Paint().apply {
        style = Paint.Style.FILL
        color = fillColor
    }

    /**
     * FILL_AND_STROKE with the border's stroke width makes the filled star cover the grey outline
     * it is drawn over.
     */
    private val starPaint : Paint = Paint().apply {
        style = Paint.Style.FILL_AND_STROKE
        strokeWidth = this@StarView.strokeWidth
        color = filledColor
    }

    // star constants
    private val angle18 = Math.toRadians(18.toDouble())
    private val angle36 = Math.toRadians(36.toDouble())
    private val angle54 = Math.toRadians(54.toDouble())
    private val angle72 = Math.toRadians(72.toDouble())
    /**
     * Padding and radius are fractions of min(width, height); in a 100x100 view the padding is
     * 10px and the radius 31px.
     */
    private val padRatio = .1F
    private val radiusRatio = .31F


    /**
     * The path starts at the left point, then goes through inner corner c, the top point, inner g,
     * the right point f, inner v, the bottom-right tip, inner mid, the bottom-left tip and the
     * inner-left corner, and closes back at the left point.
     */
    private fun drawStar(path: Path, paint: Paint, canvas: Canvas?, clip: Boolean?) {

        val paddingPx = Math.min(width, height) * padRatio
        val startX = paddingPx
        val startY = paddingPx
        val radius = Math.min(width, height) * radiusRatio

        // a and b split the distance from the left point to the top point using the 72° angle; for
        // radius 31 they are about 32.6 and 10.1, so the top point sits at startX + 42.7.
        val a = (radius / sin(angle72)).toFloat()
        val b = (radius / tan(angle72)).toFloat()

        val diffAX = (a - a * cos(angle36)).toFloat()
        val diffAY = (a * sin(angle36)).toFloat()

        val cX = startX + a - (starScale * cos(angle54)).toFloat()
        val cY = startY + radius - (starScale * sin(angle54)).toFloat()
        val gX = startX + a + b * 2 + starScale * cos(angle54).toFloat()

        // d is the full star width from the left point to the right point f; about 85.3px for a
        // 100x100 view.
        val d = a * 2 + b * 2
        val f = startX + d
        val diffDY = (a * sin(angle36) + starScale * sin(angle18)).toFloat()

        val vX = startX + a + b * 2 + diffAX + (starScale * cos(angle18)).toFloat()
        val vY = radius + diffAY + (starScale * sin(angle18)).toFloat() + startY

        // BR
        val lenBR = d * sin(angle18)
        val leftX = startX + a + b + lenBR.toFloat()
        val topY = startY + (d * cos(angle18)).toFloat()

        // BM
        val lenTM = d * cos(angle18) - a * sin(angle36)
        val midX = a + b + startX
        val midY = startY + starScale + lenTM.toFloat()

        // BL
        val lenTL = d * sin(angle18)
        val rightX = startX + a + b - lenTL.toFloat()
        fun getRightY()  = startY + (d * cos(angle18)).toFloat()

        // inner left
        val offset = startX + a * cos(angle36).toFloat() - starScale * cos(angle18).toFloat()
        val bottomY = radius + diffDY + startY

        path.apply {
            moveTo(startX, startY + radius)
            lineTo(cX, cY)
            lineTo(startX + a + b, startY)
            lineTo(gX, cY)
            lineTo(f, startY + radius)
            lineTo(vX, vY)
            lineTo(leftX, topY)
            lineTo(midX, midY)
            lineTo(rightX, getRightY())
            lineTo(offset, bottomY)
            lineTo(startX, startY + radius)
            lineTo(cX, cY)
        }

        // Only the filled star is clipped; it is the last draw in onDraw, so the clip affects
        // nothing after it.
        if (clip == true) {
            when {
                // For rating 0.5 in a 100x100 view the clip ends at 10 + 42.6 = 52.6px, about
                // under the top point.
                rating != 1.0 -> canvas?.clipRect(
                        RectF(0f, 0f, startX + (d * rating).toFloat(), canvas.height.toFloat()))
                else -> canvas?.clipRect(
                        RectF(0f, 0f, startX * 2  + (d * rating).toFloat(), canvas.height.toFloat()))
            }
        }

        canvas?.drawPath(path, paint)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // draw the empty star: fill and border
        if (rating != 1.0) {
            // Fill first, then border, so the border stays visible on top of the white fill.
            drawStar(outlinePath,fillPaint, canvas, false)
            drawStar(innerPath, borderPaint, canvas, false)
        }

        if (rating != 0.0) {
            drawStar(starPath, starPaint, canvas, true)
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        invalidate()
    }
}
