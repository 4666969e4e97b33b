package com.zomato.ui.android.tour.eraserShape

import android.graphics.Canvas
import android.graphics.Paint

/**
 * Shape cut out of a tour overlay around a target; erase is called once per frame to advance and
 * draw it.
 */
interface Eraser {

    /**
     * Switches the shape from growing to shrinking back to nothing.
     */
    fun hide()
    // Returns whether the eraser is still animating or not
    fun erase(canvas: Canvas, erasePaint: Paint): Boolean

    fun setRevealEndListener(listener: () -> Unit)

    fun getRadius(): Float
}
