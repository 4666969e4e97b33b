package com.zomato.ui.atomiclib.atom

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.view.View

/**
 * One ring of [ZProgressLoader]: an open arc drawn with the loader's paint, inset by half the
 * stroke so the stroke stays inside the view. The inner ring's gap sits opposite the outer one's,
 * and the loader turns the two rings in opposite directions.
 */
@SuppressLint("ViewConstructor")
class LoaderCircle(
    context: Context,
    private val loader: ZProgressLoader,
    private val isInner: Boolean,
    private val paint: Paint
) : View(context) {

    private val bounds = RectF()

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val inset = paint.strokeWidth / 2
        bounds.set(inset, inset, width - inset, height - inset)
        canvas.drawArc(bounds, if (isInner) 180f else 0f, SWEEP_ANGLE, false, paint)
    }

    companion object {
        private const val SWEEP_ANGLE = 270f
    }
}
