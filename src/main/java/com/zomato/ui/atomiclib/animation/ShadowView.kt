/*
 * Draws another view's current content on its own canvas and always measures to that view's size,
 * ignoring the parent's measure specs, so it shows a visual copy.
 */
package com.zomato.ui.atomiclib.animation

import android.content.Context
import android.graphics.Canvas
import android.view.View

class ShadowView(context: Context, val originalView: View) : View(context) {

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        originalView.draw(canvas)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        setMeasuredDimension(originalView.width, originalView.height)
    }
}
