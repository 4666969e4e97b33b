/*
 * Adapts a possibly null View to Target2, reading its place in window coordinates (not screen
 * ones) afresh on every call. A null view yields zero bounds, centre and size.
 */
package com.zomato.ui.android.tour.target

import android.graphics.Point
import android.graphics.Rect
import android.view.View

/** A class to represent target views */
class ViewTarget(private val view: View?) : Target2 {

    /**
     * For a view at (40,100) sized 200x50, this gives Rect(40,100,240,150).
     */
    override fun getBounds(): Rect {
        if (view == null) {
            return Rect(0,0,0,0)
        }
        val location = IntArray(2)
        view.getLocationInWindow(location)
        return Rect(location[0], location[1], location[0] + view.width, location[1] + view.height)
    }

    /**
     * Each edge getter queries the window location again, so it tracks the view if it moves.
     */
    override fun getTop(): Int {
        return getBounds().top
    }

    override fun getBottom(): Int {
        return getBounds().bottom
    }

    override fun getRight(): Int {
        return getBounds().right
    }

    override fun getCenter(): Point {
        if (view == null) {
            return Point(0,0)
        }
        val location = IntArray(2)
        view.getLocationInWindow(location)
        // Integer division floors odd sizes: a width of 201 puts the centre 100 pixels in from the
        // left.
        return Point(location[0] + view.width / 2, location[1] + view.height / 2)
    }

    override fun getWidth(): Int {
        return view?.width ?: 0
    }

    override fun getHeight(): Int {
        return view?.height ?: 0
    }

    override fun getView(): View? {
        return view
    }
}
