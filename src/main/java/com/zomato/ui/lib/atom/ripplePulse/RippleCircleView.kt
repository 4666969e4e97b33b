/*
 * Draws one ripple circle with the shared Paint, hidden until RippleBackground shows it.
 */
package com.zomato.ui.lib.atom.ripplePulse

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.view.View

class RippleCircleView(context: Context, val rippleStrokeWidth: Float, val paint: Paint) : View(context) {

    init {
        visibility = INVISIBLE
    }

    override fun onDraw(canvas: Canvas) {
        // The circle is centred on the smaller side and inset by the stroke width, so the stroke
        // stays inside the view.
        val radius = (Math.min(width, height) / 2)
        canvas.drawCircle(radius.toFloat(), radius.toFloat(), radius - rippleStrokeWidth, paint)
    }
}
