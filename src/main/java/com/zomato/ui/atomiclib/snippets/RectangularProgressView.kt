/*
 * Builds the border as a path from the current size on every draw, strokes all of it with
 * trackPaint, then measures it and strokes only the leading fraction progress / maxValue with
 * progressPaint. setMaxValue and setProgress only store a value and invalidate, so the outline
 * follows the last values at the next frame. Because setProgress clamps against the max in force
 * at that moment, set the max first.
 */
package com.zomato.ui.atomiclib.snippets

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PathMeasure
import android.graphics.RectF
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.ViewUtils2

/**
 * A rounded rectangular progress border with a text in its centre. The track uses the background
 * colour and the filled part (clockwise from the top centre) the progress colour; progress is
 * relative to maxValue (100 by default).
 */
class RectangularProgressView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * 2dp in px, e.g. 6px at density 3; onDraw insets by half of it so the stroke is not clipped
     * at the view edges.
     */
    private val strokeWidthPx = resources.displayMetrics.density * 2
    /**
     * 8dp, but onDraw caps it at half the shorter side of the inset rect.
     */
    private val cornerRadiusPx = resources.displayMetrics.density * 8
    private val trackPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = strokeWidthPx
        color = Color.LTGRAY
    }
    private val progressPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = strokeWidthPx
        // Round caps give the open ends of the filled segment rounded tips; the track path is
        // closed, so it has no ends.
        strokeCap = Paint.Cap.ROUND
        color = Color.RED
    }
    /**
     * These are reused on every draw, so onDraw allocates only the four corner rects.
     */
    private val rect = RectF()
    private val borderPath = Path()
    private val progressPath = Path()
    private val pathMeasure = PathMeasure()
    private val textView = ZTextView(context).apply { gravity = Gravity.CENTER }

    /**
     * The divisor in onDraw; setMaxValue keeps it above zero.
     */
    private var maxValue: Int = 100
    private var progress: Float = 0f

    init {
        // A FrameLayout, as a ViewGroup, skips onDraw by default; without this the border would
        // never be painted.
        setWillNotDraw(false)
        addView(textView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))
    }

    /**
     * Values of 0 or less are ignored.
     */
    fun setMaxValue(max: Int) {
        // A rejected max leaves both the stored max and the stored progress as they were.
        if (max > 0) {
            maxValue = max
            invalidate()
        }
    }

    /**
     * Clamped to 0..maxValue.
     */
    fun setProgress(value: Float) {
        // With the default max of 100, setProgress(150f) stores 100, and a later setMaxValue(200)
        // then shows half the border.
        progress = value.coerceIn(0f, maxValue.toFloat())
        invalidate()
    }

    fun setCircleTextData(textData: ZTextData?) {
        ViewUtils2.setTextData(textView, textData)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // For a 6px stroke on a 300x120 view the rect becomes 3,3 to 297,117, so the whole stroke
        // stays inside the bounds.
        val inset = strokeWidthPx / 2
        rect.set(inset, inset, width - inset, height - inset)
        // For a rect only 12px tall the radius becomes 6, so the short sides turn into full
        // semicircles.
        val radius = minOf(cornerRadiusPx, rect.height() / 2, rect.width() / 2)
        // The border path starts at the top centre and runs clockwise, so progress fills from there.
        borderPath.reset()
        borderPath.moveTo(rect.centerX(), rect.top)
        borderPath.lineTo(rect.right - radius, rect.top)
        // Each corner is a quarter arc of a 2*radius square; arcTo links it to the previous line,
        // so the outline stays one continuous contour.
        borderPath.arcTo(RectF(rect.right - 2 * radius, rect.top, rect.right, rect.top + 2 * radius), -90f, 90f)
        borderPath.lineTo(rect.right, rect.bottom - radius)
        borderPath.arcTo(RectF(rect.right - 2 * radius, rect.bottom - 2 * radius, rect.right, rect.bottom), 0f, 90f)
        borderPath.lineTo(rect.left + radius, rect.bottom)
        borderPath.arcTo(RectF(rect.left, rect.bottom - 2 * radius, rect.left + 2 * radius, rect.bottom), 90f, 90f)
        borderPath.lineTo(rect.left, rect.top + radius)
        borderPath.arcTo(RectF(rect.left, rect.top, rect.left + 2 * radius, rect.top + 2 * radius), 180f, 90f)
        borderPath.close()
        canvas.drawPath(borderPath, trackPaint)
        pathMeasure.setPath(borderPath, false)
        // For example, an outline 800px long with progress 25 of 100 gives a 200px filled segment.
        val length = pathMeasure.length * progress / maxValue
        // At zero progress nothing is drawn, so only the track shows.
        if (length > 0f) {
            progressPath.reset()
            // startWithMoveTo = true starts the segment at the top centre, where the path begins.
            pathMeasure.getSegment(0f, length, progressPath, true)
            canvas.drawPath(progressPath, progressPaint)
        }
    }
}
