package com.zomato.ui.lib.atom

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.View

/**
 * A torn-edge divider: a row of triangular teeth, as tall as the view, pointing down and filled
 * with the view's background colour (set through setBackgroundColor). Each tooth is twice as wide
 * as the view is tall.
 */
class ZigZagDivider @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.FILL
        color = Color.TRANSPARENT
    }
    private val path = Path()

    /**
     * Colours the teeth; the space between them stays transparent.
     */
    override fun setBackgroundColor(color: Int) {
        // The view's own background is not drawn, so the gaps show what is behind it.
        paint.color = color
        invalidate()
    }

    override fun setBackgroundResource(resid: Int) {
        super.setBackgroundResource(resid)
        if (resid == android.R.color.transparent) {
            paint.color = Color.TRANSPARENT
            invalidate()
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val h = height.toFloat()
        val w = width.toFloat()
        if (h <= 0f || w <= 0f) return
        val toothWidth = h * 2
        path.reset()
        var x = 0f
        while (x < w) {
            path.moveTo(x, 0f)
            path.lineTo(x + toothWidth / 2, h)
            path.lineTo(x + toothWidth, 0f)
            path.close()
            x += toothWidth
        }
        canvas.drawPath(path, paint)
    }
}
