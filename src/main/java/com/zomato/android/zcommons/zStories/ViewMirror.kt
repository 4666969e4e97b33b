/*
 * Draws another view's current content onto itself and sizes itself to that view's width and
 * height. A source that has not been laid out gives 0×0.
 */
package com.zomato.android.zcommons.zStories

import android.content.Context
import android.graphics.Canvas
import android.view.View

class ViewMirror(context: Context?,private val source: View): View(context) {
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        source.draw(canvas)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        setMeasuredDimension(source.width, source.height)
    }
}
